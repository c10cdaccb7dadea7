package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.data.store.UserPrefs;
import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new player's login goes straight into the first-race guide. The guide race
 * loads its track, runs its camera intro to the welcome dialog, goes on when the dialog's button is
 * hit, then runs its steps, each waiting for its prompt to be answered or a track point to be
 * passed, to its result screen at track point 320; leaving there grants the guide reward ten times
 * (2000 gold each) and returns to the main menu past the guide (stage 2).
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

		// Each step waits for its prompt to be answered: the dialog button, the right arrow, the boost
		// box, the control switch, a steer, the lightning box; the car drives on to track point 320.
		long gold = UserPrefs.getInstance().getGold();
		java.util.List<Integer> steps = new java.util.ArrayList<>();
		long end = System.nanoTime() + 60000000000L;
		while (GameScene.gameState != 3 && System.nanoTime() < end) {
			int m = GameScene.menuState;
			if (steps.isEmpty() || steps.get(steps.size() - 1) != m) {
				steps.add(m);
			}
			boolean shown = GameScene.gameState == 5 && GameScene.dialogOffsetY == 0 && GameScene.dialogDirection != -1;
			if (shown && (m == 14 || m == 112 || m == 115 || m == 121)) {
				app.tap(470, 315);
			} else if (m == 9) {
				app.tap(650, 400);
			} else if (m == 113 && GameScene.gameState == 5) {
				app.tap(735, 310);
			} else if (shown && m == 116) {
				app.tap(444, 25);
			} else if (m == 117 && GameScene.gameState == 5) {
				app.key(21);
			} else if (m == 122 && GameScene.gameState == 5) {
				app.tap(GameScene.effectBaseX + 45, GameScene.effectBaseY + 40);
			} else {
				app.frames(1);
			}
		}
		assertEquals(java.util.Arrays.asList(13, 14, 9, 110, 112, 113, 114, 115, 116, 117, 118, 120, 121, 122, 123), steps);
		assertEquals(3, GameScene.gameState);
		assertTrue(GameScene.playerCar.getCurrentIndex() >= 320);

		app.tap(410, 430);
		// The ten guide rewards; the race's own record may also pay on top of them.
		assertTrue(UserPrefs.getInstance().getGold() >= gold + 10 * 2000);
		assertEquals(2, com.jallatro.tools.GameState.levelIndex);
		assertEquals(0, GameSurfaceView.mode);
		assertTrue(app.until(() -> GameState.mode == 6));
		// The guide's end is sent to the server, and its reply keeps the guide done on the device.
		assertTrue(app.until(() -> UserPrefs.getInstance().getTeachState() == 2));
	}
}
