package com.umeng.analytics.game;

import android.content.Context;

/** Stand-in for the Umeng game analytics SDK's UMGameAgent: reports nothing. */
public class UMGameAgent {
	public static void init(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void flush(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
