package com.game.handler.user;

import com.game.callback.user.LoginSuccessCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class LoginSuccessHandler extends ResponseHandler {
	private static LoginSuccessHandler instance = new LoginSuccessHandler();
	private LoginSuccessCallback listener;

	public static LoginSuccessHandler getInstance() {
		return instance;
	}

	public final void registerListener(final LoginSuccessCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		if (this.listener != null) {
			this.listener.onLoginSuccess(response.getCode() == 1);
		}
	}
}
