/*
 * Static game tuning data: lookup tables, per-type switches and small formulas turn an item type,
 * level, index or distance into a price, slot count, cost, range, time or factor, and builder
 * methods assemble reward lists and upgrade text. No state is cached between calls; each method
 * reads only its arguments and the constant data here, so calls can come in any order. The
 * fractional formulas round through BigDecimal half-up, and the reward builders create new
 * RewardItem lists on every call. The public arrays are final references, but any caller can still
 * write their elements, and every reader would then see the change.
 */
package com.drabenor.config;

import com.game.net.model.RewardItem;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members and is abstract, so it cannot be instantiated directly and serves as a
 * namespace.
 */
public abstract class ItemConfig {

	/**
	 * Ignores its argument and returns 1 for every type.
	 */
	public static int baseCount(int itemType) {
		return 1;
	}

	/**
	 * Type 1 gets 35; every other value, including unknown types, gets 20.
	 */
	public static int percent(int itemType) {
		int result = 20;
		if (itemType == 1) {
			result = 35;
		}
		return result;
	}

	/**
	 * Types 6 and 11 share 118, and every unlisted type falls to 50; for example, radiusForType(7)
	 * returns 50.
	 */
	public static int radiusForType(int aType) {
		int result;
		switch (aType) {
		case 6:
		case 11:
			result = 118;
			break;
		case 8:
			result = 109;
			break;
		case 15:
			result = 114;
			break;
		case 21:
			result = 90;
			break;
		case 27:
			result = 101;
			break;
		case 33:
			result = 37;
			break;
		case 39:
			result = 78;
			break;
		case 45:
			result = 80;
			break;
		case 49:
			result = 17;
			break;
		default:
			result = 50;
		}
		return result;
	}

	/**
	 * The result is smallest at DISTANCE_BASE and grows the same way on both sides because of
	 * Math.abs. distance 1000 gives 120 + 0 = 120; distance 2000 gives 120 + 1000^0.5165, about
	 * 120 + 35.44 = 155.44.
	 */
	public static double timeCostFromDistance(double distance) {
		return 120d + Math.pow(Math.abs(distance - DISTANCE_BASE), 0.5165d);
	}

	/**
	 * Example: (4, 2) gives 4 + 2^1.35, about 4 + 2.549 = 6.549. If cumulativeBonus exceeds
	 * difficultyIndex, the base is negative, Math.pow with a fractional exponent returns NaN, and
	 * the sum is NaN.
	 */
	public static double movementCost(int difficultyIndex, int cumulativeBonus) {
		return difficultyIndex + Math.pow(difficultyIndex - cumulativeBonus, 1.35d);
	}

	/** Level 1 has no range, levels 2-5 use the table, higher levels follow a curve. */
	public static int rangeForLevel(int aLevel) {
		// Level 1 is tested first, so the table index aLevel - 2 is at least 0: level 2 reads 100
		// and level 5 reads 250.
		if (aLevel == 1) {
			return 0;
		} else if (aLevel >= 2 && aLevel <= 5) {
			return levelRanges[aLevel - 2];
		} else {
			// Example for level 6: tt = 300 * 6 * 0.074 = 133.2, then 133.2^1.5 is about 1537.3,
			// and adding 500 and rounding gives 2037. Level 0 gives 500. A negative level makes tt
			// negative, pow returns NaN, and new BigDecimal(NaN) throws NumberFormatException.
			double tt = 300d * aLevel * 0.074d;
			double t = Math.pow(tt, 1.5d);
			BigDecimal b = new BigDecimal(t + 500d);
			double temp = b.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
			return (int) temp;
		}
	}

	/**
	 * Rounds the raw cost to a whole number half-up while keeping the double type; for example,
	 * distance 2000 gives about 155.44, which becomes 155.0.
	 */
	public static double roundedTimeCost(double distance) {
		double b = timeCostFromDistance(distance);
		BigDecimal bb = new BigDecimal(b);
		return bb.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * The sign of the input is dropped before the power, so -8 and 8 give the same factor. The
	 * result is |value|^0.3369 rounded half-up to six decimals; for example, 1 gives 1.0 and 0
	 * gives 0.0.
	 */
	public static double decayFactor(double value) {
		value -= 0d;
		double t = Math.pow(Math.abs(value), 0.3369d);
		double result = t + 0d;
		BigDecimal f = new BigDecimal(result);
		return f.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Levels 0 to 6 step down from 1.0 to 0.32. Any other level matches no case and returns 0.
	 */
	public static double speedFactor(int aLevel) {
		double factor = 0d;
		switch (aLevel) {
		case 0:
			factor = 1d;
			break;
		case 1:
			factor = 0.94d;
			break;
		case 2:
			factor = 0.82d;
			break;
		case 3:
			factor = 0.72d;
			break;
		case 4:
			factor = 0.60d;
			break;
		case 5:
			factor = 0.46d;
			break;
		case 6:
			factor = 0.32d;
			break;
		}
		return factor;
	}

	/**
	 * Example: value 1256 leaves 256 after the shift, 256^0.125 = 2, and 2 * 0.01 = 0.02, giving
	 * 0.1. Value 744 gives the same 0.1 because of Math.abs. At exactly DISTANCE_BASE the result
	 * is 0.08.
	 */
	public static double accelerationFactor(double value) {
		value -= DISTANCE_BASE;
		double t = Math.pow(Math.abs(value), 0.125d) * 0.01d;
		double result = 0.08d + t;
		BigDecimal f = new BigDecimal(result);
		return f.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/** 是否合法的物品类型 */
	public static int isValidType(int aType) {
		// Returns an int flag rather than a boolean. The accepted set 0-4 and 10 is the same set
		// of types that pricePerType and getSlotsPerGear list explicitly.
		switch (aType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 10:
			return 1;
		default:
			return 0;
		}
	}

	/**
	 * Any type outside the listed cases keeps the initial 0; for example, pricePerType(5) returns
	 * 0.
	 */
	public static int pricePerType(int itemType) {
		int result = 0;
		switch (itemType) {
		case 0:
			result = 320;
			break;
		case 1:
			result = 70;
			break;
		case 2:
			result = 582;
			break;
		case 3:
			result = 60;
			break;
		case 4:
			result = 588;
			break;
		case 10:
			result = 19;
			break;
		}
		return result;
	}

	/**
	 * Cases 0, 1 and 3 break without changing the preset 12. Cases 2, 4 and 10 give 16, and any
	 * other gear reaches default and gives 0.
	 */
	public static int getSlotsPerGear(int gear) {
		int result = 12;
		switch (gear) {
		case 0:
		case 1:
		case 3:
			break;
		case 2:
		case 4:
		case 10:
			result = 16;
			break;
		default:
			result = 0;
			break;
		}
		return result;
	}

	/**
	 * Ignores its argument and returns 2 for every type.
	 */
	public static int maxSlotCount(int itemType) {
		return 2;
	}

	public static final double[] discountRates = { 0.21d, 0.20d, 0.19d, 0.18d, 0.17d, 0.16d, 0.15d, 0.14d, 0.13d, 0.12d, 0.11d };

	public static final int[] healthByLevel = { 250, 420, 760, 1030, 1280, 1460, 1720, 1910, 2050, 2200, 2500 };

	public static final int[] unitCosts = { 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 };

	public static final int[] slotCounts = { 5, 5, 10, 10 };

	public static final int[] priceTiers = { 2000, 3000, 4000, 5000 };

	public static final double[] multiplierSteps = { 1d, 1.25d, 1.5d, 1.75d };

	public static final int[] stackLimits = { 0, 1, 2, 4, 10 };

	public static final int[] shortCooldowns = { 100, 80, 60, 50, 45, 40, 35, 30, 25, 20 };

	public static final int[] longCooldowns = { 200, 150, 125, 100, 90, 80, 70, 60, 50, 40 };

	public static final int[] largeUpgradeCosts = { 50000, 40000, 30000, 26000, 25000, 24000, 23000, 22000, 21000, 20000 };

	public static final int[] streakBonuses = { 0, 0, 0, 0, 0, 2, 3, 4, 5, 6, 7, 8, 9 };

	public static final int[] bonusCounts = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 10, 15 };

	public static final int[] experienceTable = { 0, 0, 0, 0, 1582, 1974, 2366, 2758, 3645, 4533, 4926, 5320 };

	public static final int[] expThresholdsA = { 0, 10000, 30000, 50000, 70000, 90000, 110000, 130000, 150000, 170000, 190000, 210000, 230000, 250000, 270000, 350000 };

	public static final int[] expThresholdsB = { 0, 10000, 30000, 50000, 70000, 90000, 110000, 130000, 150000, 170000, 190000, 210000, 230000, 250000, 270000, 350000 };

	public static final int[] expThresholdsC = { 0, 20000, 50000, 80000, 130000, 180000, 230000, 280000, 330000, 380000, 430000, 480000, 530000, 580000, 630000, 900000 };

	/**
	 * Rows for lookupCost, one per levelIndex 0 to 10. Each row has 10 entries, indexed by
	 * tierIndex 0 to 9.
	 */
	private static final int[] coinCostsA = { 1000, 5000, 10000, 15000, 20000, 30000, 40000, 50000, 60000, 70000 };
	private static final int[] coinCostsB = { 1000, 2000, 10000, 20000, 30000, 40000, 60000, 80000, 100000, 120000 };
	private static final int[] coinCostsC = { 1000, 2000, 10000, 20000, 30000, 40000, 60000, 80000, 100000, 120000 };
	private static final int[] coinCostsD = { 1000, 5000, 15000, 30000, 50000, 80000, 110000, 150000, 200000, 250000 };
	private static final int[] coinCostsE = { 1000, 5000, 20000, 40000, 60000, 80000, 130000, 180000, 230000, 280000 };
	private static final int[] coinCostsF = { 1000, 5000, 20000, 40000, 60000, 80000, 130000, 180000, 230000, 280000 };
	private static final int[] coinCostsG = { 1000, 10000, 30000, 50000, 70000, 130000, 190000, 250000, 320000, 390000 };
	private static final int[] coinCostsH = { 1000, 10000, 50000, 90000, 130000, 170000, 230000, 290000, 350000, 420000 };
	private static final int[] coinCostsI = { 1000, 10000, 50000, 90000, 130000, 170000, 230000, 290000, 350000, 420000 };
	private static final int[] coinCostsJ = { 1000, 20000, 60000, 100000, 150000, 220000, 290000, 360000, 500000, 660000 };
	private static final int[] coinCostsK = { 50000, 100000, 300000, 500000, 800000, 1000000, 1000000, 1000000, 1000000, 1000000 };

	/**
	 * Rows for lookupLevelValue, one per levelIndex 0 to 10. Each row has 11 entries, indexed by
	 * tierIndex 0 to 10.
	 */
	private static final int[] ammoCostsA = { 1, 6, 6, 6, 6, 2, 2, 2, 2, 2, 7 };
	private static final int[] ammoCostsB = { 2, 2, 7, 7, 7, 7, 3, 3, 3, 3, 8 };
	private static final int[] ammoCostsC = { 2, 2, 7, 7, 7, 7, 3, 3, 3, 3, 8 };
	private static final int[] ammoCostsD = { 2, 7, 7, 7, 7, 3, 3, 3, 8, 8, 9 };
	private static final int[] ammoCostsE = { 3, 3, 8, 8, 8, 8, 9, 9, 9, 9, 4 };
	private static final int[] ammoCostsF = { 3, 3, 8, 8, 8, 8, 9, 9, 9, 9, 4 };
	private static final int[] ammoCostsG = { 3, 8, 8, 8, 8, 9, 9, 9, 10, 10, 11 };
	private static final int[] ammoCostsH = { 4, 4, 10, 10, 10, 10, 11, 11, 11, 11, 5 };
	private static final int[] ammoCostsI = { 4, 4, 10, 10, 10, 10, 11, 11, 11, 11, 5 };
	private static final int[] ammoCostsJ = { 4, 10, 10, 10, 10, 11, 11, 11, 5, 5, 12 };
	private static final int[] ammoCostsK = { 5, 12, 12, 12, 12, 13, 13, 13, 13, 13, 14 };

	public static final int[] goldThresholds = { 0, 100, 125, 150, 175, 200, 500, 600, 700, 800, 1000, 1500, 2000, 3000, 5000 };

	public static final int[] scoreThresholds = { 0, 100, 300, 500, 1000, 2000 };

	/**
	 * Centre point for timeCostFromDistance and accelerationFactor; the distance is measured from
	 * this value in either direction.
	 */
	private static final int DISTANCE_BASE = 1000;

	private static final int[] minTierValues = { 71, 148, 235, 446 };

	private static final int[] maxTierValues = { 95, 197, 313, 594 };

	private static final int[] minTierLimits = { 21, 27, 30, 40 };

	private static final int[] maxTierLimits = { 28, 35, 40, 53 };

	/**
	 * Read by rangeForLevel at index aLevel - 2, so only levels 2 to 5 use it.
	 */
	private static final int[] levelRanges = { 100, 150, 200, 250 };

	/**
	 * Example: lookupCost(3, 4) reads coinCostsD[4] = 50000. A levelIndex outside 0 to 10 returns
	 * 1000000 without reading tierIndex. A valid levelIndex with tierIndex outside 0 to 9 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int lookupCost(int levelIndex, int tierIndex) {
		if (levelIndex == 0) {
			return coinCostsA[tierIndex];
		} else if (levelIndex == 1) {
			return coinCostsB[tierIndex];
		} else if (levelIndex == 2) {
			return coinCostsC[tierIndex];
		} else if (levelIndex == 3) {
			return coinCostsD[tierIndex];
		} else if (levelIndex == 4) {
			return coinCostsE[tierIndex];
		} else if (levelIndex == 5) {
			return coinCostsF[tierIndex];
		} else if (levelIndex == 6) {
			return coinCostsG[tierIndex];
		} else if (levelIndex == 7) {
			return coinCostsH[tierIndex];
		} else if (levelIndex == 8) {
			return coinCostsI[tierIndex];
		} else if (levelIndex == 9) {
			return coinCostsJ[tierIndex];
		} else if (levelIndex == 10) {
			return coinCostsK[tierIndex];
		}
		return 1000000;
	}

	/**
	 * Example: lookupLevelValue(0, 1) reads ammoCostsA[1] = 6. A levelIndex outside 0 to 10
	 * returns 1. tierIndex must be 0 to 10 for a valid levelIndex, or the array access throws.
	 */
	public static int lookupLevelValue(int levelIndex, int tierIndex) {
		if (levelIndex == 0) {
			return ammoCostsA[tierIndex];
		} else if (levelIndex == 1) {
			return ammoCostsB[tierIndex];
		} else if (levelIndex == 2) {
			return ammoCostsC[tierIndex];
		} else if (levelIndex == 3) {
			return ammoCostsD[tierIndex];
		} else if (levelIndex == 4) {
			return ammoCostsE[tierIndex];
		} else if (levelIndex == 5) {
			return ammoCostsF[tierIndex];
		} else if (levelIndex == 6) {
			return ammoCostsG[tierIndex];
		} else if (levelIndex == 7) {
			return ammoCostsH[tierIndex];
		} else if (levelIndex == 8) {
			return ammoCostsI[tierIndex];
		} else if (levelIndex == 9) {
			return ammoCostsJ[tierIndex];
		} else if (levelIndex == 10) {
			return ammoCostsK[tierIndex];
		}
		return 1;
	}

	/** value 1-3 picks the tier for the given index; 51 when nothing matches. */
	public static int lookupPowerUp(int index, int value) {
		// Example: (9, 2) gives 44. Index 9 with value 3 also yields 51, the same as the fallback,
		// so a 51 result alone does not show that nothing matched. A listed index with a value
		// outside 1 to 3 keeps 51.
		int result = 51;
		switch (index) {
		case 3:
			if (value == 1) {
				result = 25;
			} else if (value == 2) {
				result = 34;
			} else if (value == 3) {
				result = 40;
			}
			break;
		case 9:
			if (value == 1) {
				result = 32;
			} else if (value == 2) {
				result = 44;
			} else if (value == 3) {
				result = 51;
			}
			break;
		case 13:
			if (value == 1) {
				result = 36;
			} else if (value == 2) {
				result = 49;
			} else if (value == 3) {
				result = 57;
			}
			break;
		case 18:
			if (value == 1) {
				result = 41;
			} else if (value == 2) {
				result = 55;
			} else if (value == 3) {
				result = 64;
			}
			break;
		case 24:
			if (value == 1) {
				result = 49;
			} else if (value == 2) {
				result = 64;
			} else if (value == 3) {
				result = 75;
			}
			break;
		case 30:
			if (value == 1) {
				result = 54;
			} else if (value == 2) {
				result = 72;
			} else if (value == 3) {
				result = 83;
			}
			break;
		case 36:
			if (value == 1) {
				result = 61;
			} else if (value == 2) {
				result = 80;
			} else if (value == 3) {
				result = 93;
			}
			break;
		case 42:
			if (value == 1) {
				result = 66;
			} else if (value == 2) {
				result = 87;
			} else if (value == 3) {
				result = 101;
			}
			break;
		// These six indexes fall through to one shared row, so they always return the same
		// numbers.
		case 48:
		case 57:
		case 64:
		case 71:
		case 81:
		case 89:
			if (value == 1) {
				result = 70;
			} else if (value == 2) {
				result = 92;
			} else if (value == 3) {
				result = 107;
			}
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Keys 0 to 11 are autoboxed Integers. Every call builds new lists and items, so a caller
	 * changing one level's list does not affect another key or a later call, even where keys 4 to
	 * 10 hold equal contents.
	 */
	public static Map buildLevelRewards() {
		List rewards = null;
		RewardItem item, item2, item3;
		Map oMap = new HashMap();

		// Keys 0 and 2 each get their own list from a separate buildCoinReward call, not one
		// shared instance.
		rewards = buildCoinReward();
		oMap.put(0, rewards);

		// 第一关礼品
		rewards = new ArrayList();
		item = new RewardItem();
		item.setType(9);
		item.setItemId(0);
		item.setName("火箭弹*3");
		item.setCount(3);
		rewards.add(item);
		oMap.put(1, rewards);

		rewards = buildCoinReward();
		oMap.put(2, rewards);

		// 第三关礼品
		rewards = new ArrayList();
		item = new RewardItem();
		item.setType(4);
		item.setName("钻石*50");
		item.setCount(50);
		rewards.add(item);
		oMap.put(3, rewards);

		// 第四关礼品
		rewards = buildDefaultRewards();
		oMap.put(4, rewards);

		// 第五关礼品
		rewards = buildDefaultRewards();
		oMap.put(5, rewards);

		// 第六关礼品
		rewards = buildDefaultRewards();
		oMap.put(6, rewards);

		// 第七关礼品
		rewards = buildDefaultRewards();
		oMap.put(7, rewards);

		// 第八关礼品
		rewards = buildDefaultRewards();
		oMap.put(8, rewards);

		// 第九关礼品
		rewards = buildDefaultRewards();
		oMap.put(9, rewards);

		// 第十关礼品
		rewards = buildDefaultRewards();
		oMap.put(10, rewards);

		// 第十一关礼品
		rewards = new ArrayList();
		// The list order follows the add calls: itemId 1, then 2, then 0.
		item = new RewardItem();
		item3 = new RewardItem();
		item2 = new RewardItem();
		item.setType(9);
		item.setItemId(1);
		item.setName("闪电*3");
		item.setCount(3);
		rewards.add(item);
		item2.setType(9);
		item2.setItemId(2);
		item2.setName("冲刺*3");
		item2.setCount(3);
		rewards.add(item2);
		item3.setType(9);
		item3.setItemId(0);
		item3.setName("火箭弹*3");
		item3.setCount(3);
		rewards.add(item3);
		oMap.put(11, rewards);

		return oMap;
	}

	/**
	 * Builds one type-3 entry with count 30000. It sets no item id, unlike the type-9 entries
	 * elsewhere.
	 */
	private static List buildCoinReward() {
		List rewards = new ArrayList();
		RewardItem item;

		// Each reward name ends in '*' followed by the same number passed to setCount. Changing a
		// count therefore means changing the name string too.
		item = new RewardItem();
		item.setType(3);
		item.setName("金币*30000");
		item.setCount(30000);
		rewards.add(item);

		return rewards;

	}

	/**
	 * Adds entries of type 4, 3 and 9, in that order. Only the type-9 entry gets an item id (0).
	 */
	private static List buildDefaultRewards() {
		List rewards = new ArrayList();
		RewardItem item;

		RewardItem item2, item3;

		item = new RewardItem();
		item2 = new RewardItem();
		item3 = new RewardItem();

		item.setType(4);
		item.setName("钻石*30");
		item.setCount(30);
		rewards.add(item);

		item2.setType(3);
		item2.setName("金币*10000");
		item2.setCount(10000);
		rewards.add(item2);

		item3.setType(9);
		item3.setItemId(0);
		item3.setName("火箭弹*3");
		item3.setCount(3);
		rewards.add(item3);

		return rewards;
	}

	/**
	 * Public variant with the same type order as buildDefaultRewards but larger counts, and its
	 * type-9 entry uses item id 1. It returns a new list on each call.
	 */
	public static List buildExtraRewards() {
		List rewards = new ArrayList();
		RewardItem item;

		RewardItem item2, item3;

		item = new RewardItem();
		item2 = new RewardItem();
		item3 = new RewardItem();

		item.setType(4);
		item.setName("钻石*100");
		item.setCount(100);
		rewards.add(item);

		item2.setType(3);
		item2.setName("金币*30000");
		item2.setCount(30000);
		rewards.add(item2);

		item3.setType(9);
		item3.setItemId(1);
		item3.setName("闪电*2");
		item3.setCount(2);
		rewards.add(item3);

		return rewards;
	}

	/**
	 * Adds one type-4 entry followed by two type-9 entries with item ids 0 and 2.
	 */
	public static List buildBonusRewards() {
		List rewards = new ArrayList();
		RewardItem item;

		RewardItem item2, item3;

		item = new RewardItem();
		item2 = new RewardItem();
		item3 = new RewardItem();

		item.setType(4);
		item.setName("钻石*100");
		item.setCount(100);
		rewards.add(item);

		item2.setType(9);
		item2.setItemId(0);
		item2.setName("火箭弹*2");
		item2.setCount(2);
		rewards.add(item2);

		item3.setType(9);
		item3.setItemId(2);
		item3.setName("冲刺*2");
		item3.setCount(2);
		rewards.add(item3);

		return rewards;
	}

	/**
	 * Only levels 10, 20, 30, 40 and 50 have a message. Every other level returns null, which
	 * callers must handle.
	 */
	public static String firstWinMessage(int level) {
		switch (level) {
		case 10:
			return "首次完成本赛事站可获得50钻石,1个冲刺";
		case 20:
			return "首次完成本赛事站可获得15000金币,1个闪电";
		case 30:
			return "首次完成本赛事站可获得25000金币,1个闪电";
		case 40:
			return "首次完成本赛事站可获得35000金币,1个闪电";
		case 50:
			return "首次完成本赛事站可获得50000金币,1个闪电";
		}
		return null;

	}

	/**
	 * The mapping is not in index order: 0 returns A, 2 returns B and 1 returns C. The returned
	 * array is the shared static one, and any other difficulty returns null.
	 */
	public static int[] experienceTableFor(int vehicleDifficulty) {
		if (vehicleDifficulty == 0) {
			return expThresholdsA;
		} else if (vehicleDifficulty == 2) {
			return expThresholdsB;
		} else if (vehicleDifficulty == 1) {
			return expThresholdsC;
		}
		return null;
	}

	/**
	 * Maps 0 to weaponDescriptions, 1 to lightningDescriptions and 2 to ramDescriptions. It
	 * returns the shared array itself, and any other id gives null.
	 */
	public static String[] descriptionsFor(int itemId) {
		if (itemId == 0) {
			return weaponDescriptions;
		} else if (itemId == 1) {
			return lightningDescriptions;
		} else if (itemId == 2) {
			return ramDescriptions;
		}
		return null;
	}

	/**
	 * Each of the three description arrays has 16 entries.
	 */
	public static final String[] weaponDescriptions = { "", "同时发射双联火箭弹", "增加火箭弹击停对手的时间", "增加火箭弹的飞行距离500米", "提高火箭弹的飞行速度25%", "优化飞行轨道，增强威力", "大幅增加火箭弹击停对手的时间", "提升火箭弹的飞行距离1公里", "提高火箭弹的飞行速度50%", "改进火药制造工艺，增强威力", "显著提升火箭弹击停对手的时间", "提高火箭弹的飞行速度70%", "同时发射三连火箭弹", "强化火箭弹推进引擎，增强威力", "极大提升火箭弹击停对手的时间", "使用火箭弹命中对手后，获得短暂加速", };

	public static final String[] ramDescriptions = { "", "冲刺时间提升一秒", "冲刺途中能够撞飞对手", "冲刺速度提升10%", "加速板持续时间提升", "加速板速度提升10%", "冲刺速度提升20%", "冲刺撞飞的对手并使其速度大幅降低", "使用冲刺将提高赛车的操控性，持续3秒", "冲刺速度提升30%", "加速板速度提升20%", "踏上加速板将提高赛车的操控性，持续2秒", "冲刺速度提升40%", "加速板速度提升30%", "冲刺中撞击的对手将被瘫痪1秒", "在冲刺中每撞击一个对手，冲刺延长0.1秒", };

	public static final String[] lightningDescriptions = { "", "增加闪电攻击范围500米", "闪电攻击的对手速度降低30%，持续2秒", "增加闪电攻击范围1000米", "使用闪电将提高赛车的稳定性，持续3秒", "闪电击停对手的时间增加0.3秒", "增加闪电攻击范围1500米", "闪电击停对手的时间增加0.5秒", "闪电攻击的对手速度降低50%，持续2秒", "使用闪电将大幅提高赛车的稳定性，持续3秒", "增加闪电攻击范围2000米", "闪电击停对手的时间增加0.8秒", "对距离较近的玩家连续攻击两次", "使用闪电将极大幅提高赛车的稳定性，持续3秒", "闪电击停对手的时间增加1秒", "被闪电攻击的对手陷入损毁状态，撞击将使其失控", };
}
