package com.jallatro.pay.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the pay SDK's helpers that read the app's own ids: getAppID and getBDID read the
 * manifest meta-data "APP_ID" and "BD_ID", getVserionCode the package's versionCode. Each answers
 * null where the value is absent.
 */
public class PubUtils {
	public static String getAppID(Context context) {
		return getMetaData(context, "APP_ID");
	}

	public static String getBDID(Context context) {
		return getMetaData(context, "BD_ID");
	}

	public static String getVserionCode(Context context) {
		try {
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// A numeric android:value is stored as a number, so it is read as an Object.
			if (metaData == null || metaData.get(key) == null) {
				return null;
			}
			return String.valueOf(metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
