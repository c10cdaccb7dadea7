package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The collision stage (mode 3; read from track id chapter * 10 + minor + 1, so minor 6)
 * ends when its time is up: with at least the lowest hit count (winThresholds[2]) it is won (state
 * 3).
 */
@RunWith(RobolectricTestRunner.class)
public class CollisionRaceTest {
	@Test
	public void enoughHitsWinACollisionRaceWhenTimeIsUp() throws Exception {
		AppDriver app = SingleRaceTest.startStage(6);
		assertEquals(3, GameScene.gameMode2);
		// The rules dialog opens at the start; its continue area closes it.
		assertTrue(app.until(() -> GameScene.gameState == 5));
		app.tap(500, 320);
		assertTrue(app.until(() -> GameScene.stateValue >= 0 && GameScene.elapsedMillis > 0));
		app.frames(30);
		assertEquals(1, GameScene.gameState);
		GameScreen.setHitCount(GameScene.winThresholds[2]);
		// The first hit opens the combo page; its continue area closes it.
		assertEquals(5, GameScene.gameState);
		app.tap(500, 320);
		assertTrue(app.until(() -> GameScene.gameState == 1));
		// The time is up.
		GameScene.endTimeMode3 = GameScene.lastTimeStamp - 1L;
		assertTrue(app.until(() -> GameScene.gameState != 1));
		assertEquals(3, GameScene.gameState);
	}
}
