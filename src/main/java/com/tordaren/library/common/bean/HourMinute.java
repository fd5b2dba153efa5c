package com.tordaren.library.common.bean;

/**
 * Hour of the day and minute of a time.
 */
public class HourMinute {

    private int hour;  // 0..23
    private int minute;  // 0..59

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
