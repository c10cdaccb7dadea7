package com.game.net;

import android.os.Handler;

import com.jallatro.race.GameState;

/**
 * Hides the loading view first 50 ms after being posted, then again every 100 ms for as long as
 * the posting looper runs.
 */
final class DelayedRefresher
  implements Runnable
{
  final ExchangeCodeHandler exchangeCodeHandler;
  final Handler handler;

  DelayedRefresher(ExchangeCodeHandler exchangeCodeHandler, Handler handler)
  {
    this.exchangeCodeHandler = exchangeCodeHandler;
    this.handler = handler;
  }

  @Override
  public final void run()
  {
    GameState.loadingDialog.dismissAll();
    // Reposts itself every 100 ms
    this.handler.postDelayed(this, 100L);
  }
}
