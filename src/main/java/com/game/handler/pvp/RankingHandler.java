package com.game.handler.pvp;

import com.game.callback.pvp.KingRankingCallback;
import com.game.callback.pvp.TopRankingCallback;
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
		// No listener method of this handler is called by the client yet.
	}
}
