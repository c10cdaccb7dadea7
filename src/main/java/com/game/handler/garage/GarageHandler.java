/*
 * Decodes the "props" array of each non-error reply as RaceConfig beans and hands the list to the
 * registered GarageCallback. Without a listener, the decoded data is not kept anywhere.
 */
package com.game.handler.garage;

import com.game.callback.garage.GarageCallback;
import com.game.model.race.RaceConfig;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class GarageHandler extends ResponseHandler {
	private static GarageHandler instance = new GarageHandler();
	private GarageCallback listener;

	public static GarageHandler getInstance() {
		return instance;
	}

	public final void registerListener(final GarageCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		if (this.listener != null) {
			// The list is built on every reply, even one whose array is empty.
			this.listener.onPropsChanged(response.getBeans("props", RaceConfig.class));
		}
	}
}
