/*
 * Holds one set of running-posture analysis values, four ints plus a list of strings, as a plain
 * mutable bean with no validation. Callers fill it through the setters and read it back through
 * the getters, and toString prints every field for logging.
 */
package com.tordaren.library.common.bean.table;

import java.util.List;

/**
 * 跑姿分析--跑姿
 */
public class SportPerformanceQD {

    private int mStrength;
    private int mStrengthAvg;
    private int gStrength;
    private int gStrengthAvg;
    /**
     * Stored and returned as the same list reference the caller passed in, so later changes to
     * that list show up here; it stays null until setStrengthData is called.
     */
    private List<String> strengthData;

    public int getmStrength() {
        return mStrength;
    }

    public void setmStrength(int mStrength) {
        this.mStrength = mStrength;
    }

    public int getmStrengthAvg() {
        return mStrengthAvg;
    }

    public void setmStrengthAvg(int mStrengthAvg) {
        this.mStrengthAvg = mStrengthAvg;
    }

    public int getgStrength() {
        return gStrength;
    }

    public void setgStrength(int gStrength) {
        this.gStrength = gStrength;
    }

    public int getgStrengthAvg() {
        return gStrengthAvg;
    }

    public void setgStrengthAvg(int gStrengthAvg) {
        this.gStrengthAvg = gStrengthAvg;
    }

    public List<String> getStrengthData() {
        return strengthData;
    }

    public void setStrengthData(List<String> strengthData) {
        this.strengthData = strengthData;
    }

    @Override
    public String toString() {
        return "SportPerformanceQD{" +
                "mStrength=" + mStrength +
                ", mStrengthAvg=" + mStrengthAvg +
                ", gStrength=" + gStrength +
                ", gStrengthAvg=" + gStrengthAvg +
                ", strengthData=" + strengthData +
                '}';
    }
}
