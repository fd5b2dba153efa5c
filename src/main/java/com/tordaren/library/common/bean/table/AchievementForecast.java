/*
 * Holds four predicted results as ints: km5, km10, bm and qm. This is a plain value object with no
 * persistence and no calculation, and unset predictions read as 0.
 */
package com.tordaren.library.common.bean.table;

/**
 * 类描述：成就预测
 **/
public class AchievementForecast {

    /**
     * 5公里预测
     */
    private int km5;
    /**
     * 10公里预测
     */
    private int km10;
    /**
     * 半程预测
     */
    private int bm;
    /**
     * 全程预测
     */
    private int qm;

    public int getKm5() {
        return km5;
    }

    public void setKm5(int km5) {
        this.km5 = km5;
    }

    public int getKm10() {
        return km10;
    }

    public void setKm10(int km10) {
        this.km10 = km10;
    }

    public int getBm() {
        return bm;
    }

    public void setBm(int bm) {
        this.bm = bm;
    }

    public int getQm() {
        return qm;
    }

    public void setQm(int qm) {
        this.qm = qm;
    }

    /**
     * All four fields are printed, which gives a readable log line when checking forecast values.
     */
    @Override
    public String toString() {
        return "AchievementForecast{" +
                "km5=" + km5 +
                ", km10=" + km10 +
                ", bm=" + bm +
                ", qm=" + qm +
                '}';
    }
}
