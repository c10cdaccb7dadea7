package com.game.store;

import com.game.data.store.PrefStore;

/**
 * Which stages the player has opened: stages 1 up to the stored "unlocked" number (1 at first)
 * are open. Kept in the "car4_stages" store.
 */
public final class DeviceInfo extends PrefStore {
    private static DeviceInfo instance;

    private DeviceInfo() {
        super("car4_stages");
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /** The highest open stage as the server's race record gives it (DataUpdateCallback). */
    public void setDeviceInfo(int unlocked) {
        this.unlockStage(unlocked);
    }

    public int getUnlocked() {
        return this.getInt("unlocked", 1);
    }

    public boolean isStageUnlocked(int stage) {
        return stage <= this.getUnlocked();
    }

    /** Takes a 0-based level, as the race's chapterIndex * 10 + levelMinor. */
    public boolean isLevelUnlocked(int level) {
        return this.isStageUnlocked(level + 1);
    }

    /** The open stages, 1 up to the highest open one; its size is the number of open stages. */
    public java.util.List<Integer> getLevels() {
        java.util.List<Integer> levels = new java.util.ArrayList<Integer>();
        for (int stage = 1; stage <= this.getUnlocked(); stage++) {
            levels.add(stage);
        }
        return levels;
    }

    /** True once a stage past the first is open. */
    public boolean isUnlocked() {
        return this.getUnlocked() > 1;
    }

    /** Opens every stage up to the given one. */
    public void unlockStage(int stage) {
        if (stage > this.getUnlocked()) {
            this.putInt("unlocked", stage);
        }
    }
}
