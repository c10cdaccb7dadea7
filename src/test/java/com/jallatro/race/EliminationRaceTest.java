package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;
import com.jallatro.tools.CircularList;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In the elimination stage (mode 2; read from track id chapter * 10 + minor + 1, so
 * minor 4) the last car drops out when the drop
 * time comes; an AI car in last place is taken off and the race goes on, and when the player is
 * last the race is lost (to its result screen, whose back button returns to the stage select).
 */
@RunWith(RobolectricTestRunner.class)
public class EliminationRaceTest {
	@Test
	public void theLastCarDropsOutAndALastPlayerLoses() throws Exception {
		AppDriver app = SingleRaceTest.startStage(4);
		assertEquals(2, GameScene.gameMode2);
		assertTrue(app.until(() -> GameScene.stateValue >= 0 && GameScene.elapsedMillis > 0));
		// The stage's lightning guide, shown once: its steps answered by the lightning box, the boost
		// box and the continue button.
		float[][] boxes = { { GameScene.effectBaseX + 45, GameScene.effectBaseY + 40 }, { 735, 310 }, { 470, 315 } };
		for (float[] box : boxes) {
			assertTrue(app.until(() -> GameScene.gameState == 5 && GameScene.dialogOffsetY == 0 && GameScene.dialogDirection == 0));
			app.tap(box[0], box[1]);
		}
		assertTrue(app.until(() -> GameScene.gameState == 1 && !GameScene.dialogPending));
		app.frames(5);
		// The places here are by the cars' progress along the track.
		Field moves = CircularList.class.getDeclaredField("moves");
		moves.setAccessible(true);
		// The player leads: at the drop time the last AI car drops out.
		for (int i = 0; i < GameScene.aiCars.length; i++) {
			moves.setInt(GameScene.aiCars[i].getTrack(), 0);
		}
		SingleRaceTest.moveTo(app, 300);
		int cars = GameScene.aiCount;
		GameScene.endTimeMode2 = GameScene.lastTimeStamp;
		assertTrue(app.until(() -> GameScene.aiCount == cars - 1));
		assertEquals(1, GameScene.gameState);
		// Now every AI car still racing leads (the dropped one stays behind): the player is last at
		// the next drop and loses.
		for (int i = 0; i < GameScene.aiCars.length; i++) {
			moves.setInt(GameScene.aiCars[i].getTrack(), GameScene.aiCars[i].getVisibility() ? 5 * GameScene.aiCars[i].getTrack().getSize() : 0);
		}
		GameScene.endTimeMode2 = GameScene.lastTimeStamp;
		assertTrue(app.until(() -> GameScene.gameState != 1));
		assertEquals(2, GameScene.gameState);
		assertFalse(GameScene.aiCount < cars - 1);
		// The lost result screen; its back button returns to the stage select.
		LostRaceTest.toLostResult(app);
		app.tap(GameScene.buttonLeft + 70, GameScene.buttonTop + 27);
		assertEquals(0, GameSurfaceView.mode);
		assertEquals(11, GameState.mode);
	}
}
