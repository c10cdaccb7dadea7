package com.jallatro.race;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.model.car.CarItem;
import com.game.model.race.RaceConfig;
import com.game.store.ItemStore;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.SceneConfig;
import com.jallatro.client.MessageManager;
import com.jallatro.data.CarUnlocks;
import com.jallatro.data.DataManager;
import com.jallatro.data.PlayerData;
import com.jallatro.payment.PayManager;
import com.jallatro.payment.ProductTable;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.SceneTools;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ui.NewYearDialog;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GameState extends PlayTimerBase {

	static Context context;
	public static String opponentName;
	static NewYearDialog uiPanel;
	public static Double playerAccSpeed;
	public static Double playerSpeed;
	public static Double rivalSpeed;
	public static World world;

	public static FrameBuffer frameBuffer = null;

	public static DialogManager loadingDialog = new DialogManager();
	protected static int offsetY = -400;
	public static int mode = 2;

	static float lastTouchX = 0;

	public static int selectedCar = 0;
	public static boolean goldBought = false;
	public static int enhanceState = 0;

	// 是否显示积分兑换
	public static boolean expanded = false;

	/**
	 * The ten prices are matched by index with cellXs, cellYs and ProductTable.prices. The last
	 * entry is the recharge cell.
	 */
	public static int[] goldPrices = { 2, 6, 10, 15, 19, 29, 60, 200, 500, 192 };

	public static int chapterIndex = 0;
	public static int levelMinor = 0;

	public static int nextScreen = 0;

	public static int panelX3 = 150;
	public static int panelY3 = 60;
	public static int baseY2 = 110;
	public static int buttonX2 = 330;
	public static int closeButtonX2 = 620;

	public static boolean closeButtonPressed = false;
	public static boolean buttonPressed2 = false;

	public static int kingIndex = 0;
	public static int returnState = 0;

	static boolean hasLoaded = false;

	public static Handler handler2 = new ToastMessageHandler();
	public static List opponents = new ArrayList();
	public static List teammates = new ArrayList();

	public static boolean busyLock = false;
	public static int dialogType = -1;
	private static boolean kingListReady = false;
	public static double lastEnterTime = 0;

	float[] topLeftXy = new float[] { 0, 0 };
	float[] topRightXy = new float[] { 0, 0 };
	float[] bottomLeftXy = new float[] { 0, 0 };

	private boolean tipPressed = false;
	private boolean infoPressed = false;
	private boolean backPressed = false;

	int menuX = 0;
	int menuY = 390;

	public int startX = 364;
	public int startY = 300;

	public int progressBarX = 45;
	public int progressBarY = 380;
	public int animCounter = 0;
	public int enhanceFrame = 0;

	public int buttonX = 533;
	public int buttonY = 420;
	public int rechargeX = 35;
	public int rechargeY = 85;
	public int chatX = 35;
	public int chatY = 260;
	public int gridStartX = 95;
	public int gridStartY = 120;
	/**
	 * There are 14 press flags: 0..3 for exchange items, 4 for the recharge cell, and 5..13 for
	 * the nine price cells.
	 */
	public boolean cellPressed[] = { false, false, false, false, false, false, false,  false, false, false, false, false, false, false};
	/**
	 * The first nine cells form a 3x3 grid at y 88, 212 and 335. The tenth cell sits on its own at
	 * (560, 95).
	 */
	public int[] cellXs = { 120, 270, 415, 120, 270, 415, 120, 270, 415, 560 };
	public int[] cellYs = { 88, 88, 88, 212, 212, 212, 335, 335, 335, 95};

	// 促销文字的闪烁
	float blinkOffset = 0.0f;
	float blinkPeriod = 40.0f;
	boolean blinkUp = true;
	float blinkAlpha = 0.0f;

	private void drawShop() {
		ImageDraw.drawImage(frameBuffer, "bg_lite", 0, 0, 800, 480, 255, false, null);

		StageSelectScreen.drawTopBar();
		if (GameScene.isChallengeMode()) {
			ImageDraw.drawImage(frameBuffer, "car_zhujiemian_jieri_shop_back",
					75, 85, 700, 370, 255, false, null);
			ImageDraw.drawImage(frameBuffer,
					"car_zhujiemian_jieri_shop_back_huawen", 75, 395, 700, 60,
					255, false, null);
		} else {
			ImageDraw.drawImage(frameBuffer, "shop_back", 75, 85, 700, 370,
					255, false, null);
		}

		// In exchange mode, four exchange items are drawn in columns 170px apart. Otherwise the
		// price grid is drawn.
		if (expanded) {
			 ImageDraw.drawImage(frameBuffer, "btn_chongzhi_1", rechargeX,  rechargeY,  0, 0, 255,false, null);
			 ImageDraw.drawImage(frameBuffer, "btn_duihua_2", chatX,  chatY,  0, 0, 255, false, null);

				for (int i = 0; i < 4; i++) {

					ImageDraw.drawImage(frameBuffer, "duihuan" + i, this.gridStartX + i * 170, this.gridStartY, 0, 0, 255, false,
							null);
					if (GameScene.isChallengeMode()) {
						if (this.cellPressed[i]) {
							ImageDraw.drawImage(frameBuffer,
									"car_zhujiemian_jieri_duihuan_" + i + "_ax",
									this.gridStartX + i * 170, this.gridStartY + 225, 0, 0, 255, false, null);
						} else {
							ImageDraw.drawImage(frameBuffer, "car_zhujiemian_jieri_duihuan_"
									+ i, this.gridStartX + i * 170, this.gridStartY + 225, 0, 0, 255, false, null);
						}
					} else if (this.cellPressed[i]) {
						ImageDraw.drawImage(frameBuffer, "duihuan_ax_" + i, this.gridStartX + i * 170, this.gridStartY + 225, 0, 0,
								255, false, null);
					} else {
						ImageDraw.drawImage(frameBuffer, "duihuan_" + i, this.gridStartX + i * 170, this.gridStartY + 225, 0, 0,
								255, false, null);
					}
				}
				// 播放烟花效果
				updateFireworks(230, -90);
		} else {
			 ImageDraw.drawImage(frameBuffer, "btn_chongzhi_2", rechargeX,  rechargeY,  0, 0, 255,false, null);
			 ImageDraw.drawImage(frameBuffer, "btn_duihua_1", chatX,  chatY,  0, 0, 255, false , null);

			for (int i = 0; i < 10; i++) {
				// With one player, cells 4 and 5 are skipped, so the 19 and 29 price entries are
				// never drawn.
				if((GameConfig.playerCount == 1) && (i == 4 || i == 5)){
					  continue;
				}

				// Only index 9 (the 192 entry) takes the else branch. It draws the recharge image
				// plus the player's current value instead of a price label.
				if (i < 9) {
					if (GameConfig.isSpecialCar()
							&& i == 5) {
						continue;
					}
					// Exchange mode uses cellPressed[0..3], so the price cells are shifted by 5
					// and take indices 5..13 for i = 0..8. The last price cell (i = 9) uses index
					// 4 instead, so the 14 entries never overlap.
					if (!this.cellPressed[i + 5]) {
						ImageDraw.drawImage(frameBuffer,
								goldPrices[i] + "yuan",
								cellXs[i],
								cellYs[i],
								0, 0, 255, false, null);
						int textX = cellXs[i];
						int textY = cellYs[i];
						// Prices above 29 use a different label anchor (+90, +48) than the smaller
						// packs (+85, +55).
						if (goldPrices[i] > 29) {
							textX = cellXs[i] + 90;
							textY = cellYs[i] + 48;
						} else {
							textX = cellXs[i] + 85;
							textY = cellYs[i] + 55;
						}

						// Only packs priced 29 or less can show the promotion or discount art.
						// Larger packs show the tutorial label at most.
						if (goldPrices[i] <= 29) {
							if (SceneTools.hasEntry(i)) {
								int max2 = ProductTable.prices[i];

								// 钻石数量调整
								if (goldPrices[i] == GameConfig.levelStars[0]) {
									// The shown amount is the table price times 2, 3 or 4,
									// depending on which levelStars entry equals this price. For
									// example, a table price of 600 matching levelStars[1] shows
									// 1800. If no entry matches, the plain table price is shown.
									max2 *= 2;
									ImageDraw.drawAtlasImage(frameBuffer,
											"car4_shop_ziti2",
											textX,
											textY, 0,
											0, 255, true, null, this.blinkAlpha);
								} else if (goldPrices[i] == GameConfig.levelStars[1]) {
									max2 *= 3;
									ImageDraw.drawAtlasImage(frameBuffer,
											"car4_shop_ziti3",
											textX,
											textY, 0,
											0, 255, true, null, this.blinkAlpha);
								} else if (goldPrices[i] == GameConfig.levelStars[2]) {
									max2 *= 4;
									ImageDraw.drawAtlasImage(frameBuffer,
											"car4_shop_ziti4",
											textX,
											textY, 0,
											0, 255, true, null, this.blinkAlpha);
								}

								// Four-digit amounts start 13px further left than three-digit
								// ones, so both stay centered under the icon.
								if (max2 > 999) {
									ImageDraw.drawText(frameBuffer,
											max2 + "z",
											textX - 75,
											textY + 32,
											"jinbi_num", 14);
								} else {
									ImageDraw.drawText(frameBuffer,
											max2 + "z",
											textX - 62,
											textY + 32,
											"jinbi_num", 14);
								}

								ImageDraw.drawImage(
										frameBuffer,
										"shop_huodong",
										textX - 35,
										textY - 53,
										0, 0, 255, false, null);
							} else {
								if (ProductTable.prices[i] > 999) {
									ImageDraw.drawText(frameBuffer,
											ProductTable.prices[i] + "z",
											textX - 65,
											textY + 40,
											"text_num_", 12);
								} else {
									ImageDraw.drawText(frameBuffer,
											ProductTable.prices[i] + "z",
											textX - 55,
											textY + 40,
											"text_num_", 12);
								}
								// The discount badge is only for the 19 and 29 packs, and only
								// when no promotion entry exists for the cell.
								if (goldPrices[i] == 19
										|| goldPrices[i] == 29) {
									ImageDraw.drawImage(
											frameBuffer,
											"shop_tehui", textX - 36,
											textY - 53, 0, 0, 255,
											false, null);
								}
								// 表示没有教学标志
								if(!GameManager.getInstance().isTeachDone()){
									ImageDraw.drawAtlasImage(frameBuffer,
											"car4_shop_ziti2", textX,
											textY, 0, 0, 255, true,
											null, this.blinkAlpha);
								}
							}
						} else {
							// 表示没有教学标志
							if(!GameManager.getInstance().isTeachDone()){
								ImageDraw.drawAtlasImage(frameBuffer,
										"car4_shop_ziti2", textX,
										textY, 0, 0, 255, true,
										null, this.blinkAlpha);
							}
						}
					}
				} else {
					// 钻石充值
					if (this.cellPressed[4]) {
						if(GameConfig.playerCount == 1){
							ImageDraw.drawImage(frameBuffer, "ctc_192yuanax", cellXs[i],
									cellYs[i], 0, 0, 255, false, null);
					      }else{
					    	  ImageDraw.drawImage(frameBuffer, 192+"yuanax", cellXs[i],
										cellYs[i], 0, 0, 255, false, null);
					      }

					} else {
						if(GameConfig.playerCount == 1){
							ImageDraw.drawImage(frameBuffer, "ctc_"+goldPrices[i]+"yuan", cellXs[i],
									cellYs[i], 0, 0, 255, false, null);
					      }else{
					    	  ImageDraw.drawImage(frameBuffer, goldPrices[i]+"yuan", cellXs[i],
										cellYs[i], 0, 0, 255, false, null);
					      }
					}
					ImageDraw.drawText(frameBuffer,
							"" + GameManager.getInstance().getPlayerValue(),
							cellXs[i] + 130, cellYs[i] + 57,
							"jinbi_num_lite", 13);

				}
			}
		}
		// blinkOffset bounces between about 20 and 100 (blinkPeriod * 2.5) by 1.2 per frame. That
		// is roughly 67 frames each way.
		if (this.blinkUp) {
			this.blinkOffset += 1.2f;
		} else {
			this.blinkOffset -= 1.2f;
		}
		if (this.blinkOffset >= this.blinkPeriod * 2.5) {
			this.blinkUp = false;
		} else if (this.blinkOffset <= 20) {
			this.blinkUp = true;
		}
		// Alpha is blinkOffset / 40, capped at 1. So it stays at 1 from 40 to 100 and fades to 0.5
		// at the lower bound of 20.
		this.blinkAlpha = this.blinkOffset / this.blinkPeriod > 1.0 ? 1.0f
				: this.blinkOffset / this.blinkPeriod;

		// The second image is drawn only in the second half of each second, giving a 1 Hz blink.
		// It goes first so the base image is drawn on top of it.
		if ((System.currentTimeMillis() % 1000 > 500)) {
			ImageDraw.drawImage(frameBuffer, "car_shangcheng_kefu1", menuX, menuY, 0, 0, 255, false, null);
		}

		ImageDraw.drawImage(frameBuffer, "car_shangcheng_kefu0", menuX, menuY, 0, 0, 255, false, null);

		if(mode == 1 && !GameManager.getInstance().isTeachDone()){
			ImageDraw.drawImage(frameBuffer, "car4_shop_ziti1", (StageSelectScreen.gemX), (StageSelectScreen.gemY+40), 173, 42, 255, false,
					null);
		}
	}

	/**
	 * Dialog steps run 13 → 14 → 15 → 16. Steps 13 and 15 advance on any press. Steps 14 and 16
	 * advance only on a hit inside their button rectangle, whether or not pressed is set.
	 */
	private void handleTouchState(float touchX, float touchY, boolean pressed) {
		switch (this.dialogType) {
		case 12:
			if ((pressed)) {
				this.busyLock = false;
				GameManager.getInstance().setCarOwned(9);
			}
			break;
		case 13:
			if (pressed) {
				this.dialogType = 14;
			}
			break;
		case 14:
			if ((touchX >= 380.0f) && (touchX <= 499.0f)
					&& (touchY >= 335.0f) && (touchY <= 380.0f)) {
				this.dialogType = 15;
			}
			break;
		case 15:
			if ((pressed)) {
				this.dialogType = 16;
			}
			break;
		case 16:
			// With buttonX = 533 and buttonY = 420, the hit area is x 661..811 and y 420..460.
			if ((touchX > (this.buttonX + 128))
					&& (touchX < (this.buttonX + 278))
					&& (touchY > this.buttonY) && (touchY < (this.buttonY + 40))) {
				this.busyLock = false;

				// leftCar is created here if still null, before loading and init are sent.
				if(GameConfig.leftCar == null){
					GameConfig.leftCar = new SceneConfig();
				}
				LoadingDialog.showLoading(MainActivity.appContext,
						"\u52a0\u8f7d\u4e2d....");
				GameScene.pvpMode = false;
				GameManager.getInstance().sendInit();
				GameManager.getInstance().setCarOwned(9);
				GameManager.getInstance().setCarOwned(10);
			}
			break;
		}
	}

	private static void buyGoldForSkill(int skillIndex) {

		System.out.println("BuyGoldForSkill" + skillIndex);

		// The exchange cost is currentRank, compared with the player's credits. When credits are
		// too low, the branch goes to payment instead.
		int rmb = GameConfig.currentRank;
		int credits = GameNetManager.getInstance().getPlayer().getCredits();
		boolean isCreditEnough = credits >= rmb;
	  if(isCreditEnough){
			 GameManager.getInstance().bindPlayer(GameConfig.currentRank);
			 // Screen 24 returns to 23. Any other screen goes back to returnState.
			 if (nextScreen == 24)
             nextScreen = 23;
         else
             setState(returnState);
			Toast.makeText(MainActivity.appContext, "兑换成功！", Toast.LENGTH_SHORT).show();
			 goldBought = true; // 播放烟花效果
	  }else{
		  int itemId = GameConfig.maxSpeedLevel;
		  // PayManager is created on first use, so the payment call below never sees a null
		  // instance.
		  if (PayManager.instance == null) {
			  PayManager.instance = new PayManager();
		  }
		  PayManager.instance.payWithPopupNoCallback("", GameConfig.maxSpeedLevel, ProductTable.productKeys[0]);
	  }
	}

	/**
	 * When goldBought is set, frames 10..39 draw six firework images, five frames each: (counter -
	 * 10) / 5 gives 0..5. After frame 40 the counter and flag reset, so the effect plays once per
	 * purchase.
	 */
	private void updateFireworks(int x, int y) {
		if (goldBought) {
			animCounter++;
			if (animCounter > 9 && animCounter <= 39) {
				ImageDraw.drawImage(frameBuffer, "yanhuoblue"
						+ (animCounter - 10) / 5, 230, -90, 400, 400, 255, false,
						null);
			}
			if (animCounter > 40) {
				animCounter = 0;
				goldBought = false;
			}

		}
	}

	// 开始普通PVP对战
	public static void startPvpGame(int oppoNum, String oppoName,
			List opponents2, double speed, double rivalSpeed2, int pvpID,
			List teammates2, double accSpeed) {

		// oppoNum == 1 means a match was made and the race starts. Any other value stores the
		// opponent name and posts message 11 to handler2.
		if (oppoNum == 1) {
			opponents = opponents2;
			playerSpeed = speed;
			rivalSpeed = rivalSpeed2;
			teammates = teammates2;
			playerAccSpeed = accSpeed;
			int gameMode = GameScene.ITEM_BOMB;

			logLoadTime("gogame");
			GameScene.setGameMode(gameMode);
			SceneManager.sceneState = 1;
			GameScene.assetsReady = false;
			// The level number is chapterIndex * 10 + levelMinor + 1. For example, chapter 2,
			// minor 3 gives 24.
			MessageManager.getInstance().postMsg("9",
					(chapterIndex * 10 + levelMinor + 1) + "", "", "0");
		} else {
			opponentName = oppoName;
			handler2.sendEmptyMessage(11);
		}
	}


	public static void startMatch(int oppoNum, List stages) {
		loadingDialog.dismissAll();
		if (oppoNum == 1) {
			// A list of 1 stage is applied as a single draw and a list of 11 as a ten-draw. Any
			// other size is ignored.
			if (stages.size() == 1)
				applyLotteryResult(1, stages);
			else if (stages.size() == 11)
				applyLotteryResult(10, stages);
		}
	}

	public static void startRivalGame(RaceConfig stage, int result,
			double playerSpeed2, double oppoSpeed, double accSpeed,
			int rewardId, String rivalName) {
		// rewardId 没用
		loadingDialog.dismissAll();
		// Only result 1 starts the race. Other results report the rival name through handler2
		// message 11.
		if (result == 1) {
			GameScene.setStage( stage);
			playerSpeed = playerSpeed2;
			playerAccSpeed = accSpeed;
			rivalSpeed = oppoSpeed;
			System.out.println("rival" + stage.toString());
			System.out.println("Player_Speed" + playerSpeed);
			System.out.println("Player_Accspeed" + playerAccSpeed);
			System.out.println("PalelSpeed" + rivalSpeed);
			int gameMode = GameScene.MODE_PVP;

			logLoadTime("gogame");
			GameScene.setGameMode(gameMode);
			SceneManager.sceneState = 1;
			GameScene.assetsReady = false;
		} else {
			opponentName = rivalName;
			handler2.sendEmptyMessage(11);
		}
	}

	/**
	 * Prints the milliseconds since the previous call, then resets the reference time. Calls
	 * therefore measure consecutive intervals.
	 */
	public static void logLoadTime(String msg) {
		System.out.println("load_text:" + msg + "----"
				+ (System.currentTimeMillis() - lastEnterTime));
		lastEnterTime = System.currentTimeMillis();
	}

	public static void refreshList(List _skills) {
		PlayerData.getInstance().setSkills(_skills);
		setState(13);
	}

	public static void sendGiftRequest(List _gifts, String _level,
			String _playerId, String _name, int _platform) {
		PlayerData.getInstance().setPlayerData(_gifts, _level, _playerId,
				_name, _platform);

		setState(20);
	}


	private void drawTopText(GL10 gl) {
		GameNetManager.getInstance().getPlayer().getPoints();

		TextRenderer.drawTextGL(gl, "最高时速：", progressBarX+130, progressBarY + 5, 16, 8);
		TextRenderer.drawTextGL(gl, "百公里/加速度：", progressBarX+130, progressBarY + 50, 16, 8);

		// For owned cars, stats come from ItemStore, and the price appears only for non-free
		// items. Unowned cars read stats and price from the DataManager car list, which is cast to
		// CarItem.
		if (CarUnlocks.getInstance().getOwnedFlags()[selectedCar]) {

			if (!ItemStore.getInstance().get(selectedCar).isFree()) {
				TextRenderer.drawTextGL(gl, ItemStore.getInstance()
						.get(selectedCar).getPrice()
						+ "", 50, 440, 22, 8);
			}

			TextRenderer.drawTextGL(gl, ItemStore.getInstance().get(selectedCar)
					.getMaxSpeed() + " KM/H", progressBarX+255, progressBarY + 5, 15, 8);
			TextRenderer.drawTextGL(gl, ItemStore.getInstance().get(selectedCar)
					.getAccelTime() + " S", progressBarX+275, progressBarY + 50, 15, 8);

		} else {

			TextRenderer.drawTextGL(gl,
					((CarItem) DataManager.getInstance().getCars().get(selectedCar)).getMaxSpeed()
							+ " KM/H", progressBarX+255, progressBarY + 5, 15, 8);
			TextRenderer.drawTextGL(gl, ((CarItem) DataManager.getInstance()
					.getCars().get(selectedCar)).getAccelTime() + " S", progressBarX+275, progressBarY + 50,
					15, 8);

			checkTaskReward(selectedCar);

			if (!isBonusMode(selectedCar)) {
				TextRenderer.drawTextGL(gl, ((CarItem) DataManager
						.getInstance().getCars().get(selectedCar)).getPrice() + "",
						55, 436, 25, 8);

			}

		}

		// The success text rises 1px every 3 frames for 90 frames (about 30px). Then the state
		// returns to 0.
		if (enhanceState == 7) {
			enhanceFrame++;
			TextRenderer.drawTextGL(gl, "强化成功！", 50, 350 - enhanceFrame / 3,
					22, 37);

			if (enhanceFrame > 90) {
				enhanceFrame = 0;
				enhanceState = 0;
			}
		}

	}


	private static void gotoPvpGameForKing() {
		LoadingDialog.showLoading(MainActivity.appContext,
				"\u52a0\u8f7d\u4e2d....");
		System.out.println("updateGotoPVPgameForKing"
				+ PlayerData.getInstance().getTracks().get(kingIndex));
		GameScene.setStage( ((RaceConfig) PlayerData.getInstance().getTracks()
				.get(kingIndex)));
		GameScene.pvpMode = false;

		GameManager.getInstance().sendLevel(
				((RaceConfig) PlayerData.getInstance().getTracks()
						.get(kingIndex)).getId());
	}

	private static void startLoadingState() {
		LoadingDialog.showLoading(MainActivity.appContext,
				"\u52a0\u8f7d\u4e2d.....");
		GameManager.getInstance().clearMessages();
	}

	private static void startLoadingWithFlag() {
		// The flag is set before login is sent.
		kingListReady = true;
		LoadingDialog.showLoading(MainActivity.appContext,
				"加载中！.....");
		GameManager.getInstance().sendLogin();
	}

	private static void initItemTables() {

		// rewardAmounts and productKeys are parallel arrays of 14 entries. Entries at the same
		// index describe one product, so both must keep the same length and order.
		ProductTable.rewardAmounts = null;
		ProductTable.productKeys = null;
		ProductTable.rewardAmounts = new int[] { 200, 600, 1000,
				1500, 1900, 2900, 10, 1000, 6000, 20000, 50000,
				600, 1000, 1500 };
		ProductTable.productKeys = new String[] {
				"diamond", "diamond", "diamond", "diamond", "diamond","diamond", "diamond",
				"vip","diamond", "diamond","diamond","gift15","gift19","gift29" };

	}

	private static void drawSkillPopup() {
		panelY3 = 60;
		//背景
		ImageDraw.drawImage(frameBuffer,"black_bg",0,0,800,480,125,false,null);
		updateSlide();
		// All panel pieces add offsetY, so the whole popup moves as one unit. The middle piece
		// starts at +49, one pixel inside the 50px header, and the footer starts at +228.
		ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3 + offsetY, 512, 50,
				255, false, null); 
		ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, panelY3 + 49 + offsetY, 512, 185,
									   255, false, null); 
		ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, panelY3 + 50 + 178 + offsetY, 512, 56,
				255, false, null); 
		ImageDraw.drawImage(frameBuffer, "props_gift_packs_lite", panelX3 + 185, panelY3 + 8 + offsetY, 0, 0,
									   255, false, null);

		ImageDraw.drawImage(frameBuffer, "props_gift_packs_bk", panelX3 + 12, panelY3 + 36 + offsetY, 486, 184,
				   255, false, null);

		ImageDraw.drawImage(frameBuffer, "jineng_shandian_lite", panelX3 + 200, panelY3 + 150 + offsetY, 0, 0,
									   255, false, null); 

		ImageDraw.drawImage(frameBuffer, "diamond_350", panelX3 + 340, panelY3 + 180 + offsetY, 0, 0,
									   255, false, null);
		ImageDraw.drawImage(frameBuffer, "text_multiply_ten_lite", panelX3 + 265, panelY3 + 190 + offsetY, 0, 0,
				   255, false, null);
		ImageDraw.drawImage(frameBuffer, "skill_2_introduce_lite", panelX3 + 195, panelY3 + 65 + offsetY, 0, 0,
				   255, false, null);

		if (buttonPressed2) {
			ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 - 10 + offsetY, 0, 0,
										   255, false, null); 
		} else {
			ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 - 10 + offsetY, 0, 0,
										   255, false, null);

		}

		if(closeButtonPressed){

		}else{

		}
		ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10 + offsetY, 0, 0,
				   255, false, null);
	}

}
