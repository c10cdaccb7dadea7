package com.game.handler.pvp;

import com.game.callback.pvp.PvpStartCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class PvpStartHandler extends ResponseHandler {
	private static PvpStartHandler instance = new PvpStartHandler();
	private PvpStartCallback listener;

	public static PvpStartHandler getInstance() {
		return instance;
	}

	public final void registerListener(final PvpStartCallback listener) {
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
