package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The time attack stage (mode 1; the race reads its mode from track id
 * chapter * 10 + minor + 1, so minor 2) is lost (state 2, marked as place 4) when its time runs out
 * before the laps are done.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeAttackRaceTest {
	@Test
	public void runningOutOfTimeLosesATimeAttack() throws Exception {
		AppDriver app = SingleRaceTest.startStage(2);
		assertEquals(1, GameScene.gameMode2);
		assertTrue(GameScene.timeLimitMs > 0L);
		// The welcome tip opens at the start; its continue area closes it.
		assertTrue(app.until(() -> GameScene.gameState == 5));
		app.tap(500, 330);
		assertTrue(app.until(() -> GameScene.stateValue >= 0 && GameScene.elapsedMillis > 0));
		app.frames(5);
		assertEquals(1, GameScene.gameState);
		assertTrue(GameScene.playerCar.getRepeatCount() < GameScene.cullDistance);
		// The time limit is reached.
		GameScene.timeLimitMs = GameScene.lastTimeStamp - 1L;
		assertTrue(app.until(() -> GameScene.gameState != 1));
		assertEquals(2, GameScene.gameState);
		assertEquals(4, GameScene.cameraMode);
	}
}
