/*
 * Forwards the PvP start reply to GameState.startRivalGame with the arena config moved to the
 * first argument, then logs the received values. The game is started before the log line runs.
 */
package com.game.net;

import com.game.callback.pvp.PvpStartCallback;
import com.game.model.race.RaceConfig;
import com.jallatro.race.GameState;

final class PvpStartListener implements PvpStartCallback {
	final GameManager manager;

	PvpStartListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onPvpStart(final int stat, final double mySpeed, final double showSpeed, final double acceleration, final int trackId, final String msg, final RaceConfig arenaConfig) {
		GameState.startRivalGame(arenaConfig, stat, mySpeed, showSpeed, acceleration, trackId, msg);
		System.out.println("doPvpStart:state:" + stat + "  msg:" + msg + " mySpeed:" + mySpeed + "showSpeed:" + showSpeed + "acceleration" + acceleration + " pvpTrackId:" + trackId);
	}
}
