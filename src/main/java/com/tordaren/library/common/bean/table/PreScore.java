package com.tordaren.library.common.bean.table;

import org.litepal.crud.LitePalSupport;

/**
 * A reference result for one sport type, seeded from the asset pre_score.xml: a time and its
 * place in that sport's list.
 */
public class PreScore extends LitePalSupport {

    private int sportType;
    private long costTime;  // seconds
    private String displayValue;  // the time as written, e.g. 00:42:10
    private int index;  // place in the sport's list, from 0

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
