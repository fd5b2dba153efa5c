/*
 * Header widget for a heart-rate statistics screen. It inflates a layout holding a combo chart, a
 * line chart with a date-switch control and an average-value view, then passes data from callers
 * into them. The fields are bound once in init during construction, and every setter relies on
 * that having run. refreshPieDateView turns a DateChangeView's current range into the label shown
 * on the line chart.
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

public class HRStatHeadView extends LinearLayout {

    private ViewComboChartWrapper mViewComboChartWrapper;
    private ViewLineChartWrapperChangeDate mViewLineChartWrapperChangeDate;
    private PageChangeListener mListener;
    
    private SportCommonView2 mSportCommonViewStepAvg;

    public HRStatHeadView(Context context) {
        this(context, null);
    }

    public HRStatHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRStatHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    /**
     * The listener is kept in the field and also handed straight on to the line chart wrapper.
     */
    public void setOnPageChangeListener(PageChangeListener listener) {
        this.mListener = listener;
        mViewLineChartWrapperChangeDate.setOnPageChangeListener(listener);
    }

    private void init(Context context) {
        View view =  LayoutInflater.from(context).inflate(R.layout.hy_hr_stat_head_layout, this, true);
        mViewComboChartWrapper = (ViewComboChartWrapper) view.findViewById(R.id.vccw_chart);
        mViewLineChartWrapperChangeDate = (ViewLineChartWrapperChangeDate) view.
                findViewById(R.id.vccw_chart_changedate);
        
        mSportCommonViewStepAvg = (SportCommonView2) view.findViewById(R.id.sport_common_view_hr_avg);
    }
    
    /**
     * Reads the start and end of the date area, keeps their first ten characters and swaps hyphens
     * for dots. Start text shaped like YYYY-MM-DD becomes YYYY.MM.DD. Both strings must hold at
     * least ten characters, or substring throws.
     */
    public void refreshPieDateView(DateChangeView mStepChangeTime){

        String startTime;
        String endTime;
        String month_time;

        startTime = mStepChangeTime.getDateArea().start.substring(0, 10).
                replace("-", ".");  //  这周
        endTime = mStepChangeTime.getDateArea().end.substring(0, 10).
                replace("-", ".");
        
        // Type 0 joins both dotted dates with a hyphen. Type 1 keeps the first seven characters of
        // the raw start (YYYY-MM, hyphen kept). Type 2 keeps the first four (YYYY). Any other type
        // gives an empty label.
        switch (mStepChangeTime.currentType) {

            case 0:
                month_time = startTime + "-" + endTime;
                break;
            case 1:
                month_time = mStepChangeTime.getDateArea().start.substring(0, 7);
                break;
            case 2:
                month_time = mStepChangeTime.getDateArea().start.substring(0, 4);
                break;
            default:
                month_time = "";
                break;
        }
        
        mViewLineChartWrapperChangeDate.setPieDate(month_time);
    }

    public void setViewLineChartWrapperChangeDateGone(){
        mViewLineChartWrapperChangeDate.setVisibility(View.GONE);

    }
    
    public void setVccData(SportChartData sportChartData) {
        // Hands the column data, the bottom axis labels and the unit text bpm to the combo chart.
        mViewComboChartWrapper.setDailyHrData(sportChartData.getColumnData(),sportChartData.getColumnData(), sportChartData.getBottomValues(), "bpm", 4);
    }
    
    public void setTotalData(int totalData) {
        // Concatenating with an empty string turns the int into its decimal text, e.g. 72 becomes
        // "72".
        mSportCommonViewStepAvg.setValue("" + totalData);
    }
    
    public void goneLeftRightBtn() {
    }

}
