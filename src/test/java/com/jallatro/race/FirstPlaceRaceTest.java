package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;
import com.jallatro.tools.CircularList;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first-place-only stage (mode 4; the race reads its mode from track
 * id chapter * 10 + minor + 1, so minor 7) is lost in second place, which a
 * normal race would count as won; its result screen returns to the stage select. (A
 * first place: FirstPlaceWinTest; each class runs in its own JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class FirstPlaceRaceTest {
	@Test
	public void secondPlaceLosesAFirstPlaceOnlyRace() throws Exception {
		AppDriver app = SingleRaceTest.startStage(7);
		assertEquals(4, GameScene.gameMode2);
		assertTrue(app.until(() -> GameScene.stateValue >= 0));
		app.frames(20);
		// One AI car is a lap ahead of where the player will be.
		Field moves = CircularList.class.getDeclaredField("moves");
		moves.setAccessible(true);
		moves.setInt(GameScene.aiCars[0].getTrack(), 2 * GameScene.aiCars[0].getTrack().getSize());
		GameScene.cullDistance = 1;
		SingleRaceTest.moveTo(app, 500);
		SingleRaceTest.moveTo(app, 990);
		assertTrue(app.until(() -> GameScene.gameState != 1));
		AppDriver.out.println("finished: rank " + GameScene.cameraMode + ", state " + GameScene.gameState);
		assertEquals(2, GameScene.cameraMode);
		assertEquals(2, GameScene.gameState);
		// The lost result screen; its back button returns to the stage select.
		LostRaceTest.toLostResult(app);
		app.tap(GameScene.buttonLeft + 70, GameScene.buttonTop + 27);
		assertEquals(0, GameSurfaceView.mode);
		assertEquals(11, GameState.mode);
	}
}
