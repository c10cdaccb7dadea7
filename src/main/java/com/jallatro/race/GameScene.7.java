package com.jallatro.race;

import android.content.Context;
import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.app.AppInfo;
import com.jallatro.car3d4.EventIds;
import com.jallatro.car3d4.SceneConfig;
import com.jallatro.log.Logger2;
import com.jallatro.model.Fighter;
import com.jallatro.tools.GameState;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.SceneTools;

import javax.microedition.khronos.opengles.GL10;

/**
 * Race scene that holds the shared race state in statics and renders the HUD, minimap and tutorial
 * overlays.
 */
public class GameScene extends PlayTimerBase
{
  public static Fighter playerCar;
  public static Fighter[] aiCars;
  public static SceneConfig mapData;
  public static Context appContext;
  public static FrameBuffer frameBuffer;
  static float farDistanceCount;
  public static Object3D carModel;
  public static int gameMode2;
  static int cullDistance;
  public static int shakeOffset = 0;
  public static int scrollStep = 30;
  static int itemBtnX;
  static int itemBtnY;
  static int missileIconX;
  static int hudOffsetA;
  static int buttonBaseY;
  static int hudOffsetC;
  static int effectBaseX;
  static int effectBaseY;
  static int effectX;
  static int effectY;
  static int baseDelay;
  static int lightningCountY;
  public static boolean isRetryRace = false;
  public static int gameState = 0;
  int lapCount = 0;

  static int aiCount = 7;

  static int cameraMode = 8;

  static boolean aligned = false;
  static float farBaseline = 0.0F;

  public static int bombCount = 0;

  public static int flashCount = 0;

  public static int chongciCount = 0;

  static Long lastChargeTime = Long.valueOf(0L);

  public static Long bestTime = Long.valueOf(-1);
  static Long endTimeMode2 = Long.valueOf(0L);
  public static Long endTimeMode3 = Long.valueOf(0L);
  public static Long endTimeMode6 = Long.valueOf(0L);

  public static Long bonusTime = Long.valueOf(0L);

  static Long lastTimeStamp = Long.valueOf(0L);
  public static Long dropInterval = Long.valueOf(1000L);

  public static boolean isItemActive = false;

  protected static boolean turboBoost;

  public static int myCarIconOffsetX;
  public static int myCarIconOffsetY;

  public static int dialogOffsetY;
  public static int dialogDirection;

  static boolean dialogPending;

  public static int countdown;

  public static boolean actStarted;

  public static int myCarIconIndex;
  boolean finishPending = false;
  boolean dialogShown = false;
  boolean finishDialog = false;
  boolean hasButtonB = false;
  boolean hasButtonC = false;

  long lightningTimer = 0L;

  long skillTimer = 0L;

  int buttonTypeA = 1;

  int buttonTypeB = 1;

  /**
   * Draws the in-race HUD, but it also changes state: it decrements countdown, steps
   * dialogOffsetY, resets a stray car and runs the tutorial steps. It must therefore be called
   * exactly once per frame.
   */
  private void drawHud(GL10 gl)
  {
    // Runs first, so the speed and lap values read below are the ones after this update.
    playerCar.updateState();
    ImageDraw.drawImage(frameBuffer, "jiasu_back", 2, 4, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "meinv_head_" + GameNetManager.getInstance().getPlayer().getAvatarIndex(), 23, 35, 90, 90, 255, false, null);
    for (int i = 0; i < 10; i++) {
      // Speed bar. Segment i lights when speed >= speedLimit * timeScale * i / 10, so segment 0 is
      // lit at any non-negative speed. With limit 100, timeScale 1 and speed 45, segments 0 to 4
      // are lit.
      if (playerCar.getSpeed() >= playerCar.getSpeedLimit() * GameState.timeScale / 10.0F * i) {
        ImageDraw.drawImage(frameBuffer, "jiasu_" + i, 2, 4, 0, 0, 255, false, null);
      }
    }

    if (isRetryRace) {
      ImageDraw.drawImage(frameBuffer, "shijia", 515, 10, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "my_car_iconpre_" + myCarIconIndex, myCarIconOffsetX + 520, myCarIconOffsetY + 5, 0, 0, 255, false, null);
    }

    ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", itemBtnX, itemBtnY, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "jineng_daodan", missileIconX, hudOffsetA, 0, 0, 255, false, null);
    ImageDraw.drawText(frameBuffer, bombCount + "", buttonBaseY, hudOffsetC, "game_quan_num", 12);

    ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", effectBaseX, effectBaseY, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "jineng_shandian", effectX, effectY, 0, 0, 255, false, null);
    ImageDraw.drawText(frameBuffer, flashCount + "", baseDelay, lightningCountY, "game_quan_num", 12);

    ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", itemBtnX, itemBtnY, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "jineng_daodan", missileIconX, hudOffsetA, 0, 0, 255, false, null);
    ImageDraw.drawText(frameBuffer, bombCount + "", buttonBaseY, hudOffsetC, "game_quan_num", 12);

    ImageDraw.drawImage(frameBuffer, "sudu_text_back", 114, 84, 0, 0, 255, false, null);
    if ((gameMode2 == 2) || (gameMode2 == 3) || (gameMode2 == 6)) {
      // Despite its name, this holds the time left, computed as an end time minus the current
      // stamp. Mode 6 measures against elapsedMillis, while modes 2 and 3 use lastTimeStamp.
      Long elapsedTime = Long.valueOf(0L);
      if (gameMode2 == 2)
        elapsedTime = Long.valueOf(endTimeMode2.longValue() - lastTimeStamp.longValue());
      else if (gameMode2 == 3)
        elapsedTime = Long.valueOf(endTimeMode3.longValue() - lastTimeStamp.longValue());
      else if (gameMode2 == 6) {
        elapsedTime = Long.valueOf(endTimeMode6.longValue() - elapsedMillis.longValue());
      }
      if (elapsedTime.longValue() > 0L) {
        // Formats the remaining time as minutes:seconds:tenths, treating dropInterval as
        // milliseconds per second. With dropInterval 1000 and 83450 ms left: 83450/1000/60 = 1.39,
        // giving 1; 83.45 % 60 gives 23; 83450/100 = 834 % 10 gives 4. The result is "1:23:4".
        // Seconds are not zero-padded here.
        String timeDisplay = (int)(elapsedTime.longValue() / dropInterval.longValue() / 60.0D) + ":" + (int)((double)elapsedTime.longValue() / dropInterval.longValue()) % 60 + ":" + (int)((double)elapsedTime.longValue() / (dropInterval.longValue() / 10L)) % 10;
        ImageDraw.drawText(frameBuffer, timeDisplay, 139, 94, "game_quan_num", 12);
      }
      else {
        ImageDraw.drawText(frameBuffer, "0:0:0", 139, 94, "game_quan_num", 12);
      }

      // This warning appears only in the last 6 seconds. The digit is whole seconds truncated, so
      // 5999 ms shows 5.
      if ((elapsedTime.longValue() > 0L) && (elapsedTime.longValue() < 6000L)) {
        ImageDraw.drawImage(frameBuffer, "time_tishi", 350, 100, 0, 0, 255, false, null);
        ImageDraw.drawText(frameBuffer, elapsedTime.longValue() / 1000L + "", 522, 108, "djsh_", 12);
      }
      if (gameMode2 == 2) {
        // Mode 2 shows aiCars.length - aiCount, then lapCount.
        ImageDraw.drawText(frameBuffer, aiCars.length - aiCount + "/" + lapCount, 234, 94, "game_quan_num", 12);
      }
      else if ((gameMode2 == 6) && (bestTime.longValue() > elapsedMillis.longValue())) {
        if (System.currentTimeMillis() % 1000L > 500L) {
          ImageDraw.drawImage(frameBuffer, "time_jia", 222, 74, 0, 0, 255, false, null);
          ImageDraw.drawText(frameBuffer, "+" + bonusTime.longValue() / dropInterval.longValue(), 247, 86, "djsh_", 12);
        }
      }
    }
    else {
      // Seconds are padded to two digits, and only the last digit of the tenths counter is shown.
      String secondStr = elapsedSeconds < 10 ? "0" + elapsedSeconds : "" + elapsedSeconds;

      String gameTime = elapsedMinutes + ":" + secondStr + ":" + elapsedTenths % 10;
      ImageDraw.drawText(frameBuffer, gameTime, 131, 91, "game_quan_num", 12);
    }

    ImageDraw.drawImage(frameBuffer, "sudu_text_back", 80, 124, 0, 0, 255, false, null);
    int difficulty = gameMode2;
    if (playerCar.getSpeed() > playerCar.getMaxSpeed()) {
      System.out.println("player.getSpeed()" + playerCar.getSpeed());
    }

    // The getMaxSpeed factors cancel, so the shown value is base * speed / speedLimit, truncated.
    // The base is maxSpeedKmh, or maxSpeedKmh * 1.15 truncated to int with turbo. With 200 and
    // turbo: 200 * 1.149999976 = 229.99 gives 229, and at half of speedLimit the display reads
    // 114.
    int curSpeed = (int)((turboBoost ? (int)(RaceSettings.maxSpeedKmh.doubleValue() * 1.149999976158142D) : (int)(RaceSettings.maxSpeedKmh.doubleValue() * 1.0D)) * (playerCar.getSpeed() / playerCar.getMaxSpeed()) * (playerCar.getMaxSpeed() / playerCar.getSpeedLimit()));

    if (curSpeed <= 0) {
      curSpeed = 0;
    }
    // Zero-pads the speed to three digits. Values of 1000 or more are printed in full.
    String speedStr = curSpeed < 10 ? "00" + curSpeed : curSpeed >= 10 && curSpeed < 100 ? "0" + curSpeed : new StringBuilder().append(curSpeed).append("").toString();

    ImageDraw.drawText(frameBuffer, speedStr, 112, 132, "game_quan_num", 12);
    ImageDraw.drawImage(frameBuffer, "game_km", 152, 132, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "car4_youxinei_ziti_paiming", 142, 9, 0, 0, 255, false, null);
    // cameraMode is used directly as the suffix of the digit image.
    ImageDraw.drawImage(frameBuffer, "game_mc_num" + cameraMode, 150, 41, 0, 0, 255, false, null);

    ImageDraw.drawImage(frameBuffer, "game_quan_num/", 177, 59, 0, 0, 255, false, null);
    // The total shown is aiCount + 1.
    ImageDraw.drawImage(frameBuffer, "game_quan_num" + (aiCount + 1), 192, 59, 0, 0, 255, false, null);

    if (GameState.soundEnabled)
      ImageDraw.drawImage(frameBuffer, "shengyin_kai", 300, 0, 0, 0, 255, false, null);
    else {
      ImageDraw.drawImage(frameBuffer, "shengyin_guan", 300, 0, 0, 0, 255, false, null);
    }

    if (GameState.controlMode == 0) {
      ImageDraw.drawImage(frameBuffer, "caokong_chuping", 405, 0, 0, 0, 255, false, null);

      ImageDraw.drawImage(frameBuffer, "turn_left", 100, 350, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "turn_right", 600, 350, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "caokong_zhongli", 405, 0, 0, 0, 255, false, null);
    }if (cullDistance < 100) {
      ImageDraw.drawImage(frameBuffer, "quanshu", 635, 0, 0, 0, 255, false, null);
      ImageDraw.drawText(frameBuffer, Math.min(playerCar.getLap() + 1, cullDistance) + "/" + cullDistance, 715, 15, "game_quan_num", 16);
    }

    ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", 691, 272, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "jineng_chongci", 705, 278, 0, 0, 255, false, null);
    ImageDraw.drawText(frameBuffer, chongciCount + "", 740, 325, "game_quan_num", 12);

    ImageDraw.drawImage(frameBuffer, "mini_map_" + mapData.getFrameIndex(), mapData.offsetTable[mapData.getFrameIndex()][0], mapData.offsetTable[mapData.getFrameIndex()][1] + 29, mapData.sizeTable[mapData.getFrameIndex()][0], mapData.sizeTable[mapData.getFrameIndex()][1], 255, false, null);

    SimpleVector startPoint = carModel.getTransformedCenter();

    // World-to-minimap mapping: x is mirrored, 40 world units make one pixel, and the frame's
    // bounds plus 65/45 give the origin. The +29 matches the vertical shift applied to the map
    // image itself.
    int startX = mapData.boundsTable[mapData.getFrameIndex()][0] + 65 + (0 - (int)(startPoint.x / 40.0F));
    int startY = mapData.boundsTable[mapData.getFrameIndex()][1] + 45 + (int)(startPoint.z / 40.0F);
    ImageDraw.drawImage(frameBuffer, "start_dot", startX, startY + 29, 0, 0, 255, false, null);

    for (int i = 0; i < aiCars.length; i++) {
      int aiX = mapData.boundsTable[mapData.getFrameIndex()][0] + 65 + (int)(0.0F - ((SimpleVector)aiCars[i].getTrack().getPosition()).x / 40.0F);
      int aiY = mapData.boundsTable[mapData.getFrameIndex()][1] + 45 + (int)((SimpleVector)aiCars[i].getTrack().getPosition()).z / 40;
      ImageDraw.drawImage(frameBuffer, "yellow", aiX, aiY + 29, 0, 0, 255, false, null);
    }
    // The player dot uses a base of 40 instead of 45 on y. Here the position is cast to int before
    // dividing, so the result truncates toward zero.
    int playerX = mapData.boundsTable[mapData.getFrameIndex()][0] + 65 + (0 - (int)((SimpleVector)playerCar.getTrack().getPosition()).x / 40);
    int playerY = mapData.boundsTable[mapData.getFrameIndex()][1] + 40 + (int)((SimpleVector)playerCar.getTrack().getPosition()).z / 40;
    ImageDraw.drawImage(frameBuffer, "red", playerX, playerY + 29, 0, 0, 255, false, null);

    // In states 2 and 3 the banner is drawn for countdown frames, one frame per call, and then the
    // result screen replaces it.
    if ((gameState == 2) || (gameState == 3)) {
      if (countdown > 0) {
        countdown -= 1;
        drawResultBanner();
      }
      else {
        renderResult(gl);
      }

    }

    if (actStarted) {
      drawCarPanel();
    }

    if ((farDistanceCount > 2.0F) && (farDistanceCount < 5.0F) && 
      System.currentTimeMillis() % 1000L > 500L) {
      ImageDraw.drawImage(frameBuffer, "paofan_tishi", 329, 100, 0, 0, 255, false, null);
    }

    // Once the far counter reaches 5, the car is put back on its track position. It is turned
    // toward the next position and stopped, and the counter returns to farBaseline. The warning
    // above blinks only while the counter is strictly between 2 and 5.
    if (farDistanceCount >= 5.0F) {
      playerCar.clearRotation();
      playerCar.speedFactor = 0.0F;
      playerCar.clearTranslation();
      float yawAngle = SceneTools.angleBetween((SimpleVector)playerCar.getTrack().getNextPosition(), (SimpleVector)playerCar.getTrack().getPosition());

      Logger2.log("roty", "" + yawAngle);
      playerCar.translate((SimpleVector)playerCar.getTrack().getPosition());
      playerCar.rotateY(yawAngle);
      playerCar.yawAngle = yawAngle;

      farDistanceCount = farBaseline;

      playerCar.setMoveSpeed(0.0F);
      aligned = true;
    }

    // This latches once startCounter reaches 0. Only a completed tutorial clears it again.
    if (startCounter == 0) {
      finishPending = true;
    }

    // Tutorial overlay for the levels that introduce a skill
    if ((finishPending) && (elapsedMillis.longValue() > 0L) && (!actStarted)) {
      // Tutorials exist only for taskId 1, 3 and 4, for example chapter 0 level 3 gives 3. Task 1
      // takes dialogShown from hasTrack(taskId). Tasks 3 and 4 take it from hasTrack(taskId - 1).
      // Any other id leaves dialogShown unchanged.
      int taskId = RaceSettings.chapterIndex * 10 + RaceSettings.levelIndex;
      if (taskId == 1) {
        dialogShown = GameManager.getInstance().hasTrack(taskId);
      }
      else if (taskId == 3) {
        dialogShown = GameManager.getInstance().hasTrack(taskId - 1);
      }
      else if (taskId == 4) {
        dialogShown = GameManager.getInstance().hasTrack(taskId - 1);
      }

      if ((!dialogShown) && ((taskId == 1) || (taskId == 3) || (taskId == 4))) {
        dialogPending = true;

        if (taskId == 1) {
          // State 5 holds while a tutorial overlay is up. Every dismissal path below sets it back
          // to 1.
          gameState = 5;
          ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
          ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
          // Blinks using wall-clock time: visible for roughly the second half of every second.
          if (System.currentTimeMillis() % 1000L > 500L) {
            ImageDraw.drawImage(frameBuffer, "jineng_chongci", 705, 278, 0, 0, 255, false, null);
          }

          // The hand frame cycles through 0, 1 and 2, changing every 200 ms of wall-clock time.
          ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, 717, 297 + dialogOffsetY, 0, 0, 255, false, null);

          finishDialog = true;
        }
        else if (taskId == 3) {
          // Task 3 advances buttonTypeA through 1, 2, 3, 4 and then 0. Each dismissal records
          // skillTimer, and the next overlay waits 2000 ms, or 3000 ms before the final step.
          if (buttonTypeA == 1) {
            gameState = 5;
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
            if (System.currentTimeMillis() % 1000L > 500L) {
              ImageDraw.drawImage(frameBuffer, "jineng_daodan", missileIconX, hudOffsetA, 0, 0, 255, false, null);
            }
            ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, itemBtnX + 20, itemBtnY + 20 + dialogOffsetY, 0, 0, 255, false, null);

            hasButtonB = true;
          }
          else if (buttonTypeA == 2) {
            // The timed overlays reset direction 1 to 0 so the dialog slides back in after the
            // wait.
            if (elapsedMillis.longValue() - skillTimer >= 2000L) {
              if (dialogDirection == 1) {
                dialogDirection = 0;
              }
              gameState = 5;
              ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
              ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
              if (System.currentTimeMillis() % 1000L > 500L) {
                ImageDraw.drawImage(frameBuffer, "jineng_daodan", missileIconX, hudOffsetA, 0, 0, 255, false, null);
              }
              ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, itemBtnX + 20, itemBtnY + 20 + dialogOffsetY, 0, 0, 255, false, null);
            }

          }
          else if (buttonTypeA == 3) {
            if (elapsedMillis.longValue() - skillTimer >= 2000L) {
              if (dialogDirection == 1) {
                dialogDirection = 0;
              }
              gameState = 5;
              ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
              ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
              if (System.currentTimeMillis() % 1000L > 500L) {
                ImageDraw.drawImage(frameBuffer, "jineng_chongci", 700, 280 + dialogOffsetY, 0, 0, 255, false, null);
              }
              ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, 717, 297 + dialogOffsetY, 0, 0, 255, false, null);
            }

          }
          else if ((buttonTypeA == 4) && 
            (elapsedMillis.longValue() - skillTimer >= 3000L)) {
            if (dialogDirection == 1) {
              dialogDirection = 0;
            }
            gameState = 5;
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_jixu", 415, 300 + dialogOffsetY, 0, 0, 255, false, null);
          }

        }
        else if (taskId == 4)
        {
          // Task 4 advances buttonTypeB through 1, 2, 3 and then 0, timed from lightningTimer. The
          // waits are 2000 ms, then 3000 ms before the final step.
          if (buttonTypeB == 1) {
            gameState = 5;
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
            if (System.currentTimeMillis() % 1000L > 500L) {
              ImageDraw.drawImage(frameBuffer, "jineng_shandian", effectX, effectY, 0, 0, 255, false, null);
            }
            ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, effectX + 20, effectY + 20 + dialogOffsetY, 0, 0, 255, false, null);

            hasButtonC = true;
          }
          else if (buttonTypeB == 2) {
            if (elapsedMillis.longValue() - lightningTimer >= 2000L) {
              if (dialogDirection == 1) {
                dialogDirection = 0;
              }
              gameState = 5;
              ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
              ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
              if (System.currentTimeMillis() % 1000L > 500L) {
                ImageDraw.drawImage(frameBuffer, "jineng_chongci", 700, 280 + dialogOffsetY, 0, 0, 255, false, null);
              }
              ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, 717, 297 + dialogOffsetY, 0, 0, 255, false, null);

            }

          }
          else if ((buttonTypeB == 3) && 
            (elapsedMillis.longValue() - lightningTimer >= 3000L)) {
            if (dialogDirection == 1) {
              dialogDirection = 0;
            }
            gameState = 5;
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_jixu", 415, 300 + dialogOffsetY, 0, 0, 255, false, null);
          }
        }

        // Slides the dialog. Direction 0 moves it down by scrollStep each frame until it rests at
        // 0. Direction -1 moves it up until -480, one full screen height. With scrollStep 30
        // either trip takes 16 frames. Direction 1 leaves the offset where it is.
        if (dialogDirection == 0) {
          if (dialogOffsetY < 0)
            dialogOffsetY += scrollStep;
          else {
            dialogOffsetY = 0;
          }
        }
        else if (dialogDirection == -1) {
          if (dialogOffsetY > -480) {
            dialogOffsetY -= scrollStep;
          }
          else {
            dialogOffsetY = -480;
            // The step's action runs only once the dialog has fully left the screen. Which action
            // runs depends on the tutorial that raised it: finishDialog for task 1, hasButtonB for
            // task 3, hasButtonC for task 4.
            if (finishDialog) {
              gameState = 1;
              GameManager.getInstance().logEvent(EventIds.clickItem, "" + AppInfo.getChannelId(appContext), "2");

              // The boost is triggered only when its effect is not already visible. chongciCount
              // is decremented only while positive, so it never goes below zero, and sendBuy(2) is
              // sent in both branches.
              if (!playerCar.getBoostEffect().getVisibility())
              {
                if (chongciCount > 0) {
                  chongciCount -= 1;
                  GameManager.getInstance().sendBuy(2);

                  isItemActive = true;
                  playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                } else {
                  GameManager.getInstance().sendBuy(2);

                  isItemActive = true;
                  playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                }
              }

              // Ends task 1 and reports task state 1.
              gameState = 1;
              finishPending = false;
              finishDialog = false;
              dialogPending = false;
              dialogShown = true;
              dialogDirection = 0;
              GameManager.getInstance().setTaskState(1);
            }
            else if (hasButtonB) {
              if (buttonTypeA == 1) {
                gameState = 1;
                // bombCount is decremented only while positive, so it never goes below zero.
                if (bombCount > 0) {
                  bombCount -= 1;
                  GameManager.getInstance().sendBuy(0);
                }

                // Sets the charge time 1000 ms ahead of the current race time.
                lastChargeTime = Long.valueOf(elapsedMillis.longValue() + 1000L);

                // Before skill 8 fires, the bound unit's track position is set to the player's
                // next node position.
                playerCar.getBoundUnit().getTrack().setPosition(playerCar.getTrack().getNode().getNextPosition());
                playerCar.spawnEffect(8, playerCar.getFireIntervalMs());

                gameState = 1;
                buttonTypeA = 2;
                skillTimer = elapsedMillis.longValue();
                dialogDirection = 1;
              }
              else if (buttonTypeA == 2) {
                gameState = 1;
                if (bombCount > 0) {
                  bombCount -= 1;
                  GameManager.getInstance().sendBuy(0);
                }

                lastChargeTime = Long.valueOf(elapsedMillis.longValue() + 1000L);

                playerCar.getBoundUnit().getTrack().setPosition(playerCar.getTrack().getNode().getNextPosition());
                playerCar.spawnEffect(8, playerCar.getFireIntervalMs());

                gameState = 1;
                buttonTypeA = 3;
                skillTimer = elapsedMillis.longValue();
                dialogDirection = 1;
              }
              else if (buttonTypeA == 3) {
                gameState = 1;
                GameManager.getInstance().logEvent(EventIds.clickItem, "" + AppInfo.getChannelId(appContext), "2");

                if (!playerCar.getBoostEffect().getVisibility())
                {
                  if (chongciCount > 0) {
                    chongciCount -= 1;
                    GameManager.getInstance().sendBuy(2);

                    isItemActive = true;
                    playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                  } else {
                    GameManager.getInstance().sendBuy(2);

                    isItemActive = true;
                    playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                  }
                }

                gameState = 1;
                buttonTypeA = 4;
                skillTimer = elapsedMillis.longValue();
                dialogDirection = 1;
              } else if (buttonTypeA == 4) {
                // Ends task 3: buttonTypeA becomes 0, so none of the task 3 steps match
                // afterwards, and task state 2 is reported.
                gameState = 1;
                buttonTypeA = 0;
                skillTimer = 0L;
                dialogPending = false;
                dialogShown = false;
                finishPending = false;
                hasButtonB = false;
                dialogPending = false;
                dialogShown = true;
                dialogDirection = 1;

                GameManager.getInstance().setTaskState(2);
              }
            } else if (hasButtonC) {
              if (buttonTypeB == 1) {
                gameState = 1;

                if (flashCount > 0) {
                  flashCount -= 1;
                  GameManager.getInstance().sendBuy(1);
                }

                advanceStage();
                gameState = 1;

                buttonTypeB = 2;
                lightningTimer = elapsedMillis.longValue();
                dialogDirection = 1;
              }
              else if (buttonTypeB == 2) {
                gameState = 1;
                GameManager.getInstance().logEvent(EventIds.clickItem, "" + AppInfo.getChannelId(appContext), "2");

                if (!playerCar.getBoostEffect().getVisibility())
                {
                  if (chongciCount > 0) {
                    chongciCount -= 1;
                    GameManager.getInstance().sendBuy(2);

                    isItemActive = true;
                    playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                  } else {
                    GameManager.getInstance().sendBuy(2);

                    isItemActive = true;
                    playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                  }
                }

                gameState = 1;

                buttonTypeB = 3;
                lightningTimer = elapsedMillis.longValue();
                dialogDirection = 1;
              }
              else if (buttonTypeB == 3) {
                gameState = 1;

                // Ends task 4 the same way, reporting task state 3.
                buttonTypeB = 0;
                lightningTimer = 0L;
                hasButtonC = false;
                dialogPending = false;
                finishPending = false;
                dialogShown = true;

                GameManager.getInstance().setTaskState(3);
                dialogDirection = 1;
              }
            }
          }
        }
      }
    }
  }

  static {
    // The HUD button layout derives from two base points. From (56, 240): the missile icon is at
    // (68, 246) and its count at (101, 285). From (10, 350): the lightning icon is at (28, 358)
    // and its count at (55, 395).
    itemBtnX = 56;
    itemBtnY = 240;

    missileIconX = itemBtnX + 12;
    hudOffsetA = itemBtnY + 6;

    buttonBaseY = itemBtnX + 45;
    hudOffsetC = itemBtnY + 45;

    effectBaseX = 10;
    effectBaseY = 350;

    effectX = effectBaseX + 18;
    effectY = effectBaseY + 8;

    baseDelay = effectBaseX + 45;
    lightningCountY = effectBaseY + 45;
  }
}
