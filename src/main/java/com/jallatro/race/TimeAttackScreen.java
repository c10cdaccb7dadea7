/*
 * Runs the time-attack race mode: the level's time limit, star times and lap bonus are held in
 * static fields, along with the hint, tip and revive dialog state. reset() loads these from
 * trackInfo. drawHud2 then runs every frame: it computes the remaining time, picks the star level
 * (stored in cameraMode), credits lap bonuses through onTimeTick and moves the race into state 2
 * on timeout or state 3 when all laps are done. Once the result countdown ends it hands over to
 * onGameOver. The shown code uses gameState 1 for live play, 2 after a timeout, 3 after the last
 * lap and 5 while a tip dialog pauses the race. Touch input comes in two phases: onTouchDown2 only
 * sets pressed or highlight flags for result-screen buttons, and isClearOfButtons performs the
 * action on release.
 */
package com.jallatro.race;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.model.track.TrackItem;
import com.game.logic.manager.PropsManager;
import com.threed.jpct.Interact2D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.app.AppInfo;
import com.jallatro.car3d4.EventIds;
import com.jallatro.data.ActivityStorage;
import com.jallatro.data.DataManager;
import com.jallatro.effect.Effect;
import com.jallatro.log.Logger2;
import com.jallatro.payment.PayManager;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.GameState;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.SceneTools;
import com.jallatro.tools.TextRenderer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Every field and method here is static, so state carries over between races unless reset() clears
 * it. The constructor passes null for both GameScene arguments.
 */
public final class TimeAttackScreen extends GameScene {

	/**
	 * Seconds added per completed lap. drawHud2 multiplies it by dropInterval before passing it to
	 * onTimeTick, and the lap-bonus tip shows the raw value.
	 */
	public static int bonusSeconds;
	public static int pendingSelect;
	public static int levelTime;
	/**
	 * The star times are shown only as text next to the star icons. The star thresholds themselves
	 * are fixed in drawHud2 at 10000, 5000 and 0 units of remaining time.
	 */
	public static int oneStarTime;
	public static int twoStarTime;
	public static int threeStarTime;
	public static int minTime;
	public static int maxTime;
	/** Laps to finish; GameScene copies it into cullDistance. */
	public static int lapLimit;
	/**
	 * When true, entering state 2 shows the revive dialog instead of the result banner. It is
	 * cleared once the dialog has slid fully off screen.
	 */
	static boolean reviveEnabled = true;
	/**
	 * Each hint flag arms its slide-in animation. After the slide-in the pending flag is cleared
	 * and the matching pulsing flag takes over.
	 */
	public static boolean speedUpHintPending = true;
	public static boolean hurryUpHintPending = true;
	/**
	 * Slide-in start positions. hintX moves +16 and hintTextX moves -8 per frame, both heading for
	 * hintTargetX. From -144 and 480 it takes 26 frames to reach 272: 416 / 16 = 26 and 208 / 8 =
	 * 26.
	 */
	public static int hintX = -144;
	public static int hintTextX = 480;
	public static int hintY = 285;
	public static int hintTextY = 340;
	public static int hintTargetX = 272;
	public static boolean speedUpHintPulsing = false;
	public static boolean hurryUpHintPulsing = false;
	/**
	 * Banner for the last time change. timeChangeAmount is the signed delta, and timeChangeFrame
	 * counts up to 60 while the banner is shown.
	 */
	private static boolean timeChangeShown = false;
	private static long timeChangeAmount = 0L;
	private static int timeChangeFrame = 0;
	/**
	 * pulseStep climbs by pulseDelta from 0 to 40, then falls back to 0, so one pulse lasts 80
	 * frames. The hint images are drawn pulseStep / 2 pixels wider, up to 20 px.
	 */
	public static int pulseStep = 0;
	public static int pulseDelta = 1;
	/**
	 * Remaining time from the previous frame. drawHud2 uses it to detect the frame on which
	 * remaining drops below 10000.
	 */
	private static long lastTimeLeft = 0L;
	/**
	 * Selects which revive button image drawHud2 draws, fuhuo_go_on1 or fuhuo_go_on.
	 */
	private static boolean reviveButtonPressed = false;
	/**
	 * Once set, drawHud2 pins the star display to one star for the rest of the race, whatever the
	 * remaining time.
	 */
	private static boolean revived = false;
	/**
	 * Which tip the state-5 dialog is showing, as one of the tip constants below. tipNone means no
	 * tip.
	 */
	static int tipType = -1;
	public static int tipNone = -1;
	public static int tipWelcome = 1;
	public static int tipPenalty = 2;
	public static int tipLapBonus = 3;
	public static int tipItem = 4;
	public static int tipFinish = 5;
	public static int lastChoice = -1;
	/**
	 * Cleared the first time the welcome tip opens and never set back to true here.
	 */
	private static boolean welcomeTipPending = true;
	/**
	 * reviveDialogY is the dialog's vertical offset, with -480 meaning fully off screen. State 0
	 * slides the dialog in or holds it, and -1 slides it out.
	 */
	public static int reviveDialogY = -480;
	public static int reviveDialogState = 0;
	/**
	 * Wall-clock time in ms of the last time change onTimeTick applied. It throttles penalties to
	 * one per second.
	 */
	public static long lastClickTime = 0L;
	/**
	 * Arms the one-off penalty tip. reset() sets it again, so the tip can return on each new race.
	 */
	private static boolean penaltyTipPending = true;

	protected TimeAttackScreen() {
		super(null, null);
	}

	/**
	 * Reloads the time limits and bonus/penalty seconds from trackInfo and re-arms the hints and
	 * the revive dialog. tipType and welcomeTipPending are not touched here, and welcomeTipPending
	 * is never set back to true, so the welcome tip shows at most once per class load.
	 */
	public static void reset() {
		speedUpHintPending = true;
		speedUpHintPulsing = false;
		hurryUpHintPending = true;
		hurryUpHintPulsing = false;
		hintX = -144;
		hintTextX = 480;
		pulseStep = 0;
		pulseDelta = 1;
		reviveEnabled = true;
		revived = false;
		timeChangeShown = false;
		lastClickTime = 0L;
		penaltyTipPending = true;
		// trackInfo must be non-null here, since every value below is read from it.
		levelTime = trackInfo.getTime1();
		oneStarTime = trackInfo.getOneStar1();
		twoStarTime = trackInfo.getTwoStar1();
		threeStarTime = trackInfo.getThreeStar1();
		minTime = trackInfo.getRangeMin();
		maxTime = trackInfo.getRangeMax();
		bonusSeconds = trackInfo.getAddTime1();
		pendingSelect = trackInfo.getAddScore1();
		lapLimit = trackInfo.getCircleNum();
		lastChoice = -1;
	}

	/**
	 * Handles a tap release at (x, y) in priority order: first the lottery panel, then a state-5
	 * tip, then the revive dialog in state 2, then the live-race controls in state 1. Finally come
	 * the result-screen buttons in states 2 and 3, after the countdown. The highlight flags that
	 * onTouchDown2 set on press are cleared or acted on here.
	 */
	public static void isClearOfButtons(float x, float y) {

		isTouchHandled = false;
		isTouchDown = false;
		// While the lottery holds input, every tap goes to LotteryPanel and none of the race
		// handling below runs.
		if (GameScene.inputLockedA) {
			LotteryPanel.isClearOfButtons(x, y);
		} else {
			// In state 5, when hasItem(1) holds, every tap is swallowed. Only a tap on the
			// continue area (410–600 by 280–380) starts the slide-out by setting dialogDirection to
			// -1.
			if (gameState == 5) {
				GameManager.getInstance();
				if (GameManager.hasItem(1)) {
					if (tipType == tipWelcome && x >= 410 && x <= 600 && y >= 280 && y <= 380) {
						dialogDirection = -1;
						return;
					}
					if (tipType == tipPenalty && x >= 410 && x <= 600 && y >= 280 && y <= 380) {
						dialogDirection = -1;
						return;
					}
					if (tipType == tipLapBonus && x >= 410 && x <= 600 && y >= 280 && y <= 380) {
						dialogDirection = -1;
						Logger2.logDebug("jishisai", "CarClientManager.getInstance().updateGameTypeYD(Commons.GAME_TYPE_TIME);");
					}
					return;
				}
			}
			// 复活
			if (reviveEnabled && gameState == 2) {
				// The close box at 620–652 by 108–140 only starts the slide-out. drawHud2 clears
				// reviveEnabled once the dialog reaches -480.
				if (x >= 620 && x <= 652 && y >= 108 && y <= 140) {
					reviveDialogState = -1;
				} else if (x >= buttonX && x <= buttonX + 140 && y >= 345 && y <= 395) {
					// A revive costs 200 diamonds. It puts the race back in state 1 with extraTimeMs
					// set to 30 timer seconds counted from elapsedMillis, plus a 5000-unit bonus effect
					// window.
					if (com.jallatro.race.GameState.canAfford(200)) {
						GameManager.getInstance();
						GameManager.addDiamonds(-200);
						gameState = 1;
						// 重置相关变量
						updatePlayTime();
						// Example: with dropInterval 1000, extraTimeMs becomes 30000 and the new
						// deadline is elapsedMillis + 30000.
						extraTimeMs = 30L * dropInterval;
						timeLimitMs = elapsedMillis + extraTimeMs;
						bestTime = elapsedMillis + 5000L;
						reviveButtonPressed = false;
					} else {
						// PayManager is created on first need. When the player is short of
						// diamonds, a 200 charge is started instead of the revive.
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager.instance.startCharge(200);
					}
					// revived is set after either branch. From then on drawHud2 shows one star and
					// sets cameraMode 3 for the rest of the race.
					revived = true;
				}
			} else {
				// The top strip (y < 50) holds the music toggle at x 298–370 and the control-mode
				// toggle at x 400–488. These line up with the icons drawHud2 draws at x 300 and x
				// 405.
				if (gameState == 1) {
					if (y < 50) {
						if (x > 298 && x < 370) {
							toggleMusic();
						} else if (x > 400 && x < 488) {
							// The gravity setting is stored under Is_ZhongliPre and mapped to
							// GameState.difficulty: 1 with gravity, 0 without. Difficulty 0 makes
							// drawHud2 draw the on-screen turn buttons.
							com.jallatro.race.GameState.gravityEnabled = !com.jallatro.race.GameState.gravityEnabled;
							ActivityStorage.putBoolean("Is_ZhongliPre", com.jallatro.race.GameState.gravityEnabled);
							if (com.jallatro.race.GameState.gravityEnabled) {
								GameState.difficulty = 1;
							} else {
								GameState.difficulty = 0;
							}
						}
					}
					// Item buttons work only while elapsedMillis > 0. With none left, startActMode gets
					// the slot index instead of using an item.
					if (x >= itemBtnX && x <= itemBtnX + 90 && y >= itemBtnY && y <= itemBtnY + 80 && elapsedMillis > 0) {
						GameManager.getInstance();
						GameManager.logEvent(EventIds.clickItem, AppInfo.getChannel(appContext) + "", "0");
						// used stays 0 while the cooldown is running or when startActMode was
						// called instead, so neither the cooldown nor the effect below is applied.
						int used = 0;
						// lastChargeTime is pushed 1000 units past elapsedMillis after a use, so a
						// second use within that window does nothing.
						if (lastChargeTime < elapsedMillis) {// 独立增加使用道具之间的间隔时间
							Logger2.log("price", GameNetManager.getInstance().getPlayer().getNickname() + "--" + PropsManager.getInstance().getItem(0).getPrice());
							// With stock left, one is taken and the use is reported: useGrandProp
							// in MODE_SHOP, sendBuy otherwise. The other two slots follow the same
							// pattern with indices 1 and 2.
							if (bombCount > 0) {
								bombCount--;
								used = 1;
								if (gameMode == MODE_SHOP) {
									GameManager.getInstance();
									GameManager.useGrandProp(0);
								} else {
									GameManager.getInstance();
									GameManager.sendBuy(0);
								}
							} else {
								used = 0;
								startActMode(0);
							}
						}
						if (used != 0) {
							lastChargeTime = elapsedMillis + 1000L;
							playerCar.getBoundUnit().getTrack().seekTo(playerCar.getTrack().getHeadNode().getParent().getDepth());

							// Effect id 8, timed with the car's fire interval.
							playerCar.spawnEffect(8, playerCar.getFireIntervalMs());
						}
					}
					// This hit box matches the second slot frame that drawHud2 draws at
					// effectBaseX, effectBaseY.
					if (x >= effectBaseX
							&& x <= effectBaseX + 90
							&& y >= effectBaseY && y <= effectBaseY + 80 && elapsedMillis > 0) {
						GameManager.getInstance();
						GameManager.logEvent(EventIds.clickItem, AppInfo.getChannel(appContext) + "", "1");

						int used = 0;
						// This slot shares lastChargeTime with slot 0 but does not push it forward
						// on use. A successful use here calls advanceStage instead.
						if (lastChargeTime < elapsedMillis) {// 独立增加使用道具之间的间隔时间
							Logger2.log("price", GameNetManager.getInstance().getPlayer().getNickname() + "--" + PropsManager.getInstance().getItem(1).getPrice());
							if (flashCount > 0) {
								flashCount--;
								used = 1;
								if (gameMode == MODE_SHOP) {
									GameManager.getInstance();
									GameManager.useGrandProp(1);
								} else {
									GameManager.getInstance();
									GameManager.sendBuy(1);
								}
							} else {
								used = 0;
								startActMode(1);
							}
						}

						if (used != 0) {
							advanceStage();
						}
					}
					// The third slot uses a fixed box over the jineng_chongci icon at 700, 280. It
					// has no cooldown timer.
					if (x >= 700 && x <= 770 && y >= 280 && y <= 340 && elapsedMillis > 0) {//游戏进行中才能使用技能
						GameManager.getInstance();
						GameManager.logEvent(EventIds.clickItem, AppInfo.getChannel(appContext) + "", "2");

						// A new use is refused while the player's hit effect is visible.
						if (!playerCar.getHitEffect().getVisibility()) {
							// 判断道具数量
							if (chongciCount > 0) {
								chongciCount--;
								if (gameMode == MODE_SHOP) {
									GameManager.getInstance();
									GameManager.useGrandProp(2);
								} else {
									GameManager.getInstance();
									GameManager.sendBuy(2);
								}
								playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());

								// 冲刺动画
								isItemActive = true;
							} else {
								startActMode(2);
							}
						}
					}
				}// 比赛中
				// The result buttons respond only after countdown reaches 0. drawHud2 decrements
				// it once per frame while drawing the result banner.
				if ((gameState == 3 || gameState == 2) && countdown <= 0) {
					// While initialized is true, the middle button (buttonLeft + 222) opens the
					// lottery by setting inputLockedA. From then on, the top of this method routes
					// every tap to LotteryPanel.
					if (initialized) {
						if (x >= buttonLeft + 222 && x <= buttonLeft + 222 + 140
								&& y >= buttonTop && y <= buttonTop + 55) {
							initialized = false;
							GameScene.inputLockedA = true;
						}
					} else {
						System.out.println("Is_Click_Over" + isExitPending);
						// The overlays are checked in a fixed order: box gift, boost button, gift
						// panels, wheel panel, exit sound, then the result buttons. Only the first
						// active one handles the tap.
						if (boxGiftWon) {
							SoundPlayer.play(SoundManager.GET_MONEY);
							boxGiftWon = false;
						} else if (hasBoostButton) {
							// A tap outside the close button only drops the highlight and leaves
							// the panel open.
							if (x >= buttonX + 120 && x <= buttonX + 120 + 120 && y >= buttonY + dialogHeight + 20
									&& y <= buttonY + dialogHeight + 20 + 50) {
								hasBoostButton = false;
								buttonHighlighted = false;
							} else {
								buttonHighlighted = false;
							}
						} else if (actionLocked) {//小额，大额礼包
							// A playerCount of 1 routes to GiftPromo and anything else to
							// GiftOfferPanel, the same split onGameOver uses when showing the
							// offer.
							if (GameState.playerCount == 1) {
								GiftPromo.onTouch2(x, y);
							} else {
								GiftOfferPanel.onTouch(x, y);
							}
						} else if (hasWheelPanel) {
							if (x >= buttonX && x <= buttonX + 120 && y >= buttonY + dialogHeight + 5
									&& y <= buttonY + dialogHeight + 5 + 50) {
								hasWheelPanel = false;
								buttonHighlighted = false;
							} else {
								buttonHighlighted = false;
							}
						} else if (isExitPending) {
							// GameState.soundSwitchOn also selects which sound icon drawHud2 shows; here
							// it gates the checkout sound.
							if (GameState.soundSwitchOn) {
								// SoundPool.play arguments: both channels at full volume, priority
								// 0, no loop, normal rate.
								SoundPlayer.soundPool.play((Integer) SoundPlayer.SoundMap.get(SoundManager.OVER_SHOUYINJI), 1.0F, 1.0F, 0, 0, 1.0F);
							}
							isSoundPending = true;
							isExitPending = false;
							GameManager.getInstance();
							GameManager.setAutoSave(true);
						} else if (buttonsDrawn) {
							// 返回菜单
							if (x >= buttonLeft && x <= buttonLeft + 140
									&& y >= buttonTop && y <= buttonTop + 55) {
								ambientWorld.setAmbientLight(0, 0, 0);

								gameWorld.removeAll();//删除地图模型
								MemoryHelper.compact();//内存管理
								GameState.score = 0;
								isConfirmPending = false;
								enterMenu();
							} else {
								isConfirmPending = false;
							}

							// When hasExtraButton is set, the right-hand slot (buttonLeft + 444)
							// is a replay button instead of the next-stage button.
							if (hasExtraButton) {
								if (x >= buttonLeft + 444
										&& x <= buttonLeft + 444 + 140
										&& y >= buttonTop
										&& y <= buttonTop + 55) {
									assetsReady = false;
									loadNextStage();
									Logger2.log("-------", "重玩");
									hasExtraButton = false;
									isReplayClicked = false;
								} else {
									isReplayClicked = false;
								}
							} else if (cameraMode < 4) {
								// chapterIndex * 10 + levelMinor is the 0-based stage index. For
								// example, 4 and 9 give 49, which has no next stage, so its next
								// button is inert.
								if (com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor != 49) {
									// 下一关
									if (x >= buttonLeft + 444
											&& x <= buttonLeft + 444 + 140
											&& y >= buttonTop
											&& y <= buttonTop + 55) {
										assetsReady = false;
										Logger2.log("-------", "下一关");
										resetStage();
										isNextLevelPending = false;
									} else {
										isNextLevelPending = false;
									}
								}
							} else {
								// cameraMode 4 only comes from the timeout in drawHud2. On that
								// path the gift and replay buttons replace the next-stage button.
								if (isBonusPending) {
									if (x >= buttonLeft + 222
											&& x <= buttonLeft + 222 + 140
											&& y >= buttonTop
											&& y <= buttonTop + 55) {
										// Opens the gift panel as popup type 2 with dialogHeight
										// 100. Later taps then reach the actionLocked branch
										// above.
										popupType = 2;
										dialogHeight = 100;
										actionLocked = true;
									}
									isBonusChosen = false;
								}
								if (x >= buttonLeft + 444
										&& x <= buttonLeft + 444 + 140
										&& y >= buttonTop
										&& y <= buttonTop + 55) {
									assetsReady = false;
									loadNextStage();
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

	/**
	 * Shifts the race deadline by delta units and starts the on-screen banner for the change.
	 * Positive deltas are lap or item bonuses and negative ones are penalties. Example: a -3000
	 * penalty at wall time t moves timeLimitMs 3000 earlier, a second penalty at t + 500 is
	 * ignored, and one at t + 1000 is applied.
	 */
	public static void onTimeTick(long delta) {
		// Time changes apply only when gameMode2 is 1; penalties at most once per 1000 ms of
		// wall-clock time, while a lap bonus always applies.
		if (gameMode2 == 1 && (delta > 0 || System.currentTimeMillis() - lastClickTime >= 1000)) {
			if (delta > 0) {
				// extraTimeMs keeps the last bonus amount. bestTime opens the same 5000-unit
				// effect window that a revive sets.
				extraTimeMs = delta;
				bestTime = elapsedMillis + 5000L;
				SoundPlayer.play(SoundManager.GAME_GET_ITEM, 0L);
			} else {
				// The first penalty before the first lap completes pauses the race into state 5 to
				// show the penalty tip. If the tip dialog was idle (dialogDirection 1), it is reset
				// to slide in from -480.
				if (penaltyTipPending && pendingCount == 0) {//开始计时时提示减时
					GameManager.getInstance();
					if (GameManager.hasItem(1)) {
						penaltyTipPending = false;
						tipType = tipPenalty;
						gameState = 5;
						if (dialogDirection == 1) {
							dialogDirection = 0;
							dialogOffsetY = -480;
						}
					}
				}
				SoundPlayer.play(SoundManager.GAME_TIME_OUT, 0L);
			}
			// A negative delta moves timeLimitMs earlier. The banner fields are reset so drawHud2
			// starts a fresh 60-frame animation.
			timeLimitMs = timeLimitMs + delta;
			timeChangeShown = true;
			timeChangeFrame = 0;
			timeChangeAmount = delta;
			lastClickTime = System.currentTimeMillis();
		}

	}

	/**
	 * Tip text is drawn only once the dialog has fully slid in (dialogOffsetY == 0), so it never
	 * floats over a moving panel.
	 */
	public static void drawHud(GL10 gl) {
		// Draws only in state 5 with hasItem(1), the same conditions under which drawHud2 animates
		// the tip dialog.
		if (gameState == 5) {// 提示道具是否使用
			GameManager.getInstance();
			if (GameManager.hasItem(1) && dialogOffsetY == 0) {
				if (tipType == tipWelcome) {
					TextRenderer.drawTextGL(gl, "欢迎来到计时赛！", 180, 210, 20, 8);
					TextRenderer.drawTextGL(gl, "请在时间结束前，完成指定圈数即可获得胜利！", 180, 240, 20, 8);
				} else if (tipType == tipPenalty) {
					TextRenderer.drawTextGL(gl, "当心！碰撞失误会扣除一定的秒数！", 180, 210, 20, 8);
					TextRenderer.drawTextGL(gl, "小心避开他们，或使用道具来帮助自己吧！", 180, 240, 20, 8);
				} else if (tipType == tipLapBonus) {
					TextRenderer.drawTextGL(gl, "每次您完成一圈赛道，都将获得一定的加时！", 180, 210, 20, 8);
					TextRenderer.drawTextGL(gl, "吃到秒表道具也能获得加时哦！", 180, 240, 20, 8);
				}
			}
		}
	}

	// 移除类型为9的特效
	private static void drawMiniMap() {
		// After each removal the scan restarts from index 0, so no element is skipped when the
		// list shifts. It ends after a full pass finds no type-9 effect, and each effect is
		// released from gameWorld before it leaves the list.
		boolean done = false;
		while (!done) {
			done = true;
			for (int i = 0; i < effects2.effects.size(); i++) {
				Effect effect = (Effect) effects2.effects.get(i);
				if (effect.getType() == 9) {
					effect.release(gameWorld);
					effects2.effects.remove(i);
					done = false;
					break;
				}
			}
		}
	}

	/**
	 * Press phase for the result screen in states 2 and 3. It only records which button is under
	 * the finger (highlight and pending flags), and isClearOfButtons acts on those on release. The
	 * boost check is not part of the else-if chain, so it runs alongside the branches that follow.
	 */
	public static void onTouchDown2(float x, float y) {
		if (gameState == 3 || gameState == 2) {
			System.out.println("dotouchdown2");

			if (hasBoostButton) {
				System.out.println("dotouchdown3");
				if (x >= buttonX + 120 && x <= buttonX + 120 + 120
						&& y >= buttonY + dialogHeight + 20 && y <= buttonY + dialogHeight + 20 + 50) {
					System.out.println("dotouchdown" + buttonHighlighted);
					buttonHighlighted = true;
				} else {
					buttonHighlighted = false;
				}
			}
			// While a gift panel is open, the press is also passed to GiftOfferPanel. The panel's
			// left button sets buttonHighlighted and its close button sets bonusFlag.
			if (actionLocked) {
				GiftOfferPanel.isClearOfButtons(x, y);
				if (x >= buttonX && x <= buttonX + 120
						&& y >= buttonY + dialogHeight + 20 && y <= buttonY + dialogHeight + 20 + 50) {
					buttonHighlighted = true;
				} else {
					buttonHighlighted = false;
				}
				if (x >= closeButtonX && x <= closeButtonX + 120
						&& y >= buttonY + dialogHeight + 20 && y <= buttonY + dialogHeight + 20 + 50) {
					bonusFlag = true;
				} else {
					bonusFlag = false;
				}
			} else if (hasWheelPanel) {
				if (x >= buttonX && x <= buttonX + 120
						&& y >= buttonY + dialogHeight + 5 && y <= buttonY + dialogHeight + 5 + 50) {
					buttonHighlighted = true;
				} else {
					buttonHighlighted = false;
				}
			} else {
				// Without overlays: the left button is the menu, the right is replay or next
				// stage, and the middle bonus button exists only when cameraMode is 4.
				if (x >= buttonLeft && x <= buttonLeft + 140
						&& y >= buttonTop
						&& y <= buttonTop + 55) {
					isConfirmPending = true;
				} else {
					isConfirmPending = false;
				}
				if (hasExtraButton) {
					if (x >= buttonLeft + 444 && x <= buttonLeft + 444 + 140
							&& y >= buttonTop
							&& y <= buttonTop + 55) {
						isReplayClicked = true;
					} else {
						isReplayClicked = false;
					}
				} else if (cameraMode < 4) {
					// 最后一关没有下一关
					if (com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor != 49) {
						if (x >= buttonLeft + 444
								&& x <= buttonLeft + 444 + 140
								&& y >= buttonTop
								&& y <= buttonTop + 55) {
							isNextLevelPending = true;
						} else {
							isNextLevelPending = false;
						}
					}
				} else {
					if (x >= buttonLeft + 222 && x <= buttonLeft + 222 + 140
							&& y >= buttonTop
							&& y <= buttonTop + 55) {
						isBonusChosen = true;
					} else {
						isBonusChosen = false;
					}
					if (x >= buttonLeft + 444
							&& x <= buttonLeft + 444 + 140
							&& y >= buttonTop
							&& y <= buttonTop + 55) {
						isReplayPending = true;
					} else {
						isReplayPending = false;
					}
				}
			}
		}
	}

	/**
	 * Per-frame HUD and race rules for time attack. It draws the speed gauge, item slots, clock,
	 * stars, lap count, time bar and hints. It also applies lap bonuses, decides timeout or
	 * finish, drives the revive, tip and result flows, and repositions cars. Part of the state it
	 * changes (gameState, cameraMode, pendingCount) is read by the touch handlers and by
	 * onGameOver.
	 */
	public static void drawHud2(GL10 gl) {

		// 复活框滑出
		if (reviveDialogState == -1) {
			// The revive dialog slides up by scrollStep per frame. When it passes -480 it is hidden
			// and its state returns to 0, which lets the result countdown proceed.
			if (reviveDialogY > -480) {
				reviveDialogY -= scrollStep;
			} else {
				reviveEnabled = false;
				reviveDialogY = -480;
				reviveDialogState = 0;
			}
		}

		ImageDraw.drawImage(frameBuffer, "jiasu_back", 2, 4, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "meinv_head_" + GameNetManager.getInstance().getPlayer().getAvatarIndex(), 23, 35, 90, 90, 255, false, null);

		// Gauge segment i is drawn when moveSpeed reaches i tenths of maxSpeed × timeScale.
		// Example: with a scaled max of 100 and speed 45, segments 0–4 are drawn.
		for (int i = 0; i < 10; i++) {
			if (playerCar.getMoveSpeed() >= playerCar.getMaxSpeed() * GameState.timeScale / 10.0F * i)
				ImageDraw.drawImage(frameBuffer, "jiasu_" + i, 2, 4, 0, 0, 255, false, null);
		}

		// A retry race also shows the player's car icon panel at the right.
		if (isRetryRace) {
			ImageDraw.drawImage(frameBuffer, "shijia", 655, 130, 0, 0, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "my_car_iconpre_" + myCarIconIndex,
					GameScene.myCarIconOffsetX + 660, GameScene.myCarIconOffsetY + 125, 0, 0, 255, false, null);
		}
		// 背景
		ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", itemBtnX, itemBtnY, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "jineng_daodan", missileIconX, hudOffsetA, 0, 0, 255, false, null);
		// Each item slot shows its frame, icon and the remaining count for that item.
		ImageDraw.drawText(frameBuffer, "" + bombCount, buttonBaseY, hudOffsetC, "game_quan_num", 12);
		// 背景
		ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", effectBaseX, effectBaseY, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "jineng_shandian", effectX, effectY, 0, 0, 255, false, null);
		ImageDraw.drawText(frameBuffer, "" + flashCount, baseDelay, lightningCountY, "game_quan_num", 12);

		//背景
		ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", 691, 272, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
		ImageDraw.drawText(frameBuffer, "" + chongciCount, 740, 325, "game_quan_num", 12);
		// 背景图

		ImageDraw.drawImage(frameBuffer, "sudu_text_back", 114, 84, 0, 0, 255, false, null);

		// 计时器
		Long remaining = timeLimitMs - lastTimeStamp;
		// remaining is timeLimitMs minus lastTimeStamp and turns negative after the deadline. Negative
		// values print as "0:0:0".
		if (remaining > 0) {
			// The clock reads minutes:seconds:tenths, with dropInterval as units per second and no
			// zero padding. Example with dropInterval 1000 and remaining 75300: 75 / 60.0 gives 1,
			// 75.3 % 60 gives 15 and 753 % 10 gives 3, so it shows "1:15:3".
			String timeText = (int) (remaining / dropInterval / 60.0) + ":"
					+ (int) (remaining.doubleValue() / dropInterval.longValue()) % 60 + ":"
					+ (int) (remaining.doubleValue() / (dropInterval / 10L)) % 10;
			ImageDraw.drawText(frameBuffer, timeText, 139, 94, "game_quan_num", 12);
		} else {
			ImageDraw.drawText(frameBuffer, "0:0:0", 139, 94, "game_quan_num", 12);
		}
		// The countdown overlay shows under 6000 units and divides by a fixed 1000, not by
		// dropInterval. Example: 5999 shows 5.
		if (remaining < 6000 && remaining >= 0) {
			ImageDraw.drawImage(frameBuffer, "time_tishi", 350, 100, 0, 0, 255, false, null);
			ImageDraw.drawText(frameBuffer, "" + remaining.longValue() / 1000, 522, 108, "djsh_", 12);
		}

		ImageDraw.drawImage(frameBuffer, "time_level_bk", 604, 36, 0, 0, 255, false, null);// 绘制星级、路程

		// The lap count shows the lap in progress, capped at cullDistance. With 3 laps and
		// repeatCount 3 it reads 3/3, not 4/3.
		ImageDraw.drawText(frameBuffer, Math.min(playerCar.getRepeatCount() + 1, cullDistance) + "/" + cullDistance, 704, 86, "pz_mb_num", 20);//圈数

		// Stars are recomputed every frame from remaining: at least 10000 gives three stars
		// (cameraMode 1), at least 5000 gives two (cameraMode 2), and at least 0 gives one
		// (cameraMode 3). A lower cameraMode means more stars. A negative remaining leaves cameraMode
		// unchanged.
		if (revived) {
			ImageDraw.drawImage(frameBuffer, "pz_mb_star", 604, 16, 0, 0, 255, false, null);
			ImageDraw.drawText(frameBuffer, oneStarTime + "s", 704, 48, "pz_mb_num", 20);
			cameraMode = 3;
		} else if (remaining >= 10000L) {// 三颗星
			ImageDraw.drawImage(frameBuffer, "pz_mb_star", 604, 16, 0, 0, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "pz_mb_star", 639, 16, 0, 0, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "pz_mb_star", 674, 16, 0, 0, 255, false, null);
			ImageDraw.drawText(frameBuffer, threeStarTime + "s", 704, 48, "pz_mb_num", 20);
			cameraMode = 1;
		} else if (remaining >= 5000L) {
			ImageDraw.drawImage(frameBuffer, "pz_mb_star", 604, 16, 0, 0, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "pz_mb_star", 639, 16, 0, 0, 255, false, null);
			ImageDraw.drawText(frameBuffer, twoStarTime + "s", 704, 48, "pz_mb_num", 20);
			cameraMode = 2;
		} else if (remaining >= 0L) {
			ImageDraw.drawImage(frameBuffer, "pz_mb_star", 604, 16, 0, 0, 255, false, null);
			ImageDraw.drawText(frameBuffer, oneStarTime + "s", 704, 48, "pz_mb_num", 20);
			cameraMode = 3;
		}

		ImageDraw.drawImage(frameBuffer, "time_time_watch", 255, 375, 300, 90, 255, false, null);

		ImageDraw.drawImage(frameBuffer, "time_time_bk", 332, 431, 160, 12, 255, false, null);

		// 剩余时间进度条，满60秒为最长
		int barWidth;
		// The bar is 154 px at 60 timer seconds or more and scales linearly below that. Example:
		// with dropInterval 1000 and remaining 30000, the width is 154 × 30000 / 60000 = 77. A
		// negative remaining gives a negative width, which neither drawing branch accepts.
		if (timeLimitMs > 0) {
			if (remaining >= 60L * dropInterval) {
				barWidth = 154;
			} else {
				barWidth = (int) (154L * remaining / (60L * dropInterval));
			}
		} else {
			barWidth = 0;
		}
		// Widths 1–6 draw only the two end caps, and 6 takes this first branch. Wider bars stretch
		// the middle piece and put the right cap at 335 + width - 1.
		if (barWidth > 0 && barWidth <= 6) {
			ImageDraw.drawImage(frameBuffer, "time_scale_left", 332, 432, 0, 0, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "time_scale_right", 335, 432, 0, 0, 255, false, null);
		} else if (barWidth >= 6) {
			ImageDraw.drawImage(frameBuffer, "time_scale_left", 332, 432, 0, 0, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "time_scale", 335, 432, barWidth, 16, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "time_scale_right", barWidth + 335 - 1, 432, 0, 0, 255, false, null);
		}

		// 加时/减时提示
		if (timeChangeShown && gameState == 1) {
			if (timeChangeAmount >= 1000) {
				if (timeChangeAmount / 1000 >= 10) {
					ImageDraw.drawImage(frameBuffer, "time_add_+", 233, 428 - timeChangeFrame / 2, 0, 0, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "time_add_sec", 300, 425 - timeChangeFrame / 2, 0, 0, 255, false, null);
					ImageDraw.drawText(frameBuffer, "" + timeChangeAmount / 1000, 250, 425 - timeChangeFrame / 2, "time_add_", 24);
				} else {
					ImageDraw.drawImage(frameBuffer, "time_add_+", 263, 428 - timeChangeFrame / 2, 0, 0, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "time_add_sec", 300, 425 - timeChangeFrame / 2, 0, 0, 255, false, null);
					ImageDraw.drawText(frameBuffer, "" + timeChangeAmount / 1000, 280, 425 - timeChangeFrame / 2, "time_add_", 24);
				}
			} else if (timeChangeAmount <= -1000) {
				ImageDraw.drawImage(frameBuffer, "time_dec_-", 265, timeChangeFrame / 2 + 430, 0, 0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "time_dec_sec", 300, timeChangeFrame / 2 + 425, 0, 0, 255, false, null);

				ImageDraw.drawText(frameBuffer, "" + -timeChangeAmount / 1000, 280, timeChangeFrame / 2 + 425, "time_dec_", 24);
			}

			if (++timeChangeFrame >= 60) {
				timeChangeShown = false;
				timeChangeFrame = 0;
			}
		}

		// The remaining seconds are green at 30000 and above, yellow from 10000 to 29999 and red
		// from 0 to 9999. A negative remaining draws no number.
		if (remaining >= 30000L) {//绿色数字
			ImageDraw.drawText(frameBuffer, "" + remaining.longValue() / 1000, 375, 405, "time_green", 28);
		} else if (remaining >= 10000L && remaining < 30000L) {
			// The speed-up hint shows only once per reset(), and only while remaining is between
			// 10000 and 30000.
			if (speedUpHintPending && gameState == 1) {
				ImageDraw.drawImage(frameBuffer, "time_hint1", hintX, hintY, 256, 90, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "time_speed_up", hintTextX, hintTextY, 180, 60, 255, false, null);
				// Both parts stop together after 26 steps from the reset positions. The pending
				// flag is then cleared, and the pulse phase starts with pulseStep 0 and pulseDelta
				// 1.
				if (hintX < hintTargetX && hintTextX > hintTargetX) {
					hintX += 16;
					hintTextX -= 8;
				} else {
					hintX = -144;
					hintTextX = 480;
					speedUpHintPulsing = true;
					speedUpHintPending = false;
					pulseStep = 0;
					pulseDelta = 1;
				}
			}
			if (speedUpHintPulsing && gameState == 1) {
				ImageDraw.drawImage(frameBuffer, "time_hint1", hintTargetX, hintY, pulseStep / 2 + 256, 90, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "time_speed_up", hintTargetX, hintTextY, pulseStep / 2 + 180, 60, 255, false, null);
				pulseStep += pulseDelta;

				// pulseStep returning to 0 after its climb to 40 ends the pulse. Since it is
				// incremented before this check, the test does not fire on the first frame.
				if (pulseStep == 0) {
					speedUpHintPulsing = false;
					pulseDelta = 1;
				} else if (pulseStep == 40) {
					pulseDelta = -1;
				}
			}
			ImageDraw.drawText(frameBuffer, "" + remaining.longValue() / 1000, 375, 405, "time_yellow", 28);
		} else if (remaining >= 0 && remaining < 10000L) {
			//时间不足10秒时
			if (lastTimeLeft >= 10000L) {
				hintX = -144;
				hintTextX = 480;
				hurryUpHintPulsing = false;
				hurryUpHintPending = true;
			}
			if (hurryUpHintPending && gameState == 1) {
				ImageDraw.drawImage(frameBuffer, "time_hint2", hintX, hintY, 256, 90, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "time_hurry_up", hintTextX, hintTextY, 180, 60, 255, false, null);
				if (hintX < hintTargetX && hintTextX > hintTargetX) {
					hintX += 16;
					hintTextX -= 8;
				} else {
					hintX = -144;
					hintTextX = 480;
					hurryUpHintPulsing = true;
					hurryUpHintPending = false;
					pulseStep = 0;
					pulseDelta = 1;
				}
			}
			if (hurryUpHintPulsing && gameState == 1) {
				ImageDraw.drawImage(frameBuffer, "time_hint2", hintTargetX, hintY, pulseStep / 2 + 256, 90, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "time_hurry_up", hintTargetX, hintTextY, pulseStep / 2 + 180, 60, 255, false, null);
				pulseStep += pulseDelta;

				if (pulseStep == 0)
					hurryUpHintPulsing = false;
				else if (pulseStep == 40)
					pulseDelta = -1;
			}
			ImageDraw.drawText(frameBuffer, "" + remaining.longValue() / 1000, 375, 405, "time_red", 28);
		}
		// Stored after all branches, including negative values, so the next frame can detect a
		// crossing.
		lastTimeLeft = remaining;

		if (gameState == 1) {
			// 完成一圈后加时
			if (pendingCount != playerCar.getRepeatCount()) {
				onTimeTick(bonusSeconds * dropInterval.longValue());
				drawMiniMap();
				spawnBonusItems();
				if (pendingCount == 0) {
					GameManager.getInstance();
					if (GameManager.hasItem(1)) {
						tipType = tipLapBonus;
						gameState = 5;
						if (dialogDirection == 1) {
							dialogDirection = 0;
							dialogOffsetY = -480;
						}
					}
				}
			}
			// pendingCount only advances in state 1, so a lap finished while a tip is open is credited
			// when play resumes.
			pendingCount = playerCar.getRepeatCount();
		}

		// The timeout is checked before lap completion, so if both happen on the same frame the
		// race counts as lost. cameraMode 4 marks that loss.
		if (lastTimeStamp > timeLimitMs) {
			gameState = 2;
			cameraMode = 4;
		} else if (playerCar.getRepeatCount() >= cullDistance) {
			gameState = 3;
		}

		//绘制游戏内部速度
		ImageDraw.drawImage(frameBuffer, "sudu_text_back", 80, 124, 0, 0, 255, false, null);

		// The rounded value, truncated and scaled by 1.5 under turbo, is multiplied by speed / maxSpeed;
		// the topSpeed terms cancel.
		int speedDis = (int) ((turboBoost ? (int) (GameManager.getInstance()
				.getRoundedValue() * 1.5) : (int) (GameManager.getInstance()
				.getRoundedValue() * 1.0)) * (playerCar.getMoveSpeed() / playerCar
				.getDisplayScale()) * (playerCar.getDisplayScale() / playerCar
				.getMaxSpeed()));
		// Negative speeds are clamped to 0, then the value is padded to three digits: 7 becomes
		// "007" and 42 becomes "042".
		if (speedDis <= 0) {
			speedDis = 0;
		}
		String speed_str = "";
		if (speedDis < 10)
			speed_str = "0" + "0" + speedDis;
		else if (speedDis >= 10 && speedDis < 100)
			speed_str = "0" + speedDis;
		else
			speed_str = speedDis + "";

		ImageDraw.drawText(frameBuffer, speed_str + "", 112, 132, "game_quan_num", 12);
		ImageDraw.drawImage(frameBuffer, "game_km", 152, 132, 0, 0, 255, false, null);

		if (GameState.soundSwitchOn) {
			ImageDraw.drawImage(frameBuffer, "shengyin_kai", 300, 0, 0, 0, 255, false, null);
		} else {
			ImageDraw.drawImage(frameBuffer, "shengyin_guan", 300, 0, 0, 0, 255, false, null);
		}

		// Touch control (difficulty 0) draws the left and right turn buttons. Gravity control
		// shows only its mode icon.
		if (GameState.difficulty == 0) {
			ImageDraw.drawImage(frameBuffer, "caokong_chuping", 405, 0, 0, 0, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "turn_left", 100, 350, 0, 0, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "turn_right", 600, 350, 0, 0, 255, false, null);
		} else
			ImageDraw.drawImage(frameBuffer, "caokong_zhongli", 405, 0, 0, 0, 255, false, null);

		// 把掉到地面以下的车辆抬回来
		for (int i = 0; i < aiCars.length; i++) {
			if (aiCars[i].getTransformedCenter().y < -2.6) {
				aiCars[i].translate(0.0F, 0.25F, 0.0F);
			}
		}

		// In states 2 and 3 this first shows the revive dialog in state 2 while reviveEnabled is
		// set. Otherwise the result banner runs for countdown frames, and from then on onGameOver
		// is called every frame.
		if (gameState == 3
				|| gameState == 2) {
			if (gameState == 2) {
				if (reviveEnabled) {
					// 复活框滑入
					if (reviveDialogState == 0) {
						// The dialog slides in by scrollStep per frame and clamps at 0 so it never
						// overshoots.
						if (reviveDialogY < 0) {
							reviveDialogY += scrollStep;
						} else {
							reviveDialogY = 0;
						}
					}
					ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", dialogX2, reviveDialogY + 102, 512, 46, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", dialogX2, reviveDialogY + 150, 512, 190, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", dialogX2, reviveDialogY + 339, 512, 55, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "time_fuhuo_title", dialogX2 + 80, reviveDialogY + 97, 0, 0, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "set_closed_lite", 620, reviveDialogY + 108, 0, 0, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "time_fuhuo_text", dialogX2 + 15, reviveDialogY + 173, 0, 0, 255, false, null);
					if (reviveButtonPressed) {
						ImageDraw.drawImage(frameBuffer, "fuhuo_go_on1", buttonX, reviveDialogY + 345, 0, 0, 255, false, null);
					} else {
						ImageDraw.drawImage(frameBuffer, "fuhuo_go_on", buttonX, reviveDialogY + 345, 0, 0, 255, false, null);
					}
				} else if (countdown > 0) {
					countdown--;
					drawResultBanner();
				} else {
					onGameOver(gl);
				}
			} else if (gameState == 3) {
				if (countdown > 0) {
					countdown--;
					drawResultBanner();
				} else {
					onGameOver(gl);
				}
			}
		}

		if (actStarted) {
			drawCarPanel();
		}

		// 跑反提示
		if (farDistanceCount > 2.0F && farDistanceCount < 5.0F && System.currentTimeMillis() % 1000L > 500L) {
			// Blinks at half-second intervals of wall-clock time while farDistanceCount is between 2
			// and 5.
			ImageDraw.drawImage(frameBuffer, "paofan_tishi", 329, 100, 0, 0, 255, false, null);
		}
		// 跑反过久则把车放回赛道
		if (farDistanceCount >= 5.0F) {
			// After 5 units of driving the wrong way, the car's rotation and translation are
			// cleared. It is re-placed at its transform position, turned to the calcAngle heading
			// and stopped, and farDistanceCount restarts from farBaseline.
			playerCar.clearRotation();
			playerCar.speedFactor = 0.0F;
			playerCar.clearTranslation();
			float angle = SceneTools.angleBetween((SimpleVector) playerCar.getPointB(), (SimpleVector) playerCar.getPointA());
			Logger2.log("roty", "" + angle);
			playerCar.translate((SimpleVector) playerCar.getPointA());
			playerCar.rotateY(angle);
			playerCar.yawAngle = angle;
			farDistanceCount = farBaseline;
			playerCar.setMoveSpeed(0.0F);
			aligned = true;
		}

		// The welcome tip fires only before the start (stateValue 0, elapsedMillis <= 0).
		if (welcomeTipPending && stateValue == 0 && elapsedMillis <= 0L) {
			GameManager.getInstance();
			if (GameManager.hasItem(1)) {
				tipType = tipWelcome;
				gameState = 5;
				welcomeTipPending = false;
				// The dialog is forced to slide in from off screen, whatever direction it had
				// before.
				dialogDirection = 0;
				dialogOffsetY = -480;
			}
		}

		// 计时赛提示框
		GameManager.getInstance();
		// The labeled block lets a finished slide-out skip the overlay drawing below for that
		// frame.
		tips: {
			if (GameManager.hasItem(1)) {
				// dialogDirection: 0 slides the dialog in, -1 slides it out, and 1 means idle and
				// hidden.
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
						// When the slide-out finishes the race returns to state 1. The lap-bonus
						// tip also calls setPlayerValue(1). The labeled break skips the overlay
						// drawing for that frame.
						if (tipType == tipWelcome) {
							gameState = 1;
							tipType = tipNone;
							break tips;
						}
						if (tipType == tipPenalty) {
							gameState = 1;
							tipType = tipNone;
							break tips;
						}
						if (tipType == tipLapBonus) {
							gameState = 1;
							tipType = tipNone;
							GameManager.getInstance();
							GameManager.setPlayerValue(1);
							Logger2.logDebug("jishisai", "CarClientManager.getInstance().updateGameTypeYD(Commons.GAME_TYPE_TIME);");
							break tips;
						}
					}
				}
				// The welcome overlay covers the HUD with black_bg, so it redraws the stars, lap
				// count, clock and time bar on top. The star rules match the main HUD, but the
				// seconds are always drawn green and the bar sits 1 px further left.
				if (tipType == tipWelcome) {
					ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "duihua_bg", 150, dialogOffsetY + 160, 400, 185, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "duihua_jixu", 440, dialogOffsetY + 300, 0, 0, 255, false, null);

					Long tipRemaining = timeLimitMs - lastTimeStamp;

					ImageDraw.drawImage(frameBuffer, "time_level_bk", 604, 36, 0, 0, 255, false, null);// 绘制星级、路程
					if (revived) {
						ImageDraw.drawImage(frameBuffer, "pz_mb_star", 604, 16, 0, 0, 255, false, null);
						ImageDraw.drawText(frameBuffer, oneStarTime + "s", 704, 48, "pz_mb_num", 20);
						cameraMode = 3;
					} else if (tipRemaining >= 10000L) {// 三颗星
						ImageDraw.drawImage(frameBuffer, "pz_mb_star", 604, 16, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer, "pz_mb_star", 639, 16, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer, "pz_mb_star", 674, 16, 0, 0, 255, false, null);
						ImageDraw.drawText(frameBuffer, threeStarTime + "s", 704, 48, "pz_mb_num", 20);
						cameraMode = 1;
					} else if (tipRemaining >= 5000L) {
						ImageDraw.drawImage(frameBuffer, "pz_mb_star", 604, 16, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer, "pz_mb_star", 639, 16, 0, 0, 255, false, null);
						ImageDraw.drawText(frameBuffer, twoStarTime + "s", 704, 48, "pz_mb_num", 20);
						cameraMode = 2;
					} else if (tipRemaining >= 0L) {
						ImageDraw.drawImage(frameBuffer, "pz_mb_star", 604, 16, 0, 0, 255, false, null);
						ImageDraw.drawText(frameBuffer, oneStarTime + "s", 704, 48, "pz_mb_num", 20);
						cameraMode = 3;
					}

					ImageDraw.drawText(frameBuffer, Math.min(playerCar.getRepeatCount() + 1, cullDistance) + "/" + cullDistance, 704, 86, "pz_mb_num", 20);//圈数
					ImageDraw.drawImage(frameBuffer, "time_time_watch", 255, 375, 300, 90, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "time_time_bk", 332, 431, 160, 12, 255, false, null);
					ImageDraw.drawText(frameBuffer, "" + tipRemaining.longValue() / 1000, 375, 405, "time_green", 28);

					int tipBarWidth;
					if (timeLimitMs > 0) {
						if (tipRemaining >= 60L * dropInterval) {
							tipBarWidth = 154;
						} else {
							tipBarWidth = (int) (154L * tipRemaining / (60L * dropInterval));
						}
					} else {
						tipBarWidth = 0;
					}
					if (tipBarWidth > 0 && tipBarWidth <= 6) {
						ImageDraw.drawImage(frameBuffer, "time_scale_left", 331, 432, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer, "time_scale_right", 334, 432, 0, 0, 255, false, null);
					} else if (tipBarWidth >= 6) {
						ImageDraw.drawImage(frameBuffer, "time_scale_left", 331, 432, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer, "time_scale", 334, 432, tipBarWidth, 16, 255, false, null);
						ImageDraw.drawImage(frameBuffer, "time_scale_right", tipBarWidth + 334 - 1, 432, 0, 0, 255, false, null);
					}
				} else if (tipType == tipPenalty) {
					ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "duihua_bg", 150, dialogOffsetY + 160, 400, 185, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "duihua_jixu", 440, dialogOffsetY + 300, 0, 0, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "time_time_watch", 255, 375, 300, 90, 255, false, null);

					// The penalty overlay shows the last negative change at the banner position.
					// timeChangeFrame only advances in state 1, so the banner stays in place while
					// the tip is open.
					if (timeChangeAmount <= -1000) {
						ImageDraw.drawImage(frameBuffer, "time_dec_-", 265, timeChangeFrame / 2 + 430, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer, "time_dec_sec", 300, timeChangeFrame / 2 + 425, 0, 0, 255, false, null);

						ImageDraw.drawText(frameBuffer, "" + -timeChangeAmount / 1000, 280, timeChangeFrame / 2 + 425, "time_dec_", 24);
					}
				} else if (tipType == tipLapBonus) {
					ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "duihua_bg", 150, dialogOffsetY + 160, 400, 185, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "duihua_jixu", 440, dialogOffsetY + 300, 0, 0, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "time_time_watch", 255, 375, 300, 90, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "time_add_+", 233, 428 - timeChangeFrame / 2, 0, 0, 255, false, null);
					ImageDraw.drawImage(frameBuffer, "time_add_sec", 300, 425 - timeChangeFrame / 2, 0, 0, 255, false, null);
					// The lap-bonus overlay shows bonusSeconds as configured rather than
					// timeChangeAmount.
					ImageDraw.drawText(frameBuffer, "" + bonusSeconds, 250, 425 - timeChangeFrame / 2, "time_add_", 24);
				}
			}
		}

		// AI cars behind the player that are off screen (their projection returns null) and not
		// engaged are placed back on the track.
		for (int i = 0; i < aiCars.length; i++) {
			// 落后且不在屏幕内的车辆重设位置
			if (playerCar.getCurrentIndex() > aiCars[i].getCurrentIndex()
					&& Interact2D.projectCenter3D2D(GameScene.frameBuffer, aiCars[i]) == null
					&& !aiCars[i].isEngaged()) {
				aiCars[i].placeOnTrack();
			}
		}
	}

	/**
	 * The block guarded by initialized2 runs once per result and handles settlement: result
	 * animation, sounds, progress update, server report and gift offer. After that, every call
	 * draws the result screen, the lottery or result buttons, and any gift or wheel panel on top.
	 */
	private static void onGameOver(GL10 gl) {

		if (!initialized2) {

			resetState2();
			resultPending = true;
			elapsedTicks = 0;
			// raceTime captures elapsedMillis at the moment of settlement, and resultStars takes
			// the star level that drawHud2 last stored in cameraMode.
			raceTime = elapsedMillis;
			scrollPos = 0;
			SoundPlayer.stopAll();
			resultStars = cameraMode;
			if (!GameState.soundLoaded && GameState.levelIndex >= 2) {
				com.jallatro.race.GameState.handler.sendEmptyMessageDelayed(19, 100L);
			}

			GameManager.getInstance();
			GameManager.updateProgress(9, playerCar.getCurrentIndex());
			if (gameState == 3) {
				if (cameraMode <= 3) {
					// cameraMode 1–3 selects the matching animation. Anything higher falls back to
					// new_win_1.
					resultAnim = "new_win_" + cameraMode;
				} else {
					resultAnim = "new_win_1";
				}
				SoundPlayer.play(SoundManager.WIN, 0.4f, 0, 0L);
				if (resultAnim.equals("new_win_1"))
					SoundPlayer.play(SoundManager.WIN2);
				else if (resultAnim.equals("new_win_2"))
					SoundPlayer.play(SoundManager.WIN3);
				else
					SoundPlayer.play(SoundManager.WIN1);
			} else {
				resultAnim = "lost";

				// On a loss, star values below 4 become 10 and a 4 is kept as is.
				if (resultStars < 4) {
					resultStars = 10;
				}
				SoundPlayer.play(SoundManager.LOSE, 0.4f, 0, 0L);
				// Results 0, 1 and 2 pick LOSE1 to LOSE3. Any other value plays LOSE4.
				switch (SceneTools.randomInt(0, 4)) {
				case 0:
					SoundPlayer.play(SoundManager.LOSE1);
					break;
				case 1:
					SoundPlayer.play(SoundManager.LOSE2);
					break;
				case 2:
					SoundPlayer.play(SoundManager.LOSE3);
					break;
				default:
					SoundPlayer.play(SoundManager.LOSE4);
					break;
				}
			}
			// 跟服务器交互结算
			reportSettlement(com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor + 1, raceTime.longValue(), resultStars,
					((TrackItem) DataManager.getInstance().getTracks().get(com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor)).getTime(), isRetryRace);

			if (gameState == 2) {
				// bonusGiven limits the gift panel to one per race: always offered on a loss, and
				// on a win only when isRetryRace is set.
				if (!bonusGiven) {
					bonusGiven = true;
					if (GameState.vibrationEnabled) {
						if (GameState.playerCount == 1) {
							GiftPromo.updateCarPositions();
						} else {
							GiftOfferPanel.show();
						}
					}
				}
			} else if (isRetryRace && !bonusGiven) {
				bonusGiven = true;
				if (GameState.vibrationEnabled) {
					if (GameState.playerCount == 1) {
						GiftPromo.updateCarPositions();
					} else {
						GiftOfferPanel.show();
					}
				}
			}
			initialized2 = true;
		}
		// The result screen is redrawn over a full black background every frame.
		ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
		if (gameState == 2) {
			isConfirmEnabled = true;
		}
		if (inputLockedA) {
			LotteryPanel.drawHud(gl);
		} else {
			drawSettlementAnim();
			// drawButtons(1) is used only for a win with effects enabled and isRetryRace unset.
			// Otherwise initialized is cleared so the middle result button does not open the
			// lottery.
			if (!initialized || !GameState.effectsEnabled
					|| gameState != 3 || isRetryRace) {
				initialized = false;

				drawButtons(0);
			} else {
				drawButtons(1);
			}
		}

		// The gift offer panel slides out by scrollStep per frame. Once it reaches -480 it is
		// dismissed and its lock is cleared.
		if (GiftOfferPanel.slideLock == -1) {
			// The panel is dismissed only after its offset passes -480, and slideLock 0 stops this
			// slide from running again.
			if (GiftOfferPanel.slideOffset > -480) {
				GiftOfferPanel.slideOffset -= scrollStep;
			} else {
				GiftOfferPanel.dismiss(-1);
				GiftOfferPanel.slideOffset = -480;
				GiftOfferPanel.slideLock = 0;
			}
		}

		// A drawMiniMap() result other than -1 makes the gift panel draw this frame, with the same
		// playerCount split as above.
		if (GiftOfferPanel.drawMiniMap() != -1) {
			if (GameState.playerCount == 1)
				GiftPromo.renderPromo(gl);
			else
				GiftOfferPanel.drawHud(gl);
		}

		// The wheel panel is drawn last, so it sits above everything else on the result screen.
		if (hasWheelPanel) {
			drawResultDialog();
		}
	}

}
