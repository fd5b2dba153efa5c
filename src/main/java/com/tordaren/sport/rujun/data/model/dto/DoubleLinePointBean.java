/*
 * Holds one chart line's point values and a flag marking it as a pace line; the setter keeps its
 * own copy of the array.
 */
package com.tordaren.sport.rujun.data.model.dto;

import java.util.Arrays;

public class DoubleLinePointBean {
    /**
     * 连续点数据数组
     */
    private float[] lineData;
    /**
     * 标识某一条线是否是配速线
     */
    private boolean isPace = false;

    public boolean isPace() {
        return isPace;
    }

    public void setPace(boolean pace) {
        isPace = pace;
    }

    public float[] getLineData() {
        return lineData;
    }

    /**
     * Copies the array, so later edits by the caller do not reach this bean; a null argument
     * throws when its length is read.
     */
    public void setLineData(float[] lineData) {
        this.lineData = Arrays.copyOf(lineData, lineData.length);
    }
}
