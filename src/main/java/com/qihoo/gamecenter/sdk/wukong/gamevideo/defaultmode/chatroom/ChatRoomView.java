/*
 * Builds the chat panel as a vertical stack: an optional recommendation bar (only when feature
 * "s3" is on), a ListView filled by ChatRoomAdapter, a 1 dp divider, and an input bar with a
 * prompt area and a gift button. The three-argument constructor builds the layout before the
 * adapter, because initAdapter attaches the adapter to the listView that createListView stored. It
 * then registers messageListener with the MessageDispatcher singleton, which passes each
 * notification to the adapter and scrolls to the last row; unregisterListener removes that
 * registration. Clicks on the gift and prompt areas must first pass FeatureUtils.checkAction, then
 * report to the ChatRoomActionListener; shows and clicks are logged through StatHelper.
 */
package com.qihoo.gamecenter.sdk.wukong.gamevideo.defaultmode.chatroom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.res.DrawableLoader;
import com.qihoo.gamecenter.sdk.common.stat.StatHelper;
import com.qihoo.gamecenter.sdk.common.utils.DisplayUtils;
import com.qihoo.gamecenter.sdk.wukong.gamevideo.defaultmode.ChatRoomActionListener;
import com.qihoo.gamecenter.sdk.wukong.gamevideo.defaultmode.CommentDialog;
import com.qihoo.gamecenter.sdk.wukong.message.Message2;
import com.qihoo.gamecenter.sdk.wukong.message.MessageDispatcher;
import com.qihoo.gamecenter.sdk.wukong.message.MessageService;
import com.qihoo.gamecenter.sdk.wukong.res.ResourceLoader;
import com.qihoo.gamecenter.sdk.wukong.utils.FeatureUtils;
import com.qihoo.gamecenter.sdk.wukong.utils.Logger;

import java.util.HashMap;

public class ChatRoomView extends FrameLayout {

	/**
	 * Set by createListView; it stays null if the context was missing, and then the adapter is
	 * never attached to a list.
	 */
	ListView listView = null;

	ChatRoomAdapter adapter = null;
	/**
	 * Only assigned when the "s3" feature is on; the close button's handler null-checks it for
	 * that reason.
	 */
	View topLayout = null;

	String roomId;
	ChatRoomActionListener listener;

	/**
	 * This constructor builds no children, creates no adapter and registers no listener, so
	 * refresh and messageListener do nothing here.
	 */
	public ChatRoomView(Context context) {
		super(context);
	}

	public ChatRoomView(Context context, String roomId, ChatRoomActionListener listener) {
		super(context);
		this.roomId = roomId;
		this.listener = listener;

		// Must come before initAdapter, which needs listView to exist already.
		initLayout();
		initAdapter();

		// Pair this with unregisterListener when the view is discarded, or the dispatcher keeps
		// delivering to this instance.
		MessageDispatcher.getInstance().addListener(messageListener);
	}

	public void unregisterListener() {
		MessageDispatcher.getInstance().removeListener(messageListener);
	}

	/**
	 * Field initializers run before the constructor body, so this is already non-null when the
	 * constructor registers it.
	 */
	protected MessageService.NotifyListener messageListener = new MessageService.NotifyListener() {
		@Override
		public void onNotify(int notifyCode, Message2 msg) {
			Logger.debug("ChatRoomView", "receive msg notifyCode=" + notifyCode);
			if (msg != null) {
				Logger.debug("ChatRoomView", "[msg]" + msg.toString());
			}
			if (adapter != null) {
				// The adapter updates its data before the scroll below reads getCount, so the jump
				// lands on the newest row.
				adapter.handleMessage(notifyCode, msg);
			}
			// scroll to the latest message
			if (listView != null)
				listView.setSelection(listView.getCount() - 1);
		}
	};

	/**
	 * Every create* method returns null when the context is missing; this skips those nulls.
	 */
	protected void addChild(ViewGroup parent, View child) {
		if (parent != null && child != null) {
			parent.addView(child);
		}
	}

	public void refresh() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	protected void initLayout() {
		Context context = getContext();
		if (context == null)
			return;
		// The white background is fully covered by the MATCH_PARENT inner layout, which paints
		// itself 0xFFF7F7F7.
		setBackgroundColor(0xffffffff);
		View layout = createLayout();
		if (layout != null) {
			addView(layout);
		}
	}

	protected void initAdapter() {
		Context context = getContext();
		if (context == null)
			return;
		adapter = new ChatRoomAdapter(context);
		if (listView != null)
			listView.setAdapter(adapter);
		// Sends the adapter an initial notification with code 4 and no message, through the same
		// entry point messageListener uses.
		adapter.handleMessage(4, null);
	}

	protected View createLayout() {
		Context context = getContext();
		if (context == null)
			return null;

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(lp);
		layout.setBackgroundColor(0xFFF7F7F7);

		//先行判断推荐功能
		if (FeatureUtils.isFunctionOn(context, "s3")) {
			// The show events are logged once, when the layout is built, not each time the bar
			// becomes visible.
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("roomid", roomId);
			StatHelper.onEvent(context,
					"360sdk_wukong_app_recommend_show_default_play",
					param);
			//统计通用下载引导浮层展示
			HashMap<String, String> base = new HashMap<String, String>();
			base.put("from", "ChatRoom");
			StatHelper.onEvent(context, "360sdk_wukong_appdownload_common_show", base);
			//展示上部引导浮层
			topLayout = createRecommendBar();
			addChild(layout, topLayout);
		}

		// listview
		addChild(layout, createListView());
		// divider
		addChild(layout, createDivider());
		// inputbar
		addChild(layout, createInputBar());

		return layout;
	}

	protected View createRecommendBar() {
		Context context = getContext();
		if (context == null)
			return null;

		// A fixed 190 x 22 dp strip centred horizontally, with a 7 dp gap above it.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				DisplayUtils.dip2px(context, 190), DisplayUtils.dip2px(context, 22));
		lp.topMargin = DisplayUtils.dip2px(context, 7);
		lp.gravity = Gravity.CENTER_HORIZONTAL;

		FrameLayout layout = new FrameLayout(context);
		layout.setLayoutParams(lp);

		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView text = new TextView(context);
		ResourceLoader.getInstance(context).setDrawable(text, 12583760);
		text.setGravity(Gravity.CENTER_VERTICAL);
		text.setLayoutParams(flp);
		text.setTextColor(0xff4884cb);
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.getScaledTextSize(context, 12));
		text.setText(FeatureUtils.getFunctionText(context, "s3"));
		text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap logs both the room-specific and the shared click events before launching
				// the "s3" function.
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("roomid", roomId);
				StatHelper.onEvent(context,
						"360sdk_wukong_app_recommend_click_default_play",
						param);
				//统计通用下载引导浮层点击
				HashMap<String, String> base = new HashMap<String, String>();
				base.put("from", "ChatRoom");
				StatHelper.onEvent(context, "360sdk_wukong_appdownload_common_click", base);
				FeatureUtils.startFunction(context, "s3");
			}
		});
		layout.addView(text);

		// close button
		FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(
				DisplayUtils.dip2px(context, 24), LayoutParams.MATCH_PARENT);
		llp.gravity = Gravity.RIGHT;
		FrameLayout layoutClose = new FrameLayout(context);
		layoutClose.setLayoutParams(llp);
		ResourceLoader.getInstance(context)
				.setDrawable(layoutClose, 12583762);
		layoutClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Logger.debug("ChatRoomView", "layoutClose click");
				if (topLayout != null) {
					// GONE rather than INVISIBLE, so the weighted list grows into the height the
					// bar used.
					topLayout.setVisibility(View.GONE);
				}
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("roomid", roomId);
				StatHelper.onEvent(context,
						"360sdk_wukong_app_recommend_close_default_play",
						param);
			}
		});

		// A 7 x 7 dp icon centred in the 24 dp close area, which gives a larger touch target than
		// the icon itself.
		FrameLayout.LayoutParams close = new FrameLayout.LayoutParams(
				DisplayUtils.dip2px(context, 7), DisplayUtils.dip2px(context, 7));
		close.gravity = Gravity.CENTER;
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setLayoutParams(close);
		ResourceLoader.getInstance(context).setDrawable(image, 4195206);

		layoutClose.addView(image);
		layout.addView(layoutClose);

		return layout;
	}

	protected View createDivider() {
		Context context = getContext();
		if (context == null)
			return null;

		ImageView div = new ImageView(context);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(getContext(), 1));
		lp.gravity = Gravity.TOP;
		div.setLayoutParams(lp);
		div.setBackgroundColor(0xffe0e0e0);
		return div;
	}

	protected View createListView() {
		Context context = getContext();
		if (context == null)
			return null;

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		lp.topMargin = DisplayUtils.dip2px(context, 5);
		lp.weight = 1;
		ListView listview = new ListView(context);
		listview.setLayoutParams(lp);
		listview.setDividerHeight(0);
		// A transparent selector and divider with zero height remove row highlights and
		// separators.
		listview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listview.setDivider(new ColorDrawable(Color.TRANSPARENT));
		listview.setCacheColorHint(0);
		listview.setFooterDividersEnabled(false);
		listview.setVerticalScrollBarEnabled(false);
		listview.setLayoutParams(lp);

		this.listView = listview;
		return listview;
	}

	protected View createInputBar() {
		final Context context = getContext();
		if (context == null)
			return null;

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		FrameLayout layout2 = new FrameLayout(context);
		layout2.setLayoutParams(lp);
		layout2.setBackgroundColor(0xffeeeeee);
		int hp = DisplayUtils.dip2px(context, 8);
		int vp = DisplayUtils.dip2px(context, 6);
		layout2.setPadding(hp, vp, hp, vp);

		// 发弹幕区
		FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(context, 28));
		// The 35 dp right margin keeps the prompt clear of the 23 dp gift button on the right,
		// leaving a 12 dp gap.
		fp.setMargins(0, 0, DisplayUtils.dip2px(context, 35), 0);
		// Acts as an input field but holds only hint text; a tap opens a CommentDialog instead.
		LinearLayout layout1 = new LinearLayout(context);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		layout1.setGravity(Gravity.CENTER_VERTICAL);
		layout1.setLayoutParams(fp);
		ResourceLoader.getInstance(context).setDrawable(layout1,
				12583764);
		layout2.addView(layout1);

		LinearLayout.LayoutParams textlp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textlp.leftMargin = DisplayUtils.dip2px(context, 8);
		textlp.gravity = Gravity.CENTER_VERTICAL;
		TextView text = new TextView(context);
		text.setLayoutParams(textlp);
		text.setTextColor(0xffb4b4b4);
		text.setText("快来发弹幕吐槽～");
		text.setIncludeFontPadding(false);
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.getScaledTextSize(context, 13));
		layout1.addView(text);

		ImageView giftBtn = new ImageView(context);
		FrameLayout.LayoutParams lpGift = new FrameLayout.LayoutParams(
				DisplayUtils.dip2px(context, 23), DisplayUtils.dip2px(context, 27));
		lpGift.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		giftBtn.setLayoutParams(lpGift);

		// StateListDrawable uses the first entry that matches, so the two-state sets are added
		// before the one-state sets, and the empty set goes last as the fallback. drawable2 and
		// drawable3 load the same id, so focused and pressed look the same.
		StateListDrawable sd = new StateListDrawable();
		Drawable drawable1 = DrawableLoader.loadDrawable(context,
				"360sdk_res/res_472_8.dat",
				4195161);
		Drawable drawable2 = DrawableLoader.loadDrawable(context,
				"360sdk_res/res_472_8.dat",
				4195162);
		Drawable drawable3 = DrawableLoader.loadDrawable(context,
				"360sdk_res/res_472_8.dat",
				4195162);

		sd.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused }, drawable3);
		sd.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, drawable2);
		sd.addState(new int[] { android.R.attr.state_focused }, drawable3);
		sd.addState(new int[] { android.R.attr.state_pressed }, drawable2);
		sd.addState(new int[] { android.R.attr.state_enabled }, drawable1);
		sd.addState(new int[] {}, drawable1);

		giftBtn.setImageDrawable(sd);
		layout2.addView(giftBtn);
		giftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When checkAction fails, the click stops here and the listener is not told.
				if (!FeatureUtils.checkAction(context, null,
						"ChatRoom_gift")) {
					return;
				}
				if (null != listener) {
					listener.onGiftClick(false);
				}
			}
		});

		layout1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!FeatureUtils.checkAction(context, null,
						"ChatRoom_sendmsg")) {
					return;
				}
				CommentDialog cd = new CommentDialog(context, roomId, false);
				// The callback only logs the result; the panel's list changes only through
				// messageListener notifications.
				cd.setCallback(new CommentDialog.CommentCallback() {
					@Override
					public void onResult(int errorCode, String text) {
						Logger.debug("ChatRoomView", "errorCode=" + errorCode
								+ ", text=" + text);
					}
				});
				cd.show();
				// The stat event and listener call happen right after show, whether or not a
				// comment is later sent.
				StatHelper.onEvent(context,
						"360sdk_wukong_chat_input_default_play");
				if (null != listener) {
					listener.onInputClick();
				}
			}
		});

		return layout2;
	}

}
