/*
 * Holds the transition data of a published triathlon track as plain fields, stored by setters and
 * returned unchanged by getters, with no parsing or checks.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

/**
 * The transitions of a published triathlon track: the watch record they belong to, the seconds
 * of the first and second transition and their GPS data.
 */
public class TriathlonOnlineBean {
    private String watchId;
    private String watchModel;
    private int activityId;
    /**
     * The first and second transitions are kept as parallel time and GPS fields; nothing here
     * checks that a time has matching GPS data or that both are set.
     */
    private int actTimeFirst;
    private int actTimeSecond;
    /**
     * Kept as raw strings; any decoding of the GPS data happens outside this class.
     */
    private String gpsDataFirst;
    private String gpsDataSecond;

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

    public int getActTimeFirst() {
        return actTimeFirst;
    }

    public void setActTimeFirst(int actTimeFirst) {
        this.actTimeFirst = actTimeFirst;
    }

    public int getActTimeSecond() {
        return actTimeSecond;
    }

    public void setActTimeSecond(int actTimeSecond) {
        this.actTimeSecond = actTimeSecond;
    }

    public String getGpsDataFirst() {
        return gpsDataFirst;
    }

    public void setGpsDataFirst(String gpsDataFirst) {
        this.gpsDataFirst = gpsDataFirst;
    }

    public String getGpsDataSecond() {
        return gpsDataSecond;
    }

    public void setGpsDataSecond(String gpsDataSecond) {
        this.gpsDataSecond = gpsDataSecond;
    }
}
