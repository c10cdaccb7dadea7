/*
 * Renders one chat row as an emoji-capable text view whose emoji glyphs are sized to one line of
 * text plus spacing. bindItem picks a grey or red text colour from the message type and subtype,
 * then shows the styled text built by FeatureUtils.buildChatText.
 */
package com.qihoo.gamecenter.sdk.wukong.gamevideo.defaultmode.chatroom;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.emoji.EmojiconTextView;
import com.qihoo.gamecenter.sdk.common.utils.DisplayUtils;
import com.qihoo.gamecenter.sdk.wukong.utils.FeatureUtils;

public class ChatRoomItemView extends FrameLayout {
	private ChatRoomAdapter.ChatMessage item;
	private EmojiconTextView textView;

	public ChatRoomItemView(Context context) {
		super(context);
		init();
	}

	/**
	 * If there is no context, textView stays null and every later bindItem call returns without
	 * doing anything.
	 */
	protected void init() {
		Context context = getContext();
		if (context == null)
			return;
		
		int padding = DisplayUtils.dip2px(context, 8.0f);
		setPadding(padding, 0, padding, DisplayUtils.dip2px(context, 2.0f));
		
		textView = new EmojiconTextView(context);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The emoji size is the text size in pixels plus 5 dp of spacing; for example, if
		// getScaledTextSize returns 12 on a density-2 screen, the result is 24 px + 10 px = 34 px.
		float textSize = DisplayUtils.getScaledTextSize(context, 12);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, context.getResources().getDisplayMetrics());
		float lineSpace = DisplayUtils.dip2px(context, 5);
		int emojiSize = (int) (textSize + lineSpace);
		textView.setEmojiconSize(emojiSize);
		textView.setLayoutParams(lp);
		
		addView(textView);
	}
	
	public void bindItem(ChatRoomAdapter.ChatMessage data) {
		Context context = getContext();
		if (data == null || textView == null || context == null)
			return;
		
		this.item = data;
		int defaultTextColor = 0xFF5E5E5E;
		int color;
		// Since subType != 206 already covers subType == 1, grey applies to type 3 with no message
		// or any subType except 206; other types, and type 3 with subType 206, get red.
		if (item.type == 3
				&& (item.message == null || item.message.subType == 1
						|| item.message.subType != 206)) {
			color = defaultTextColor;
		} else {
			color = 0xFFF6595A;
		}
		
		textView.setTextColor(color);
		
		SpannableStringBuilder span = FeatureUtils.buildChatText(context, this.item.type, this.item.message, true);
		if (span != null) {
			textView.setText(span);
		} else {
			textView.setText("");
		}
		
	}
	
}
