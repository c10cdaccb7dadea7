/*
 * Sorts battle replies by whether they carry "fight". A reply with "fight" goes to the
 * FightCallback as a RaceConfig. Any other reply goes to the BattleEndCallback with its rewards
 * and BattleResult. Each listener field holds one registration, and the BattleCallback is stored
 * but not invoked by handle.
 */
package com.game.handler.pvp;

import com.game.callback.pvp.BattleCallback;
import com.game.callback.pvp.BattleEndCallback;
import com.game.model.battle.BattleResult;
import com.game.model.race.RaceConfig;
import org.json.JSONObject;
import com.norvotia.callback.fight.FightCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class BattleHandler extends ResponseHandler {
	private static BattleHandler instance = new BattleHandler();
	private BattleCallback listener;
	/**
	 * Receives every non-error reply without "fight".
	 */
	private BattleEndCallback battleEndListener;
	/**
	 * Receives only replies that carry a "fight" object.
	 */
	private FightCallback fightListener;

	public static BattleHandler getInstance() {
		return instance;
	}

	public final void registerListener(final BattleCallback listener) {
		this.listener = listener;
	}

	public final void registerListener(final BattleEndCallback listener) {
		this.battleEndListener = listener;
	}

	public final void registerListener(final FightCallback listener) {
		this.fightListener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		// The PVP end: {"addGold", "addScore", "addTicket", "updLevel", "nextLevelExp", "result":
		// BattleResult}; a contest reply carries "fight": RaceConfig instead.
		final JSONObject result = response.getResult();
		// A "fight" reply never reaches the battle-end listener, even when no fight listener is
		// set.
		if (result.has("fight")) {
			if (this.fightListener != null) {
				this.fightListener.onFightInfo((RaceConfig) response.getBean("fight", RaceConfig.class));
			}
		} else if (this.battleEndListener != null) {
			// Any missing reward field reaches the listener as 0 through optInt, so a partial
			// reply is not an error.
			this.battleEndListener.onBattleEnd(response.getCode(), response.getMessage(), result.optInt("addGold"), result.optInt("addScore"), result.optInt("addTicket"), result.optInt("updLevel"), result.optInt("nextLevelExp"), (BattleResult) response.getBean("result", BattleResult.class));
		}
	}
}
