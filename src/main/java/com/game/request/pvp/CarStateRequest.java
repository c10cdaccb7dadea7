/*
 * Carries the car and user ids, a type, an enabled flag held as an int, and the current and race
 * car ids. Each is sent under its field name.
 */
package com.game.request.pvp;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class CarStateRequest {
	private int carId;
	private int userId;
	private int type;
	/**
	 * This is an int, not a boolean, so it is sent as a number, and as 0 when it is unset.
	 */
	private int enabled;
	private int currentCarId;
	private int raceCarId;

	public final void setCarId(final int carId) {
		this.carId = carId;
	}

	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setType(final int type) {
		this.type = type;
	}

	public final void setEnabled(final int enabled) {
		this.enabled = enabled;
	}

	public final void setCurrentCarId(final int currentCarId) {
		this.currentCarId = currentCarId;
	}

	public final void setRaceCarId(final int raceCarId) {
		this.raceCarId = raceCarId;
	}
}
