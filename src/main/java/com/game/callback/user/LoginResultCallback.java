/*
 * Receives a login outcome as a status code and a message.
 */
package com.game.callback.user;

public interface LoginResultCallback {
	void onLoginResult(int status, String msg);
}
