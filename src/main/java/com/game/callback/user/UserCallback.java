/*
 * Receives an operation's outcome as a numeric code and a message.
 */
package com.game.callback.user;

public interface UserCallback {
	void onResult(int code, String message);
}
