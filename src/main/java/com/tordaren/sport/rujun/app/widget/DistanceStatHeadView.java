/*
 * Header for a distance statistics screen: it inflates a layout holding a combined chart, cells
 * for average and total distance, and a date-range chart, then lets the caller fill each part.
 * Chart data goes straight to the combo chart and the totals are scaled before display. The
 * date-range text is built from a DateChangeView's current range and type.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tordaren.library.common.util.NumberUtil;
import com.tordaren.library.common.widget.DateChangeView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;
import com.tordaren.sport.rujun.data.model.stat.DailyTotalBean;

/**
 * 距离统计头部view
 * {@link DistanceStatHeadView}
 */

public class DistanceStatHeadView extends LinearLayout {

    private ViewComboChartWrapper vccw_chart;
    private SportCommonView2 sport_common_view_distance_avg;
    private SportCommonView2 sport_common_view_distance_total;
    private ViewLineChartWrapperChangeDate vccw_chart_changedate;
    private PageChangeListener mListener;

    public DistanceStatHeadView(Context context) {this(context, null);}

    public DistanceStatHeadView(Context context, AttributeSet attrs) {this(context, attrs, 0);}

    public DistanceStatHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The listener is only forwarded to the date-range chart. init, which every constructor runs,
     * finds that child, so it exists when this is called.
     */
    public void setOnPageChangeListener(PageChangeListener mListener) {
        this.mListener = mListener;
        vccw_chart_changedate.setOnPageChangeListener(mListener);
    }

    private void init(Context context) {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout and lookups on the returned view search this header.
        View view = LayoutInflater.from(context).inflate(R.layout.hy_distance_stat_head_layout, this, true);

        vccw_chart = (ViewComboChartWrapper) view.findViewById(R.id.vccw_chart);
        sport_common_view_distance_avg = (SportCommonView2) view.findViewById(R.id.sport_common_view_distance_avg);
        sport_common_view_distance_total = (SportCommonView2) view.findViewById(R.id.sport_common_view_distance_total);

        vccw_chart_changedate = (ViewLineChartWrapperChangeDate) view.findViewById(R.id.vccw_chart_changedate);
    }

    /**
     * vcc的数据
     * @param ss
     */
    public void setVccData(SportChartData ss) {
        // Columns and bottom labels are passed unchanged to ViewComboChartWrapper, together with
        // the unit "km" and the extra argument 2.
        vccw_chart.setData(ss.getColumnData(), ss.getBottomValues(), "km", 2);
    }

    /**
     * 设置总的运动距离和平均
     * @param bean
     */
    public void setTotalData(DailyTotalBean bean) {
        // Raw distances are divided by 100000 before formatting, so 250000 becomes 2.5 before
        // NumberUtil.keep2 formats it.
        sport_common_view_distance_avg.setValue("" + NumberUtil.keep2(bean.getAvgDis() / 100000f));
        sport_common_view_distance_total.setValue("" + NumberUtil.keep2(bean.getTotalDis() / 100000f));
    }

    /**
     * 刷新日期区间显示
     */
    public void refreshPieDateView(DateChangeView mDateChangeView) {
        // Both range ends are cut to their first ten characters with dashes turned into dots, so
        // both strings need at least ten characters for every type, even types that never use
        // them.
        String weekH = mDateChangeView.getDateArea().start.substring(0, 10).replace("-", ".");
        String weekF = mDateChangeView.getDateArea().end.substring(0, 10).replace("-", ".");
        String weekText = "";
        // Type 0 shows "start-end", type 1 the first seven characters of start and type 2 the
        // first four; type 3 and any other type leave the text empty.
        switch (mDateChangeView.currentType) {
            case 0:
                weekText = weekH + "-" + weekF;
                break;
            case 1:
                weekText = mDateChangeView.getDateArea().start.substring(0, 7);
                break;
            case 2:
                weekText = mDateChangeView.getDateArea().start.substring(0, 4);
                break;
            case 3:
                break;
            default:
                break;
        }
        vccw_chart_changedate.setPieDate(weekText);
    }

    public void setViewLineChartWrapperChangeDateGone() {
        // Only the date-range chart is hidden; the combo chart and the totals are untouched.
        vccw_chart_changedate.setVisibility(GONE);
    }

    public void goneLeftRightBtn() {

    }
}
