package com.game.handler.user;

import com.game.callback.user.StaminaCallback;
import com.game.data.store.UserPrefs;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class StaminaHandler extends ResponseHandler {
	private static StaminaHandler instance = new StaminaHandler();
	private StaminaCallback listener;

	public static StaminaHandler getInstance() {
		return instance;
	}

	public final void registerListener(final StaminaCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		// The reply to the guide's end (GameManager.updateTeach): the device keeps the guide done.
		UserPrefs.getInstance().markTeachDone(2);
		if (this.listener != null) {
			this.listener.onStaminaChanged();
		}
	}
}
