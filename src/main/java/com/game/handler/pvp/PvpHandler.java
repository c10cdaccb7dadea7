/*
 * Treats any non-error reply routed here as the season's end and notifies the registered
 * PvpCallback without passing reply data.
 */
package com.game.handler.pvp;

import com.game.callback.pvp.PvpCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class PvpHandler extends ResponseHandler {
	private static PvpHandler instance = new PvpHandler();
	private PvpCallback listener;

	public static PvpHandler getInstance() {
		return instance;
	}

	public final void registerListener(final PvpCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		if (this.listener != null) {
			// Only the reply's arrival matters; none of its fields are read.
			this.listener.onSeasonEnded();
		}
	}
}
