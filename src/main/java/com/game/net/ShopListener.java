/*
 * Shows the outcome of a prop purchase by putting the server message in GameState, posting message
 * 11 to the main handler and then dismissing GameState.loadingDialog.
 */
package com.game.net;

import com.game.callback.shop.ShopCallback;
import com.jallatro.race.GameState;

final class ShopListener implements ShopCallback {
	final GameManager manager;

	ShopListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onShopResult(final int state, final String msg) {
		System.out.println("----购买道具--stat------:" + state + "---msg----:" + msg);
		GameState.message = msg;
		GameState.mainHandler.sendEmptyMessage(11);
		GameState.loadingDialog.dismissAll();
	}
}
