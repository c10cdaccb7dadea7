package com.game.handler.account;

import com.game.callback.account.RegisterCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class RegisterHandler extends ResponseHandler {
	private static RegisterHandler instance = new RegisterHandler();
	private RegisterCallback listener;

	public static RegisterHandler getInstance() {
		return instance;
	}

	public final void registerListener(final RegisterCallback listener) {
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
