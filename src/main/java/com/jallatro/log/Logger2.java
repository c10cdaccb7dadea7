package com.jallatro.log;

import android.util.Log;

/**
 * The game's logger, on android.util.Log. Every method takes a tag and a message.
 */
public final class Logger2 {
	private Logger2() {
	}

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	/** Untagged message, logged under the tag "Logger2" (DataManager's calls). */
	public static void log(String msg) {
		Log.i("Logger2", msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logWithTag(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void logEvent(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
