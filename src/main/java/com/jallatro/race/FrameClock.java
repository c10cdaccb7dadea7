package com.jallatro.race;

/**
 * Counts the menu frames drawn; GameState.drawFrame advances it once per frame. The stage
 * screen's arrows step their animation from it.
 */
final class FrameClock {
	static Long ticks = 0L;

	private FrameClock() {
	}
}
