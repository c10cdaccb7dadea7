/*
 * Renders one compact chat row as an emoji-capable text view in fixed white text, with no bottom
 * padding. It uses a 13 dp base text size, and its text comes from
 * FeatureUtils.buildSimpleChatText.
 */
package com.qihoo.gamecenter.sdk.wukong.gamevideo.defaultmode.chatroom;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.emoji.EmojiconTextView;
import com.qihoo.gamecenter.sdk.common.utils.DisplayUtils;
import com.qihoo.gamecenter.sdk.wukong.utils.FeatureUtils;

public class SimpleChatRoomItemView extends FrameLayout {
	private SimpleChatRoomAdapter.SimpleChatMessage item;
	private EmojiconTextView textView;

	public SimpleChatRoomItemView(Context context) {
		super(context);
		init();
	}

	/**
	 * With no context, textView stays null and bindItem then returns without doing anything.
	 */
	protected void init() {
		Context context = getContext();
		if (context == null)
			return;
		
		int padding = DisplayUtils.dip2px(context, 8.0f);
		// No bottom padding, so rows sit closer together than ChatRoomItemView rows, which use 2
		// dp.
		setPadding(padding, 0, padding, 0);
		
		textView = new EmojiconTextView(context);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The emoji size is the text size in pixels plus 5 dp; for example, if the scaled size is
		// 13 on a density-2 screen, the result is 26 px + 10 px = 36 px.
		float textSize = DisplayUtils.getScaledTextSize(context, 13);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, context.getResources().getDisplayMetrics());
		float lineSpace = DisplayUtils.dip2px(context, 5);
		int emojiSize = (int) (textSize + lineSpace);
		textView.setEmojiconSize(emojiSize);
		textView.setLayoutParams(lp);
		
		addView(textView);
	}
	
	public void bindItem(SimpleChatRoomAdapter.SimpleChatMessage data) {
		Context context = getContext();
		if (data == null || textView == null || context == null)
			return;
		
		this.item = data;
		// All messages use white, whatever their type, unlike the type-based colours in
		// ChatRoomItemView.
		int color =  0xFFFFFFFF;
		
		textView.setTextColor(color);
		
		SpannableStringBuilder span = FeatureUtils.buildSimpleChatText(context, this.item.type, this.item.message, true);
		if (span != null) {
			textView.setText(span);
		} else {
			textView.setText("");
		}
		
	}
	
}
