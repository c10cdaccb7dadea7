/*
 * DeviceHandler passes each accepted reply's code and message here.
 */
package com.game.callback.device;

public interface DeviceCallback {
	void onReport(int code, String message);
}
