package com.jallatro.sound;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.jallatro.tools.GameState;

import java.io.IOException;
import java.util.HashMap;

/**
 * Sound effects from one SoundPool, keyed by the SoundManager constants, and one looping music
 * track from the assets under sounds/. Both follow the sound switch GameState.soundSwitchOn (the stored
 * "musicOn"). Everything is static; the constructor sets it up and player holds the instance.
 */
public final class SoundPlayer {
	public static SoundPlayer player;
	public static SoundPool soundPool;
	/** SoundManager key to the SoundPool sound ID. soundIds is the same map. */
	public static HashMap<Integer, Integer> SoundMap = new HashMap<Integer, Integer>();
	public static HashMap<Integer, Integer> soundIds = SoundMap;

	private static HashMap<Integer, Long> lastPlayed = new HashMap<Integer, Long>();
	private static MediaPlayer musicPlayer;
	private static AssetManager assets;
	private static boolean musicSet = false;

	public SoundPlayer(Activity activity) {
		assets = activity.getAssets();
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		musicPlayer = new MediaPlayer();
		player = this;
	}

	public static void play(int key) {
		play(key, 1.0F, 0, 0L);
	}

	public static void play(int key, long interval) {
		play(key, 1.0F, 0, interval);
	}

	/**
	 * A key played again within interval ms of its last start is skipped. A key that no loader
	 * has registered plays nothing.
	 */
	public static void play(int key, float volume, int loop, long interval) {
		if (!GameState.soundSwitchOn) {
			return;
		}
		long now = System.currentTimeMillis();
		Long last = lastPlayed.get(key);
		if (last != null && now - last < interval) {
			return;
		}
		lastPlayed.put(key, now);
		Integer soundId = SoundMap.get(key);
		if (soundId != null) {
			soundPool.play(soundId, volume, volume, 1, loop, 1.0F);
		}
	}

	public static void playEffect(int key, float volume, int loop, long interval) {
		play(key, volume, loop, interval);
	}

	/**
	 * Replaces the music with sounds/name, looping. It starts now only while the switch is on;
	 * otherwise resumeMusic starts it later.
	 */
	public static void playMusic(String name) {
		try {
			AssetFileDescriptor openFd = assets.openFd("sounds/" + name);
			musicPlayer.reset();
			musicPlayer.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
			openFd.close();
			musicPlayer.setLooping(true);
			musicSet = true;
			if (GameState.soundSwitchOn) {
				musicPlayer.prepare();
				musicPlayer.start();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops the music; prepareMusic makes it ready to start again.
	 */
	public static void pauseMusic() {
		if (musicPlayer.isPlaying()) {
			musicPlayer.stop();
		}
	}

	public static void prepareMusic() {
		if (musicSet && !musicPlayer.isPlaying()) {
			try {
				musicPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void resumeMusic() {
		prepareMusic();
		musicPlayer.start();
	}

	public static MediaPlayer getMusicPlayer() {
		return musicPlayer;
	}

	public static MediaPlayer getPlayer() {
		return getMusicPlayer();
	}

	public static void stopAll() {
		soundPool.autoPause();
		pauseMusic();
	}

	public static void release() {
		soundPool.release();
		musicPlayer.release();
	}
}
