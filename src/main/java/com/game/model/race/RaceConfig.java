/*
 * Stores one entry as plain mutable fields, with three getters as extra names: getAvatar reads
 * headId, getState reads status and getRank reads level. RaceManager.getRace scans the list held
 * by GameState and returns the first RaceConfig whose carId matches, so carId serves as its lookup
 * key. Three values are floats, and the rest are ints or the name string.
 */
package com.game.model.race;

/**
 * One rank or opponent entry: a ranking row, a duel record or the opponent of a PVP race.
 * Callers read it under several names (RankEntry, DriverInfo, DuelRecord); each getter
 * listed below reads the one field.
 */
public class RaceConfig {
    private int id;
    private String name = "";
    private int level;
    private int score;
    private int power;
    /**
     * The key that RaceManager.getRace matches on. When two entries share a car id, the earlier
     * one in the list wins.
     */
    private int carId;
    private int headId;
    private int result;
    private int status;
    /**
     * rivalRatio, accelValue and speedValue are floats, unlike the int fields, and are kept
     * exactly as set.
     */
    private float rivalRatio;
    private int rivalScore;
    private float accelValue;
    private float speedValue;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPower() {
        return this.power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getCarId() {
        return this.carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getHeadId() {
        return this.headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getRivalRatio() {
        return this.rivalRatio;
    }

    public void setRivalRatio(float rivalRatio) {
        this.rivalRatio = rivalRatio;
    }

    public int getRivalScore() {
        return this.rivalScore;
    }

    public void setRivalScore(int rivalScore) {
        this.rivalScore = rivalScore;
    }

    public float getAccelValue() {
        return this.accelValue;
    }

    public void setAccelValue(float accelValue) {
        this.accelValue = accelValue;
    }

    public float getSpeedValue() {
        return this.speedValue;
    }

    public void setSpeedValue(float speedValue) {
        this.speedValue = speedValue;
    }

    public int getAvatar() {
        return this.headId;
    }

    public int getState() {
        return this.status;
    }

    /**
     * Returns level, so setLevel also changes the rank that callers read.
     */
    public int getRank() {
        return this.level;
    }

    public String toString() {
        // Omits power, headId, status and the three float values.
        return "RaceConfig[" + "id=" + this.id + " " + "name=" + this.name + " " + "level=" + this.level + " " + "score=" + this.score + " " + "carId=" + this.carId + " " + "result=" + this.result + "]";
    }
}
