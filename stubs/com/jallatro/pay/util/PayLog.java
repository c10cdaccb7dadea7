package com.jallatro.pay.util;

import android.util.Log;

/**
 * Stand-in for the pay SDK's logger, on android.util.Log.
 */
public class PayLog {
	public static void Log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
