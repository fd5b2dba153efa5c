/*
 * Every field is private, with a public getter and setter pair and no other code. Each of the
 * twenty fields therefore appears under its own name to bean-based JSON parsing or serialisation.
 * Nothing is computed or checked, and the setters accept any value, negatives included.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

/**
 * One watch sport record of a published track (or one leg of a triathlon): the watch it came
 * from, its times, distance (cm), speeds, cadences, heights, calories and GPS data.
 */
public class SportOnlineBean {
    /**
     * watchId and watchModel are free Strings that stay null until set, and nothing here ties the
     * model to the id.
     */
    private String watchId;
    private String watchModel;
    /**
     * The numbers are primitive int, so a value missing from parsed data reads as 0 and cannot be
     * told apart from a real 0. The String fields stay null instead.
     */
    private int activityId;
    private int setType;
    /**
     * The dates are plain Strings and are never parsed, so no format is enforced. Sorting or
     * comparing them as text only works if every producer uses the same layout.
     */
    private String startDate;
    private String endDate;
    private int actTime;
    /**
     * Centimetres, held as an int: a 42.195 km run is 4219500, and the largest value, 2147483647,
     * is about 21474 km.
     */
    private int distance;
    private int avgSpeed;
    private int maxSpeed;
    private int avgFrequency;
    private int maxFrequency;
    private int calories;
    private int upHeight;
    private int downHeight;
    private int maxHeight;
    private int minHeight;
    /**
     * The track is kept as one opaque String. This class neither parses nor validates it, so its
     * format is whatever the producer wrote.
     */
    private String gpsData;
    private String sportEventId;
    /**
     * Held as a single String despite the plural name, and any list inside it is not split here.
     */
    private String sportScheduleIds;

    public String getWatchId() {
        return watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public String getWatchModel() {
        return watchModel;
    }

    public void setWatchModel(String watchModel) {
        this.watchModel = watchModel;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getSetType() {
        return setType;
    }

    public void setSetType(int setType) {
        this.setType = setType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getActTime() {
        return actTime;
    }

    public void setActTime(int actTime) {
        this.actTime = actTime;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getAvgFrequency() {
        return avgFrequency;
    }

    public void setAvgFrequency(int avgFrequency) {
        this.avgFrequency = avgFrequency;
    }

    public int getMaxFrequency() {
        return maxFrequency;
    }

    public void setMaxFrequency(int maxFrequency) {
        this.maxFrequency = maxFrequency;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getUpHeight() {
        return upHeight;
    }

    public void setUpHeight(int upHeight) {
        this.upHeight = upHeight;
    }

    public int getDownHeight() {
        return downHeight;
    }

    public void setDownHeight(int downHeight) {
        this.downHeight = downHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public String getGpsData() {
        return gpsData;
    }

    public void setGpsData(String gpsData) {
        this.gpsData = gpsData;
    }

    public String getSportEventId() {
        return sportEventId;
    }

    public void setSportEventId(String sportEventId) {
        this.sportEventId = sportEventId;
    }

    public String getSportScheduleIds() {
        return sportScheduleIds;
    }

    public void setSportScheduleIds(String sportScheduleIds) {
        this.sportScheduleIds = sportScheduleIds;
    }
}
