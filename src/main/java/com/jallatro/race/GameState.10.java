package com.jallatro.race;

import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.net.model.RewardItem;
import com.game.net.model.ranking.DriverInfo;
import com.game.net.model.ranking.RaceConfig;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.data.DataManager;
import com.jallatro.race.GameScene;
import com.jallatro.payment.PayManager;
import com.jallatro.tools.GameSettings;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Menu screen state covering the ranking lists, gem exchange, lottery panel and back-key
 * navigation. Most of this state is kept in static fields shared by all instances.
 */
public class GameState extends PlayTimerBase{
	public static DialogManager loadingDialog = new DialogManager();
	
	// 普通按钮
	private static ScaledOverlay[] buttons = new ScaledOverlay[8];
	// 兑换状态标志
	protected static boolean exchanged = false;

	public static int mode = 2;
	public static boolean hasMembership = false;
	private static int lotteryType = 0;
	public static int pendingCost = 0;
	public static int difficulty = 1;
	public static boolean hasSingleReward = false;
	public static boolean pendingFlag = false;
	public static boolean lotteryBusy = false;
	public static long cachedGold = 0L;
	/**
	 * One reveal flag per lottery result slot. The reward panel reads indices 0 to 10.
	 */
	public static boolean[] itemRevealed = { false, false, false, false,
			false, false, false, false, false, false, false, false };
	public static List lotteryResults = new ArrayList();
	// 定义要跳转到的新状态
	public static int nextScreen = 0;
	public static int exchangeTarget = 0;
	public static int defaultTarget = 1;
	
	public static Handler handler = new MainHandler();
	public static int nextAction = 0;
	// 标识 高手列表下载完成
	private static boolean kingListReady = false;

	private boolean touchActive = false;
	private boolean touchMoved = false;
	private boolean touchReleased = false;
	private int labelX = 145;
	private int labelY = 415;
	public int baseX = 300;
	public int baseY = 137;
	public int powerX = 455;
	public int powerY = 142;
	public int rowHeight2 = 70;
	public int numOffset = 0;
	public int offsetY2 = 0;
	public boolean rankEnterAnim = false;
	public boolean rankExitAnim = false;
	public boolean pageNext = false;
	public boolean pagePrev = false;
	public int listOffset = 0;
	public int duelRowIndex = 0;
	public int iconX = 40;
	public int iconY2 = 137;
	public int altPowerX = 195;
	public int altPowerY = 142;
	public int goldX = 120;
	public int goldY = 100;

	/**
	 * 按键事件处理方法
	 */
	public static void onKey(int keyCode) {
		// Only the back key is handled. Modes 6 and 11 step back only when GameSettings.soundID is
		// at least 2. Mode 2 records 6 as nextScreen before switching to state 18. Other modes
		// ignore the key.
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK: {
			if (mode == 6 && GameSettings.soundID >= 2) {
				GameState.setState(2);
			} else if (mode == 11 && GameSettings.soundID >= 2) {
				GameState.setState(6);
			} else if (mode == 2) {
				GameState.nextScreen = 6;
				GameState.setState(18);
			} else if (mode == 22) {
				GameState.setState(6);
			}
			break;
		}
		default:
			break;
		}
	}

	private void drawPowerList(GL10 gl) {
		// While entering, each row is drawn 530 pixels to the right minus numOffset, so the list
		// slides in from the right as numOffset grows from 0 to 530. While exiting, the rows move
		// right by numOffset.
		if (rankEnterAnim == true) {
			for (int i = 0; i < 7
					&& GameScene.getListener().getTracks().size() > (listOffset + i); i++) {
				TextRenderer.drawTextGL(gl, ""
						+ ((DriverInfo) GameScene.getListener().getTracks().get(
								listOffset + i)).getName(), baseX + 45 + 530 - numOffset,
						baseY + rowHeight2 * i + 5, 22, 8);
				TextRenderer.drawTextGL(gl, "战斗力  ： "
						+ ((DriverInfo) GameScene.getListener().getTracks().get(
								listOffset + i)).getPower(),
						powerX + 90 + 530 - numOffset, powerY + rowHeight2 * i,
						22, 8);
			}
		} else if (rankExitAnim == true) {
			for (int i = 0; i < 7
					&& GameScene.getListener().getTracks().size() > (listOffset + i); i++) {
				TextRenderer.drawTextGL(gl, ""
						+ ((DriverInfo) GameScene.getListener().getTracks().get(
								listOffset + i)).getName(), baseX + 45 + numOffset, baseY
						+ rowHeight2 * i + 5, 22, 8);
				TextRenderer.drawTextGL(gl, "战斗力  ： "
						+ ((DriverInfo) GameScene.getListener().getTracks().get(
								listOffset + i)).getPower(),
						powerX + 90 + numOffset, powerY + rowHeight2 * i, 22,
						8);
			}
		} else if (pageNext == true) {
			// Paging forward draws 8 rows, one more than the window, all raised by offsetY2 so the
			// next row scrolls in from below.
			for (int i = 0; i < 8; i++) {
				TextRenderer.drawTextGL(gl, ""
						+ ((DriverInfo) GameScene.getListener().getTracks().get(
								listOffset + i)).getName(), baseX + 45 + numOffset, baseY
						+ rowHeight2 * i + 5 - offsetY2, 22, 8);
				TextRenderer.drawTextGL(gl, "战斗力  ： "
						+ ((DriverInfo) GameScene.getListener().getTracks().get(
								listOffset + i)).getPower(),
						powerX + 90 + numOffset, powerY + rowHeight2 * i
								- offsetY2, 22, 8);
			}
		} else if (pagePrev == true) {
			// Paging back starts at i = -1, the row at listOffset - 1 just above the window, and
			// lowers every row by offsetY2 so that row scrolls in from above.
			for (int i = -1; i < 7; i++) {
				TextRenderer.drawTextGL(gl, ""
						+ ((DriverInfo) GameScene.getListener().getTracks().get(
								listOffset + i)).getName(), baseX + 45 + numOffset, baseY
						+ rowHeight2 * i + 5 + offsetY2, 22, 8);
				TextRenderer.drawTextGL(gl, "战斗力  ： "
						+ ((DriverInfo) GameScene.getListener().getTracks().get(
								listOffset + i)).getPower(),
						powerX + 90 + numOffset, powerY + rowHeight2 * i
								+ offsetY2, 22, 8);
			}
		} else {
			for (int i = 0; i < 7
					&& GameScene.getListener().getTracks().size() > (listOffset + i); i++) {
				TextRenderer.drawTextGL(gl, ""
						+ ((DriverInfo) GameScene.getListener().getTracks().get(
								listOffset + i)).getName(), baseX + 45, baseY + rowHeight2
						* i + 5, 22, 8);
				TextRenderer.drawTextGL(gl, "战斗力  ： "
						+ ((DriverInfo) GameScene.getListener().getTracks().get(
								listOffset + i)).getPower(),
						powerX + 90, powerY + rowHeight2 * i, 22, 8);
			}
		}
	}
	
	/**
	 * Shows the loading dialog and marks the menu as PvP. It then updates tracks 3, 4 and 5 with 1
	 * and sends the current race id.
	 */
	public static void startLoading(){
		DialogManager dialog = loadingDialog;
		LoadingDialog.showLoading(MainActivity.appContext, "加载中....");
		
		GameMenu.isPvp = true;
		GameManager.getInstance();
		GameManager.updateTrack(3, 1);
		GameManager.getInstance();
		GameManager.updateTrack(4, 1);
		GameManager.getInstance();
		GameManager.updateTrack(5, 1);
		GameManager.getInstance();
		GameManager.sendAction(GameMenu.getRaceInfo().getId());
	}

	public static void reserved(int time) {
	}

	private void drawListByState(GL10 gl) {
		// difficulty picks the data source. 0 draws from getProps and 2 from getTracks; any other
		// value draws nothing.
		switch (difficulty) {
		case 0: {
			if (pageNext == true) {
				for (int i = 0; i < 8; i++) {

					TextRenderer.drawTextGL(gl, ""
							+ ((DriverInfo) GameScene.getListener().getProps().get(listOffset + i)).getName(),
							iconX + 45, iconY2 + rowHeight2 * i + 5
									- offsetY2, 22, 8);

					TextRenderer.drawTextGL(gl, "战斗力  ： "
							+ ((DriverInfo) GameScene.getListener().getProps().get(listOffset + i)).getPower(),
							altPowerX + 90, altPowerY + rowHeight2 * i
									- offsetY2, 22, 8);

				}
			} else if (pagePrev == true) {
				for (int i = -1; i < 7; i++) {

					TextRenderer.drawTextGL(gl, ""
							+ ((DriverInfo) GameScene.getListener().getProps().get(listOffset + i)).getName(),
							iconX + 45, iconY2 + rowHeight2 * i
									+ 5 + offsetY2, 22, 8);

					TextRenderer.drawTextGL(gl, "战斗力  ： "
							+ ((DriverInfo) GameScene.getListener().getProps().get(listOffset + i)).getPower(),
							altPowerX + 90 + numOffset, altPowerY
									+ rowHeight2 * i + offsetY2, 22, 8);

				}
			} else {
				for (int i = 0; i < 7
						&& GameScene.getListener().getProps().size() > (listOffset + i); i++) {

					TextRenderer.drawTextGL(gl, ""
							+ ((DriverInfo) GameScene.getListener().getProps().get(listOffset + i)).getName(),
							iconX + 45, iconY2 + rowHeight2 * i + 5, 22, 8);

					TextRenderer.drawTextGL(gl, "战斗力  ： "
							+ ((DriverInfo) GameScene.getListener().getProps().get(listOffset + i)).getPower(),
							altPowerX + 90, altPowerY + rowHeight2 * i, 22, 8);

				}
			}
			break;
		}
		case 2: {
			if (pageNext == true) {
				for (int i = 0; i < 8; i++) {

					TextRenderer.drawTextGL(gl, ((DriverInfo) GameScene.getListener()
							.getTracks().get(listOffset + i)).getName(), iconX + 45, iconY2
							+ rowHeight2 * i + 5 - offsetY2, 22, 8);

					TextRenderer.drawTextGL(gl, "战斗力  ： "
							+ ((DriverInfo) GameScene.getListener().getTracks().get(
									listOffset + i)).getPower(),
							altPowerX + 90 + numOffset, altPowerY
									+ rowHeight2 * i - offsetY2, 22,
							8);

				}
			} else if (pagePrev == true) {
				for (int i = -1; i < 7; i++) {

					TextRenderer.drawTextGL(gl, ((DriverInfo) GameScene.getListener()
							.getTracks().get(listOffset + i)).getName(), iconX + 45, iconY2
							+ rowHeight2 * i + 5 + offsetY2, 22, 8);

					TextRenderer.drawTextGL(gl, "战斗力  ： "
							+ ((DriverInfo) GameScene.getListener().getTracks().get(
									listOffset + i)).getPower(),
							altPowerX + 90, altPowerY + rowHeight2 * i
									+ offsetY2, 22, 8);

				}
			} else {
				for (int i = 0; i < 7
						&& GameScene.getListener().getTracks().size() > (listOffset + i); i++) {

					TextRenderer.drawTextGL(gl, ((DriverInfo) GameScene.getListener()
							.getTracks().get(listOffset + i)).getName(), iconX + 45, iconY2
							+ rowHeight2 * i + 5, 22, 8);

					TextRenderer.drawTextGL(gl, "战斗力  ： "
							+ ((DriverInfo) GameScene.getListener().getTracks().get(
									listOffset + i)).getPower(),
							altPowerX + 90, altPowerY + rowHeight2 * i, 22,
							8);

				}
			}
			break;
		}
		default:
			break;
		}

	}
	
	/**
	 * The loading dialog is dismissed in both cases. If kingListReady is set, the list view
	 * switches to the difficulty 2 source; otherwise state 14 is entered.
	 */
	public static void onKingListLoaded() {
		System.out.println("得到KING LIST数据！");
		loadingDialog.dismissAll();
		if (kingListReady) {
			difficulty = 2;
		} else {
			System.out.println("去  KINGLIST  STATEA");
			GameState.setState(14);
		}
	}
	
	/**
	 * Costs 200 gems and grants 1000 when target is 1, otherwise 500. When exchangeTarget is 13,
	 * nextScreen is left unchanged; otherwise it is set to defaultTarget. With fewer than 200
	 * gems, a charge of 200 is started instead, creating the shared PayManager on first use.
	 */
	private static void exchangeReward(int target) {
		int amount = 500;
		if (target == 1) {
			amount = 1000;
		}
		if (GameNetManager.getInstance().getPlayer().getGems() >= 200) {
			GameManager.getInstance();
			GameManager.setRewardValue(200, amount);

			Toast.makeText(MainActivity.appContext, "兑换成功！",
					Toast.LENGTH_SHORT).show();
			if (exchangeTarget == 13) {
				exchanged = true;
			} else {
				nextScreen = defaultTarget;
				exchanged = true;
			}
		} else {
			// 宝石不足时转到充值
			if (PayManager.instance == null) {
				PayManager.instance = new PayManager();
			}
			PayManager.instance.startCharge(200);
		}

	}
	private void drawGoldList(GL10 gl){
		// Draws at most 5 rows starting at duelRowIndex, stopping early at the end of the list.
		for (int i = 0; i < 5
			&& GameScene.getListener().getSkills().size() > (duelRowIndex + i); i++) {
			TextRenderer.drawTextGL(gl,
					((RaceConfig) GameScene.getListener().getSkills().get(duelRowIndex + i)).getName(),
					goldX +20, goldY + rowHeight2 * i + 50, 12, 34);	
		}
	}
	/**
	 * Cost of one draw by type 0, 1 or 2. Any other type costs 0. From pendingCost 1000 up, the
	 * base price of 5, 1 or 10 is multiplied by pendingCost / 1000 + 1, using integer division.
	 * For example 2500 gives 3, so the costs become 15, 3 or 30. At exactly 1000 the multiplier is
	 * already 2, so type 0 jumps from 5 to 10.
	 */
	private static int getDrawCost(int type){
		if (pendingCost >= 1000) {
			switch (type) {
			case 0:
				return (pendingCost / 1000 + 1) * 5;
			case 1:
				return (pendingCost / 1000 + 1) * 1;
			case 2:
				return (pendingCost / 1000 + 1) * 10;
			default:
				return 0;
			}
		} else {
			switch (type) {
			case 0:
				return 5;
			case 1:
				return 1;
			case 2:
				return 10;
			default:
				return 0;
			}
		}
	}
	/**
	 * Closes the loading dialog and switches the list view back to the difficulty 0 source.
	 */
	public static void resetToBattleList() {
		loadingDialog.dismissAll();
		difficulty = 0;
	}	
	private static void drawHeader(GL10 gl) {
		TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getName(), 78,
				15, 19, 8);
		TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getEnergy() + "/"
				+ DataManager.getInstance().getListener().getMaxEnergy(), 240, 20, 16, 8);
		// Same rule as the reward panel: amounts above 1,000,000 are shown in truncated units of
		// 万.
		if (DataManager.getInstance().getListener().getGold() > 1000000L) {
			TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getGold()
					/ 10000L + "万", 170, 46, 16, 8);
		} else {
			TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getGold() + "", 170,
					46, 16, 8);
		}
		TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getGems() + "", 280,
				46, 16, 8);
	}
	
	
	/**
	 * Only nextAction 13 and 20 post a message, 5 and 13 respectively. Any other value does
	 * nothing.
	 */
	public static void requestPvpOpponent() {
		if (nextAction == 13) {
			handler.sendEmptyMessage(5);
			System.out.println("开始从服务器得到PVP对手");
		} else if (nextAction == 20) {
			handler.sendEmptyMessage(13);
		}
	}
	// 选中按钮
	private static void selectTab(int ivIndex) {
		// Exactly one of the 8 buttons stays visible. An index outside 0 to 7 hides them all.
		for (int i = 0; i < 8; i++) {
			if (ivIndex == i) {
				// 显示按钮
				buttons[i].setVisibility(true);
			} else {
				// 隐藏按钮
				buttons[i].setVisibility(false);
			}
		}
	}
	

	private void drawRewardPanel(GL10 gl) {
		// While a draw is in progress, the gold shown is the value cached on the last idle frame,
		// so the balance on screen stays fixed until the draw ends. When idle, the cache is
		// refreshed every frame.
		if (lotteryBusy) {
			// Above 1,000,000, gold is shown in units of 万 (10,000), truncated, so 2,345,678 shows
			// as 234万. Exactly 1,000,000 is still shown in full.
			if (cachedGold > 1000000L) {
				TextRenderer.drawTextGL(gl, cachedGold / 10000L + "万", 36, 32,
						20, 8);
			} else {
				TextRenderer.drawTextGL(gl, cachedGold + "", 36, 32, 20, 8);
			}
		} else {
			cachedGold = DataManager.getInstance().getListener().getGold();
			if (DataManager.getInstance().getListener().getGold() > 1000000L) {
				TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getGold()
						/ 10000L + "万", 36, 32, 20, 8);
			} else {
				TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getGold() + "",
						36, 32, 20, 8);
			}
		}
		TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getGems() + "", 190,
				32, 20, 8);

		if (lotteryType == 0) {
			TextRenderer.drawTextGL(gl, "10000", labelX + 85 - 29,
					labelY + 20 + 15, 25, 8);
			TextRenderer.drawTextGL(gl, "100000", labelX + 360 + 85 - 40,
					labelY + 20 + 15, 25, 8);
			if (lotteryResults != null) {
				// A single result is shown on its own only when hasSingleReward is set and the
				// list holds exactly one item. Otherwise only a list of exactly 11 is shown, one
				// line every 20 pixels from y 160, each line appearing once its itemRevealed flag
				// is set. Any other size shows nothing.
				if ((!hasSingleReward)
						|| (lotteryResults.size() != 1)) {
					if (lotteryResults.size() == 11) {
						for (int i = 0; i < 11; i++) {
							if (itemRevealed[i]) {
								TextRenderer.drawTextGL(gl, "恭喜获得"
										+ ((RewardItem) lotteryResults.get(i))
												.getName(), 430, 160 + i
										* 20, 19, 8);
							}
						}
					}
				} else {
					TextRenderer.drawTextGL(gl, "恭喜获得"
							+ ((RewardItem) lotteryResults.get(0)).getName(),
							430, 160, 19, 8);
				}
			}
		} else if (lotteryType == 1) {
			TextRenderer.drawTextGL(gl, "100", labelX + 85 - 15, labelY + 20
					+ 15, 25, 8);
			TextRenderer.drawTextGL(gl, "1000", labelX + 360 + 85 - 25,
					labelY + 20 + 15, 25, 8);
			if (lotteryResults != null) {
				if ((!hasSingleReward)
						|| (lotteryResults.size() != 1)) {
					if (lotteryResults.size() == 11) {
						for (int i = 0; i < 11; i++) {
							if (itemRevealed[i]) {
								TextRenderer.drawTextGL(gl, "恭喜获得"
										+ ((RewardItem) lotteryResults.get(i))
												.getName(), 430, 160 + i
										* 20, 19, 8);
							}
						}
					}
				} else {
					TextRenderer.drawTextGL(gl, "恭喜获得"
							+ ((RewardItem) lotteryResults.get(0)).getName(),
							430, 160, 19, 8);
				}
			}
		} else if (lotteryType == 2) {
			if (hasMembership) {
				// The prize prompt appears once GameSettings.tempCount reaches 1000. Below that, a
				// single result is shown only while pendingFlag is set and exactly one result
				// exists; every other case shows the recharge hint.
				if (GameSettings.tempCount >= 1000) {
					TextRenderer.drawTextGL(gl, "恭喜你获得一次抽奖机会!", 460,
							240, 22, 8);
					TextRenderer.drawTextGL(gl, "请抽奖！", 460, 280, 22, 8);
				} else {
					if (pendingFlag) {
						if ((lotteryResults == null) || (lotteryResults.size() == 0)) {
							TextRenderer.drawTextGL(gl, "单次充值至少10元即获抽奖机会，",
									460, 240, 22, 8);
							TextRenderer.drawTextGL(gl, "幸运大奖等您来拿！",
									460, 280, 22, 8);
						} else if (lotteryResults.size() == 1) {
							TextRenderer.drawTextGL(gl, "恭喜获得"
									+ ((RewardItem) lotteryResults.get(0))
											.getName(), 430, 160,
									19, 8);
						} else {
							TextRenderer.drawTextGL(gl, "单次充值至少10元即获抽奖机会，",
									460, 240, 22, 8);
							TextRenderer.drawTextGL(gl, "幸运大奖等您来拿！",
									460, 280, 22, 8);
						}
					} else {
						TextRenderer.drawTextGL(gl, "单次充值至少10元即获抽奖机会，",
								460, 240, 22, 8);
						TextRenderer.drawTextGL(gl, "幸运大奖等您来拿！", 460, 280, 22, 8);
					}
				}
			} else {
				TextRenderer.drawTextGL(gl, "当前暂无活动信息，", 460, 240, 22, 8);
				TextRenderer.drawTextGL(gl, "请检查网络或关注我们的活动公告！", 460, 280, 22, 8);
			}
		}
	}
	
	
}
