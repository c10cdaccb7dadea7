/*
 * LoginRewardHandler calls this when a reply carries "records", with reward flag.
 */
package com.game.callback.pvp;

import java.util.List;

public interface DailyLoginCallback {
	void onDailyLogin(boolean rewarded, int stamina, List props);
}
