package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;
import com.jallatro.tools.SceneTools;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A returning player (guide done) logs in to the main menu and starts
 * stage 1 from the stage select; the race loads its track and cars, counts down, the
 * player's car drives along the track and steers by tilt, and when the player's lap count reaches
 * the race's laps the race ends: won (state 3) in the first three places, else lost (state 2).
 */
@RunWith(RobolectricTestRunner.class)
public class SingleRaceTest {
	/** Logs a returning player in and starts stage 1 of chapter 1 from the stage select. */
	static AppDriver startStage() throws Exception {
		return startStage(0);
	}

	/**
	 * The same for stage minor + 1 of chapter 1 (the stage modes: 2 time attack, 4 elimination, 6
	 * collision, 7 first place) on a device whose won stages have opened it: the main menu's start
	 * opens the stage select on the last open stage, its start the pre-race panel, whose start races.
	 */
	static AppDriver startStage(int minor) throws Exception {
		AppDriver.returningPlayer();
		RuntimeEnvironment.getApplication().getSharedPreferences("car4_stages", 0).edit().putInt("unlocked", minor + 1).commit();
		AppDriver app = MenuNavigationTest.login(AppDriver.start());
		app.tap(GameSurfaceView.gameState.actionX + 90, GameSurfaceView.gameState.actionY + 35);
		assertEquals(minor, GameState.stageIndex);
		float startX = StageSelectScreen.startBtnX + 90, startY = StageSelectScreen.startBtnY + 40;
		app.tap(startX, startY);
		app.frames(20);
		app.tap(startX, startY);
		assertTrue(app.until(() -> GameSurfaceView.mode == 1 && GameScene.assetsReady));
		assertEquals(minor, GameState.levelMinor);
		return app;
	}

	/** Puts the player's car on waypoint i and draws a frame, so its track catches up. */
	static void moveTo(AppDriver app, int i) throws Exception {
		SimpleVector here = GameScene.playerCar.getTransformedCenter();
		float[] p = GameScene.trackPoints[i];
		GameScene.playerCar.translate(p[0] - here.x, 0f, p[2] - here.z);
		app.frames(1);
	}

	@Test
	public void aStageRaceDrivesAndEndsByTheLapAndRankRule() throws Exception {
		AppDriver app = startStage();
		assertEquals(1000, GameScene.trackPoints.length);
		// No stand-in stage is on maps 15 and 16, whose scenes are in the assets, so their rows are
		// looked up directly: each has its waypoints too.
		for (int map = 15; map <= 16; map++)
			assertEquals(1000, new com.jallatro.car3d4.SceneConfig().selectFrame(map).getCurrentFrame().length);
		assertEquals(1000, GameScene.playerCar.getTrack().getSize());
		for (int i = 0; i < GameScene.aiCars.length; i++) {
			assertNotNull(GameScene.aiCars[i]);
			assertEquals(1000, GameScene.aiCars[i].getTrack().getSize());
		}
		// Countdown: the clock stands until the second count reaches 0.
		assertEquals(1, GameScene.gameState);
		assertTrue(GameScene.stateValue < 0);
		assertTrue(app.until(() -> GameScene.stateValue >= 0));
		SimpleVector start = GameScene.playerCar.getTransformedCenter();
		app.frames(100);
		assertTrue(GameScene.elapsedMillis > 0);
		assertTrue(GameScene.playerCar.getTrack().getMoves() > 0);
		assertTrue(GameScene.playerCar.getTransformedCenter().distance(start) > 10f);
		for (int i = 0; i < GameScene.aiCars.length; i++) {
			assertTrue(GameScene.aiCars[i].getTrack().getMoves() > 0);
		}
		// Gravity control on (difficulty 1): a half tilt (4.9 of 9.8) steers by toRadians(0.5).
		com.jallatro.tools.GameState.difficulty = 1;
		float steer = GameScene.playerCar.speedFactor;
		app.view.onSensorChanged(org.robolectric.shadows.SensorEventBuilder.newBuilder()
				.setSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 0f, 4.9f, 0f }).build());
		assertEquals(steer + SceneTools.toRadians(0.5F), GameScene.playerCar.speedFactor, 1e-4f);
		// A one-lap race: the player runs round to the line.
		GameScene.cullDistance = 1;
		moveTo(app, 500);
		moveTo(app, 990);
		assertTrue(app.until(() -> GameScene.gameState != 1));
		assertEquals(1, GameScene.playerCar.getRepeatCount());
		AppDriver.out.println("finished: rank " + GameScene.cameraMode + ", state " + GameScene.gameState);
		assertTrue(GameScene.cameraMode <= 3);
		assertEquals(3, GameScene.gameState);
		// The result screen: a win keeps the place as its result, and the race time; the result is
		// reported and the server's record (stage stars kept, reward) comes back.
		app.frames(5);
		assertTrue(GameScene.initialized2);
		assertEquals(GameScene.cameraMode, GameScene.resultStars);
		assertTrue(GameScene.raceTime > 0);
		assertTrue(app.until(() -> GameScene.finished && GameScene.priceTable != null));
		AppDriver.out.println("record: " + GameScene.priceTable + " stars " + GameScene.priceTable.getFirstValue() + " reward "
				+ GameScene.priceTable.getRewardCount());
		assertTrue(GameScene.priceTable.getFirstValue() > 0);
		assertTrue(GameScene.priceTable.getRewardCount() > 0);
	}
}
