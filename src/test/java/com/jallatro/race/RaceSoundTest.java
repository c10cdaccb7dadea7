package com.jallatro.race;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallatro.AppDriver;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The race's effects from the sound assets: with the music switch on, a stage race started from
 * the main menu counts down 3, 2, 1, go and, won, plays the win sound and the voice for its place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundTest.KeyedSoundPool.class)
public class RaceSoundTest {
	@Test
	public void aRaceCountsDownAndAWinPlaysTheVoiceForItsPlace() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("activity_sp", 0).edit().putBoolean("musicOn", true).commit();
		AppDriver app = SingleRaceTest.startStage();
		assertFalse(SoundTest.played(SoundManager.COUNT_THREE));
		assertTrue(app.until(() -> GameScene.stateValue >= 0));
		assertTrue(SoundTest.played(SoundManager.COUNT_THREE));
		assertTrue(SoundTest.played(SoundManager.COUNT_TWO));
		assertTrue(SoundTest.played(SoundManager.COUNT_ONE));
		assertTrue(SoundTest.played(SoundManager.COUNT_GO));

		// A one-lap race: the player's car is put round the track to the line, ahead of the others.
		GameScene.cullDistance = 1;
		SingleRaceTest.moveTo(app, 500);
		SingleRaceTest.moveTo(app, 990);
		assertTrue(app.until(() -> GameScene.gameState == 3));
		// The result screen's first frames.
		app.frames(5);
		int place = GameScene.cameraMode;
		assertTrue(SoundTest.played(SoundManager.WIN));
		assertTrue(SoundTest.played(place == 1 ? SoundManager.WIN_VOICE_1 : place == 2 ? SoundManager.WIN_VOICE_2
				: SoundManager.WIN_VOICE_3));
	}
}
