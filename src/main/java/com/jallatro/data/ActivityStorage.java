package com.jallatro.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

/**
 * Settings and small counters kept in the SharedPreferences file "activity_sp". init must run
 * before any other call.
 */
public final class ActivityStorage {
	private static SharedPreferences preferences;
	private static Vibrator vibrator;

	/**
	 * The vibration switch as the game runs: notifyHit vibrates only while it is on.
	 */
	public static boolean vibrationOn;

	public static void init(Context context) {
		preferences = context.getSharedPreferences("activity_sp", 0);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public static void saveBoolean(String key, boolean value) {
		putBoolean(key, value);
	}

	public static int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public static void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	/**
	 * A hit on the player's car: a short vibration when the switch is on.
	 */
	public static void notifyHit() {
		if (vibrationOn) {
			vibrator.vibrate(100L);
		}
	}
}
