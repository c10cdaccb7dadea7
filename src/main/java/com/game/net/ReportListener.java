/*
 * Receives the result of a device report and only logs its code and message, so no client state
 * changes.
 */
package com.game.net;

import com.game.callback.device.DeviceCallback;

final class ReportListener implements DeviceCallback {
	final GameManager manager;

	ReportListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onReport(final int code, final String message) {
		System.out.println("----上报----" + code + "---" + message);
	}
}
