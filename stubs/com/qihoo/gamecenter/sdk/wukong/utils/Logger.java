// Stand-in for the 360 game SDK's Logger (wukong.utils), on android.util.Log.
package com.qihoo.gamecenter.sdk.wukong.utils;

import android.util.Log;

public class Logger {
	/** Logs the parts joined into one debug line. */
	public static void log(String tag, Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			sb.append(part);
		}
		Log.d(tag, sb.toString());
	}
}
