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
 * Issue 11, job 4: a stage race the player finishes behind the first three ends in the lost state
 * (2) and shows the lost result screen; the place (4 or worse) is kept as its result.
 */
@RunWith(RobolectricTestRunner.class)
public class LostRaceTest {
	@Test
	public void aRaceNotWonEndsLost() throws Exception {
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
		app.frames(5);
		assertTrue(GameScene.initialized2);
		assertEquals("new_lost", GameScene.resultAnim);
		assertEquals(GameScene.cameraMode, GameScene.resultStars);
	}
}
