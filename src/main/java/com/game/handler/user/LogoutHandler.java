package com.game.handler.user;

import com.game.callback.user.LogoutCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class LogoutHandler extends ResponseHandler {
	private static LogoutHandler instance = new LogoutHandler();
	private LogoutCallback listener;

	public static LogoutHandler getInstance() {
		return instance;
	}

	public final void registerListener(final LogoutCallback listener) {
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
