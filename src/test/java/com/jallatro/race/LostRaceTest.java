package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;
import com.jallatro.model.Fighter;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stage race the player finishes behind the first three ends in the lost state
 * (2) and shows the lost result screen; the place (4 or worse) is kept as its result, and its back
 * button returns to the stage select. (Its retry button: LostRetryTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class LostRaceTest {
	@Test
	public void aRaceNotWonEndsLost() throws Exception {
		AppDriver app = loseStage1();
		app.tap(GameScene.buttonLeft + 70, GameScene.buttonTop + 27);
		assertEquals(0, GameSurfaceView.mode);
		assertEquals(11, GameState.mode);
	}

	/** Loses stage 1 and closes the loss's gift offer, for the result screen's buttons. */
	static AppDriver loseStage1() throws Exception {
		AppDriver app = SingleRaceTest.startStage();
		assertTrue(app.until(() -> GameScene.stateValue >= 0));
		app.frames(20);
		// Every AI car is placed five laps further on than the player will be.
		Field index = Fighter.class.getDeclaredField("currentIndex");
		index.setAccessible(true);
		for (int i = 0; i < GameScene.aiCars.length; i++) {
			index.setInt(GameScene.aiCars[i], 5 * GameScene.aiCars[i].getTrack().getSize());
		}
		GameScene.cullDistance = 1;
		SingleRaceTest.moveTo(app, 500);
		SingleRaceTest.moveTo(app, 990);
		assertTrue(app.until(() -> GameScene.gameState != 1));
		AppDriver.out.println("finished: rank " + GameScene.cameraMode + ", state " + GameScene.gameState);
		assertTrue(GameScene.cameraMode > 3);
		assertEquals(2, GameScene.gameState);
		toLostResult(app);
		assertEquals(GameScene.cameraMode, GameScene.resultStars);
		return app;
	}

	/** From a lost race's end: the lost result screen, its record sent; closes the loss's gift offer. */
	static void toLostResult(AppDriver app) throws Exception {
		app.frames(5);
		assertTrue(GameScene.initialized2);
		assertEquals("new_lost", GameScene.resultAnim);
		assertTrue(app.until(() -> GameScene.finished && GameScene.priceTable != null));
		// A loss first offers a gift pack: its close button turns it to a prompt, whose button
		// closes it; then the result screen's back button leads back to the stage select.
		assertTrue(app.until(() -> GameScene.actionLocked && GiftOfferPanel.offerType == 0));
		app.tap(GiftOfferPanel.closeAreaLeft + 20, GiftOfferPanel.closeAreaTop + 15);
		app.tap(GiftOfferPanel.t15x - 40 + 50, GiftOfferPanel.t15y + GiftOfferPanel.h0 - 40 + 25);
		assertTrue(app.until(() -> !GameScene.actionLocked && GameScene.buttonsDrawn && GameScene.isConfirmEnabled));
	}
}
