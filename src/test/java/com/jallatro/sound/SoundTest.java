package com.jallatro.sound;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import com.jallatro.AppDriver;
import com.jallatro.race.GameState;
import com.jallatro.race.GameSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The menu music and the button effects from the app's start: both follow the stored music switch
 * ("musicOn"); the music stops on pause and starts again on resume only while the switch is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundTest.KeyedSoundPool.class)
public class SoundTest {
	/**
	 * Robolectric's SoundPool gives every asset it loads the same id; here each load gets its own,
	 * named by the priority SoundManager passes (the sound's key), so a playback tells which sound
	 * it was.
	 */
	@Implements(SoundPool.class)
	public static class KeyedSoundPool extends ShadowSoundPool {
		@Implementation
		protected int load(AssetFileDescriptor afd, int priority) {
			return load("key" + priority, priority);
		}
	}

	public static boolean played(int key) {
		return ((ShadowSoundPool) Shadow.extract(SoundPlayer.soundPool)).wasPathPlayed("key" + key);
	}

	/** The stored switch, as the settings screen stores it. */
	private static void storeMusicSwitch(boolean on) {
		RuntimeEnvironment.getApplication().getSharedPreferences("activity_sp", 0).edit().putBoolean("musicOn", on).commit();
	}

	@Test
	public void musicAndButtonsFollowTheSwitchThroughPauseResumeAndANewStart() throws Exception {
		storeMusicSwitch(true);
		AppDriver.returningPlayer();
		AppDriver app = AppDriver.start();
		assertTrue(SoundPlayer.getMusicPlayer().isPlaying());
		app.frames(10);
		app.tap(GameSurfaceView.gameState.btn4X + 135, GameSurfaceView.gameState.btn4Y + 60);
		assertTrue(app.until(() -> GameState.mode == 6));
		assertTrue(played(SoundManager.BUTTON1) || played(SoundManager.BUTTON2));
		app.controller.pause();
		assertFalse(SoundPlayer.getMusicPlayer().isPlaying());
		app.controller.resume();
		assertTrue(SoundPlayer.getMusicPlayer().isPlaying());

		// Switched off, then the app is left and started again in a new activity.
		storeMusicSwitch(false);
		app.controller.pause().stop().destroy();
		app = AppDriver.launch();
		assertFalse(SoundPlayer.getMusicPlayer().isPlaying());
		app.controller.pause();
		app.controller.resume();
		assertFalse(SoundPlayer.getMusicPlayer().isPlaying());
	}
}
