package com.jallatro.race;
import com.game.net.GameNetManager;
import com.platform.data.level.TrackItem;
import com.platform.game.DeviceInfo;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.car.Car3D;
import com.jallatro.model.CarModelCache;
import com.jallatro.car3d4.SceneConfig;
import com.jallatro.effect.EffectList;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.data.ActivityStorage;
import com.jallatro.tools.GameState;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.SceneTools;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GameScene extends PlayTimerBase {
   public static int MODE_BATTLE_ROYALE = 0;
   public static int ITEM_BOMB = 1;
   public static int MODE_PVP = 2;
   public static int MODE_SHOP = 3;
   public static int gameMode2;
   public static int gameMode;
   public static World gameWorld;
   public static World ambientWorld;
   public static Car3D playerCar;
   public static Car3D[] aiCars;
   public static float brakeFactor = 0.0F;
   public static int gameState = 0;
   public static SceneConfig mapData;
   public static Object3D groundPlane = null;
   static boolean isTouchHandled = false;
   static boolean isTouchDown = false;
   public static Object3D[] arrowMarkers;
   public static FrameBuffer frameBuffer;
   int leftDirection = 1;
   int rightDirection = 2;
   public float alignThreshold = 0.4F;
   static boolean aligned = false;
   Matrix savedTranslation;
   Matrix savedRotation;
   float savedSteer;
   int steerDirection;
   public boolean updated;
   static Long lastChargeTime = 0L;
   public static float leftPressure;
   public static float rightPressure;
   public static boolean drifting;
   public static boolean turnLatch;
   public static boolean turningLeft;
   public static boolean turningRight;
   public static int trailCounter;
   public static int steerThreshold;
   public static float lastAngle;
   public static float angleDelta;
   public static List trailObjects;
   public static SimpleVector cameraTargetPos;
   public static int focusIndex;
   public static int dialogHeight;
   public static int dialogX2;
   public static int panelY2;
   public static int buttonY;
   public static int buttonX;
   public static boolean buttonHighlighted;

   static int cameraMode = 8;
   static int cullDistance;
   public static EffectManager effects = null;
   public static EffectList effects2 = null;

   public static int getGameMode() {
      return gameMode;
   }

   public static void drawResultDialog() {
      dialogHeight = 80;
      ImageDraw.drawImage(frameBuffer, "black_bg",  0, 0, 800, 480, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", dialogX2, panelY2, 512, 50, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", dialogX2, buttonY, 512, dialogHeight, 255, false, null);
      // The bottom piece starts one pixel inside the stretched 80-pixel middle strip so the pieces
      // overlap.
      ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", dialogX2, buttonY + dialogHeight - 1, 512, 55, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "tishi", dialogX2 + 175, panelY2 + 5, 0, 0, 255, false, null);
      if(buttonHighlighted) {
         ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX, buttonY + dialogHeight + 5, 0, 0, 255, false, null);
      } else {
         ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX, buttonY + dialogHeight + 5, 0, 0, 255, false, null);
      }

   }

   protected static void spawnBonusItems() {
      int i = 0;
      if(gameMode2 == 1) {
         for(; i < Haptics.x; ++i) {
            // Spawn frames stay at least 50 from both ends of the current frame array.
            effects2.spawn(SceneTools.randomInt(50, GameScene.mapData.getCurrentFrame().length - 50), 1, 9, CarModelCache.getInstance().getItemModels()[17]);
         }
      } else if(gameMode == MODE_SHOP) {
         int bRandom = SceneTools.randomInt(50, GameScene.mapData.getCurrentFrame().length - 50);
         effects2.spawn(bRandom, 1, 9, CarModelCache.getInstance().getItemModels()[17]);
         bRandom = SceneTools.randomInt(50, GameScene.mapData.getCurrentFrame().length - 50);
         effects2.spawn(bRandom, 1, 9, CarModelCache.getInstance().getItemModels()[17]);
         if(SceneTools.randomInt(0, 100) < 60) {
            bRandom = SceneTools.randomInt(50, GameScene.mapData.getCurrentFrame().length - 50);
            effects2.spawn(bRandom, 1, 10, CarModelCache.getInstance().getItemModels()[18]);
         }
      }

   }

   public static void updateFocusCamera() {
      for(int carIndex = 0; carIndex < aiCars.length; ++carIndex) {
         // Engaged AI cars are hidden along with their spare unit and, if present, their arrow
         // marker.
         if(aiCars[carIndex].isEngaged()) {
            aiCars[carIndex].setGroupVisible(false);
            aiCars[carIndex].getSpareUnit().setVisibility(false);
            if(arrowMarkers != null && arrowMarkers[carIndex] != null) {
               arrowMarkers[carIndex].setVisibility(false);
            }
         }
      }

      int playerIndex = playerCar.getTrack().getCursor().getIndex();
      // The focus point is 27 track points ahead of the player. Adding the point count before the
      // modulo wraps the index past the last point, e.g. 200 points with the player at 180 gives
      // (180 + 27 + 200) % 200 = 7.
      focusIndex = (playerIndex + 27 + playerCar.getTrack().getPointCount()) % playerCar.getTrack().getPointCount();
      // The point after the focus gives the local track direction there. It uses the same
      // wraparound, so 199 wraps to 0.
      int nextIndex = (playerIndex + 27 + 1 + playerCar.getTrack().getPointCount()) % playerCar.getTrack().getPointCount();
      SimpleVector direction = ((SimpleVector)playerCar.getTrack().getPoint(nextIndex)).calcSub((SimpleVector)playerCar.getTrack().getPoint(focusIndex));

      // Camera target sits 20 units to the side of the track point ahead of the player
      direction.rotateY(1.5707964F);
      // The quarter turn makes the direction perpendicular to the track. After normalizing it, the
      // target sits exactly 20 units sideways whatever the spacing of the points.
      SimpleVector offset = direction.normalize();
      offset.scalarMul(20.0F);
      SimpleVector target = ((SimpleVector)playerCar.getTrack().getPoint(focusIndex)).calcAdd(offset);
      cameraTargetPos = target;
      // cameraTargetPos and target are the same vector. Only its height is forced to -6.
      cameraTargetPos.set(target.x, -6.0F, cameraTargetPos.z);

   }

   public static void advanceStage() {
      if(playerCar.getSkillId() == 8) {
         playerCar.setCostValue(playerCar.findTarget(8));
         if(playerCar.getOwner() == null || playerCar.getOwner().getVisibility() == false) {
            playerCar.getBoundUnit().getTrack().moveTo(playerCar.getTrack().getCursor().getIndex());
         }
      }

      // Charging is blocked until 2 seconds after this call.
      lastChargeTime = elapsedMillis + 2000L;
      if(playerCar.getSkillId() == 11) {
         // Skill 11 is timed by its cooldown. Every other skill uses the fire interval.
         playerCar.spawnEffect(playerCar.getSkillId(), playerCar.getSkillCooldownMs());
      } else {
         playerCar.spawnEffect(playerCar.getSkillId(), playerCar.getFireIntervalMs());
      }

   }

   protected static void toggleMusic() {
      GameState.paused = !GameState.paused;
      ActivityStorage.putBoolean("musicOn", GameState.paused);
      // After the toggle, false pauses the music and true resumes it. That same value is stored
      // under "musicOn".
      if(!GameState.paused) {
         SoundPlayer.pauseMusic();
      } else {
         SoundPlayer.resumeMusic();
      }

   }

   public static void loadNextStage() {
      // Stages are indexed chapter * 10 + stage. For example, chapter 2 stage 3 reads car entry 23
      // and sets level code 24.
      GameState.rightCar = GameState.leftCar.findCar(((TrackItem)GameState.carList.get(SceneManager.chapter * 10 + SceneManager.stage)).getCarId());
      SceneManager.setLevelCode(SceneManager.chapter * 10 + SceneManager.stage + 1);
   }

   public static void resetStage() {
      if(DeviceInfo.getInstance().isLevelUnlocked(SceneManager.chapter * 10 + SceneManager.stage + 1)) {
         // The stage is incremented before use, so stage 3 becomes 4 and level 5 is selected. This
         // happens only when the next level is unlocked.
         StageSelectScreen.setLevel(++SceneManager.stage + 1);
      }

      ambientWorld.setAmbientLight(0, 0, 0);

      gameWorld.removeAll();
      RaceStats.counter = 0;
      CarModelCache.getInstance().getCarNodes();
      SceneManager.setScene(11);
      SceneManager.pendingReset = true;
      SceneManager.pendingSettle = false;
   }

   public static int getGameState() {
      return gameState;
   }

   public static void updateTimer() {
      if(gameState != 5 && gameState != 3 && gameState != 2) {
         if(gameState == 5 && pauseStartMillis < 0L) {
            pauseStartMillis = System.currentTimeMillis();
         } else if(gameState == 1 && pauseStartMillis > 0L) {
            activeMillis += System.currentTimeMillis() - pauseStartMillis;
            pauseStartMillis = -1L;
         }

         if(GameState.levelIndex >= 2) {
            triggerFinish();
         }

      }
   }

   public static void enterMenu() {
      System.out.println(gameMode + "getGameMode()");

      // With levelIndex 0 the index is fetched from the network player and only handler message 0
      // is sent. No scene is switched in that case.
      if(GameState.levelIndex == 0) {
         GameState.levelIndex = GameNetManager.getInstance().getPlayer().getLevelIndex();
         SceneManager.handler.sendEmptyMessage(0);
      } else {
         CarModelCache.getInstance().getCarNodes();
         if(gameMode == MODE_PVP) {
            SceneManager.setScene(13);
         } else if(gameMode == MODE_SHOP) {
            SceneManager.setScene(6);
         } else {
            SceneManager.setScene(11);
         }
      }

      SoundPlayer.playMusic("menu140.ogg");
      SoundPlayer.getMusicPlayer().setVolume(1.0F, 1.0F);
   }

   public static int getRaceMode() {
      return gameMode2;
   }

   private void updateCarPhysics() {
      int i = 0;
      // On difficulty 0 the heading decays by 0.01 per frame inside 0.01..0.4 in either direction.
      // Outside that band, including beyond 0.4, it snaps to 0. For example, 0.25 needs about 24
      // frames before it snaps.
      if(GameState.difficulty == 0) {
         if(SceneTools.heading < 0.4D && SceneTools.heading > 0.01D) {
            SceneTools.heading -= 0.01F;
         } else if(SceneTools.heading > -0.4D && SceneTools.heading < -0.01D) {
            SceneTools.heading += 0.01F;
         } else {
            SceneTools.heading = 0.0F;
         }

         if(isTouchHandled) {
            turningLeft = false;
            turningRight = false;
            // This reduces to "aligned, or last steered right". Correction only flips direction or
            // continues while aligned, and adds no yaw during a drift.
            if(!aligned && steerDirection == rightDirection || aligned) {
               if(!drifting) {
                  playerCar.speedFactor -= SceneTools.toRadians(1.0F);
               }

               steerDirection = leftDirection;
            }
         } else if(isTouchDown) {
            turningLeft = false;
            turningRight = false;
            if(!aligned && steerDirection == leftDirection || aligned) {
               if(!drifting) {
                  playerCar.speedFactor += SceneTools.toRadians(1.0F);
               }

               steerDirection = rightDirection;
            }
         } else {
            if(rightPressure > steerThreshold) {
               turningRight = true;
            }

            if(leftPressure > steerThreshold) {
               turningLeft = true;
            }
         }
      }

      playerCar.loadTrack(playerCar.getTrack());
      playerCar.getBoundUnit().loadTrack(playerCar.getBoundUnit().getTrack());
      SceneTools.resetRotation(playerCar);
      playerCar.prepareRotation();
      // speedFactor is used as a yaw angle in radians. It is applied after the rotation reset, so
      // the yaw comes from the accumulated value and not from a per-frame delta.
      playerCar.rotateY(playerCar.speedFactor);
      SceneTools.avoidObstacles(playerCar, groundPlane);
      SimpleVector move = playerCar.getZAxis();
      // A drift needs side pressure above the threshold and a speed over 4. Otherwise every turn
      // flag and the latch are cleared in the same frame.
      if((rightPressure > steerThreshold || leftPressure > steerThreshold) && playerCar.getMoveSpeed() > 4.0F) {
         drifting = true;
      } else {
         drifting = false;
         turnLatch = false;
         turningLeft = false;
         turningRight = false;
      }

      if(drifting) {
         SoundPlayer.playEffect(SoundManager.CAR3D_PIAOYI, 1.0F, 0, Long.valueOf(50L));
         if(!turningLeft && !turningRight) {
            // Pi is the largest angle possible, so the first recovery frame always counts as the
            // heading shrinking.
            lastAngle = 3.1415927F;
            if(rightPressure > steerThreshold) {
               // Hysteresis on the heading: the latch turns on above 30 degrees (0.5236 rad) and
               // off below about 25.7 degrees (0.4488 rad). Between the two it keeps its last
               // value, so the yaw does not flicker around a single limit.
               if(getHeadingAngle() > 0.5235987755982988D) {
                  turnLatch = true;
               } else if(getHeadingAngle() < 0.4487989505128276D) {
                  turnLatch = false;
               }

               // While unlatched, each frame adds 2.5 degrees of yaw. The latch caps how far a
               // drift can rotate the car from the track.
               if(!turnLatch) {
                  playerCar.speedFactor += SceneTools.toRadians(2.5F);
               }

               // The side offset moves 0.8 per frame and stops once it passes -20 (or 20 for the
               // left side).
               if(SceneTools.sideOffset > -20.0F) {
                  SceneTools.sideOffset = SceneTools.sideOffset - 0.8F;
               }
            } else if(leftPressure > steerThreshold) {
               if(getHeadingAngle() > 0.5235987755982988D) {
                  turnLatch = true;
               } else if(getHeadingAngle() < 0.4487989505128276D) {
                  turnLatch = false;
               }

               if(!turnLatch) {
                  playerCar.speedFactor -= SceneTools.toRadians(2.5F);
               }

               if(SceneTools.sideOffset < 20.0F) {
                  SceneTools.sideOffset = SceneTools.sideOffset + 0.8F;
               }
            }
         } else {
            // Ease the car back towards the track heading after a drift
            if((angleDelta = getHeadingAngle()) < lastAngle) {
               if(turningLeft) {
                  // 0.0449 rad is about 2.57 degrees, just above the 2.5 degree step. Below it,
                  // the last remaining angle is applied in one go and all drift state is cleared.
                  if(angleDelta > 0.04487989505128276D) {
                     playerCar.speedFactor += SceneTools.toRadians(2.5F);
                  } else {
                     playerCar.speedFactor += angleDelta;
                     rightPressure = leftPressure = 0.0F;
                     turnLatch = false;
                     turningLeft = false;
                     turningRight = false;
                  }

                  if(SceneTools.sideOffset > 0.8D) {
                     SceneTools.sideOffset = (float)(SceneTools.sideOffset - 0.8D);
                  }
               } else if(turningRight) {
                  if(angleDelta > 0.04487989505128276D) {
                     playerCar.speedFactor -= SceneTools.toRadians(2.5F);
                  } else {
                     playerCar.speedFactor -= angleDelta;
                     rightPressure = leftPressure = 0.0F;
                     turnLatch = false;
                     turningLeft = false;
                     turningRight = false;
                  }

                  if(SceneTools.sideOffset < -0.8D) {
                     SceneTools.sideOffset = (float)(SceneTools.sideOffset + 0.8D);
                  }
               }
            } else {
               if(turningLeft) {
                  playerCar.speedFactor += angleDelta;
               } else if(turningRight) {
                  playerCar.speedFactor -= angleDelta;
               }

               rightPressure = leftPressure = 0.0F;
               turnLatch = false;
               turningLeft = false;
               turningRight = false;
            }

            lastAngle = angleDelta;
         }
      } else if(SceneTools.sideOffset < -0.8D) {
         SceneTools.sideOffset = (float)(SceneTools.sideOffset + 0.8D);
      } else if(SceneTools.sideOffset > 0.8D) {
         SceneTools.sideOffset = (float)(SceneTools.sideOffset - 0.8D);
      } else {
         SceneTools.sideOffset = 0.0F;
      }

      if(!playerCar.wrecked && playerCar.spawnTime <= elapsedMillis) {
         if(drifting) {
            // While drifting, the car moves along the track segment A to B instead of its own
            // axis. It also steps 0.6 sideways, away from the pressed side.
            move = playerCar.getPointB().calcSub(playerCar.getPointA()).normalize();
            move.scalarMul(playerCar.getMoveSpeed() * brakeFactor);
            if(rightPressure > steerThreshold) {
               SimpleVector side = new SimpleVector(move);
               side.rotateY(-1.5707964F);
               SimpleVector sideStep = side.normalize();
               sideStep.scalarMul(0.6F);
               playerCar.translate(sideStep);
            } else if(leftPressure > steerThreshold) {
               SimpleVector side = new SimpleVector(move);
               side.rotateY(1.5707964F);
               SimpleVector sideStep = side.normalize();
               sideStep.scalarMul(0.6F);
               playerCar.translate(sideStep);
            }
         } else {
            move.scalarMul(-playerCar.getMoveSpeed() * brakeFactor);
         }
      } else {
         // A wrecked car's speed halves every frame while the half stays above 1. For example, 8
         // goes to 4, then 2, then stays at 2.
         if(playerCar.wrecked && playerCar.getMoveSpeed() / 2.0F > 1.0F) {
            playerCar.setMoveSpeed(playerCar.getMoveSpeed() / 2.0F);
         }

         move = playerCar.getPointB().calcSub(playerCar.getPointA()).normalize();
         move.scalarMul(playerCar.getMoveSpeed() * brakeFactor);
         move.set(move.x, 0.0F, move.z);
         SimpleVector pull = playerCar.getPointA().calcSub(playerCar.getTransformedCenter()).normalize();
         // The car is flattened to the ground plane and pulled 0.4 per frame toward track point A.
         pull.set(pull.x, 0.0F, pull.z);
         pull.scalarMul(0.4F);
         playerCar.translate(pull);
         if(playerCar.hasTarget) {
            playerCar.speedFactor += 0.01F;
         } else if(playerCar.dying) {
            playerCar.speedFactor -= 0.01F;
         }
      }

      // Movement and acceleration apply only once active time has started and the state is 1.
      // Steering above still runs in other states.
      if(activeMillis > 0L && gameState == 1) {
         playerCar.translate(move);
         playerCar.setMoveSpeed(playerCar.getMoveSpeed() + playerCar.getDelayRatio());
         playerCar.wobbleParts();
      }

      // Every third frame a skid mark is left behind while drifting
      if(trailCounter < 2) {
         ++trailCounter;
      } else {
         trailCounter = 0;
         if(drifting) {
            // trailObjects must already exist when the first drift mark is made.
            Object3D skidMark = new Object3D(CarModelCache.getInstance().getPlaneModel());
            gameWorld.addObject(skidMark);
            skidMark.clearTranslation();
            skidMark.translate(playerCar.getTransformedCenter());
            skidMark.translate(0.0F, 2.2F, 0.0F);
            skidMark.clearRotation();
            float trackAngle = SceneTools.angleBetween((SimpleVector)playerCar.getTrack().getNextPoint(), (SimpleVector)playerCar.getTrack().getCurrentPoint());
            skidMark.rotateX(SceneTools.toRadians(90.0F));
            skidMark.rotateY(trackAngle);
            // The oldest mark is dropped from the world and the list before adding. This caps the
            // trail at 51 marks.
            if(trailObjects.size() > 50) {
               gameWorld.removeObject((Object3D)trailObjects.get(0));
               trailObjects.remove(0);
            }

            trailObjects.add(skidMark);
         }
      }

      SimpleVector trackDirection = playerCar.getPointA().calcSub(playerCar.getPointB());
      // The larger component becomes 1 and the other becomes their absolute ratio. For example,
      // (-3, 0, 6) becomes (0.5, 0, 1). Points A and B must differ, or the ratio divides zero by
      // zero.
      if(Math.abs(trackDirection.x) > Math.abs(trackDirection.z)) {
         trackDirection.z = Math.abs(trackDirection.z / trackDirection.x);
         trackDirection.x = 1.0F;
      } else {
         trackDirection.x = Math.abs(trackDirection.x / trackDirection.z);
         trackDirection.z = 1.0F;
      }

      trackDirection.y = 0.0F;
      float alignAngle = trackDirection.calcAngle(new SimpleVector(Math.abs(playerCar.getZAxis().x), 0.0F, Math.abs(playerCar.getZAxis().z)));
      SimpleVector currentZAxis = playerCar.getZAxis();
      float directionZ = trackDirection.z;
      float directionX = trackDirection.x;
      float axisZ = currentZAxis.z;
      float axisX = currentZAxis.x;
      // 0.4 rad is about 23 degrees. Within it, the steer value and both matrices are saved as a
      // snapshot. At exactly the threshold the car counts as aligned but no snapshot is taken.
      if(alignAngle > alignThreshold) {
         aligned = false;
      } else {
         if(alignAngle < alignThreshold) {
            savedSteer = playerCar.speedFactor;
            savedTranslation = playerCar.getTranslationMatrix().cloneMatrix();
            savedRotation = playerCar.getRotationMatrix().cloneMatrix();
         }

         aligned = true;
      }

      refreshCar(playerCar);
      animateArrows();
      effects.update();

      for(int carIndex = 0; carIndex < aiCars.length; ++carIndex) {
         // Rubber banding in this mode: each AI's max speed depends on its track-index gap to the
         // player. Armor is used when behind within costValue, damage when ahead by more than
         // sellValue, and baseScale otherwise.
         if(gameMode == ITEM_BOMB) {
            int aiIndex = aiCars[carIndex].getCurrentIndex();
            int playerIndex = playerCar.getCurrentIndex();
            if(aiIndex < playerIndex) {
               if(aiIndex - playerIndex < aiCars[carIndex].getCostValue()) {
                  aiCars[carIndex].setMaxSpeed(aiCars[carIndex].getArmor());
               } else {
                  aiCars[carIndex].setMaxSpeed(aiCars[carIndex].getBaseScale());
               }
            } else if(aiIndex - playerIndex > aiCars[carIndex].getSellValue()) {
               aiCars[carIndex].setMaxSpeed(aiCars[carIndex].getDamage());
            } else {
               aiCars[carIndex].setMaxSpeed(aiCars[carIndex].getBaseScale());
            }
         }

         SimpleVector aiZAxis = aiCars[carIndex].getZAxis();
         // The move vector is taken before this frame's speed change, so the new speed only
         // affects the next frame.
         aiZAxis.scalarMul(-aiCars[carIndex].getMoveSpeed() * brakeFactor);
         // Only visible cars under cullDistance are fully simulated. The rest coast down by 0.015
         // per frame to 0 and still turn and move.
         if(aiCars[carIndex].getRepeatCount() < cullDistance && aiCars[carIndex].getVisibility()) {
            aiCars[carIndex].loadTrack(aiCars[carIndex].getTrack());
            aiCars[carIndex].getBoundUnit().loadTrack(aiCars[carIndex].getBoundUnit().getTrack());
            if(gameMode == MODE_PVP) {
               SceneTools.faceTarget(aiCars[carIndex]);
            } else if(SceneTools.isInsideTurnRadius(aiCars[carIndex])) {
               SceneTools.faceTarget(aiCars[carIndex]);
            } else {
               SceneTools.avoidObstacles(aiCars[carIndex], groundPlane);
            }

            if(activeMillis > 0L && gameState == 1) {
               // In race mode 3, engaged and visible cars follow updatePosition instead of the
               // normal step.
               if(gameMode2 == 3 && aiCars[carIndex].isEngaged() && aiCars[carIndex].getVisibility()) {
                  aiCars[carIndex].updatePosition();
               } else {
                  aiCars[carIndex].setMoveSpeed(aiCars[carIndex].getMoveSpeed() + aiCars[carIndex].getDelayRatio());
                  aiCars[carIndex].translate(aiZAxis);
                  if(!aiCars[carIndex].getSpareUnit().getVisibility()) {
                     SceneTools.resetRotation(aiCars[carIndex]);
                  }

                  aiCars[carIndex].wobbleParts();
                  aiCars[carIndex].rotateY(-aiCars[carIndex].speedFactor);
               }

               if(gameMode == ITEM_BOMB) {
                  // AI attacks are random. The clock must divide evenly by a random 1..10000, a
                  // coin flip must pass, and the cooldown must have expired. The next attack is
                  // then scheduled one attack period later.
                  if(aiCars[carIndex].getVisibility() && System.currentTimeMillis() % SceneTools.randomInt(1, 10000) == 0L && SceneTools.randomBoolean() && aiCars[carIndex].getNextAttackAt() <= elapsedMillis) {
                     if(aiCars[carIndex].getSkillId() == 8) {
                        aiCars[carIndex].getBoundUnit().getTrack().moveTo(aiCars[carIndex].getTrack().getCursor().getIndex());
                     }

                     aiCars[carIndex].spawnEffect(aiCars[carIndex].getSkillId(), aiCars[carIndex].getFireIntervalMs());
                     aiCars[carIndex].setNextAttackAt(Long.valueOf(elapsedMillis + aiCars[carIndex].getAttackPeriod().longValue()));
                  }
               } else if(gameMode == MODE_PVP && stateValue > 10) {
                  aiCars[carIndex].tryAttack();
               }
            }
         } else {
            aiCars[carIndex].loadTrack(aiCars[carIndex].getTrack());
            if(aiCars[carIndex].getMoveSpeed() > 0.0F) {
               aiCars[carIndex].setMoveSpeed(aiCars[carIndex].getMoveSpeed() - 0.015F);
            } else {
               aiCars[carIndex].setMoveSpeed(0.0F);
            }

            if(gameMode == MODE_PVP) {
               SceneTools.faceTarget(aiCars[carIndex]);
            } else if(SceneTools.isInsideTurnRadius(aiCars[carIndex])) {
               SceneTools.faceTarget(aiCars[carIndex]);
            } else {
               SceneTools.avoidObstacles(aiCars[carIndex], groundPlane);
            }

            aiCars[carIndex].wobbleParts();
            aiCars[carIndex].rotateY(-aiCars[carIndex].speedFactor);
            aiCars[carIndex].translate(aiZAxis);
         }

         refreshCar(aiCars[carIndex]);
         // In race mode 3, a car below -2.6 is lifted 0.25 per frame until it is back above.
         if(gameMode2 == 3 && aiCars[carIndex].getTransformedCenter().y < -2.6D) {
            aiCars[carIndex].translate(0.0F, 0.25F, 0.0F);
         }
      }

      int[] indices = new int[aiCars.length];

      for(; i < aiCars.length; ++i) {
         indices[i] = aiCars[i].getCurrentIndex();
      }

      effects2.update();
      // cameraMode receives the player's rank among the AI track indices.
      cameraMode = ImageDraw.rankIn(playerCar.getCurrentIndex(), indices);
      updated = true;
   }

   @Override
   public final void resize(GL10 gl, int width, int height) {
   }
}
