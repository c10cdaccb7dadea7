/*
 * Callback for a profile change that takes an int and a string.
 */
package com.game.net.listener.account;

public interface ProfileListener {
	void onProfileChanged(int i, String s);
}
