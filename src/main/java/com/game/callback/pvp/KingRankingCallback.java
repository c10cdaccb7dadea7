/*
 * RankingHandler passes the "kingRanking" list, decoded as RaceConfig beans.
 */
package com.game.callback.pvp;

import java.util.List;

public interface KingRankingCallback {
	void onKingRanking(List list);
}
