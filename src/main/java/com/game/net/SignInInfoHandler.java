/*
 * Stores sign-in info in GameState: type 1 fills the second sign-in fields, and any other type
 * fills the main sign-in fields and text.
 */
package com.game.net;

import com.norvotia.callback.notice.SignInCallback;
import com.jallatro.race.GameState;

final class SignInInfoHandler
  implements SignInCallback
{
  final GameManager manager;

  SignInInfoHandler(GameManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onSignInInfo(int count, String text, int type)
  {
    System.out.println("---签到信息---" + count + "----" + text);
    if (type == 1)
    {
      GameState.secondSignInCount = count;
      // The second sign-in shows only with non-empty text and a positive count; for example count
      // 0 with text hides it.
      if ((!"".equals(text)) && (count > 0))
        GameState.showSecondSignIn = true;
      else
        GameState.showSecondSignIn = false;
      if (count <= 0)
        GameState.showSecondSignIn = false;
    }
    else
    {
      // The main sign-in shows when the text is non-empty and the count is above zero; for example
      // count 3 with text shows it.
      GameState.signInCount = count;
      GameState.signInText = text;
      if (!"".equals(text))
        GameState.showSignIn = true;
      else
        GameState.showSignIn = false;
      if (count <= 0)
        GameState.showSignIn = false;
    }
  }
}
