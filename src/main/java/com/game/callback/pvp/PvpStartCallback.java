/*
 * PvpStartHandler calls this after storing the arena race and track list.
 */
package com.game.callback.pvp;

import com.game.model.race.RaceConfig;

public interface PvpStartCallback {
	void onPvpStart(int stat, double mySpeed, double showSpeed, double acceleration, int trackId, String msg, RaceConfig arenaConfig);
}
