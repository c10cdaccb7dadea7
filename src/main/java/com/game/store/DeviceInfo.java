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

    public int getUnlocked() {
        return this.getInt("unlocked", 1);
    }

    public boolean isStageUnlocked(int stage) {
        return stage <= this.getUnlocked();
    }

    public boolean isLevelUnlocked(int stage) {
        return this.isStageUnlocked(stage);
    }

    /** Opens every stage up to the given one. */
    public void unlockStage(int stage) {
        if (stage > this.getUnlocked()) {
            this.putInt("unlocked", stage);
        }
    }
}
