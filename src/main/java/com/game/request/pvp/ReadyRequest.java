package com.game.request.pvp;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class ReadyRequest {
	private int type;

	public final void setType(final int type) {
		this.type = type;
	}
}
