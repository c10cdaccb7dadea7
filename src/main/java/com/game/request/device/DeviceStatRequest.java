/*
 * Carries a device id, type, value and user id. The JSON keys are these field names, beside
 * "request" with the class's simple name.
 */
package com.game.request.device;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class DeviceStatRequest {
	private String deviceId;
	private int type;
	private int value;
	private int userId;

	public final void setDeviceId(final String deviceId) {
		this.deviceId = deviceId;
	}

	public final void setType(final int type) {
		this.type = type;
	}

	public final void setValue(final int value) {
		this.value = value;
	}

	public final void setUserId(final int userId) {
		this.userId = userId;
	}
}
