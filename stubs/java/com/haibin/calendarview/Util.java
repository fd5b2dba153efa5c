/*
 * Stand-in for CalendarView's Util (com.haibin.calendarview), which the registry does not serve.
 */
package com.haibin.calendarview;

public final class Util {
    private Util() {
    }

    /** Days in a month; month runs from 1 to 12. */
    public static int getMonthDaysCount(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }
}
