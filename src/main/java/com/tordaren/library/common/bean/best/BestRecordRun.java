/*
 * Holds a running best record as seven int values: the longest distance, the 5 km and 10 km times,
 * bmt and qmt, and bmcs and qmcs. Every field defaults to 0, so an unset record reads as zeros and
 * not as nulls.
 */
package com.tordaren.library.common.bean.best;

/**
 * 类描述：最佳记录——跑步
 **/
public class BestRecordRun {
    /**
     * 最远距离
     */
    private int maxDistance;
    /**
     * 5公里用时
     */
    private int km5;
    /**
     * 10公里用时
     */
    private int km10;
    /**
     * 半程用时
     */
    private int bmt;
    /**
     * 全程用时
     */
    private int qmt;
    /**
     * 半程消耗卡路里
     */
    private int bmcs;
    /**
     * 全程消耗卡路里
     */
    private int qmcs;

    /**
     * Unlike BestRecordRide, the longest distance here is an int, so the same idea has a different
     * type in the two records.
     */
    public int getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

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

    /**
     * bmt and qmt are plain stored ints. Nothing here derives them from km5 or km10.
     */
    public int getBmt() {
        return bmt;
    }

    public void setBmt(int bmt) {
        this.bmt = bmt;
    }

    public int getQmt() {
        return qmt;
    }

    public void setQmt(int qmt) {
        this.qmt = qmt;
    }

    public int getBmcs() {
        return bmcs;
    }

    public void setBmcs(int bmcs) {
        this.bmcs = bmcs;
    }

    public int getQmcs() {
        return qmcs;
    }

    public void setQmcs(int qmcs) {
        this.qmcs = qmcs;
    }
}
