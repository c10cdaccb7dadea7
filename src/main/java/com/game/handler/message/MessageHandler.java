/*
 * Passes the month-card days from each non-error reply to the listener stored by handleReward.
 */
package com.game.handler.message;

import com.game.callback.message.MessageCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class MessageHandler extends ResponseHandler {
	private static MessageHandler instance = new MessageHandler();
	private MessageCallback listener;

	public static MessageHandler getInstance() {
		return instance;
	}

	/**
	 * Only stores the listener and sends nothing; the value arrives later through handle.
	 */
	public final void handleReward(final MessageCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		if (this.listener != null) {
			// optInt gives 0 when "days" is missing, so zero and absent look the same.
			this.listener.onMonthCard(response.getResult().optInt("days"));
		}
	}
}
