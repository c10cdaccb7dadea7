package com.game.logic;

import com.jallatro.data.StarManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The career progress of the profile screen, from the stage stars of StarManager.
 */
public final class CareerManager {
    private static CareerManager instance;

    public static CareerManager getInstance() {
        if (instance == null) {
            instance = new CareerManager();
        }
        return instance;
    }

    /** The indexes of the stages won with at least one star. */
    public List getClearedTracks() {
        List cleared = new ArrayList();
        int[] stars = StarManager.getInstance().getStarCounts();
        for (int i = 0; i < stars.length; i++) {
            if (stars[i] > 0) {
                cleared.add(Integer.valueOf(i));
            }
        }
        return cleared;
    }

    /** The stages won in first place, which gives three stars. */
    public int getChampionCount() {
        int count = 0;
        int[] stars = StarManager.getInstance().getStarCounts();
        for (int i = 0; i < stars.length; i++) {
            if (stars[i] == 3) {
                count++;
            }
        }
        return count;
    }
}
