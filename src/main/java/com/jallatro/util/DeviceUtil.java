/*
 * Reads the device's ANDROID_ID from secure settings through the given context's content resolver.
 */
package com.jallatro.util;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtil {
	/**
	 * The device's ANDROID_ID; may be null.
	 */
	public static String getDeviceId(final Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
