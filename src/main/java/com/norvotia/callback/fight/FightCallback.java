package com.norvotia.callback.fight;

import com.norvotia.model.FightInfo;

public interface FightCallback {
	void onFightInfo(FightInfo fightInfo);
}
