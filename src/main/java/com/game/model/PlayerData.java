/*
 * Keeps the player profile as plain mutable fields, with several extra getter names that read the
 * same field, so a value written through any setter shows up under every one of its aliases. The
 * constructor fills two Boolean lists, 19 guide flags and 20 car-ownership flags, all false, and
 * setGuideFlag and setFlag only overwrite entries at indices that already exist. An 11-slot int
 * array holds trial car ids: initCars clears it together with the ownership list, and refresh
 * copies the ids in slots 1 to 10 into ownership. The add methods change the counters in place,
 * and toString prints a short summary.
 */
package com.game.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The live player profile. UserPrefs.loadPlayerData builds it from the stored keys; the login reply
 * hands one to GameNetManager.setPlayer. Callers read several values under more than one name:
 * each such getter returns the one field (diamonds, gold, nickname, avatar, strength, ...).
 */
public class PlayerData {
    private int userId;
    /**
     * Account and nickname start as empty strings, so their getters return a non-null value unless
     * a setter is passed null.
     */
    private String account = "";
    private String nickname = "";
    private int avatar;
    /**
     * Gold is a long while addGold and addCoins take an int, which is widened before the add.
     */
    private long gold;
    private int diamond;
    private int level;
    private int experience;
    private int expMax;
    private int strength;
    /**
     * The only field with a non-zero default: 1000 until setEnergyMax replaces it, and
     * getMaxEnergy and getMaxStamina read it as well.
     */
    private int energyMax = 1000;
    private int power;
    private int maxPower;
    private int selectedCar;
    private int selectedTrack;
    private int chargeTimes;
    private int havePeck;
    private int peckStatus;
    private int peckDays;
    private int teachState;
    private int pvpWin;
    private boolean openAllTrack;
    private boolean vip;
    /**
     * Indexed Boolean flags. setGuideFlags swaps in a whole new list, after which the valid
     * indices for setGuideFlag follow that list's size instead of the constructor's 19.
     */
    private List guideFlags = new ArrayList();
    /**
     * Indexed by car id, one Boolean per id. refresh and setFlag write into it by position and
     * never grow it.
     */
    private List ownedCars = new ArrayList();
    private int rankLevel;
    private int masters;
    private int maxGold;
    private int credits;
    private int points;
    private int mode;

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAvatar() {
        return this.avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public long getGold() {
        return this.gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public int getDiamond() {
        return this.diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExperience() {
        return this.experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getExpMax() {
        return this.expMax;
    }

    public void setExpMax(int expMax) {
        this.expMax = expMax;
    }

    public int getStrength() {
        return this.strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getEnergyMax() {
        return this.energyMax;
    }

    public void setEnergyMax(int energyMax) {
        this.energyMax = energyMax;
    }

    public int getPower() {
        return this.power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getMaxPower() {
        return this.maxPower;
    }

    public void setMaxPower(int maxPower) {
        this.maxPower = maxPower;
    }

    public int getSelectedCar() {
        return this.selectedCar;
    }

    public void setSelectedCar(int selectedCar) {
        this.selectedCar = selectedCar;
    }

    public int getSelectedTrack() {
        return this.selectedTrack;
    }

    /** After a car exchange the server reports the car now selected (ExchangeResponseHandler). */
    public void updateState(int selectedCar) {
        // Goes through setSelectedCar, so this is the same single write and no other field
        // changes.
        this.setSelectedCar(selectedCar);
    }

    public void setSelectedTrack(int selectedTrack) {
        this.selectedTrack = selectedTrack;
    }

    public int getChargeTimes() {
        return this.chargeTimes;
    }

    public void setChargeTimes(int chargeTimes) {
        this.chargeTimes = chargeTimes;
    }

    public int getHavePeck() {
        return this.havePeck;
    }

    public void setHavePeck(int havePeck) {
        this.havePeck = havePeck;
    }

    public int getPeckStatus() {
        return this.peckStatus;
    }

    public void setPeckStatus(int peckStatus) {
        this.peckStatus = peckStatus;
    }

    public int getPeckDays() {
        return this.peckDays;
    }

    public void setPeckDays(int peckDays) {
        this.peckDays = peckDays;
    }

    public int getTeachState() {
        return this.teachState;
    }

    public void setTeachState(int teachState) {
        this.teachState = teachState;
    }

    public int getPvpWin() {
        return this.pvpWin;
    }

    public void setPvpWin(int pvpWin) {
        this.pvpWin = pvpWin;
    }

    public boolean isOpenAllTrack() {
        return this.openAllTrack;
    }

    public void setOpenAllTrack(boolean openAllTrack) {
        this.openAllTrack = openAllTrack;
    }

    public boolean isVip() {
        return this.vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public List getGuideFlags() {
        return this.guideFlags;
    }

    public void setGuideFlags(List guideFlags) {
        this.guideFlags = guideFlags;
    }

    public List getOwnedCars() {
        return this.ownedCars;
    }

    public void setOwnedCars(List ownedCars) {
        this.ownedCars = ownedCars;
    }

    public int getRankLevel() {
        return this.rankLevel;
    }

    public void setRankLevel(int rankLevel) {
        this.rankLevel = rankLevel;
    }

    public int getMasters() {
        return this.masters;
    }

    public void setMasters(int masters) {
        this.masters = masters;
    }

    public int getMaxGold() {
        return this.maxGold;
    }

    public void setMaxGold(int maxGold) {
        this.maxGold = maxGold;
    }

    public int getCredits() {
        return this.credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public int getPoints() {
        return this.points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * getDiamonds, getGems, getBalance and getDiamondCount all return diamond. Writes go only
     * through setDiamond or addGems.
     */
    public int getDiamonds() {
        return this.diamond;
    }

    public int getGems() {
        return this.diamond;
    }

    /** The coins, as a long: the car upgrade's price check and its shortfall (the coin exchange). */
    public long getMoney() {
        return this.gold;
    }

    public int getBalance() {
        return this.diamond;
    }

    public int getDiamondCount() {
        return this.diamond;
    }

    /**
     * Same as getMoney: the gold field, returned as a long.
     */
    public long getCoins() {
        return this.gold;
    }

    public String getNickName() {
        return this.nickname;
    }

    public String getName() {
        return this.nickname;
    }

    public int getAvatarId() {
        return this.avatar;
    }

    public int getAvatarIndex() {
        return this.avatar;
    }

    public int getHeadId() {
        return this.avatar;
    }

    /**
     * The strength aliases: getStamina, getEnergy and getCurrentEnergy read it, and setStamina and
     * setEnergy write it exactly as setStrength does.
     */
    public int getStamina() {
        return this.strength;
    }

    public int getEnergy() {
        return this.strength;
    }

    public int getCurrentEnergy() {
        return this.strength;
    }

    public void setStamina(int strength) {
        this.strength = strength;
    }

    public void setEnergy(int strength) {
        this.strength = strength;
    }

    public int getMaxEnergy() {
        return this.energyMax;
    }

    public int getMaxStamina() {
        return this.energyMax;
    }

    public int getExp() {
        return this.experience;
    }

    public int getMaxExp() {
        return this.expMax;
    }

    public List getFlags() {
        return this.guideFlags;
    }

    /**
     * Reads havePeck, not peckStatus. getState and getStatus are the aliases that read peckStatus.
     */
    public int getPeckState() {
        return this.havePeck;
    }

    public int getState() {
        return this.peckStatus;
    }

    public int getStatus() {
        return this.peckStatus;
    }

    public void setStatus(int peckStatus) {
        this.peckStatus = peckStatus;
    }

    /**
     * setCount writes peckDays, and getValue reads the same field back.
     */
    public void setCount(int peckDays) {
        this.peckDays = peckDays;
    }

    public int getValue() {
        return this.peckDays;
    }

    /**
     * getTechMode, getLevelIndex, getGuideStage and getGuideStep all return teachState.
     */
    public int getTechMode() {
        return this.teachState;
    }

    public int getLevelIndex() {
        return this.teachState;
    }

    public int getGuideStage() {
        return this.teachState;
    }

    public int getWinCount() {
        return this.pvpWin;
    }

    /**
     * Eleven slots, indices 0 to 10. Like every field initializer, it runs before the constructor
     * body even though it is declared further down. An index outside 0 to 10 makes setCarTrial and
     * getCarTrial throw ArrayIndexOutOfBoundsException.
     */
    private int[] carTrials = new int[11];

    public PlayerData() {
        // Nineteen entries, so setGuideFlag accepts indices 0 to 18. ArrayList.set on index 19
        // throws IndexOutOfBoundsException because set replaces an entry and never appends one.
        for (int i = 0; i < 19; i++) {
            this.guideFlags.add(Boolean.FALSE);
        }
        // Twenty entries, so car ids 0 to 19 are the positions that setFlag and refresh can mark.
        for (int i = 0; i < 20; i++) {
            this.ownedCars.add(Boolean.FALSE);
        }
    }

    public void addExperience(int amount) {
        // The amount is added as given, and a negative one subtracts: experience 50 plus -80 gives
        // -30.
        this.experience += amount;
    }

    public void addGold(int amount) {
        this.gold += amount;
    }

    public void addCoins(int amount) {
        // Delegates to addGold, so coins and gold are the one field.
        this.addGold(amount);
    }

    public void addGems(int amount) {
        this.diamond += amount;
    }

    public void setGuideFlag(int index, boolean flag) {
        // Replaces the entry at an index that must already exist.
        this.guideFlags.set(index, Boolean.valueOf(flag));
    }

    public void setFlag(int carIndex, boolean owned) {
        this.ownedCars.set(carIndex, Boolean.valueOf(owned));
    }

    /** Trial car of slot idx (1 to 10); 0 for none. */
    public void setCarTrial(int idx, int carId) {
        this.carTrials[idx] = carId;
    }

    public int getCarTrial(int idx) {
        return this.carTrials[idx];
    }

    /** A new player owns no car and has no trial car. */
    public void initCars() {
        // Keeps the list's size and only resets each value to false. The trial loop below also
        // zeroes slot 0, which refresh never reads.
        for (int i = 0; i < this.ownedCars.size(); i++) {
            this.ownedCars.set(i, Boolean.FALSE);
        }
        for (int i = 0; i < this.carTrials.length; i++) {
            this.carTrials[i] = 0;
        }
    }

    /** A new player has not opened all tracks. */
    public void initTracks() {
        this.openAllTrack = false;
    }

    /** Marks the cars held in the trial slots as owned. */
    public void refresh() {
        // Starts at 1, so slot 0 never marks a car. Ids of 0 or below, or at or beyond the list
        // size, are skipped: with 20 entries, car 7 in slot 3 sets entry 7 to true, while car 25
        // is ignored. Entries are only ever set to true, so cars already marked owned stay owned.
        for (int i = 1; i < this.carTrials.length; i++) {
            int carId = this.carTrials[i];
            if (carId > 0 && carId < this.ownedCars.size()) {
                this.ownedCars.set(carId, Boolean.TRUE);
            }
        }
    }

    public int getHeadIndex() {
        return this.avatar;
    }

    public int getGuideStep() {
        return this.teachState;
    }

    public String toString() {
        // Includes only six fields. Account, level progress, the flag lists and the trial slots
        // are left out.
        return "PlayerData[" + "userId=" + this.userId + " " + "nickname=" + this.nickname + " " + "level=" + this.level + " " + "gold=" + this.gold + " " + "diamond=" + this.diamond + " " + "strength=" + this.strength + "]";
    }
}
