package com.jallatro.sound;

/**
 * Music file names under sounds/ for SoundPlayer.playMusic.
 */
public final class SoundIds {
	/** Played when a race is set up, before the race music is picked. */
	public static String raceIntro = "bg14.ogg";
}
