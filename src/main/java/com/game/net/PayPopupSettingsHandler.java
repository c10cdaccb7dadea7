/*
 * Applies server system settings to static fields in com.jallatro.tools.GameState. Each switch is
 * looked up in the map by integer key and counts as on only when present and equal to 1. The
 * method may also run a local user-data reset, record a persistent Zhongli pre flag, copy level
 * star values and store four scalar settings, then logs the result.
 */
package com.game.net;

import com.norvotia.callback.system.PayPopupCallback;
import com.game.data.store.UserPrefs;
import com.jallatro.data.ActivityStorage;
import com.jallatro.log.Logger2;

import java.util.List;
import java.util.Map;

final class PayPopupSettingsHandler
  implements PayPopupCallback
{
  final GameManager manager;

  PayPopupSettingsHandler(GameManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onSystemMsgInfo(Map switches, boolean isZhongliPre, List values, int primaryValue, boolean primaryFlag, boolean secondaryFlag, int secondaryValue, int extraValue)
  {
    int i = 0;
    // A key maps to true only when its value is non-null and exactly 1; for example {1:1} turns
    // switch1Enabled on, while {1:0} or no key 1 turns it off.
    if ((switches.get(Integer.valueOf(1)) != null) && (((Integer)switches.get(Integer.valueOf(1))).intValue() == 1))
      com.jallatro.tools.GameState.switch1Enabled = true;
    else
      com.jallatro.tools.GameState.switch1Enabled = false;
    // Keys 2, 3 and 4 only ever set their flag to true; a missing or non-1 value leaves whatever
    // an earlier call stored.
    if ((switches.get(Integer.valueOf(2)) != null) && (((Integer)switches.get(Integer.valueOf(2))).intValue() == 1))
      com.jallatro.tools.GameState.switch2Enabled = true;
    if ((switches.get(Integer.valueOf(3)) != null) && (((Integer)switches.get(Integer.valueOf(3))).intValue() == 1))
      com.jallatro.tools.GameState.switch3Enabled = true;
    if ((switches.get(Integer.valueOf(4)) != null) && (((Integer)switches.get(Integer.valueOf(4))).intValue() == 1))
      com.jallatro.tools.GameState.switch4Enabled = true;
    if ((switches.get(Integer.valueOf(18)) != null) && (((Integer)switches.get(Integer.valueOf(18))).intValue() == 1))
      com.jallatro.tools.GameState.switch18Enabled = true;
    else
      com.jallatro.tools.GameState.switch18Enabled = false;
    if ((switches.get(Integer.valueOf(19)) != null) && (((Integer)switches.get(Integer.valueOf(19))).intValue() == 1))
      com.jallatro.tools.GameState.switch19Enabled = true;
    else
      com.jallatro.tools.GameState.switch19Enabled = false;
    // Key 20 drives payPopLottery, whose final value is logged at the end under the tag
    // payPopChoujiang.
    if ((switches.get(Integer.valueOf(20)) != null) && (((Integer)switches.get(Integer.valueOf(20))).intValue() == 1))
      com.jallatro.tools.GameState.payPopLottery = true;
    else
      com.jallatro.tools.GameState.payPopLottery = false;
    if ((switches.get(Integer.valueOf(17)) != null) && (((Integer)switches.get(Integer.valueOf(17))).intValue() == 1))
      com.jallatro.tools.GameState.switch17Enabled = true;
    else
      com.jallatro.tools.GameState.switch17Enabled = false;
    if ((switches.get(Integer.valueOf(24)) != null) && (((Integer)switches.get(Integer.valueOf(24))).intValue() == 1))
      com.jallatro.tools.GameState.switch24Enabled = true;
    else
      com.jallatro.tools.GameState.switch24Enabled = false;
    // When key 25 is missing or not 1 and the stored data version is below 2, user data and
    // records are reset and the version is raised to 2, so later calls skip the reset; a key 25 of
    // 1 prevents the reset here.
    if ((switches.get(Integer.valueOf(25)) == null) || (((Integer)switches.get(Integer.valueOf(25))).intValue() != 1))
    {
      if (UserPrefs.getInstance().getDataVersion() < 2)
      {
        UserPrefs.getInstance().resetData();
        UserPrefs.getInstance().resetRecords();
        UserPrefs.getInstance().setDataVersion(2);
      }
    }
    // A false flag changes nothing; only true writes Is_ZhongliPre to ActivityStorage and sets
    // difficulty to 1.
    if (isZhongliPre)
    {
      ActivityStorage.putBoolean("Is_ZhongliPre", true);
      com.jallatro.tools.GameState.difficulty = 1;
    }
    // Only a non-empty list replaces levelStars. A null or empty list keeps the earlier array and
    // flag. Values are copied in order into a three-slot array.
    if ((values != null) && (values.size() > 0))
    {
      com.jallatro.tools.GameState.offerAvailable = true;
      com.jallatro.tools.GameState.levelStars = new int[3];
      while (i < values.size())
      {
        com.jallatro.tools.GameState.levelStars[i] = ((Integer)values.get(i)).intValue();
        i++;
      }
    }
    // Unlike levelStars, these four values are overwritten on every call, so they always hold the
    // latest message's values.
    com.jallatro.tools.GameState.primaryValue = primaryValue;
    com.jallatro.tools.GameState.primaryFlag = primaryFlag;
    com.jallatro.tools.GameState.secondaryFlag = secondaryFlag;
    com.jallatro.tools.GameState.secondaryValue = secondaryValue;
    System.out.println("----doSystemMsgInfo--------" + switches.get(Integer.valueOf(3)) + "==>" + primaryValue);
    Logger2.log("payPopChoujiang", "" + com.jallatro.tools.GameState.payPopLottery);
  }
}
