/*
 * Singleton handler for exchange responses. It needs a listener, applies a successful exchange
 * (code 1) to the player and the item store, routes code -1 to the shared error handler, and
 * reports every other code with its message to the listener. Success with an item id not yet in
 * the store creates, selects and unlocks that car, then saves the inventory.
 */
package com.norvotia.exchange;

import com.game.net.GameNetManager;
import com.norvotia.callback.exchange.ExchangeListener;
import com.norvotia.error.ExchangeException;
import com.norvotia.message.ResponseMessage;
import com.norvotia.message.exchange.ExchangeMessage;
import com.game.model.car.CarItem;
import com.norvotia.response.ResponseHandler;
import com.norvotia.response.router.ResponseRouter;
import com.game.store.ItemStore;
import com.jallatro.data.InventoryStorage;

public final class ExchangeResponseHandler extends ResponseHandler
{
  private static ExchangeResponseHandler INSTANCE = new ExchangeResponseHandler();
  public ExchangeListener listener;

  public static ExchangeResponseHandler getInstance()
  {
    return INSTANCE;
  }

  @Override
  public final void handle(ResponseMessage response)
    throws ExchangeException
  {
    handleExchange((ExchangeMessage)response);
  }

  public final void handleExchange(ExchangeMessage message)
    throws ExchangeException
  {
    // Without a listener the message is rejected with an ExchangeException before any state
    // changes, so setListener must run first.
    if (this.listener == null)
      throw new ExchangeException(ExchangeListener.class);
    int code = message.getCode();
    if (code == 1)
    {
      GameNetManager.getInstance().getPlayer().updateState(message.getPlayerState());
      // An id already in the store is not added again; only the player state is updated.
      if (ItemStore.getInstance().findItem(message.getItemId()) == null)
      {
        CarItem item = new CarItem();
        item.setId(message.getItemId());
        ItemStore.getInstance().addItem(item);
        ItemStore.getInstance().selectItem(message.getItemId());
        com.game.manager.CarManager.getInstance().unlockCar(message.getItemId());
        InventoryStorage.getInstance().save(ItemStore.getInstance().getItems());
      }
    }
    // Code -1 returns without notifying the listener; code 1 and any other code reach
    // onExchangeResult.
    if (code == -1)
    {
      ResponseRouter.getInstance().getErrorHandler().handleError(message.getError());
      return;
    }
    this.listener.onExchangeResult(code, message.getMessage());
  }

  public final void setListener(ExchangeListener listener)
  {
    this.listener = listener;
  }
}
