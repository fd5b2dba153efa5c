package com.tordaren.sport.rujun.app.viewmodel.vo;

/**
 * One personal best: its kind (type), the best value or the distance record's data, the date it
 * was set and how many times the distance was done.
 */
public class BestBean {
    private int type;
    private int value;
    private String dateStr;
    private String distanceData;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDistanceData() {
        return distanceData;
    }

    public void setDistanceData(String distanceData) {
        this.distanceData = distanceData;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
