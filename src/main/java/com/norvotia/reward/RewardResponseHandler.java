/*
 * Singleton handler for reward responses. Once a listener is set, it applies each reward item of a
 * successful message (code 1) to achievements, the player and UserPrefs. It sends code -1 to the
 * shared error handler and passes any other code, with the text and description, to the listener's
 * onRedeemResult.
 */
package com.norvotia.reward;

import com.game.net.GameNetManager;
import com.norvotia.callback.redeem.ExchangeCallback;
import com.norvotia.error.ExchangeException;
import com.game.data.store.AchievementManager;
import com.game.manager.CarManager;
import com.jallatro.car3d4.EventReporter;
import com.game.data.store.UserPrefs;
import com.norvotia.message.ResponseMessage;
import com.norvotia.message.reward.RewardMessage;
import com.game.model.PlayerData;
import com.game.net.model.RewardItem;
import com.norvotia.response.ResponseHandler;
import com.norvotia.response.router.ResponseRouter;

import java.util.Iterator;

public final class RewardResponseHandler extends ResponseHandler
{
  private static RewardResponseHandler INSTANCE = new RewardResponseHandler();
  private ExchangeCallback listener;

  public static RewardResponseHandler getInstance()
  {
    return INSTANCE;
  }

  @Override
  public final void handle(ResponseMessage response)
    throws ExchangeException
  {
    RewardMessage message = (RewardMessage)response;
    // A missing listener rejects the message with an ExchangeException before any reward is
    // applied.
    if (this.listener == null)
      throw new ExchangeException(ExchangeCallback.class);
    String text = message.getMessage();
    int code = message.getCode();
    if (code == 1)
    {
      PlayerData player = GameNetManager.getInstance().getPlayer();
      Iterator iterator = message.getRewards().iterator();
      while (iterator.hasNext())
      {
        RewardItem reward = (RewardItem)iterator.next();
        int type = reward.getType();
        // Type 9 adds achievement progress. Target 3 uses the reward index, target 4 adds the
        // value to achievements 2, 1 and 0, and any other target is used as the achievement index
        // itself; for example target 4 with value "5" adds 5 to three achievements.
        if (type == 9)
          if (reward.getTarget() == 3)
            AchievementManager.getInstance().addProgress(reward.getIndex(), Integer.valueOf(reward.getValue()).intValue());
          else if (reward.getTarget() == 4)
          {
            AchievementManager.getInstance().addProgress(2, Integer.valueOf(reward.getValue()).intValue());
            AchievementManager.getInstance().addProgress(1, Integer.valueOf(reward.getValue()).intValue());
            AchievementManager.getInstance().addProgress(0, Integer.valueOf(reward.getValue()).intValue());
          }
          else
          {
            AchievementManager.getInstance().addProgress(reward.getTarget(), Integer.valueOf(reward.getValue()).intValue());
          }
        // Coins and gems are added to both the in-memory player and UserPrefs, and gems are also
        // reported to EventReporter under the key "2".
        if (type == 3)
        {
          player.addCoins(Integer.valueOf(reward.getValue()).intValue());
          UserPrefs.getInstance().addCoins(Integer.valueOf(reward.getValue()).intValue());
        }
        if (type == 4)
        {
          player.addGems(Integer.valueOf(reward.getValue()).intValue());
          UserPrefs.getInstance().addGems(Integer.valueOf(reward.getValue()).intValue());
          EventReporter.getInstance().reportGain("2", reward.getValue());
        }
        if (type == 5)
        {
          // For every type the value string is parsed with Integer.valueOf, so a non-numeric value
          // throws NumberFormatException.
          int carId = Integer.valueOf(reward.getValue()).intValue();
          CarManager.getInstance().unlockCar(carId);
        }
        // Energy and stamina are added in UserPrefs first, and the player then copies the stored
        // total, so the player always matches the stored value.
        if (type == 7)
        {
          UserPrefs.getInstance().addEnergy(Integer.valueOf(reward.getValue()).intValue());
          player.setEnergy(UserPrefs.getInstance().getEnergy());
        }
        if (type == 8)
        {
          UserPrefs.getInstance().addStamina(Integer.valueOf(reward.getValue()).intValue());
          player.setStamina(UserPrefs.getInstance().getStamina());
        }
      }
    }
    // Code -1 returns here without calling the listener; code 1 and any other code reach
    // onRedeemResult.
    if (code == -1)
    {
      ResponseRouter.getInstance().getErrorHandler().handleError(message.getError());
      return;
    }
    this.listener.onRedeemResult(code, text, message.getDescription());
  }

  public final void setListener(ExchangeCallback listener)
  {
    this.listener = listener;
  }
}
