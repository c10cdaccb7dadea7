/*
 * Declares one callback that receives a single RaceConfig value.
 */
package com.norvotia.callback.fight;

import com.game.model.race.RaceConfig;

public interface FightCallback {
	void onFightInfo(RaceConfig fightInfo);
}
