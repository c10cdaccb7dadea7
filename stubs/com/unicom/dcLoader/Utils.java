package com.unicom.dcLoader;

/** Stand-in for the Unicom billing SDK's Utils: only the result listener type the app implements. */
public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String code, int flag, int flag2, String error);
	}
}
