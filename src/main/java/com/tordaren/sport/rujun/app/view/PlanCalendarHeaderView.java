/*
 * A week header for the training plan calendar: a grid with seven weekday labels and a row of
 * seven date labels. initView inflates the layout into this GridLayout and caches both rows in
 * arrays. Index 0 is the column with the Monday id and 6 the column with the Sunday id.
 * setDateRange writes date strings into the date row by that same index. No method here changes
 * the weekday labels, so they keep the text from the layout.
 */
package com.tordaren.sport.rujun.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

/**
 * 训练计划日历Header
 */
public class PlanCalendarHeaderView extends GridLayout {

    /**
     * 上下文
     **/
    private Context mContext = null;

    /**
     * 头部周文本视图组
     **/
    private TextView[] mWeekTextViewArr = new TextView[7];

    /**
     * 头部日期文本视图组
     **/
    private TextView[] mDateTextViewArr = new TextView[7];

    /**
     * 构造函数
     */
    public PlanCalendarHeaderView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * 构造函数
     */
    public PlanCalendarHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * 构造函数
     */
    public PlanCalendarHeaderView(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * 功能：初始化界面
     */
    private void initView() {
        // The layout is inflated before the lookups because findViewById only finds views already
        // attached to this grid.
        LayoutInflater.from(mContext).inflate(R.layout.hy_view_plantrain_calendar_header, this);

        //初始化周标题
        this.mWeekTextViewArr[0] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_mon);
        this.mWeekTextViewArr[1] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_tue);
        this.mWeekTextViewArr[2] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_wed);
        this.mWeekTextViewArr[3] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_thu);
        this.mWeekTextViewArr[4] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_fri);
        this.mWeekTextViewArr[5] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_sat);
        this.mWeekTextViewArr[6] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_sun);

        //初始化日期标题
        this.mDateTextViewArr[0] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_one);
        this.mDateTextViewArr[1] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_two);
        this.mDateTextViewArr[2] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_three);
        this.mDateTextViewArr[3] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_four);
        this.mDateTextViewArr[4] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_five);
        this.mDateTextViewArr[5] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_six);
        this.mDateTextViewArr[6] = (TextView) this.findViewById(R.id.plantraincalheaderview_textView_seven);


    }

    /**
     * 功能：设置时间范围
     */
    public void setDateRange(String[] daterange) {
        // Only an array of exactly seven entries is applied. A null array or any other length,
        // such as six entries, leaves every date label as it was.
        if (daterange != null && daterange.length == 7) {
            for (int i = 0; i < 7; i++) {
                // A null or empty entry blanks that column instead of keeping its old text.
                if (TextUtils.isEmpty(daterange[i])) {
                    this.mDateTextViewArr[i].setText("");
                } else {
                    this.mDateTextViewArr[i].setText("" + daterange[i]);
                }

            }
        }
    }

    public void setToday(int dateweek) {
    }

    public interface OnDateDayClickListener {
        /**
         * 某一日期被选中
         */
        public void onDateDaySelected(View sender, int index);
    }

}
