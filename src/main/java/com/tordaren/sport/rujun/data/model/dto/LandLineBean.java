/*
 * Holds a line chart's data for the landscape view: y values, optional x values, the y range, pace
 * and stride flags, a node interval and the total sport time. setDataFromLine fills it from a
 * LineBean by copying only these fields. lineData is stored as a copy, while lineXData keeps the
 * caller's array.
 */
package com.tordaren.sport.rujun.data.model.dto;

import java.util.Arrays;

/**
 * Description: 横屏模式下的折线图数据
 */
public class LandLineBean {
    /**
     * 连续点数据数组
     */
    private float[] lineData;

    /**
     * 标识某一条线是否是配速线
     */
    private boolean isPace = false;
    /**
     * 节点间隔 单位是分钟
     */
    private int nodeMinute = 1;
    /**
     * 总运动时间   总体显示的X分钟
     */
    private int sportTime = 0;

    /**
     * X coordinates paired with lineData. It stays null until a non-null array is set.
     */
    private float[] lineXData;

    /**
     * 是否步频数据
     */
    private boolean isStride = false;

    private float maxY;
    private float minY;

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
     * Stores a copy, so changes to the source LineBean's array do not show here. A null argument
     * throws.
     */
    public void setLineData(float[] lineData) {
        this.lineData = Arrays.copyOf(lineData, lineData.length);
    }


    public int getNodeMinute() {
        return nodeMinute;
    }

    public void setNodeMinute(int nodeMinute) {
        this.nodeMinute = nodeMinute;
    }

    /**
     * A null source leaves this bean unchanged. Stride is derived, not copied: chartType 5 gives
     * isStride true, and any other type gives false. A source with null lineData throws inside
     * setLineData.
     */
    public void setDataFromLine(LineBean bean) {
        if (bean == null) {
            return;
        }
        setMinY(bean.getMinY());
        setMaxY(bean.getMaxY());

        setPace(bean.isPace());
        setLineData(bean.getLineData());
        setNodeMinute(bean.getNodeMinute());
        setSportTime(bean.getSportTime());
        setLineXData(bean.getLineXData());
        // 折线图类型 5 为步频
        setStride(bean.getChartType() == 5);
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public float[] getLineXData() {
        return lineXData;
    }

    /**
     * Null is ignored, so an x array set earlier survives a later copy from a bean that has no x
     * data.
     */
    public void setLineXData(float[] lineXData) {
        if (lineXData != null) {
            this.lineXData = lineXData;
        }
    }

    public boolean isStride() {
        return isStride;
    }

    public void setStride(boolean stride) {
        isStride = stride;
    }

    public float getMaxY() {
        return maxY;
    }

    public void setMaxY(float maxY) {
        this.maxY = maxY;
    }

    public float getMinY() {
        return minY;
    }

    public void setMinY(float minY) {
        this.minY = minY;
    }
}
