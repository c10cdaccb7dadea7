/*
 * Runnable that only calls GameState.loadingDialog.dismissAll when run; ExchangeCodeHandler posts
 * it to the main looper 50 ms after a redeem result.
 */
package com.game.net;

import android.os.Handler;

import com.jallatro.race.GameState;

/**
 * Hides the loading view 50 ms after being posted.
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
  }
}
