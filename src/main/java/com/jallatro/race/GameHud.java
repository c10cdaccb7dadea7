/*
 * Draws the racing HUD each frame and handles taps and hover on it, all through inherited static
 * state. updateFrame reads the player car, the first AI car and the network player's flags to draw
 * speed, timer, rank, energy and boost gauges. It also raises tutorial guides, runs the PVP timing
 * bar, shows the end-of-race screens and puts a car that strayed too far back on its route.
 * isClearOfButtons turns a tap into actions that depend on gameState: 1 while racing, 5 alongside
 * guides and the timing bar, 2 or 3 on the result screens. updateTouchHover sets highlight flags
 * for the same hit boxes, so the two must change together.
 */
package com.jallatro.race;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.data.ActivityStorage;
import com.jallatro.log.Logger2;
import com.jallatro.model.CarModelCache;
import com.jallatro.payment.PayManager;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.SceneTools;

public final class GameHud extends GameScene {
	/**
	 * While true, updateFrame runs the timing bar each frame and sets gameState to 5. It is
	 * cleared, with barOffset and barFraction reset, when the bar ends, when it auto-releases, or
	 * when isClearOfButtons accepts a tap on the left skill button.
	 */
	public static boolean pvpActive;

	/**
	 * One-shot guard shared by guides 17 and 19: whichever is raised first clears it, and nothing
	 * in this class sets it back to true.
	 */
	public static boolean tutorialPending = true;

	/**
	 * Ammo at which energy counts as full. Below it updateFrame draws a 0 to 9 gauge; at or above
	 * it the right skill button accepts taps.
	 */
	public static int maxAmmo = 200;

	/** The player's track index on the previous frame. */
	static int lastProgress;

	/** Told when the player moves forward in PVP. Nothing installs one, so it stays null. */
	interface ProgressTracker {
		void update();
	}

	static ProgressTracker progressTracker;

	/** While set, the super-sprint banner shows; it fires once stateValue reaches 0. */
	static boolean bannerPending;

	/**
	 * Besides drawing, this changes gameState, guide flags, the timing bar, the countdown and the
	 * player car. Calling it twice in one frame would therefore advance the bar and the countdown
	 * twice.
	 */
	public static void updateFrame() {
		// Show tutorial dialog 17 once when the lap count exceeds 10
		if (playerCar.getCurrentIndex() > 10) {
			// Flags are cast to Boolean and unboxed, so each flag index read here must hold a
			// non-null Boolean or this throws.
			if (!(Boolean) GameNetManager.getInstance().getPlayer().getFlags().get(11)
					&& gameMode == MODE_PVP
					&& tutorialPending) {
				tutorialPending = false;
				gameState = 5;
				GameState.guideShowing = true;
				GameState.guideType = 17;
				if (dialogDirection == 1) {
					dialogDirection = 0;
				}
			}

		}
		ImageDraw.drawImage(frameBuffer, "jiasu_back", 2, 4, 0, 0, 255, false, null);

		ImageDraw.drawImage(frameBuffer, "meinv_head_"+GameNetManager.getInstance().getPlayer().getAvatarId(), 23, 35, 90, 90, 255, false, null);

		// Draw speed level indicators (10 levels based on speed ratio)
		for (int speedLevel = 0; speedLevel < 10; speedLevel++) {
			// Level i is drawn when moveSpeed is at least i tenths of maxSpeed times timeScale, so
			// the bars accumulate. With maxSpeed 100, timeScale 1 and moveSpeed 45, levels 0 to 4
			// are drawn, and level 0 shows at any non-negative speed.
			if (playerCar.getMoveSpeed() >= playerCar.getMaxSpeed() * com.jallatro.tools.GameState.timeScale / 10.0F
					* speedLevel) {
				ImageDraw.drawImage(frameBuffer, "jiasu_" + speedLevel, 2, 4, 0,
						0, 255, false, null);
			}
		}

		// Notify the progress tracker when the player's distance has grown
		if (gameMode == MODE_PVP && lastProgress < playerCar.getCurrentIndex()
				&&  progressTracker != null) {
			progressTracker.update();
		}

		// Stored after the check above, so the next frame compares against this frame's index.
		lastProgress = playerCar.getCurrentIndex();

		if(com.jallatro.tools.GameState.soundSwitchOn){
			ImageDraw.drawImage(frameBuffer, "shengyin_kai", 300, 0, 0, 0, 255, false, null);
		}else {
			ImageDraw.drawImage(frameBuffer, "shengyin_guan", 300, 0, 0, 0, 255, false, null);
		}

		// Control mode indicator; touch control also shows the steering arrows
		if (com.jallatro.tools.GameState.difficulty == 0) {

			ImageDraw.drawImage(frameBuffer, "caokong_chuping", 405, 0, 0, 0, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "turn_left", 100,
					350, 0, 0, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "turn_right", 600,
					350, 0, 0, 255, false, null);
		} else {
			// isClearOfButtons keeps difficulty at 1 whenever gravity control is on.
			ImageDraw.drawImage(frameBuffer, "caokong_zhongli", 405, 0, 0, 0, 255, false, null);
		}

		// Race timer and speedometer
		ImageDraw.drawImage(frameBuffer, "sudu_text_back", 114, 84, 0, 0, 255, false,
				null);
		// There is no zero padding, and only the last digit of elapsedTenths is kept: 1 minute, 5
		// seconds and 37 tenths give "1:5:7".
		String timerString = elapsedMinutes + ":" + elapsedSeconds + ":" + elapsedTenths % 10;
		ImageDraw.drawText(frameBuffer, timerString, 137, 91, "game_quan_num", 12);

		ImageDraw.drawImage(frameBuffer, "sudu_text_back", 80, 124, 0, 0, 255, false,
				null);
		// The displayScale factors cancel, leaving roughly roundedValue × moveSpeed / maxSpeed,
		// with roundedValue raised by half under turboBoost. For example, 200 × 50 / 100 gives
		// 100, or 150 with turbo; negative speeds are clamped to 0 below.
		int sudu = (int) ((turboBoost ? (int) (GameManager.getInstance().getRoundedValue() * 1.5) : (int) (GameManager.getInstance().getRoundedValue() * 1.0))
				* playerCar.getMoveSpeed() / playerCar.getDisplayScale() * (playerCar
				.getDisplayScale() / playerCar.getMaxSpeed()));
		if (sudu < 0) {
			sudu = 0;
		}
		int jiasusudu = 0;
		// Only a car whose maxSpeed exceeds displayScale shows a bonus. It reduces to roundedValue
		// × (maxSpeed − displayScale) / maxSpeed, without turbo: 200 × 20 / 120 gives 33, drawn as
		// "+33k" and added to the main figure.
		if (playerCar.getMaxSpeed() > playerCar.getDisplayScale()) {
			jiasusudu = (int) ((GameManager.getInstance().getRoundedValue()
					* (playerCar.getMaxSpeed() - playerCar.getDisplayScale())
					/ playerCar.getDisplayScale() * (playerCar.getDisplayScale() / playerCar
						.getMaxSpeed())));
			ImageDraw.drawText(frameBuffer, "+" + jiasusudu + "k", 185, 129, "djsh_",
					12);
		}
		ImageDraw.drawText(frameBuffer, "" + (sudu + jiasusudu), 112, 131, "game_quan_num",
				12);
		ImageDraw.drawImage(frameBuffer, "game_km", 152, 131, 0, 0, 255, false,
				null);

		if (pvpMode) {
			ImageDraw.drawImage(frameBuffer, "pvp_fuchou", 15, 209, 0, 0, 255,
					false, null);
		}
		ImageDraw.drawImage(frameBuffer, "car4_youxinei_ziti_paiming", 142, 9, 0, 0, 255, false,
				null);

		ImageDraw.drawImage(frameBuffer, "game_mc_num"+cameraMode, 150, 41, 0, 0, 255, false, null);

		ImageDraw.drawImage(frameBuffer, "game_quan_num/", 177, 59, 0, 0, 255,
				false, null);
		ImageDraw.drawImage(frameBuffer, "game_quan_num" + (aiCount+1), 192, 59, 0, 0, 255,
				false, null);

		// AI opponent speedometer (top right)
		ImageDraw.drawImage(frameBuffer, "sudu_text_back", 582, 35, 192, 52, 255,
				false, null);
		ImageDraw.drawImage(frameBuffer, "head" + GameScene.opponentInfo.getRank(),
				700, 15, 70, 70, 255, false, null);

		// Uses the same reduction as the player's figure, but with ratioValue and the first AI
		// car, and without turbo or bonus. For example, ratioValue 200, speed 60 and maxSpeed 120
		// give 100.
		int secondcarsudu = (int) (((int) (ratioValue
				* aiCars[0].getMoveSpeed() / aiCars[0].getDisplayScale() * (aiCars[0]
				.getDisplayScale() / aiCars[0].getMaxSpeed()))));
		if (secondcarsudu < 0) {
			secondcarsudu = 0;
		}
		ImageDraw.drawText(frameBuffer, "" + secondcarsudu, 607, 65,
				"game_quan_num", 12);
		ImageDraw.drawImage(frameBuffer, "game_km", 647, 65, 0, 0, 255, false,
				null);

		// AI opponent boost charges indicator
		if (aiCars[0].getUpgradeLevel() > 0) {
			ImageDraw.drawText(frameBuffer, aiCars[0].getUpgradeLevel() + "j", 610, 42,
					"show2_num", 12);
		}

		// Energy/skill gauge
		if (playerCar.getAmmo() < maxAmmo) {
			// Equals ammo / maxAmmo × 10, truncated, so with maxAmmo 200 and ammo 150 it picks
			// "jineng_kuang7". While ammo stays between 0 and maxAmmo the index is 0 to 9.
			int energygauge = (int) (playerCar.getAmmo() / 2.0F
					/ (maxAmmo / 2.0F) * 10.0F);

			ImageDraw.drawImage(frameBuffer, "jineng_kuang" + energygauge, 690, 264, 0, 0,
					255, false, null);
			ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", 691, 272, 0, 0,
					255, false, null);

		} else {
			// Unlike guides 17 and 19, this is not gated by tutorialPending. Whenever the gauge is
			// full in PVP and flag 18 is false, it sets guide 29 and state 5 again on each frame.
			if (!(Boolean) GameNetManager.getInstance().getPlayer().getFlags().get(18)
					&& gameMode == GameScene.MODE_PVP) {
				GameScene.gameState = 5;
				GameState.guideShowing = true;
				GameState.guideType = 29; // Show tutorial dialog 29
				if (dialogDirection == 1) {
					dialogDirection = 0;
				}
			}
			ImageDraw.drawImage(frameBuffer, "jineng_kuang_g2", 691, 272, 0, 0,
					255, false, null);
			ImageDraw.drawImage(frameBuffer, "jineng_kuang9", 691, 266, 0, 0, 255,
					false, null);
			long time = System.currentTimeMillis();
			// The overlay blinks, showing during the second half of each wall-clock second; the
			// same test is used for the other blinking images.
			if (time % 1000 > 500) {
				ImageDraw.drawImage(frameBuffer, "jineng_kuang_g22", 691, 272, 0, 0, 255,
						false, null);
			}
		}
		ImageDraw.drawImage(frameBuffer, "jineng_chongci", 705, 282, 0, 0, 255, false,
				null);

		if(bannerPending){
			ImageDraw.drawImage(frameBuffer, "pvp_chjchc_text_back", 690, 344, 0, 0, 255,
					false, null);
		}

		// Boost charge indicators
		if (playerCar.getUpgradeLevel() > 0) {
			ImageDraw.drawImage(frameBuffer, "game_speed_up", 500, 400, 0, 0, 255, false,
					null);
		}

		// Capped at 4, so upgrade levels 3 and above all use "game_speed_4", while the ten pips
		// below still count up to ten levels.
		int level = playerCar.getUpgradeLevel() + 1;
		if (level > 4) {
			level = 4;
		}

		ImageDraw.drawImage(frameBuffer, "game_speed_" + level, 250, 410, 0, 0, 255,
				false, null);
		for (int i = 0; i < 10; i++) {
			String imgName = playerCar.getUpgradeLevel() > i ? "game_speed_biao_2"
					: "game_speed_biao_1";
			ImageDraw.drawImage(frameBuffer, imgName, 315 + i * 18, 420, 0, 0, 255,
					false, null);
		}

		// PVP timing bar
		if (pvpActive) {
			// Because guide 19 shares tutorialPending with guide 17, once either has cleared it
			// the other stays skipped while it remains false.
			if (!(Boolean) GameNetManager.getInstance().getPlayer().getFlags().get(12)) {
				if (tutorialPending) {
					tutorialPending = false;
					GameState.guideShowing = true;
					GameState.guideType = 19;
					if (dialogDirection == 1) {
						dialogDirection = 0;
					}
				}
			}

			if (!(Boolean) GameNetManager.getInstance().getPlayer().getFlags().get(13)) {
				// Each frame that flag 13 is false, this pins barOffset at 85, inside the 72 to
				// 128 release window, and raises guide 21 again.
				if (barOffset >= 85) {
					barOffset = 85;
					GameState.guideShowing = true;
					GameState.guideType = 21;
					if (dialogDirection == 1) {
						dialogDirection = 0;
					}
				}
			}

			ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480,
					255, false, null);
			// Set on every frame the bar runs; the branches below put it back to 1 when the bar
			// ends or releases.
			gameState = 5;
			ImageDraw.drawImage(frameBuffer, "pvp_fy_bg0", 300, 179, 0, 0,
					255, false, null);
			ImageDraw.drawImage(frameBuffer, "pvp_fy_bg1", 372, 179, 0, 0,
					255, false, null);
			// SScale starts as 12000 / idleFrames, using the raw value from before the cap below
			// (idleFrames 30 gives 400). It is halved when rivalValue exceeds myValue by more than
			// 10% and left as is when rivalValue leads by up to 10%. It is doubled when myValue
			// leads by up to 10% and multiplied by 5 when myValue leads by more; equal values
			// match no branch and leave it unchanged.
			float SScale = (12000 / idleFrames);
			if(rivalValue>myValue*1.1f){
				SScale*=0.5f;
			}else if(myValue<rivalValue&&rivalValue<=myValue*1.1f){
				SScale*=1.00f;
			}else if(rivalValue<myValue&&myValue<=rivalValue*1.1f){
				SScale*=2.00f;
			}else if(myValue>rivalValue*1.1f){
				SScale*=5.00f;
			}

			// The bar runs until the offset reaches tickInterval. After that, or if idleFrames is at
			// most 1, the bar resets and the race resumes in state 1.
			if (barOffset < tickInterval && idleFrames > 1) {
				if(idleFrames>60){
					idleFrames=60;
				}
				// A frame adds less as idleFrames grows: idleFrames 30 adds 2 and 60 adds 1. With
				// SScale 400 and tickInterval 200 the threshold is 0.5, so every frame fires and
				// moves barOffset by 400 / 200 = 2.
				speedFactor = (60 / idleFrames);
				barFraction += speedFactor;
				if (barFraction >= tickInterval / SScale) {
					// The accumulator wraps modulo 3 rather than to zero. The offset advances by
					// 1, or by SScale / tickInterval when SScale is at least tickInterval.
					barFraction = barFraction % 3;
					if (tickInterval > SScale) {
						barOffset += 1;
					} else {
						barOffset += SScale / (float) tickInterval;
					}
				}
				// With auto release on, the skill fires by itself as soon as the offset enters 72
				// to 128, the same window a manual tap must hit in isClearOfButtons.
				if (barOffset >= 72 && barOffset <= 128 && itemAutoRelease) {
					playerCar.spawnEffect(playerCar.getRank(), playerCar.getCooldownMs());
					playerCar.setNextTertiaryAt(elapsedMillis
							+ playerCar.getTertiaryPeriod());
					pvpActive = false;
					barOffset = 0;
					barFraction = 0.0F;
					gameState = 1;
				}

			} else {
				barOffset = 0;
				barFraction = 0.0F;
				pvpActive = false;
				gameState = 1;

			}

			// Drawn after the update, so the marker shows this frame's offset; barOffset 0 places
			// it at x 290.
			ImageDraw.drawImage(frameBuffer, "pvp_fy_bg2", 290 + barOffset, 172, 0,
					0, 255, false, null);

			Logger2.log("fps", barOffset+"::"+tickInterval+"//"+SScale+"::"+idleFrames);
			Logger2.log("ftimeT", barOffset+"::"+tickInterval+"//"+SScale);
			Logger2.log("lapsLimit", cullDistance+"");
		}

		// The left skill button is drawn plain while the bar is idle and with a blinking highlight
		// while it runs; taps on it are handled in isClearOfButtons.
		if(!pvpActive){
			ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", 6, 272, 0, 0, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "jineng_fanhudun", 15, 280, 0, 0, 255, false, null);
		}else{
			ImageDraw.drawImage(frameBuffer, "jineng_kuang_g2", 6, 272, 0, 0, 255, false, null);
			long time=System.currentTimeMillis();
			if(time%1000>500){
				ImageDraw.drawImage(frameBuffer, "jineng_kuang_g22", 6, 272, 0, 0, 255,
						false, null);
			}
			ImageDraw.drawImage(frameBuffer, "jineng_kuang9", 6, 266, 0, 0, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "jineng_fanhudun", 20, 282, 0, 0, 255, false, null);
		}

		if(itemAutoRelease){
			ImageDraw.drawImage(frameBuffer, "pvp_zdfy_text_back", 5, 344, 0, 0, 255,
					false, null);
		}

		// End-of-game screens
		if (gameState == 2 || gameState == 3) {
			// While countdown is above 0 the banner shows and the countdown drops by one per
			// frame. cameraMode below 2 picks the win banner and forces state 3 and cameraMode 1;
			// any other value picks the lost banner and state 2. At 0 the full result screen takes
			// over and isClearOfButtons starts accepting taps.
			if (countdown > 0) {
				countdown--;
				if (cameraMode < 2) {
					resultAnim = "new_win_1";
					resultStars = 1;
					cameraMode = 1;
					gameState = 3;
				} else {
					resultAnim = "new_lost";
					gameState = 2;
				}
				drawResultBanner();
			} else {
				drawResultScreen();
			}
		}

		// Runs once: it arms a 3000 ms banner from elapsedMillis, switches the secondary skill to
		// 3 and spawns its effect for 3000 ms, then clears bannerPending.
		if (stateValue >= 0 && bannerPending) {
			bannerName = "tsh_chjjs";
			bannerEndTime = elapsedMillis
					+ 3000;
			playerCar.setSecondarySkillId(3);
			playerCar.spawnEffect(playerCar.getSecondarySkillId(), 3000);
			bannerPending = false;
		}

		if (farDistanceCount > 2.0F && farDistanceCount < 5.0F) {
			// Blink warning
			long time = System.currentTimeMillis();
			if (time % 1000 > 500) {
				ImageDraw.drawImage(frameBuffer, "paofan_tishi", 329, 100, 0, 0,
						255, false, null);
			}
		}

		// Put the car back onto its route
		if (farDistanceCount >= 5.0F) {

			// Clearing rotation and translation first makes the following translate and rotateY
			// absolute: the car lands on pointA, rotated by angleBetween(pointB, pointA), at zero
			// speed. Resetting farDistanceCount to farBaseline stops this from repeating next
			// frame, unless farBaseline is itself 5 or more.
			playerCar.clearRotation();
			playerCar.speedFactor = 0f;
			playerCar.clearTranslation();
			float roty = SceneTools.angleBetween((SimpleVector) playerCar
					.getPointB(), (SimpleVector) playerCar
					.getPointA());
			Logger2.log("roty", roty + "");
			playerCar.translate((SimpleVector) playerCar.getPointA());
			playerCar.rotateY(roty);
			playerCar.yawAngle = roty;
			farDistanceCount = farBaseline;
			playerCar.setMoveSpeed(0.0f);
			aligned = true;

		}

	}

	/**
	 * Each region is a screen-pixel box with inclusive edges, and which boxes count depends on
	 * pvpActive and gameState; updateTouchHover must use the same boxes.
	 */
	public static void isClearOfButtons(float x, float y) {

		// Tap on the left skill button while the timing bar runs
		if (pvpActive
				&&  x >= 10 && x <= 85 && y >= 280
				&& y <= 340) {
			if (elapsedMillis > 0) {
				// Under auto release, taps on this button are ignored and the method returns at
				// once, so no other region is checked for the tap. A tap while the car's hit
				// effect is visible leaves the bar running.
				if (itemAutoRelease) {
					return;
				} else
				if(!playerCar.getHitEffect().getVisibility()){
					// Only a tap with the offset in 72 to 128 fires the skill, but any accepted
					// tap stops the bar and returns to state 1.
					if (barOffset >= 72 && barOffset <= 128) {
						playerCar.spawnEffect(playerCar.getRank(),
								playerCar.getCooldownMs());
						playerCar.setNextTertiaryAt(elapsedMillis
								+ playerCar.getTertiaryPeriod());
					}
					pvpActive = false;
					barOffset = 0;
					barFraction = 0.0F;
					gameState = 1;

				}
			}

		}

		// A tap on the left button sets state 1 above, so this block also runs for that tap. Its
		// regions all lie at x above 298, so the tap does nothing more.
		if (gameState == 1) {

			if (y < 50) {

				if (x > 298 && x < 370) {
					toggleMusic();
				} else
				if(x>400&&x<488){
					// The setting is stored under "Is_ZhongliPre" and mirrored in difficulty (1
					// for gravity, 0 for touch), which updateFrame reads to pick the control
					// indicator.
					GameState.gravityEnabled=!GameState.gravityEnabled;

					ActivityStorage.putBoolean("Is_ZhongliPre", GameState.gravityEnabled);

					if (GameState.gravityEnabled) {
						com.jallatro.tools.GameState.difficulty = 1;
					} else {
						com.jallatro.tools.GameState.difficulty = 0;
					}
				}
			}

			if (x >= 700 && x <= 770 && y >= 280 && y <= 340) {
				if (elapsedMillis > 0) {
					if (gameState == 1) {
						// Fires only at full energy. It then sets the skill id to 1, schedules the
						// next secondary time and drops the upgrade level to 0.
						if(playerCar.getAmmo()>=maxAmmo){

						playerCar.spawnEffect(playerCar.getSecondarySkillId(),
							playerCar.getReloadMs());
						playerCar.setSecondarySkillId(1);
						playerCar.setNextSecondaryAt(elapsedMillis
								+ playerCar.getSecondaryPeriod());
						playerCar.resetUpgradeLevel(0);

						}
					}
				}

			}
		} else if (gameState == 3 || gameState == 2) {
			// Taps on the result screens count only after updateFrame has run the countdown down
			// to 0.
			if (countdown <= 0) {
				if (showPanel) {
					if (x >= buttonX && x <= buttonX + 120 && y >= buttonY + dialogHeight + 40
							&& y <= buttonY + dialogHeight + 40 + 50) {
						// Costs 200 diamonds. With enough, they are deducted and loading starts;
						// otherwise a PayManager is created on first need and asked to charge 200,
						// and the panel stays open.
						if (GameState.canAfford(200)) {
							showPanel = false;
							GameManager.getInstance().addDiamonds(-200);
							GameState.startLoading();
						} else {
							if (PayManager.instance == null) {
								PayManager.instance = new PayManager();
							}
							PayManager.instance.startCharge(200);
						}
						buttonHighlighted = false;
					} else {
						buttonHighlighted = false;
					}

					if (x >= closeButtonX && x <= closeButtonX + 40 && y >= panelY2 + 10
							&& y <= panelY2 + 10 + 50) {
						resultPending2 = true;
						uploadResult(cameraMode);
						panelDirection = -1;
					}

					bonusFlag = false;
				} else {
					System.out.println("Is_Click_Over" + isSoundPending);
					// With the panel hidden, the first tap only plays the sound (when sound is on)
					// and sets isExitPending. Later taps reach the gift, boost and leave checks.
					if (isSoundPending) {
						if (com.jallatro.tools.GameState.soundSwitchOn) {
							SoundPlayer.soundPool.play((Integer) SoundPlayer.SoundMap.get(SoundManager.OVER_SHOUYINJI),
									1.0F, 1.0F, 0, 0, 1.0F);
						}

						isExitPending = true;
						isSoundPending = false;
					} else {
						// A pending gift or boost button still lets the tap fall through to the
						// leave check below; only buttons not yet drawn make it return early.
						if (boxGiftWon) {

							SoundPlayer.play(SoundManager.GET_MONEY);
							boxGiftWon = false;

						} else if (hasBoostButton) {

							if (x >= buttonX + 120 && x <= buttonX + 120 + 120 && y >= buttonY + dialogHeight + 20
									&& y <= buttonY + dialogHeight + 20 + 50) {
								hasBoostButton = false;

								buttonHighlighted = false;
							} else {
								buttonHighlighted = false;
							}

						} else if (!buttonsDrawn) {
							return;
						}
						// Leave the race and return to the menu
						if(x >= buttonLeft + 222&&x<=buttonLeft + 222+140&&y>=390&&y<=470){
							enterMenu();
							uiHandler.sendEmptyMessage(0);
							gameWorld.removeAll();
							com.jallatro.tools.GameState.score += 10;
							MemoryHelper.compact();
							com.jallatro.tools.GameState.score += 20;
							CarModelCache.getInstance().release();
							com.jallatro.tools.GameState.score = 0;
							uiHandler.sendEmptyMessage(3);
						}
						backHover = false;

					}

				}
			}
		}

	}

	/**
	 * Unlike the tap handler, this tests the panel boxes whenever showPanel is set, whatever the
	 * gameState or countdown, and tests the leave box only when the panel is hidden.
	 */
	public static void updateTouchHover(float x, float y) {
		if (showPanel) {
			if (x >= buttonX && x <= buttonX + 120 && y >= buttonY + dialogHeight + 40 && y <= buttonY + dialogHeight + 40 + 50) {
				buttonHighlighted = true;
			} else {
				buttonHighlighted = false;
			}

			if (x >= closeButtonX && x <= closeButtonX + 40 && y >= panelY2 + 10
					&& y <= panelY2 + 10 + 50) {
				bonusFlag = true;
			} else {
				bonusFlag = false;
			}
		} else if (gameState == 3 || gameState == 2) {
			if (x >= buttonLeft + 222 && x <= buttonLeft + 222 + 140 && y >= 390 && y <= 470) {
				backHover = true;
			} else {
				backHover = false;
			}
		}
	}

	protected GameHud() {
		super(null, null);
	}

}
