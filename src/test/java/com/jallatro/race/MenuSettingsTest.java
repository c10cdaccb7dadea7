package com.jallatro.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.jallatro.AppDriver;
import com.jallatro.data.ActivityStorage;
import com.jallatro.sound.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The title's settings panel: music, vibration and gravity (tilt) switches, what they change in the
 * game, what they store, and a start reading the stored settings back. Both tests start on the
 * title and leave it there.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingsTest {
	static final float SETTINGS_X = MenuNavigationTest.SETTINGS_X, ROW_Y = MenuNavigationTest.ROW_Y;

	@Test
	public void settingsSwitchesChangeTheGameAndAreStored() throws Exception {
		AppDriver app = AppDriver.start();
		GameState gs = GameSurfaceView.gameState;
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("activity_sp", 0);
		// A first start: music on, vibration on, touch steering.
		assertTrue(SoundPlayer.getMusicPlayer().isPlaying());
		assertTrue(ActivityStorage.vibrationOn);
		assertEquals(0, com.jallatro.tools.GameState.difficulty);
		app.tap(SETTINGS_X, ROW_Y);
		float x = gs.settingX + 90;
		app.tap(x, gs.settingY + 20);
		assertFalse(SoundPlayer.getMusicPlayer().isPlaying());
		assertFalse(prefs.getBoolean("musicOn", true));
		app.tap(x, gs.settingY + 95 + 20);
		assertFalse(ActivityStorage.vibrationOn);
		assertFalse(GameState.vibrationSwitchOn);
		assertFalse(prefs.getBoolean("Is_ZhendongPre", true));
		app.tap(x, gs.settingY + 190 + 20);
		assertEquals(1, com.jallatro.tools.GameState.difficulty);
		assertTrue(prefs.getBoolean("Is_ZhongliPre", false));
		app.tap(x, gs.settingY + 20);
		assertTrue(SoundPlayer.getMusicPlayer().isPlaying());
		assertTrue(prefs.getBoolean("musicOn", false));
		app.tap(gs.backX + 25, gs.backY + 25);
		assertEquals(2, GameState.mode);
	}

	/** A device whose stored settings are music off, vibration on and tilt steering. */
	@Test
	public void aNewStartReadsTheStoredSettingsBack() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("activity_sp", 0).edit().putInt("newGame", 10001)
				.putBoolean("musicOn", false).putBoolean("Is_ZhendongPre", true).putBoolean("Is_ZhongliPre", true).commit();
		AppDriver app = AppDriver.start();
		assertFalse(com.jallatro.tools.GameState.soundSwitchOn);
		assertTrue(GameState.gravityEnabled);
		assertEquals(1, com.jallatro.tools.GameState.difficulty);
		assertTrue(ActivityStorage.vibrationOn);
		// The settings panel shows vibration on, so one tap turns it off.
		GameState gs = GameSurfaceView.gameState;
		app.tap(SETTINGS_X, ROW_Y);
		assertTrue(GameState.vibrationSwitchOn);
		app.tap(gs.settingX + 90, gs.settingY + 95 + 20);
		assertFalse(ActivityStorage.vibrationOn);
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("activity_sp", 0).getBoolean("Is_ZhendongPre", true));
		app.tap(gs.backX + 25, gs.backY + 25);
		assertEquals(2, GameState.mode);
	}
}
