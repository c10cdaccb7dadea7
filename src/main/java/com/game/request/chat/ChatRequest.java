/*
 * Only setters exist because toJson reads the fields by reflection. channel and userId go out as 0
 * if they are never set.
 */
package com.game.request.chat;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class ChatRequest {
	private int channel;
	private String content;
	private int userId;

	public final void setChannel(final int channel) {
		this.channel = channel;
	}

	public final void setContent(final String content) {
		this.content = content;
	}

	public final void setUserId(final int userId) {
		this.userId = userId;
	}
}
