package com.jallatro.data;

import com.game.data.store.PrefStore;

/**
 * The best star count (0 to 3) won on each of the 100 stages, by stage index from 0, kept in the
 * "car4_stars" store.
 */
public final class StarManager extends PrefStore {
    private static StarManager instance;

    private StarManager() {
        super("car4_stars");
    }

    public static StarManager getInstance() {
        if (instance == null) {
            instance = new StarManager();
        }
        return instance;
    }

    public int[] getStarCounts() {
        int[] counts = new int[100];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = this.getInt("stars" + i);
        }
        return counts;
    }

    /** Keeps the stage's best result: fewer stars than stored change nothing. */
    public void setStars(int stage, int stars) {
        if (stars > this.getInt("stars" + stage)) {
            this.putInt("stars" + stage, stars);
        }
    }
}
