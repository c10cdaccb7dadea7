package com.game.handler.account;

import com.game.callback.account.LoginCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class LoginHandler extends ResponseHandler {
	private static LoginHandler instance = new LoginHandler();
	private LoginCallback listener;

	public static LoginHandler getInstance() {
		return instance;
	}

	public final void registerListener(final LoginCallback listener) {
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
