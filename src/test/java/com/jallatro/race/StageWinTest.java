package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.store.DeviceInfo;
import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stage 1, entered from the stage select and won, leads on: the win's continue button
 * opens the card draw, and once the draw is left the result screen's back button returns to the
 * stage select, where the server's record has opened stage 2, still open on the next start.
 * (Its next button: StageNextTest; each class runs in its own JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class StageWinTest {
	/** Wins stage minor + 1 from the stage select and leaves the card draw for the result screen's buttons. */
	static AppDriver winStage(int minor) throws Exception {
		AppDriver app = SingleRaceTest.startStage(minor);
		assertEquals(minor + 1, DeviceInfo.getInstance().getUnlocked());
		assertTrue(app.until(() -> GameScene.stateValue >= 0));
		// A one-lap race, driven as SingleRaceTest drives it.
		GameScene.cullDistance = 1;
		SingleRaceTest.moveTo(app, 500);
		SingleRaceTest.moveTo(app, 990);
		assertTrue(app.until(() -> GameScene.gameState != 1));
		assertEquals(3, GameScene.gameState);
		assertTrue(app.until(() -> GameScene.finished && GameScene.isDialogShown));
		// The win's continue button, on the result screen's bottom row.
		assertEquals(405, GameScene.buttonTop);
		app.tap(GameScene.buttonLeft + 222 + 70, GameScene.buttonTop + 27);
		assertTrue(GameScene.inputLockedA);
		// A card is picked; once the cards have turned, the draw's first button leaves it.
		app.tap(LotteryPanel.mx0 + 60, LotteryPanel.my0 + 60);
		app.frames(60);
		app.tap(LotteryPanel.b1x + 75, LotteryPanel.b1y + 28);
		// The result screen's buttons: back (enabled once the reward rows are shown), retry or next.
		assertTrue(app.until(() -> GameScene.buttonsDrawn && GameScene.isConfirmEnabled));
		// First place, three stars: the stage's first three-star finish wins a box, which a tap collects.
		assertTrue(GameScene.boxGiftWon);
		app.tap(400, 240);
		assertFalse(GameScene.boxGiftWon);
		return app;
	}

	@Test
	public void aWonStageReturnsToTheStageSelectWithTheNextStageOpen() throws Exception {
		AppDriver app = winStage(0);
		app.tap(GameScene.buttonLeft + 70, GameScene.buttonTop + 27);
		assertEquals(0, GameSurfaceView.mode);
		assertEquals(11, GameState.mode);
		assertEquals(2, DeviceInfo.getInstance().getUnlocked());
		app.tap(81 + 114 + 50, 428);
		assertEquals(1, GameState.stageIndex);
		app.tap(StageSelectScreen.startBtnX + 90, StageSelectScreen.startBtnY + 40);
		assertEquals(18, GameState.mode);
		assertEquals(1, GameState.levelMinor);
		AppDriver.launch();
		assertEquals(2, DeviceInfo.getInstance().getUnlocked());
	}
}
