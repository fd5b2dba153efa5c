/*
 * Header view for the statistics screen, made of a combo chart, a summary of date, value and unit,
 * and a date-range chart wrapper. setVccData picks the chart call and unit by data type. It fills
 * the summary from index 3 of the chart arrays and installs a listener that rewrites the summary
 * whenever a chart value is selected. refreshPieDateView formats the date range from a
 * DateChangeView into the range chart, and setOnPageChangeListener passes page changes on to that
 * same chart.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.widget.DateChangeView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;

public class SportCaloriesStatHeadView extends LinearLayout {

    private ViewComboChartWrapper  mViewComboChartWrapper;
    private ViewLineChartWrapperChangeDate mViewLineChartWrapperChangeDate;

    private TextView item_date,item_data,item_unit;

    private TextView timeHour,timeMinute;
    private LinearLayout timeLayout;

    private PageChangeListener mListener;

    public SportCaloriesStatHeadView(Context context) {
        this(context, null);
    }

    public SportCaloriesStatHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportCaloriesStatHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.mListener = listener;
        // mViewLineChartWrapperChangeDate is set in init, so this must only be called after
        // construction.
        mViewLineChartWrapperChangeDate.setOnPageChangeListener(listener);
    }

    private void init(Context context) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = vi.inflate(R.layout.hy_stat_sport_cal_head_layout, this, true);
        mViewComboChartWrapper = (ViewComboChartWrapper) rootView.findViewById(R.id.stat_sport_cal_head_chart);
        item_date = (TextView)rootView.findViewById(R.id.stat_sport_cal_head_item_date);
        item_data = (TextView)rootView.findViewById(R.id.stat_sport_cal_head_item_data);
        item_unit = (TextView)rootView.findViewById(R.id.stat_sport_cal_head_item_unit);
        timeLayout = (LinearLayout)rootView.findViewById(R.id.stat_sport_cal_head_layout_time);
        timeHour = (TextView)rootView.findViewById(R.id.stat_sport_cal_head_item_hour);
        timeMinute = (TextView)rootView.findViewById(R.id.stat_sport_cal_head_item_minute);
        mViewLineChartWrapperChangeDate = (ViewLineChartWrapperChangeDate) rootView.findViewById(R.id.stat_sport_cal_head_changedate);
        Typeface typefaceBold = FontUtil.getFontMedium(context);
        item_data.setTypeface(typefaceBold);
    }

    /**
     * 设置图标的日期
     * @param dateChangeView
     */
    public void refreshPieDateView(DateChangeView dateChangeView) {
        // Start and end must be at least 10 characters long. Each is cut to its first 10
        // characters and dashes become dots, so a YYYY-MM-DD prefix turns into YYYY.MM.DD.
        String start = dateChangeView.getDateArea().start.substring(0,10).replace("-", ".");
        String end = dateChangeView.getDateArea().end.substring(0,10).replace("-", ".");
        String pieDate = "";
        switch (dateChangeView.currentType) {
            case 0://周
                pieDate = start + "-" + end;
                break;
            case 1://月
                // The month and year cases use the raw start string cut to 7 or 4 characters, so
                // they keep their dashes; any other currentType leaves the label empty.
                pieDate = dateChangeView.getDateArea().start.substring(0,7);
                break;
            case 2://年
                pieDate = dateChangeView.getDateArea().start.substring(0,4);
                break;
        }
        mViewLineChartWrapperChangeDate.setPieDate(pieDate);
    }

    /**
     * 隐藏头部连月视图
     */
    public void setViewLineChartWrapperChangeDateGone(){
        mViewLineChartWrapperChangeDate.setVisibility(View.GONE);
    }

    /**
     * 卡路里折线图数据设置
     *
     * @param mySportData
     */
    public void setVccData(SportChartData mySportData, final int dataType) {
        String itemUnit = "";
        // Types 9, 10 and 15 set a unit string for the summary. For 11 to 14 and 16 the unit text
        // is set to empty, even though the chart gets a unit. Types 10, 15 and 16 pass the column
        // data twice as both series of setDailyHrData.
        switch (dataType) {
            case 9:
                itemUnit = getResources().getString(R.string.hy_common_calorie_unit);
                mViewComboChartWrapper.setData(mySportData.getColumnData(), mySportData.getBottomValues(), "kcal", dataType);
                break;
            case 10:
            case 15:
                itemUnit = getResources().getString(R.string.hy_common_heart_rate_unit);
                mViewComboChartWrapper.setDailyHrData(mySportData.getColumnData(), mySportData.getColumnData(), mySportData.getBottomValues(), "bpm", dataType);
                break;
            case 11:
                mViewComboChartWrapper.setData(mySportData.getColumnData(), mySportData.getBottomValues(), "W",dataType);
                break;
            case 12:
                mViewComboChartWrapper.setData(mySportData.getColumnData(), mySportData.getBottomValues(), "km",dataType);
                break;
            case 13:
                mViewComboChartWrapper.setData(mySportData.getColumnData(), mySportData.getBottomValues(), "h",dataType);
                break;
            case 14:
                mViewComboChartWrapper.setData(mySportData.getColumnData(), mySportData.getBottomValues(), "min",dataType);
                break;
            case 16:
                mViewComboChartWrapper.setDailyHrData(mySportData.getColumnData(), mySportData.getColumnData(), mySportData.getBottomValues(), "bpm", dataType);
                break;
        }
        // Index 3 is read from both arrays, so each must have at least four entries or this
        // throws.
        item_date.setText(""+mySportData.getBottomValues()[3]);
        if (dataType == 14){
            item_data.setVisibility(View.GONE);
            item_unit.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            // Type 14 values are minutes split into hours and minutes with integer division; for
            // example, 135 shows 2 and 15.
            timeHour.setText(""+((int)mySportData.getColumnData()[3])/60);
            timeMinute.setText(""+((int)mySportData.getColumnData()[3])%60);
        }else {
            item_data.setText(""+mySportData.getColumnData()[3]);
            item_unit.setText(itemUnit);
        }
        mViewComboChartWrapper.setOnValueSelectListener(new ViewComboChartWrapper.OnValueSelectListener() {
            @Override
            public void onValueSelected(Object date, Object data) {
                item_date.setText(""+date);
                if (dataType == 14){
                    // For type 14 the selected value must be an Integer, or the cast throws a
                    // ClassCastException.
                    timeHour.setText(""+((Integer)data)/60);
                    timeMinute.setText(""+((Integer)data)%60);
                }else {
                    item_data.setText(""+data);
                }
            }
        });
    }


}
