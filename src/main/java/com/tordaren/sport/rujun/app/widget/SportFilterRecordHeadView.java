/*
 * Shows a column-and-line chart and three total figures (distance, duration and count) taken from
 * a statistics bean. init binds the child views once from the inflated layout, so setVccData and
 * setTotalData can be called any time after construction. Each figure is scaled into a short
 * string by threshold tiers. The top tiers for distance and duration are wrapped in the
 * hy_sport_format_w string resource.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.util.FontUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 运动筛选记录头视图
 */

public class SportFilterRecordHeadView extends LinearLayout {
    private TextView mTvDistance;
    private ViewComboChartWrapper mViewComboChartWrapper;
    private TextView mTvHours;
    private TextView mTvTimes;
    private RelativeLayout mRlHistogram;

    public SportFilterRecordHeadView(Context context) {
        this(context, null);
    }

    public SportFilterRecordHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportFilterRecordHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true adds the layout as children of this view, so the
        // returned view is this and the lookups below search its own subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.hy_sport_filter_record_head_layout, this, true);
        mTvDistance = view.findViewById(R.id.tv_distance);
        mViewComboChartWrapper =  view.findViewById(R.id.vccw_chart);
        mTvHours = view.findViewById(R.id.tv_hours);
        mTvTimes = view.findViewById(R.id.tv_times);
        // One typeface object is shared by the three figure texts.
        Typeface typeface = FontUtil.getDINAlternateBoldFont(context);
        mTvDistance.setTypeface(typeface);
        mTvHours.setTypeface(typeface);
        mTvTimes.setTypeface(typeface);

        mRlHistogram = view.findViewById(R.id.rl_histogram);
    }


    /**
     * 设置垂直柱体数据
     *
     * @param chartData
     */
    public void setVccData(SportChartData chartData) {
        // The column series, line series and bottom labels come straight from chartData, and "km"
        // and "min" are passed as the two unit strings.
        mViewComboChartWrapper.setData(chartData.getColumnData(), chartData.getLineData(), chartData.getBottomValues(), "km", "min");
        mViewComboChartWrapper.setVisibility(View.VISIBLE);
    }

    public void setTotalData(SportSupportManager.SportStatisticsData sportStatisticsData) {
        //距离

        long totalDis =  sportStatisticsData.sportStatBean.getTotalDis();
        // Below 10,000,000 the value is divided by 100000 and shown to two decimals, e.g.
        // 1,234,567 gives 12.35; the decimal separator follows the device locale.
        if (totalDis < 10000000) {
            mTvDistance.setText(String.format(Locale.getDefault(), "%.2f", totalDis / 100000f));
        } else if (totalDis >= 10000000 && totalDis < 1000000000) {
            // Integer division drops the fraction, e.g. 25,050,000 gives 250.
            mTvDistance.setText(String.valueOf(totalDis / 100000));
        } else {
            // Dividing by 1,000,000,000 shows the value in units ten thousand times larger than
            // the lower tiers, e.g. 2,000,000,000 gives 2.00 inside the format string.
            mTvDistance.setText(getContext().getString(R.string.hy_sport_format_w, String.format(Locale.getDefault(), "%.2f", totalDis / 1000000000f)));
        }
        //时长
        long totalusertime = sportStatisticsData.sportStatBean.getTotalusertime();
        // The thresholds are hours converted to seconds, so totalusertime is compared as seconds;
        // below 360,000 s it shows hours to two decimals, e.g. 5400 gives 1.50.
        if (totalusertime < TimeUnit.HOURS.toSeconds(100L)) {
            mTvHours.setText(String.format(Locale.getDefault(), "%.2f", totalusertime / 3600f));
        } else if (totalusertime >= TimeUnit.HOURS.toSeconds(100L) && totalusertime < TimeUnit.HOURS.toSeconds(10000L)) {
            // From 100 to under 10,000 hours the fraction is dropped, e.g. 1,000,000 s gives 277.
            mTvHours.setText(String.valueOf(totalusertime / 3600));
        } else {
            // Dividing by 36,000,000 gives hours in units of ten thousand, e.g. 72,000,000 s gives
            // 2.00 inside the format string.
            mTvHours.setText(getContext().getString(R.string.hy_sport_format_w, String.format(Locale.getDefault(), "%.2f", totalusertime / 36000000f)));
        }
        //次数
        int total = sportStatisticsData.sportStatBean.getTotal();
        if (total < 10000) {
            mTvTimes.setText(String.valueOf(total));
        } else {
            // From 10,000 up the count is shown in units of ten thousand without the format
            // string, e.g. 12345 gives 1.23.
            mTvTimes.setText(String.format(Locale.getDefault(), "%.2f", total / 10000f));
        }
    }
}
