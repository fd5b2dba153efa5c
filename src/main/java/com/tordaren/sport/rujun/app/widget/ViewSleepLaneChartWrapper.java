/*
 * Shows sleep stages as a row of stacked columns in a SleepLaneChartView and reports the tapped
 * column to a listener. The constructor inflates the layout, then configures one shared
 * ColumnChartData and the chart. Each setData call refills that same data object with one column
 * per value and pushes it to the chart. Each value's stage type is taken from dataTypes in a
 * repeating cycle and picks the segment colour. A touch stays with the chart while it is inside
 * the wrapper, and a selection reports that column's value and type.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.marker.SportComboMarkerView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.SleepLaneChartView;

public class ViewSleepLaneChartWrapper extends RelativeLayout {

    private Context mContext;
    private SleepLaneChartView mComboChartView;
    /**
     * Copied into every column built in generateStackedData; nothing in this class changes it from
     * false.
     */
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private OnValueSelectListener mOnValueSelectListener;

    /**
     * Created once in initColumnChart and refilled by each setData call; the selection listener
     * reads columns from it, so it must stay the object handed to the chart.
     */
    private ColumnChartData mColumnChartData;

    public ViewSleepLaneChartWrapper(Context context) {
        this(context, null);
    }

    public ViewSleepLaneChartWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewSleepLaneChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // initView must run first: initComboChart configures mComboChartView, which only exists
        // after the layout is inflated.
        initView();
        initComboChart();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.hy_view_sleep_lane_chart_wrapper, this);
        mComboChartView = findViewById(R.id.slcw_wrapper);
        markerView = new SportComboMarkerView(mContext, this);
    }

    private void initColumnChart() {
        mColumnChartData = new ColumnChartData();
        mColumnChartData.setFillRatio(1f);
        mColumnChartData.setStacked(true);
        mColumnChartData.setColumnRound(true);
        mColumnChartData.setColumnTopRound(false);
        mColumnChartData.setFirstColumnIsBackground(true);

        mComboChartView.setBackgroundColor(getResources().getColor(R.color.hy_col_242424));
    }

    private void initComboChart() {
        initColumnChart();

        mComboChartView.setZoomEnabled(false);
        mComboChartView.setValueTouchEnabled(true);
        mComboChartView.setColumnClickEffectEnabled(false);
        mComboChartView.setOnValueTouchListener(new ColumnChartOnValueSelectListener() {

            @Override
            public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value, float x, float y, float rawX, float rawY, float centerBarWidth) {
                if (mOnValueSelectListener != null) {
                    // Index 1 is the coloured subcolumn added second in generateStackedData; it is
                    // read whichever subcolumn was touched, and both subcolumns carry the same
                    // value and type.
                    float value1 = mColumnChartData.getColumns().get(columnIndex).getValues().get(1).getValue();
                    int valueType = mColumnChartData.getColumns().get(columnIndex).getValues().get(1).getValueType();
                    mOnValueSelectListener.onValueSelected(value1,valueType);
                }
            }

            @Override
            public void onValueDeselected() {

            }
        });
    }

    /**
     * The total of all values is computed first and stored on every subcolumn; e.g. {30, 90, 60}
     * gives 180 for each of them.
     */
    public void setData(float[] columnData,int[] dataTypes) {
        float totalValue = getTotalValue(columnData);
        generateStackedData(columnData,dataTypes,totalValue);
    }

    private float getTotalValue(float[] datas) {
        float sum = 0;
        for ( float data:datas) {
            sum+=data;
        }
        log("getTotalValue sum = "+sum);
        return sum;
    }

    private void generateStackedData(float[] datas,int[] dataTypes,float totalValue) {
        List<Column> columns = new ArrayList<>();
        if (dataTypes == null || dataTypes.length == 0) {//数据类型为空时，设置默认值，兼容
            // A zero-filled array makes every type 0, which getColumnColor maps to transparent.
            dataTypes = new int[3];
        }
        int dataTypeLength = dataTypes.length;

        //绘制数据源
        int index = 0;
        for (float data : datas) {
            List<SubcolumnValue> columnValues = new ArrayList<>();

            // Types repeat when there are fewer types than values: with dataTypes {3, 4} and five
            // values the types are 3, 4, 3, 4, 3. The first subcolumn is always transparent and
            // the second gets the stage colour.
            columnValues.add(new SubcolumnValue(data, dataTypes[index % dataTypeLength], totalValue,ContextCompat.getColor(mContext,R.color.transparent)));
            columnValues.add(new SubcolumnValue(data, dataTypes[index % dataTypeLength], totalValue,getColumnColor(dataTypes[index % dataTypeLength])));

            Column column = new Column(columnValues);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);

            columns.add(column);
            index++;
        }

        // Replaces the columns from any earlier setData call; an empty datas array leaves the
        // chart with no columns and a total of 0.
        mColumnChartData.setColumns(columns);

        mColumnChartData.setValueLabelsTextColor(ContextCompat.getColor(mContext, R.color.hy_col_26C6DA));

        mComboChartView.setColumnChartData(mColumnChartData);
    }

    /**
     * Types 1 to 4 each get their own colour; any other type, including the 0 default, stays
     * transparent.
     */
    private int getColumnColor(int type) {
        int color = ContextCompat.getColor(mContext,R.color.transparent);
        switch (type) {
            case 3:
                color = ContextCompat.getColor(mContext, R.color.hy_col_80DEEA);//浅睡
                break;
            case 4:
                color = ContextCompat.getColor(mContext, R.color.hy_col_26C6DA);//深睡
                break;
            case 2:
                color = ContextCompat.getColor(mContext, R.color.hy_col_F3B09B);//醒
                break;
            case 1:
                color = ContextCompat.getColor(mContext, R.color.hy_col_FFEBAD);//不在床
                break;
        }
        return color;
    }
    SportComboMarkerView markerView;

    private void log(String log){
        HYLog.d(getClass().getSimpleName(),log);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On DOWN the parent is asked not to intercept, so the chart receives the touch. On MOVE,
        // when ScreenUtil.inRangeOfView reports the event outside this view, the parent may
        // intercept again.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                super.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!ScreenUtil.inRangeOfView(this, ev)) {
                    super.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnValueSelectListener(OnValueSelectListener listener) {
        mOnValueSelectListener = listener;
    }

    /**
     * Receives the selected column's float value and int type, boxed as Object.
     */
    public interface OnValueSelectListener{
        void onValueSelected(Object object,Object object2);
    }
}
