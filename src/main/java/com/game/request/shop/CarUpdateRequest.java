package com.game.request.shop;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class CarUpdateRequest {
	private int userId;
	private int carId;

	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setCarId(final int carId) {
		this.carId = carId;
	}
}
