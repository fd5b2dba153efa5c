/*
 * Holds two int oxygen values and a list of strings for the experiment part of running-posture
 * analysis, as a plain bean with setters, getters and a toString over all three fields.
 */
package com.tordaren.library.common.bean.table;

import java.util.List;

/**
 * 跑姿分析  -- 实验
 */
public class SportPerformanceSY {
    private int oxygenCurrent;
    private int oxygenHistory;
    /**
     * The list is held by reference and stays null until setOxygenData is called.
     */
    private  List<String> oxygenData;

    public int getOxygenCurrent() {
        return oxygenCurrent;
    }

    public void setOxygenCurrent(int oxygenCurrent) {
        this.oxygenCurrent = oxygenCurrent;
    }

    public int getOxygenHistory() {
        return oxygenHistory;
    }

    public void setOxygenHistory(int oxygenHistory) {
        this.oxygenHistory = oxygenHistory;
    }

    public List<String> getOxygenData() {
        return oxygenData;
    }

    public void setOxygenData(List<String> oxygenData) {
        this.oxygenData = oxygenData;
    }

    @Override
    public String toString() {
        return "SportPerformanceQD{" +
                "oxygenCurrent=" + oxygenCurrent +
                ", oxygenHistory=" + oxygenHistory +
                ", oxygenData=" + oxygenData +
                '}';
    }
}
