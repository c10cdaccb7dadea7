/*
 * Forwards the code and message of each reply routed here to the registered DeviceCallback. Error
 * replies stop at isError, and replies arriving before registration are dropped.
 */
package com.game.handler.device;

import com.game.callback.device.DeviceCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class DeviceHandler extends ResponseHandler {
	private static DeviceHandler instance = new DeviceHandler();
	private DeviceCallback listener;

	public static DeviceHandler getInstance() {
		return instance;
	}

	public final void registerListener(final DeviceCallback listener) {
		// Only one listener is kept; a later registration replaces the earlier one.
		this.listener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		if (this.listener != null) {
			this.listener.onReport(response.getCode(), response.getMessage());
		}
	}
}
