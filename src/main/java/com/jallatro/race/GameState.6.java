package com.jallatro.race;

import android.content.Context;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.store.ItemStore;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.jallatro.app.AppInfo;
import com.jallatro.car3d4.EventIds;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.data.ActivityStorage;
import com.jallatro.log.Logger2;
import com.jallatro.payment.PayManager;
import com.jallatro.payment.ProductTable;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.GameData;
import com.jallatro.tools.ImageDraw;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ui.PartyDialog;
import com.jallatro.ui.PartyDoubleDialog;
import java.util.Timer;

/**
 * Screen state for the lottery and car screens. Most fields are static, so every instance shares
 * them.
 */
public class GameState extends PlayTimerBase {
	public static PolygonManager polygonManager;
	static PartyDialog partyDialog;
	static PartyDoubleDialog partyDoubleDialog;
	static Context context;
	public static FrameBuffer frameBuffer = null;
	public static DialogManager loadingDialog = new DialogManager();
	private static ScaledOverlay[] buttons = new ScaledOverlay[8];
	public static boolean effectsOn = true;
	static float heading = 0.0F;
	public static float[] carRotations = { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
			0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };
	public static boolean showAnimation = false;
	public static boolean hasMembership = false;
	private static int lotteryType = 0;
	private static float beatPosition = 0.0F;
	private static boolean loading = false;
	public static int selectedCar = 0;
	public static int pendingCost = 0;
	public static boolean autoScroll = false;
	public static int enhanceState = 0;
	public static boolean musicOn = false;
	public static boolean loadingBlocked = false;
	public static boolean lotteryTen = false;
	public static boolean hasSingleReward = false;
	public static boolean pendingFlag = false;
	public static boolean lotteryBusy = false;
	public static boolean[] itemRevealed = { false, false, false, false, false,
			false, false, false, false, false, false, false };
	public static int beatDelay = 0;
	public static float lotteryScale = 0.5F;
	public static int beatIndex = 0;
	public static int nextScreen = 0;
	public static int selectedHeadIndex = 0;
	public static int returnState = 0;
	SimpleVector cameraPointA = null;
	SimpleVector cameraPointB = null;
	SimpleVector bottomLeft = null;
	private boolean ready = false;
	private boolean pressedList = false;
	public boolean showBeatAward = true;
	public boolean leftBtnPressed = false;
	public boolean pressedRightTab = false;
	private int iconSize = 65;
	private int iconOffsetX = 14;
	private int iconOffsetY = 20;
	private int labelX = 145;
	private int labelY = 415;
	private int listX4 = 0;
	private int listY4 = 80;
	private int flickerSize = 0;
	public int shopX = 710;
	public int shopY = 15;
	public boolean pressedTop = false;
	public int animCounter = 0;
	public boolean showAward = false;
	Timer timer = new Timer();

	private void drawLottery() {
		if (GameScene.isChallengeMode()) {
			ImageDraw.drawImage(frameBuffer, "chunjie_lottery_top", 0,
					0, 800, 140, 255, false, null);
		} else {
			ImageDraw.drawImage(frameBuffer, "lottery_top", 0, 0, 800,
					80, 255, false, null);
		}
		if (this.pressedTop)
			ImageDraw.drawImageScaled(frameBuffer,
					"car_xuanguan_button_fanhui", shopX,
					shopY, 0, 0, 255, false, null, 0.9f);
		else
			ImageDraw.drawImage(frameBuffer,
					"car_xuanguan_button_fanhui", shopX,
					shopY, 0, 0, 255, false, null);
		if (lotteryType == 2) {
			if (hasMembership) {
				// With membership, 1000 activity points enable the pressable activity button.
				// Below that, the greyed button has no pressed image. Without membership, type 2
				// draws no draw button at all.
				if (GameData.activityPoints >= 1000) {
					if (GameScene.isChallengeMode()) {
						if (this.leftBtnPressed) {
							ImageDraw
									.drawImage(
											frameBuffer,
											"chunjie_activity_lottery_btn12",
											labelX,
											labelY,
											0, 0, 255, false, null);
						} else {
							ImageDraw
									.drawImage(
											frameBuffer,
											"chunjie_activity_lottery_btn11",
											labelX,
											labelY,
											0, 0, 255, false, null);
						}
					} else {
						if (this.leftBtnPressed) {
							ImageDraw
									.drawImage(
											frameBuffer,
											"activity_lottery_btn12",
											labelX,
											labelY,
											0, 0, 255, false, null);
						} else {
							ImageDraw
									.drawImage(
											frameBuffer,
											"activity_lottery_btn11",
											labelX,
											labelY,
											0, 0, 255, false, null);
						}
					}
				} else {
					if (GameScene.isChallengeMode()) {
						ImageDraw
								.drawImage(
										frameBuffer,
										"chunjie_activity_lottery_btn21",
										labelX,
										labelY, 0, 0, 255,
										false, null);
					} else {
						ImageDraw
								.drawImage(
										frameBuffer,
										"activity_lottery_btn21",
										labelX,
										labelY, 0, 0, 255,
										false, null);
					}
				}
			}
		} else {
			if(GameScene.isChallengeMode()){
				if (this.leftBtnPressed) {
					ImageDraw.drawImage(frameBuffer,
							"chunjie_one_lottery2", labelX,
							labelY, 0, 0, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer,
							"chunjie_one_lottery1", labelX,
							labelY, 0, 0, 255, false, null);
				}
				if (this.pressedRightTab) {
					ImageDraw.drawImage(frameBuffer,
							"chunjie_ten_lottery2", labelX + 360,
							labelY, 0, 0, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer,
							"chunjie_ten_lottery1", labelX + 360,
							labelY, 0, 0, 255, false, null);
				}
			}else{
			if (this.leftBtnPressed) {
				ImageDraw.drawImage(frameBuffer,
						"one_lottery2", labelX,
						labelY, 0, 0, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer,
						"one_lottery1", labelX,
						labelY, 0, 0, 255, false, null);
			}
			if (this.pressedRightTab) {
				ImageDraw.drawImage(frameBuffer,
						"ten_lottery2", labelX + 360,
						labelY, 0, 0, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer,
						"ten_lottery1", labelX + 360,
						labelY, 0, 0, 255, false, null);
			}
			}
			// The tips image appears only for the gold and diamond draws, to the right of the
			// ten-draw button at labelX + 360.
			ImageDraw.drawImage(frameBuffer, "lottery_tips", labelX
					+ 360 + 140, labelY + 5, 0, 0, 255, false,
					null);
		}
		if(GameScene.isChallengeMode()){
			if (lotteryType == 0) {
				ImageDraw.drawImage(frameBuffer, "jinbi_tubiao", labelX
						+ 140 - 40, labelY + 15 + 5, 0, 0, 255, false,
						null);
				ImageDraw.drawImage(frameBuffer, "jinbi_tubiao", labelX
						+ 360 + 140 - 40, labelY + 15, 0, 0, 255,
						false, null);
				ImageDraw.drawImage(frameBuffer, "chunjie_gold_lottery2", listX4, listY4, 0,
						0, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "chunjie_gold_lottery1", listX4, listY4, 0, 0,
						255, false, null);
			}
			if (lotteryType == 1) {
				ImageDraw.drawImage(frameBuffer, "zuanshi_duihuan", labelX
						+ 135, labelY + 15, 0, 0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "zuanshi_duihuan", labelX
						+ 360 + 135, labelY + 15, 0, 0, 255,
						false, null);
				ImageDraw.drawImage(frameBuffer, "chunjie_diamond_lottery2", listX4 + 266, listY4, 512, 65,
						255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "chunjie_diamond_lottery1", listX4 + 266, listY4, 512, 65, 255,
						false, null);
			}
			if (lotteryType == 2) {
				ImageDraw.drawImage(frameBuffer, "chunjie_activity_lottery2",
						listX4 + 532, listY4, 0, 0, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "chunjie_activity_lottery1",
						listX4 + 532, listY4, 0, 0, 255, false,
						null);
			}
			// The divider sits between the two tabs that are not selected: at +530 when gold is
			// selected, at +264 when activity is selected. No divider is drawn for diamond.
			if (lotteryType == 0) {
				ImageDraw.drawImage(frameBuffer, "lottery_line",
						listX4 + 532 - 2, listY4 + 7, 0, 0, 255,
						false, null);
			}
			if (lotteryType == 2) {
				ImageDraw.drawImage(frameBuffer, "lottery_line",
						listX4 + 264, listY4 + 7, 0, 0, 255, false,
						null);
			}
			// 绘制背景
			ImageDraw
					.drawImage(frameBuffer, "chunjie_lottery_center", 0, 130, 800, 512, 255,
							false, null);
			ImageDraw
					.drawImage(frameBuffer, "lottery_award_bg3", 85, 209, 0, 0, 255, false,
							null);
			if (showAward) {
				// The flash grows 8 px per frame around (200, 280), reaching 256 after 32 frames.
				// At full size its corner is 200 - 128 = 72, 280 - 128 = 152, which matches the
				// fixed draw below, so the hand-over does not jump.
				flickerSize += 8;
				if (flickerSize >= 256) {
					flickerSize = 256;
					showAward = false;
					pressedList = true;
				}
				ImageDraw.drawImage(frameBuffer, "get_award_text", 95, 210, 0,
						0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "lottery_flicker", 200
						- flickerSize / 2, 280 - flickerSize / 2, flickerSize,
						flickerSize, 255, false, null);
			}
			// Once the growth finishes, the flash is held at full size until pressedList is
			// cleared.
			if (pressedList) {
				ImageDraw.drawImage(frameBuffer, "get_award_text", 95, 210, 0,
						0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "lottery_flicker", 72, 152,
						256, 256, 255, false, null);
			}
			// The 16 cells run clockwise around the main picture. Cells 0-5 form the top row (x =
			// 10 + 58*i, y = 125). Cells 6-7 go down the right side (x = 300, y = 190 and 255).
			// Cells 8-13 run right to left along the bottom (cell 8 at x = 300, cell 13 at x = 10,
			// y = 320). Cells 14-15 go up the left side (x = 10, y = 255 and 190).
			for (int i = 0; i < 16; i++) {
				if (i < 6) // 主图上方
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg1", 10
							+ 58 * i, 125, 0, 0, 255, false, null);
				} else if (i == 6 || i == 7) // 主图右边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg1", 300,
							125 + (i - 5) * 65, 0, 0, 255, false, null);
				} else if (i == 14 || i == 15) // 主图左边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg1", 10,
							125 + (16 - i) * 65, 0, 0, 255, false, null);
				} else // 主图下方
				{
					ImageDraw
							.drawImage(frameBuffer, "lottery_award_bg1", 10 + 58
									* (13 - i), 320, 0, 0, 255, false, null);
				}
			}
			// The lit cell reuses the ring mapping on the integer part of beatPosition. Its prize
			// image is also shown enlarged at (130, 220) in the centre.
			if (showBeatAward) {
				if ((int) beatPosition < 6) // 主图上方
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 10
							+ 58 * (int) beatPosition, 125, 0, 0, 255,
							false, null);
				} else if ((int) beatPosition == 6 || (int) beatPosition == 7) // 主图右边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 300,
							125 + ((int) beatPosition - 5) * 65, 0, 0, 255,
							false, null);
				} else if ((int) beatPosition == 14 || (int) beatPosition == 15) // 主图左边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 10,
							125 + (16 - (int) beatPosition) * 65, 0, 0, 255,
							false, null);
				} else // 主图下方
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 10
							+ 58 * (13 - (int) beatPosition), 320, 0, 0, 255,
							false, null);
				}
				ImageDraw.drawImage(frameBuffer,
						lotteryNameFor((int) beatPosition), 130, 220, 0, 0, 255,
						false, null);
			}
			// Icons are drawn after the frames and the lit frame so they stay on top of both. Each
			// sits iconOffsetX/iconOffsetY inside its cell.
			for (int j = 0; j < 16; j++) {
				if (j < 6) // 最上方
				{
					ImageDraw.drawImage(frameBuffer, lotteryNameFor(j), 10 + 58
							* j + iconOffsetX, 125 + iconOffsetY, iconSize,
							iconSize, 255, false, null);
				} else if (j == 6 || j == 7) // 主图右边
				{
					ImageDraw.drawImage(frameBuffer, lotteryNameFor(j),
							300 + iconOffsetX, 125 + iconOffsetY + (j - 5) * 65,
							iconSize, iconSize, 255, false, null);
				} else if (j == 14 || j == 15) // 主图左边
				{
					ImageDraw.drawImage(frameBuffer, lotteryNameFor(j),
							10 + iconOffsetX, 125 + iconOffsetY + (16 - j) * 65,
							iconSize, iconSize, 255, false, null);
				} else // 主图下方
				{
					ImageDraw.drawImage(frameBuffer, lotteryNameFor(j), 10 + 58
							* (13 - j) + iconOffsetX, 320 + iconOffsetY,
							iconSize, iconSize, 255, false, null);
				}
			}
		} else {
			if (lotteryType == 0) {
				// The currency icon offsets differ from the challenge layout (-20/+9 here versus
				// -40/+5 there) to fit the other artwork.
				ImageDraw.drawImage(frameBuffer, "jinbi_tubiao", labelX
						+ 140 - 20, labelY + 15 + 9, 0, 0, 255, false,
						null);
				ImageDraw.drawImage(frameBuffer, "jinbi_tubiao", labelX
						+ 360 + 140 - 20, labelY + 15 + 9, 0, 0, 255,
						false, null);
				ImageDraw.drawImage(frameBuffer, "gold_lottery2", listX4, listY4, 0,
						0, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "gold_lottery1", listX4, listY4, 0, 0,
						255, false, null);
			}
			if (lotteryType == 1) {
				ImageDraw.drawImage(frameBuffer, "zuanshi_duihuan", labelX
						+ 135 - 20, labelY + 15 + 15, 0, 0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "zuanshi_duihuan", labelX
						+ 360 + 135 - 20, labelY + 15 + 15, 0, 0, 255,
						false, null);
				ImageDraw.drawImage(frameBuffer, "diamond_lottery2", listX4 + 266, listY4, 512, 65,
						255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "diamond_lottery1", listX4 + 266, listY4, 512, 65, 255,
						false, null);
			}
			if (lotteryType == 2) {
				ImageDraw.drawImage(frameBuffer, "activity_lottery2",
						listX4 + 532, listY4, 0, 0, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "activity_lottery1",
						listX4 + 532, listY4, 0, 0, 255, false,
						null);
			}
			if (lotteryType == 0) {
				ImageDraw.drawImage(frameBuffer, "lottery_line",
						listX4 + 532 - 2, listY4 + 7, 0, 0, 255,
						false, null);
			}
			if (lotteryType == 2) {
				ImageDraw.drawImage(frameBuffer, "lottery_line",
						listX4 + 264, listY4 + 7, 0, 0, 255, false,
						null);
			}
			// 绘制背景
			ImageDraw
					.drawImage(frameBuffer, "lottery_center", 0, 130, 800, 512, 255,
							false, null);
			ImageDraw
					.drawImage(frameBuffer, "lottery_award_bg3", 85, 209, 0, 0, 255, false,
							null);
			if (showAward) {
				flickerSize += 8;
				if (flickerSize >= 256) {
					flickerSize = 256;
					showAward = false;
					pressedList = true;
				}
				ImageDraw.drawImage(frameBuffer, "get_award_text", 95, 210, 0,
						0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "lottery_flicker", 200
						- flickerSize / 2, 280 - flickerSize / 2, flickerSize,
						flickerSize, 255, false, null);
			}
			if (pressedList) {
				ImageDraw.drawImage(frameBuffer, "get_award_text", 95, 210, 0,
						0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "lottery_flicker", 72, 152,
						256, 256, 255, false, null);
			}
			for (int i = 0; i < 16; i++) {
				if (i < 6) // 主图上方
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg1", 10
							+ 58 * i, 125, 0, 0, 255, false, null);
				} else if (i == 6 || i == 7) // 主图右边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg1", 300,
							125 + (i - 5) * 65, 0, 0, 255, false, null);
				} else if (i == 14 || i == 15) // 主图左边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg1", 10,
							125 + (16 - i) * 65, 0, 0, 255, false, null);
				} else // 主图下方
				{
					ImageDraw
							.drawImage(frameBuffer, "lottery_award_bg1", 10 + 58
									* (13 - i), 320, 0, 0, 255, false, null);
				}
			}
			if (showBeatAward) {
				if ((int) beatPosition < 6) // 主图上方
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 10
							+ 58 * (int) beatPosition, 125, 0, 0, 255,
							false, null);
				} else if ((int) beatPosition == 6 || (int) beatPosition == 7) // 主图右边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 300,
							125 + ((int) beatPosition - 5) * 65, 0, 0, 255,
							false, null);
				} else if ((int) beatPosition == 14 || (int) beatPosition == 15) // 主图左边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 10,
							125 + (16 - (int) beatPosition) * 65, 0, 0, 255,
							false, null);
				} else // 主图下方
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 10
							+ 58 * (13 - (int) beatPosition), 320, 0, 0, 255,
							false, null);
				}
				ImageDraw.drawImage(frameBuffer,
						lotteryNameFor((int) beatPosition), 130, 220, 0, 0, 255,
						false, null);
			}
			for (int j = 0; j < 16; j++) {
				if (j < 6) // 最上方
				{
					ImageDraw.drawImage(frameBuffer, lotteryNameFor(j), 10 + 58
							* j + iconOffsetX, 125 + iconOffsetY, iconSize,
							iconSize, 255, false, null);
				} else if (j == 6 || j == 7) // 主图右边
				{
					ImageDraw.drawImage(frameBuffer, lotteryNameFor(j),
							300 + iconOffsetX, 125 + iconOffsetY + (j - 5) * 65,
							iconSize, iconSize, 255, false, null);
				} else if (j == 14 || j == 15) // 主图左边
				{
					ImageDraw.drawImage(frameBuffer, lotteryNameFor(j),
							10 + iconOffsetX, 125 + iconOffsetY + (16 - j) * 65,
							iconSize, iconSize, 255, false, null);
				} else // 主图下方
				{
					ImageDraw.drawImage(frameBuffer, lotteryNameFor(j), 10 + 58
							* (13 - j) + iconOffsetX, 320 + iconOffsetY,
							iconSize, iconSize, 255, false, null);
				}
			}
		}

		// Only one of the two spin modes advances per frame, with the single draw taking priority.
		if (loadingBlocked) {
			if (beatDelay > 0) {
				beatDelay--;
				// Each frame of the countdown moves the highlight lotteryScale cells. At the
				// default 0.5 a cell stays lit for two frames, so a beatDelay of 32 covers one
				// full lap of 16 cells.
				beatPosition += lotteryScale;
			} else {
				loadingBlocked = false;
				showAward = true;
				flickerSize = 0;
				hasSingleReward = true;
				pendingFlag = true;
				lotteryBusy = false;
				// The single draw's finish clears activityPoints, which drops below the 1000
				// needed for the pressable activity button.
				GameData.activityPoints = 0;
				SoundPlayer.play(SoundManager.ZHUAN_OUT);
			}
		} else if (lotteryTen) {
			if (beatDelay > 0) {
				beatDelay--;
				beatPosition += lotteryScale;
			} else {
				// beatIndex is 1-based here and must be 1 to 12, or this index throws. After the
				// 11th reveal the sequence ends and the lottery is no longer busy.
				itemRevealed[beatIndex - 1] = true;
				lotteryTen = false;
				showAward = true;
				flickerSize = 0;
				SoundPlayer.play(SoundManager.ZHUAN_OUT);
				if (beatIndex == 11)
					lotteryBusy = false;
				// Any reveal before the 11th schedules the next step on the shared timer 600 ms
				// later, instead of running it within this frame.
				if (beatIndex < 11)
					timer.schedule(new SessionTimerTask(this), 600L);
			}
		}
		// The highlight must stay inside the 16-cell ring, so it resets to 0 once it reaches 16.
		// It resets rather than subtracting 16, so any overshoot past 16.0 is dropped. With the
		// 0.5 step from a whole or half start, it lands exactly on 16.0.
		if (beatPosition >= 16.0F) {
			beatPosition = 0;
		}
	}

	private static void upgradeCar() {
		// money - price is compared as a long. When it is short, the shortfall is kept in
		// pendingCost before switching state: a price of 5000 with 3200 money gives 1800.
		if (GameNetManager.getInstance().getPlayer().getMoney()
				- ItemStore.getInstance().getItem(selectedCar).getPrice() >= 0L) {
			GameManager.getInstance();
			int status = GameManager.upgradeCar(selectedCar);
			Logger2.log("uplv", "Car_Index:" + selectedCar + "--Stat:" + status);
			// Only status 1 starts the enhance animation. Any other status is just printed, and no
			// state changes.
			if (status == 1) {
				loading = true;
				enhanceState = 7;
				SoundPlayer.play(SoundManager.SOUND_INTENSIFY, 20L);
				showAnimation = true;
			} else {
				System.out.println("改造汽车" + status);
			}
		} else {
			returnState = 6;
			pendingCost = (int) (ItemStore.getInstance().getItem(selectedCar).getPrice()
					- GameNetManager.getInstance().getPlayer().getMoney());
			nextScreen = 7;
			setState(18);
		}
	}

	private static void showPurchaseDialog() {
		// The state is switched before the payment popup opens. Both purchase paths use product
		// slot 7 for the id and for the key.
		setState(6);
		// PayManager is created lazily on first use and then reused.
		if (PayManager.instance == null)
			PayManager.instance = new PayManager();
		PayManager.instance.payWithPopupNoCallback("", 7, ProductTable.productKeys[7]);
	}

	private static void submitPurchase() {
		if (PayManager.instance == null)
			PayManager.instance = new PayManager();
		PayManager.instance.payWithPopupNoCallback("", 7, ProductTable.productKeys[7]);
		GameManager.getInstance();
		// The click is logged after the payment request is made, tagged with this app's id.
		GameManager.logEvent(EventIds.clickPay, ""
				+ AppInfo.getId(context), "yk");
	}

	private void hideButtons() {
		autoScroll = false;
		this.animCounter = 0;
		// This assumes all 8 overlays have been created. A null entry throws here.
		for (int i = 0; i < 8; i++) {
			buttons[i].setVisibility(false);
		}
	}

	private static void toggleMusic() {
		GameData.musicOn = !GameData.musicOn;
		// The setting is saved before playback changes, so it survives even if pause or resume
		// fails.
		ActivityStorage.putBoolean("musicOn", GameData.musicOn);
		if (!GameData.musicOn) {
			SoundPlayer.pauseMusic();
		} else {
			SoundPlayer.resumeMusic();
		}
	}

	private static void toggleSound() {
		// This toggles the musicOn field of this class, which is separate from GameData.musicOn.
		// It is mirrored to ActivityStorage.soundOn but not written with putBoolean, unlike
		// toggleMusic.
		musicOn = !musicOn;
		ActivityStorage.soundOn = musicOn;
	}

	private static void uploadData() {
		DialogManager dialog = loadingDialog;
		LoadingDialog.showLoading(MainActivity.appContext, "上传中...");
		GameManager.getInstance();
		GameManager.sendEvent(selectedHeadIndex);
	}

	private static void loadData() {
		DialogManager dialog = loadingDialog;
		LoadingDialog.showLoading(MainActivity.appContext, "加载中....");
		// PvP mode is cleared before the init request is sent.
		GameScene.pvpMode = false;
		GameManager.getInstance();
		GameManager.sendInit();
	}
}
