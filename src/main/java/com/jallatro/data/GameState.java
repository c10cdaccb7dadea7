/*
 * Keeps one shared set of player data: login identity (name, id, token, level) with the car list,
 * plus racers, tracks, props and skills lists. Every list starts as an empty ArrayList, and
 * setters replace lists by reference, so the caller and this object hold the same list;
 * DataManager.applyInitialData fills skills and racers this way. getRaceModeConfigs and
 * getRankList return the tracks and skills lists typed as RaceConfig lists.
 */
package com.jallatro.data;

import com.game.model.race.RaceConfig;

import java.util.ArrayList;
import java.util.List;

public final class GameState {
    private static GameState instance;
    private String name;
    private String id;
    private String token;
    private int level;
    private List racers;
    private List tracks;
    private List props;
    private List skills;
    private List cars;

    public GameState() {
        // Getters return an empty list rather than null until a setter replaces it.
        this.racers = new ArrayList();
        this.tracks = new ArrayList();
        this.props = new ArrayList();
        this.skills = new ArrayList();
        this.cars = new ArrayList();
    }

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }

        return instance;
    }

    public final void setSkills(List skills) {
        this.skills = skills;
    }

    /**
     * Replaces the car list by reference and leaves racers, tracks, props and skills untouched.
     */
    public final void setPlayerData(List cars, String name, String id, String token, int level) {
        this.cars = cars;
        this.name = name;
        this.id = id;
        this.token = token;
        this.level = level;
    }

    /** Drops the lists the server sent (rankings, records) at logout. */
    public final void clear() {
        // Racers, cars and the player fields survive; lists handed out before this call keep their
        // old contents, since new lists are assigned instead of clearing.
        this.tracks = new ArrayList();
        this.props = new ArrayList();
        this.skills = new ArrayList();
    }

    public final List getCars() {
        return this.cars;
    }

    public final void setProps(List props) {
        this.props = props;
    }

    public final String getName() {
        return this.name;
    }

    public final void setTracks(List tracks) {
        this.tracks = tracks;
    }

    public final String getId() {
        return this.id;
    }

    public final String getToken() {
        return this.token;
    }

    public final int getLevel() {
        return this.level;
    }

    public final List getSkills() {
        return this.skills;
    }

    public final List getProps() {
        return this.props;
    }

    /** The king arena list (the tracks list), typed for the PVP screens. */
    public final List<RaceConfig> getRaceModeConfigs() {
        // The raw list goes out through an unchecked conversion with no check, so a non-RaceConfig
        // element fails with ClassCastException only where a caller reads it as RaceConfig.
        return this.tracks;
    }

    /** The duel rank list (the skills list), typed for the PVP screens. */
    public final List<RaceConfig> getRankList() {
        return this.skills;
    }

    public final List getTracks() {
        return this.tracks;
    }

    /**
     * The list created in the constructor, which starts empty, until setRacers replaces it.
     */
    public final List getRacers() {
        return this.racers;
    }

    public final void setRacers(List racers) {
        this.racers = racers;
    }
}
