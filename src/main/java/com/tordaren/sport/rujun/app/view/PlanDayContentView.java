/*
 * One row of a training plan's day list, showing the weekday, a short date and that day's schedule
 * text. installView inflates the row and caches its three TextViews. setPlanDay converts the
 * fields of a PlanDay into display strings and passes them to the three setters. Those setters can
 * also be called directly with preformatted text.
 */
package com.tordaren.sport.rujun.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.bean.table.TrainPlanGradeSchedule;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

/**
 * 训练计划日详情, 每天
 */
public class PlanDayContentView extends RelativeLayout {

    /**
     * 星期文本视图
     **/
    private TextView mWeekTextView = null;

    /**
     * 日期文本视图
     **/
    private TextView mDayTextView = null;

    /**
     * 详情文本视图
     **/
    private TextView mContentTextView = null;

    /**
     * 构造函数
     */
    public PlanDayContentView(Context context) {
        super(context);
        this.installView();
    }

    /**
     * 构造函数
     */
    public PlanDayContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.installView();
    }

    /**
     * 构造函数
     */
    public PlanDayContentView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.installView();
    }

    /**
     * 功能：安装各子控件
     */
    private void installView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.hy_item_plan_day_content, this);
        mWeekTextView = (TextView) this.findViewById(R.id.plandaycontent_textView_week);
        mDayTextView = (TextView) this.findViewById(R.id.plandaycontent_textView_date);
        mContentTextView = (TextView) this.findViewById(R.id.plandaycontent_textView_content);
    }

    /**
     * 功能：设置周字符串
     */
    public void setWeekText(String info) {
        // The null checks guard only the cached views, which are null only if the layout lacks the
        // id. Any string, including null, is passed to setText as it is.
        if (mWeekTextView != null) {
            mWeekTextView.setText(info);
        }
    }

    /**
     * 功能：设置日期字符串
     */
    public void setDayText(String info) {
        if (mDayTextView != null) {
            mDayTextView.setText(info);
        }
    }

    /**
     * 功能：设置详情字符串
     */
    public void setContentText(String info) {
        if (mContentTextView != null) {
            mContentTextView.setText(info);
        }
    }

    /**
     * 功能：设置本地每天
     */
    public void setPlanDay(PlanDay day) {
        // A null day leaves the row unchanged. mDate and mSchedule must not be null, or a
        // NullPointerException follows.
        if (day != null) {
            this.setWeekText(this.getWeekText(day.mWeek));
            // substring(5) drops the first five characters and every "-" becomes ".", so a
            // "yyyy-MM-dd" string shows as "MM.dd". A string shorter than five characters throws
            // StringIndexOutOfBoundsException.
            this.setDayText(day.mDate.substring(5).replaceAll("-", "."));
            this.setContentText(day.mSchedule.getContent());
        }
    }

    /**
     * 功能：获取week对应的星期
     */
    private String getWeekText(int week) {
        // Numbering runs from 1 for Sunday to 7 for Saturday, the same as java.util.Calendar's
        // DAY_OF_WEEK. Any other value, such as 0, returns "" and blanks the week label.
        switch (week) {
            case 1:
                return HYApp.getInstance().getString(R.string.hy_calendar_sun);
            case 2:
                return HYApp.getInstance().getString(R.string.hy_calendar_mon);
            case 3:
                return HYApp.getInstance().getString(R.string.hy_calendar_tue);
            case 4:
                return HYApp.getInstance().getString(R.string.hy_calendar_wed);
            case 5:
                return HYApp.getInstance().getString(R.string.hy_calendar_thu);
            case 6:
                return HYApp.getInstance().getString(R.string.hy_calendar_fri);
            case 7:
                return HYApp.getInstance().getString(R.string.hy_calendar_sat);
            default:
                break;
        }
        return "";
    }

    /**
     * A plain holder with public, mutable fields. The no-argument constructor leaves mDate and
     * mSchedule null and mWeek 0, so both must be set before the value is passed to setPlanDay.
     */
    public static class PlanDay {
        public PlanDay() {
        }

        public PlanDay(String date, int week, TrainPlanGradeSchedule schedule) {
            this.mDate = date;
            this.mWeek = week;
            this.mSchedule = schedule;
        }

        public String mDate;
        public int mWeek;
        public TrainPlanGradeSchedule mSchedule;
    }

}
