package cn.cmgame.billing.api;

import android.app.Activity;

/**
 * Stand-in for the cmgame billing SDK. No payment can be made here: doBilling answers failure
 * (code 2) with no billing id. Only a test's own call to setResultForTest changes the answer.
 */
public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingId, Object extra);
	}

	private static int result = 2;

	public static void setResultForTest(int resultCode) {
		result = resultCode;
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String billingIndex, String cpParam, IPayCallback callback) {
		callback.onResult(result, "", null);
	}
}
