/*
 * Carries totals and averages of steps, calories and distance as longs, with int targets for each
 * and float aerobic and anaerobic totals and averages. Each field is set and read on its own.
 * Nothing here derives an average from a total or compares totals with targets, so callers must
 * fill the fields consistently.
 */
package com.tordaren.sport.rujun.data.model.stat;

public class DailyTotalBean {
    /**
     * Being long, these fields can hold sums beyond the int maximum of 2147483647. An int sum such
     * as those in DailyStat widens into these setters without loss.
     */
    private long avgCal;
    private long avgDis;
    private long avgStep;
    private long totalStep;
    private long totalCal;
    private long totalDis;
    /**
     * Targets stay int while the matching totals are long, so any comparison between them widens
     * the target to long first.
     */
    private int targetStepNumber;
    private int targetCaloriesNumber;
    private int targetDistanceNumber;
    /**
     * These are float, unlike the int aerobic and anaerobic fields of ItemSportBean. Whole values
     * copied from those ints convert exactly up to 16777216 and may round beyond it.
     */
    private float totalAerobic;
    private float totalAnaerobic;
    private float avgAerobic;
    private float avgAnaerobic;

    public long getTotalCal() {
        return totalCal;
    }

    public void setTotalCal(long totalCal) {
        this.totalCal = totalCal;
    }

    public long getTotalDis() {
        return totalDis;
    }

    public void setTotalDis(long totalDis) {
        this.totalDis = totalDis;
    }

    public long getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(long totalStep) {
        this.totalStep = totalStep;
    }

    public DailyTotalBean() {
    }

    public long getAvgCal() {
        return avgCal;
    }

    /**
     * The argument is stored as the average unchanged; no division by a day count happens here.
     */
    public void setAvgCal(long total) {
        this.avgCal = total;
    }

    public long getAvgDis() {
        return avgDis;
    }

    public void setAvgDis(long total) {
        this.avgDis = total;
    }

    public long getAvgStep() {
        return avgStep;
    }

    public void setAvgStep(long total) {
        this.avgStep = total;
    }

    public int getTargetStepNumber() {
        return targetStepNumber;
    }

    public void setTargetStepNumber(int targetStepNumber) {
        this.targetStepNumber = targetStepNumber;
    }

    public int getTargetCaloriesNumber() {
        return targetCaloriesNumber;
    }

    public void setTargetCaloriesNumber(int targetCaloriesNumber) {
        this.targetCaloriesNumber = targetCaloriesNumber;
    }

    public int getTargetDistanceNumber() {
        return targetDistanceNumber;
    }

    public void setTargetDistanceNumber(int targetDistanceNumber) {
        this.targetDistanceNumber = targetDistanceNumber;
    }

    public float getTotalAerobic() {
        return totalAerobic;
    }

    public void setTotalAerobic(float totalAerobic) {
        this.totalAerobic = totalAerobic;
    }

    public float getTotalAnaerobic() {
        return totalAnaerobic;
    }

    public void setTotalAnaerobic(float totalAnaerobic) {
        this.totalAnaerobic = totalAnaerobic;
    }

    public float getAvgAerobic() {
        return avgAerobic;
    }

    public void setAvgAerobic(float avgAerobic) {
        this.avgAerobic = avgAerobic;
    }

    public float getAvgAnaerobic() {
        return avgAnaerobic;
    }

    public void setAvgAnaerobic(float avgAnaerobic) {
        this.avgAnaerobic = avgAnaerobic;
    }
}
