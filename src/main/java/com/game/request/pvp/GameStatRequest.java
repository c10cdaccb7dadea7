/*
 * Reports a state, user, speed, car and car level. All of them are ints, so any field that is
 * never set goes out as 0 rather than being left out.
 */
package com.game.request.pvp;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class GameStatRequest {
	private int state;
	private int userId;
	private int speed;
	private int carId;
	private int carLevel;

	public final void setState(final int state) {
		this.state = state;
	}

	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setSpeed(final int speed) {
		this.speed = speed;
	}

	public final void setCarId(final int carId) {
		this.carId = carId;
	}

	public final void setCarLevel(final int carLevel) {
		this.carLevel = carLevel;
	}
}
