/*
 * Holds a riding best record as two text values: the longest distance and the 40 km time.
 */
package com.tordaren.library.common.bean.best;

/**
 * 类描述：最佳记录——骑行
 **/
public class BestRecordRide {
    /**
     * 最远距离
     */
    private String maxDistance;
    /**
     * 40Km用时
     */
    private String time40km;

    public String getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(String maxDistance) {
        this.maxDistance = maxDistance;
    }

    /**
     * The 40 km time is a String, so its unit and format come from whoever sets it.
     */
    public String getTime40km() {
        return time40km;
    }

    public void setTime40km(String time40km) {
        this.time40km = time40km;
    }
}
