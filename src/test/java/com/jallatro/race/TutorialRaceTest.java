package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.data.store.UserPrefs;
import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 11, job 5: a new player's login goes straight into the first-race guide. The guide race
 * loads its track, runs its camera intro to the welcome dialog, goes on when the dialog's button is
 * hit, and its skip button ends it on the result screen; leaving there grants the guide reward ten
 * times (2000 gold each) and returns to the main menu past the guide (stage 2).
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialRaceTest {
	@Test
	public void theGuideRunsItsStepsAndEnds() throws Exception {
		AppDriver app = AppDriver.start();
		app.tap(GameSurfaceView.gameState.btn4X + 135, GameSurfaceView.gameState.btn4Y + 60);
		assertTrue(app.until(() -> GameSurfaceView.mode == 1 && GameScene.assetsReady));
		assertEquals(0, com.jallatro.tools.GameState.levelIndex);
		// The guide track (scene row 10) is a closed loop of waypoints that every car follows.
		assertEquals(1000, GameScene.trackPoints.length);
		assertEquals(1000, GameScene.playerCar.getTrack().getSize());

		// The intro's camera steps count up to -4, where the welcome dialog (step 12) stops the clock.
		assertTrue(app.until(() -> GameScene.menuState == 12));
		assertEquals(5, GameScene.gameState);
		assertEquals(-4, GameScene.stateValue);
		app.tap(470, 315);
		assertTrue(app.until(() -> GameScene.stateValue > -4));
		assertEquals(13, GameScene.menuState);
		assertEquals(1, GameScene.gameState);

		// Skip: the guide ends on its result screen.
		app.tap(410, 430);
		assertEquals(3, GameScene.gameState);
		assertEquals(127, GameScene.menuState);

		long gold = UserPrefs.getInstance().getGold();
		app.tap(410, 430);
		assertEquals(gold + 10 * 2000, UserPrefs.getInstance().getGold());
		assertEquals(2, com.jallatro.tools.GameState.levelIndex);
		assertEquals(0, GameSurfaceView.mode);
		assertTrue(app.until(() -> GameState.mode == 6));
		// The guide's end is sent to the server, and its reply keeps the guide done on the device.
		assertTrue(app.until(() -> UserPrefs.getInstance().getTeachState() == 2));
	}
}
