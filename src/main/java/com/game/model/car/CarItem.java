/*
 * Holds one catalog car as mutable fields that setters fill, with the strings starting empty.
 * Several getters are second names for a field: getPrice reads gold, getAccelTime reads
 * acceleration, getGrade reads level, and getId and setId read and write carId. isFullyUpgraded
 * and isFree derive a yes or no from level and gold by comparing them with fixed values.
 */
package com.game.model.car;

/**
 * One car of the catalog, as DataManager parses it from the "cars" table of cars_info.
 */
public class CarItem {
    private int carId;
    private int maxSpeed;
    private int quality;
    /**
     * The one double field. getAccelTime returns it unchanged.
     */
    private double acceleration;
    private int manipulation;
    private int competitiveForce;
    private int masonry;
    private int gold;
    private int level;
    private String name = "";
    private String desc = "";
    private int earthquake;
    private String shortName = "";

    public int getCarId() {
        return this.carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getMaxSpeed() {
        return this.maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getQuality() {
        return this.quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public double getAcceleration() {
        return this.acceleration;
    }

    public void setAcceleration(double acceleration) {
        this.acceleration = acceleration;
    }

    public int getManipulation() {
        return this.manipulation;
    }

    public void setManipulation(int manipulation) {
        this.manipulation = manipulation;
    }

    public int getCompetitiveForce() {
        return this.competitiveForce;
    }

    public void setCompetitiveForce(int competitiveForce) {
        this.competitiveForce = competitiveForce;
    }

    public int getMasonry() {
        return this.masonry;
    }

    public void setMasonry(int masonry) {
        this.masonry = masonry;
    }

    public int getGold() {
        return this.gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getEarthquake() {
        return this.earthquake;
    }

    public void setEarthquake(int earthquake) {
        this.earthquake = earthquake;
    }

    public String getShortName() {
        return this.shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getPrice() {
        return this.gold;
    }

    public double getAccelTime() {
        return this.acceleration;
    }

    public int getGrade() {
        return this.level;
    }

    public int getId() {
        return this.carId;
    }

    public void setId(int id) {
        // Writes carId, so setCarId and setId can be used interchangeably.
        this.carId = id;
    }

    /** Upgrades stop at level 10, the ten pips of the race HUD. */
    public boolean isFullyUpgraded() {
        // Uses >=, so a level above 10, for example 12, still counts as fully upgraded.
        return this.level >= 10;
    }

    /** A car with no gold price. */
    public boolean isFree() {
        // An exact compare with 0, so any other gold value, negative ones included, makes this
        // false.
        return this.gold == 0;
    }

    public String toString() {
        // Shows only the id, the name and the level.
        return "CarItem[" + "carId=" + this.carId + " " + "name=" + this.name + " " + "level=" + this.level + "]";
    }
}
