// Stand-in for the 360 game SDK's DrawableUtils (wukong.utils): backgrounds built in code.
package com.qihoo.gamecenter.sdk.wukong.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
	/** A shade that darkens from clear at the top to half black at the bottom, for text over an image. */
	public static Drawable createOverlayBackground() {
		return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { 0x00000000, 0x80000000 });
	}
}
