/*
 * Hands the code and message of each user reply that isError does not flag to the single
 * registered UserCallback. getListener also returns that callback, so other code can reach it or
 * check whether one is set.
 */
package com.game.handler.user;

import com.game.callback.user.UserCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class UserHandler extends ResponseHandler {
	private static UserHandler instance = new UserHandler();
	private UserCallback listener;

	public static UserHandler getInstance() {
		return instance;
	}

	public final void registerListener(final UserCallback listener) {
		this.listener = listener;
	}

	public final UserCallback getListener() {
		return this.listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		// Without a registered callback, the reply is ignored.
		if (this.listener != null) {
			this.listener.onResult(response.getCode(), response.getMessage());
		}
	}
}
