package com.game.net.model.record;

/**
 * A result bean the server sends after a race: two values, a reward count, a box gift and the
 * highest stage the player has open.
 */
public class DataRecord {
    private int firstValue;
    private int secondValue;
    private int rewardCount;
    private int boxGift;
    private int unlocked;

    public int getFirstValue() {
        return this.firstValue;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public int getSecondValue() {
        return this.secondValue;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    public int getRewardCount() {
        return this.rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getBoxGift() {
        return this.boxGift;
    }

    public void setBoxGift(int boxGift) {
        this.boxGift = boxGift;
    }

    public int getUnlocked() {
        return this.unlocked;
    }

    public void setUnlocked(int unlocked) {
        this.unlocked = unlocked;
    }

    public String toString() {
        return "DataRecord[" + "firstValue=" + this.firstValue + " " + "secondValue=" + this.secondValue + " " + "rewardCount=" + this.rewardCount + " " + "boxGift=" + this.boxGift + "]";
    }
}
