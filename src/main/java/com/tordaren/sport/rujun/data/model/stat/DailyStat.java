/*
 * Holds a period's step, calorie and distance figures as maximum, average and sum ints, with a
 * detail array for each measure and max and min date strings. It only stores values: callers set
 * every field, and nothing here computes totals or keeps the averages in line with the sums or
 * details.
 */
package com.tordaren.sport.rujun.data.model.stat;

public class DailyStat {
    /**
     * All int fields start at 0 until set, so a reader cannot tell an unset value from a real
     * zero.
     */
    private int maxStep;
    private int avgStep;
    private int sumStep;
    private int maxCalories;
    private int avgCalories;
    private int sumCalories;
    private int maxDistance;
    private int avgDistance;
    private int sumDistance;
    /**
     * The three detail arrays are kept by reference: each setter stores the caller's array and
     * each getter hands back that same array, so a change made through either side shows in both.
     * They stay null until set.
     */
    private int[] stepDetail;
    private int[] calDetail;
    private int[] distDetail;
    private String maxDate;
    private String minDate;

    public String getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(String date) {
        this.maxDate = date;
    }

    public String getMinDate() {
        return minDate;
    }

    public void setMinDate(String date) {
        this.minDate = date;
    }

    public int getAvgStep() {
        return avgStep;
    }

    public void setAvgStep(int avgStep) {
        this.avgStep = avgStep;
    }

    public int getAvgCalories() {
        return avgCalories;
    }

    public void setAvgCalories(int avgCalories) {
        this.avgCalories = avgCalories;
    }

    public int getAvgDistance() {
        return avgDistance;
    }

    public void setAvgDistance(int avgDistance) {
        this.avgDistance = avgDistance;
    }

    public int getSumStep() {
        return sumStep;
    }

    public void setSumStep(int sumStep) {
        this.sumStep = sumStep;
    }

    public int getSumCalories() {
        return sumCalories;
    }

    public void setSumCalories(int sumCalories) {
        this.sumCalories = sumCalories;
    }

    public int getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(int sumDistance) {
        this.sumDistance = sumDistance;
    }

    public int getMaxStep() {
        return this.maxStep;
    }

    /**
     * Only maxStep is written here; the sumStep field keeps its own value.
     */
    public void setMaxStep(int sumStep) {
        this.maxStep = sumStep;
    }

    public int getMaxCalories() {
        return this.maxCalories;
    }

    public void setMaxCalories(int sumCalories) {
        this.maxCalories = sumCalories;
    }

    public int getMaxDistance() {
        return this.maxDistance;
    }

    public void setMaxDistance(int sumDistance) {
        this.maxDistance = sumDistance;
    }

    public void setStepDetail(int[] CStepDetail) {
        this.stepDetail = CStepDetail;
    }

    public int[] getStepDetail() {
        return this.stepDetail;
    }

    public void setCalDetail(int[] CCalDetail) {
        this.calDetail = CCalDetail;
    }

    public int[] getCalDetail() {
        return this.calDetail;
    }

    public void setDistDetail(int[] CDistDetail) {
        this.distDetail = CDistDetail;
    }

    public int[] getDistDetail() {
        return this.distDetail;
    }
}
