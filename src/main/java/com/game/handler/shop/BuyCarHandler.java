package com.game.handler.shop;

import com.game.callback.shop.BuyCarCallback;
import com.game.data.store.UserPrefs;
import com.game.manager.CarManager;
import com.game.net.GameNetManager;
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
		// Code 1 ({"carId", "price"}): the diamonds are paid and the car joins the garage and the
		// store, as an exchanged car does.
		if (response.getCode() == 1) {
			final int carId = response.getResult().optInt("carId");
			UserPrefs.getInstance().addDiamonds(-response.getResult().optInt("price"));
			GameNetManager.getInstance().getPlayer().setDiamond(UserPrefs.getInstance().getDiamond());
			CarManager.getInstance().unlockCar(carId);
		}
		if (this.listener != null) {
			this.listener.onBuyCar(response.getCode(), response.getMessage());
		}
	}
}
