package com.game.request.account;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class FeedbackRequest {
	private String account;
	private String content;

	public final void setAccount(final String account) {
		this.account = account;
	}

	public final void setContent(final String content) {
		this.content = content;
	}
}
