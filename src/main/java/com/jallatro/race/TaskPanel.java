/*
 * Draws the TaskManager task list, scrolls it with vertical drags and lets the player claim
 * rewards. draw paints each row by task state, and drawProgress then writes titles and progress
 * text at the same scrollY-based positions. onHover marks the claim button under the finger in
 * claimed. onClick on a state-2 row posts claimTask for 1200 ms later, and until then draw shrinks
 * that row's claim image by pulseSize.
 */
package com.jallatro.race;

import com.game.net.model.RewardItem;
import com.game.net.data.task.TaskEntry;
import com.game.manager.TaskManager;
import com.jallatro.log.Logger2;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.TextRenderer;

import javax.microedition.khronos.opengles.GL10;

// 任务面板：绘制任务列表与进度，处理列表滚动、按钮悬停和领奖点击。
public final class TaskPanel extends GameState {
  /**
   * Hover flag per task index. It is not allocated here, so it must hold at least as many entries
   * as there are tasks before draw, onHover or onClick run.
   */
  public static boolean[] claimed;

  public static int originX = 63;
  public static int originY = 84;

  public static boolean paused = false;
  public static int selected = 0;
  public static int rowPos = 65;
  public static int emitX = 0;
  public static boolean defenseDown = false;

  public static boolean touchActive = false;
  /**
   * Computed once at class load from originX, giving 83; row x and the claim hit box start here.
   */
  public static int listX = originX + 20;
  /**
   * Y of row 0, starting at 132; scroll lowers it to reveal later rows and clamps it back to at
   * most 132.
   */
  public static int scrollY = originY + 48;

  public static Runnable claimTask = new ClaimTask();

  static void draw() {
    ImageDraw.drawImage(frameBuffer, "bg_lite", 0, 0, 800, 480, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "car_renwu_bg_kuang", originX, originY + 40, 674, 340, 255, false, null);

    if (TaskManager.getInstance().getTasks().size() != 0) {
      for (int index = 0; index < TaskManager.getInstance().getTasks().size(); ++index) {
        int x = listX;
        // Rows are 65 px apart, e.g. row 2 with scrollY at 132 sits at y 262.
        int y = index * 65 + scrollY;
        // Only the first reward is shown; type 3 and type 4 get different icons and any other type
        // gets none.
        int rewardType = ((RewardItem)((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getDefinition().getRewards().get(0)).getType();
        int rewardAmount = ((RewardItem)((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getDefinition().getRewards().get(0)).getAmount();
        int progress = ((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getProgress();
        int target = ((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getDefinition().getTarget();
        int period = ((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getDefinition().getPeriod();
        // State 1 shows the pressed frame and the car_renwu_lingqu image at its natural size, with
        // no button.
        if (((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getState() == 1) {
          ImageDraw.drawImage(frameBuffer, "car_renwu_kuang_press", x, y, 637, 64, 255, false, null);
          if (rewardType == 3) {
            ImageDraw.drawImage(frameBuffer, "car_renwu_jinbi", x + 335, y + 12, 0, 0, 255, false, null);
          } else if (rewardType == 4) {
            ImageDraw.drawImage(frameBuffer, "car_renwu_zuanshi", x + 330, y + 12, 0, 0, 255, false, null);
          }

          ImageDraw.drawImage(frameBuffer, "car_shengli_shuzi_chenghao", x + 378, y + 30, 0, 0, 255, false, null);
          ImageDraw.drawText(frameBuffer, rewardAmount + "", x + 392, y + 26, "car_shengli_shuzi_", 15);
          ImageDraw.drawImage(frameBuffer, "car_renwu_lingqu", x + 505, y - 3, 0, 0, 255, false, null);
        } else if (((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getState() == 0) {
          ImageDraw.drawImage(frameBuffer, "car_renwu_kuang_normal", x, y, 637, 64, 255, false, null);
          if (rewardType == 3) {
            ImageDraw.drawImage(frameBuffer, "car_renwu_jinbi", x + 335, y + 12, 0, 0, 255, false, null);
          } else if (rewardType == 4) {
            ImageDraw.drawImage(frameBuffer, "car_renwu_zuanshi", x + 330, y + 12, 0, 0, 255, false, null);
          }

          ImageDraw.drawImage(frameBuffer, "car_shengli_shuzi_chenghao", x + 378, y + 30, 0, 0, 255, false, null);
          ImageDraw.drawText(frameBuffer, rewardAmount + "", x + 392, y + 26, "car_shengli_shuzi_", 15);
          ImageDraw.drawImage(frameBuffer, "car_renwu_tiao1", x + 476, y + 23, 143, 16, 255, false, null);
          if (((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getDefinition().getType() != 16) {
            // Fill width scales progress against the 143 px bar, e.g. 3 of 4 gives 107 px; type 16
            // tasks show only the empty bar.
            ImageDraw.drawImage(frameBuffer, "car_renwu_tiao2", x + 476, y + 23, progress * 143 / target, 16, 255, false, null);
          }
        } else if (((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getState() == 2) {
          ImageDraw.drawImage(frameBuffer, "car_renwu_kuang_press", x, y, 637, 64, 255, false, null);
          if (rewardType == 3) {
            ImageDraw.drawImage(frameBuffer, "car_renwu_jinbi", x + 335, y + 12, 0, 0, 255, false, null);
          } else if (rewardType == 4) {
            ImageDraw.drawImage(frameBuffer, "car_renwu_zuanshi", x + 330, y + 12, 0, 0, 255, false, null);
          }

          ImageDraw.drawImage(frameBuffer, "car_shengli_shuzi_chenghao", x + 378, y + 30, 0, 0, 255, false, null);
          ImageDraw.drawText(frameBuffer, rewardAmount + "", x + 392, y + 26, "car_shengli_shuzi_", 15);
          // Only the row whose claim is pending gets the animation, and only while rewardReady
          // stays false.
          if (givingMoney && index == givingIndex && !com.jallatro.tools.GameState.rewardReady) {
            // 领奖图标从放大状态逐帧缩回
            if (pulseSize > 0) {
              pulseSize -= 2;
            }

            // The image grows by pulseSize and shifts left and up by half of it to stay centred.
            // At 30 it is 105 by 95 at x + 490, y - 18, and it reaches base size after 15 frames.
            ImageDraw.drawImage(frameBuffer, "car_renwu_lingqu", x + 505 - pulseSize / 2, y - 3 - pulseSize / 2, claimW + pulseSize, claimH + pulseSize, 255, false, null);
          } else if (GameScene.isChallengeMode()) {
            if (claimed[index]) {
              ImageDraw.drawImageScaled(frameBuffer, "car_zhujiemian_jieri_renwu_button_lingjiang", x + 485, y + 5, 0, 0, 255, false, null, 0.9F);
            } else {
              ImageDraw.drawImage(frameBuffer, "car_zhujiemian_jieri_renwu_button_lingjiang", x + 485, y + 5, 0, 0, 255, false, null);
            }
          } else if (claimed[index]) {
            ImageDraw.drawImageScaled(frameBuffer, "car_renwu_button_lingjiang", x + 485, y + 5, 0, 0, 255, false, null, 0.9F);
          } else {
            ImageDraw.drawImage(frameBuffer, "car_renwu_button_lingjiang", x + 485, y + 5, 0, 0, 255, false, null);
          }
        } else if (((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getState() == 3) {
          ImageDraw.drawImage(frameBuffer, "car_renwu_kuang_press", x, y, 637, 64, 255, false, null);
          if (rewardType == 3) {
            ImageDraw.drawImage(frameBuffer, "car_renwu_jinbi", x + 335, y + 12, 0, 0, 255, false, null);
          } else if (rewardType == 4) {
            ImageDraw.drawImage(frameBuffer, "car_renwu_zuanshi", x + 330, y + 12, 0, 0, 255, false, null);
          }

          ImageDraw.drawImage(frameBuffer, "car_shengli_shuzi_chenghao", x + 378, y + 30, 0, 0, 255, false, null);
          ImageDraw.drawText(frameBuffer, rewardAmount + "", x + 392, y + 26, "car_shengli_shuzi_", 15);
          ImageDraw.drawImage(frameBuffer, "car_renwu_lingqu", x + 505, y - 3, claimW, claimH, 255, false, null);
        }

        if (period == 1) {
          ImageDraw.drawImage(frameBuffer, "car_renwu_richang", x + 1, y + 1, 0, 0, 255, false, null);
        }
      }
    }

    // The masks are drawn after the rows, so they paint over rows scrolled under the top bar or
    // past the bottom edge.
    if (GameScene.isChallengeMode()) {
      ImageDraw.drawImage(frameBuffer, "car_zhujiemian_jieri_renwu_bg_zhezhao_top", 0, 0, 800, 128, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "car_renwu_bg_zhezhao_top", 0, 0, 800, 128, 255, false, null);
    }

    ImageDraw.drawImage(frameBuffer, "car_renwu_ziti_01", originX - 30, originY - 20, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "car_renwu_ziti_tishi", originX + 228, originY + 5, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "car_renwu_bg_zhezhao_down", 72, 447, 654, 34, 255, false, null);
    StageSelectScreen.drawTopBar();
  }

  /**
   * Applies only inside the list area; the move since lastTouchY shifts the list one to one.
   */
  static void scroll(float touchX, float touchY) {
    if (touchX > 64.0F && touchY > 127.0F && touchX < 738.0F && touchY < 464.0F) {
      float deltaY = touchY - lastTouchY;
      // lastTouchY updates on every move, so drifts of 1 px or less are dropped rather than
      // accumulated.
      lastTouchY = touchY;
      if (deltaY > 1.0F || deltaY < -1.0F) {
        scrollY = (int)((float)scrollY + deltaY);
      }

      // Clamps between 132 and 132 - max(0, n - 5) * 65 so the last row stays reachable with five
      // rows in view, e.g. 8 tasks gives a floor of -63.
      if (scrollY >= originY + 48) {
        scrollY = originY + 48;
      } else if (scrollY <= originY + 48 - Math.max(0, TaskManager.getInstance().getTasks().size() - 5) * 65) {
        scrollY = originY + 48 - Math.max(0, TaskManager.getInstance().getTasks().size() - 5) * 65;
      }
    }

  }

  /**
   * Uses the same row formula as draw; a title is drawn only while its baseline lies between 132
   * and 430.
   */
  static void drawProgress(GL10 gl) {
    if (TaskManager.getInstance().getTasks().size() != 0) {
      for (int index = 0; index < TaskManager.getInstance().getTasks().size(); ++index) {
        if (scrollY + index * 65 + 23 >= originY + 48 && scrollY + index * 65 + 23 <= 430) {
          TextRenderer.drawTextGL(gl, ((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getDefinition().getTitle(), listX + 18, scrollY + index * 65 + 23, 22, 8);
        }

        int progress = ((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getProgress();
        int target = ((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getDefinition().getTarget();
        if (((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getState() == 0 && ((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getDefinition().getType() != 16) {
          // rateText is one shared field, overwritten for each row in state 0 that is not type 16.
          rateText = progress + "/" + target;
          if (scrollY + index * 65 + 23 >= originY + 48 && scrollY + index * 65 + 23 <= 420) {
            // Shifts left 5 px per character to roughly right-align, e.g. "3/10" starts at 83 +
            // 550 - 20 = 613. The cutoff here is 420, not 430.
            TextRenderer.drawTextGL(gl, rateText, listX + 550 - rateText.length() * 5, scrollY + index * 65 + 40, 18, -1);
          }
        }
      }
    }

  }

  static void onHover(float touchX, float touchY) {
    // The back button hit box is 75 by 45 from backBtnX, backBtnY; backPressed follows the finger
    // in and out.
    if (touchX > (float)StageSelectScreen.backBtnX && touchY > (float)StageSelectScreen.backBtnY && touchX < (float)(StageSelectScreen.backBtnX + 75) && touchY < (float)(StageSelectScreen.backBtnY + 45)) {
      StageSelectScreen.backPressed = true;
    } else {
      StageSelectScreen.backPressed = false;
    }

    // Hover marking runs only inside the list, with rewardReady set and at least one task.
    if (touchX > 64.0F && touchY > 127.0F && touchX < 738.0F && touchY < 464.0F && com.jallatro.tools.GameState.rewardReady && TaskManager.getInstance().getTasks().size() != 0) {
      for (int index = 0; index < TaskManager.getInstance().getTasks().size(); ++index) {
        // Rows below their target are skipped, so their claimed entry keeps its last value.
        if (((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getProgress() >= ((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getDefinition().getTarget()) {
          // The claim button hit box spans 100 by 50 from listX + 485, i.e. x 568 to 668, starting
          // at the row's top.
          if (touchX > (float)(listX + 485) && touchY > (float)(scrollY + index * 65) && touchX < (float)(listX + 485 + 100) && touchY < (float)(scrollY + index * 65 + 50)) {
            claimed[index] = true;
          } else {
            claimed[index] = false;
          }
        }
      }
    }

  }

  static void onClick(float touchX, float touchY) {
    if (touchX > (float)StageSelectScreen.backBtnX && touchY > (float)StageSelectScreen.backBtnY && touchX < (float)(StageSelectScreen.backBtnX + 75) && touchY < (float)(StageSelectScreen.backBtnY + 45)) {
      // A tap over the back button switches to state 6, yet the list check below still runs.
      setState(6);
    }

    StageSelectScreen.backPressed = false;
    if (touchX > 64.0F && touchY > 127.0F && touchX < 738.0F && touchY < 464.0F && com.jallatro.tools.GameState.rewardReady && TaskManager.getInstance().getTasks().size() != 0) {
      for (int index = 0; index < TaskManager.getInstance().getTasks().size(); ++index) {
        if (((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getProgress() >= ((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getDefinition().getTarget()) {
          if (touchX > (float)(listX + 485) && touchY > (float)(scrollY + index * 65) && touchX < (float)(listX + 485 + 100) && touchY < (float)(scrollY + index * 65 + 50)) {
            // Only state 2 rows start a claim; taps on finished rows in other states just clear
            // the highlight.
            if (((TaskEntry)TaskManager.getInstance().getTasks().get(index)).getState() == 2) {
              Logger2.logEvent("givemoney", "givemoney");
              // canGive and rewardReady both go false here, blocking further claims and hover
              // marking until ClaimTask sets canGive back and rewardReady is set again.
              if (canGive) {
                pulseSize = 30;
                canGive = false;
                givingMoney = true;
                givingIndex = index;
                com.jallatro.tools.GameState.rewardReady = false;
                // 动画播放后再提交领奖
                handler.postDelayed(claimTask, 1200L);
              }
            }

            claimed[index] = false;
          } else {
            claimed[index] = false;
          }
        }
      }
    }

  }

  static String rateText = null;
  /**
   * Base size of the claim image; the pulse adds pulseSize to both dimensions.
   */
  static int claimW = 75;
  static int claimH = 65;
  /**
   * Drops by 2 per drawn frame while a claim is pending and stops at 0.
   */
  static int pulseSize = 30;
  static boolean givingMoney = false;
  /**
   * Read by ClaimTask after the delay to pick which task to claim.
   */
  static int givingIndex = 0;
  static boolean canGive = true;

  protected TaskPanel() {
    super(null, null);
  }
}
