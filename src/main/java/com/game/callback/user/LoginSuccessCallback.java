/*
 * Receives a single flag telling whether the login went through.
 */
package com.game.callback.user;

public interface LoginSuccessCallback {
	void onLoginSuccess(boolean login);
}
