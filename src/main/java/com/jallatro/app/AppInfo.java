package com.jallatro.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Facts about this install, each read from the Context on every call. The channel is the manifest
 * meta-data "CHANNEL" (an int); without it the channel is 0. Channel 3 is the one callers treat
 * specially.
 */
public final class AppInfo {

	public static int getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData == null) {
				return 0;
			}
			return info.metaData.getInt("CHANNEL", 0);
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static int getChannelId(Context context) {
		return getChannel(context);
	}

	public static int getPayType(Context context) {
		return getChannel(context);
	}

	public static int getDeviceType(Context context) {
		return getChannel(context);
	}

	public static int getAssistType(Context context) {
		return getChannel(context);
	}

	public static int getId(Context context) {
		return getChannel(context);
	}

	/**
	 * 0 without a connected network, 1 on Wi-Fi, 2 on any other network.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public static int getStatus(Context context) {
		return getNetworkType(context);
	}

	public static int getPartyState(Context context) {
		return getNetworkType(context);
	}

	/**
	 * The Wi-Fi MAC address as an int: the hash code of its text, 0 when there is none.
	 */
	public static int getMacAddress(Context context) {
		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		String mac = manager.getConnectionInfo().getMacAddress();
		return mac == null ? 0 : mac.hashCode();
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getVersionName(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
