package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;
import com.jallatro.model.Fighter;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stage race driven only with frames, the player's car driving itself: the AI cars keep to the
 * road round the loop, each one's progress (its track index) follows its place on the loop, and the
 * race runs to its end when the player has done the race's laps.
 */
@RunWith(RobolectricTestRunner.class)
public class FullRaceTest {
	/** The waypoint nearest to p. */
	static int nearest(SimpleVector p) {
		int best = 0;
		for (int i = 1; i < GameScene.trackPoints.length; i++) {
			float[] a = GameScene.trackPoints[i], b = GameScene.trackPoints[best];
			best = Math.hypot(a[0] - p.x, a[2] - p.z) < Math.hypot(b[0] - p.x, b[2] - p.z) ? i : best;
		}
		return best;
	}

	@Test
	public void aRaceDrivenOnlyWithFramesRunsToItsEnd() throws Exception {
		AppDriver app = SingleRaceTest.startStage();
		assertTrue(app.until(() -> GameScene.stateValue >= 0));
		int laps = GameScene.cullDistance, n = GameScene.trackPoints.length;
		double radius = Math.hypot(GameScene.trackPoints[0][0], GameScene.trackPoints[0][2]);
		for (int f = 0; f < 4000 && GameScene.gameState == 1; f++) {
			int[] before = new int[GameScene.aiCars.length];
			for (int i = 0; i < before.length; i++) {
				before[i] = GameScene.aiCars[i].getCurrentIndex();
			}
			app.frames(1);
			for (int i = 0; i < before.length; i++) {
				Fighter ai = GameScene.aiCars[i];
				if (ai.getRepeatCount() >= laps) {
					continue;
				}
				SimpleVector c = ai.getTransformedCenter();
				String at = "frame " + f + " ai " + i + " at " + c + " index " + ai.getCurrentIndex();
				assertTrue(at, Math.abs(Math.hypot(c.x, c.z) - radius) < 40);
				// At the start the cars move less than a waypoint a frame while their track steps one
				// a frame, so their index waits until they catch up; from then on it keeps with them.
				if (f >= 150) {
					assertTrue(at, Math.abs(Math.floorMod(ai.getCurrentIndex() - nearest(c) + n / 2, n) - n / 2) <= 10);
					assertTrue(at, ai.getCurrentIndex() - before[i] <= 10);
				}
			}
		}
		AppDriver.out.println("finished: rank " + GameScene.cameraMode + ", state " + GameScene.gameState);
		assertTrue(GameScene.gameState == 2 || GameScene.gameState == 3);
		assertEquals(laps, GameScene.playerCar.getRepeatCount());
	}
}
