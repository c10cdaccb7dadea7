/*
 * Runs a ten-card lottery on a 5x2 grid. Tapping a card draws the reward list from LotteryManager;
 * that card flips, then the other nine flip to show their rewards. The player can then cancel or
 * claim everything, either free or through a payment. updateFrame resets the selection and
 * animation state before a new round. isClearOfButtons handles taps, drawHud advances the
 * animation counters once per frame and draws, and claim applies the whole list.
 */
package com.jallatro.race;

import com.game.net.GameManager;
import com.game.store.ItemStore;
import com.game.lottery.LotteryManager;
import com.game.net.model.RewardItem;
import com.jallatro.payment.ProductTable;
import com.jallatro.payment.PayHandler;
import com.jallatro.payment.PayManager;
import com.jallatro.data.InventoryStorage;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.TextRenderer;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class LotteryPanel extends GameScene {
	/**
	 * 默认视图的参数
	 */
	static int mx0 = 60 + 30, my0 = 88;
	/**
	 * Cancel (b1) and claim (b0) buttons, both hit-tested as 150x56.
	 */
	static int b1x = 202, b1y = 395;
	static int b0x = 455, b0y = 395;
	/**
	 * 选中卡牌的下标,-1表示未选中
	 */
	static int selpos = -1;
	/**
	 * 控制动画,翻转卡牌的方向
	 */
	static int flipAct;
	/**
	 * 其余卡牌翻转动画的方向
	 */
	static int gainAct;
	/** 选中卡牌翻转动画的进度 */
	static float flipProgress;
	/** 其余卡牌翻转动画的进度 */
	static float gainProgress = 10.0f;

	/**
	 * 选中卡牌各种领取动画的进度变量(领取按钮)
	 */
	static float selGainProgress = 20;
	/**
	 * Set to -1 so that a progress of 20 counts down to 10, scaling the claim stamp from 2.0 to
	 * 1.0.
	 */
	static int selGainAct = 0;

	static int allGainAct = 0;
	static float allGainProgress = 20;

	/**
	 * 是否已领取全部奖励
	 */
	static boolean allGainEnd;

	static int doublePrizeButtonX = 350, doublePrizeButtonY = 390;
	/**
	 * 本次抽奖生成的奖励列表
	 */
	static List cp;

	/**
	 * 领取全部奖励的方式(0为免费,其余为付费档位)
	 */
	static int open;

	/**
	 * 金币卡牌上显示的数量文字
	 */
	static String goldText = "";

	/** 初始化相关参数 */
	static void updateFrame() {
		cp = null;
		// 默认未选中卡牌
		selpos = -1;
		// 选中卡牌的翻转方向
		flipAct = 0;
		// 其余卡牌的翻转方向
		gainAct = 0;
		// 选中卡牌翻转动画的初始进度
		flipProgress = 0.0f;
		// 其余卡牌翻转动画的初始进度
		gainProgress = 10.0f;
		// 尚未领取全部奖励
		allGainEnd = false;

		selGainAct = 0;
		allGainAct = 0;
		selGainProgress = 20;
		allGainProgress = 20;
		open = -1;
	}

	protected LotteryPanel() {
		super(null, null);
	}

	public static void isClearOfButtons(float x, float y) {

		/**
		 * 未选中卡牌时,根据触点坐标找到选中的卡牌并生成奖励列表
		 */
		if (selpos < 0) {
			// Only the first card hit is taken, and only while nothing is selected, so one round
			// draws once.
			for (int i = 0; i < 10; ++i) {
				if (x >= mx0 + i % 5 * 125
						&& x <= mx0 + i % 5 * 125 + 123
						&& y >= my0 + i / 5 * 140
						&& y <= my0 + i / 5 * 140 + 136) {
					selpos = i;
					flipAct = -1;
					flipProgress = 10.0f;
					cp = LotteryManager.getInstance().draw(i);
					open = GameManager.getInstance().getExp();
					break;
				}
			}
		}

		// The buttons respond only after the other cards have fully turned over. At the moment of
		// selection gainAct is still 0, so the same tap cannot also hit a button.
		if (gainAct > 0 && gainProgress >= 10.0f) {
			if (!allGainEnd) {
				if (x >= b1x && x <= b1x + 150 && y >= b1y && y <= b1y + 56) {
					inputLockedA = false;
				} else if (x >= b0x && x <= b0x + 150 && y >= b0y
						&& y <= b0y + 56) {
					/**
					 * open==0 免费领取, open==19/29 付费领取
					 */
					if (open == 0) {
						// Any value of open other than 0, 19 or 29 makes the claim button do
						// nothing.
						claim(false);
					} else if (open == 19) {
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager.instance.payWithPopup(
								"",
								14,
								ProductTable.productKeys[14],
								PayHandler
										.getInstance(),
								43);
					} else if (open == 29) {
						if (PayManager.instance == null) {
							PayManager.instance = new PayManager();
						}
						PayManager.instance.payWithPopup(
								"",
								15,
								ProductTable.productKeys[15],
								PayHandler
										.getInstance(),
								44);
					}
				}
			} else if (x >= doublePrizeButtonX
					&& x <= doublePrizeButtonX + 150 && y >= doublePrizeButtonY
					&& y <= doublePrizeButtonY + 56) {
				inputLockedA = false;
			}

		}

	}

	/**
	 * 绘制抽奖到的卡牌,根据卡牌的类型显示相应的效果
	 * 
	 * @param k
	 *            卡牌的下标
	 */
	private static void drawCardReward(int k) {
		int ct = ((RewardItem) cp.get(k)).getType();
		String cardImage = "";
		switch (ct) {
		case 3:
			ImageDraw.drawImage(frameBuffer,"jinbi_1_lite", mx0 + k % 5 * 125
					+ 20, my0 + k / 5 * 140 + 20,0,0,255,false,null);
			ImageDraw.drawImage(frameBuffer,"car4_choujiang_ziti2", mx0 + k % 5
					* 125 + 27, my0 + k / 5 * 140 + 104,0,0,255,false,null);
			goldText = ((RewardItem) cp.get(k)).getCount()
					+ "";
			// Large gold amounts are shortened; e.g. 250000 becomes 250000 / 10000 = "25w".
			if (((RewardItem) cp.get(k)).getCount() > 99999) {
				goldText = (((RewardItem) cp
						.get(k)).getCount() / 10000)
						+ "w";
			}
			drawCountLabel("x" + goldText, k);
			break;
		case 4:
			ImageDraw.drawImage(frameBuffer,"choujiang_zuanshi", mx0 + k % 5
					* 125 + 15, my0 + k / 5 * 140 + 22,0,0,255,false,null);
			ImageDraw.drawImage(frameBuffer,"car4_choujiang_ziti3", mx0 + k % 5
					* 125 + 27, my0 + k / 5 * 140 + 104,0,0,255,false,null);
			drawCountLabel("x" + ((RewardItem) cp.get(k)).getCount(), k);
			break;
		case 5:
			String car = "cheku_car_" + k;
			ImageDraw.drawImage(frameBuffer,"cheku_car_"
					+ ((RewardItem) cp.get(k)).getCount(), mx0 + k % 5
							* 125 + 16, my0 + k / 5 * 140 + 40,93,43,255,false,null);
			ImageDraw.drawImage(frameBuffer,"car4_choujiang_ziti6", mx0 + k % 5
					* 125 + 27, my0 + k / 5 * 140 + 104,0,0,255,false,null);
			break;
		case 9:
			// Item cards pick image and caption by itemId 0, 1 or 2. Reward types other than 3, 4,
			// 5 and 9 draw nothing.
			if (((RewardItem) cp.get(k)).getItemId() == 0) {
				cardImage = "choujiang_daodan";
				ImageDraw.drawImage(frameBuffer,"car4_choujiang_ziti7", mx0
						+ k % 5 * 125 + 27, my0 + k / 5 * 140 + 104,0,0,255,false,null);
						
			} else if (((RewardItem) cp.get(k)).getItemId() == 1) {
				cardImage = "choujiang_sandian";
				ImageDraw.drawImage(frameBuffer,"car4_choujiang_ziti4", mx0
						+ k % 5 * 125 + 27, my0 + k / 5 * 140 + 104,0,0,255,false,null);
			} else if (((RewardItem) cp.get(k)).getItemId() == 2) {
				cardImage = "choujiang_chongci";
				ImageDraw.drawImage(frameBuffer,"car4_choujiang_ziti5", mx0
						+ k % 5 * 125 + 27, my0 + k / 5 * 140 + 104,0,0,255,false,null);
			}

			ImageDraw.drawImage(frameBuffer,cardImage, mx0 + k % 5 * 125 + 22,
					my0 + k / 5 * 140 + 15,0,0,255,false,null);
			drawCountLabel("x" + ((RewardItem) cp.get(k)).getCount(), k);
		}
	}

	/**
	 * 绘制卡牌中的数量信息
	 * 
	 * @param cnt
	 *            数量文字
	 * @param k
	 *            卡牌下标
	 */
	private static void drawCountLabel(String cnt, int k) {

		// Centers the text near x 63 inside the card, assuming 15 px per character; e.g. "x25w"
		// has 4 characters, so s = 63 - 30 = 33.
		int s = 63 - cnt.length() * 15 / 2;
		ImageDraw.drawText(frameBuffer,cnt, mx0 + k % 5 * 125 + s, my0 + k / 5
						* 140 + 79, "car4_choujiang_shuzi_", 15);
	}

	public static void drawHud(GL10 gl) {
		ImageDraw.drawImage(frameBuffer,"car4_choujiang_bg", 75, 50,0,0,255,false,null);
		ImageDraw.drawImage(frameBuffer,"car4_choujiang_ziti1", 275, 20,0,0,255,false,null);
		// Each counter moves by 1 per frame and is divided by 10 when drawn, giving a scale from 0
		// to 1.
		if (flipAct == 1) {
			flipProgress = flipProgress + 1.0f;
		}

		if (flipAct == -1) {
			flipProgress = flipProgress - 1.0f;
		}

		if (gainAct == 1) {
			gainProgress = gainProgress + 1.0f;
		}

		if (gainAct == -1) {
			gainProgress = gainProgress - 1.0f;
		}
		if (selGainAct == -1 && selGainProgress > 10.0f) {
			selGainProgress = selGainProgress - 1.0f;
		}
		if (allGainEnd && allGainAct == -1 && allGainProgress > 10.0f) {
			allGainProgress = allGainProgress - 1.0f;
		}
		// 翻转卡牌
		if (flipAct == 1 && flipProgress > 10.0f) {
			flipAct = 0;
			flipProgress = 10.0f;
			gainAct = -1;
			gainProgress = 10.0f;
			selGainAct = -1;
		}

		if (flipAct == -1 && flipProgress < 0.0f) {
			flipAct = 1;
			flipProgress = 0.0f;
		}

		// 其余卡牌的翻转动画
		if (gainAct == 1 && gainProgress > 10.0f) {
			gainProgress = 10.0f;
		}

		// The other cards shrink to below 0, then grow face up; gainAct stays 1 and progress is
		// clamped at 10.
		if (gainAct == -1 && gainProgress < 0.0f) {
			gainAct = 1;
			gainProgress = 0.0f;
		}

		// 枚举所有不同的绘制情况
		for (int i = 0; i < 10; ++i) {
			if (selpos != i) {
				// 未选中的卡牌
				if (gainAct > 0) {
					ImageDraw.drawAtlasImage(frameBuffer,"car4_choujiang_kapai2", mx0 + i
							% 5 * 125, my0 + i / 5 * 140, 123, 136, 255, true,
							null, gainProgress / 10.0f * 1.0f);
					if (gainProgress >= 10.0f) {
						drawCardReward(i);
						if (allGainEnd) {
							ImageDraw.drawAtlasImage(frameBuffer,
									"car4_choujiang_lingqu", mx0 + i % 5 * 125
											- 8, my0 + i / 5 * 140 - 6, 65, 61,
									255, true, null, allGainProgress / 10.0f
											* 1.0f);
						}
					}
				} else {
					ImageDraw.drawAtlasImage(frameBuffer,"car4_choujiang_kapai1", mx0 + i
							% 5 * 125, my0 + i / 5 * 140, 123, 136, 255, true,
							null, gainProgress / 10.0f * 1.0f);
				}
			} else {
				// The chosen card shows its back while shrinking and its face once it grows again,
				// so the swap happens at zero width.
				if (flipAct >= 0) {
					ImageDraw.drawAtlasImage(frameBuffer,"car4_choujiang_kapai2", mx0 + i
							% 5 * 125, my0 + i / 5 * 140, 123, 136, 255, true,
							null, flipProgress / 10.0f * 1.0f);
					if (flipProgress >= 10.0f) {
						drawCardReward(i);
						ImageDraw.drawAtlasImage(frameBuffer,
								"car4_choujiang_lingqu", mx0 + i % 5 * 125 - 8,
								my0 + i / 5 * 140 - 6, 65, 61, 255, true, null,
								selGainProgress / 10.0f * 1.0f);
					}
				} else {
					ImageDraw.drawAtlasImage(frameBuffer,"car4_choujiang_kapai1", mx0 + i
							% 5 * 125, my0 + i / 5 * 140, 123, 136, 255, true,
							null, flipProgress / 10.0f * 1.0f);
				}
			}
		}

		if (selpos < 0) {
			TextRenderer.drawTextGL(
					gl,
					"请选择一张卡牌，赢取其中的奖励!",
					250,
					365, 22, 8);
		} else if (allGainEnd) {
			TextRenderer.drawTextGL(gl,
					"您已领取全部奖励！",
					340,
					365, 22, 8);
		} else if (gainAct > 0&&gainProgress>=10) {
			// A free claim shows a plain message; otherwise the total price of cp is shown between
			// two text pieces.
			if(open==0)
			{
				TextRenderer.drawTextGL(gl,
						"您可以一键免费领取全部奖励!",
						290,
						365, 22, 8);
			}else{
				TextRenderer.drawTextGL(gl,
						"您可以一键领取全部奖励,总价值高达",
						190,
						365, 22, 8);
				 TextRenderer.drawTextGL(gl,
				 "" + LotteryManager.getInstance().getTotalPrice(cp),
				 520,
						365, 29, 38);
				 TextRenderer.drawTextGL(gl,
				 "元!",
						610, 366, 22, 8);
			}
		}
		// The button image name comes from open; e.g. 19 gives "car4_choujiang_button_19_nomal".
		if (gainAct > 0&&gainProgress>=10) {
			if (allGainEnd) {
				ImageDraw.drawImage(frameBuffer,
						"c_btn_queding_1_lite", doublePrizeButtonX, doublePrizeButtonY,0,0,255,false,null);
			} else {
				ImageDraw.drawImage(frameBuffer,
						"car4_choujiang_button_quxiao_nomal", b1x, b1y,0,0,255,false,null);
				ImageDraw.drawImage(frameBuffer,
						"car4_choujiang_button_"+open+"_nomal", b0x, b0y,0,0,255,false,null);
			}
		}
	}

	/**
	 * 领取全部奖励
	 * 
	 * @param byMoney
	 *            是否付费领取
	 */
	public static void claim(boolean byMoney) {

		// A free claim calls resetLottery and a paid one calls resetTask before the rewards are
		// granted and the inventory is saved.
		if (!byMoney) {
			GameManager.getInstance().resetLottery();
		} else {
			GameManager.getInstance().resetTask();
		}
		LotteryManager.getInstance().claimAll(cp);
		InventoryStorage.getInstance().save(
				ItemStore.getInstance().getInventory());
		// 防止重复的领取点击
		allGainAct = -1;
		allGainEnd = true;
	}

}
