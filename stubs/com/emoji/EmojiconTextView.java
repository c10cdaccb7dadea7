// Stand-in for the emojicon library's EmojiconTextView: a TextView that keeps its emoji size.
package com.emoji;

import android.content.Context;
import android.widget.TextView;

public class EmojiconTextView extends TextView {
	private int emojiconSize;

	public EmojiconTextView(Context context) {
		super(context);
		emojiconSize = (int) getTextSize();
	}

	/** Emoji images are absent here, so emoji draw as text; the size is kept for them. */
	public void setEmojiconSize(int pixels) {
		emojiconSize = pixels;
	}
}
