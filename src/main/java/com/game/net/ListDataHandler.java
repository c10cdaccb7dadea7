/*
 * Forwards each list callback straight to GameState.startMatch with the type and list unchanged,
 * doing no checks itself.
 */
package com.game.net;

import com.norvotia.callback.list.ListCallback;
import com.jallatro.race.GameState;

import java.util.List;

final class ListDataHandler
  implements ListCallback
{
  final GameManager manager;

  ListDataHandler(GameManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onListData(int type, List list)
  {
    GameState.startMatch(type, list);
  }
}
