/*
 * One day row of a plan-history week, showing a weekday label, a short date and the day's
 * scheduled content. PlanDay carries the raw values. setPlanDay converts them, mapping the
 * Calendar weekday constant through getWeekText and trimming the date, then passes each result to
 * one of the three setters, which skip any view that was not found.
 */
package com.tordaren.sport.rujun.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.bean.table.UserHistoryPlan;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

import java.util.Calendar;

public class PlanHistoryDayContentView extends RelativeLayout {
    private TextView mWeekTextView = null;
    private TextView mDayTextView = null;
    private TextView mContentTextView = null;

    /**
     * Plain data holder for one day. mDate is read as a yyyy-MM-dd style string, mWeek as a
     * java.util.Calendar day-of-week constant, and mSchedule supplies the content text.
     */
    public static class PlanDay {
        public String mDate;
        public int mWeek;
        public UserHistoryPlan mSchedule;

        public PlanDay() {

        }

        public PlanDay(String date, int week, UserHistoryPlan schedule) {
            mDate = date;
            mWeek = week;
            mSchedule = schedule;
        }
    }

    public PlanHistoryDayContentView(Context context) {
        super(context);
        installView();
    }

    public PlanHistoryDayContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        installView();
    }

    public PlanHistoryDayContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        installView();
    }

    private void installView() {
        LayoutInflater.from(getContext()).inflate(R.layout.hy_item_plan_day_content, this);

        mWeekTextView = (TextView) findViewById(R.id.plandaycontent_textView_week);
        mDayTextView = (TextView) findViewById(R.id.plandaycontent_textView_date);
        mContentTextView = (TextView) findViewById(R.id.plandaycontent_textView_content);
    }

    public void setWeekText(String week) {
        if (null != mWeekTextView) {
            mWeekTextView.setText(week);
        }
    }

    public void setDayText(String day) {
        if (null != mDayTextView) {
            mDayTextView.setText(day);
        }
    }

    public void setContentText(String content) {
        if (null != mContentTextView) {
            mContentTextView.setText(content);
        }
    }

    /**
     * A null dayPlan leaves the row unchanged. Otherwise mDate and mSchedule must be non-null. The
     * date keeps everything after its first five characters, with dashes turned into dots, so a
     * yyyy-MM-dd value is shown as MM.dd.
     */
    public void setPlanDay(PlanDay dayPlan) {
        if (null != dayPlan) {
            setWeekText(getWeekText(dayPlan.mWeek));
            setDayText(dayPlan.mDate.substring(5).replaceAll("-", "."));
            setContentText(dayPlan.mSchedule.getContent());
        }
    }

    /**
     * Maps Calendar.SUNDAY (1) through Calendar.SATURDAY (7) to localized weekday names. Any other
     * value gives an empty label.
     */
    private String getWeekText(int week) {
        switch (week) {
            case Calendar.SUNDAY:
                return HYApp.getInstance().getString(R.string.hy_calendar_sun);
            case Calendar.MONDAY:
                return HYApp.getInstance().getString(R.string.hy_calendar_mon);
            case Calendar.TUESDAY:
                return HYApp.getInstance().getString(R.string.hy_calendar_tue);
            case Calendar.WEDNESDAY:
                return HYApp.getInstance().getString(R.string.hy_calendar_wed);
            case Calendar.THURSDAY:
                return HYApp.getInstance().getString(R.string.hy_calendar_thu);
            case Calendar.FRIDAY:
                return HYApp.getInstance().getString(R.string.hy_calendar_fri);
            case Calendar.SATURDAY:
                return HYApp.getInstance().getString(R.string.hy_calendar_sat);

            default:
                return "";
        }
    }
}
