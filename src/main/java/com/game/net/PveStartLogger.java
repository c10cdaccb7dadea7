/*
 * Logs the PvE start parameters, including the player level, the below-track-power flag, the speed
 * list and the AI accelerations. It then dismisses loading dialogs and hands every argument
 * unchanged to GameState.startPvpGame. A result of 0 also prints the message to standard error.
 */
package com.game.net;

import com.norvotia.callback.pve.PveCallback;
import com.jallatro.race.GameState;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;

final class PveStartLogger
  implements PveCallback
{
  final GameManager manager;

  PveStartLogger(GameManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onPveStart(int result, String message, List speeds, double actualSpeed, double panelSpeed, int belowTrackPower, List aiAccelerations, double acceleration)
  {
    PrintStream out = System.out;
    GameManager gameManager = this.manager;
    out.println("pve开始:" + GameManager.getPlayer().getLevel());
    System.out.println("pve开始--竞技力是否低于赛道竞技力1为true:" + belowTrackPower);
    System.out.println("---pve赛车手的实际速度----" + actualSpeed);
    System.out.println("---pve赛车手的面板速度----" + panelSpeed);
    // Each list element is cast to Double, so both lists must hold Double values for the logging
    // loops to pass.
    Iterator speedIterator = speeds.iterator();
    while (speedIterator.hasNext())
    {
      Double speed = (Double)speedIterator.next();
      System.out.println("-----speed---" + speed);
    }
    System.out.println("----pve赛车手的加速度---" + acceleration);
    Iterator accelerationIterator = aiAccelerations.iterator();
    while (accelerationIterator.hasNext())
    {
      Double aiAcceleration = (Double)accelerationIterator.next();
      System.out.println("-----ai加速度---" + aiAcceleration);
    }
    // Result 0 only adds an error print; the game start below runs with the same arguments
    // whatever the result.
    if (result == 0)
      System.err.println(message);
    GameState.loadingDialog.dismissAll();
    GameState.startPvpGame(result, message, speeds, actualSpeed, panelSpeed, belowTrackPower, aiAccelerations, acceleration);
  }
}
