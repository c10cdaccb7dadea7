package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Activity going to the background during a race opens the pause dialog and
 * stops the race clock; after onResume the dialog's continue button goes on with the race, and the
 * clock goes on from where it stood, leaving the paused time out.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseRaceTest {
	@Test
	public void pausingStopsTheRaceClockAndResumingGoesOn() throws Exception {
		AppDriver app = SingleRaceTest.startStage();
		app.controller.windowFocusChanged(true);
		assertTrue(app.until(() -> GameScene.elapsedMillis > 500L));

		app.controller.pause();
		assertEquals(5, GameScene.gameState);
		assertTrue(GameScene.exitDialog);
		app.frames(2);
		long stood = GameScene.elapsedMillis;
		long pausedAt = System.currentTimeMillis();
		while (System.currentTimeMillis() - pausedAt < 1500L) {
			app.frames(10);
		}
		assertEquals(stood, GameScene.elapsedMillis);

		app.controller.resume();
		app.frames(20);
		assertEquals(stood, GameScene.elapsedMillis);
		app.tap(GameScene.buttonX + 170, GameScene.baseY + GameScene.buttonOffsetY + 25);
		assertEquals(1, GameScene.gameState);
		long resumedAt = System.currentTimeMillis();
		app.frames(50);
		long ran = System.currentTimeMillis() - resumedAt;
		AppDriver.out.println("clock stood at " + stood + ", now " + GameScene.elapsedMillis + " after " + ran + " ms");
		assertTrue(GameScene.elapsedMillis > stood);
		// The 1.5 s paused are not counted.
		assertTrue(GameScene.elapsedMillis - stood <= ran + 200L);
	}
}
