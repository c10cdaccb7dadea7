// Stand-in for the 360 game SDK's FeatureUtils (wukong.utils): chat line text.
package com.qihoo.gamecenter.sdk.wukong.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.qihoo.gamecenter.sdk.wukong.message.Message2;

public class FeatureUtils {
	/**
	 * The message's text as a chat line, or null without a message or text. The SDK's emoji art is
	 * absent, so emoji stay as text whatever withEmoji says.
	 */
	public static SpannableStringBuilder buildChatText(Context context, int type, Message2 message, boolean withEmoji) {
		if (message == null || message.content == null) {
			return null;
		}
		return new SpannableStringBuilder(message.content);
	}

	public static SpannableStringBuilder buildSimpleChatText(Context context, int type, Message2 message, boolean withEmoji) {
		return buildChatText(context, type, message, withEmoji);
	}
}
