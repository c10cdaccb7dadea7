/*
 * Callback for a ready result that takes a data value and an error code.
 */
package com.game.net.listener.ready;

public interface ReadyListener {
	void onReady(int data, int errCode);
}
