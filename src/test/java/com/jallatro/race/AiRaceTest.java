package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The AI cars drive round the track and their place index (the
 * waypoint each has passed) advances, and the player's place (cameraMode, drawn on the HUD)
 * follows the progress: first when ahead of every AI car, and down a place for each one that
 * passes the player.
 */
@RunWith(RobolectricTestRunner.class)
public class AiRaceTest {
	static int aheadOf(int index) {
		int n = 0;
		for (int i = 0; i < GameScene.aiCars.length; i++) {
			n += GameScene.aiCars[i].getCurrentIndex() > index ? 1 : 0;
		}
		return n;
	}

	@Test
	public void aiCarsAdvanceAndTheirProgressSetsThePlayersPlace() throws Exception {
		AppDriver app = SingleRaceTest.startStage();
		assertTrue(app.until(() -> GameScene.stateValue >= 0));
		int[] start = new int[GameScene.aiCars.length];
		for (int i = 0; i < start.length; i++) {
			start[i] = GameScene.aiCars[i].getCurrentIndex();
		}
		app.frames(100);
		int lead = 0;
		for (int i = 0; i < start.length; i++) {
			assertTrue("ai " + i + " from " + start[i] + " to " + GameScene.aiCars[i].getCurrentIndex(),
					GameScene.aiCars[i].getCurrentIndex() > start[i] + 20);
			lead = Math.max(lead, GameScene.aiCars[i].getCurrentIndex());
		}
		// The player put ahead of them all is first.
		int ahead = lead + 40;
		SingleRaceTest.moveTo(app, ahead);
		assertEquals(1, GameScene.cameraMode);
		// Held there, the AI cars come past one by one and the place drops with each.
		int here = GameScene.playerCar.getCurrentIndex();
		assertTrue(app.until(() -> {
			try {
				SingleRaceTest.moveTo(app, ahead);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return aheadOf(here) >= 3;
		}));
		assertEquals(1 + aheadOf(GameScene.playerCar.getCurrentIndex()), GameScene.cameraMode);
	}
}
