/*
 * Part of the CalendarView stand-in (com.haibin.calendarview), which the registry does not serve: the week
 * bar used when a layout names none, short weekday names from Sunday to Saturday.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.text.DateFormatSymbols;

class DefaultWeekBar extends WeekBar {
    DefaultWeekBar(Context context) {
        super(context);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        for (int dayOfWeek = java.util.Calendar.SUNDAY; dayOfWeek <= java.util.Calendar.SATURDAY; dayOfWeek++) {
            TextView label = new TextView(context);
            label.setText(names[dayOfWeek]);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(Color.GRAY);
            label.setPadding(0, padding, 0, padding);
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
