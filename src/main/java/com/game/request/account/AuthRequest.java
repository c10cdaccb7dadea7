/*
 * Fields are sent by name through reflection. If account or authType is never set, it stays null
 * and org.json leaves that key out of the body.
 */
package com.game.request.account;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class AuthRequest {
	private String account;
	private boolean online;
	private String authType;
	private int level;

	public final void setAccount(final String account) {
		this.account = account;
	}

	public final void setOnline(final boolean online) {
		this.online = online;
	}

	public final void setAuthType(final String authType) {
		this.authType = authType;
	}

	public final void setLevel(final int level) {
		this.level = level;
	}
}
