/*
 * Receives a redeem result and publishes text for the UI through GameState.message: the prize
 * description on success (result 1), otherwise the server message. Success also sends message 9 to
 * GameState.handler and saves the item store's contents to InventoryStorage. In either case it
 * posts DelayedRefresher on the main looper after 50 ms and sends message 11 to mainHandler.
 */
package com.game.net;

import android.os.Handler;
import android.os.Looper;

import com.norvotia.callback.redeem.ExchangeCallback;
import com.game.store.ItemStore;
import com.jallatro.data.InventoryStorage;
import com.jallatro.race.GameState;

final class ExchangeCodeHandler
  implements ExchangeCallback
{
  final GameManager manager;

  ExchangeCodeHandler(GameManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onRedeemResult(int result, String message, String prizeDescription)
  {
    System.out.println("----兑换码----:" + result + "---msg----" + message + "-----奖品描述----" + prizeDescription);
    if (result == 1)
    {
      GameState.message = prizeDescription;
      GameState.handler.sendEmptyMessage(9);
      InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
    }
    else
    {
      GameState.message = message;
    }
    // Posts to the main looper so the refresher can hide the loading view
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(new DelayedRefresher(this, handler), 50L);
    // Message 11 is sent after GameState.message is set on both branches, so the handler reading
    // it sees the current text.
    GameState.mainHandler.sendEmptyMessage(11);
  }
}
