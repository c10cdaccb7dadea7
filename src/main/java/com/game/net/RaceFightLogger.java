package com.game.net;

import com.norvotia.callback.fight.FightCallback;
import com.norvotia.model.FightInfo;

final class RaceFightLogger
  implements FightCallback
{
  final GameManager manager;

  RaceFightLogger(GameManager manager)
  {
    this.manager = manager;
  }

  /**
   * Only logs the fight info. A null argument throws on toString.
   */
  @Override
  public final void onFightInfo(FightInfo fightInfo)
  {
    System.out.println("----争霸赛-------" + fightInfo.toString());
  }
}
