package com.game.net;

import com.norvotia.callback.result.ResultCallback;
import com.jallatro.game.GameState;

import java.util.List;

final class ResultListHandler
  implements ResultCallback
{
  final GameManager manager;

  ResultListHandler(GameManager manager)
  {
    this.manager = manager;
  }

  /**
   * The loading view is hidden before the results are shown.
   */
  @Override
  public final void onResultList(List results, String title, String message, String detail, int value)
  {
    GameState.loading.hide();
    GameState.showResults(results, title, message, detail, value);
  }
}
