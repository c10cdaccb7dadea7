/*
 * Passes the code and message of each shop reply that isError does not flag to the one registered
 * ShopCallback. The single shared instance keeps that callback, and a later registration replaces
 * the earlier one.
 */
package com.game.handler.shop;

import com.game.callback.shop.ShopCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class ShopHandler extends ResponseHandler {
	private static ShopHandler instance = new ShopHandler();
	private ShopCallback listener;

	public static ShopHandler getInstance() {
		return instance;
	}

	public final void registerListener(final ShopCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		// With no callback registered yet, the reply is dropped.
		if (this.listener != null) {
			this.listener.onShopResult(response.getCode(), response.getMessage());
		}
	}
}
