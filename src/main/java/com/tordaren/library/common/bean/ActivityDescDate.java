/*
 * Holds four description strings, one each for day, week, month and year. Each has a plain getter
 * and setter with no checks. All four start null until set.
 */
package com.tordaren.library.common.bean;

/**
 * 功能：活动描述日期
 */
public class ActivityDescDate {

    /**
     * Description text for the day period. The other three fields follow the same pattern for
     * week, month and year.
     */
    private String dayDesc;
    private String weekDesc;
    private String monthDesc;
    private String yearDesc;

    public String getDayDesc() {
        return dayDesc;
    }

    public void setDayDesc(String dayDesc) {
        this.dayDesc = dayDesc;
    }

    public String getWeekDesc() {
        return weekDesc;
    }

    public void setWeekDesc(String weekDesc) {
        this.weekDesc = weekDesc;
    }

    public String getMonthDesc() {
        return monthDesc;
    }

    public void setMonthDesc(String monthDesc) {
        this.monthDesc = monthDesc;
    }

    public String getYearDesc() {
        return yearDesc;
    }

    public void setYearDesc(String yearDesc) {
        this.yearDesc = yearDesc;
    }
}
