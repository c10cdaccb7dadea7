/*
 * BattleHandler calls this for a battle reply without "fight", passing rewards and BattleResult.
 */
package com.game.callback.pvp;

import com.game.model.battle.BattleResult;

public interface BattleEndCallback {
	void onBattleEnd(int state, String message, int addGold, int addScore, int addTicket, int updLevel, int nextLevelExp, BattleResult result);
}
