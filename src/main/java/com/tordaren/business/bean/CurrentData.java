/*
 * Plain mutable holder for three running int totals (steps, calories and distance), with setters
 * that store their values unchanged.
 */
package com.tordaren.business.bean;

public class CurrentData {
    /**
     * 当前累计步数
     */
    private int CurTotalStep;

    /**
     * 当前累计卡路里
     */
    private int CurTotalCalories;

    /**
     * 当前累计距离
     */
    private int CurTotalDistance;

    public int getCurTotalStep() {
        return CurTotalStep;
    }

    /**
     * The field name starts with a capital letter, so it differs from the parameter and the
     * assignment needs no this.
     */
    public void setCurTotalStep(int curTotalStep) {
        CurTotalStep = curTotalStep;
    }

    public int getCurTotalCalories() {
        return CurTotalCalories;
    }

    public void setCurTotalCalories(int curTotalCalories) {
        CurTotalCalories = curTotalCalories;
    }

    public int getCurTotalDistance() {
        return CurTotalDistance;
    }

    public void setCurTotalDistance(int curTotalDistance) {
        CurTotalDistance = curTotalDistance;
    }
}
