package com.game.handler.user;

import com.game.callback.user.NameCallback;
import com.game.net.listener.account.ProfileListener;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class NameHandler extends ResponseHandler {
	private static NameHandler instance = new NameHandler();
	private NameCallback listener;
	private ProfileListener profileListener;

	public static NameHandler getInstance() {
		return instance;
	}

	public final void registerListener(final NameCallback listener) {
		this.listener = listener;
	}

	public final void registerListener(final ProfileListener listener) {
		this.profileListener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		if (this.profileListener != null) {
			this.profileListener.onProfileChanged(response.getResult().optInt("field"), response.getMessage());
		}
	}
}
