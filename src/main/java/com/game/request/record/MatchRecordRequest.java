/*
 * Carries a user, mode, record id and value. ReconnectHandler.toJson writes each under its field
 * name, with 0 for any that is not set.
 */
package com.game.request.record;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class MatchRecordRequest {
	private int userId;
	private int mode;
	private int recordId;
	private int value;

	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setMode(final int mode) {
		this.mode = mode;
	}

	public final void setRecordId(final int recordId) {
		this.recordId = recordId;
	}

	public final void setValue(final int value) {
		this.value = value;
	}
}
