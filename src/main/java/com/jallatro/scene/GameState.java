package com.jallatro.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.gamenet.model.DeviceInfo;
import com.gamenet.model.ItemInventory;
import com.gamenet.model.ItemStore;
import com.gamenet.race.track.TrackItem;
import com.game.data.store.EventReporter;
import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.car3d4.EventIds;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.SceneConfig;
import com.jallatro.client.MessageManager;
import com.jallatro.config.AppInfo;
import com.jallatro.data.ActivityStorage;
import com.jallatro.data.CarUnlocks;
import com.jallatro.data.Compensate;
import com.jallatro.data.DataManager;
import com.jallatro.data.RankManager;
import com.jallatro.data.TrackLayouts;
import com.jallatro.log.Logger2;
import com.jallatro.payment.PayManager;
import com.jallatro.payment.ProductTable;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.tools.Commons;
import com.jallatro.tools.SceneTools;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.NewYearDialog;
import com.jallatro.ui.PartyDialog;
import com.jallatro.ui.PartyDoubleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu state that all screens share lives in static fields. Each instance holds its own button
 * layout and pressed flags.
 */
public class GameState extends PlayTimerBase {
	static NewYearDialog newYearDialog;
	static PartyDialog partyDialog;
	static Context context;
	static PartyDoubleDialog partyDoubleDialog;
	public static World world;
	public static Camera camera;
	public static int lastPage = 6;
	public static DialogManager loadingDialog = new DialogManager();
	private static ScaledOverlay background = null;
	public static boolean effectsOn = true;
	static float heading = 0.0F;
	public static float[] carRotations = { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };
	static boolean inDetailView = false;
	public static boolean overlayVisible = false;
	public static boolean overlayPending = false;
	public static int lotteryX = 0;
	protected static boolean returnToMenu = false;
	public static boolean detailPending = false;
	public static boolean detailReady = false;
	public static int loginButtonX = 700;
	public static int loginButtonY = 220;
	public static int buyX = 10, buyY = 390;
	public static boolean canRetry = false;
	public static int mode = 2;
	protected static boolean boughtEngine = false;
	static boolean boughtQidong = false;
	static boolean boughtDanqi = false;
	private static boolean raceLoading = false;
	public static boolean hasMembership = false;
	private static int lotteryTab = 0;
	public static int selectedCar = 0;
	public static int pendingCost = 0;
	public static boolean autoScroll = false;
	public static boolean mediumToggle = false;
	public static boolean vibrationOn = false;
	public static int rankPage = 1;
	public static boolean expanded = false;
	private static int backTarget = 0;
	public static int backButtonX = 710, backButtonY = 15;
	public static int chapterIndex = 0;
	public static int levelMinor = 0;
	public static boolean loadingBlocked = false;
	public static boolean lotteryBusy = false;
	public static int beatIndex = 0;
	public static List lotteryResults = new ArrayList<>();
	public static int nextScreen = 0;
	public static int panelX3 = 150, panelY3 = 60;
	public static int baseY2 = 110, panelHeight = 60;
	public static int buttonX2 = 330;
	public static int closeButtonX2 = 620;
	public static boolean closeButtonPressed = false;
	public static boolean buttonPressed2 = false;
	public static int selectedHeadIndex = 0;
	public static int optionIndex = 0, choiceIndex = 0, kingIndex = 0,
			returnState = 0, exchangeTarget = 0, defaultTarget = 1;
	public static Handler handler = new MainHandler();
	public static boolean transitionA = false;
	public static boolean busy = false;
	public static boolean quickMode = false;
	public static int nextAction = 0;
	public static int afterAction = 0;
	public static long lastTapTime = 0L;
	public static int carMode = 20;
	public static boolean busyLock = false;

	SimpleVector cameraPointA = null;
	SimpleVector cameraPointB = null;
	SimpleVector bottomLeft = null;
	float[] topLeftXy = { 0.0F, 0.0F };
	float[] topRightXy = { 0.0F, 0.0F };
	float[] bottomLeftXy = { 0.0F, 0.0F };
	float[] bottomRightXy = { 0.0F, 0.0F };

	long nextClickTime = 0L;

	boolean pendingStart = false, pendingConfirm = false, hasSave = false;
	private boolean infoPressed = false;
	private boolean ready = false;
	private boolean buyPressed2 = false, buyPressed3 = false,
			buyPressed4 = false, buyPressed5 = false, itemPressed0 = false,
			itemPressed1 = false, itemPressed2 = false;
	int menuX = 0, menuY = 390;
	public int panelSlideX = 480;
	private boolean expanded2 = false;
	private boolean chengjiuPressed = false;
	private boolean morePressed = false;
	private boolean pressedList = false;
	public boolean leftBtnPressed = false, pressedRightTab = false;
	private int labelX = 145, labelY = 415;
	private int listX4 = 0, listY4 = 80;
	public int iconY = 114, actionX = 605, actionY = 390;
	public boolean buyMode = false;
	private int backBtnX3 = 15, backBtnY3 = 90, rechargeX2 = 15,
			rechargeY2 = 144, expandX = 655, expandY = 70, huodongX = 703,
			huodongY = 73, shouchongX = 703, shouchongY = 120,
			libaoX = 703, libaoY = 163;
	private boolean hasExtra = false;
	private boolean extraPressed = false;
	private boolean bigPressed = false;
	private boolean economyPressed = false;
	private boolean contestPressed = false;

	public int shopBtnX = 615, shopBtnY = 15, backBtnX = 710, backBtnY = 15,
			cardAX = 80, cardAY = 200, cardBX = 513, cardBY = 200, carIconX = 160,
			carIconY = 77, buyX2 = 303, buyY2 = 410;
	private boolean backPressed2 = false;
	private boolean pressedWideB = false;
	private boolean buyPressed = false, leftPressed = false,
			rightPressed = false, backPressed3 = false;
	private boolean[] pressedTabs = { false, false, false, false };
	private int firstVisibleCar = 0;
	private boolean prevPageRequested = false;
	private boolean nextPageRequested = false;

	public int shopX = 710, shopY = 15;
	public boolean pressedTop = false;
	public boolean[] buttonHover = new boolean[7];
	public int btn0X = -12, btn0Y = 432, btn6X = 348, btn6Y = 432, btn1X = 258,
			btn1Y = 432, btn2X = 168, btn2Y = 432, aboutX = 78, aboutY = 432,
			btn4X = 520, btn4Y = 365, settingX = 410, settingY = 140, backX = 618,
			backY = 40;
	public int panelX2 = 100;

	/**
	 * Routes one touch at (f, f1) by screen mode, and for mode 18 also by nextScreen. Nothing
	 * happens while transitionA or busy is set, and busyLock sends every touch to
	 * handleTouchState. Most boxes clear their pressed flag on both the hit and the miss path.
	 */
	public final void handleTouch2(float f, float f1) {
		// i1 is shared by the three loops that start with "for (; i1 < ...)" and never reset it.
		// Those loops sit in branches that exclude each other, so at most one runs per call and it
		// starts from 0. A second such loop on the same path would start where the first stopped.
		int i1 = 0;
		if (!transitionA && !busy) {
			boolean flag1;
			// flag1 marks the box 410-529 by 335-380. It is passed to handleTouchState and starts
			// the status 1 sequence in mode 6.
			if (f >= 410.0F && f <= 529.0F && f1 >= 335.0F && f1 <= 380.0F) {
				flag1 = true;
			} else {
				flag1 = false;
			}

			if (busyLock) {
				handleTouchState(f, f1, flag1);
			} else {
				Logger2.log("f2", f + "--" + f1);

				if (mode == 2) {
					// nextScreen must be set before setState(18), because the mode 18 branch picks
					// its buttons from nextScreen. Dialog 6 there confirms through
					// MainActivity.exit_All(). Unlike the buttons beside it, this box has no 10 px
					// inset on the left.
					if (f >= btn0X && f <= btn0X + 110 - 10 && f1 >= btn0Y
							&& f1 <= btn0Y + 55) {
						nextScreen = 6;
						setState(18);
					}
					buttonHover[0] = false;
					if (f >= btn1X + 10 && f <= btn1X + 110 - 10 && f1 >= btn1Y
							&& f1 <= btn1Y + 60) {
						setState(3);
					}
					buttonHover[1] = false;
					if (f >= btn6X + 10 && f <= btn6X + 110 - 10 && f1 >= btn6Y
							&& f1 <= btn6Y + 60) {
						MainActivity.servicePop();
					}
					buttonHover[6] = false;
					if (f >= btn2X + 10 && f <= btn2X + 100 - 10 && f1 >= btn2Y
							&& f1 <= btn2Y + 60) {
						setState(4);
					}
					buttonHover[2] = false;

					if (Commons.gameOver) {
						if (f >= 700.0F && f <= 765.0F && f1 >= 25.0F && f1 <= 95.0F) {
							buttonHover[5] = false;
							handler.sendEmptyMessage(12);
						} else {
							buttonHover[5] = false;
						}
					}

					if (f >= aboutX + 10 && f <= aboutX + 100 - 10
							&& f1 >= aboutY && f1 <= aboutY + 60) {
						setState(5);
					}
					buttonHover[3] = false;

					if (f >= btn4X && f <= btn4X + 270 && f1 >= btn4Y
							&& f1 <= btn4Y + 120) {
						// lastTapTime is static and shared with the gold cells in mode 1. A login
						// tap restarts their one second window, and a gold tap restarts this 500
						// ms one.
						if (System.currentTimeMillis() - lastTapTime > 500L) {
							GameManager.getInstance().logEvent(EventIds.buttonClick,
									"" + AppInfo.getChannel(context), "" + EventIds.loginButton);
							MessageManager.getInstance().postMsg("7", "", "", "0");
							lastTapTime = System.currentTimeMillis();
							loadingDialog.showMessage(MainActivity.currentActivity, "\u767b\u5f55\u4e2d.....");
							logLoadTime("login_befoer");
							loginHandler.postDelayed(loginRunnable, 10L);
							// playerCount is reset to -1 before PaySdk.initPay. Only pay type 3
							// replaces it with the server count, and initItemTables runs only when
							// that count is 1.
							Commons.playerCount = -1;
							if (AppInfo.getPayType(MainActivity.appContext) == 3) {
								if ((Commons.playerCount = GameManager.getInstance().getPlayerCount()) == 1) {
									initItemTables();
								}
								Log.v("", "ctcPay=" + Commons.playerCount);
							}
							PaySdk.initPay(MainActivity.getInstance(), Commons.playerCount);
							Commons.maxSpeedLevel = PayManager.getInstance()
									.toTierIndex(GameManager.getInstance().getLevel());
							// maxSpeedLevel indexes ProductTable.prices, so toTierIndex must
							// return a value inside that table.
							Commons.currentRank = ProductTable.prices[Commons.maxSpeedLevel];
						}
						buttonHover[4] = false;
					} else {
						buttonHover[4] = false;
					}
				} else if (getMode() == 22) {
					ResultRenderer.onTouch(f, f1);
				} else if (getMode() == 21) {
					TaskPanel.onClick(f, f1);
				} else if (getMode() != 5 && getMode() != 4) {
					if (getMode() == 3) {
						if (f >= backX && f <= backX + 50 && f1 >= backY
								&& f1 <= backY + 50) {
							setState(2);
						}

						// The three setting rows are 40 px high and 95 px apart. With settingY 140
						// they cover 140-180, 235-275 and 330-370, between settingX and settingX +
						// 180 exclusive.
						if (f > settingX && f < settingX + 180) {
							if (f1 > settingY && f1 < settingY + 40) {
								toggleMusic();
							}
							if (f1 > settingY + 95 && f1 < settingY + 95 + 40) {
								// The value stored under this key is vibrationOn as it stands
								// after toggleSound().
								toggleSound();
								ActivityStorage.saveBoolean("Is_ZhendongPre", vibrationOn);
							}
							if (f1 > settingY + 190 && f1 < settingY + 190 + 40) {
								mediumToggle = !mediumToggle;
								ActivityStorage.saveBoolean("Is_ZhongliPre", mediumToggle);
								// The preference is saved before difficulty changes: on gives
								// difficulty 1, off gives 0.
								if (mediumToggle) {
									Commons.difficulty = 1;
								} else {
									Commons.difficulty = 0;
								}
							}
						}
					} else if (getMode() == 6) {
						// busyLock is always false here, since the true case left for
						// handleTouchState above. The guide path only upgrades an owned, unlocked
						// car from the buy box.
						if (shouldShowGuide()
								&& CarUnlocks.getInstance().getOwnedCars()[selectedCar] && !busyLock) {
							if (f > buyX && f1 > buyY && f < buyX + 150 && f1 < buyY + 70
									&& CarUnlocks.getInstance().getOwnedCars()[selectedCar]
									&& !ItemStore.getInstance().getItem(selectedCar).isLocked()) {
								canRetry = false;
								GameManager.getInstance().saveGame();
								upgradeCar();
							}
						} else if (autoScroll) {
							hideButtons();
						} else if (GameNetManager.getInstance().getPlayer().getStatus() == 1) {
							if (carMode == 20 && flag1) {
								carMode = 21;
							} else if (carMode == 21) {
								if (f > actionX && f1 > actionY
										&& f < actionX + 180 && f1 < actionY + 70) {
									bigPressed = false;
									// leftCar is created before entering state 11 because the mode
									// 11 branch calls Commons.leftCar.selectFrame(...) with no
									// null check.
									if (Commons.leftCar == null) {
										Commons.leftCar = new SceneConfig();
									}
									setState(11);
									carMode = 22;
								} else {
									bigPressed = false;
								}
							}
						} else {
							// Without quickMode, the target state goes into nextAction and message
							// 1 is sent to handler. With quickMode, the state changes at once. The
							// shop, lottery and match buttons below follow the same pattern.
							if (f > topBtnX && f < topBtnX + 70 && f1 > topBtnY && f1 < topBtnY + 70) {
								if (!quickMode) {
									nextAction = 16;
									handler.sendEmptyMessage(1);
								} else {
									setState(16);
								}
							}

							if (f >= loginButtonX && f <= loginButtonX + 70
									&& f1 >= loginButtonY && f1 <= loginButtonY + 60 && canEnterGame()) {
								handler.sendEmptyMessage(15);
							}

							// With the defaults the buy box is 10-160 by 390-460. Unowned car:
							// task reward check, purchase, event log. Owned and unlocked: save,
							// then upgrade. Owned but locked: nothing.
							if (f > buyX && f1 > buyY && f < buyX + 150 && f1 < buyY + 70) {
								if (!CarUnlocks.getInstance().getOwnedCars()[selectedCar]) {
									checkTaskReward(selectedCar);
									buyCar(selectedCar);
									GameManager.getInstance().logEvent(EventIds.buyCar,
											"" + AppInfo.getChannel(context), "" + selectedCar);
								} else if (CarUnlocks.getInstance().getOwnedCars()[selectedCar]
										&& !ItemStore.getInstance().getItem(selectedCar).isLocked()) {
									GameManager.getInstance().saveGame();
									upgradeCar();
								}
								buyMode = false;
							} else {
								buyMode = false;
							}

							if (hasExtra) {
								if (f > actionX - 200 && f1 > actionY
										&& f < actionX - 70 && f1 < actionY + 60) {
									nextScreen = 3;
									setState(18);
									GameManager.getInstance().logEvent(EventIds.buyCar,
											"" + AppInfo.getChannel(context), "" + selectedCar);
								}
								extraPressed = false;
							}

							if (f > backBtnX && f1 > backBtnY && f < backBtnX + 120
									&& f1 < backBtnY + 45) {
								setState(2);
							}
							backPressed2 = false;
							StageSelectScreen.settingsPressed = false;

							// The left arrow box is centred on cardAX: 50 to 110 across and 200 to
							// 243 down with the defaults.
							if (f > cardAX - 30 && f1 > cardAY && f < cardAX + 30 && f1 < cardAY + 43) {
								if (selectedCar != 0) {
									loadScene(--selectedCar);
									selectCar(selectedCar);
								}
								leftPressed = false;
							} else {
								leftPressed = false;
							}

							if (f > cardBX && f1 > cardBY && f < cardBX + 50 && f1 < cardBY + 43) {
								// Through these two arrows selectedCar stays within 0..10, so
								// getOwnedCars() must hold at least 11 entries.
								if (selectedCar < 10) {
									loadScene(++selectedCar);
									selectCar(selectedCar);
								}
							} else {
								rightPressed = false;
							}

							// Coin and gem both open state 1 with lastPage 6, so the shop's close
							// button returns here. expanded then chooses the gold grid (true) or
							// the item cells (false).
							if (f > StageSelectScreen.coinBtnX && f1 > StageSelectScreen.coinBtnY
									&& f < StageSelectScreen.coinBtnX + 45 && f1 < StageSelectScreen.coinBtnY + 45) {
								lastPage = 6;
								setState(1);
								expanded = true;
							}
							StageSelectScreen.addCoinPressed = false;

							if (f > StageSelectScreen.gemBtnX && f1 > StageSelectScreen.gemBtnY
									&& f < StageSelectScreen.gemBtnX + 45 && f1 < StageSelectScreen.gemBtnY + 45) {
								lastPage = 6;
								setState(1);
								expanded = false;
							}
							StageSelectScreen.addGemPressed = false;

							// While collapsed, the 100 px band under the toggle opens the service
							// popup and the top 40 px expands the menu. Once expanded, the 40 px
							// square at expandX collapses it and the three entries beside it act.
							if (!expanded2 && f > expandX && f1 > expandY + 40
									&& f < expandX + 120 && f1 < expandY + 40 + 100) {
								MainActivity.servicePop();
							}
							if (!expanded2 && f > expandX && f1 > expandY
									&& f < expandX + 120 && f1 < expandY + 40) {
								expanded2 = true;
								morePressed = false;
							} else if (expanded2) {
								if (f > expandX && f1 > expandY && f < expandX + 40
										&& f1 < expandY + 40) {
									expanded2 = false;
								} else if (f > huodongX && f1 > huodongY
										&& f < huodongX + 70 && f1 < huodongY + 35) {
									handler.sendEmptyMessage(12);
								} else if (f > shouchongX && f1 > shouchongY
										&& f < shouchongX + 70 && f1 < shouchongY + 35) {
									lastPage = 6;
									if (!quickMode) {
										nextAction = 1;
										handler.sendEmptyMessage(1);
									} else {
										setState(1);
									}
									GameManager.getInstance().logEvent(EventIds.buttonClick,
											"" + AppInfo.getChannel(context), "" + EventIds.shopButton);
								} else if (f > libaoX && f1 > libaoY && f < libaoX + 70
										&& f1 < libaoY + 35 && nextClickTime <= System.currentTimeMillis()) {
									nextClickTime = System.currentTimeMillis() + 1000L;
									handler.sendEmptyMessage(8);
								}
							} else {
								morePressed = false;
							}

							// Starting needs an owned car. On the way into state 11, the gate list
							// size is passed to StageSelectScreen.
							if (f > actionX && f1 > actionY && f < actionX + 180 && f1 < actionY + 70) {
								GameManager.getInstance().logEvent(EventIds.buttonClick,
										"" + AppInfo.getChannel(context), "" + EventIds.startButton);
								MessageManager.getInstance().postMsg("4", "", "", "0");
								bigPressed = false;
								if (CarUnlocks.getInstance().getOwnedCars()[selectedCar]) {
									if (Commons.leftCar == null) {
										Commons.leftCar = new SceneConfig();
									}
									setState(11);
									Logger2.log("gate", "" + DeviceInfo.getInstance().getGateList().size());
									StageSelectScreen.setGateCount(DeviceInfo.getInstance().getGateList().size());
								} else {
									MainActivity.payCarPop();
								}
							} else {
								bigPressed = false;
							}

							// The match box spans actionX - 210 to actionX - 30, which is 395-575
							// with the defaults. It needs stamina of at least 5.
							if (f > actionX - 210 && f1 > actionY && f < actionX - 210 + 180
									&& f1 < actionY + 70) {
								// An unowned car shows the pay popup and returns from the whole
								// method. Later boxes are then not tested, and economyPressed
								// keeps its value.
								if (GameNetManager.getInstance().getPlayer().getStamina() >= 5) {
									if (GameNetManager.getInstance().isNetworkConnected()) {
										if (!CarUnlocks.getInstance().getOwnedCars()[selectedCar]) {
											MainActivity.payCarPop();
											return;
										}
										if (!quickMode) {
											nextAction = 13;
											handler.sendEmptyMessage(1);
										} else {
											nextAction = 13;
											enterMatch();
										}
									} else {
										// Offline leads to dialog 11, whose confirm button opens
										// the system airplane mode settings.
										nextScreen = 11;
										setState(18);
									}
								}
								economyPressed = false;
							} else {
								economyPressed = false;
							}

							// The boss box sits 105 px above the start box and acts only while
							// Commons.bossActive is set.
							if (f > actionX && f1 > actionY - 105 && f < actionX + 180
									&& f1 < actionY - 105 + 70) {
								if (Commons.bossActive) {
									if (GameNetManager.getInstance().isNetworkConnected()) {
										if (!CarUnlocks.getInstance().getOwnedCars()[selectedCar]) {
											MainActivity.payCarPop();
											return;
										}
										if (!quickMode) {
											nextAction = 20;
											handler.sendEmptyMessage(1);
										} else {
											nextAction = 20;
											enterMatch();
										}
									} else {
										nextScreen = 11;
										setState(18);
									}
								}
								contestPressed = false;
							} else {
								contestPressed = false;
							}

							if (Commons.touchEnabled) {
								if (f > backBtnX3 && f1 > backBtnY3
										&& f < backBtnX3 + 120 && f1 < backBtnY3 + 40) {
									// lotteryTab is reset so the lottery opens on tab 0.
									lotteryTab = 0;
									if (!quickMode) {
										nextAction = 19;
										handler.sendEmptyMessage(1);
									} else {
										setState(19);
									}
									backPressed3 = false;
								} else {
									backPressed3 = false;
								}
							}

							if (f > rechargeX2 && f1 > rechargeY2
									&& f < rechargeX2 + 120 && f1 < rechargeY2 + 40) {
								// tryCooldown(200) throttles repeated taps before the network
								// check.
								if (Commons.tryCooldown(200)) {
									if (GameNetManager.getInstance().isNetworkConnected()) {
										setState(21);
										GameManager.getInstance().sendRequest(-1);
									} else {
										Toast.makeText(context,
												"\u7f51\u7edc\u8fde\u63a5\u9519\u8bef,\u8bf7\u91cd\u65b0\u8fde\u63a5.",
												Toast.LENGTH_SHORT).show();
									}
								}
								chengjiuPressed = false;
							} else {
								chengjiuPressed = false;
							}

							// Any tap in 150-500 by 100-380 opens state 22. It is tested after
							// every button above.
							if (f >= 150.0F && f1 >= 100.0F && f <= 500.0F && f1 < 380.0F) {
								setState(22);
							}
						}
					} else if (getMode() == 7) {
						if (autoScroll) {
							hideButtons();
							backPressed2 = false;
							pressedWideB = false;
							buyPressed = false;
						} else {
							if (f > topBtnX && f < topBtnX + 70 && f1 > topBtnY && f1 < topBtnY + 70) {
								setState(16);
							}

							if (f > backBtnX && f1 > backBtnY && f < backBtnX + 120
									&& f1 < backBtnY + 45) {
								// Back, and buy on an owned car, both reselect the car and go to
								// afterAction.
								selectCar(selectedCar);
								setState(afterAction);
							}
							backPressed2 = false;

							if (f > shopBtnX && f1 > shopBtnY && f < shopBtnX + 64
									&& f1 < shopBtnY + 47) {
								lastPage = 7;
								if (!quickMode) {
									nextAction = 1;
									handler.sendEmptyMessage(1);
								} else {
									setState(1);
								}
								pressedWideB = false;
							} else {
								pressedWideB = false;
							}

							// A page request is only flagged here. While it is set, icon taps
							// below are ignored.
							if (f > cardAX && f1 > cardAY && f < cardAX + 80 && f1 < cardAY + 43) {
								if (firstVisibleCar != 0) {
									prevPageRequested = true;
								}
								leftPressed = false;
							} else {
								leftPressed = false;
							}

							if (f > cardBX && f1 > cardBY && f < cardBX + 80 && f1 < cardBY + 43) {
								// firstVisibleCar runs from 0 to 7. With four icons shown, the
								// last page covers cars 7 to 10.
								if (firstVisibleCar != 7) {
									nextPageRequested = true;
								}
								rightPressed = false;
							} else {
								rightPressed = false;
							}

							if (f > buyX2 && f1 > buyY2 && f < buyX2 + 172 && f1 < buyY2 + 47) {
								if (!CarUnlocks.getInstance().getOwnedCars()[selectedCar]) {
									nextScreen = 3;
									setState(18);
									GameManager.getInstance().logEvent(EventIds.buyCar,
											"" + AppInfo.getChannel(context), "" + selectedCar);
								} else {
									selectCar(selectedCar);
									setState(afterAction);
								}
								buyPressed = false;
							} else {
								buyPressed = false;
							}

							// Icon i sits at carIconX + 120 * i. With carIconX 160 the four boxes
							// span 160-260, 280-380, 400-500 and 520-620. A tap picks car
							// firstVisibleCar + i. It is ignored while a page request is pending
							// or when that car is already selected.
							for (; i1 < pressedTabs.length; i1++) {
								if (f > carIconX + i1 * 120 && f1 > carIconY
										&& f < carIconX + i1 * 120 + 100 && f1 < carIconY + 60
										&& selectedCar != firstVisibleCar + i1
										&& !prevPageRequested && !nextPageRequested) {
									loadScene(selectedCar = firstVisibleCar + i1);
								}
							}
						}
					} else if (getMode() == 1) {
						if (f > menuX && f1 > menuY && f < menuX + 150 && f1 < menuY + 100) {
							MainActivity.servicePop();
						}

						// lastPage is 6 or 7, depending on which screen opened the shop.
						if (f > shopX && f1 > shopY && f < shopX + 75 && f1 < shopY + 45) {
							setState(lastPage);
						}
						pressedTop = false;

						if (f > topBtnX && f < topBtnX + 70 && f1 > topBtnY && f1 < topBtnY + 70) {
							if (!quickMode) {
								nextAction = 16;
								handler.sendEmptyMessage(1);
							} else {
								setState(16);
							}
						}

						if (f > rechargeX && f1 > rechargeY && f < rechargeX + 40
								&& f1 < rechargeY + 150) {
							expanded = false;
						}

						if (f > chatX && f1 > chatY && f < chatX + 40 && f1 < chatY + 150) {
							expanded = true;
						}

						if (expanded) {
							// There are four gold cells, 165 wide at 170 px steps, on the row from
							// gridStartY + 225 to gridStartY + 275. A second tap within 1000 ms of
							// lastTapTime shows a toast instead of buying.
							for (int i2 = 0; i2 < 4; i2++) {
								if (f > gridStartX + i2 * 170 && f1 > gridStartY + 225
										&& f < gridStartX + i2 * 170 + 165 && f1 < gridStartY + 275) {
									if (System.currentTimeMillis() - lastTapTime > 1000L) {
										lastTapTime = System.currentTimeMillis();
										buyGold(i2);
									} else {
										Toast.makeText(MainActivity.appContext,
												"\u4eb2,\u60a8\u7684\u64cd\u4f5c\u592a\u8fc7\u9891\u7e41",
												Toast.LENGTH_SHORT).show();
									}
									cellPressed[i2] = false;
								} else {
									cellPressed[i2] = false;
								}
							}
						} else {
							// Layout of cellPressed: 0-3 are the gold cells, 4 is the large cell
							// drawn at cellXs[9], and 5-13 are the nine item cells (i2 + 5).
							// cellPressed therefore needs at least 14 entries, and cellXs and
							// cellYs at least 10.
							if (f > cellXs[9] && f1 > cellYs[9] && f < cellXs[9] + 210
									&& f1 < cellYs[9] + 360) {
								submitPurchase();
							}
							cellPressed[4] = false;

							for (int i2 = 0; i2 < 9; i2++) {
								// Cells 4 and 5 are skipped when playerCount is 1, and cell 5 also
								// when isSpecialCar() holds. Skipped cells keep their pressed
								// flag.
								if ((Commons.playerCount != 1 || i2 != 4 && i2 != 5)
										&& (!Commons.isSpecialCar() || i2 != 5)) {
									if (f > cellXs[i2] && f1 > cellYs[i2] && f < cellXs[i2] + 120
											&& f1 < cellYs[i2] + 110) {
										showRewardItem(i2);
									}
									cellPressed[i2 + 5] = false;
								}
							}
						}
					} else if (getMode() == 13) {
						if (f > closeX && f1 > closeY && f < closeX + 40 && f1 < closeY + 40) {
							setState(6);
						}

						if (f > panelX2 + 400 && f < panelX2 + 400 + 170
								&& f1 > panelY2 + 370 && f1 < panelY2 + 370 + 70) {
							if (Commons.leftCar == null) {
								Commons.leftCar = new SceneConfig();
							}
							// Needs 100 diamonds. Flag 14 is unboxed from Boolean, so a null entry
							// throws. If the flag is unset, loadData runs. If it is set, dialog 23
							// opens in detail view with all three purchases cleared. Short of
							// diamonds, exchange dialog 12 opens with exchangeTarget 13.
							if (DataManager.getInstance().getListener().getDiamonds() >= 100) {
								if (!(Boolean) GameNetManager.getInstance().getPlayer().getFlags().get(14)) {
									loadData();
								} else {
									nextScreen = 23;
									boughtEngine = false;
									boughtQidong = false;
									boughtDanqi = false;
									inDetailView = true;
									setState(18);
								}
							} else {
								exchangeTarget = 13;
								nextScreen = 12;
								setState(18);
							}
							buttonPressed = false;
						} else {
							buttonPressed = false;
						}
					} else if (getMode() == 15) {
						if (f > tabX && f < tabX + 140 && f1 > helpRowY && f1 < helpRowY + 45) {
							startLoadingState();
							listOffset = 0;
						}
						if (f > tabX + 145 && f < tabX + 285 && f1 > helpRowY && f1 < helpRowY + 45) {
							rankPage = 1;
						}
						if (f > tabX + 290 && f < tabX + 430 && f1 > helpRowY && f1 < helpRowY + 45) {
							listOffset = 0;
							startLoadingWithFlag();
						}
						if (f > backBtnX2 && f < backBtnX2 + 60 && f1 > helpRowY && f1 < helpRowY + 45) {
							setState(13);
						}
						rankBackPressed = false;

						if (rankPage == 2) {
							System.out.println("Page_Rank_Index == 2");
							// Shows up to seven rows, stopping when listOffset + i2 reaches the
							// list size. kingIndex is the absolute list index. A row acts only if
							// its listPressed flag is already set.
							for (int i2 = 0; i2 < 7
									&& RankManager.getInstance().getRankList().size() > listOffset + i2; i2++) {
								if (f > goldX && f1 > goldY + rowHeight2 * i2 && f < goldX + 340
										&& f1 < goldY + rowHeight2 * i2 + rowHeight2) {
									System.out.println("IsPreDownKing" + listPressed[i2]);
									if (listPressed[i2]) {
										kingIndex = listOffset + i2;
										nextScreen = 2;
										setState(18);
									}
									listPressed[i2] = false;
								}
							}
						}
					} else if (getMode() == 20) {
						if (f > closeX3 && f1 > closeY3 && f < closeX3 + 40 && f1 < closeY3 + 40) {
							setState(6);
						}
						if (f > gridX + 320 && f < gridX + 320 + 170
								&& f1 > gridY + 380 && f1 < gridY + 380 + 70) {
							// With fewer than 3 gold, the race starts free after resetCache.
							// Otherwise dialog 21 opens, which charges 200 diamonds.
							if (GameManager.getInstance().getGoldCount() < 3) {
								GameManager.getInstance().resetCache();
								startRace(GameScene.MODE_SHOP);
							} else {
								nextScreen = 21;
								setState(18);
							}
							gridPressed = false;
						} else {
							gridPressed = false;
						}
					} else if (getMode() == 16) {
						if (f > closeX2 && f1 > closeY2 && f < closeX2 + 80 && f1 < closeY2 + 50) {
							setState(backTarget);
						}

						if (f > columnX && f < columnX + 70 && f1 > headY && f1 < headY + 70) {
							nextScreen = 0;
							setState(18);
						}
						homePressed = false;

						if (f > columnX + 80 && f < columnX + 80 + 140 && f1 > headY && f1 < headY + 32) {
							handler.sendEmptyMessage(6);
						}
					} else if (getMode() == 17) {
						if (f > backBtnX2 && f < backBtnX2 + 60 && f1 > helpRowY && f1 < helpRowY + 45) {
							setState(13);
							rankBackPressed = false;
						} else {
							rankBackPressed = false;
						}
					} else if (getMode() == 11) {
						if (GameNetManager.getInstance().getPlayer().getStatus() == 1) {
							// Reacts only while carMode is 22. The box is 80 by 40 at row 1 of
							// layout 0.
							if (carMode == 22 && f > TrackLayouts.getLayout(0)[1][0]
									&& f1 > TrackLayouts.getLayout(0)[1][1]
									&& f < TrackLayouts.getLayout(0)[1][0] + 80
									&& f1 < TrackLayouts.getLayout(0)[1][1] + 40) {
								levelMinor = 1;
								// For example, chapterIndex 2 with levelMinor 1 reads carList
								// entry 21. Status is 1 on this path, so levelIndex becomes 1.
								Commons.rightCar = Commons.leftCar
										.selectFrame(((TrackItem) Commons.carList
												.get(chapterIndex * 10 + levelMinor)).getLayoutId());
								carMode = 215;
								setState(11);
								Commons.levelIndex = GameNetManager.getInstance().getPlayer().getStatus();
								detailPending = true;
								detailReady = false;
							}
						} else {
							StageSelectScreen.onTouch(f, f1);
						}
					} else if (getMode() == 14) {
						if (f > rankBackBtnX && f1 > rankBackBtnY
								&& f < rankBackBtnX + 60 && f1 < rankBackBtnY + 60) {
							rankClosed = true;
						}

						for (int i2 = 0; i2 < 7
								&& RankManager.getInstance().getRankList().size() > listOffset + i2; i2++) {
							if (f > listX3 && f1 > listY3 + rowHeight2 * i2 && f < listX3 + 340
									&& f1 < listY3 + rowHeight2 * i2 + rowHeight2) {
								if (listPressed[i2]) {
									kingIndex = listOffset + i2;
									nextScreen = 1;
									setState(18);
								}
								listPressed[i2] = false;
							}
						}
					} else if (getMode() == 18) {
						if (nextScreen == 0) {
							for (int i2 = 0; i2 < 4; i2++) {
								// Four heads, each 70 px square, at headSpacing steps.
								if (f >= headBaseX + headSpacing * i2
										&& f <= headBaseX + headSpacing * i2 + 70
										&& f1 >= headBaseY && f1 <= headBaseY + 70) {
									buttonPressed2 = false;
									selectedHeadIndex = i2;
								}
							}
							if (f >= buttonX2 && f <= buttonX2 + 120
									&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
								buttonPressed2 = false;
								// This check always holds, since the branch already requires
								// nextScreen 0.
								if (nextScreen == 0) {
									uploadData();
								}
							} else {
								buttonPressed2 = false;
							}

							if (f >= closeButtonX2 && f <= closeButtonX2 + 120
									&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 50) {
								closeButtonPressed = false;
								setState(16);
							} else {
								closeButtonPressed = false;
							}
						} else if (nextScreen != 1 && nextScreen != 2) {
							if (nextScreen == 3) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight + 5
										&& f1 <= baseY2 + panelHeight + 5 + 50) {
									buttonPressed2 = false;
									buyCar(selectedCar);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 50) {
									closeButtonPressed = false;
									setState(6);
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 6) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									MainActivity.exit_All();
								} else {
									buttonPressed2 = false;
								}
								// Confirm and close share the same vertical band and differ only
								// in x (buttonX2 330, closeButtonX2 620).
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									closeButtonPressed = false;
									returnToMenu = true;
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 7) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 60) {
									buttonPressed2 = false;
									payForOption(getDrawCost(optionIndex));
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 50) {
									closeButtonPressed = false;
									returnToMenu = true;
								} else {
									closeButtonPressed = false;
								}
								// Option i spans panelX3 + 20 + 145i to panelX3 + 150 + 145i,
								// which is 170-300, 315-445 and 460-590 with panelX3 150. Confirm
								// pays getDrawCost(optionIndex). Dialog 24 works the same way.
								for (; i1 < 3; i1++) {
									if (f > panelX3 + 20 + i1 * 145 && f < panelX3 + 150 + i1 * 145
											&& f1 > panelY3 + 75 && f1 < panelY3 + 75 + 150) {
										optionIndex = i1;
									}
								}
							} else if (nextScreen == 8) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									setState(1);
								} else {
									buttonPressed2 = false;
								}
							} else if (nextScreen == 9) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									GameManager.getInstance().setPlayerStatus();
									setState(6);
								} else {
									buttonPressed2 = false;
								}
							} else if (nextScreen == 10) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									GameManager.getInstance().setPlayerStatus();
									setState(6);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									closeButtonPressed = false;
									showPurchaseDialog();
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 11) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
									MainActivity.appContext.startActivity(intent);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 50) {
									closeButtonPressed = false;
									setState(6);
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 12) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									exchangeReward(choiceIndex);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 50) {
									closeButtonPressed = false;
									// When opened from mode 13, only returnToMenu is set.
									// Otherwise nextScreen is first restored to defaultTarget, the
									// rank dialog that opened the exchange.
									if (exchangeTarget == 13) {
										returnToMenu = true;
									} else {
										nextScreen = defaultTarget;
										returnToMenu = true;
									}
								} else {
									closeButtonPressed = false;
								}
								// Two choices at 230 px steps: 210-330 and 440-560 with panelX3
								// 150.
								for (; i1 < 2; i1++) {
									System.out.println("");
									if (f > panelX3 + 60 + i1 * 230 && f < panelX3 + 180 + i1 * 230
											&& f1 > panelY3 + 75 && f1 < panelY3 + 75 + 150) {
										choiceIndex = i1;
									}
								}
							} else if (nextScreen == 13) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 - 10 && f1 <= baseY2 - 10 + 40) {
									buttonPressed2 = false;
									// buyItem receives the dialog number itself, 13, 14 or 15,
									// matching rows 0-2 of dialog 23.
									buyItem(nextScreen);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 130
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 40) {
									closeButtonPressed = false;
									returnToMenu = true;
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 14) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 - 10 && f1 <= baseY2 - 10 + 40) {
									buttonPressed2 = false;
									buyItem(nextScreen);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 130
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 40) {
									closeButtonPressed = false;
									returnToMenu = true;
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 15) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 - 10 && f1 <= baseY2 - 10 + 40) {
									buttonPressed2 = false;
									buyItem(nextScreen);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 130
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 40) {
									closeButtonPressed = false;
									returnToMenu = true;
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 16) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									for (int i2 = 0; i2 < Commons.eventList.size(); i2++) {
										System.out.println(nextScreen
												+ ((Compensate) Commons.eventList.get(i2)).toString());
									}
									// The head of eventList is the entry this dialog shows.
									// Confirming removes it and picks the dialog for the new head
									// by type: 1 gives 16, 2 gives 17, 3 gives 18 and 4 gives 19.
									// Any other type leaves nextScreen as it is. With one entry or
									// none, nothing is removed and the screen goes to state 6, so
									// the last entry stays in eventList.
									if (Commons.eventList.size() >= 2) {
										Commons.eventList.remove(0);
										switch (((Compensate) Commons.eventList.get(0)).getType()) {
										case 1:
											nextScreen = 16;
											break;
										case 2:
											nextScreen = 17;
											break;
										case 3:
											nextScreen = 18;
											break;
										case 4:
											nextScreen = 19;
											break;
										default:
											break;
										}
									} else {
										setState(6);
									}
									buttonPressed2 = false;
								} else {
									buttonPressed2 = false;
								}
							} else if (nextScreen == 17) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									for (int i2 = 0; i2 < Commons.eventList.size(); i2++) {
										System.out.println(nextScreen
												+ ((Compensate) Commons.eventList.get(i2)).toString());
									}
									if (Commons.eventList.size() >= 2) {
										Commons.eventList.remove(0);
										switch (((Compensate) Commons.eventList.get(0)).getType()) {
										case 1:
											nextScreen = 16;
											break;
										case 2:
											nextScreen = 17;
											break;
										case 3:
											nextScreen = 18;
											break;
										case 4:
											nextScreen = 19;
											break;
										default:
											break;
										}
									} else {
										setState(6);
									}
									buttonPressed2 = false;
								} else {
									buttonPressed2 = false;
								}
							} else if (nextScreen == 18) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									for (int i2 = 0; i2 < Commons.eventList.size(); i2++) {
										System.out.println(nextScreen
												+ ((Compensate) Commons.eventList.get(i2)).toString());
									}
									if (Commons.eventList.size() >= 2) {
										Commons.eventList.remove(0);
										switch (((Compensate) Commons.eventList.get(0)).getType()) {
										case 1:
											nextScreen = 16;
											break;
										case 2:
											nextScreen = 17;
											break;
										case 3:
											nextScreen = 18;
											break;
										case 4:
											nextScreen = 19;
											break;
										default:
											break;
										}
									} else {
										setState(6);
									}
									buttonPressed2 = false;
								} else {
									buttonPressed2 = false;
								}
							} else if (nextScreen == 19) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									for (int i2 = 0; i2 < Commons.eventList.size(); i2++) {
										System.out.println(nextScreen
												+ ((Compensate) Commons.eventList.get(i2)).toString());
									}
									if (Commons.eventList.size() >= 2) {
										Commons.eventList.remove(0);
										switch (((Compensate) Commons.eventList.get(0)).getType()) {
										case 1:
											nextScreen = 16;
											break;
										case 2:
											nextScreen = 17;
											break;
										case 3:
											nextScreen = 18;
											break;
										case 4:
											nextScreen = 19;
											break;
										default:
											break;
										}
									} else {
										setState(6);
									}
									buttonPressed2 = false;
								} else {
									buttonPressed2 = false;
								}
							} else if (nextScreen == 20) {
								// With a save shown, only the close box at 330-470 by 300-350
								// acts.
								if (hasSave) {
									if (f >= 330.0F && f <= 470.0F && f1 >= 300.0F && f1 <= 350.0F) {
										returnToMenu = true;
										hasSave = false;
										buttonPressed2 = false;
									}
								} else if (f >= 330.0F && f <= 490.0F && f1 >= 355.0F && f1 <= 385.0F) {
									buttonPressed2 = false;
									pendingStart = true;
									pendingConfirm = true;
								} else {
									// Only the slot for nextIndex() + 1 answers. Slots 1-4 sit at
									// x 230, 330, 430 and 530 on y 115-215. Slots 5-7 sit at x
									// 270, 380 and 490 on y 225-325. Each is 70 wide. A value of 7
									// or more uses slot 7, and 0 or less only clears the press.
									int l3 = nextIndex() + 1;
									if (l3 == 1) {
										if (f >= 230.0F && f <= 300.0F && f1 >= 115.0F && f1 <= 215.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else if (l3 == 2) {
										if (f >= 330.0F && f <= 400.0F && f1 >= 115.0F && f1 <= 215.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else if (l3 == 3) {
										if (f >= 430.0F && f <= 500.0F && f1 >= 115.0F && f1 <= 215.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else if (l3 == 4) {
										if (f >= 530.0F && f <= 600.0F && f1 >= 115.0F && f1 <= 215.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else if (l3 == 5) {
										if (f >= 270.0F && f <= 340.0F && f1 >= 225.0F && f1 <= 325.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else if (l3 == 6) {
										if (f >= 380.0F && f <= 450.0F && f1 >= 225.0F && f1 <= 325.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else if (l3 >= 7) {
										if (f >= 490.0F && f <= 560.0F && f1 >= 225.0F && f1 <= 325.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else {
										buttonPressed2 = false;
									}
								}
							} else if (nextScreen == 21) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 + panelHeight + 5
										&& f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									// Pays 200 diamonds and reports event "24" before the race.
									// Short of diamonds, a charge of 200 starts instead. The
									// confirm band runs from baseY2 + panelHeight + 5 to baseY2 +
									// panelHeight + 50, so it is 45 px tall.
									if (canAfford(200)) {
										GameManager.getInstance().addDiamonds(-200);
										EventReporter.getInstance().report("24", 200);
										startRace(GameScene.MODE_SHOP);
									} else {
										PayManager.getInstance().startCharge(200);
									}
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 40
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 40) {
									closeButtonPressed = false;
									returnToMenu = true;
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 22) {
								if (f >= closeButtonX2 && f <= closeButtonX2 + 40
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 40) {
									closeButtonPressed = false;
									returnToMenu = true;
								} else {
									// The left, middle and right boxes read levelStars[0], [2] and
									// [1], in that order. All three pay with productKeys[0].
									if (f >= 257.0F && f <= 371.0F && f1 >= 217.0F && f1 <= 350.0F) {
										int levelIndex = SceneTools.findLevelIndex(Commons.levelStars[0]);
										PayManager.getInstance().payWithPopupNoCallback("", levelIndex,
												ProductTable.productKeys[0]);
									} else if (f >= 381.0F && f <= 522.0F && f1 >= 197.0F && f1 <= 350.0F) {
										int levelIndex = SceneTools.findLevelIndex(Commons.levelStars[2]);
										PayManager.getInstance().payWithPopupNoCallback("", levelIndex,
												ProductTable.productKeys[0]);
									} else if (f >= 534.0F && f <= 651.0F && f1 >= 217.0F && f1 <= 350.0F) {
										int levelIndex = SceneTools.findLevelIndex(Commons.levelStars[1]);
										PayManager.getInstance().payWithPopupNoCallback("", levelIndex,
												ProductTable.productKeys[0]);
									}
									closeButtonPressed = false;
								}
							} else if (nextScreen == 23) {
								// Every pressed flag of this dialog is cleared up front, whatever
								// the tap hits.
								ready = false;
								buyPressed2 = false;
								buyPressed3 = false;
								buyPressed4 = false;
								buyPressed5 = false;
								itemPressed0 = false;
								itemPressed1 = false;
								itemPressed2 = false;
								// Both layouts use the 327-417 column. Outside detail view, rows
								// at y 96-136, 166-206 and 236-276 open dialogs 13-15, and two
								// lower rows buy directly. In detail view, those same three rows
								// buy directly.
								if (!inDetailView) {
									for (int i2 = 0; i2 < 3; i2++) {
										if (f > 327.0F && f1 > i2 * 70 + 96 && f < 417.0F
												&& f1 < i2 * 70 + 136) {
											if (i2 == 0) {
												nextScreen = 13;
												setState(18);
												break;
											}
											if (i2 == 1) {
												nextScreen = 14;
												setState(18);
												break;
											}
											if (i2 == 2) {
												nextScreen = 15;
												setState(18);
												break;
											}
										}
									}
									if (DeviceInfo.getInstance().isAvailable()) {
										if (f > 327.0F && f1 > 306.0F && f < 417.0F && f1 < 346.0F) {
											if (!boughtDanqi) {
												// staminaState(30000) returns one of three cases. 2
												// starts a charge of 30. 0 pays through
												// addExp(-30000) and sets boughtDanqi or
												// boughtEngine. 1 opens dialog 24 with pendingCost
												// 30000. updateTrack takes 3 for boughtDanqi, 4 for
												// boughtEngine and 5 for boughtQidong.
												if (staminaState(30000) == 2) {
													PayManager.getInstance().startCharge(30);
												} else if (staminaState(30000) == 0) {
													GameManager.getInstance().addExp(-30000);
													boughtDanqi = true;
													GameManager.getInstance().updateTrack(3, 1);
												} else if (staminaState(30000) == 1) {
													pendingCost = 30000;
													nextScreen = 24;
													setState(18);
												}
											}
										} else if (f > 327.0F && f1 > 376.0F && f < 417.0F && f1 < 416.0F
												&& !boughtEngine) {
											if (staminaState(30000) == 2) {
												PayManager.getInstance().startCharge(30);
											} else if (staminaState(30000) == 0) {
												GameManager.getInstance().addExp(-30000);
												boughtEngine = true;
												GameManager.getInstance().updateTrack(4, 1);
											} else if (staminaState(30000) == 1) {
												pendingCost = 30000;
												nextScreen = 24;
												setState(18);
											}
										}
									}
									if (!ItemInventory.getInstance().getSlot(0).isClaimed()
											&& f > 703.0F && f1 > 77.0F && f < 780.0F && f1 < 141.0F) {
										if (GameManager.getInstance().getTrackLevel(0) == 2) {
											// pendingCost is the shortfall. For example, a slot
											// cost of 5000 with 1200 coins gives 3800. Coins are
											// cast to int, and the result is negative when coins
											// exceed the cost.
											pendingCost = ItemInventory.getInstance().getSlot(0).getCost()
													- (int) DataManager.getInstance().getListener().getCoins();
											nextScreen = 24;
											setState(18);
										}
									}
									if (!ItemInventory.getInstance().getSlot(1).isClaimed()
											&& f > 703.0F && f1 > 147.0F && f < 780.0F && f1 < 211.0F) {
										if (GameManager.getInstance().getTrackLevel(1) == 2) {
											pendingCost = ItemInventory.getInstance().getSlot(1).getCost()
													- (int) DataManager.getInstance().getListener().getCoins();
											nextScreen = 24;
											setState(18);
										}
									}
									if (!ItemInventory.getInstance().getSlot(2).isClaimed()
											&& f > 703.0F && f1 > 217.0F && f < 780.0F && f1 < 281.0F) {
										if (GameManager.getInstance().getTrackLevel(2) == 2) {
											pendingCost = ItemInventory.getInstance().getSlot(2).getCost()
													- (int) DataManager.getInstance().getListener().getCoins();
											nextScreen = 24;
											setState(18);
										}
									}
								} else if (f > 327.0F && f1 > 96.0F && f < 417.0F && f1 < 136.0F) {
									if (!boughtDanqi) {
										if (staminaState(30000) == 2) {
											PayManager.getInstance().startCharge(30);
										} else {
											// In detail view, case 1 calls bindPlayer(30) before
											// paying, and the item counts as bought on both 0 and
											// 1.
											if (staminaState(30000) == 0) {
												GameManager.getInstance().addExp(-30000);
											} else if (staminaState(30000) == 1) {
												GameManager.getInstance().bindPlayer(30);
												GameManager.getInstance().addExp(-30000);
											}
											boughtDanqi = true;
											GameManager.getInstance().updateTrack(3, 1);
										}
									}
								} else if (f > 327.0F && f1 > 166.0F && f < 417.0F && f1 < 206.0F) {
									if (!boughtEngine) {
										if (staminaState(30000) == 2) {
											PayManager.getInstance().startCharge(30);
										} else {
											if (staminaState(30000) == 0) {
												GameManager.getInstance().addExp(-30000);
											} else if (staminaState(30000) == 1) {
												GameManager.getInstance().bindPlayer(30);
												GameManager.getInstance().addExp(-30000);
											}
											boughtEngine = true;
											GameManager.getInstance().updateTrack(4, 1);
										}
									}
								} else if (f > 327.0F && f1 > 236.0F && f < 417.0F && f1 < 276.0F
										&& !boughtQidong) {
									if (staminaState(30000) == 2) {
										PayManager.getInstance().startCharge(30);
									} else {
										if (staminaState(30000) == 0) {
											GameManager.getInstance().addExp(-30000);
										} else if (staminaState(30000) == 1) {
											GameManager.getInstance().bindPlayer(30);
											GameManager.getInstance().addExp(-30000);
										}
										boughtQidong = true;
										GameManager.getInstance().updateTrack(5, 1);
									}
								}
								if (f > StageSelectScreen.startBtnX && f1 > StageSelectScreen.startBtnY
										&& f < StageSelectScreen.startBtnX + 188
										&& f1 < StageSelectScreen.startBtnY + 80) {
									if (inDetailView) {
										loadData();
									} else {
										infoPressed = false;
										panelSlideX = 480;
										detailPending = false;
										detailReady = false;
										raceLoading = true;
										// Outside detail view, the start box picks index
										// chapterIndex * 10 + levelMinor + 1. For example, chapter
										// 1 with minor 1 gives 12.
										showCarPick(chapterIndex * 10 + levelMinor + 1);
									}
								} else {
									infoPressed = false;
								}
								if (f > backButtonX && f1 > backButtonY && f < backButtonX + 75
										&& f1 < backButtonY + 45) {
									backPressed = false;
									// Back goes to state 13 from detail view, otherwise to state
									// 11.
									if (inDetailView) {
										setState(13);
									} else {
										setState(11);
									}
								} else {
									backPressed = false;
								}
							} else if (nextScreen == 24) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 60) {
									buttonPressed2 = false;
									payForOption(getDrawCost(optionIndex));
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 50) {
									closeButtonPressed = false;
									returnToMenu = true;
								} else {
									closeButtonPressed = false;
								}
								for (; i1 < 3; i1++) {
									if (f > panelX3 + 20 + i1 * 145 && f < panelX3 + 150 + i1 * 145
											&& f1 > panelY3 + 75 && f1 < panelY3 + 75 + 150) {
										optionIndex = i1;
									}
								}
							} else if (nextScreen == 25) {
								SpringAwardScreen.handleTouch(f, f1);
							} else if (nextScreen == 26) {
								SpringAwardScreen.claimToday(f, f1);
							}
						} else {
							// nextScreen 1 and 2 are the rank detail dialogs opened from modes 14
							// and 15. Back returns to that list with rankPage 2.
							if (f >= backBtnX2 + 90 && f <= backBtnX2 + 90 + 50
									&& f1 >= backBtnY2 - 20 && f1 <= backBtnY2 - 20 + 50) {
								if (nextScreen == 1) {
									rankPage = 2;
									setState(14);
								} else if (nextScreen == 2) {
									rankPage = 2;
									setState(15);
								}
								rankBackPressed = false;
							} else {
								rankBackPressed = false;
							}

							if (f >= buttonX2 + 70 && f <= buttonX2 + 230
									&& f1 >= baseY2 + panelHeight + 15
									&& f1 <= baseY2 + panelHeight + 15 + 30) {
								// Challenging needs at least 100 diamonds and more than 10
								// masters.
								if (DataManager.getInstance().getListener().getDiamonds() >= 100) {
									if (DataManager.getInstance().getListener().getMasters() > 10) {
										if (Commons.leftCar == null) {
											Commons.leftCar = new SceneConfig();
										}
										startRivalGame();
									} else {
										showToast("\u9700\u8981\u5927\u5e08\u7ec4\u624d\u80fd\u6311\u6218");
									}
								} else {
									// exchangeTarget 18, with defaultTarget set to the current
									// nextScreen (1 or 2), lets the close button of dialog 12 put
									// this rank detail back.
									exchangeTarget = 18;
									defaultTarget = nextScreen;
									nextScreen = 12;
									setState(18);
								}
							}
						}
					} else if (getMode() == 19) {
						if (f > shopX - 10 && f1 > shopY && f < shopX + 75 && f1 < shopY + 45) {
							System.out.println("Dotouch_STATE_MENU_LOTTERY");
							pressedTop = false;
							// While lotteryBusy is set, a tap here returns from the whole method,
							// so none of the later boxes are tested.
							if (lotteryBusy) {
								return;
							}
							System.out.println("Dotouch_STATE_MENU_LOTTERY1");
							pressedList = false;
							setState(6);
						} else {
							pressedTop = false;
						}

						if (f >= labelX && f <= labelX + 140 && f1 >= labelY && f1 <= labelY + 60) {
							if (lotteryBusy) {
								return;
							}
							if (lotteryTab == 0) {
								if (!loadingBlocked) {
									// A single coin draw needs 10000 coins. Otherwise dialog 7
									// opens with returnState 19 and the shortfall, e.g. 6500 coins
									// gives a pendingCost of 3500.
									if (GameNetManager.getInstance().getPlayer().getCoins() >= 10000L) {
										drawWithCoins(1);
									} else {
										returnState = 19;
										pendingCost = (int) (10000L - DataManager.getInstance().getListener().getCoins());
										nextScreen = 7;
										setState(18);
									}
								}
							} else if (lotteryTab == 1) {
								if (GameNetManager.getInstance().isNetworkConnected()) {
									if (!loadingBlocked) {
										if (canAfford(100)) {
											loadingDialog.showMessage(MainActivity.appContext, "\u52a0\u8f7d\u4e2d...");
											System.out.println("Commons.IMSI" + Commons.imsi);
											// lotteryBusy stays set after startDraw. Until it is
											// cleared, it blocks closing, drawing and tab changes
											// on this screen.
											lotteryBusy = true;
											GameManager.getInstance().startDraw(Commons.imsi, 1);
										} else {
											PayManager.getInstance().startCharge(100);
										}
									}
								} else {
									showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
								}
							} else if (lotteryTab == 2 && hasMembership && Commons.lotteryPoints >= 1000) {
								drawWithPoints(1);
							}
							pressedList = false;
						}
						leftBtnPressed = false;

						if (f >= labelX + 360 && f <= labelX + 360 + 140 && f1 >= labelY && f1 <= labelY + 60) {
							if (lotteryBusy) {
								return;
							}
							if (lotteryTab == 0) {
								// Ten draws are allowed only while beatIndex is 0 or 11. Coins
								// need 100000. Tab 1 needs canAfford(1000) and draws 11 through
								// imsiTen.
								if (beatIndex == 11 || beatIndex == 0) {
									if (GameNetManager.getInstance().getPlayer().getCoins() >= 100000L) {
										drawWithCoins(10);
									} else {
										returnState = 19;
										pendingCost = (int) (100000L - DataManager.getInstance().getListener().getCoins());
										nextScreen = 7;
										setState(18);
									}
								}
							} else if (lotteryTab == 1) {
								if (beatIndex == 11 || beatIndex == 0) {
									if (GameNetManager.getInstance().isNetworkConnected()) {
										if (canAfford(1000)) {
											loadingDialog.showMessage(MainActivity.appContext, "\u52a0\u8f7d\u4e2d...");
											lotteryBusy = true;
											GameManager.getInstance().startDraw(Commons.imsiTen, 11);
										} else {
											PayManager.getInstance().startCharge(1000);
										}
									} else {
										showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc");
									}
								}
							} else {
								int currentTab = lotteryTab;
							}
							pressedList = false;
						}
						pressedRightTab = false;

						// The tab row is listY4 80-140. x 0-266 gives tab 0, 266-532 gives tab 1
						// (266 itself goes to tab 0), and anything else gives tab 2. Switching
						// clears lotteryResults. It is blocked while a draw is busy, while loading
						// is blocked, or while beatIndex is neither 0 nor 11.
						if (f1 >= listY4 && f1 <= listY4 + 60 && !lotteryBusy && !loadingBlocked
								&& (beatIndex == 11 || beatIndex == 0)) {
							if (f >= listX4 && f <= listX4 + 266) {
								pressedList = false;
								lotteryTab = 0;
								if (lotteryResults != null) {
									lotteryResults.clear();
								}
							} else if (f >= listX4 + 266 && f <= listX4 + 532) {
								pressedList = false;
								lotteryTab = 1;
								if (lotteryResults != null) {
									lotteryResults.clear();
								}
							} else {
								pressedList = false;
								lotteryTab = 2;
								if (lotteryResults != null) {
									lotteryResults.clear();
								}
							}
						}
					}
				} else if (f >= backX && f <= backX + 50 && f1 >= backY && f1 <= backY + 50) {
					setState(2);
				}
			}
		}
	}
}
