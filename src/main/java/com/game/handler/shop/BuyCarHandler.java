package com.game.handler.shop;

import com.game.callback.shop.BuyCarCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class BuyCarHandler extends ResponseHandler {
	private static BuyCarHandler instance = new BuyCarHandler();
	private BuyCarCallback listener;

	public static BuyCarHandler getInstance() {
		return instance;
	}

	public final void handleExchange(final BuyCarCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		if (this.listener != null) {
			this.listener.onBuyCar(response.getCode(), response.getMessage());
		}
	}
}
