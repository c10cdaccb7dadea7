package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK's MobclickAgent: reports nothing. */
public class MobclickAgent {
	public static void onEvent(Context context, String eventId) {
	}

	public static void flush(Context context) {
	}
}
