/*
 * Holds one statistic value together with the calendar fields that place it in a day, week or
 * month; every field has a plain getter and setter with no checks.
 */
package com.tordaren.sport.rujun.data.model.stat;

/**
 * One value of a statistic (VO2max, calories, threshold heart rate or speed) for a day, week or
 * month.
 */
public class BaseStatBean {
    private String activityDate;
    /**
     * month, monthDay, week and weekDay are separate ints beside the activityDate String, and
     * nothing keeps them consistent with each other.
     */
    private int month;
    private int monthDay;
    /**
     * value is a float, so a whole-number statistic comes back with a fraction part; for example,
     * 45 reads as 45.0.
     */
    private float value;
    private int week;
    private int weekDay;

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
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

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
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
}
