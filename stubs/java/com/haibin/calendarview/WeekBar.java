/*
 * Stand-in for CalendarView's WeekBar (com.haibin.calendarview), which the registry does not serve: the
 * row above the days. This base holds no labels (a subclass adds its own); the calendar tells it the
 * picked day.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    protected void onDateSelected(Calendar calendar, boolean isClick) {
    }
}
