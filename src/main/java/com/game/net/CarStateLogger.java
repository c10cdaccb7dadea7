package com.game.net;

import com.norvotia.callback.exchange.ExchangeListener;
import com.game.model.car.CarItem;
import com.game.store.ItemStore;

import java.util.Iterator;

/**
 * Logs a car state change and then every item in the store. It changes no state; each store entry
 * is a CarItem.
 */
final class CarStateLogger
  implements ExchangeListener
{
  final GameManager manager;

  CarStateLogger(GameManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onExchangeResult(int state, String message)
  {
    System.out.println("------改变车的状态-------:" + state + "----" + message);
    Iterator iterator = ItemStore.getInstance().getItems().iterator();
    while (iterator.hasNext())
    {
      CarItem item = (CarItem)iterator.next();
      System.out.println(item.toString());
    }
  }
}
