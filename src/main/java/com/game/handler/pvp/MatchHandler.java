/*
 * Hands each non-error reply's "list" array, decoded as RewardItem beans, to the ListCallback with
 * its "listType". The MatchCallback overload only fills its own field.
 */
package com.game.handler.pvp;

import com.game.net.model.RewardItem;
import com.game.callback.pvp.MatchCallback;
import com.norvotia.callback.list.ListCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class MatchHandler extends ResponseHandler {
	private static MatchHandler instance = new MatchHandler();
	private MatchCallback listener;
	private ListCallback listListener;

	public static MatchHandler getInstance() {
		return instance;
	}

	public final void registerListener(final MatchCallback listener) {
		this.listener = listener;
	}

	public final void registerListener(final ListCallback listener) {
		this.listListener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		if (this.listListener != null) {
			// listType becomes 0 when absent, so the listener cannot tell a missing type from type
			// 0.
			this.listListener.onListData(response.getResult().optInt("listType"), response.getBeans("list", RewardItem.class));
		}
	}
}
