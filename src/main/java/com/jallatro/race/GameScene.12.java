package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;
import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.data.track.TrackItem;
import com.game.item.ItemInventory;
import com.game.item.LocalInventory;
import com.game.item.shop.PropsManager;
import com.jallatro.car3d4.EventIds;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.client.MessageManager;
import com.jallatro.info.AppInfo;
import com.jallatro.log.Logger2;
import com.jallatro.model.Fighter;
import com.jallatro.payment.PayManager;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.storage.PrefsHelper;

public class GameScene extends PlayTimerBase {

	static boolean initialized;

	public static int shakeOffset = 0;
	
	static boolean isDialogShown = false;
	
    public static boolean isOnlineMode = false;

	static int itemBtnX = 56;
	static int itemBtnY = 240;
	/**
	 * Static fields start in the order they are written, so itemBtnY must come before this line:
	 * 240 + 6 = 246.
	 */
	static int hudOffsetA = itemBtnY+6;
	/**
	 * This uses itemBtnX, not itemBtnY: 56 + 45 = 101.
	 */
	static int buttonBaseY = itemBtnX + 45;	
	static int effectBaseX = 10;
	static int effectBaseY = 350;
	public static int gameState = 0;
	static int maxFps = 24;

	static boolean assetsReady = false;
	static int cameraMode = 8;
	public static int ITEM_BOMB = 1;

	static int buyBtnX;
	static int buyBtnY;
	public static int MODE_PVP = 2;
	public static int MODE_SHOP = 3;

	static boolean isTouchHandled = false;

	static boolean isTouchDown = false;
	static int menuState = 0;	
	static boolean chaseActive = false;
	
	static boolean cameraLocked = false;
	static long chaseStartTime = 0;
	
	public static World gameWorld;
	public static World ambientWorld;
	public static Fighter playerCar;
	public static Fighter[] aiCars;
	public static int bombCount = 0;
	public static int flashCount = 0;
	public static int chongciCount = 0;
	public static Context appContext;
	static Long lastChargeTime = 0L;
	
	public static boolean isConfirmPending = false;
	
	public static boolean isNextLevelPending = false;
	
	public static boolean isReplayPending = false;
	
	public static boolean isBonusPending = false;
	
	public static boolean isBonusChosen = false;
	
	public static boolean isItemActive = false;
	
	public static boolean isReplayClicked;
	
	public static boolean hasExtraButton;
	
	static boolean inputLockedA = false;
	static boolean inputLockedB = false;
	
	public Resources resources;
	
	private Object3D sceneObject = null;
	
	public static int gameMode = 0;
	
	public static int gameMode2 = 0;
	
	public static int dialogDirection;
	static boolean dialogPending;
	static float isSoundOn;
	public static int countdown;
	public static boolean actStarted;
	//标记购买的物品
	public static int buyItemIndex;
	
	boolean finishDialog = false;
	boolean hasButtonB = false;
	boolean hasButtonC = false;
	int buttonTypeA = 1;
	int buttonTypeB = 1;
	
	public static boolean boxGiftWon;
	public static boolean hasBoostButton;
	public static boolean actionLocked;
	public static boolean hasWheelPanel;
	public static boolean exitDialog;
	public static int popupType;

	
	protected static boolean isConfirmEnabled;

	protected static int buttonTop;

	protected static int buttonLeft;

	protected static boolean isSoundPending;

	protected static boolean isExitPending;
	
	protected static boolean buttonsDrawn;

	public static int dialogHeight;
	public static int panelY2;
	public static int buttonY;
	public static int buttonX;
	public static int closeButtonX;
	public static boolean buttonHighlighted;
	public static boolean bonusFlag;

	public static int baseY;

	public static int buttonOffsetY;
	
	public static Handler uiHandler;
	public static Runnable uiRunnable;

	// Dispatches a touch release to the active dialog, panel, tutorial step or race button.
	public final void onTouchUp(float x, float y) {
		// Both touch flags are cleared first, so a release always ends the press, whatever it
		// hits.
		isTouchHandled = false;
		isTouchDown = false;
		
		// There is no return here, so the same release is still checked by the chains below.
		if (exitDialog) {
			if (x >= buttonX + 110 && x <= buttonX + 120 + 110 && y >= baseY + buttonOffsetY
					&& y <= baseY + buttonOffsetY + 50) {
				bonusFlag = false;
				shakeOffset = -1;
				gameState = 1;
			} else {
				bonusFlag = false;
			}

			if (x >= closeButtonX - 350 && x <= closeButtonX + 120 - 350
					&& y >= baseY + buttonOffsetY
					&& y <= baseY + buttonOffsetY + 50) {

				buttonHighlighted = false;
				// Teardown order: clear the light and the world and compact memory before
				// enterMenu, so the menu starts from an empty scene.
				exitDialog = false;

				ambientWorld.setAmbientLight(0, 0, 0);
				gameWorld.removeAll();
				MemoryHelper.compact();
				SceneLoader.progress = 0;

				enterMenu();
				// Match type 6 goes back to the world map. Other online matches post message 16
				// after 100 ms.
				if (isOnlineMode) {// 网络版的
					if (GameState.matchType == 6) {
						com.jallatro.tools.GameState.enterWorldMap = true;
						GameState.inBattle = true;
						GameManager.getInstance();
						GameManager.refreshData();
					} else {
						GameState.inBattle = true;
						GameState.mainHandler.sendEmptyMessageDelayed(16, 100L);
						GameManager.getInstance();
						GameManager.refreshData();
					}
				}
			} else {
				buttonHighlighted = false;
			}
		}

		// A pending dialog takes touches only outside the result states 2 and 3. A hit only sets
		// dialogDirection to -1 and leaves the dialog to act on it.
		if (dialogPending && gameState != 2 && gameState != 3) {
			// This box is the same 700–770 x 280–340 area as the boost button, and 410–529 x
			// 290–340 is the guide dialog's button.
			if (finishDialog && x >= 700 && x <= 770 && y >= 280
					&& y <= 340 && gameState == 5) {
				dialogDirection = -1;
			} else if (hasButtonB && gameState == 5) {
				
				if (buttonTypeA == 1) {
					if (x >= itemBtnX && x <= itemBtnX + 90 && y >= itemBtnY
							&& y <= itemBtnY + 80) {
						dialogDirection = -1;
					}
				} else if (buttonTypeA == 2) {
					if (x >= itemBtnX && x <= itemBtnX + 90 && y >= itemBtnY
							&& y <= itemBtnY + 80) {
						dialogDirection = -1;
					}
				} else if (buttonTypeA == 3) {
					if (x >= 700 && x <= 770 && y >= 280 && y <= 340) {
						dialogDirection = -1;
					}
				} else if (buttonTypeA == 4) {
					if (x >= 410 && x <= 410 + 119 && y >= 290 && y <= 340) {
						dialogDirection = -1;
					}
				}

			} else if (hasButtonC && gameState == 5) {
				if (buttonTypeB == 1) {
					// This step uses the lightning button's area and, like that button, works only
					// once elapsedMillis > 0.
					if (x >= effectBaseX && x <= effectBaseX + 90 && y >= effectBaseY && y <= effectBaseY + 80
						&& elapsedMillis > 0) {
						dialogDirection = -1;
					}
				} else if (buttonTypeB == 2) {
					if (x >= 700 && x <= 770 && y >= 280 && y <= 340) {
						dialogDirection = -1;
					}
				} else if (buttonTypeB == 3) {
					if(x >= 410 && x <= 410 + 119 && y >= 290 && y <= 340){
						dialogDirection = -1;
					}
				}
			}
		}  else if (actStarted) {
			System.out.println("is_ShowBuyITem");
			if (x >= buttonX && x <= buttonX + 120 && y >= buttonY + 180
					&& y <= buttonY + 180 + 50) {

				switch (this.buyItemIndex) {

				// Counts are read back from the inventory after the purchase instead of being
				// added here. Indices 0 to 2 use ItemInventory and 3 to 5 use LocalInventory. Any
				// other index buys nothing.
				case 0:
					if (GameState.canAfford(200)) {
						System.out.println("买导弹");
						GameManager.getInstance();
						GameManager.buyMissile(10);
						bombCount = ItemInventory.getInstance().getCount(0);

						actStarted = false;

						gameState = 1;
						
					} else {
						// 余额不足时充值
						if(PayManager.instance == null){
							PayManager.instance = new PayManager();
						}
						PayManager.instance.pay(200);
					}
					break;
				case 1:
					if (GameState.canAfford(350)) {
						System.out.println("买闪电");

						GameManager.getInstance();
						GameManager.buyLightning(10);
						flashCount = ItemInventory.getInstance().getCount(1);

						actStarted = false;

						gameState = 1;

					} else {
						if(PayManager.instance == null){
							PayManager.instance = new PayManager();
						}
						PayManager.instance.pay(350);
					}
					break;
				case 2:

					if (GameState.canAfford(200)) {
						System.out.println("买加速");

						GameManager.getInstance();
						GameManager.buyBoost(10);
						chongciCount = ItemInventory.getInstance().getCount(2);

						actStarted = false;

						gameState = 1;

					} else {
						if(PayManager.instance == null){
							PayManager.instance = new PayManager();
						}
						PayManager.instance.pay(200);
					}
					break;

				case 3:

					if (GameState.canAfford(200)) {
						System.out.println("买导弹dj");
						GameManager.getInstance();
						GameManager.buyLocalItem(0,10);
						bombCount = LocalInventory.getInstance().getCount(0);

						actStarted = false;
						gameState = 1;

					} else {
						if(PayManager.instance == null){
							PayManager.instance = new PayManager();
						}
						PayManager.instance.pay(200);
					}
					break;

				case 4:

					if (GameState.canAfford(350)) {
						System.out.println("买闪电dj");

						GameManager.getInstance();
						GameManager.buyLocalItem(1,10);
						flashCount = LocalInventory.getInstance().getCount(1);

						actStarted = false;
						gameState = 1;

					} else {
						if(PayManager.instance == null){
							PayManager.instance = new PayManager();
						}
						PayManager.instance.pay(350);
					}
					break;

				case 5:
					if (GameState.canAfford(200)) {
						System.out.println("买加速dj");
						GameManager.getInstance();
						GameManager.buyLocalItem(2,10);
						chongciCount = LocalInventory.getInstance().getCount(2);

						actStarted = false;
						gameState = 1;

					} else {
						if(PayManager.instance == null){
							PayManager.instance = new PayManager();
						}
						PayManager.instance.pay(200);
					}
					break;

				}
				buttonHighlighted = false;
			} else {
				buttonHighlighted = false;
			}
			//购买栏关闭
			if (x >= closeButtonX && x <= closeButtonX + 40
					&& y >= panelY2 + 10 && y <= panelY2 + 10 + 40) {
            	shakeOffset = -1;
				gameState = 1;
			}
			bonusFlag = false;
			if (x >= buyBtnX && x <= buyBtnX + 120 && y >= buyBtnY
					&& y <= buyBtnY + 50) {
				MainActivity.servicePop();
			}

		} else {
			// While the lottery or buy panel is open, every touch goes to that panel and nothing
			// else.
			if (inputLockedA) {
				LotteryPanel.isClearOfButtons(x, y);
			} else if (inputLockedB) {
				BuyPanel.isClearOfButtons(x, y);
			} else {
				if (com.jallatro.tools.GameState.guideStage < 2) {
					// The guide dialog button is 410–529 x 290–340. Most guide steps move on only
					// when it is hit.
					boolean isCarPage = false;
					if (x >= 410 && x <= 410 + 119 && y >= 290 && y <= 340) {
						isCarPage = true;
					}

					if (com.jallatro.tools.GameState.guideStage == 0) {
						if (ReplayController.menuState == 12 && isCarPage) {
							ReplayController.dialogDirection = -1;

						} else if (ReplayController.menuState == 14 && isCarPage) {
							ReplayController.dialogDirection = -1;
						}
						else if (ReplayController.menuState == 9) {
							if (x >= 600 && x <= 725 && y >= 360 && y <= 460) {
								gameState = 1;
								ReplayController.menuState = 15;
							}

						} else if (ReplayController.menuState == 16
								&& gameState == 5 && isCarPage) {
							gameState = 1;
							ReplayController.menuState = 17;
							// The current effect is moved to the car's position before the new
							// effect is added, so the effect appears on the car.
							ReplayController.aiCars[0].getEffects().getCurrent().setPosition(ReplayController.aiCars[0].getModel().getTransform().getTranslation());
							ReplayController.aiCars[0].addEffect(8, 20000);
							ReplayController.chaseStartTime = System.currentTimeMillis();

						} else if (ReplayController.menuState == 17
								&& gameState == 5 && isCarPage) {
							ReplayController.menuState = 18;

						} else if (x >= 10 && x <= 85 && y >= 165 && y <= 245
								&& ReplayController.menuState == 18 && gameState == 5) {

							gameState = 1;
							ReplayController.cameraLocked = false;
							ReplayController.playerCar.addEffect(4, 10000);
                    		
							ReplayController.menuState = 19;

						}

						else if (ReplayController.menuState == 111
								&& gameState == 5 && isCarPage) {

							ReplayController.aiCars[0].setControllable(false);
							ReplayController.menuState = 112;

						} else if (ReplayController.menuState == 112 && gameState == 5
								&& isCarPage) {
							ReplayController.dialogDirection = -1;	

						}

						else if (x >= 700 && x <= 770 && y >= 280 && y <= 340
								&& ReplayController.menuState == 113 && gameState == 5) {
							gameState = 1;

							ReplayController.playerCar.addEffect(0, 5000);
							isItemActive = true;
							// 36000000 ms is 10 hours past the current race time.
							ReplayController.playerCar.setEffectEndTime(Long
									.valueOf(elapsedMillis + 36000000L));
							ReplayController.menuState = 114;

						} else if (ReplayController.menuState == 115 && gameState == 5
								&& isCarPage) {
							ReplayController.dialogDirection = -1;

						} else if (x > 400 && x < 488 && y < 50
								&& ReplayController.menuState == 116 && gameState == 5) {
							ReplayController.dialogDirection = -1;
						} else if (ReplayController.menuState != 119) {
							if (ReplayController.menuState == 121
									&& gameState == 5 && isCarPage) {
								ReplayController.dialogDirection = -1;

							} else if (x >= ReplayController.effectBaseX
									&& x <= ReplayController.effectBaseX + 90
									&& y >= ReplayController.effectBaseY
									&& y <= ReplayController.effectBaseY + 80
									&& ReplayController.menuState == 122 && gameState == 5) {
								gameState = 1;
								ReplayController.playerCar.getEffects().getCurrent().setPosition(ReplayController.playerCar.getModel().getTransform().getTranslation());
								ReplayController.playerCar.addEffect(11, 20000);

								ReplayController.chaseActive = false;
								ReplayController.menuState = 123;
							}
						}

						// Leaving the tutorial race works only on the result screen (state 2 or
						// 3). Teardown runs in the same order as the exit dialog: light off, world
						// cleared, memory compacted, loader progress reset.
						if ((gameState == 3 || gameState == 2) && x >= 338
								&& x <= 480 && y >= 405 && y <= 460) {

							ReplayController.uiHandler.postDelayed(ReplayController.uiRunnable, 10L); 

							ReplayController.enterMenu();
							ReplayController.ambientWorld.setAmbientLight(0, 0, 0);
							ReplayController.gameWorld.removeAll();

							MemoryHelper.compact();
							SceneLoader.progress = 0;

							// One reward call per pass, so the reward is granted ten times.
							for (int i = 0; i < 10; i++) {
								GameManager.getInstance();
								GameManager.grantTutorialReward();
							}

							// Stage 2 is past the tutorial, so the tutorial branch above no longer
							// takes touches.
							com.jallatro.tools.GameState.guideStage = 2;

							ReplayController.menuState = -1;
						}

						// This box overlaps the one at 475, so one release can run both blocks.
						// Only this one checks countdownStep > -4.
						if (x > 329 && x <= 496 && y >= 400 && y <= 455
								&& ReplayController.countdownStep > -4) {
							PrefsHelper.putBoolean("Is_ZhongliPre", true);
							com.jallatro.tools.GameState.gravityMode = 1;
							ReplayController.countdownStep = 5;
							// A positive value is needed because the item buttons only react while
							// elapsedMillis > 0.
							ReplayController.elapsedMillis = 5L;

							ReplayController.cameraMode = 1;

							gameState = 3;

							ReplayController.menuState = 127;

						}

					} else if (com.jallatro.tools.GameState.guideStage == 1) {
						if (GameState.guideStep == 28 && isCarPage) {
							GameState.guideStep = 29;
						} else if (GameState.guideStep == 29 && isCarPage) {
							GameState.guideStep = 210;
							gameState = 1;
							ReplayController.countdownStep = -3;
						} else if (GameState.guideStep == 211 && isCarPage) {
							GameState.guideStep = 212;
							gameState = 1;
						}

						if ((gameState == 3 || gameState == 2) && y >= 405
								&& y <= 460 && x >= 338 && x <= 480) {
							ReplayController.assetsReady = false;
							Log.w("-------","下一关");
							ReplayController.ambientWorld.setAmbientLight(0, 0, 0);
							ReplayController.gameWorld.removeAll();
							// Speed settings are reset before every tutorial level so values from
							// the last race do not carry over.
							GameState.startSpeed = 5.0;
							GameState.maxSpeed = 167.0;
							GameState.acceleration = 0.08;
							// Levels run 0 to 9 in each city, so the index stops at 9 and the last
							// level is replayed.
							if(GameState.levelIndex<9){
								GameState.levelIndex +=1;
							}
							// Stage list index is cityIndex * 10 + levelIndex. For example, city 1
							// level 3 reads entry 13.
							com.jallatro.tools.GameState.currentTrack = com.jallatro.tools.GameState.trackTable
									.getTrack(((TrackItem) com.jallatro.tools.GameState.stageList
											.get((GameState.cityIndex * 10) + GameState.levelIndex)).getTrackId());

							// The guide stage is read back from the server's player data before
							// startRace, so the new race uses that value.
							com.jallatro.tools.GameState.guideStage = GameNetManager.getInstance()
									.getPlayer().getGuideStage();
							GameState.startRace(ITEM_BOMB);
						}
					}
				} else if (GameState.guideDialogShown) {
					// In these dialogs the button is 60 px further right than in the tutorial:
					// 470–589 x 290–340.
					boolean isCarPage = false;
					if (x >= 470 && x <= 470 + 119 && y >= 290 && y <= 340) {
						isCarPage = true;
					}
					switch (GameState.guideDialogType) {
					case 10:
						if (isCarPage) {
							GameState.guideDialogShown = false;
							gameState = 1;
							GameManager.getInstance();
							GameManager.reportGuideStep(7);
						}
						break;
					case 11:
						if (isCarPage) {
							GameManager.getInstance();
							GameManager.reportGuideStep(8);
							GameState.guideDialogShown = false;
							gameState = 1;
						}
						break;

					case 12:
						if (isCarPage) {
							GameManager.getInstance();
							GameManager.reportGuideStep(9);
							GameState.guideDialogShown = false;
							gameState = 1;

						}
						break;
					// Types 17, 18, 20 and 23 react to a tap anywhere. The others check a box.
					case 17:
						dialogDirection = -1;
						break;
					case 18:
						GameManager.getInstance();
						GameManager.reportGuideStep(11);
						GameState.guideDialogShown = false;

						GameHud.tutorialPending = true;
						gameState = 1;
						break;
					case 19:
						if (x >= 470 && x <= 470 + 119 && y >= 320 && y <= 320 + 50) {
							dialogDirection = -1;
						}
						break;
					case 20:
						dialogDirection = -1;
						break;
					case 21:
						if (x >= 10 && x <= 85 && y >= 245 && y <= 325) {
							dialogDirection = -1;
						}
						break;
					case 22:
						if (isCarPage) {
							dialogDirection = -1;
						}
						break;
					// This hides the dialog but leaves gameState unchanged.
					case 23:
						GameState.guideDialogShown = false;
						GameManager.getInstance();
						GameManager.reportGuideStep(15);
						break;

					case 25:
						if (isCarPage) {
							gameState = 1;
							PrefsHelper.putBoolean("isFirstUseItem", true);
							GameState.guideDialogShown = false;
						}
						break;

					case 28:
						if (isCarPage) {
							dialogDirection = -1;
						}
						break;
					case 29:
						if (isCarPage) {
							dialogDirection = -1;
						}
						break;
					default:
						break;
					}
				} else {
					// PvP and shop modes take all of their touches before the single-player checks
					// below.
					if (gameMode == MODE_PVP) {
						GameHud.isClearOfButtons(x,y);

					} else if (gameMode == MODE_SHOP) {
						RaceScene.onPointerClick(x, y);
					} else if (gameMode2 == 1) {
						TimeAttackScreen.isClearOfButtons(x, y);
					} else if (gameMode2 == 3 && gameState == 5) {
						GameScreen.isClearOfButtons(x, y);

					} else {
						if (gameState == 1) {
							// The top bar, y < 50, holds the music toggle (298–370) and the
							// gravity toggle (400–488). The gravity choice is saved at once.
							if (y < 50) {
								if (x > 298 && x < 370) {
									toggleMusic();
								} else if (x > 400 && x < 488) {
									GameState.gravityEnabled = !GameState.gravityEnabled;

									PrefsHelper.putBoolean("Is_ZhongliPre", GameState.gravityEnabled);
									if (GameState.gravityEnabled) {

										com.jallatro.tools.GameState.gravityMode = 1;

									} else {

										com.jallatro.tools.GameState.gravityMode = 0;
									}
								}
							}

							// 导弹按钮
							if (x >= itemBtnX && x <= itemBtnX + 90
									&& y >= itemBtnY && y <= itemBtnY + 80
									&& elapsedMillis > 0) {

								GameManager.getInstance();
					            GameManager.logEvent(EventIds.USE_ITEM, new StringBuilder().append(AppInfo.getChannel(appContext)).toString(), "0");

					            boolean isLocked = false;

								// lastChargeTime is a boxed Long that is unboxed here, so it must
								// never be set to null. The lightning button checks the same
								// cooldown but never extends it.
								if (lastChargeTime < elapsedMillis) {

									Logger2.log("price", GameNetManager.getInstance().getPlayer()
											.getMoney()
											+ "--"
											+ PropsManager.getInstance().getItem(0)
													.getPrice());

									if (bombCount > 0) {
										--bombCount;

										isLocked = true;

										if (gameMode == MODE_SHOP) {
											GameManager.getInstance();
											GameManager.useShopItem(0);
										} else {
											GameManager.getInstance();
											GameManager.useItem(0);
										}
									} else {
										// With no stock, the purchase panel opens for that item
										// instead.
										startActMode(0);
									}
								}
								// Success starts a 1000 ms cooldown: a missile fired at
								// elapsedMillis 12000 blocks the missile and lightning buttons
								// until 13000. A failed attempt or an empty stock never sets it.
								if (isLocked) {
									lastChargeTime = elapsedMillis + 1000L;
									playerCar.getEffects().getCurrent().setPosition(playerCar.getModel().getTransform().getTranslation());
									playerCar.addEffect(8, playerCar.getMissileDuration());
			
								}

							}

							// 闪电按钮
							if (x >= effectBaseX && x <= effectBaseX + 90
									&& y >= effectBaseY && y <= effectBaseY + 80
									&& elapsedMillis > 0){
								GameManager.getInstance();
					            GameManager.logEvent(EventIds.USE_ITEM, new StringBuilder().append(AppInfo.getChannel(appContext)).toString(), "1");

					            boolean flashUsed = false;
								if (lastChargeTime < elapsedMillis) {

									Logger2.log("price", GameNetManager.getInstance().getPlayer()
											.getMoney()
											+ "--"
											+  PropsManager.getInstance().getItem(1)
													.getPrice());

									if (flashCount > 0) {
										--flashCount;

										if (gameMode == MODE_SHOP) {
											GameManager.getInstance();
											GameManager.useShopItem(1);
										} else {
											GameManager.getInstance();
											GameManager.useItem(1);
										}
										flashUsed = true;
									} else {
										startActMode(1);
									}
								}
								if (flashUsed) {
									advanceStage();
								}

							}

							// 加速按钮
							if (x >= 700 && x <= 770 && y >= 280 && y <= 340
									&& elapsedMillis > 0) {
								GameManager.getInstance();
								GameManager.logEvent(EventIds.USE_ITEM, new StringBuilder().append(AppInfo.getChannel(appContext)).toString(), "2");
								
								// No cooldown here: a boost can start only while no boost model is
								// visible, so only one boost runs at a time.
								if (!playerCar.getBoostModel().getVisibility()) {
									if (chongciCount > 0) {
										--chongciCount;

										if (gameMode == MODE_SHOP) {
											GameManager.getInstance();
											GameManager.useShopItem(2);
										} else {
											GameManager.getInstance();
											GameManager.useItem(2);
										}

										isItemActive = true;

										playerCar.addEffect(playerCar
												.getBoostEffect(), playerCar
												.getBoostDuration());

									} else {
										startActMode(2);
									}
								}
							}

						} else if (gameState == 3 || gameState == 2) {

							if (isDialogShown) {

								if (x >= buttonLeft + 222
										&& x <= buttonLeft + 222 + 140
										&& y >= buttonTop
										&& y <= buttonTop + 55) {

									if (com.jallatro.tools.GameState.showBuyPanel && GameState.canShowBuyPanel()) {
										initialized = false;
										isDialogShown = false;

										inputLockedB = true;
									}else{
										
										initialized = false;
										isDialogShown = false;
										inputLockedA = true;
									}

								}
							} else {
								
								System.out.println("Is_Click_Over" + isExitPending);
								if(gameMode2 == 3 && gameState == 2 && GameScreen.gameActive){
									GameScreen.isClearOfButtons(x, y);
								} else if (countdown <= 0) {
									// The first flag that is set takes the touch, in this order:
									// gift box, boost panel, gift offer, wheel panel, settlement,
									// result buttons. Setting actionLocked below sends the next
									// touch to the gift panels.
									if (boxGiftWon) {
										SoundPlayer.play(SoundManager.PROMPT);
									}
									else if (hasBoostButton) {
										if (x >= buttonX + 120 && x <= buttonX + 120 + 120 && y >= buttonY
												+ dialogHeight + 20 && y <= buttonY + dialogHeight + 20 + 50) {
											hasBoostButton = false;
											buttonHighlighted = false;
										} else {
											buttonHighlighted = false;
										}
									}else if(actionLocked){

										if(com.jallatro.tools.GameState.giftPanelType == 1){
											 GiftPromo.onTouch2(x, y);
										}else{
											GiftOfferPanel.onTouch(x, y);
										}
									}else if (hasWheelPanel) {
										if (x >= buttonX && x <= buttonX + 120 && y >= buttonY
												+ dialogHeight + 5 && y <= buttonY + dialogHeight + 5 + 50) {
											hasWheelPanel = false;
											buttonHighlighted = false;
										} else {
											buttonHighlighted = false;
										}
									}
									else if (isExitPending) {
										if(com.jallatro.tools.GameState.soundEnabled){
											SoundPlayer.soundPool.play(
												(Integer) SoundPlayer.soundIds
														.get(SoundManager.OVER_SHOUYINJI),
												1.0f, 1.0f, 0, 0, 1.0f);
										}
										
										isSoundPending = true;
										isExitPending = false;
										GameManager.getInstance();
										GameManager.settleRace(true);

									} else if (buttonsDrawn) {

										// The three result buttons are each 140 x 55 and sit at
										// buttonLeft, buttonLeft + 222 and buttonLeft + 444.
										// Leaving for the menu also requires isConfirmEnabled.
										if (x >= buttonLeft && x <= buttonLeft + 140
												&& y >= buttonTop && y <= buttonTop + 55 && isConfirmEnabled) {// 返回菜单
											
											 // The message carries the stage number counted from
											 // 1. For example, city 2 level 4 sends "25".
											 MessageManager.getInstance().postMsg("10",
					               					(GameState.cityIndex *10+ (GameState.levelIndex + 1)) + "", "", "0");
											
											ambientWorld.setAmbientLight(0, 0, 0);
											gameWorld.removeAll();
											MemoryHelper.compact();
											SceneLoader.progress = 0;
											isConfirmPending = false;
											enterMenu();
										} else {
											isConfirmPending = false;
										}

										if (hasExtraButton) {
											if (x >= buttonLeft + 444
													&& x <= buttonLeft + 444 + 140
													&& y >= buttonTop
													&& y <= buttonTop + 55
													&& isConfirmEnabled) {// 重玩按钮

												assetsReady = false;

												this.resetStage();

												Logger2.log("-------", "重玩");

												hasExtraButton = false;

												isReplayClicked = false;
											} else {
												isReplayClicked = false;
											}
										} else {
											if (BuyPanel.isAvailable() && x >= 595 && x <= 743
													&& y >= 105 && y <= 243) {
												com.jallatro.tools.GameState.showBuyPanel = true;
												initialized = false;
												isDialogShown = false;

												inputLockedB = true;
											}
											if (cameraMode < 4) {
												// Index 99 is city 9 level 9, the last stage, so it
												// has no next-level button.
												if ((GameState.cityIndex*10+GameState.levelIndex) != 99) {

													if (x >= buttonLeft + 444
															&& x <= buttonLeft + 444
																	+ 140
															&& y >= buttonTop
															&& y <= buttonTop  + 55) {
														
														Logger2.log("-------", "下一关");

														    MessageManager.getInstance().postMsg("11",
							               					(GameState.cityIndex * 10 + GameState.levelIndex + 1) + "", "", "0");

														loadNextStage();
														isNextLevelPending = false;

													} else {
														isNextLevelPending = false;
													}
												}

											} else {
												
												// The bonus button sets actionLocked, so GiftPromo
												// or GiftOfferPanel take the next touch.
												if (isBonusPending) {
													if (x >= buttonLeft + 222 && x <= buttonLeft + 222 + 140
															&& y >= buttonTop && y <= buttonTop  + 55) {
														popupType = 2;
														dialogHeight = 100;
														actionLocked = true;
													}
													isBonusChosen = false;

												}
												if (x >= buttonLeft + 444 && x <= buttonLeft + 444 + 140
														&& y >= buttonTop && y <= buttonTop + 55) {// 重玩按钮

													assetsReady = false;
													 MessageManager.getInstance().postMsg("12",
							               					(GameState.cityIndex * 10 + GameState.levelIndex + 1) + "", "", "0");

													this.resetStage();

													Logger2.log("-------", "重玩");
												}

												isReplayPending = false;

											}
										}

									}
								}
							}

						}
					}
				}
			}

		}
	}
	
}
