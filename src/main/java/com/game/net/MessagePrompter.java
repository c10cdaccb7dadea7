/*
 * Shows a server prompt: stores the message in GameState.message, signals mainHandler with message
 * 11, dismisses loading dialogs, then logs the code and text.
 */
package com.game.net;

import com.norvotia.callback.notice.PromptCallback;
import com.jallatro.race.GameState;

final class MessagePrompter
  implements PromptCallback
{
  final GameManager manager;

  MessagePrompter(GameManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onPrompt(int code, String message)
  {
    GameState.message = message;
    GameState.mainHandler.sendEmptyMessage(11);
    GameState.loadingDialog.dismissAll();
    System.out.println("---提示：   " + code + ":" + message);
  }
}
