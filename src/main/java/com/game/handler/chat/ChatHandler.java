package com.game.handler.chat;

import com.game.callback.chat.ChatCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class ChatHandler extends ResponseHandler {
	private static ChatHandler instance = new ChatHandler();
	private ChatCallback listener;

	public static ChatHandler getInstance() {
		return instance;
	}

	public final void registerListener(final ChatCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		// No listener method of this handler is called by the client yet.
	}
}
