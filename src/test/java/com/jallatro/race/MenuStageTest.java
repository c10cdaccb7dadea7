package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stage select from the main menu's start button: a new player has stage 1 unlocked, stage 2 shows
 * the locked prompt and its start does nothing; stage 1's start opens the pre-race panel, whose start
 * begins the race.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuStageTest {
	@Test
	public void lockedStageIsRefusedAndTheUnlockedOneStartsTheRace() throws Exception {
		AppDriver.returningPlayer();
		AppDriver app = MenuNavigationTest.login(AppDriver.start());
		GameState gs = GameSurfaceView.gameState;
		app.tap(gs.actionX + 90, gs.actionY + 35);
		assertEquals(11, GameState.mode);
		app.frames(3);
		// The strip starts at x 81 with 114 px cells on y 388-468; stage 2 is the second cell.
		app.tap(81 + 114 + 50, 428);
		assertEquals(1, GameState.stageIndex);
		float startX = StageSelectScreen.startBtnX + 90, startY = StageSelectScreen.startBtnY + 40;
		app.tap(startX, startY);
		assertEquals(11, GameState.mode);
		// The back key goes to the main menu; its start button opens stage select on the last
		// unlocked stage.
		app.key(android.view.KeyEvent.KEYCODE_BACK);
		assertEquals(6, GameState.mode);
		app.tap(gs.actionX + 90, gs.actionY + 35);
		assertEquals(11, GameState.mode);
		assertEquals(0, GameState.stageIndex);
		app.tap(startX, startY);
		assertEquals(18, GameState.mode);
		assertEquals(23, GameState.nextScreen);
		app.frames(20);
		app.tap(startX, startY);
		assertTrue(app.until(() -> GameSurfaceView.mode == 1));
	}
}
