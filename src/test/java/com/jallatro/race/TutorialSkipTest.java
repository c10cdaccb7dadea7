package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.data.store.UserPrefs;
import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first-race guide's skip button (TutorialRaceTest drives its steps): past the welcome dialog,
 * skip ends the guide on its result screen; leaving there grants the guide reward ten times (2000
 * gold each) and returns to the main menu past the guide (stage 2).
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialSkipTest {
	@Test
	public void theGuideIsSkippedToItsEnd() throws Exception {
		AppDriver app = AppDriver.start();
		app.tap(GameSurfaceView.gameState.btn4X + 135, GameSurfaceView.gameState.btn4Y + 60);
		assertTrue(app.until(() -> GameSurfaceView.mode == 1 && GameScene.assetsReady));

		// The intro's camera steps count up to -4, where the welcome dialog (step 12) stops the clock.
		assertTrue(app.until(() -> GameScene.menuState == 12));
		app.tap(470, 315);
		assertTrue(app.until(() -> GameScene.stateValue > -4));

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
	}
}
