/*
 * Stand-in for CalendarView (com.haibin.calendarview), which the registry does not serve. Written from
 * this app's callers: a week bar over one page of days, a month (default) or, with
 * app:calendar_show_mode="week", a week. Tapping a day picks it; a horizontal swipe shows the next or
 * previous page. Picking a day, by tap (isClick true) or by scrollToCalendar / scrollToCurrent (isClick
 * false), reports it to the OnDateSelectedListener. Marked days come from setSchemeDate. A layout may
 * name its own page and week bar classes (each with a (Context) constructor) in app:month_view,
 * app:week_view and app:week_bar_view. Months run from 1 to 12; weeks start on Sunday; today is picked
 * at first.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    private final Map<Integer, Calendar> mSchemes = new HashMap<>();
    /** Range of months that can be shown and picked, as year * 12 + month - 1. */
    private int mMinMonth = 1900 * 12;
    private int mMaxMonth = 2100 * 12 + 11;
    private final boolean mWeekMode;
    private final BaseView mPage;
    private final WeekBar mWeekBar;
    private Calendar mSelected;
    /** A day of the page shown: of the month shown, or of the week shown. */
    private java.util.Calendar mShown;
    private OnDateSelectedListener mListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String monthView = null;
        String weekView = null;
        String weekBar = null;
        String showMode = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("month_view".equals(name)) {
                    monthView = attrs.getAttributeValue(i);
                } else if ("week_view".equals(name)) {
                    weekView = attrs.getAttributeValue(i);
                } else if ("week_bar_view".equals(name)) {
                    weekBar = attrs.getAttributeValue(i);
                } else if ("calendar_show_mode".equals(name)) {
                    showMode = attrs.getAttributeValue(i);
                }
            }
        }
        mWeekMode = "week".equals(showMode);
        mWeekBar = weekBar == null ? new DefaultWeekBar(context) : (WeekBar) create(weekBar, context);
        if (mWeekMode) {
            mPage = weekView == null ? new DefaultWeekView(context) : (WeekView) create(weekView, context);
        } else {
            mPage = monthView == null ? new DefaultMonthView(context) : (MonthView) create(monthView, context);
        }
        mPage.mCalendarView = this;
        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSelected = getCurrentDay();
        mShown = toJava(mSelected);
        refreshPage();
    }

    private static Object create(String className, Context context) {
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create calendar part " + className, e);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    public void setSchemeDate(List<Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) {
            for (Calendar scheme : schemes) {
                mSchemes.put(scheme.key(), scheme);
            }
        }
        refreshPage();
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        if (!inRange(year, month)) {
            return;
        }
        select(makeDay(year, month, day), false);
    }

    public void scrollToCurrent() {
        Calendar today = getCurrentDay();
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
    }

    /** Limits the months that can be shown and picked; months run from 1 to 12. */
    public void setRange(int minYear, int minYearMonth, int maxYear, int maxYearMonth) {
        mMinMonth = minYear * 12 + minYearMonth - 1;
        mMaxMonth = maxYear * 12 + maxYearMonth - 1;
        int shown = monthIndex(mShown);
        if (shown < mMinMonth || shown > mMaxMonth) {
            int target = shown < mMinMonth ? mMinMonth : mMaxMonth;
            mShown.set(target / 12, target % 12, 1);
        }
        refreshPage();
    }

    public Calendar getCurrentDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return makeDay(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    boolean hasScheme(Calendar day) {
        return mSchemes.containsKey(day.key());
    }

    boolean isSelected(Calendar day) {
        return mSelected != null && mSelected.key() == day.key();
    }

    void onDayClicked(Calendar day, boolean canClickFuture) {
        if (!inRange(day.getYear(), day.getMonth())) {
            return;
        }
        if (!canClickFuture && day.key() > getCurrentDay().key()) {
            return;
        }
        select(makeDay(day.getYear(), day.getMonth(), day.getDay()), true);
    }

    /** Shows the page step pages on (step -1 goes back), within the range; the pick stays. */
    void showPage(int step) {
        java.util.Calendar next = (java.util.Calendar) mShown.clone();
        if (mWeekMode) {
            next.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
        } else {
            next.set(java.util.Calendar.DAY_OF_MONTH, 1);
            next.add(java.util.Calendar.MONTH, step);
        }
        int month = monthIndex(next);
        if (month < mMinMonth || month > mMaxMonth) {
            return;
        }
        mShown = next;
        refreshPage();
    }

    private void select(Calendar day, boolean isClick) {
        mSelected = day;
        mShown = toJava(day);
        refreshPage();
        mWeekBar.onDateSelected(day, isClick);
        if (mListener != null) {
            mListener.onDateSelected(day, isClick);
        }
    }

    private void refreshPage() {
        java.util.Calendar start = (java.util.Calendar) mShown.clone();
        int count;
        if (mWeekMode) {
            start.add(java.util.Calendar.DAY_OF_MONTH, -weekOffset(start));
            count = 7;
        } else {
            start.set(java.util.Calendar.DAY_OF_MONTH, 1);
            int offset = weekOffset(start);
            int days = start.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            start.add(java.util.Calendar.DAY_OF_MONTH, -offset);
            count = (offset + days + 6) / 7 * 7;
        }
        int shownMonth = monthIndex(mShown);
        List<Calendar> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Calendar day = makeDay(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH) + 1,
                    start.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(monthIndex(start) == shownMonth);
            items.add(day);
            start.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mPage.setItems(items, count / 7);
    }

    /** A day with today's flag and the scheme mark set for that date, if any. */
    private Calendar makeDay(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setCurrentMonth(true);
        java.util.Calendar now = java.util.Calendar.getInstance();
        calendar.setCurrentDay(year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH));
        Calendar scheme = mSchemes.get(calendar.key());
        if (scheme != null) {
            calendar.setSchemeColor(scheme.getSchemeColor());
            calendar.setDrawWhite(scheme.getDrawWhite());
        }
        return calendar;
    }

    private boolean inRange(int year, int month) {
        int index = year * 12 + month - 1;
        return index >= mMinMonth && index <= mMaxMonth;
    }

    private static int monthIndex(java.util.Calendar calendar) {
        return calendar.get(java.util.Calendar.YEAR) * 12 + calendar.get(java.util.Calendar.MONTH);
    }

    /** Days from the Sunday that starts the week: 0 on a Sunday, 6 on a Saturday. */
    private static int weekOffset(java.util.Calendar calendar) {
        return calendar.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private static java.util.Calendar toJava(Calendar day) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(day.getYear(), day.getMonth() - 1, day.getDay());
        return calendar;
    }
}
