// Stand-in for the 360 game SDK's DisplayUtil (common.util): dip to pixels with the display density.
package com.qihoo.gamecenter.sdk.common.util;

import android.content.Context;

public class DisplayUtil {
	/** Rounds dip times the display density to the nearest pixel. */
	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
