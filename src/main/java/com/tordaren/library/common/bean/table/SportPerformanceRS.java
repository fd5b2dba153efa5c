/*
 * Carries four int values and a list of strings for the past-data part of running-posture
 * analysis. It is a plain mutable bean whose setters store values as given and whose toString
 * prints all five fields.
 */
package com.tordaren.library.common.bean.table;

import java.util.List;

/**
 * 跑姿分析 -- 往期数据
 */
public class SportPerformanceRS {

    private int heartRateC;
    private int paceC;
    private int heartRateH;
    private int paceH;
    /**
     * Kept by reference: getLatData returns the very list passed to setLatData, or null if none
     * was set.
     */
    private  List<String> latData;

    public int getHeartRateC() {
        return heartRateC;
    }

    public void setHeartRateC(int heartRateC) {
        this.heartRateC = heartRateC;
    }

    public int getPaceC() {
        return paceC;
    }

    public void setPaceC(int paceC) {
        this.paceC = paceC;
    }

    public int getHeartRateH() {
        return heartRateH;
    }

    public void setHeartRateH(int heartRateH) {
        this.heartRateH = heartRateH;
    }

    public int getPaceH() {
        return paceH;
    }

    public void setPaceH(int paceH) {
        this.paceH = paceH;
    }

    public List<String> getLatData() {
        return latData;
    }

    public void setLatData(List<String> latData) {
        this.latData = latData;
    }

    @Override
    public String toString() {
        return "SportPerformanceRS{" +
                "heartRateC=" + heartRateC +
                ", paceC=" + paceC +
                ", heartRateH=" + heartRateH +
                ", paceH=" + paceH +
                ", latData=" + latData +
                '}';
    }
}
