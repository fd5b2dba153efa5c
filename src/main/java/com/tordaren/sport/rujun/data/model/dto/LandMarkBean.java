/*
 * Holds three drawable resource ids (left, middle, right), a distance array and a unit string, and
 * is Serializable. setMarkBean copies another instance's values into this one.
 */
package com.tordaren.sport.rujun.data.model.dto;

import java.io.Serializable;
import java.util.Arrays;

public class LandMarkBean implements Serializable {

    /**
     * 图标左边的资源id
     */
    private int drawableResIdLeft;

    /**
     * 图标中间的资源id
     */
    private int drawableResIdMiddle;

    /**
     * 图标右边的资源id
     */
    private int drawableResIdRight;

    /**
     * 距离数组
     */
    private float[] distanceData;

    public int getDrawableResIdLeft() {
        return drawableResIdLeft;
    }

    public void setDrawableResIdLeft(int drawableResIdLeft) {
        this.drawableResIdLeft = drawableResIdLeft;
    }

    public int getDrawableResIdMiddle() {
        return drawableResIdMiddle;
    }

    public void setDrawableResIdMiddle(int drawableResIdMiddle) {
        this.drawableResIdMiddle = drawableResIdMiddle;
    }

    public int getDrawableResIdRight() {
        return drawableResIdRight;
    }

    public void setDrawableResIdRight(int drawableResIdRight) {
        this.drawableResIdRight = drawableResIdRight;
    }

    public float[] getDistanceData() {
        return distanceData;
    }

    /**
     * Keeps the given reference without copying, unlike setMarkBean.
     */
    public void setDistanceData(float[] distanceData) {
        this.distanceData = distanceData;
    }


    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    /**
     * Copies all five values from bean. distanceData is duplicated with Arrays.copyOf, so the two
     * beans never share one array. bean and its distanceData must both be non-null, or a
     * NullPointerException is thrown.
     */
    public void setMarkBean(LandMarkBean bean) {
        this.distanceData = Arrays.copyOf(bean.getDistanceData(), bean.getDistanceData().length);
        setDrawableResIdLeft(bean.getDrawableResIdLeft());
        setDrawableResIdMiddle(bean.getDrawableResIdMiddle());
        setDrawableResIdRight(bean.getDrawableResIdRight());
        setUnit(bean.getUnit());
    }
}
