/*
 * Keeps the player's persistent state (currency, stamina, level, guide and purchase flags,
 * gift-pack dates) in the PrefStore named car4_user, reached through one shared instance.
 * loadPlayerData builds the in-memory PlayerData either from defaults on a first run or from
 * stored keys, then settles the gift-pack state and refreshes the item, car and achievement
 * managers. Spending and reward methods change the stored balance first, then read it back, clamp
 * negatives to zero and push the result into the PlayerData held by GameNetManager, which keeps
 * both copies in step. Spending methods check the balance before they deduct and report the amount
 * to EventReporter.
 */
package com.game.data.store;

import com.jallatro.car3d4.EventReporter;
import com.game.net.GameNetManager;
import com.game.lottery.LotteryManager;
import com.game.model.PlayerData;
import com.game.items.ItemInventory;
import com.game.manager.CarManager;
import com.game.util.DateUtil;
import com.jallatro.app.AppInfo;
import com.jallatro.car3d4.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public final class UserPrefs extends PrefStore {
    /**
     * Created eagerly, and every caller shares this one instance and its store.
     */
    private static UserPrefs INSTANCE = new UserPrefs();

    private UserPrefs() {
        // Name of the backing store, under which every key below is saved.
        super("car4_user");
    }

    public static UserPrefs getInstance() {
        return INSTANCE;
    }

    /**
     * Reads car-trial ids for slots 1 through 10 from the keys userCar1 to userCar10. A read that
     * throws leaves that slot at 0, so the load carries on.
     */
    private void loadCarSlots(PlayerData data) {
        int idx = 1;
        while (idx < 11) {
            int carId = 0;
            try {
                carId = this.getInt("userCar" + idx, 0);
                System.out.println("----车试用--" + carId);
            } catch (Exception e) {
                carId = 0;
                System.out.println("----车试用ex--" + 0);
            }
            data.setCarTrial(idx, carId);
            idx++;
        }
    }

    public static int getCarCount() {
        return CarManager.getInstance().getCount();
    }

    /**
     * Reports the event, picks one result from LotteryManager and awards it before the list is
     * returned.
     */
    public static List drawFreeLottery(int type) {
        EventReporter.getInstance().report("22", 1);
        List list = LotteryManager.getInstance().pickFreeLottery(1);
        LotteryManager.getInstance().award(list, 0);
        return list;
    }

    /**
     * Stamps today as yyyy-MM-dd, so that isMonthCardToday can compare the two strings directly.
     */
    public final void saveMonthCardDay() {
        Date now = new Date();
        this.putString("yueKaYd", new SimpleDateFormat("yyyy-MM-dd").format(now));
    }

    public final void saveChargeId(int chargeId) {
        this.putInt("chargeIdToClient", chargeId);
    }

    public final int getUserDbFlag() {
        return this.getInt("isHaveUserDb", 0);
    }

    public final void saveLotteryChargeType(int type) {
        this.putInt("lotteryChargeType", type);
    }

    public final void markMoreCharge() {
        this.putInt("morecharge", 1);
    }

    public final void saveLotterySuccessTimes(int times) {
        this.putInt("lotterySuccessTimes", times);
    }

    /**
     * A missing key reads as 0, so this is true on a fresh store until markMoreCharge writes 1.
     */
    public final boolean isMoreChargeAvailable() {
        return this.getInt("morecharge", 0) == 0;
    }

    /**
     * A missing key reads as 0, so this stays true until markTempCarReco runs.
     */
    public final boolean isTempCarRecoPending() {
        return this.getInt("tempCarReco", 0) == 0;
    }

    public final void markTempCarReco() {
        this.putInt("tempCarReco", 1);
    }

    public final boolean isFirstFailed() {
        return this.getInt("isFirstFailyd", 0) != 0;
    }

    public final void markFirstFailed() {
        this.putInt("isFirstFailyd", 1);
    }

    public final int getChargeType() {
        return this.getInt("chargetype", 0);
    }

    /**
     * Falls back to 5 when saveChargeId has never run.
     */
    public final int getChargeIdToClient() {
        return this.getInt("chargeIdToClient", 5);
    }

    /**
     * Returns 0 until markLotteryType sets lotteryType. After that it returns the stored
     * lotteryChargeType, or 29 if saveLotteryChargeType never ran.
     */
    public final int getLotteryChargeCost() {
        if (this.getInt("lotteryType", 0) != 0) {
            return this.getInt("lotteryChargeType", 29);
        }
        return 0;
    }

    public final void markLotteryType() {
        this.putInt("lotteryType", 1);
    }

    public final int getLotterySuccessTimes() {
        return this.getInt("lotterySuccessTimes", 0);
    }

    /**
     * Sets all three prop flags and clears both timed flags; unlockAllTrack makes the same five
     * writes after a purchase.
     */
    public final void resetProps() {
        this.setDaojuFlag(1);
        this.setDaojuFlag(2);
        this.setDaojuFlag(3);
        this.putBoolean("timeType", false);
        this.putBoolean("breakingType", false);
    }

    public final void setDiamond(int amount) {
        this.putInt("diamond", amount);
    }

    /**
     * The charge is the fixed 200 diamonds. With a balance of 250 and earned 100, the balance
     * becomes 50 and strength rises by 100, capped at 1000 by addStrength. A balance below 200
     * changes nothing.
     */
    public final void spendDiamondsForEnergy(int diamonds, int earned) {
        // A negative stored balance is repaired to 0 before the affordability check; several
        // methods below repeat this step.
        int cost = this.getInt("diamond");
        if (cost < 0) {
            this.putInt("diamond", 0);
            cost = 0;
        }
        if (200 <= cost) {
            PlayerData pd = GameNetManager.getInstance().getPlayer();
            this.addDiamonds(-200);
            EventReporter.getInstance().report("10", 200);
            // Read again because addDiamonds writes only the store. PlayerData gets the clamped
            // stored value, not a local subtraction.
            int remaining = this.getInt("diamond");
            if (remaining < 0) {
                this.putInt("diamond", 0);
                remaining = 0;
            }
            pd.setDiamond(remaining);
            this.addStrength(earned);
        }
    }

    /**
     * Only a score above the stored best replaces pvpWin. The other four arguments are only
     * logged.
     */
    public final void saveLadderResult(int a1, int a2, int a3, int a4, int score) {
        if (score > this.getInt("pvpWin")) {
            this.putInt("pvpWin", score);
        }
        System.out.println("ladder_--" + a1);
        System.out.println("ladder_--" + a2);
        System.out.println("ladder_--" + a3);
        System.out.println("ladder_--" + a4);
    }

    /**
     * Converts diamonds to gold at 1000 gold each. Spending 5 with a balance of 12 leaves 7
     * diamonds and adds 5000 gold. Zero, negative or unaffordable amounts change nothing.
     */
    public final void spendDiamondsForGold(int diamonds, PlayerData pd) {
        int cost = this.getInt("diamond");
        if (cost < 0) {
            this.putInt("diamond", 0);
            cost = 0;
        }
        if (diamonds > 0 && diamonds <= cost) {
            this.addDiamonds(0 - diamonds);
            EventReporter.getInstance().report("7", diamonds);
            int remaining = this.getInt("diamond");
            if (remaining < 0) {
                this.putInt("diamond", 0);
                remaining = 0;
            }
            pd.setDiamond(remaining);
            int gained = diamonds * 1000;
            this.putLong("gold", Long.valueOf(this.getGold() + (long) gained));
            if (gained < 0) {
                CurrencyLog.getInstance().record(11, -gained);
            }
            // PlayerData receives the gold value read back through getGold, so it matches the
            // store.
            pd.setGold(this.getGold());
        }
    }

    /**
     * Maps guide ids 0 to 18 to their stored keys, and any other id is ignored. loadPlayerData
     * reads back only ids 7 and 9 to 18.
     */
    public final void setGuideFlag(int guideId, boolean flag) {
        if (guideId == 0) {
            this.putBoolean("racerCenter", flag);
        } else if (guideId == 1) {
            this.putBoolean("lotteryRacer", flag);
        } else if (guideId == 2) {
            this.putBoolean("racerIntroduce", flag);
        } else if (guideId == 3) {
            this.putBoolean("isWakeStep1", flag);
        } else if (guideId == 4) {
            this.putBoolean("isWakeStep2", flag);
        } else if (guideId == 5) {
            this.putBoolean("isAddValue1", flag);
        } else if (guideId == 6) {
            this.putBoolean("isAddValue2", flag);
        } else if (guideId == 7) {
            this.putBoolean("propsGuide", flag);
        } else if (guideId == 8) {
            this.putBoolean("skillGuide", flag);
        } else if (guideId == 9) {
            this.putBoolean("gotoPvp", flag);
        } else if (guideId == 10) {
            this.putBoolean("PvpCenter", flag);
        } else if (guideId == 11) {
            this.putBoolean("PvpIntroduce", flag);
        } else if (guideId == 12) {
            this.putBoolean("PvpuseSkill1", flag);
        } else if (guideId == 13) {
            this.putBoolean("PvpuseSkill2", flag);
        } else if (guideId == 14) {
            this.putBoolean("PvpuseSkill3", flag);
        } else if (guideId == 15) {
            this.putBoolean("Pvpend", flag);
        } else if (guideId == 16) {
            this.putBoolean("Pvpuplv", flag);
        } else if (guideId == 17) {
            this.putBoolean("PvpJiasu", flag);
        } else if (guideId == 18) {
            this.putBoolean("PvpJiasuxuMan", flag);
        }
    }

    /**
     * Nothing is clamped on write; getGold repairs a negative value on the next read.
     */
    public final void setGold(long amount) {
        this.putLong("gold", Long.valueOf(amount));
    }

    /**
     * Adds 20000 gold and 300 diamonds, or 150 diamonds when the app's channel id is 3 and
     * chargetype is 1, then syncs both balances into pd. loadPlayerData calls it on a gift-pack
     * reward day.
     */
    public final void grantNewbieReward(PlayerData pd) {
        long balance = this.getGold();
        this.putLong("gold", Long.valueOf(20000L + balance));
        pd.setGold(this.getGold());
        AchievementManager.getInstance().updateProgress(2, 3);
        int diamonds = 300;
        if (AppInfo.getChannelId(MainActivity.appContext) == 3 && this.getInt("chargetype", 0) == 1) {
            diamonds = 150;
        }
        this.addDiamonds(diamonds);
        EventReporter.getInstance().report("4", diamonds);
        int cost = this.getInt("diamond");
        if (cost < 0) {
            this.putInt("diamond", 0);
            cost = 0;
        }
        pd.setDiamond(cost);
    }

    public final void setFirstHand(boolean flag) {
        this.putBoolean("isFirstHand", true);
    }

    public final PlayerData loadPlayerData() {
        // Gift-pack status handed to setPeckStatus. It is 1 after today's reward is granted, 2
        // when the pack ends today, and 4 when no pack is active. It stays 3 when a pack is active
        // but DateUtil.isSameDay does not match today against the stored start.
        int state = 3;
        PlayerData pd = new PlayerData();
        // A missing key defaults to true, so a fresh store takes the first-run branch.
        boolean firstPlay = this.getBoolean("isFirst", true);
        CurrencyLog.init();
        CurrencyLog.load();
        if (firstPlay) {
            pd.setNickname(this.getString("nickname", "高手"));
            pd.setGold(this.getLong("gold", Long.valueOf(0L)).longValue());
            pd.setStrength(0);
            pd.setLevel(1);
            pd.setDiamond(this.getInt("diamond"));
            // Random avatar index from 0 to 3.
            pd.setAvatar(new Random().nextInt(4));
            pd.setSelectedCar(1);
            pd.setSelectedTrack(1);
            pd.setPower(150);
            pd.setChargeTimes(0);
            pd.setHavePeck(0);
            pd.initCars();
            pd.initTracks();
            pd.setTeachState(this.getInt("teachState"));
            // Persists the defaults on a separate thread, which sets isFirst to false so that the
            // else branch serves later loads. That thread may still be writing while this method
            // carries on.
            new PlayerSaveThread(this, pd).start();
            CarManager.getInstance().load();
        } else {
            pd.setNickname(this.getString("nickname", "高手"));
            pd.setGold(this.getLong("gold", Long.valueOf(0L)).longValue());
            pd.setStrength(this.getInt("strength"));
            pd.setLevel(this.getInt("level"));
            pd.setDiamond(this.getInt("diamond"));
            pd.setExperience(this.getInt("experience"));
            pd.setAvatar(this.getInt("avatarImg"));
            pd.setUserId(this.getInt("userId"));
            pd.setTeachState(this.getInt("teachState"));
            pd.setGuideFlag(7, this.getBoolean("propsGuide", false));
            pd.setGuideFlag(9, this.getBoolean("gotoPvp", false));
            pd.setGuideFlag(10, this.getBoolean("PvpCenter", false));
            pd.setGuideFlag(11, this.getBoolean("PvpIntroduce", false));
            pd.setGuideFlag(12, this.getBoolean("PvpuseSkill1", false));
            pd.setGuideFlag(13, this.getBoolean("PvpuseSkill2", false));
            pd.setGuideFlag(14, this.getBoolean("PvpuseSkill3", false));
            pd.setGuideFlag(15, this.getBoolean("Pvpend", false));
            pd.setGuideFlag(16, this.getBoolean("Pvpuplv", false));
            pd.setGuideFlag(17, this.getBoolean("PvpJiasu", false));
            pd.setGuideFlag(18, this.getBoolean("PvpJiasuxuMan", false));
            // Car-trial slots are read only on non-first runs.
            this.loadCarSlots(pd);
            pd.setChargeTimes(this.getInt("chargeTimes"));
            pd.setHavePeck(this.getInt("isHavePeck"));
            pd.setPvpWin(this.getInt("pvpWin"));
            pd.setOpenAllTrack(this.getBoolean("isOpenAllTrack", false));
        }
        pd.refresh();
        // 3 is also the value initPeckDates writes to isHavePeck. State 3 here selects the
        // active-pack handling.
        if (pd.getPeckState() == 3) {
            Date now = new Date();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
            String peckStart = this.getString("peckStartDate", "0000-00-00");
            String peckEnd = this.getString("peckEndDate", "0000-00-00");
            if (DateUtil.isSameDay(today, peckStart)) {
                // The start matches today but the end does not, so the day's reward is granted and
                // the start date is stamped again.
                if (!DateUtil.isSameDay(today, peckEnd)) {
                    this.putString("peckStartDate", today);
                    this.grantNewbieReward(pd);
                    state = 1;
                } else {
                    // Today is the end date, so both dates and the pack flag are cleared and the
                    // pack stops.
                    this.putString("peckStartDate", "");
                    this.putString("peckEndDate", "");
                    this.putInt("isHavePeck", 0);
                    state = 2;
                }
            }
        } else {
            state = 4;
        }
        pd.setPeckStatus(state);
        // getPeckDays reads the dates after any clearing above, so a pack that has just ended
        // reports 0.
        pd.setPeckDays(this.getPeckDays());
        // The dependent managers refresh last, once pd is complete.
        ItemInventory.getInstance().reload();
        AchievementManager.getInstance().updateProgress(0, 0);
        AchievementManager.getInstance().updateProgress(1, 0);
        AchievementManager.getInstance().updateProgress(2, 0);
        CarManager.getInstance().refresh();
        AchievementManager.getInstance().refresh();
        return pd;
    }

    /**
     * Changes diamonds in the store only; callers copy the result into PlayerData. A positive
     * amount also raises totalDiamond. If that total lags behind the balance, it is reset to
     * balance plus amount: a balance of 100, a total of 40 and an addition of 50 give a total of
     * 150 and a balance of 150. For amounts of zero or below, allowed changes are logged under two
     * CurrencyLog codes.
     */
    public final void addDiamonds(int amount) {
        int total = this.getInt("diamond");
        if (total < 0) {
            this.putInt("diamond", 0);
            total = 0;
        }
        if (amount > 0) {
            int accumulated = this.getInt("totalDiamond");
            if (accumulated < total) {
                this.putInt("totalDiamond", total + amount);
            } else {
                int newTotal = this.getInt("totalDiamond") + amount;
                this.putInt("totalDiamond", newTotal);
            }
        } else if (total < 0 - amount) {
            return;
        } else {
            CurrencyLog.getInstance().record(6, -amount);
            CurrencyLog.getInstance().record(10, -amount);
        }
        int result = total + amount;
        this.putInt("diamond", result);
    }

    /**
     * Writes only when the name differs from the stored one. nickname must be non-null because
     * equals is called on it.
     */
    public final void setNickname(String nickname) {
        String current = this.getString("nickname", "高手A");
        if (!nickname.equals(current)) {
            this.putString("nickname", nickname);
        }
    }

    /**
     * Negative amounts are accepted, and getGold clamps a negative result to 0 on its next read.
     * Only losses are logged to CurrencyLog.
     */
    public final void addGold(int amount) {
        long current = this.getGold();
        this.putLong("gold", Long.valueOf(current + (long) amount));
        if (amount < 0) {
            CurrencyLog.getInstance().record(11, -amount);
        }
    }

    /**
     * Stores the date only when it differs from the stored one or none is stored; a null or blank
     * date is ignored. The count becomes the c01mnum limit only together with a new date and only
     * when it is positive, and isNewChargeAvailable uses that limit.
     */
    public final void recordDailyPlay(String date, int count) {
        boolean invalid = false;
        if (date == null || date.trim().length() == 0) {
            invalid = true;
        }
        if (!invalid) {
            String stored = this.getString("c01serdate", (String) null);
            boolean shouldUpdate = false;
            if (stored == null) {
                shouldUpdate = true;
            } else if (!date.equals(stored)) {
                shouldUpdate = true;
            }
            if (shouldUpdate) {
                this.putString("c01serdate", date);
                if (count > 0) {
                    this.putInt("c01mnum", count);
                }
            }
        }
    }

    public final boolean isFirst() {
        return this.getBoolean("isFirst", true);
    }

    /**
     * Reading also repairs the store: a negative balance is overwritten with 0.
     */
    public final int getDiamond() {
        int val = this.getInt("diamond");
        if (val < 0) {
            this.putInt("diamond", 0);
            val = 0;
        }
        return val;
    }

    /**
     * PlayerData.addExperience computes the new experience and level, and both results are then
     * persisted.
     */
    public final void setLevelExp(int amount) {
        PlayerData pd = GameNetManager.getInstance().getPlayer();
        pd.addExperience(amount);
        this.putInt("experience", pd.getExperience());
        this.putInt("level", pd.getLevel());
    }

    public final int getLevel() {
        return this.getInt("level");
    }

    public final void setAvatar(int avatar) {
        int current = this.getInt("avatarImg");
        if (avatar != current) {
            this.putInt("avatarImg", avatar);
        }
    }

    public final int getExperience() {
        return this.getInt("experience");
    }

    public final void setUserId(int amount) {
        this.putInt("userId", amount);
    }

    public final int getTotalDiamond() {
        return this.getInt("totalDiamond");
    }

    public final void markTeachDone(int state) {
        this.putInt("teachState", 2);
    }

    /**
     * Writes the charge count to both the store and the live player.
     */
    public final void markFirstCharge() {
        this.putInt("chargeTimes", 1);
        GameNetManager.getInstance().getPlayer().setChargeTimes(1);
    }

    /**
     * Only positive amounts apply, and strength is capped at 1000: 950 plus 100 stores 1000. The
     * live player is updated as well.
     */
    public final void addStrength(int amount) {
        int current = 1000;
        if (amount > 0) {
            current = this.getInt("strength") + amount;
            if (current > 1000) {
                current = 1000;
            }
            this.putInt("strength", current);
            GameNetManager.getInstance().getPlayer().setStrength(current);
        }
    }

    /**
     * A missing key gives 0, and a negative value is repaired to 0 in the store.
     */
    public final long getGold() {
        long val = this.getLong("gold", Long.valueOf(0L));
        if (val < 0L) {
            this.putLong("gold", Long.valueOf(0L));
            val = 0;
        }
        return val;
    }

    /**
     * Deducts a fixed 100 only when at least 100 remains, and otherwise nothing changes. Only the
     * store is updated here.
     */
    public final void spendStrength(int amount) {
        int remaining = this.getInt("strength");
        int result = remaining - 100;
        if (result >= 0) {
            this.putInt("strength", remaining - 100);
        }
    }

    /**
     * Steps the tutorial state by one; markTeachDone sets it straight to 2.
     */
    public final void advanceTeachState() {
        int currentState = this.getInt("teachState");
        this.putInt("teachState", currentState + 1);
    }

    /**
     * Accepts either sign and writes only the store. The result is still capped at 1000, so 900
     * plus 300 stores 1000.
     */
    public final void restoreStrength(int amount) {
        int total = this.getInt("strength") + amount;
        this.putInt("strength", total > 1000 ? 1000 : total);
    }

    public final int getTeachState() {
        return this.getInt("teachState");
    }

    public final void addLadderScore(int amount) {
        int current = this.getInt("ladderScore");
        this.putInt("ladderScore", current + amount);
    }

    public final int getNewVersion() {
        return this.getInt("newversion", 0);
    }

    /**
     * Affordability is checked against the live player's balance. addDiamonds still refuses the
     * spend if the store holds less than 300.
     */
    public final void spendForUpgrade300(int id) {
        PlayerData pd = GameNetManager.getInstance().getPlayer();
        if (pd.getDiamond() >= 300) {
            this.addDiamonds(-300);
            EventReporter.getInstance().report("9", 300);
            int cost = this.getInt("diamond");
            if (cost < 0) {
                this.putInt("diamond", 0);
                cost = 0;
            }
            pd.setDiamond(cost);
            AchievementManager.getInstance().updateProgress(0, 5);
            AchievementManager.getInstance().updateProgress(1, 5);
            AchievementManager.getInstance().updateProgress(2, 5);
        }
    }

    /**
     * Stores GameNetManager's current state as the marker that getNewVersion returns.
     */
    public final void saveNewVersion() {
        this.putInt("newversion", GameNetManager.getInstance().getState());
    }

    /**
     * Same flow as spendForUpgrade300, with 200 diamonds and a single achievement update.
     */
    public final void spendForUpgrade200(int id) {
        PlayerData pd = GameNetManager.getInstance().getPlayer();
        if (pd.getDiamond() >= 200) {
            this.addDiamonds(-200);
            EventReporter.getInstance().report("9", 200);
            int cost = this.getInt("diamond");
            if (cost < 0) {
                this.putInt("diamond", 0);
                cost = 0;
            }
            pd.setDiamond(cost);
            AchievementManager.getInstance().updateProgress(0, 10);
        }
    }

    public final int getStrength() {
        return this.getInt("strength");
    }

    /** The server's stamina, from a reply that carries the player (race starts, sign-in). */
    public final void setStrength(int strength) {
        this.putInt("strength", strength);
        GameNetManager.getInstance().getPlayer().setStrength(strength);
    }

    /**
     * Same flow as spendForUpgrade300, with 350 diamonds and a single achievement update.
     */
    public final void spendForUpgrade350(int id) {
        PlayerData pd = GameNetManager.getInstance().getPlayer();
        if (pd.getDiamond() >= 350) {
            this.addDiamonds(-350);
            EventReporter.getInstance().report("9", 350);
            int cost = this.getInt("diamond");
            if (cost < 0) {
                this.putInt("diamond", 0);
                cost = 0;
            }
            pd.setDiamond(cost);
            AchievementManager.getInstance().updateProgress(1, 10);
        }
    }

    public final int getLadderScore() {
        return this.getInt("ladderScore");
    }

    /**
     * Same flow as spendForUpgrade300, with 200 diamonds and a single achievement update.
     */
    public final void spendForLadder200(int id) {
        PlayerData pd = GameNetManager.getInstance().getPlayer();
        if (pd.getDiamond() >= 200) {
            this.addDiamonds(-200);
            EventReporter.getInstance().report("9", 200);
            int cost = this.getInt("diamond");
            if (cost < 0) {
                this.putInt("diamond", 0);
                cost = 0;
            }
            pd.setDiamond(cost);
            AchievementManager.getInstance().updateProgress(2, 10);
        }
    }

    /**
     * Opens every track for 1000 diamonds. On success it stores isOpenAllTrack and makes the same
     * prop and timed-flag writes as resetProps.
     */
    public final void unlockAllTrack(int id) {
        int cost = this.getInt("diamond");
        if (cost < 0) {
            this.putInt("diamond", 0);
            cost = 0;
        }
        if (1000 <= cost) {
            PlayerData pd = GameNetManager.getInstance().getPlayer();
            this.addDiamonds(-1000);
            EventReporter.getInstance().report("8", 1000);
            int remaining = this.getInt("diamond");
            if (remaining < 0) {
                this.putInt("diamond", 0);
                remaining = 0;
            }
            pd.setDiamond(remaining);
            pd.setOpenAllTrack(true);
            this.putBoolean("isOpenAllTrack", pd.isOpenAllTrack());
            this.setDaojuFlag(1);
            this.setDaojuFlag(2);
            this.setDaojuFlag(3);
            this.putBoolean("timeType", false);
            this.putBoolean("breakingType", false);
        }
    }

    /**
     * Starts or extends the gift pack. A blank start is set to today. The end becomes the stored
     * end plus 30 days, or today plus 30 if none is stored, so a second call pushes the end out by
     * another 30. Finally isHavePeck is set to 3 to mark the pack active.
     */
    public final void initPeckDates() {
        boolean needStart = false;
        String start = this.getString("peckStartDate", "");
        if (start == null || start.trim().length() == 0) {
            needStart = true;
        }
        if (needStart) {
            Date now = new Date();
            String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(now);
            this.putString("peckStartDate", dateStr);
        }
        boolean needEnd = false;
        String end = this.getString("peckEndDate", "");
        if (end == null || end.trim().length() == 0) {
            needEnd = true;
        }
        Date endDate = null;
        if (!needEnd) {
            Date parsed = DateUtil.parseDate(end);
            Calendar cal = Calendar.getInstance();
            cal.setTime(parsed);
            // Calendar field 5 is DAY_OF_MONTH, so this adds 30 days and rolls over into later
            // months.
            cal.add(5, 30);
            endDate = cal.getTime();
        } else {
            Date now = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(now);
            cal.add(5, 30);
            endDate = cal.getTime();
        }
        if (endDate == null) {
            endDate = new Date();
        }
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(endDate);
        this.putString("peckEndDate", dateStr);
        this.putInt("isHavePeck", 3);
    }

    /**
     * Slot 0 gives 50 diamonds, slot 1 only advances achievements, and slot 2 gives 20000 gold.
     * Every call, whatever the slot, counts one claim in c01newnum, which isNewChargeAvailable
     * compares with c01mnum.
     */
    public final void claimPeckReward(int slot) {
        PlayerData pd = GameNetManager.getInstance().getPlayer();
        int reward = 0;
        if (slot == 0) {
            this.addDiamonds(50);
            EventReporter.getInstance().report("4", 50);
            reward = this.getInt("diamond");
            if (reward < 0) {
                this.putInt("diamond", 0);
                reward = 0;
            }
            pd.setDiamond(reward);
        } else if (slot == 1) {
            AchievementManager.getInstance().updateProgress(1, 1);
            AchievementManager.getInstance().updateProgress(2, 1);
        } else if (slot == 2) {
            long current = this.getGold();
            this.putLong("gold", Long.valueOf(20000L + current));
            pd.setGold(this.getGold());
        }
        int claimed = this.getInt("c01newnum");
        this.putInt("c01newnum", claimed + 1);
    }

    public final int getPeckDays() {
        String start = this.getString("peckStartDate", "0000-00-00");
        String end = this.getString("peckEndDate", "0000-00-00");
        try {
            boolean startEmpty = start == null || start.trim().length() == 0;
            if (startEmpty) {
                start = "0000-00-00";
            }
            boolean endEmpty = end == null || end.trim().length() == 0;
            if (endEmpty) {
                end = "0000-00-00";
            }
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt.parse(start));
            long startMillis = cal.getTimeInMillis();
            cal.setTime(fmt.parse(end));
            long endMillis = cal.getTimeInMillis();
            // Integer division drops partial days before the minus one is applied.
            int days = Integer.parseInt(String.valueOf((endMillis - startMillis) / 86400000L)) - 1;
            if (days < 0) {
                days = 0;
            }
            return days;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Type 1 costs 10000 gold and advances goldLottery_num, whose new value selects the draw. Type
     * 11 costs 100000 gold and draws from the car pool. Any other type, or too little gold,
     * returns null without a charge. Gold is deducted from both the live player and the store, and
     * the spend logged, before the prize is awarded.
     */
    public final List drawGoldLottery(int type) {
        List result = null;
        PlayerData pd = GameNetManager.getInstance().getPlayer();
        long currentGold = this.getLong("gold", Long.valueOf(0L));
        if (type == 1) {
            if (currentGold >= 10000L) {
                EventReporter.getInstance().report("20", 1);
                int counter = this.getInt("goldLottery_num", 0);
                this.putInt("goldLottery_num", counter + 1);
                int drawIdx = this.getInt("goldLottery_num", 0);
                result = LotteryManager.getInstance().pickGoldLottery(drawIdx);
                pd.addGold(-10000);
                long updated = this.getGold() + -10000L;
                this.putLong("gold", Long.valueOf(updated));
                CurrencyLog.getInstance().record(11, 10000);
                LotteryManager.getInstance().award(result, 1);
            }
        } else if (type == 11 && currentGold >= 100000L) {
            EventReporter.getInstance().report("21", 1);
            result = LotteryManager.getInstance().pickCarLottery(type);
            pd.addGold(-100000);
            long updated = this.getGold() + -100000L;
            this.putLong("gold", Long.valueOf(updated));
            CurrencyLog.getInstance().record(11, 100000);
            LotteryManager.getInstance().award(result, 1);
        }
        return result;
    }

    /**
     * Adds 2000 gold. If there is no live player, only the store is updated.
     */
    public final void grantGoldBonus() {
        PlayerData pd = GameNetManager.getInstance().getPlayer();
        long current = this.getGold();
        this.putLong("gold", Long.valueOf(2000L + current));
        if (pd != null) {
            pd.setGold(this.getGold());
        }
        AchievementManager.getInstance().updateProgress(0, 1);
        AchievementManager.getInstance().updateProgress(1, 1);
        AchievementManager.getInstance().updateProgress(2, 1);
    }

    /**
     * Daily reward of 20000 gold and 50 diamonds. Like claimPeckReward, it counts one claim in
     * c01newnum.
     */
    public final void claimDailyReward() {
        PlayerData pd = GameNetManager.getInstance().getPlayer();
        long current = this.getGold();
        this.putLong("gold", Long.valueOf(20000L + current));
        pd.setGold(this.getGold());
        AchievementManager.getInstance().updateProgress(1, 1);
        AchievementManager.getInstance().updateProgress(2, 1);
        this.addDiamonds(50);
        int diamonds = this.getInt("diamond");
        if (diamonds < 0) {
            this.putInt("diamond", 0);
            diamonds = 0;
        }
        pd.setDiamond(diamonds);
        int claimed = this.getInt("c01newnum");
        this.putInt("c01newnum", claimed + 1);
    }

    /**
     * Slots 1 to 3 map to three stored keys, and other slots are ignored. This method only ever
     * sets a flag to true.
     */
    public final void setDaojuFlag(int slot) {
        if (slot == 1) {
            this.putBoolean("daojuchci1", true);
        } else if (slot == 2) {
            this.putBoolean("djhjci2", true);
        } else if (slot == 3) {
            this.putBoolean("djsdchci3", true);
        }
    }

    /**
     * c01mnum defaults to 1, so one claim is allowed until recordDailyPlay stores a larger limit.
     */
    public final boolean isNewChargeAvailable() {
        int max = this.getInt("c01mnum", 1);
        int used = this.getInt("c01newnum");
        return used < max;
    }

    /**
     * Unknown slots read as false.
     */
    public final boolean getDaojuFlag(int slot) {
        boolean result = false;
        if (slot == 1) {
            result = this.getBoolean("daojuchci1", false);
        } else if (slot == 2) {
            result = this.getBoolean("djhjci2", false);
        } else if (slot == 3) {
            result = this.getBoolean("djsdchci3", false);
        }
        return result;
    }

    public final void resetSkipDiscount(int amount) {
        this.putInt("skipDiscountNum", 0);
    }

    public final boolean isFirstPunch() {
        return this.getBoolean("isFirstPunch", false);
    }

    public final void markFirstPunch() {
        this.putBoolean("isFirstPunch", true);
    }

    public final void resetBreakingTime(int slot) {
        if (slot == 3) {
            this.putBoolean("breakingType", false);
        } else if (slot == 1) {
            this.putBoolean("timeType", false);
        }
    }

    public final boolean isReinforced() {
        return this.getInt("reinforceYd", 0) != 0;
    }

    /**
     * A missing key reads as true, so a slot counts as set until resetBreakingTime, resetProps or
     * unlockAllTrack clears it. Slots other than 1 and 3 read false.
     */
    public final boolean getBreakingTime(int slot) {
        if (slot == 3) {
            return this.getBoolean("breakingType", true);
        }
        if (slot == 1) {
            return this.getBoolean("timeType", true);
        }
        return false;
    }

    public final void markReinforce() {
        this.putInt("reinforceYd", 1);
    }

    public final void markUserDb(int amount) {
        this.putInt("isHaveUserDb", 1);
    }

    public final void setChargeType(int type) {
        this.putInt("chargetype", type);
    }

    /**
     * True only when saveMonthCardDay stamped today. The formatted strings use the device's
     * default time zone.
     */
    public final boolean isMonthCardToday() {
        String saved = this.getString("yueKaYd", (String) null);
        Date now = new Date();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
        return saved != null && saved.equals(today);
    }

    public final void addCoins(int amount) {
        this.addGold(amount);
    }

    public final void addGems(int amount) {
        this.addDiamonds(amount);
    }

    /** Energy and stamina are the one strength value. */
    public final void addEnergy(int amount) {
        this.addStrength(amount);
    }

    public final int getEnergy() {
        return this.getStrength();
    }

    public final void addStamina(int amount) {
        this.addStrength(amount);
    }

    public final int getStamina() {
        return this.getStrength();
    }

    /** Owned flag of a car, the stored side of PlayerData.setFlag. */
    public final void setFlag(int carIndex, boolean owned) {
        this.putBoolean("carOwned" + carIndex, owned);
    }

    /**
     * Alias of drawGoldLottery.
     */
    public final List getList(int type) {
        return this.drawGoldLottery(type);
    }

    public final List drawLottery(int type) {
        return drawFreeLottery(type);
    }

    /**
     * Returns 0 when setDataVersion was never called.
     */
    public final int getDataVersion() {
        return this.getInt("dataVersion", 0);
    }

    public final void setDataVersion(int version) {
        this.putInt("dataVersion", version);
    }

    /** Back to a first run: the next loadPlayerData writes the defaults again. */
    public final void resetData() {
        // Only the flag is reset. The stored balances remain, and the first-run branch reads
        // nickname, gold, diamond and teachState from them.
        this.putBoolean("isFirst", true);
    }

    /** Clears the stored ladder and PVP results. */
    public final void resetRecords() {
        // pvpWin is the best-score key that saveLadderResult compares against.
        this.putInt("pvpWin", 0);
        this.putInt("ladderScore", 0);
    }
}
