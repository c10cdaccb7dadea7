package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A lost stage's retry button races the same stage again, as its next stage is not open. */
@RunWith(RobolectricTestRunner.class)
public class LostRetryTest {
	@Test
	public void aLostStagesRetryButtonRacesItAgain() throws Exception {
		AppDriver app = LostRaceTest.loseStage1();
		app.tap(GameScene.buttonLeft + 444 + 70, GameScene.buttonTop + 27);
		assertTrue(app.until(() -> GameScene.assetsReady && GameScene.gameState == 1));
		assertEquals(1, GameSurfaceView.mode);
		assertEquals(0, GameState.levelMinor);
		assertTrue(GameScene.stateValue < 0);
	}
}
