package com.game.handler.pvp;

import com.game.callback.pvp.KingRankingCallback;
import com.game.callback.pvp.TopRankingCallback;
import com.game.model.race.RaceConfig;
import com.norvotia.callback.result.ResultCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

import org.json.JSONObject;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class RankingHandler extends ResponseHandler {
	private static RankingHandler instance = new RankingHandler();
	private KingRankingCallback kingListener;
	private TopRankingCallback topListener;
	private ResultCallback resultListener;

	public static RankingHandler getInstance() {
		return instance;
	}

	public final void registerListener(final KingRankingCallback listener) {
		this.kingListener = listener;
	}

	public final void registerListener(final TopRankingCallback listener) {
		this.topListener = listener;
	}

	public final void registerListener(final ResultCallback listener) {
		this.resultListener = listener;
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
		// The grand prix ranking: "results" [RaceConfig], "title", "detail" (texts joined by '#')
		// and "value" (the player's own score), with the reply's message.
		final JSONObject result = response.getResult();
		if (this.resultListener != null && result.has("results")) {
			this.resultListener.onResultList(response.getBeans("results", RaceConfig.class), result.optString("title"), response.getMessage(), result.optString("detail"), result.optInt("value"));
		}
	}
}
