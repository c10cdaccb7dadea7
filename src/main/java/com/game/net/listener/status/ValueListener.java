/*
 * Callback for a status change, with a flag that says whether to show a toast.
 */
package com.game.net.listener.status;

public interface ValueListener {
	void onValueChanged(int status, boolean toast);
}
