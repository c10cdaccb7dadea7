package com.game.handler.pvp;

import com.game.callback.pvp.KingRankingCallback;
import com.game.callback.pvp.TopRankingCallback;
import com.game.model.race.RaceConfig;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class RankingHandler extends ResponseHandler {
	private static RankingHandler instance = new RankingHandler();
	private KingRankingCallback kingListener;
	private TopRankingCallback topListener;

	public static RankingHandler getInstance() {
		return instance;
	}

	public final void registerListener(final KingRankingCallback listener) {
		this.kingListener = listener;
	}

	public final void registerListener(final TopRankingCallback listener) {
		this.topListener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		// "kingRanking" and "topRanking" are lists of RaceConfig; a reply may carry either or both.
		if (this.kingListener != null && response.getResult().has("kingRanking")) {
			this.kingListener.onKingRanking(response.getBeans("kingRanking", RaceConfig.class));
		}
		if (this.topListener != null && response.getResult().has("topRanking")) {
			this.topListener.onTopRanking(response.getBeans("topRanking", RaceConfig.class));
		}
	}
}
