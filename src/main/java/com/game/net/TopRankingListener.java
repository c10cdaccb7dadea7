/*
 * Receives the top ranking list and logs each entry. It then stores the list through setProps on
 * the data-layer GameState and resets the race GameState to the battle list.
 */
package com.game.net;

import com.game.callback.pvp.TopRankingCallback;
import com.game.model.race.RaceConfig;
import com.jallatro.race.GameState;

import java.util.List;

final class TopRankingListener implements TopRankingCallback {
	final GameManager manager;

	TopRankingListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onTopRanking(final List list) {
		// A null list throws here, and any element that is not a RaceConfig fails the unchecked
		// cast.
		for (final RaceConfig entry : (List<RaceConfig>) list) {
			System.out.println("---doShowTopRanking--" + entry.toString());
		}
		com.jallatro.data.GameState.getInstance().setProps(list);
		GameState.resetToBattleList();
	}
}
