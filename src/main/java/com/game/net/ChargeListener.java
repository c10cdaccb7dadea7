/*
 * Handles the month-card callback by logging the day count and then asking GameState to show the
 * month-card reward.
 */
package com.game.net;

import com.game.callback.message.MessageCallback;
import com.jallatro.race.GameState;

final class ChargeListener implements MessageCallback {
	final GameManager manager;

	ChargeListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onMonthCard(final int days) {
		System.out.println("----月卡----" + days);
		GameState.showMonthCardReward();
	}
}
