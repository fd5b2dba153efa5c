/*
 * Holds one type's sport totals for a day, week or month, with plain getters and setters and
 * nothing derived.
 */
package com.tordaren.sport.rujun.data.model.stat;

/**
 * Sport totals of one type over a day, week or month: distance, time, number of sports and a common
 * value.
 */
public class SportGroupTotalBean {
    /**
     * activityDate is a String, and month, monthDay, week and weekDay are not derived from it.
     */
    private String activityDate;
    private int month;
    private int monthDay;
    /**
     * totalDistance is public, unlike its neighbours, so it can be read or written directly as
     * well as through its accessors; both routes reach the same field.
     */
    public int totalDistance;
    /**
     * totalNum, totalUserTime and totalDistance are set separately. An average, such as a distance
     * of 10000 over 4 sports giving 2500, is left to callers, who must also handle a totalNum of
     * zero.
     */
    private int totalNum;
    private int totalUserTime;
    /**
     * commonValue is a float stored as given, and what it measures is not fixed by this class.
     */
    private float commonValue;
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

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalUserTime() {
        return totalUserTime;
    }

    public void setTotalUserTime(int totalUserTime) {
        this.totalUserTime = totalUserTime;
    }

    public float getCommonValue() {
        return commonValue;
    }

    public void setCommonValue(float commonValue) {
        this.commonValue = commonValue;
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
