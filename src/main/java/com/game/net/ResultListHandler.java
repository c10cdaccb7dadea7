/*
 * Dismisses loading dialogs, then passes the result list and its title, message, detail and value
 * unchanged to GameState.sendGiftRequest.
 */
package com.game.net;

import com.norvotia.callback.result.ResultCallback;
import com.jallatro.race.GameState;

import java.util.List;

final class ResultListHandler
  implements ResultCallback
{
  final GameManager manager;

  ResultListHandler(GameManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onResultList(List results, String title, String message, String detail, int value)
  {
    GameState.loadingDialog.dismissAll();
    GameState.sendGiftRequest(results, title, message, detail, value);
  }
}
