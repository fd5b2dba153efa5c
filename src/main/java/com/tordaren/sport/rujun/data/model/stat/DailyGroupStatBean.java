/*
 * Holds one grouped activity row: its date and calendar position, totals for steps, calories,
 * distance and aerobic and anaerobic minutes, and an average for each. Every field has a plain
 * getter and setter. No average is computed from its total here, so both are stored exactly as set
 * and can disagree if only one is changed.
 */
package com.tordaren.sport.rujun.data.model.stat;

/**
 * Daily activity (steps, calories, distance, intensity minutes) added up over a day, week or month,
 * with the daily averages.
 */
public class DailyGroupStatBean {
    /**
     * activityDate is a String that is not parsed, and the int calendar fields below are not
     * derived from it.
     */
    private String activityDate;
    /**
     * avgDistance and avgStep sit among the totals, while the other averages come at the end; each
     * average is its own field either way.
     */
    private float avgDistance;
    private float avgStep;
    private int month;
    private int monthDay;
    /**
     * totalAerobic and totalAnaerobic are separate sums, and nothing here adds them into one
     * intensity total.
     */
    private float totalAerobic;
    private float totalAnaerobic;
    private float totalCalories;
    private float totalDistance;
    /**
     * totalStep is a float, unlike the int step counts in WeekDetailBean, so a step count reads
     * back with a fraction part, such as 5000.0.
     */
    private float totalStep;
    private int week;
    private int weekDay;
    /**
     * A caller that derives an average must store it through the setter. For example, a week's
     * totalStep of 70000 over 7 days gives 10000 for setAvgStep; the getters never divide.
     */
    private float avgAerobic;
    private float avgAnaerobic;
    private float avgCalories;

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public float getAvgDistance() {
        return avgDistance;
    }

    public void setAvgDistance(float avgDistance) {
        this.avgDistance = avgDistance;
    }

    public float getAvgStep() {
        return avgStep;
    }

    public void setAvgStep(float avgStep) {
        this.avgStep = avgStep;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonthDay() {
        return monthDay;
    }

    public void setMonthDay(int monthDay) {
        this.monthDay = monthDay;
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

    public float getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(float totalCalories) {
        this.totalCalories = totalCalories;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public float getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(float totalStep) {
        this.totalStep = totalStep;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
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

    public float getAvgCalories() {
        return avgCalories;
    }

    public void setAvgCalories(float avgCalories) {
        this.avgCalories = avgCalories;
    }
}
