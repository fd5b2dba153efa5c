/*
 * Holds triathlon totals for one day, week or month with plain getters and setters. The three
 * discipline distances are public fields, so they can be read or written directly as well as
 * through their accessors, and both routes reach the same value.
 */
package com.tordaren.sport.rujun.data.model.stat;

/**
 * Triathlon totals over a day, week or month: distance per discipline, time and number of sports.
 */
public class IronGroupTotalBean {
    private String activityDate;
    private int month;
    private int monthDay;
    /**
     * totalNum and totalUserTime are ints set apart from the distances; none of them is summed
     * from another here.
     */
    private int totalNum;
    private int totalUserTime;
    private int week;
    private int weekDay;
    /**
     * These three fields are public, unlike the rest, and a direct write has the same effect as
     * the setter as long as the setter only assigns.
     */
    public int sumRideDistance;
    public int sumRunDistance;
    public int sumSwimDistance;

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

    /**
     * No combined distance field exists. For example, swim 1500, ride 40000 and run 10000 make
     * 51500 only if a caller adds them, and units are not fixed here.
     */
    public int getSumRideDistance() {
        return sumRideDistance;
    }

    public void setSumRideDistance(int sumRideDistance) {
        this.sumRideDistance = sumRideDistance;
    }

    public int getSumRunDistance() {
        return sumRunDistance;
    }

    public void setSumRunDistance(int sumRunDistance) {
        this.sumRunDistance = sumRunDistance;
    }

    public int getSumSwimDistance() {
        return sumSwimDistance;
    }

    public void setSumSwimDistance(int sumSwimDistance) {
        this.sumSwimDistance = sumSwimDistance;
    }
}
