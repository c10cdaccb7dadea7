package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The time attack stage (mode 1; the race reads its mode from track id
 * chapter * 10 + minor + 1, so minor 2) is lost (state 2, marked as place 4) when its time runs out
 * before the laps are done. A collision takes the stage's seconds off its time, and a lap adds its
 * bonus seconds.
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
		// Half a lap on, an AI car runs into the player: the stage's 3 s go, and the penalty tip
		// opens until its continue area is tapped.
		SingleRaceTest.moveTo(app, 500);
		long limit = GameScene.timeLimitMs.longValue();
		SimpleVector here = GameScene.playerCar.getTransformedCenter(), there = GameScene.aiCars[0].getTransformedCenter();
		GameScene.aiCars[0].translate(here.x - there.x, 0f, here.z - there.z);
		assertTrue(app.until(() -> GameScene.timeLimitMs.longValue() != limit));
		assertEquals(limit - 3000L, GameScene.timeLimitMs.longValue());
		assertTrue(app.until(() -> GameScene.gameState == 5));
		app.tap(500, 330);
		// The lap is finished within the second after the penalty, and its 10 s still count.
		SingleRaceTest.moveTo(app, 990);
		assertTrue(app.until(() -> GameScene.timeLimitMs.longValue() != limit - 3000L));
		assertEquals(1, GameScene.playerCar.getRepeatCount());
		assertEquals(limit + 7000L, GameScene.timeLimitMs.longValue());
		assertTrue(app.until(() -> GameScene.gameState == 5));
		app.tap(500, 330);
		assertTrue(app.until(() -> GameScene.gameState == 1));
		assertTrue(GameScene.playerCar.getRepeatCount() < GameScene.cullDistance);
		// The time limit is reached.
		GameScene.timeLimitMs = GameScene.lastTimeStamp - 1L;
		assertTrue(app.until(() -> GameScene.gameState != 1));
		assertEquals(2, GameScene.gameState);
		assertEquals(4, GameScene.cameraMode);
	}
}
