/*
 * Signals player info is available, with no arguments; listeners fetch it.
 */
package com.game.callback.user;

public interface UserInfoCallback {
	void onPlayerInfo();
}
