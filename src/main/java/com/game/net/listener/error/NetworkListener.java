/*
 * ErrorHandler.handleError calls this with the error code, and a failed send passes 0.
 */
package com.game.net.listener.error;

public interface NetworkListener {
	void onNetworkError(int data);
}
