package com.game.handler.shop;

import com.game.model.race.RaceConfig;
import com.game.callback.shop.ShopCallback;
import com.norvotia.callback.result.ResultCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;
import org.json.JSONObject;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class ShopHandler extends ResponseHandler {
	private static ShopHandler instance = new ShopHandler();
	private ShopCallback listener;
	private ResultCallback resultListener;

	public static ShopHandler getInstance() {
		return instance;
	}

	public final void registerListener(final ShopCallback listener) {
		this.listener = listener;
	}

	public final void registerListener(final ResultCallback listener) {
		this.resultListener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		final JSONObject result = response.getResult();
		if (result.has("results")) {
			if (this.resultListener != null) {
				this.resultListener.onResultList(response.getBeans("results", RaceConfig.class), result.optString("title"), response.getMessage(), result.optString("detail"), result.optInt("value"));
			}
		} else if (this.listener != null) {
			this.listener.onShopResult(response.getCode(), response.getMessage());
		}
	}
}
