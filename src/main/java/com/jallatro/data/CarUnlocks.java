package com.jallatro.data;

import com.game.model.car.CarItem;

import java.util.List;

/**
 * Which of the 11 cars the player owns, indexed by car id. refresh rebuilds the flags from the
 * store's car list.
 */
public final class CarUnlocks {
	private static CarUnlocks instance;
	private final boolean[] unlocked = new boolean[11];

	public static CarUnlocks getInstance() {
		if (instance == null) {
			instance = new CarUnlocks();
		}
		return instance;
	}

	public void refresh(List<?> cars) {
		for (int i = 0; i < unlocked.length; i++) {
			unlocked[i] = false;
		}
		for (Object car : cars) {
			unlocked[((CarItem) car).getCarId()] = true;
		}
	}

	public void update(List<?> cars) {
		refresh(cars);
	}

	public boolean[] getUnlocked() {
		return unlocked;
	}

	public boolean[] getOwnedCars() {
		return unlocked;
	}

	public boolean[] getOwnedFlags() {
		return unlocked;
	}
}
