/*
 * Runs the per-frame HUD, combo and end-of-race rules for a timed mode in which the player must
 * reach hit counts held in winThresholds before the clock runs out. drawHud does the frame's work:
 * it decays the combo, draws speed, timer and skill buttons, puts lagging AI cars back on the
 * track, resets a stray player car, steps the tutorial dialog and picks the end state. applyAim
 * and setHitCount feed hits in from outside, and isClearOfButtons turns taps into dialog
 * dismissals or a paid revive. All of this shares static fields, so updateFrame must run before
 * each race to reset the per-race flags. drawHints adds the dialog text once drawHud has slid the
 * dialog fully into view.
 */
package com.jallatro.race;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.threed.jpct.Interact2D;
import com.threed.jpct.SimpleVector;
import com.jallatro.app.AppInfo;
import com.jallatro.car3d4.EventIds;
import com.jallatro.log.Logger2;
import com.jallatro.payment.PayManager;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.SceneTools;
import com.jallatro.tools.TextRenderer;

import javax.microedition.khronos.opengles.GL10;

/**
 * All state lives in static fields, and no shown method touches instance state; the constructor
 * only passes nulls to GameScene.
 */
public final class GameScreen extends GameScene {
   /**
    * Hit total last reported through setHitCount, compared with winThresholds to pick stars and
    * the end state.
    */
   static int hitCount = 0;
   /**
    * Hits in the current chain, added in applyAim and cleared once elapsedMillis passes
    * comboUntil; it selects the banner bracket in comboIndex.
    */
   static int comboHits = 0;
   /**
    * Kept in 0..10 by clamping; each level adds 3% to the player's max speed and 14 px to the
    * gauge.
    */
   static int comboLevel = 0;
   /**
    * Time after which the hit chain in comboHits expires.
    */
   static Long comboUntil = 0L;
   /**
    * Time at which comboLevel next drops by one step.
    */
   static Long comboDecayTime = 0L;
   /**
    * While true in gameState 2 the revive panel is drawn and gets the taps; it goes false once the
    * closed panel has slid out.
    */
   static boolean gameActive = true;
   static boolean finished2 = false;
   /**
    * Top-left HUD anchor, reset to 2,4 every frame before drawing.
    */
   static int baseX = 2;
   static int baseY2 = 4;
   /**
    * Last formatted remaining time, kept so the intro page can redraw it over its dark background.
    */
   static String timeText = "";
   /**
    * Sprint button position; the sprint-page tap box 700..770, 280..340 in isClearOfButtons
    * matches these values.
    */
   static int skillX = 700;
   static int skillY = 280;
   /**
    * Combo gauge anchor read by updateCarPositions.
    */
   static int gaugeX = 260;
   static int gaugeY = 380;
   static int bonusOffset = 0;
   /**
    * Gauge bar width in pixels, computed each frame from comboLevel and comboDecayTime.
    */
   static int speedLineWidth = 0;
   /**
    * Suffix of the combo banner image, chosen at random within a bracket in applyAim.
    */
   static int comboIndex = 0;
   /**
    * Lets the intro page open only once per race; updateFrame sets it and drawHud clears it.
    */
   static boolean running;
   /**
    * Chooses between the two revive button images and is set false by a paid revive.
    */
   private static boolean reviveAgainUsed = false;
   /**
    * Set by a paid revive, after which reaching winThresholds[2] ends the race at once instead of
    * waiting for time out.
    */
   static boolean targetReached = false;
   /**
    * Turns the tutorial pages on; read from GameManager.hasItem(3) per race and cleared after the
    * item page is dismissed.
    */
   static boolean levelStarted = false;
   /**
    * -1 until the sprint page is dismissed, then that moment plus 3000 ms, when the item page
    * opens.
    */
   static Long endTime = -1L;
   /**
    * Current tutorial page; -1 once a page is dismissed.
    */
   static int phase = 0;
   // tutorial dialog pages
   public static int introPhase = 1;
   public static int comboPhase = 2;
   public static int skillPhase = 3;
   public static int itemPhase = 4;
   public static int phaseExtra = 5;
   // vertical offset and slide state of the revive panel
   public static int panelY3 = -480;
   /**
    * 0 slides the revive panel in, -1 slides it out after the close box is tapped.
    */
   public static int panelState = 0;
   // the countdown second last announced with the time-out sound; -1 before the first
   static int lastCountdownSecond = -1;
   // sprints started from the tutorial's sprint page
   static int sprintUseCount = 0;

   /**
    * Resets the per-race flags; the hit count and combo fields are left as they are.
    */
   public static void updateFrame() {
      gameActive = true;
      targetReached = false;
      GameManager.getInstance();
      levelStarted = GameManager.hasItem(3);
      endTime = -1L;
      running = true;
      finished2 = false;
   }

   /**
    * Only supplies GameScene with null arguments; callers use the static members.
    */
   protected GameScreen() {
      super(null, null);
   }

   public static void onTouchMove(float x, float y) {
   }

   /**
    * Clears both touch flags, then routes the tap in 800x480 layout coordinates: to the revive
    * panel in gameState 2, otherwise to the open tutorial page.
    */
   public static void isClearOfButtons(float x, float y) {
      isTouchHandled = false;
      isTouchDown = false;
      if (gameActive && GameScene.gameState == 2) {
         Logger2.log("touch", "f2:--" + x + ">=" + buttonX + "&&<=" + (buttonX + 140) + "f3>=" + y + "--" + buttonY + dialogHeight + "185&&<=" + (buttonY + dialogHeight + 185 + 50));
         if (x >= (float)buttonX && x <= (float)(buttonX + 140) && y >= (float)(buttonY + dialogHeight + 185) && y <= (float)(buttonY + dialogHeight + 185 + 50)) {
         }

         // The close box only starts the slide-out; drawHud clears gameActive when the panel
         // reaches -480.
         if (x >= 620.0F && x <= 652.0F && y >= 108.0F && y <= 140.0F) {
            panelState = -1;
         } else if (x >= (float)buttonX && x <= (float)(buttonX + 140) && y >= 345.0F && y <= 395.0F) {
            // A revive costs 200 diamonds, resumes play and adds bonusTime of 30 * dropInterval to
            // the deadline; bestTime five seconds ahead makes the "+N" tip flash.
            if (GameState.canAfford(200)) {
               GameManager.getInstance();
               GameManager.addDiamonds(-200);
               GameScene.gameState = 1;
               GameScene.updatePlayTime();
               targetReached = true;
               bonusTime = 30L * dropInterval;
               endTimeMode3 = GameScene.elapsedMillis + bonusTime;
               GameScene.bestTime = GameScene.elapsedMillis + 5000L;
               reviveAgainUsed = false;
            } else {
               // Without 200 diamonds a charge of 200 is started, creating the PayManager lazily.
               if (PayManager.instance == null) {
                  PayManager.instance = new PayManager();
               }

               PayManager.instance.startCharge(200);
            }
         }
      } else {
         // On the sprint page only a tap on the sprint button dismisses it, and only once the
         // timer has started; other pages use the area 410..600, 280..360.
         boolean overButton = x >= 410.0F && x <= 600.0F && y >= 280.0F && y <= 360.0F;
         if (GameScene.gameState == 5 && levelStarted) {
            if (phase == skillPhase) {
               if (x >= 700.0F && x <= 770.0F && y >= 280.0F && y <= 340.0F && GameScene.elapsedMillis > 0L) {
                  // Direction -1 makes drawHud slide the dialog out and then act on the page.
                  dialogDirection = -1;
               }
            } else if (overButton) {
               dialogDirection = -1;
            }
         }
      }
   }

   /**
    * Empties the hit chain; typeId is not used.
    */
   public static void clearHits(int typeId) {
      comboHits = 0;
   }

   /**
    * Registers a hit: the chain either restarts or grows by typeId, comboLevel rises one step, the
    * expiry and decay times are pushed forward and the car's max speed is rescaled.
    */
   public static void applyAim(int typeId, boolean longWindow) {
      byte extra = 0;
      // An expired chain restarts at 0 and the current hit's typeId is not added to it.
      if (comboHits > 0 && GameScene.elapsedMillis > comboUntil) {
         comboHits = extra;
      } else {
         comboHits += typeId;
      }

      int comboint = comboLevel + 1;
      if (comboint > 10) {
         comboint = 10;
      }

      if (comboint < 0) {
         comboint = 0;
      }

      comboLevel = comboint;
      // A long window expires the chain after 4000 ms and puts decay about 200000000 ms ahead, so
      // the level holds; otherwise both come 3000 ms later.
      if (longWindow) {
         comboUntil = GameScene.elapsedMillis + 4000L;
         comboDecayTime = GameScene.elapsedMillis + 200000000L;
      } else {
         comboUntil = GameScene.elapsedMillis + 3000L;
         comboDecayTime = GameScene.elapsedMillis + 3000L;
      }

      int addIndex = comboHits;
      // The banner comes from randomInt(0, 2) for up to 2 chained hits, randomInt(3, 5) for 3..14
      // and randomInt(6, 8) above 14.
      if (comboHits <= 2) {
         addIndex = SceneTools.randomInt(0, 2);
      } else if (comboHits > 2 && comboHits <= 14) {
         addIndex = SceneTools.randomInt(3, 5);
      } else if (comboHits > 14) {
         addIndex = SceneTools.randomInt(6, 8);
      }

      comboIndex = addIndex;
      // Max speed is base scale times 1 + 0.03 * level, so level 4 gives 1.12 times; the display
      // scale follows it, which keeps the speed bars proportional.
      playerCar.setMaxSpeed(playerCar.getBaseScale() * (1.0F + 0.03F * (float)comboLevel));
      playerCar.setDisplayScale(playerCar.getMaxSpeed());
   }

   public static void setComboUntil(Long endTime) {
      comboUntil = endTime;
   }

   /**
    * Per-frame HUD pass; besides drawing it moves the dialogs, changes gameState and resets the
    * player car, so it must run every frame while racing.
    */
   public static void drawHud(GL10 gl) {
      int retint;
      // Slides the closed revive panel up by scrollStep each frame, then hides it and resets it
      // for the next time.
      if (panelState == -1) {
         if (panelY3 > -480) {
            panelY3 -= scrollStep;
         } else {
            gameActive = false;
            panelY3 = -480;
            panelState = 0;
         }
      }

      // Each decay drops one level and schedules the next 2000 ms later, so level 10 after a short
      // window reaches 0 21000 ms after the last hit (3000 + 9 * 2000).
      if (comboDecayTime < GameScene.elapsedMillis && comboLevel > 0) {
         comboDecayTime = GameScene.elapsedMillis + 2000L;
         retint = comboLevel - 1;
         if (retint > 10) {
            retint = 10;
         }

         if (retint < 0) {
            retint = 0;
         }

         comboLevel = retint;
      }

      if (isRetryRace) {
         ImageDraw.drawImage(frameBuffer, "shijia", 655, 130, 0, 0, 255, false, null);
         ImageDraw.drawImage(frameBuffer, "my_car_iconpre_" + myCarIconIndex, 660 + GameScene.myCarIconOffsetX, 125 + GameScene.myCarIconOffsetY, 0, 0, 255, false, null);
      }

      baseX = 2;
      baseY2 = 4;
      ImageDraw.drawImage(frameBuffer, "jiasu_back", baseX, baseY2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "meinv_head_" + GameNetManager.getInstance().getPlayer().getHeadId(), baseX + 21, baseY2 + 31, 90, 90, 255, false, null);

      // Segment i is drawn when move speed reaches i tenths of displayScale * timeScale, giving
      // ten bars; segment 0 shows whenever speed is not negative.
      for(retint = 0; retint < 10; ++retint) {
         if (playerCar.getMoveSpeed() >= playerCar.getDisplayScale() * com.jallatro.tools.GameState.timeScale / 10.0F * (float)retint) {
            ImageDraw.drawImage(frameBuffer, "jiasu_" + retint, baseX, baseY2, 0, 0, 255, false, null);
         }
      }

      int carIndex;
      // The shown speed is the rounded value, 1.5 times with turboBoost, times the combo factor
      // and moveSpeed / displayScale, since maxSpeed cancels; 200 at level 5 and half scale gives
      // 115.
      int speed = turboBoost ? (int)(1.5D * GameManager.getInstance().getRoundedValue()) : (int)(1.0D * GameManager.getInstance().getRoundedValue());
      ImageDraw.drawImage(frameBuffer, "sudu_text_back", baseX + 78, baseY2 + 120, 0, 0, 255, false, null);
      speed = (int)((float)speed * (1.0F + 0.03F * (float)comboLevel) * (playerCar.getMoveSpeed() / playerCar.getMaxSpeed()) * (playerCar.getMaxSpeed() / playerCar.getDisplayScale()));
      if (speed <= 0) {
         speed = 0;
      }

      // speed is shown with three digits
      String speedText = "" + speed;
      // 7 becomes "007" and 42 "042"; values of 100 or more are shown as they are.
      if (speed < 10) {
         speedText = "00" + speed;
      } else if (speed >= 10 && speed < 100) {
         speedText = "0" + speed;
      }

      ImageDraw.drawText(frameBuffer, "" + speedText, baseX + 110, baseY2 + 128, "game_quan_num", 12);
      ImageDraw.drawImage(frameBuffer, "game_km", baseX + 150, baseY2 + 128, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "sudu_text_back", baseX + 112, baseY2 + 80, 0, 0, 255, false, null);
      Long time = 0L;
      // Remaining time shown as minutes:seconds:tenths with dropInterval as ticks per second; with
      // 1000, 75300 prints "1:15:3".
      time = endTimeMode3 - lastTimeStamp;
      timeText = "";
      if (time > 0L) {
         timeText = (int)((double)(time / dropInterval) / 60.0D) + ":" + (int)((double)time / (double)dropInterval) % 60 + ":" + (int)((double)time / (double)(dropInterval / 10L)) % 10;
         ImageDraw.drawText(frameBuffer, timeText, baseX + 132 + 5, baseY2 + 90, "game_quan_num", 12);
      } else {
         time = 0L;
         ImageDraw.drawText(frameBuffer, "0:0:0", baseX + 132 + 5, baseY2 + 90, "game_quan_num", 12);
      }

      // Below 6000 the countdown is shown and the time-out sound plays once per new whole second;
      // after time out the value is held at 0.
      if (time < 6000L) {
         ImageDraw.drawImage(frameBuffer, "time_tishi", 350, 100, 0, 0, 255, false, null);
         ImageDraw.drawText(frameBuffer, time / 1000L + "", 522, 108, "djsh_", 12);
         if (lastCountdownSecond != (int)(time / 1000L)) {
            SoundPlayer.play(SoundManager.GAME_TIME_OUT, 0L);
            lastCountdownSecond = (int)(time / 1000L);
         }
      }

      if (com.jallatro.tools.GameState.soundSwitchOn) {
         ImageDraw.drawImage(frameBuffer, "shengyin_kai", 300, 0, 0, 0, 255, false, null);
      } else {
         ImageDraw.drawImage(frameBuffer, "shengyin_guan", 300, 0, 0, 0, 255, false, null);
      }

      if (com.jallatro.tools.GameState.difficulty == 0) {
         ImageDraw.drawImage(frameBuffer, "caokong_chuping", 405, 0, 0, 0, 255, false, null);
         ImageDraw.drawImage(frameBuffer, "turn_left", 100, 350, 0, 0, 255, false, null);
         ImageDraw.drawImage(frameBuffer, "turn_right", 600, 350, 0, 0, 255, false, null);
      } else {
         ImageDraw.drawImage(frameBuffer, "caokong_zhongli", 405, 0, 0, 0, 255, false, null);
      }

      // The banner stays up while the chain has hits.
      if (comboHits > 0) {
         ImageDraw.drawImage(frameBuffer, "pz_combo_info" + comboIndex, 167, 110, 0, 0, 255, false, null);
      }

      ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", itemBtnX, itemBtnY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "jineng_daodan", missileIconX, hudOffsetA, 0, 0, 255, false, null);
      ImageDraw.drawText(frameBuffer, bombCount + "", buttonBaseY, hudOffsetC, "game_quan_num", 12);
      ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", effectBaseX, effectBaseY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "jineng_shandian", effectX, effectY, 0, 0, 255, false, null);
      ImageDraw.drawText(frameBuffer, flashCount + "", baseDelay, lightningCountY, "game_quan_num", 12);
      skillX = 700;
      skillY = 280;
      ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", skillX - 9, skillY - 8, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "jineng_chongci", skillX, skillY, 0, 0, 255, false, null);
      ImageDraw.drawText(frameBuffer, chongciCount + "", skillX + 40, skillY + 48 - 3, "game_quan_num", 12);
      // Flashes every other half second while bestTime is ahead; N is bonusTime / dropInterval, so
      // 30 after a revive.
      if (bestTime > GameScene.elapsedMillis && System.currentTimeMillis() % 1000L > 500L) {
         String tipAdd = "+" + bonusTime / dropInterval;
         ImageDraw.drawImage(frameBuffer, "time_jia", baseX + 120 + 100, baseY2 + 70, 0, 0, 255, false, null);
         ImageDraw.drawText(frameBuffer, tipAdd, baseX + 145 + 100, baseY2 + 82, "djsh_", 12);
      }

      // An AI car behind the player, with no on-screen projection and not engaged, is placed back
      // on the track so opponents stay ahead.
      for(carIndex = 0; carIndex < aiCars.length; ++carIndex) {
         if (playerCar.getCurrentIndex() > aiCars[carIndex].getCurrentIndex() && Interact2D.projectCenter3D2D(frameBuffer, aiCars[carIndex]) == null && !aiCars[carIndex].isEngaged()) {
            aiCars[carIndex].placeOnTrack();
         }
      }

      // Draws the hit target panel with its stars.
      updateCarPhysics();
      gaugeX = 260;
      gaugeY = 380;
      bonusOffset = 0;
      speedLineWidth = 0;
      // 14 px per level; in the last 2000 ms before a decay the top 14 px shrink at 0.007 px per
      // ms, so level 3 with 1000 ms left gives 7 + 28 = 35.
      if (comboLevel > 0) {
         if (comboDecayTime - GameScene.elapsedMillis < 2000L) {
            speedLineWidth = (int)((float)(comboDecayTime - GameScene.elapsedMillis) * 0.007F) + 14 * (comboLevel - 1);
         } else {
            speedLineWidth = 14 * comboLevel;
         }
      }

      if (GameScene.elapsedMillis > comboUntil) {
         comboHits = 0;
      }

      updateCarPositions();
      // Between 2 and 5 a warning flashes; at 5 or more the car is put back at pointA facing
      // pointB, stopped, and the counter reset to farBaseline.
      if (farDistanceCount > 2.0F && farDistanceCount < 5.0F && System.currentTimeMillis() % 1000L > 500L) {
         ImageDraw.drawImage(frameBuffer, "paofan_tishi", 329, 100, 0, 0, 255, false, null);
      }

      if (farDistanceCount >= 5.0F) {
         playerCar.clearRotation();
         playerCar.speedFactor = 0.0F;
         playerCar.clearTranslation();
         float rotint = SceneTools.angleBetween((SimpleVector)playerCar.getPointB(), (SimpleVector)playerCar.getPointA());
         Logger2.log("roty", rotint + "");
         playerCar.translate((SimpleVector)playerCar.getPointA());
         playerCar.rotateY(rotint);
         playerCar.yawAngle = rotint;
         farDistanceCount = farBaseline;
         playerCar.setMoveSpeed(0.0F);
         aligned = true;
      }

      // The intro page opens at stateValue 0 before the timer starts; starting from -480 when the
      // dialog is idle (direction 1) makes it slide in.
      if (stateValue == 0 && GameScene.elapsedMillis <= 0L && levelStarted && running) {
         phase = introPhase;
         GameScene.gameState = 5;
         if (dialogDirection == 1) {
            dialogDirection = 0;
            dialogOffsetY = -480;
         }

         running = false;
      }

      if (levelStarted) {
         // The sprint page opens at stateValue 30 within the first 60000 ms; the item page follows
         // 3000 ms after the sprint page is dismissed.
         if (endTime < 0L && stateValue == 30 && GameScene.elapsedMillis < 60000L) {
            phase = skillPhase;
            GameScene.gameState = 5;
            if (dialogDirection == 1) {
               dialogDirection = 0;
               dialogOffsetY = -480;
            }
         } else if (endTime > 0L && endTime < GameScene.elapsedMillis) {
            if (dialogDirection == 1) {
               dialogDirection = 0;
               dialogOffsetY = -480;
            }

            phase = itemPhase;
            GameScene.gameState = 5;
         }

         // Direction 0 slides the dialog down by scrollStep to 0; -1 slides it up to -480, marks
         // it idle and then applies the page's effect.
         if (dialogDirection == 0) {
            if (dialogOffsetY < 0) {
               dialogOffsetY += scrollStep;
            } else {
               dialogOffsetY = 0;
            }
         } else if (dialogDirection == -1) {
            if (dialogOffsetY > -480) {
               dialogOffsetY -= scrollStep;
            } else {
               dialogOffsetY = -480;
               dialogDirection = 1;
               // Dismissing the sprint page logs the click and fires the sprint if its effect is
               // not already showing, spending one stored sprint if any, then schedules the item
               // page.
               if (phase == skillPhase) {
                  GameManager.getInstance();
                  GameManager.logEvent(EventIds.clickItem, "" + AppInfo.getChannel(appContext), "2");
                  if (!playerCar.getHitEffect().getVisibility()) {
                     playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                     ++sprintUseCount;
                     isItemActive = true;
                     if (chongciCount > 0) {
                        --chongciCount;
                        GameManager.getInstance();
                        GameManager.sendBuy(0);
                     }
                  }

                  endTime = GameScene.elapsedMillis + 3000L;
                  GameScene.gameState = 1;
                  phase = -1;
               } else if (phase == itemPhase) {
                  phase = -1;
                  GameManager.getInstance();
                  GameManager.setPlayerValue(3);
                  levelStarted = false;
                  GameScene.gameState = 1;
               } else {
                  GameScene.gameState = 1;
                  phase = -1;
               }
            }
         }

         // Each page draws its dark background and box here; the text is added by drawHints.
         if (phase == introPhase) {
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_bg", 150, dialogOffsetY + 160, 400, 185, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_jixu", 440, dialogOffsetY + 300, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "sudu_text_back", baseX + 112, baseY2 + 80, 0, 0, 255, false, null);
            ImageDraw.drawText(frameBuffer, timeText, baseX + 132 + 5, baseY2 + 90, "game_quan_num", 12);
            updateCarPhysics();
         } else if (phase == comboPhase) {
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_bg", 150, dialogOffsetY + 160, 400, 185, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_jixu", 440, dialogOffsetY + 300, 0, 0, 255, false, null);
            updateCarPhysics();
            updateCarPositions();
         } else if (phase == skillPhase) {
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_bg", 150, dialogOffsetY + 160, 400, 185, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "jineng_chongci", skillX, skillY, 0, 0, 255, false, null);
            ImageDraw.drawText(frameBuffer, chongciCount + "", skillX + 35, skillY + 48, "game_quan_num", 12);
            ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, 717, dialogOffsetY + 297, 0, 0, 255, false, null);
         } else if (phase == itemPhase) {
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_bg", 150, dialogOffsetY + 160, 400, 185, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_jixu", 440, dialogOffsetY + 300, 0, 0, 255, false, null);
         }
      }

      if (GameScene.gameState == 5 && actStarted) {
         drawCarPanel();
      }

      // At time out during play, fewer than winThresholds[2] hits opens the revive panel (state
      // 2), otherwise the result (state 3).
      if (lastTimeStamp > endTimeMode3 && GameScene.gameState == 1) {
         if (hitCount < winThresholds[2]) {
            GameScene.gameState = 2;
         } else {
            updateFocusCamera();
            GameScene.gameState = 3;
         }
      } else if (targetReached && hitCount >= winThresholds[2]) {
         updateFocusCamera();
         GameScene.gameState = 3;
      }

      // State 2 shows the revive panel; otherwise the result banner runs for countdown frames
      // before the final result is rendered and finished2 set.
      if (GameScene.gameState == 2 || GameScene.gameState == 3) {
         if (gameActive && GameScene.gameState == 2) {
            if (panelState == 0) {
               if (panelY3 < 0) {
                  panelY3 += scrollStep;
               } else {
                  panelY3 = 0;
               }
            }

            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", dialogX2, panelY3 + 102, 512, 46, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", dialogX2, panelY3 + 150, 512, 190, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", dialogX2, panelY3 + 339, 512, 55, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "time_fuhuo_title", dialogX2 + 80, panelY3 + 97, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "set_closed_lite", 620, panelY3 + 108, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "time_fuhuo_text", dialogX2 + 15, panelY3 + 173, 0, 0, 255, false, null);
            if (reviveAgainUsed) {
               ImageDraw.drawImage(frameBuffer, "fuhuo_go_on1", buttonX, panelY3 + 345, 0, 0, 255, false, null);
            } else {
               ImageDraw.drawImage(frameBuffer, "fuhuo_go_on", buttonX, panelY3 + 345, 0, 0, 255, false, null);
            }
         } else if (countdown > 0) {
            --countdown;
            drawResultBanner();
         } else {
            finished2 = true;
            renderResult(gl);
         }
      }

   }

   public static int getSelectedHits() {
      return hitCount;
   }

   /**
    * Drops the combo level to 0; state is not used.
    */
   public static void resetCombo(int state) {
      comboLevel = 0;
   }

   public static void setComboDecayTime(Long endTime) {
      comboDecayTime = endTime;
   }

   /**
    * Draws the text for the current tutorial page only once the dialog has fully slid in at offset
    * 0.
    */
   public static void drawHints(GL10 gl) {
      if (GameScene.gameState == 5 && dialogOffsetY == 0 && levelStarted) {
         if (phase == introPhase) {
            TextRenderer.drawTextGL(gl, "欢迎来到破坏赛！", 180, 210, 20, 8);
            TextRenderer.drawTextGL(gl, "请在时间结束前，撞毁指定数量的赛车！", 180, 240, 20, 8);
         } else if (phase == comboPhase) {
            TextRenderer.drawTextGL(gl, "干的漂亮！", 180, 190, 20, 8);
            TextRenderer.drawTextGL(gl, "破坏赛车能够提升怒气值，", 180, 220, 20, 8);
            TextRenderer.drawTextGL(gl, "怒气值越高，赛车速度越快！", 180, 250, 20, 8);
         } else if (phase == skillPhase) {
            TextRenderer.drawTextGL(gl, "使用冲刺可以连续撞毁更多的赛车哦！", 180, 220, 20, 8);
         } else if (phase == itemPhase) {
            TextRenderer.drawTextGL(gl, "酷！", 180, 190, 20, 8);
            TextRenderer.drawTextGL(gl, "使用道具也能有效地摧毁赛车，", 180, 220, 20, 8);
            TextRenderer.drawTextGL(gl, "别忘了用用它们哦！", 180, 250, 20, 8);
         }
      }

   }

   /**
    * Draws the combo gauge: bar width from speedLineWidth, a face image for levels 0, 1-3, 4-6,
    * 7-9 and 10, and the bonus "+level*3%", so level 7 reads "+21%".
    */
   private static void updateCarPositions() {
      ImageDraw.drawImage(frameBuffer, "pz_speed_bg", gaugeX, gaugeY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "pz_speed_line_left", gaugeX + 42, gaugeY + 36, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "pz_speed_line", gaugeX + 52, gaugeY + 38, speedLineWidth, 64, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "pz_speed_line_right", gaugeX + 51 + speedLineWidth, gaugeY + 38, 0, 0, 255, false, null);
      if (comboLevel == 0) {
         ImageDraw.drawImage(frameBuffer, "pz_combo_nu0", 477, 392, 0, 0, 255, false, null);
      } else if (comboLevel > 0 && comboLevel <= 3) {
         ImageDraw.drawImage(frameBuffer, "pz_combo_nu1", 477, 392, 0, 0, 255, false, null);
      } else if (comboLevel > 3 && comboLevel <= 6) {
         ImageDraw.drawImage(frameBuffer, "pz_combo_nu2", 477, 392, 0, 0, 255, false, null);
      } else if (comboLevel > 6 && comboLevel <= 9) {
         ImageDraw.drawImage(frameBuffer, "pz_combo_nu3", 477, 392, 0, 0, 255, false, null);
      } else if (comboLevel > 9) {
         ImageDraw.drawImage(frameBuffer, "pz_combo_nu4", 477, 392, 0, 0, 255, false, null);
      }

      ImageDraw.drawImage(frameBuffer, "pz_speed_numt", 325, 392, 0, 0, 255, false, null);
      ImageDraw.drawText(frameBuffer, "+" + comboLevel * 3 + "%", 410, 392, "pz_speed_num", 14);
   }

   /**
    * Takes an absolute total; the first change from zero to a positive count opens the combo
    * tutorial page when the tutorial is on.
    */
   public static void setHitCount(int count) {
      if (hitCount <= 0 && count > 0 && levelStarted) {
         phase = comboPhase;
         GameScene.gameState = 5;
         if (dialogDirection == 1) {
            dialogDirection = 0;
            dialogOffsetY = -480;
         }
      }

      hitCount = count;
   }

   /**
    * Reads winThresholds as three rising goals at indices 2, 1 and 0: no star below [2], then one,
    * two or three stars, with the next goal shown as the target.
    */
   private static void updateCarPhysics() {
      ImageDraw.drawImage(frameBuffer, "pz_mb_bg", 604, 36, 0, 0, 255, false, null);
      ImageDraw.drawText(frameBuffer, hitCount + "", 714, 86, "pz_mb_num", 20);
      if (hitCount < winThresholds[2]) {
         ImageDraw.drawText(frameBuffer, winThresholds[2] + "", 714, 48, "pz_mb_num", 20);
      } else if (hitCount >= winThresholds[2] && hitCount < winThresholds[1]) {
         ImageDraw.drawText(frameBuffer, winThresholds[1] + "", 714, 48, "pz_mb_num", 20);
         ImageDraw.drawImage(frameBuffer, "pz_mb_star", 604, 16, 0, 0, 255, false, null);
      } else if (hitCount >= winThresholds[1]) {
         if (hitCount >= winThresholds[1] && hitCount < winThresholds[0]) {
            ImageDraw.drawImage(frameBuffer, "pz_mb_star", 604, 16, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "pz_mb_star", 639, 16, 0, 0, 255, false, null);
         } else if (hitCount >= winThresholds[0]) {
            ImageDraw.drawImage(frameBuffer, "pz_mb_star", 604, 16, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "pz_mb_star", 639, 16, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "pz_mb_star", 674, 16, 0, 0, 255, false, null);
         }

         ImageDraw.drawText(frameBuffer, winThresholds[0] + "", 714, 48, "pz_mb_num", 20);
      }

   }
}
