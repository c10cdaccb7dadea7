/*
 * Runs after the claim delay: sends the definition id of the task at TaskPanel.givingIndex, then
 * clears givingMoney and sets canGive so another claim can begin.
 */
package com.jallatro.race;

import com.game.net.GameManager;
import com.game.net.data.task.TaskEntry;
import com.game.manager.TaskManager;

final class ClaimTask implements Runnable {
  ClaimTask() {
  }

  @Override
  public final void run() {
    GameManager.getInstance();
    GameManager.sendRequest(((TaskEntry)TaskManager.getInstance().getTasks().get(TaskPanel.givingIndex)).getDefinition().getId());
    TaskPanel.givingMoney = false;
    TaskPanel.canGive = true;
  }
}
