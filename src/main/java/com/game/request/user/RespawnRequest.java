package com.game.request.user;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class RespawnRequest {
	private int userId;

	public final void setUserId(final int userId) {
		this.userId = userId;
	}
}
