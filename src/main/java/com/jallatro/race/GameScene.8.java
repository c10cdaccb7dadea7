package com.jallatro.race;

import android.os.Handler;
import com.game.net.GameManager;
import com.gamenet.model.pvp.PvpResult;
import com.gamenet.model.race.RaceConfig;
import com.gamenet.model.result.DataRecord;
import com.gamenet.model.task.TaskInfo;
import com.gamenet.model.track.TrackItem;
import com.gamenet.task.TaskManager;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.car3d4.EventIds;
import com.jallatro.car3d4.EventReporter;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.SceneConfig;
import com.jallatro.data.DataManager;
import com.jallatro.log.Logger2;
import com.jallatro.model.Fighter;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.GameState;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.SceneTools;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.PvpStartBuyDialog;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Race and result-screen state is held in static fields shared by all instances, so values from
 * one race persist into the next until they are overwritten.
 */
public class GameScene extends PlayTimerBase {
	public static World gameWorld; //模型和场景对象
	public static Fighter playerCar;
	public static Fighter[] aiCars;
	public static Object3D[] arrowMarkers;
	public static SceneConfig mapData;
	public static FrameBuffer frameBuffer;
	static boolean initialized;
	public static RaceConfig opponentInfo;
	public static Object3D carModel;
	public static int gameMode, gameMode2;
	static String resultAnim;
	static int[] winThresholds;
	static boolean initialized2;
	/** 上传时间 */
	static Long raceTime;
	public static int scrollStep = 30,MODE_PVP=2;
	static int cullDistance;
	static int resultStars;
	public static int pvpScoreD,pvpScoreC,ammoCountA,ammoCountB,ammoCountC;

	public static DataRecord priceTable = null;
	static DialogManager resultPanel = new DialogManager();
	static PvpStartBuyDialog pvpBuyDialog;

	static boolean isDialogShown = false;

	public static SimpleVector targetPoint;
	public static Handler uiHandler;

	/**
	 * Called when the PvP result arrives. Note that pvpScoreD receives the pvpScoreA argument and
	 * pvpScoreC receives pvpScoreB. uiHandler must already be set, or this throws.
	 */
	public static void onPvpFinished(boolean isvic, int ammoCountA,
			int ammoCountB, int ammoCountC, int pvpScoreA, int pvpScoreB,
			PvpResult pvpResult) {
		System.out.println("pvp结算成功！ ");
		// Message 5 is queued rather than handled inline, so on a shared looper its handler runs
		// after the fields below are assigned.
		uiHandler.sendEmptyMessage(5);
		finished = true;
		GameScene.ammoCountA = ammoCountA;
		GameScene.ammoCountB = ammoCountB;
		GameScene.pvpScoreC = pvpScoreB;
		GameScene.pvpScoreD = pvpScoreA;
		GameScene.ammoCountC = ammoCountC;
		List<TaskInfo> taskInfoList = TaskManager.getInstance().getTasks();
		for (Iterator iterator = taskInfoList.iterator(); iterator
				.hasNext();) {
			TaskInfo taskInfo = (TaskInfo) iterator.next();
			Logger2.log("taskpvp", taskInfo.toString());
		}
	}

	/**
	 * trackFinishInfo and its box gift must be non-null, because both are dereferenced without
	 * checks.
	 */
	public static void onPveFinished(boolean winFlag,
			DataRecord trackFinishInfo) {

		System.out.println("pve结算成功！ ");
		finished = true;
		priceTable = trackFinishInfo;
		uiHandler.sendEmptyMessage(5);
		ammoCountC = trackFinishInfo.getRewardCount();
		System.out.println("trackFinishInfo.getBoxGift().getBoxType()"
				+ trackFinishInfo.getBoxGift().getBoxType());
		System.out.println(trackFinishInfo.toString());
		// A box type of -1 means no box. boxGiftWon is only ever set to true here and is never
		// cleared.
		if (trackFinishInfo.getBoxGift().getBoxType() != -1) {
			boxGiftWon = true;
		}
	}

	public static int gameState = 0; //3: passed
	public static Object3D groundPlane = null;
	public static float brakeFactor = 0f;
	public static boolean isRetryRace = false;

	static int cameraMode = 8;

	public static boolean hasExtraButton;
	public static boolean isReplayClicked;
	public static boolean isConfirmPending;
	public static boolean isNextLevelPending;
	public static boolean isReplayPending;
	public static boolean backHover;
	protected static boolean resultPending2;
	public static boolean isBonusPending;
	public static boolean isBonusChosen;
	public static boolean resultPending;

	static boolean carFxEnabled = false;
	static int buttonBaseY = GameScene.itemBtnX + 45;

	/**box gift won*/
	public static boolean boxGiftWon;
	public static boolean finished;
	public static boolean hasWheelPanel;

	public static boolean bonusGiven = false;
	protected static int scrollPos;
	protected static boolean isConfirmEnabled;
	public static int elapsedTicks;

	/** false when the touch lands on one of the HUD buttons */
	private static boolean isClearOfButtons(float x, float y) {
		if ((y < 50 && x > 298 && x < 488)
				|| (x >= 10 && x <= 85 && y >= 165 && y <= 245)
				|| (x >= 10 && x <= 85 && y >= 265 && y <= 345)
				|| (x >= 700 && x <= 770 && y >= 280 && y <= 340)) {
			Logger2.log("cant", "false");
			return false;
		}
		Logger2.log("cant", "true");
		return true;

	}

	/**
     * 小地图
     */
    private void drawMiniMap(){
        if(elapsedMillis>0){
        	int mapAlpha=255;
        	// mapAlpha is always 255, so the map and its dots draw fully opaque.
        	ImageDraw.drawImage(frameBuffer, "mini_map_"+ mapData.getFrameIndex(),
                    SceneConfig.offsetTable[mapData.getFrameIndex()][0],
                    SceneConfig.offsetTable[mapData.getFrameIndex()][1]+29+20,
                    SceneConfig.sizeTable[mapData.getFrameIndex()][0],
                    SceneConfig.sizeTable[mapData.getFrameIndex()][1],
                    mapAlpha, false,null);
            SimpleVector position = carModel.getTransformedCenter();

            ImageDraw.drawImage(frameBuffer, "start_dot",
            		SceneConfig.boundsTable[mapData.getFrameIndex()][0] + 65 - (int)(position.x / 40f),
            		SceneConfig.boundsTable[mapData.getFrameIndex()][1] + 45 + (int)(position.z / 40f)+40,
            		0, 0, mapAlpha, false, null);

            for (int i = 0; i < aiCars.length; i++) {
              	ImageDraw.drawImage(
	                      frameBuffer,
	                      "yellow", 
	                      SceneConfig.boundsTable[mapData.getFrameIndex()][0] + 65 + (int)(0f - aiCars[i].getTrack().getPosition().x / 40f),
	                		  SceneConfig.boundsTable[mapData.getFrameIndex()][1] + 45 + (int)aiCars[i].getTrack().getPosition().z / 40+29+20, 
	                      0, 0, mapAlpha, false,null);
            }
            // The red dot uses 40 instead of 45, so it sits 5 px above the yellow dots at the same
            // z.
            ImageDraw.drawImage(frameBuffer, "red", SceneConfig.boundsTable[mapData.getFrameIndex()][0] + 65 - (int)playerCar.getTrack().getPosition().x / 40,
            		SceneConfig.boundsTable[mapData.getFrameIndex()][1] + 40+(int)playerCar.getTrack().getPosition().z / 40+29+20, 0, 0, mapAlpha, false,null);
            // fadeAlpha rises by 5 per call and stops at 255, so it reaches 255 from 0 after 51
            // frames.
            if (fadeAlpha < 255) {
                fadeAlpha += 5;
                fadeAlpha = fadeAlpha > 255 ? 255 : fadeAlpha;
            }
        }
    }
	int fadeAlpha;
	/**重置之前的设备*/
	private static void resetCar(Fighter car) {
    	car.setBoundUnit(null);
    	car.setGuardEffect(null);
    	car.setHitEffect(null);
    	car.clearShadowModel((Object3D) null);

    	car.setAuraUnit((Fighter) null);
    	car.setLinkedUnit((Fighter) null);
    	car.setSpareUnit(null);
    	car.setBackPart( (Fighter) null);
    	car.setLeftPart((Fighter)null);
    	car.setFrontPart( (Fighter) null);
    	
		car.setRightPart((Fighter)null);

    	car.clearGlowModel( (Object3D) null);

    	car.setShadowUnit(null);
    	car.setHurtEffect((Fighter)null);
	}
	private static void updateCarPositions() {
		playerCar.blinking=false;
		playerCar.loadTrack(playerCar.getTrack());
		if (SceneTools.isInsideTurnRadius(playerCar))
			SceneTools.faceTarget(playerCar);
		else
			SceneTools.avoidObstacles(playerCar, groundPlane);
		SceneTools.resetRotation(playerCar);
		SimpleVector forwardVector = playerCar.getZAxis();
		// The distance moved this tick is speed times brakeFactor along -Z. A brakeFactor of 0
		// freezes the car without changing its speed.
		forwardVector.scalarMul(-playerCar.getMoveSpeed() * brakeFactor);//即移动距离
		playerCar.translate(forwardVector);
		// The speed grows by delayRatio every tick, after the move, so the new speed only applies
		// on the next tick.
		playerCar.setMoveSpeed(playerCar.getMoveSpeed() + playerCar.getDelayRatio());
		playerCar.wobbleParts();
		playerCar.getTransformedCenter().distance(targetPoint);
		for (int i = 0; i < aiCars.length; i++) {
			SimpleVector forwardVector1 = aiCars[i].getZAxis();
			// The forward vector is computed before the speed changes, so AI cars also move with
			// the previous tick's speed.
			forwardVector1.scalarMul(-aiCars[i].getMoveSpeed() * brakeFactor);//即移动距离
			// Below cullDistance repeats the AI car keeps accelerating. After that it coasts down
			// by 0.015 per tick until it reaches 0; a speed of 0.3 takes 20 ticks.
			if (aiCars[i].getRepeatCount() < cullDistance) {
				aiCars[i].loadTrack(aiCars[i].getTrack());
				// In PvP the AI always steers straight at its target and skips obstacle avoidance.
				if(gameMode==MODE_PVP)
				{
					SceneTools.faceTarget(aiCars[i]);

				}else{
					
				if ( SceneTools.isInsideTurnRadius(aiCars[i]))
					SceneTools.faceTarget(aiCars[i]);
				else
					SceneTools.avoidObstacles(aiCars[i], groundPlane);
				}
				aiCars[i].setMoveSpeed(aiCars[i].getMoveSpeed() + aiCars[i].getDelayRatio());
			} else {
				aiCars[i].loadTrack(aiCars[i].getTrack());
				if (aiCars[i].getMoveSpeed() > 0.0f)
					aiCars[i].setMoveSpeed(aiCars[i].getMoveSpeed() - 0.015f);
				else
					aiCars[i].setMoveSpeed(0f);
				if(gameMode==MODE_PVP)
				{
					SceneTools.faceTarget(aiCars[i]);

				}else{
					if ( SceneTools.isInsideTurnRadius(aiCars[i]))
						SceneTools.faceTarget(aiCars[i]);
					else
						SceneTools.avoidObstacles(aiCars[i], groundPlane);
				}
			}
			aiCars[i].translate(forwardVector1);
			SceneTools.resetRotation(aiCars[i]);
			aiCars[i].wobbleParts();
			// Runs after resetRotation, so speedFactor is applied as a fresh yaw offset on top of
			// the reset orientation.
			aiCars[i].rotateY(-aiCars[i].speedFactor);
			if (gameMode2 == 3 ){
				// In gameMode2 3, a car that has sunk below y = -2.6 is lifted 0.25 per tick until
				// it is back above that height.
				if(aiCars[i].getTransformedCenter().y < -2.6){
					aiCars[i].translate(0,0.25f,0);
				}
			}
		}

	}
	public static RaceConfig getRaceInfo() {
		return opponentInfo;
	}
	protected static int buttonTop;
	protected static int buttonLeft;
	protected static boolean buttonsDrawn;
	/**
	 * buttonType 0 draws the win/lose buttons, 1 draws the continue button, and any other value
	 * draws the back button. Slots sit at buttonLeft, +222 and +444.
	 */
	public static void drawButtons(int buttonType) {
		if (buttonType == 0) {
			if (resultPending2) {
				buttonTop = 405;
				buttonsDrawn = true;
				if (GameState.idleTicks == 3) {
					// A pressed flag draws the button at alpha 2 (1 for back), so it nearly
					// vanishes while held.
					if (isConfirmPending)
						ImageDraw.drawImage(frameBuffer, "car_jiesuan_button_xuanguan",buttonLeft, buttonTop, 0, 0, 2, false,null);
					else
						ImageDraw.drawImage(frameBuffer, "car_jiesuan_button_xuanguan",buttonLeft, buttonTop, 0, 0, 255, false,null);
				} else {
					if (isConfirmPending)
						ImageDraw.drawImage(frameBuffer, "jiesuan_button_xuanguan",buttonLeft, buttonTop, 0, 0, 2, false,null);
					else
						ImageDraw.drawImage(frameBuffer, "jiesuan_button_xuanguan",buttonLeft, buttonTop, 0, 0, 255, false,null);
				}

				if (hasExtraButton) {

					if (isReplayClicked)
						ImageDraw.drawImage(frameBuffer,
							"testdrive_exit1", buttonLeft+ 444, buttonTop,
							0, 0, 2, false,null);
					else
						ImageDraw.drawImage(frameBuffer, "testdrive_exit"
								, buttonLeft + 444, buttonTop,
							0, 0, 255, false,null);

				} else {
					if (cameraMode < 4) {
						// The next-level button is hidden on stage index 99, which is row 9,
						// column 9.
						if (StageScene.stageRow * 10 + StageScene.stageCol != 99)
							if (GameState.idleTicks == 3) {
								if (isNextLevelPending)
									ImageDraw.drawImage(frameBuffer,
										"car_jiesuan_button_xiayiguan",
										buttonLeft + 444, buttonTop, 0, 0, 2, false,null);
								else
									ImageDraw.drawImage(frameBuffer,
										"car_jiesuan_button_xiayiguan",
										buttonLeft+ 444, buttonTop, 0, 0, 255, false,null);
							} else {
								if (isNextLevelPending)
									ImageDraw.drawImage(frameBuffer,
										"jiesuan_button_xiayiguan",
										buttonLeft + 444, buttonTop, 0, 0, 2, false,null);
								else
									ImageDraw.drawImage(frameBuffer,
										"jiesuan_button_xiayiguan",
										buttonLeft+ 444, buttonTop, 0, 0, 255, false,null);
							}
					} else {
						if (isBonusPending) {
							if (isBonusChosen)
								ImageDraw.drawImage(frameBuffer,
									"luxury_package2_lite",
									buttonLeft + 222, buttonTop, 0, 0, 255, false,null);
							else
								ImageDraw.drawImage(frameBuffer,
									"luxury_package_lite",
									buttonLeft + 222, buttonTop, 0, 0, 255, false,null);
						}
						if (GameState.idleTicks == 3) {
							if (isReplayPending)
								ImageDraw.drawImage(frameBuffer,
									"car_jiesuan_button_zailai",
									buttonLeft + 444, buttonTop, 0, 0, 2, false,null);
							else
								ImageDraw.drawImage(frameBuffer,
									"car_jiesuan_button_zailai",
									buttonLeft + 444, buttonTop, 0, 0, 255, false,null);
						} else {
							if (isReplayPending)
								ImageDraw.drawImage(frameBuffer,
									"jiesuan_button_zailai",
									buttonLeft + 444, buttonTop, 0, 0, 2, false,null);
							else
								ImageDraw.drawImage(frameBuffer,
									"jiesuan_button_zailai",
									buttonLeft + 444, buttonTop, 0, 0, 255, false,null);
						}
					}
				}
			}
		} else if (buttonType == 1) {
			isDialogShown = true;
			// This branch does not set buttonTop, so it reuses the value from an earlier type 0 or
			// 2 call.
			if (resultPending2)
				ImageDraw.drawImage(frameBuffer,
					"btn_jixu_jjsh_1", buttonLeft+222, buttonTop, 0, 0,
					2, false,null);
		} else {
			if (resultPending2) {
				buttonTop = 405;
				buttonsDrawn = true;
				if (GameState.idleTicks == 3) {
					if (backHover)
						ImageDraw.drawImage(frameBuffer,
							"car_jiesuan_button_fanhui",
							buttonLeft + 222, buttonTop, 0, 0, 1, false,null);
					else
						ImageDraw.drawImage(frameBuffer,
							"car_jiesuan_button_fanhui",
							buttonLeft + 222, buttonTop, 0, 0, 255, false,null);

				} else {
					if (backHover)
						ImageDraw.drawImage(frameBuffer,
							"jiesuan_button_fanhui",
							buttonLeft + 222, buttonTop, 0, 0, 1, false,null);
					else
						ImageDraw.drawImage(frameBuffer,
							"jiesuan_button_fanhui",
							buttonLeft + 222, buttonTop, 0, 0, 255, false,null);

				}
			}
		}
		if (GameState.selectedCar>0) {
			ImageDraw.drawImage(frameBuffer, "jl_x"+GameState.selectedCar
			,550, 90, 0, 0, 255, false,null);
		}
	}

	private static boolean dataLoaded;
	static boolean inputLockedA;
	static boolean inputLockedB;
	static boolean dialogPending;
	static void renderResult(GL10 gl) {
		// initialized2 makes this block run once per result screen. It is set after the report but
		// before the gift panels, so those are triggered only on the first frame.
		if (!initialized2) {
			resetState2();
			resultPending = true;
			dialogPending = false;
			dataLoaded = GameManager.getInstance().hasFreeCar();
			elapsedTicks = 0;
			raceTime = elapsedMillis;
			scrollPos = 0;
			SoundPlayer.stopAll();

			// resultStars starts as cameraMode and is replaced below on win or loss.
			resultStars =cameraMode;
			if (!GameState.soundLoaded
					&&GameState.levelIndex>=2
					) {
				StageScene.gameHandler.sendEmptyMessageDelayed(19, 100);
			}
			if (gameMode2 == 3) {
				if (arrowMarkers!=null) {
					for (int i = 0; i < arrowMarkers.length; i++) {
						gameWorld.removeObject(arrowMarkers[i]);
						arrowMarkers[i]=null;
					}
					arrowMarkers=null;
				}
			}
			GameManager.getInstance().updateProgress(9,playerCar.getCurrentIndex());
			if (gameState == 3) {
				if (gameMode2 == 3) {
					// Needs at least two thresholds. With {60, 40}, a value of 70 gives 1 star, 50
					// gives 2 and 30 gives 3.
					if ( GameScreen.drawMiniMap()>= winThresholds[0]) {
						resultAnim = "new_win_" + 1;
						resultStars = 1;
						cameraMode = 1;

					} else if (GameScreen.drawMiniMap() >= winThresholds[1]&&  GameScreen.drawMiniMap() <= winThresholds[0]){
						resultAnim = "new_win_" + 2;
						resultStars = 2;
						cameraMode = 2;

					} else {
						resultAnim = "new_win_" + 3;
						resultStars = 3;
						cameraMode = 3;

					}

				}else{

					if (cameraMode <= 3)
						resultAnim = "new_win_"+cameraMode;
					else
						resultAnim = "new_win_" + 1;
				}
				SoundPlayer.play(SoundManager.WIN, 0.40f,
						0,Long.valueOf(0L));
				if (resultAnim.equals("win_1"))
					SoundPlayer.play(SoundManager.WIN_VOICE_1);
				else if (resultAnim.equals("win_2"))
					SoundPlayer.play(SoundManager.WIN_VOICE_2);
				else 
					SoundPlayer.play(SoundManager.WIN_VOICE_3);
			} else {
				resultAnim = "new_lost";
				// A loss stores 10 unless the value is already 4 or more.
				if (resultStars < 4) {
					resultStars = 10;
				}
				SoundPlayer.play(SoundManager.LOSE, 0.40f,
						0,Long.valueOf(0L));
				switch(SceneTools.randomInt(0, 4)) {
				case 0:
					SoundPlayer.play(SoundManager.LOSE_VOICE_1);
					break;
				case 1:
					SoundPlayer.play(SoundManager.LOSE_VOICE_2);
					break;
				case 2:
					SoundPlayer.play(SoundManager.LOSE_VOICE_3);
					break;
				// The default covers every value other than 0 to 2.
				default:
					SoundPlayer.play(SoundManager.LOSE_VOICE_4);
					break;
				}
			}
			// The reported level is 1-based but the track list is 0-based. For example, row 1,
			// column 2 reads track 12 and reports 13.
			reportSettlement(StageScene.stageRow * 10+StageScene.stageCol +1,
					raceTime,
					resultStars,
					((TrackItem) DataManager.getInstance().getTracks().get(StageScene.stageRow * 10+StageScene.stageCol)).getBonusValue(),
					isRetryRace
					);
			initialized2 = true;
			if (gameState == 2) {
				// bonusGiven ensures the gift panel opens at most once. It opens for gameState 2,
				// or on a retried race; with one player it is GiftPromo, otherwise GiftOfferPanel.
				if (!bonusGiven) {
					bonusGiven = true;
					if (GameState.vibrationEnabled) {
						if (GameState.playerCount == 1) {
							GiftPromo.updateCarPositions();
						} else {
							GiftOfferPanel.updateFrame();
						}
					}
				}
			}else {
				if (isRetryRace) {
					if (!bonusGiven) {
						bonusGiven = true;
						if (GameState.vibrationEnabled) {
							if (GameState.playerCount == 1)
								GiftPromo.updateCarPositions();
							else
								GiftOfferPanel.updateFrame();
						}
					}
				}
			}

			EventReporter.getInstance(MainActivity.appContext);
			// The first event is sent once only, while the second is counted on every result
			// screen.
			EventReporter.reportEventOnce(MainActivity.appContext,EventIds.umFGameover);
			EventReporter.getInstance(MainActivity.appContext);
			EventReporter.reportEvent(MainActivity.appContext,EventIds.umLGameover);
		}
		// The full-screen background is redrawn every frame, so everything drawn after it appears
		// on top.
		ImageDraw.drawImage(frameBuffer,"black_bg", 0,
				0, 800, 480, 255, false,null);

		if (hasExtraButton) {
			if (GameScene.gameState==2)
				isConfirmEnabled = true;
			ImageDraw.drawImage(frameBuffer,"testdrive_title", 220, 15, 0, 0, 255, false,null);
		}
		Logger2.log("isGame_01_stat()", inputLockedB+"");
		// The lottery panel takes precedence over the buy panel, and both hide the settlement
		// view.
		if (inputLockedA) {
			LotteryPanel.drawHud(gl);
			EventReporter.getInstance(MainActivity.appContext);
			EventReporter.reportEventOnce(MainActivity.appContext,EventIds.umFChoujiang);

		}else if (inputLockedB) {
			BuyPanel.drawHud(gl);
		} else {
			drawSettlementAnim();
			if (initialized&&GameState.effectsEnabled
					&&GameScene.gameState == 3
					&& !isRetryRace) {
				drawButtons(1);
			}else {
				// Once cleared, initialized is not set again here, so later frames keep the normal
				// result buttons.
				initialized = false;
				drawButtons(0);
				if (BuyPanel.updateCarPositions()) {
					ImageDraw.drawImage(frameBuffer,"car_youshengicon_guang", 595,
							105, 0, 0, 255, false,null);
					ImageDraw.drawImage(frameBuffer,"car_youshengicon_lihe0", 625,
							115, 0, 0, 255, false,null);
					ImageDraw.drawImage(frameBuffer,"car_youshengicon_lihe1", 610,
							170, 0, 0, 255, false,null);
				}
			}
		}
		// slide the dismissed panels off the screen
		if (GiftOfferPanel.slideLock == -1) {
			// The panel moves 30 px per frame and is dismissed at -480, which takes 16 frames from
			// 0. The lock is then reset to 0.
			if (GiftOfferPanel.slideOffset > -480) {
				GiftOfferPanel.slideOffset -=  scrollStep;
			}else {
				GiftOfferPanel.dismiss(-1);
				GiftOfferPanel.slideOffset = -480;
				GiftOfferPanel.slideLock = 0;
			}
		}

		if (GiftPromo.slideLocked == -1) {
			if (GiftPromo.slideX > -480) {
				GiftPromo.slideX -= scrollStep;
			}else {
				GiftPromo.cancelPromo(-1);
				GiftPromo.slideX = -480;

				GiftPromo.slideLocked = 0;
			}
		}
		if (GiftOfferPanel.drawMiniMap() != -1 && carFxEnabled) {
			if ( GameState.playerCount == 1) {
				GiftPromo.renderPromo(gl);
			}else {
				GiftOfferPanel.drawHud(gl);
			}
		}
		if(hasWheelPanel) drawResultDialog();
	}

	
}
