/*
 * Handles the daily login reply. When a reward was granted, it reports the stamina amount through
 * the UserHandler listener with code 0. In every case it closes loading dialogs and shows the
 * props list.
 */
package com.game.net;

import com.game.callback.pvp.DailyLoginCallback;
import com.game.handler.user.UserHandler;
import com.jallatro.race.GameState;

import java.util.List;

final class DailyLoginRewardListener implements DailyLoginCallback {
	final GameManager manager;

	DailyLoginRewardListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onDailyLogin(final boolean rewarded, final int stamina, final List props) {
		if (rewarded) {
			final String message = "每日第一次登陆奖励" + stamina + "体力";
			UserHandler.getInstance().getListener().onResult(0, message);
		}
		GameState.loadingDialog.dismissAll();
		GameState.showDailyReward(props);
	}
}
