/*
 * Handles the car purchase reply by turning its state code into a UI action, then logs the reply
 * and closes all loading dialogs whatever the outcome.
 */
package com.game.net;

import com.game.callback.shop.BuyCarCallback;
import com.jallatro.race.GameState;

final class BuyCarListener implements BuyCarCallback {
	final GameManager manager;

	BuyCarListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onBuyCar(final int state, final String msg) {
		// State 1 starts the lottery, while 0, 2, 3 and 4 post handler2 messages 6, 0, 2 and 3;
		// any other code posts nothing.
		if (state == 1) {
			GameState.startLottery();
		} else if (state == 0) {
			GameState.handler2.sendEmptyMessage(6);
		} else if (state == 2) {
			GameState.handler2.sendEmptyMessage(0);
		} else if (state == 3) {
			GameState.handler2.sendEmptyMessage(2);
		} else if (state == 4) {
			GameState.handler2.sendEmptyMessage(3);
		}
		System.out.println("----买赛车--stat------:" + state + "---msg----:" + msg);
		GameState.loadingDialog.dismissAll();
	}
}
