/*
 * Receives the king-group ranking list and logs its size and each entry. It then stores the list
 * as the track list on the data-layer GameState and tells the race GameState that the list has
 * loaded.
 */
package com.game.net;

import com.game.callback.pvp.KingRankingCallback;
import com.game.model.race.RaceConfig;
import com.jallatro.race.GameState;

import java.util.List;

final class KingRankingListener implements KingRankingCallback {
	final GameManager manager;

	KingRankingListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onKingRanking(final List list) {
		System.out.println("王者组信息：为" + list.size());
		// Each element must be a RaceConfig, or the unchecked cast fails here with
		// ClassCastException.
		for (final RaceConfig entry : (List<RaceConfig>) list) {
			System.out.println("---doShowKingRanking--" + entry.toString());
		}
		System.out.println("王者组信息：为");
		com.jallatro.data.GameState.getInstance().setTracks(list);
		GameState.onKingListLoaded();
	}
}
