/*
 * Holds one catalog track as mutable fields that setters fill. Many getters are second names for a
 * field: weather is read by two, mapId by four and trackGameType by two, while getCarId reads
 * registration and getBonusValue reads goldReward. The time and star getters with plain names read
 * the "3" group (initTime3, oneStar3 and so on), while getTime reads time1. Changing a field
 * therefore changes every alias that reads it. The strings start empty, and toString shows four
 * fields.
 */
package com.game.model.track;

/**
 * One track of the catalog, as DataManager parses it from the "tracks" table of cars_info.
 * Where callers read a field under a second name, that getter returns the same field.
 */
public class TrackItem {
    private int trackId;
    private int trackType;
    private int trackTimes;
    private int competitiveForce;
    private int experience;
    private int firstReward;
    private int secondReward;
    private int thirdReward;
    private int goldReward;
    private int weather;
    private int startPoint;
    private int sign;
    /**
     * giftDesc and trackName start as empty strings, so getTrackInfo and getName return non-null
     * until a setter passes null.
     */
    private String giftDesc = "";
    private String trackName = "";
    private int circleNum;
    private int speedNum;
    private int mapId;
    private int registration;
    /**
     * getType and getDifficultyLevel both return this field.
     */
    private int trackGameType;
    private int time1;
    private int oneStar1;
    private int twoStar1;
    private int threeStar1;
    /**
     * addTime1, addScore1 and checkpoint1 have no second getter name.
     */
    private int addTime1;
    private int addScore1;
    private int checkpoint1;
    private int initTime3;
    private int oneStar3;
    private int twoStar3;
    private int threeStar3;
    private int npcDistanceMin;
    private int npcDistanceMax;
    /**
     * The one double field. getSpeedFactor returns it unchanged.
     */
    private double npcSpeed;

    public int getTrackId() {
        return this.trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public int getTrackType() {
        return this.trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public int getTrackTimes() {
        return this.trackTimes;
    }

    public void setTrackTimes(int trackTimes) {
        this.trackTimes = trackTimes;
    }

    public int getCompetitiveForce() {
        return this.competitiveForce;
    }

    public void setCompetitiveForce(int competitiveForce) {
        this.competitiveForce = competitiveForce;
    }

    public int getExperience() {
        return this.experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getFirstReward() {
        return this.firstReward;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
    }

    public int getSecondReward() {
        return this.secondReward;
    }

    public void setSecondReward(int secondReward) {
        this.secondReward = secondReward;
    }

    public int getThirdReward() {
        return this.thirdReward;
    }

    public void setThirdReward(int thirdReward) {
        this.thirdReward = thirdReward;
    }

    public int getGoldReward() {
        return this.goldReward;
    }

    public void setGoldReward(int goldReward) {
        this.goldReward = goldReward;
    }

    public int getWeather() {
        return this.weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public int getStartPoint() {
        return this.startPoint;
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    public int getSign() {
        return this.sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getGiftDesc() {
        return this.giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public String getTrackName() {
        return this.trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public int getCircleNum() {
        return this.circleNum;
    }

    public void setCircleNum(int circleNum) {
        this.circleNum = circleNum;
    }

    public int getSpeedNum() {
        return this.speedNum;
    }

    public void setSpeedNum(int speedNum) {
        this.speedNum = speedNum;
    }

    public int getMapId() {
        return this.mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public int getRegistration() {
        return this.registration;
    }

    public void setRegistration(int registration) {
        this.registration = registration;
    }

    public int getTrackGameType() {
        return this.trackGameType;
    }

    public void setTrackGameType(int trackGameType) {
        this.trackGameType = trackGameType;
    }

    public int getTime1() {
        return this.time1;
    }

    public void setTime1(int time1) {
        this.time1 = time1;
    }

    public int getOneStar1() {
        return this.oneStar1;
    }

    public void setOneStar1(int oneStar1) {
        this.oneStar1 = oneStar1;
    }

    public int getTwoStar1() {
        return this.twoStar1;
    }

    public void setTwoStar1(int twoStar1) {
        this.twoStar1 = twoStar1;
    }

    public int getThreeStar1() {
        return this.threeStar1;
    }

    public void setThreeStar1(int threeStar1) {
        this.threeStar1 = threeStar1;
    }

    public int getAddTime1() {
        return this.addTime1;
    }

    public void setAddTime1(int addTime1) {
        this.addTime1 = addTime1;
    }

    public int getAddScore1() {
        return this.addScore1;
    }

    public void setAddScore1(int addScore1) {
        this.addScore1 = addScore1;
    }

    public int getCheckpoint1() {
        return this.checkpoint1;
    }

    public void setCheckpoint1(int checkpoint1) {
        this.checkpoint1 = checkpoint1;
    }

    public int getInitTime3() {
        return this.initTime3;
    }

    public void setInitTime3(int initTime3) {
        this.initTime3 = initTime3;
    }

    public int getOneStar3() {
        return this.oneStar3;
    }

    public void setOneStar3(int oneStar3) {
        this.oneStar3 = oneStar3;
    }

    public int getTwoStar3() {
        return this.twoStar3;
    }

    public void setTwoStar3(int twoStar3) {
        this.twoStar3 = twoStar3;
    }

    public int getThreeStar3() {
        return this.threeStar3;
    }

    public void setThreeStar3(int threeStar3) {
        this.threeStar3 = threeStar3;
    }

    public int getNpcDistanceMin() {
        return this.npcDistanceMin;
    }

    public void setNpcDistanceMin(int npcDistanceMin) {
        this.npcDistanceMin = npcDistanceMin;
    }

    public int getNpcDistanceMax() {
        return this.npcDistanceMax;
    }

    public void setNpcDistanceMax(int npcDistanceMax) {
        this.npcDistanceMax = npcDistanceMax;
    }

    public double getNpcSpeed() {
        return this.npcSpeed;
    }

    public void setNpcSpeed(double npcSpeed) {
        this.npcSpeed = npcSpeed;
    }

    /**
     * Returns trackName; there is no separate name field.
     */
    public String getName() {
        return this.trackName;
    }

    public int getRewardFirst() {
        return this.firstReward;
    }

    public int getRewardSecond() {
        return this.secondReward;
    }

    public int getRewardThird() {
        return this.thirdReward;
    }

    public int getWeatherId() {
        return this.weather;
    }

    /**
     * Same as getWeatherId: both read weather, so one stored number serves both callers.
     */
    public int getEffectId() {
        return this.weather;
    }

    /**
     * getIndex, getSceneIndex, getSkyIndex and getLayoutId all return mapId, not trackId.
     */
    public int getIndex() {
        return this.mapId;
    }

    public int getSceneIndex() {
        return this.mapId;
    }

    public int getSkyIndex() {
        return this.mapId;
    }

    public int getLayoutId() {
        return this.mapId;
    }

    public int getType() {
        return this.trackGameType;
    }

    public int getDifficultyLevel() {
        return this.trackGameType;
    }

    /**
     * Returns speedNum.
     */
    public int getAiCount() {
        return this.speedNum;
    }

    /**
     * Reads initTime3. Together with the three star getters below it, it reads the "3" group, not
     * the "1" group.
     */
    public int getTimeLimit() {
        return this.initTime3;
    }

    public int getOneStarTime() {
        return this.oneStar3;
    }

    public int getTwoStarTime() {
        return this.twoStar3;
    }

    public int getThreeStarTime() {
        return this.threeStar3;
    }

    public double getSpeedFactor() {
        return this.npcSpeed;
    }

    public String getTrackInfo() {
        return this.giftDesc;
    }

    /**
     * Returns goldReward, not firstReward, which getRewardFirst reads.
     */
    public int getBonusValue() {
        return this.goldReward;
    }

    /**
     * The class has no carId field: this returns registration, which only setRegistration writes.
     */
    public int getCarId() {
        return this.registration;
    }

    /**
     * Returns time1, the only "1"-group time field with a second name.
     */
    public int getTime() {
        return this.time1;
    }

    /**
     * getRangeMin and getRangeMax return npcDistanceMin and npcDistanceMax as stored. Nothing here
     * puts them in order, so readers should not assume min ≤ max.
     */
    public int getRangeMin() {
        return this.npcDistanceMin;
    }

    public int getRangeMax() {
        return this.npcDistanceMax;
    }

    public String toString() {
        // Shows only trackId, trackName, trackType and mapId.
        return "TrackItem[" + "trackId=" + this.trackId + " " + "trackName=" + this.trackName + " " + "trackType=" + this.trackType + " " + "mapId=" + this.mapId + "]";
    }
}
