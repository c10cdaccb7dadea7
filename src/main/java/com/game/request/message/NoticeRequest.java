/*
 * Carries a type, text, user id and account. Its own "type" field becomes a "type" key beside the
 * "request" key that holds the class name.
 */
package com.game.request.message;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class NoticeRequest {
	private int type;
	private String content;
	private int userId;
	private String account;

	public final void setType(final int type) {
		this.type = type;
	}

	public final void setContent(final String content) {
		this.content = content;
	}

	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setAccount(final String account) {
		this.account = account;
	}
}
