/*
 * Carries a user id, name, type and extra text. If name or extra is never set, it stays null and
 * org.json omits that key.
 */
package com.game.request.user;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class NameUpdateRequest {
	private int userId;
	private String name;
	private int type;
	private String extra;

	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final void setType(final int type) {
		this.type = type;
	}

	public final void setExtra(final String extra) {
		this.extra = extra;
	}
}
