/*
 * Header row of weekday labels whose views come from inflating R.layout.calendar_week_bar_my_day;
 * date selection goes straight to the WeekBar base class.
 */
package com.tordaren.library.common.widget.calendarview;

import android.content.Context;
import android.view.LayoutInflater;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.tordaren.library.common.R;

public class MyDayWeekBar extends WeekBar{
    private int mPreSelectedIndex;
    public MyDayWeekBar(Context context) {
        super(context);
        // Passing this with attachToRoot true makes the inflated views children of the bar itself.
        LayoutInflater.from(context).inflate(R.layout.calendar_week_bar_my_day, this, true);
    }

    @Override
    protected void onDateSelected(Calendar calendar, boolean isClick) {
        super.onDateSelected(calendar, isClick);
    }
}
