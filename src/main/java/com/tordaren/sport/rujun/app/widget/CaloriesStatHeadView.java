/*
 * Statistics header for calories. It combines a combo chart, a date-switching line chart and two
 * value views for the average and the target. Callers feed each part through its own setter.
 * refreshPieDateView builds the date caption from a DateChangeView's current range and type. The
 * page-change listener is stored and also passed on to the date-switching chart.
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

public class CaloriesStatHeadView extends LinearLayout {


    private SportCommonView2 mSportCommonViewAvg;
    private SportCommonView2 mSportCommonViewTarget;
    private ViewLineChartWrapperChangeDate mViewLineChartWrapperChangeDate;
    private ViewComboChartWrapper mViewComboChartWrapper;
    private PageChangeListener mListener;

    public CaloriesStatHeadView(Context context) {
        this(context, null);
    }

    public CaloriesStatHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaloriesStatHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void setOnPageChangeListener(PageChangeListener listener) {
        mListener = listener;
        mViewLineChartWrapperChangeDate.setOnPageChangeListener(listener);
    }

    private void init(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.hy_cal_stat_head_layout, this, true);
        mViewComboChartWrapper = itemView.findViewById(R.id.vccw_chart);
        mSportCommonViewAvg = itemView.findViewById(R.id.sport_common_view_cal_avg);
        mSportCommonViewTarget = itemView.findViewById(R.id.sport_common_view_cal_target);
        mViewLineChartWrapperChangeDate=itemView.findViewById(R.id.vccw_chart_changedate);

    }


    public  void goneLeftRightBtn(){
    }


    /**
     * Cuts the start and end dates to their first ten characters and turns dashes into dots. Type
     * 0 shows the range as "start-end", type 1 shows the first seven characters of the start (year
     * and month, still dashed), and type 2 shows the first four. Any other type shows an empty
     * title. Date strings shorter than ten characters throw.
     */
    public void refreshPieDateView(DateChangeView view) {

        String d1 = view.getDateArea().start.substring(0, 10).replace("-",".");
        String d2 = view.getDateArea().end.substring(0, 10).replace("-",".");

        String title = "";

        switch (view.currentType) {
            case 0:
                title = d1 + "-" + d2;
                break;
            case 1:
                title = view.getDateArea().start.substring(0, 7);

                break;
            case 2:
                title = view.getDateArea().start.substring(0, 4);
                break;
        }

        mViewLineChartWrapperChangeDate.setPieDate(title);
    }


    public void setViewLineChartWrapperChangeDateGone() {
        mViewLineChartWrapperChangeDate.setVisibility(GONE);
    }

    public void setVccData(SportChartData data) {
        // Passes the column data, the bottom axis labels, the "kcal" unit and the number 3 to the
        // combo chart unchanged.
        mViewComboChartWrapper.setData(data.getColumnData(), data.getBottomValues(), "kcal", 3);
    }

    public void setTotalData(DailyTotalBean bean) {
        // Math.round returns a whole number and the division by 10 is integer division, so the
        // result has no decimals. Example: an average of 12,345 gives 123.45, which rounds to 123,
        // and 123 / 10 = 12.
        mSportCommonViewAvg.setValue("" + (Math.round((bean.getAvgCal() / 100f)) / 10));
        mSportCommonViewTarget.setValue("" + bean.getTargetCaloriesNumber());
    }
}
