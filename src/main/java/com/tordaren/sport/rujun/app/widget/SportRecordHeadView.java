/*
 * Fills a sport-record header built from an inflated layout: three summary value views, a combo
 * chart, a pie chart and a date-switching line chart wrapper, all set through setters called by
 * the host. setTotalData turns raw distance, seconds and count into short strings, picking a
 * format by size, and sends the hour text to both the hours view and the pie chart. A click on the
 * switch row swaps the pie and combo charts and tells the listener which one is now shown.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;
import com.tordaren.sport.rujun.data.model.stat.SportUseTime;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SportRecordHeadView extends LinearLayout implements View.OnClickListener {

    private SportCommonView mSportCommViewDistance;
    private ViewComboChartWrapper mViewComboChartWrapper;
    private SportCommonView mSportCommonViewHours;
    private SportCommonView mSportCommonViewTimes;
    private ViewPieChartWrapper mViewPie;
    private ViewLineChartWrapperChangeDate mViewLineChartWrapperChangeDate;
    private PageChangeListener mListener;
    private LinearLayout mLinearLayout;

    public SportRecordHeadView(Context context) {
        this(context, null);
    }

    public SportRecordHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportRecordHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs here in the constructor, so every view field is set before any setter can be
        // used.
        init(context);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        mListener = listener;
        // The same listener object is kept for onClick and handed on to the line chart wrapper.
        mViewLineChartWrapperChangeDate.setOnPageChangeListener(listener);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.hy_sport_record_head_layout, this, true);
        mSportCommViewDistance = (SportCommonView) view.findViewById(R.id.sport_common_view_distance);
        mViewComboChartWrapper = (ViewComboChartWrapper) view.findViewById(R.id.vccw_chart);
        mSportCommonViewHours = (SportCommonView) view.findViewById(R.id.sport_common_view_hours);
        mSportCommonViewTimes = (SportCommonView) view.findViewById(R.id.sport_common_view_times);
        mViewPie = view.findViewById(R.id.view_pie_chat);
        mViewLineChartWrapperChangeDate = view.findViewById(R.id.vccw_chart_changedate);
        mLinearLayout = view.findViewById(R.id.ll_switch_chart);
        mLinearLayout.setOnClickListener(this);
    }

    public void setPieDate(String date) {
        mViewLineChartWrapperChangeDate.setPieDate(date);
    }

    public void setViewPieData(List<SportUseTime> useTimeList) {
        mViewPie.setSportUseTime(useTimeList);
    }

    public void setEnableChange(boolean enable) {
        // Making the switch row unclickable keeps onClick from running, so the charts stay as they
        // are until it is enabled again.
        mLinearLayout.setClickable(enable);
    }

    public void setVccData(SportChartData chartData) {
        mViewComboChartWrapper.setData(chartData.getColumnData(), chartData.getLineData(), chartData.getBottomValues(), "km", "min");
    }

    public void setTotalData(int km, double totalSecond, int times) {
        // Below 10000000 the value is divided by 100000 with two decimals (250000 gives "2.50");
        // below 1000000000 integer division drops the fraction (12345678 gives "123"); larger
        // values are divided by 1000000000 and put into the hy_sport_format_w string.
        if (km < 10000000) {
            mSportCommViewDistance.setValue(String.format(Locale.getDefault(), "%.2f", km / 100000f));
        } else if (km >= 10000000 && km < 1000000000) {
            mSportCommViewDistance.setValue(String.valueOf(km / 100000));
        } else {
            mSportCommViewDistance.setValue(getContext().getString(R.string.hy_sport_format_w, String.format(Locale.getDefault(), "%.2f", km / 1000000000f)));
        }
        // Under 360000 seconds it shows hours with two decimals (5400 gives "1.50"); under
        // 36000000 it uses String.valueOf of the double quotient, so 720000 gives "200.0"; above
        // that the seconds are divided by 36000000 inside hy_sport_format_w. The pie chart gets
        // the same text as the hours view.
        if (totalSecond < TimeUnit.HOURS.toSeconds(100)) {
            mSportCommonViewHours.setValue(String.format(Locale.getDefault(), "%.2f", totalSecond / 3600));
            mViewPie.setTotalUseTime(String.format(Locale.getDefault(), "%.2f", totalSecond / 3600));
        } else if (totalSecond >= TimeUnit.HOURS.toSeconds(100) &&
                totalSecond < TimeUnit.HOURS.toSeconds(10000)) {
            mSportCommonViewHours.setValue(String.valueOf(totalSecond / 3600));
            mViewPie.setTotalUseTime(String.valueOf(totalSecond / 3600));
        } else {
            mSportCommonViewHours.setValue(getContext().getString(R.string.hy_sport_format_w, String.format(Locale.getDefault(), "%.2f", totalSecond / 36000000)));
            mViewPie.setTotalUseTime(getContext().getString(R.string.hy_sport_format_w, String.format(Locale.getDefault(), "%.2f", totalSecond / 36000000)));
        }
        // Larger counts are divided by 10000 with two decimals, so 25000 becomes "2.50".
        if (times < 10000) {
            mSportCommonViewTimes.setValue(String.valueOf(times));
        } else {
            mSportCommonViewTimes.setValue(String.format(Locale.getDefault(), "%.2f", times / 10000f));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_switch_chart:
                // Pie visibility holds the toggle state; the listener gets true when the pie is
                // now shown and false when the combo chart is, and a null listener is skipped.
                if (mViewPie.getVisibility() == View.VISIBLE) {
                    mViewPie.setVisibility(GONE);
                    mViewComboChartWrapper.setVisibility(VISIBLE);
                    if (mListener != null) {
                        mListener.onChartChange(false);
                    }

                } else {
                    mViewPie.setVisibility(VISIBLE);
                    mViewComboChartWrapper.setVisibility(GONE);
                    if (mListener != null) {
                        mListener.onChartChange(true);
                    }
                }
                break;
            default:
                break;
        }
    }
}
