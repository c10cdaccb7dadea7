/*
 * Carries a device id and three ints. ReconnectHandler.toJson writes each field under its own
 * name, so renaming a field renames its JSON key.
 */
package com.game.request.account;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class AccountEventRequest {
	private String deviceId;
	private int type;
	private int subType;
	private int value;

	public final void setDeviceId(final String deviceId) {
		this.deviceId = deviceId;
	}

	public final void setType(final int type) {
		this.type = type;
	}

	public final void setSubType(final int subType) {
		this.subType = subType;
	}

	public final void setValue(final int value) {
		this.value = value;
	}
}
