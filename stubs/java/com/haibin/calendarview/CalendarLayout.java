/*
 * Stand-in for CalendarView's CalendarLayout (com.haibin.calendarview), which the registry does not
 * serve. The app only finds it in its layouts and calls nothing on it: a vertical container.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
