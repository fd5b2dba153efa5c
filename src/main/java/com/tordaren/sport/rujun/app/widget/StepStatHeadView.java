/*
 * Step-statistics header that inflates three summary value views, a combo chart and a
 * date-switching line chart wrapper, then fills them through setters. refreshPieDateView turns the
 * date range and range type held by a DateChangeView into a label for the line chart wrapper.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tordaren.library.common.widget.DateChangeView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;
import com.tordaren.sport.rujun.data.model.stat.DailyTotalBean;

public class StepStatHeadView extends LinearLayout {

    private SportCommonView2 mSportCommViewStepTarget;
    private ViewComboChartWrapper mViewComboChartWrapper;
    private SportCommonView2 mSportCommonViewStepAvg;
    private SportCommonView2 mSportCommonViewTotal;
    private ViewLineChartWrapperChangeDate mViewLineChartWrapperChangeDate;
    private PageChangeListener mListener;
    private Context mContext;

    public StepStatHeadView(Context context) {
        this(context, null);
    }

    public StepStatHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepStatHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        mListener = listener;
        mViewLineChartWrapperChangeDate.setOnPageChangeListener(listener);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.hy_step_stat_head_layout, this, true);
        mSportCommViewStepTarget = (SportCommonView2) view.findViewById(R.id.sport_common_view_step_target);
        mViewComboChartWrapper = (ViewComboChartWrapper) view.findViewById(R.id.vccw_chart);
        mSportCommonViewStepAvg = (SportCommonView2) view.findViewById(R.id.sport_common_view_step_avg);
        mSportCommonViewTotal = (SportCommonView2) view.findViewById(R.id.sport_common_view_step_total);
        mViewLineChartWrapperChangeDate = view.findViewById(R.id.vccw_chart_changedate);
    }

    /**
     * 刷新饼图标题
     */
    public void refreshPieDateView(DateChangeView dateChangeView) {
        // Stays empty when currentType is not 0, 1 or 2, so an unknown type sets an empty label.
        String dateGoal = "";
        // Both start and end must be at least 10 characters long or substring throws; a start like
        // yyyy-MM-dd HH:mm:ss becomes yyyy.MM.dd.
        String startGoal = dateChangeView.getDateArea().start.substring(0, 10).replace("-", ".");
        String endGoal = dateChangeView.getDateArea().end.substring(0, 10).replace("-", ".");
        int type = dateChangeView.currentType;
        switch (type) {
            case 0: // week
                // Both dotted dates are joined by a dash, giving yyyy.MM.dd-yyyy.MM.dd.
                dateGoal = startGoal + "-" + endGoal;
                break;
            case 1: // month
                // Takes the first 7 characters of the raw start string, so the dash is kept:
                // yyyy-MM.
                dateGoal = dateChangeView.getDateArea().start.substring(0, 7);
                break;
            case 2: // year
                // Keeps only the first 4 characters of start, the yyyy part.
                dateGoal = dateChangeView.getDateArea().start.substring(0, 4);
                break;
        }
        mViewLineChartWrapperChangeDate.setPieDate(dateGoal);
    }

    /**
     * 隐藏上一日左右切换
     */
    public void setViewLineChartWrapperChangeDateGone() {
        // Hides the whole wrapper, and no method here shows it again.
        mViewLineChartWrapperChangeDate.setVisibility(GONE);
    }

    public void goneLeftRightBtn() {

    }

    public void setVccData(SportChartData chartData) {
        // Passes only column data, not line data, through the other setData overload with "w" and
        // 1.
        mViewComboChartWrapper.setData(chartData.getColumnData(), chartData.getBottomValues(), "w", 1);
    }

    public void setTotalData(DailyTotalBean dailyTotalBean) {
        // Concatenation with an empty string turns each getter's value into text, shown without
        // any formatting.
        mSportCommViewStepTarget.setValue("" + dailyTotalBean.getTargetStepNumber());
        mSportCommonViewStepAvg.setValue("" + dailyTotalBean.getAvgStep());
        mSportCommonViewTotal.setValue("" + dailyTotalBean.getTotalStep());
    }
}
