// Stand-in for the 360 game SDK's DisplayUtils (common.utils): dip and text sizes from the display metrics.
package com.qihoo.gamecenter.sdk.common.utils;

import android.content.Context;

public class DisplayUtils {
	/** Rounds dip times the display density to the nearest pixel. */
	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** A dip text size scaled by the user's font scale, as an sp size would be. */
	public static float scaleTextSize(Context context, float size) {
		return size * context.getResources().getConfiguration().fontScale;
	}

	public static float getScaledTextSize(Context context, float size) {
		return size * context.getResources().getConfiguration().fontScale;
	}
}
