/*
 * Callback with no arguments that is called to signal a reload.
 */
package com.game.net.listener.reload;

public interface ReloadListener {
	void onReload();
}
