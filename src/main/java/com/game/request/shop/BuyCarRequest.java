package com.game.request.shop;

/**
 * Request bean: ReconnectHandler sends its fields as JSON. Buys a car with diamonds: the car's
 * diamond price and the player's balance go along, so the server can judge the purchase.
 */
public final class BuyCarRequest {
	private int userId;
	private int carId;
	private int price;
	private int diamond;

	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setCarId(final int carId) {
		this.carId = carId;
	}

	public final void setPrice(final int price) {
		this.price = price;
	}

	public final void setDiamond(final int diamond) {
		this.diamond = diamond;
	}
}
