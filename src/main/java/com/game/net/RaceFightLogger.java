/*
 * Prints each received race fight configuration to standard output through its toString and
 * changes no game state.
 */
package com.game.net;

import com.norvotia.callback.fight.FightCallback;
import com.game.model.race.RaceConfig;

final class RaceFightLogger
  implements FightCallback
{
  final GameManager manager;

  RaceFightLogger(GameManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onFightInfo(RaceConfig fightInfo)
  {
    System.out.println("----争霸赛-------" + fightInfo.toString());
  }
}
