package com.unicom.dcLoader;

import android.content.Context;

/**
 * Stand-in for the Unicom billing SDK's Utils: the result listener type the app implements and the
 * SDK's init. No Unicom billing is available here, so initSDK answers the listener with failure
 * (flag 2).
 */
public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String code, int flag, int flag2, String error);
	}

	private static Utils instance;

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		listener.PayResult("", 2, 0, "no Unicom billing here");
	}
}
