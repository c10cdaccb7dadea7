package com.game.request.account;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class GameScoreRequest {
	private String deviceId;
	private int levelId;

	public final void setDeviceId(final String deviceId) {
		this.deviceId = deviceId;
	}

	public final void setLevelId(final int levelId) {
		this.levelId = levelId;
	}
}
