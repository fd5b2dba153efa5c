/*
 * Holds one sport's lap list with its lap length, totals and leftover values through plain getters
 * and setters. The List is stored and returned as the same reference, so a change made through
 * either the setter's argument or the getter's result shows in this object.
 */
package com.tordaren.sport.rujun.data.model.sport;

import java.util.List;

/**
 * The laps of one sport as the lap list shows them, with what is left after the last full lap
 * (time, distance).
 */
public class LapData {
    /**
     * data stays null until setData is called.
     */
    private List<ItemLapBean> data;
    /**
     * dataType and startTime are Strings kept as given; nothing here parses them.
     */
    private String dataType;
    private int distance;
    /**
     * lapDis is an int lap length, and no check stops it from being zero, so any code dividing by
     * it must guard against that.
     */
    private int lapDis;
    private int sportType;
    private int time;
    private int totalTime;
    private String startTime;
    private String watchName;

    public List<ItemLapBean> getData() {
        return data;
    }

    public void setData(List<ItemLapBean> data) {
        this.data = data;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getLapDis() {
        return lapDis;
    }

    public void setLapDis(int lapDis) {
        this.lapDis = lapDis;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getWatchName() {
        return watchName;
    }

    public void setWatchName(String watchName) {
        this.watchName = watchName;
    }
}
