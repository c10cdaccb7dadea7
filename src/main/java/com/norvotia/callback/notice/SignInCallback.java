/*
 * Declares one callback that takes an int count, a text string and an int type.
 */
package com.norvotia.callback.notice;

public interface SignInCallback {
	void onSignInInfo(int count, String text, int type);
}
