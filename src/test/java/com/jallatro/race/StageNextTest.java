package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A won stage's next button races the stage it opened, in the race view. */
@RunWith(RobolectricTestRunner.class)
public class StageNextTest {
	@Test
	public void aWonStagesNextButtonRacesTheNextStage() throws Exception {
		AppDriver app = StageWinTest.winStage(0);
		app.tap(GameScene.buttonLeft + 444 + 70, GameScene.buttonTop + 27);
		assertTrue(app.until(() -> GameScene.assetsReady && GameScene.gameState == 1));
		assertEquals(1, GameSurfaceView.mode);
		assertEquals(1, GameState.levelMinor);
	}
}
