/*
 * ErrorHandler.handle calls this when the session is lost, passing its data value through.
 */
package com.game.net.listener.account;

public interface DisconnectListener {
	void onDisconnect(int data);
}
