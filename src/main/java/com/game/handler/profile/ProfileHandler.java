package com.game.handler.profile;

import com.game.callback.profile.ProfileCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class ProfileHandler extends ResponseHandler {
	private static ProfileHandler instance = new ProfileHandler();
	private ProfileCallback listener;

	public static ProfileHandler getInstance() {
		return instance;
	}

	public final void registerListener(final ProfileCallback listener) {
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
