/*
 * Sent with "account", "online" and "loginType" keys next to "request". online is false unless
 * setOnline(true) is called, since booleans default to false.
 */
package com.game.request.account;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class LoginRequest {
	private String account;
	private boolean online;
	private String loginType;

	public final void setAccount(final String account) {
		this.account = account;
	}

	public final void setOnline(final boolean online) {
		this.online = online;
	}

	public final void setLoginType(final String loginType) {
		this.loginType = loginType;
	}
}
