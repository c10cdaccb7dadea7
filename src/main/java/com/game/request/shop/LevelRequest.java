package com.game.request.shop;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class LevelRequest {
	private int userId;
	private int level;

	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setLevel(final int level) {
		this.level = level;
	}
}
