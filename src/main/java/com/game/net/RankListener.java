/*
 * Reacts to the season-end callback by logging it and asking GameState to show that the season has
 * ended.
 */
package com.game.net;

import com.game.callback.pvp.PvpCallback;
import com.jallatro.race.GameState;

final class RankListener implements PvpCallback {
	final GameManager manager;

	RankListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onSeasonEnded() {
		System.out.println("----赛季结束----");
		GameState.showSeasonEnded();
	}
}
