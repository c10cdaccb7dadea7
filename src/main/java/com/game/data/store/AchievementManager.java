package com.game.data.store;

import com.game.items.ItemInventory;

/**
 * Progress and level of each achievement, kept in the "car4_achieve" store: "progress" + index
 * and "level" + index.
 */
public final class AchievementManager extends PrefStore {
    private static AchievementManager instance;

    private AchievementManager() {
        super("car4_achieve");
    }

    public static AchievementManager getInstance() {
        if (instance == null) {
            instance = new AchievementManager();
        }
        return instance;
    }

    /** Progress 0, 1 and 2 are the item counts (missile, lightning, boost) of ItemInventory. */
    public void addProgress(int index, int amount) {
        ItemInventory.getInstance().add(index, amount);
    }

    public void updateProgress(int index, int amount) {
        this.addProgress(index, amount);
    }

    public int getProgress(int index) {
        return ItemInventory.getInstance().getCount(index);
    }

    public int getLevel(int index) {
        return this.getInt("level" + index);
    }

    public void update(int index, int level) {
        this.putInt("level" + index, level);
    }

    /** Marks the achievement's reward as taken. */
    public void setState(int index) {
        this.putBoolean("claimed" + index, true);
    }

    public boolean isClaimed(int index) {
        return this.getBoolean("claimed" + index, false);
    }

    /** Nothing is cached here: every read goes to the store. */
    public void refresh() {
    }
}
