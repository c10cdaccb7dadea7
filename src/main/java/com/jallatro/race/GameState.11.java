package com.jallatro.race;

import android.content.Context;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.store.DeviceInfo;
import com.game.store.ItemStore;
import com.game.record.RaceRecord;
import com.jallatro.info.AppInfo;
import com.jallatro.car3d4.EventIds;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.data.CarUnlocks;
import com.jallatro.payment.PayManager;
import com.jallatro.payment.ProductTable;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.SceneTools;
import com.jallatro.ui.NewYearDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lottery, car selection and shop state live in static fields, so every caller shares one copy.
 */
public class GameState extends PlayTimerBase {

	static Context context;
	static NewYearDialog newYearDialog;

	public static int selectedCar = 0;// 选中的赛车id
	public static boolean autoScroll = false;
	public static boolean goldBought = false;// 金币购买成功标记
	public static boolean loadingBlocked = false;
	public static boolean lotteryTen = false;// 十连抽模式标记
	public static boolean hasSingleReward = false;
	public static boolean pendingFlag = false;
	public static boolean lotteryBusy = false;// 摇奖进行中
	public static boolean lotteryReady = true;
	public int carIconScroll = 0;
	public static boolean[] itemRevealed = {
	false, false, false, false, false, false, false, false, false, false, false,
			false };
	public static int lastBeat = 0;// 当前摇奖索引
	public static int beatDelay = 0;// 摇奖滚动计数
	public static float lotteryScale = 0.5F;// 摇奖速度缩放
	public static int beatIndex = 0;
	public static List lotteryResults = new ArrayList();// 摇奖结果
	public static int[] tenIndexes = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };// 十连抽对应索引
	private static int lotteryType = 0;// 摇奖类型 0/1/2
	public static int lastItem = 0;// 上次选中的赛车id
	public static int nextScreen = 0;// 目标状态
	private boolean infoPressed = false;
	private boolean ready = false;
	private boolean itemPressed2 = false;
	public int targetX = 350;
	public int targetY = 85;

	/**
	 * 获取摇奖项关键字
	 * 
	 * @param index
	 *            物品索引（0~15）
	 * @return 关键字
	 */
	private static String getLotteryKey(int index) {
		// Returns null when index is outside 0~15 or lotteryType is not 0, 1 or 2. Several slots
		// can map to the same key.
		String str = null;
		if (lotteryType == 0) {
			switch (index) {
			case 0:
				str = "lottery_gold_20000"; // 20000金币
				break;
			case 1:
				str = "lottery_car_audi"; // 奥迪
				break;
			case 2:
				str = "lottery_gold_12000"; // 12000金币
				break;
			case 3:
				str = "lottery_huojiandan"; // 火箭弹
				break;
			case 4:
				str = "lottery_gold_6000"; // 6000金币
				break;
			case 5:
				str = "lottery_gold_12000"; // 12000金币
				break;
			case 6:
				str = "lottery_shandain"; // 闪电
				break;
			case 7:
				str = "lottery_gold_4000"; // 4000金币
				break;
			case 8:
				str = "lottery_shandain"; // 闪电
				break;
			case 9:
				str = "lottery_car_pors"; // 保时捷
				break;
			case 10:
				str = "lottery_gold_12000"; // 12000金币
				break;
			case 11:
				str = "lottery_gold_6000"; // 6000金币
				break;
			case 12:
				str = "lottery_chongci"; // 冲刺
				break;
			case 13:
				str = "lottery_gold_6000"; // 6000金币
				break;
			case 14:
				str = "lottery_huojiandan"; // 火箭弹
				break;
			case 15:
				str = "lottery_gold_4000"; // 4000金币
				break;
			}
		}
		if (lotteryType == 1) {
			switch (index) {
			case 0:
				str = "lottery_gold_100000"; // 100000金币
				break;
			case 1:
				str = "lottery_car_bugatti"; // 布加迪
				break;
			case 2:
				str = "lottery_huojiandan3"; // 火箭弹×3
				break;
			case 3:
				str = "lottery_car_zonda"; // 空达
				break;
			case 4:
				str = "lottery_gold_150000"; // 150000金币
				break;
			case 5:
				str = "lottery_car_gallardo"; // 加拉多
				break;
			case 6:
				str = "lottery_huojiandan"; // 火箭弹
				break;
			case 7:
				str = "lottery_car_ferrae"; // 法拉利E
				break;
			case 8:
				str = "lottery_shandain3"; // 闪电×3
				break;
			case 9:
				str = "lottery_car_am"; // AM
				break;
			case 10:
				str = "lottery_gold_120000"; // 120000金币
				break;
			case 11:
				str = "lottery_car_ferraf"; // 法拉利F
				break;
			case 12:
				str = "lottery_chongci3"; // 冲刺×3
				break;
			case 13:
				str = "lottery_chongci"; // 冲刺
				break;
			case 14:
				str = "lottery_car_jaguar"; // 捷豹
				break;
			case 15:
				str = "lottery_shandain"; // 闪电
				break;
			}
		}
		if (lotteryType == 2) {
			switch (index) {
			case 0:
				str = "50_money"; // 50元
				break;
			case 1:
				str = "lottery_diamond_100"; // 100钻石
				break;
			case 2:
				str = "lottery_gold_100000"; // 100000金币
				break;
			case 3:
				str = "lottery_diamond_10000"; // 10000钻石
				break;
			case 4:
				str = "lottery_gold_100000"; // 100000金币
				break;
			case 5:
				str = "lottery_gold_10million"; // 1000万金币
				break;
			case 6:
				str = "lottery_diamond_1000"; // 1000钻石
				break;
			case 7:
				str = "lottery_diamond_100"; // 100钻石
				break;
			case 8:
				str = "lottery_gold_million"; // 100万金币
				break;
			case 9:
				str = "100_money"; // 100元
				break;
			case 10:
				str = "lottery_diamond_100"; // 100钻石
				break;
			case 11:
				str = "lottery_gold_100000"; // 100000金币
				break;
			case 12:
				str = "lottery_gold_million"; // 100万金币
				break;
			case 13:
				str = "lottery_diamond_100"; // 100钻石
				break;
			case 14:
				str = "lottery_diamond_1000"; // 1000钻石
				break;
			case 15:
				str = "lottery_gold_100000"; // 100000金币
				break;
			}
		}
		return str;
	}

	/**
	 * 选定赛车
	 */
	public static void startLottery() {
		// In mode 1 the car comes from GameScene.myCarIconIndex, and no state change, sound or
		// event log follows. Other modes use the current selectedCar and move to state 6.
		if (GameMode.mode == 1)
		{
			CarUnlocks.getInstance().refresh(
					ItemStore.getInstance().getItems());
			selectedCar = GameScene.myCarIconIndex; // 赛车id
			GameManager.getInstance().updateTrack(0, 5);
			GameManager.getInstance().updateTrack(1, 5);
			GameManager.getInstance().updateTrack(2, 5);
			int tempIdx = selectedCar;
			// lastItem and the store selection change only when the store holds the chosen car.
			// Otherwise the previous selection stays.
			if (ItemStore.getInstance().getItem(selectedCar) != null) {
				lastItem = tempIdx;
				ItemStore.getInstance().select(selectedCar);
				GameManager.getInstance().sendHeartbeat();
			}
			GameScene.isBonusChosen = false;
			GameScene.hasWheelPanel = true;
		}else 
		{
		CarUnlocks.getInstance().refresh(ItemStore.getInstance().getItems());
		int tempIdx = selectedCar;
		if (ItemStore.getInstance().getItem(selectedCar) != null) {
			lastItem = tempIdx;
			ItemStore.getInstance().select(selectedCar);
			GameManager.getInstance().sendHeartbeat();
		}
		setState(6);
		autoScroll = true;
		if (SceneTools.randomBoolean()) {
			SoundPlayer.play(SoundManager.BUY_CAR1);
		} else {
			SoundPlayer.play(SoundManager.BUY_CAR2);
		}
		GameManager.getInstance().logEvent(
				EventIds.clickPayCarOk,
				new StringBuilder().append(AppInfo.getChannelId(context))
						.toString(),
				new StringBuilder().append(selectedCar).toString()); // 打点
		}
	}

	/**
	 * 滚动摇奖（十连抽/单抽）
	 * 
	 * @param count
	 *            1=单抽 10=十连抽
	 */
	private static void rollLottery(int count) {
		lotteryBusy = true;
		SoundPlayer.play(SoundManager.OVER_SHUJUSHENG);
		if (count == 1) { // 单抽
			hasSingleReward = false;
			// itemRevealed holds 11 flags, so this bound must match its length.
			for (int i = 0; i < 11; i++) {
				itemRevealed[i] = false; // 重置物品显示状态
			}
			int beats;
			GameManager.getInstance();
			lotteryResults = GameManager.getListByType(1); // 获取单抽记录
			Iterator iterator = lotteryResults.iterator();
			while (iterator.hasNext()) {
				RaceRecord i = (RaceRecord) iterator.next();
				System.out.println(i.toString());
			}
			// beats reads the previous lastBeat before it is replaced two lines down, so it counts
			// the slots left to finish the current lap of 16. Swapping these lines changes the
			// spin length.
			beats = 16 - lastBeat;// 计算滚动拍数
			// Only the single-draw paths set this flag. The ten-draw path leaves it unchanged.
			loadingBlocked = true;
			// Record indexes are 1-based. Subtracting 1 gives the slot 0~15 that getLotteryKey
			// expects. An empty result list throws here.
			lastBeat = ((RaceRecord)lotteryResults.get(0)).getIndex() - 1;// 获取中奖索引
			// Odd slots add two full laps and even slots add one. Example: a previous lastBeat of
			// 3 gives beats 13; a record index of 8 gives lastBeat 7, so rolls = 2*16 + 13 + 7 =
			// 52.
			int rolls = (lastBeat % 2 + 1) * 16 + beats + lastBeat;
			// With lotteryScale 0.5 the factor is 2, so 52 rolls become a beatDelay of 104. The
			// cast drops any fraction.
			beatDelay = (int) (rolls * (1.0F / lotteryScale)); // 计算滚动次数

		} else if (count == 10) { // 十连抽
			hasSingleReward = false;
			for (int i = 0; i < 11; i++) {
				itemRevealed[i] = false;
			}

			int beats;
			GameManager.getInstance();
			lotteryResults = GameManager.getListByType(11); // 获取十连抽记录
			Iterator iterator = lotteryResults.iterator();
			while (iterator.hasNext()) {
				RaceRecord i = (RaceRecord) iterator.next();
				System.out.println(i.toString());
			}
			// This needs at least 11 records, one for each entry of tenIndexes, or get(i) throws.
			for (int i = 0; i < 11; i++) {
				tenIndexes[i] = ((RaceRecord) lotteryResults.get(i)).getIndex()
						- 1; // 记录每个位置的中奖索引
				System.out.println(new StringBuilder().append("TenIndex[")
						.append(i).append("]").append(tenIndexes[i]).toString());
			}
			// tenIndexes[0] is spun first below, so the next index to use is 1.
			beatIndex = 1;
			// As in the single draw, beats must read the old lastBeat before the next line
			// overwrites it.
			beats = 16 - lastBeat;
			lastBeat = tenIndexes[0];// 第一个索引
			// Unlike the single draw, even slots add no extra lap here. Example: an old lastBeat
			// of 0 gives beats 16; a tenIndexes[0] of 4 gives rolls = 4 + 0 + 16 = 20, which is a
			// beatDelay of 40 at scale 0.5.
			int rolls = lastBeat + 16 * (lastBeat % 2) + beats;
			lotteryTen = true; // 启用十连抽模式
			beatDelay = (int) (rolls * (1.0F / lotteryScale)); // 计算滚动次数
		}
		CarUnlocks.getInstance().refresh(ItemStore.getInstance().getItems());
	}

	// 摇奖
	private static void rollOne(int type) {
		lotteryReady = true;
		lotteryBusy = true;
		SoundPlayer.play(SoundManager.OVER_SHUJUSHENG);
		pendingFlag = false;
		for (int i = 0; i < 11; i++) {
			itemRevealed[i] = false; // 重置显示状态
		}
		GameManager.getInstance();
		lotteryResults = GameManager.getRecords(1);// 获取摇奖记录
		// beats reads the old lastBeat before the following lines replace it with the new result.
		int beats = 16 - lastBeat;
		loadingBlocked = true;
		lastBeat = ((RaceRecord) lotteryResults.get(0)).getIndex() - 1;
		int rolls = beats + (lastBeat % 2 + 1) * 16 + lastBeat;
		beatDelay = (int) (rolls * (1.0F / lotteryScale));
		System.out.println("getLotteyIndex" + lastBeat);
		System.out.println("LotteryOne_Counts" + beatDelay);
		CarUnlocks.getInstance().refresh(ItemStore.getInstance().getItems());
	}

	/**
	 * 按类型查看对应槽位的数量
	 * 
	 * @param type
	 *            类型
	 * @return 总为 true
	 */
	private static boolean checkTaskReward(int type) {
		boolean bool = false;

		if (type == 4) {
			if (DeviceInfo.getInstance().getSlot(5) != null
					&& DeviceInfo.getInstance().getSlot(5).getCount() > 0) {

			}
		} else if ((type == 6) || (type == 5)) {
			if (DeviceInfo.getInstance().getSlot(10) != null
					&& DeviceInfo.getInstance().getSlot(10).getCount() > 0) {

			}
		} else if (type == 7) {
			if (DeviceInfo.getInstance().getSlot(15) != null
					&& DeviceInfo.getInstance().getSlot(15).getCount() > 0) {

			}
		} else if ((type == 8) || (type == 9)) {
			if (DeviceInfo.getInstance().getSlot(20) != null
					&& DeviceInfo.getInstance().getSlot(20).getCount() > 0) {

			}
		} else if ((type == 10)

		) {
			if (DeviceInfo.getInstance().getSlot(30) != null) {
				if (DeviceInfo.getInstance().getSlot(30).getCount() > 0) {
				}
			}
		}
		bool = true;
		return bool;
	}

	/**
	 * 购买道具（导弹、闪电、加速）
	 * 
	 * @param ItemKey
	 *            道具键（13、14、15）
	 */
	// 购物部分
	private static void buyItem(int ItemKey) {
		boolean bool = false;
		int gold;
		// Keys 13 and 15 cost 200 gold and key 14 costs 350. Other keys do nothing. When gold is
		// short, a charge is started for exactly the item's price.
		switch (ItemKey) {
		case 13:
			// 买导弹
			gold = 200;
			bool = GameNetManager.getInstance().getPlayer().getGold() >= gold;
			if (bool) {
				System.out.println("买导弹");
				GameManager.getInstance().addStamina(10);
				nextScreen = 23;
				setState(18);
			} else {
				// PayManager is created on first use, and every payment path repeats this check
				// before calling it.
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.startCharge(gold);
			}
			break;
		case 14:
			// 买闪电
			gold = 350;
			bool = GameNetManager.getInstance().getPlayer().getGold() >= gold;
			if (bool) {
				System.out.println("买闪电");
				GameManager.getInstance().addGold(10);
				nextScreen = 23;
				setState(18);
			} else {
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.startCharge(gold);
			}
			break;

		case 15:
			// 买加速
			gold = 200;
			bool = GameNetManager.getInstance().getPlayer().getGold() >= gold;
			if (bool) {
				System.out.println("买加速");
				GameManager.getInstance().addTicket(10);
				nextScreen = 23;
				setState(18);
			} else {
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.startCharge(gold);
			}
			break;

		}
	}

	/**
	 * 按商品序号发起支付
	 * 
	 * @param index
	 *            商品序号
	 */
	private static void showRewardItem(int index) {
		int Indexe;
		// Products 0~5 keep their index, 6~8 map to 8~10, and anything else falls back to 0. The
		// same index feeds both the logged amount and the payment call.
		switch (index) {
		case 0:
			Indexe = 0;
			break;
		case 1:
			Indexe = 1;
			break;
		case 2:
			Indexe = 2;
			break;
		case 3:
			Indexe = 3;
			break;
		case 4:
			Indexe = 4;
			break;
		case 5:
			Indexe = 5;
			break;
		case 6:
			Indexe = 8;
			break;
		case 7:
			Indexe = 9;
			break;
		case 8:
			Indexe = 10;
			break;
		default:
			Indexe = 0;
			break;
		}
		
		GameManager.getInstance().logEvent(
				EventIds.clickPay,
				new StringBuilder().append(AppInfo.getChannelId(context))
						.toString(),
				new StringBuilder().append(ProductTable.rewardAmounts[Indexe])
						.toString()); // 打点
		// Indexes below 6 use the popup payment. The exception is index 5 when the pay type is 3
		// and sound is enabled, which uses payTier, as do all indexes from 6 up.
		if (index < 6) {
			if ((index == 5) && (AppInfo.getPayType(MainActivity.appContext) == 3)
					&& (com.jallatro.tools.GameState.soundEnabled)
			) {
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.payTier(
						"",
						Indexe,
						ProductTable.productKeys[0]);
			} else {
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.payWithPopupNoCallback(
						"",
						Indexe,
						ProductTable.productKeys[0]);
			}
		} else {
			if (PayManager.instance == null) {
				PayManager.instance = new PayManager();
			}
			PayManager.instance.payTier("", Indexe, ProductTable.productKeys[0]);
		}
	}

	/**
	 * 购买黄金
	 * 
	 * @param ItemKey 购买项（0~3）
	 */
	// 购买 黄金
	private static void buyGold(int ItemKey) {
		boolean bool = false;
		int gold;
		// Keys 0~3 set the price, and any other key costs 1.
		switch (ItemKey) {
		case 0:
			gold = 2000;
			break;
		case 1:
			gold = 3600;
			break;
		case 2:
			gold = 5000;
			break;
		case 3:
			gold = 1000;
			break;
		default:
			gold = 1;
		}
		System.out.println("BuyGold" + gold);
		bool = GameNetManager.getInstance().getPlayer().getGold() >= gold;
		if (bool) { // 黄金足够
			
			// This branch runs only when the player's gold is at least the price.
			GameManager.getInstance().bindPlayer(gold);
			goldBought = true;
			SoundPlayer.play(SoundManager.OVER_SHOUYINJI);
		} else {
			// The charge is capped at ProductTable.prices[5]. A price above that cap charges
			// prices[5] instead of the full amount.
			if (gold <= ProductTable.prices[5]) {
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.startCharge(gold);
			} else {
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.startCharge(ProductTable.prices[5]);
			}
		}
	}
}
