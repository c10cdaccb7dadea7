/*
 * Handles the end-of-battle reply. On state 1 it logs the rewards and the player, credits the gold
 * locally, and passes every reward value and the result to GameScene.onPvpFinished with a win flag
 * of true. Any other state only prints the server message.
 */
package com.game.net;

import com.game.callback.pvp.BattleEndCallback;
import com.game.model.battle.BattleResult;
import com.jallatro.race.GameScene;

final class BattleEndListener implements BattleEndCallback {
	final GameManager manager;

	BattleEndListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onBattleEnd(final int state, final String message, final int addGold, final int addScore, final int addTicket, final int updLevel, final int nextLevelExp, final BattleResult result) {
		// Only state 1 takes this path, and result must be non-null here because its toString is
		// called.
		if (state == 1) {
			System.out.println("战斗结束：nextLevelScore：" + nextLevelExp + " addGold" + addGold + " addScore" + addScore + "Uplevel" + updLevel + result.toString());
			System.out.println(GameManager.network.getPlayer().toString());
			// The win's coins are kept on the device, which holds the balances.
			GameManager.addExp(addGold);
			GameScene.onPvpFinished(true, addGold, addScore, addTicket, updLevel, nextLevelExp, result);
		} else {
			System.out.println(message);
		}
	}
}
