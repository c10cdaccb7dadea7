/*
 * Builds a small translucent chat box with a message list above a tappable input bar, stacked in a
 * vertical container. The three-argument constructor builds the layout, attaches a ChatRoomAdapter
 * to the list and registers notifyListener with the MessageDispatcher singleton. Each notification
 * then goes to the adapter, then to the caller's MessageListener, and is followed by a list
 * selection update. Call unregister to undo the registration. Tapping the input bar checks a
 * feature permission and then opens a CommentDialog in simple mode for the same room id.
 */
package com.qihoo.gamecenter.sdk.wukong.gamevideo.defaultmode.chatroom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.stat.StatHelper;
import com.qihoo.gamecenter.sdk.common.util.DisplayUtil;
import com.qihoo.gamecenter.sdk.wukong.chat.Message2;
import com.qihoo.gamecenter.sdk.wukong.chat.MessageClient.NotifyListener;
import com.qihoo.gamecenter.sdk.wukong.chat.MessageDispatcher;
import com.qihoo.gamecenter.sdk.wukong.gamevideo.defaultmode.CommentDialog;
import com.qihoo.gamecenter.sdk.wukong.util.FeatureUtils;
import com.qihoo.gamecenter.sdk.wukong.util.Logger;

/**
 * 简易版聊天室
 */
public class SimpleChatRoomView extends FrameLayout {
    
    protected static final String LOGTAG = "SimpleChatRoomView";
    
    /**
     * Kept from the constructor and used as the context for the click statistic event.
     */
    Context hostContext;
    String roomId;
    
    /**
     * Set by createListView during setupLayout. It stays null after the single-argument
     * constructor, so every use is null-checked.
     */
    ListView listView = null;
    
    /**
     * Created in initAdapter. It is null after the single-argument constructor, where
     * buildSpannable then returns null.
     */
    ChatRoomAdapter adapter = null;
    
    private TextView hintView;
    
    /**
     * Receives each notification that notifyListener forwards, after the adapter has handled it.
     */
    MessageListener roomListener;
    
    /**
     * Only calls super, so there is no layout, no adapter and no dispatcher registration, and the
     * view stays empty.
     */
    public SimpleChatRoomView(Context context) {
        super(context);
    }

    // ---------------------------公共方法---------------------------
    public SpannableStringBuilder buildSpannable(Context packageContext) {
        if (adapter != null) {
            return adapter.buildSpannable(packageContext);
        }
        return null;
    }
    
    /**
     * Order matters here. setupLayout must run before initAdapter, because createListView assigns
     * listView, which initAdapter needs to attach the adapter. notifyListener is a field
     * initializer, so it is already set by the time registration runs at the end.
     */
    public SimpleChatRoomView(Context context, String roomId, MessageListener listener) {
        super(context);

        hostContext = context;
        this.roomId = roomId;
        roomListener = listener;
        
        setupLayout();
        initAdapter();
        
        //注册
        MessageDispatcher.getInstance().register(notifyListener);
    }
    
    /**
     * Counterpart of the registration in the three-argument constructor. Call it when the view is
     * discarded.
     */
    public void unregister() {
        MessageDispatcher.getInstance().unregister(notifyListener);
    }
    
    /**
     * Lets the create methods return null when the context is missing without breaking the
     * container build.
     */
    protected void addViewSafely(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            return;
        }
        
        parent.addView(child);
    }

    protected void setupLayout() {
        Context context = getContext();
        
        if (context == null) {
            return;
        }
        
        // As a side effect, createContainer also creates listView and the input bar.
        View container = createContainer();
        if (container != null) {
            addView(container);
        }
    }
    
    protected void initAdapter() {
        Context context = getContext();
        
        if (context == null) {
            return;
        }
        
        adapter = new ChatRoomAdapter(context);
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }
    
    protected View createContainer() {
        Context context = getContext();
        
        if (context == null) {
            return null;
        }
        
        // Sets a fixed size of 260 by 190 dp, converted to pixels for the current screen density.
        // The background below, 0xcc000000, is black with alpha 0xcc, so whatever lies behind the
        // box stays partly visible.
        int width = DisplayUtil.dpToPx(context, 260);
        int height = DisplayUtil.dpToPx(context, 190);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(layoutParams);
        container.setBackgroundColor(0xcc000000);
        
        // The list is added before the input bar, so the list sits on top and the bar sits at the
        // bottom of the vertical container.
        addViewSafely(container, createListView());
        addViewSafely(container, createInputBar());
        
        return container;
    }

    protected View createListView() {
        Context context = getContext();
        
        if (context == null) {
            return null;
        }
        
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = DisplayUtil.dpToPx(context, 4);
        // Weight 1 lets the list take the height that the wrap-content input bar leaves within the
        // 190 dp container.
        layoutParams.weight = 1;
        
        ListView listView = new ListView(context);
        listView.setLayoutParams(layoutParams);
        // Zero-height transparent dividers, a transparent selector and a zero cache hint keep rows
        // from drawing separators or highlights over the translucent background.
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(0));
        listView.setDivider(new ColorDrawable(0));
        listView.setCacheColorHint(0);
        listView.setFooterDividersEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutParams(layoutParams);
        
        // Saved so that initAdapter and notifyListener can reach the list.
        this.listView = listView;
        
        return listView;
    }

    protected View createInputBar() {
        final Context context = getContext();

        if (context == null) {
            return null;
        }
        
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        
        FrameLayout inputBar = new FrameLayout(context);
        inputBar.setLayoutParams(layoutParams);
        inputBar.setPadding(DisplayUtil.dpToPx(context, 4), 0, 0, 0);
        
        {
            FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            bgParams.setMargins(DisplayUtil.dpToPx(context, 4),
                                DisplayUtil.dpToPx(context, 8),
                                0, 0);
            
            LinearLayout bg = new LinearLayout(context);
            bg.setOrientation(LinearLayout.VERTICAL);
            bg.setLayoutParams(bgParams);
            inputBar.addView(bg);
            
            {
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                textParams.gravity = Gravity.CENTER_VERTICAL;

                TextView textView = new TextView(context);
                // Kept in hintView. The text is a fixed hint; actual message entry happens in the
                // dialog opened on click.
                hintView = textView;
                textView.setLayoutParams(textParams);
                textView.setTextColor(Color.WHITE);
                textView.setSingleLine();
                textView.setText("快来发弹幕吐槽～");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.scaleTextSize(context, 13));
                bg.addView(textView);
            }

            {
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(context, 1));

                View lineView = new View(context);

                // The same 6 dp margin is applied above, below and to the right of the 1 dp line,
                // which has no left margin.
                final int margin = DisplayUtil.dpToPx(context, 6);

                lineParams.setMargins(0, margin, margin, margin);
                lineView.setLayoutParams(lineParams);
                lineView.setBackgroundColor(0xFFE0E0E0);
                bg.addView(lineView);
            }
            
            // The click listener sits on the hint area inside the bar, and opening the dialog
            // happens only from there.
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops here when the permission check for the send-message feature fails, so
                    // neither the statistic nor the dialog happens.
                    if (FeatureUtils.checkPermission(getContext(), null, "SimpleChatRoom_sendmsg") == false) {
                        return;
                    }
                    
                    //点击统计
                    StatHelper.onEvent(hostContext, "360sdk_wukong_simple_mode_keyboard_click");
                    
                    CommentDialog dialog = new CommentDialog(context, roomId, true);
                    dialog.setSimpleMode(true);
                    // The callback only logs the result code and text; the result does not change
                    // this view.
                    dialog.setCommentCallback(new CommentDialog.CommentCallback() {
                        @Override
                        public void onResult(int code, String msg) {
                            Logger.log("SimpleChatRoomView", "errorCode=" + code + ", text=" + msg);
                        }
                    });
                    dialog.show();
                }
            });
            
        }
        
        return inputBar;
    }
    
    
    // ---------------------------事件监听器---------------------------
    /**
     * 消息监听器
     */
    protected NotifyListener notifyListener = new NotifyListener() {
        @Override
        public void onNotify(int notifyCode, Message2 message) {
            // The message may be null, so only the notify code is logged unconditionally.
            Logger.log("SimpleChatRoomView", "receive msg notifyCode=" + notifyCode);
            if (message != null) {
                Logger.log("SimpleChatRoomView", "[msg]" + message.toString());
            }
            
            // Forwarding happens only when an adapter exists, and roomListener is called only
            // after the adapter has taken the message.
            if (adapter != null) {
                adapter.onMessage(notifyCode, message);
                
                roomListener.onMessage(notifyCode, message);
            }
            
            // Runs on every notification, even when no adapter was created.
            if (listView != null) {
                listView.setSelection(listView.getBottom());
            }
        }
    };

    /**
     * Callback for the owner of this view. It receives the same notify code and message that the
     * adapter got.
     */
    public interface MessageListener {
        public void onMessage(int notify_type, Message2 msg);
    }
}
