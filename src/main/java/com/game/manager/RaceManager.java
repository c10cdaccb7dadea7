package com.game.manager;

import com.game.model.race.RaceConfig;

import java.util.List;

/**
 * The PVP races: the arena list the king ranking hands over (kept in com.jallatro.data.GameState)
 * and the arena of the battle now running, which the PVP start reply sets.
 */
public final class RaceManager {
    private static RaceManager instance;
    private RaceConfig currentRace;

    public static RaceManager getInstance() {
        if (instance == null) {
            instance = new RaceManager();
        }
        return instance;
    }

    /** The arena entry driven with that car, or null. */
    public RaceConfig getRace(int carId) {
        List races = com.jallatro.data.GameState.getInstance().getTracks();
        for (int i = 0; i < races.size(); i++) {
            if (races.get(i) instanceof RaceConfig && ((RaceConfig) races.get(i)).getCarId() == carId) {
                return (RaceConfig) races.get(i);
            }
        }
        return null;
    }

    public RaceConfig getCurrentRace() {
        return this.currentRace;
    }

    public void setCurrentRace(RaceConfig race) {
        this.currentRace = race;
    }

    public void clear() {
        this.currentRace = null;
    }
}
