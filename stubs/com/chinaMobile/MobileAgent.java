package com.chinaMobile;

import android.content.Context;

/** Stand-in for the China Mobile statistics SDK's MobileAgent: reports nothing. */
public class MobileAgent {
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
