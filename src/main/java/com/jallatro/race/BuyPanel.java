/*
 * Draws a purchase overlay and handles its two touch targets: the animated buy button starts a
 * tier-6 payment, and the close button clears the dialog flags exactly as drawMiniMap does.
 * isAvailable reads the shared debugMode flag, and updateFrame clears it.
 */
package com.jallatro.race;

import com.jallatro.payment.PayManager;
import com.jallatro.payment.ProductTable;
import com.jallatro.tools.ImageDraw;
import com.jallatro.ui.PartyDialog;

import javax.microedition.khronos.opengles.GL10;

// 购买面板：绘制购买按钮与关闭按钮，并处理对应点击。
public final class BuyPanel extends GameScene {
  static int originX = 25;
  static int originY = 20;
  static int buyX = 315;
  static int buyY = 365;
  static int closeX = 715;
  static int closeY = 80;

  /**
   * The buy hit box is 200 by 90 from (buyX, buyY) and the close hit box is 29 by 29 from (closeX,
   * closeY). Edges count as hits, and a touch outside both does nothing.
   */
  public static void isClearOfButtons(float touchX, float touchY) {
    if (touchX >= (float)buyX && touchX <= (float)(buyX + 200) && touchY >= (float)buyY && touchY <= (float)(buyY + 90)) {
      PartyDialog.setChoice(PartyDialog.maxValue);
      if (PayManager.instance == null) {
        PayManager.instance = new PayManager();
      }

      PayManager.instance.payTier("", 6, ProductTable.productKeys[6]);
    } else if (touchX >= (float)closeX && touchX <= (float)(closeX + 29) && touchY >= (float)closeY && touchY <= (float)(closeY + 29)) {
      initialized = false;
      isDialogShown = false;
      inputLockedB = false;
      // inputLockedA is set only on the call that flips debugMode from false to true.
      if (!com.jallatro.tools.GameState.debugMode) {
        inputLockedA = true;
        com.jallatro.tools.GameState.debugMode = true;
      }
    }

  }

  public static void drawHud(GL10 gl) {
    ImageDraw.drawImage(frameBuffer, "car_yousheng_diban", originX, originY, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "car_yousheng_xiangou", originX + 650, originY + 160, 0, 0, 255, false, null);
    // The frame suffix advances every 200 ms and wraps at 5, e.g. 1,234,567 ms gives 6172 % 5 = 2.
    ImageDraw.drawImage(frameBuffer, "car_yousheng_goumai" + System.currentTimeMillis() / 200L % 5L, buyX, buyY, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "car_yousheng_x", closeX, closeY, 0, 0, 255, false, null);
  }

  public static void drawMiniMap() {
    initialized = false;
    isDialogShown = false;
    inputLockedB = false;
    if (!com.jallatro.tools.GameState.debugMode) {
      inputLockedA = true;
      com.jallatro.tools.GameState.debugMode = true;
    }

  }

  public static boolean isAvailable() {
    return com.jallatro.tools.GameState.debugMode && GameState.canEnterGame();
  }

  protected BuyPanel() {
    super(null, null);
  }

  static void updateFrame() {
    com.jallatro.tools.GameState.debugMode = false;
  }
}
