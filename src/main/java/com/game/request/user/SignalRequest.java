package com.game.request.user;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class SignalRequest {
	private int userId;
	private int visible;

	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setVisible(final int visible) {
		this.visible = visible;
	}
}
