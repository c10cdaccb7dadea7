package com.game.handler.account;

import com.game.callback.account.AccountCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class AccountHandler extends ResponseHandler {
	private static AccountHandler instance = new AccountHandler();
	private AccountCallback listener;

	public static AccountHandler getInstance() {
		return instance;
	}

	public final void registerListener(final AccountCallback listener) {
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
