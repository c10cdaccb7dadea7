/*
 * Handles a login reply that isError does not flag. On code 1 it first runs
 * LoginSuccessHandler.applyLogin, which merges the player, garage, tasks and props into the
 * device's stores. Only then does it tell the LoginResultCallback the code and message.
 */
package com.game.handler.user;

import com.game.callback.user.LoginResultCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class LoginResultHandler extends ResponseHandler {
	private static LoginResultHandler instance = new LoginResultHandler();
	private LoginResultCallback listener;

	public static LoginResultHandler getInstance() {
		return instance;
	}

	public final void registerListener(final LoginResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		// This step has to come first, so the callback already sees the updated player and
		// managers.
		if (response.getCode() == 1) {
			LoginSuccessHandler.applyLogin(response);
		}
		if (this.listener != null) {
			this.listener.onLoginResult(response.getCode(), response.getMessage());
		}
	}
}
