/*
 * RankingHandler passes the "topRanking" list, decoded as RaceConfig beans.
 */
package com.game.callback.pvp;

import java.util.List;

public interface TopRankingCallback {
	void onTopRanking(List list);
}
