/*
 * Wraps a two-series line chart in a layout and shows a marker with both series' values for the
 * touched point. setData keeps the left and right beans and unit suffixes, then passes the series
 * to the inner chart. The touch listener is attached in the constructor. It reads the values at
 * the touched index back from the stored beans, not from the touched PointValue, and formats each
 * one as a pace or a rounded number.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tordaren.library.common.util.SportUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.marker.DoubleLinePointMarkerView;
import com.tordaren.sport.rujun.data.model.dto.DoubleLinePointBean;

import lecho.lib.hellocharts.computator.ChartComputator;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PointValue;

/**
 * @Description: 双点线过程曲线
 */
public class ViewDoublePointLineChartWrapper extends RelativeLayout {

    private Context mContext;
    private ViewDoubleLinePointChart mLineChartView;
    private DoubleLinePointMarkerView markerView;
    /**
     * Kept only so the touch handler can look up each series' raw value by point index; each
     * setData call replaces both references.
     */
    private DoubleLinePointBean mLineBeanLeft;
    private DoubleLinePointBean mLineBeanRight;
    /**
     * Unit suffixes appended to the marker strings; they start empty, so values show bare until
     * setData supplies names.
     */
    private String axesLeftName = "";
    private String axesRightName = "";

    public ViewDoublePointLineChartWrapper(Context context) {
        this(context, null);
    }

    public ViewDoublePointLineChartWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewDoublePointLineChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        // Must follow initView, because the listener is attached to mLineChartView, which only
        // exists after the layout is inflated.
        initDoubleLineCharItemClick();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.hy_view_double_point_chart_wrapper, this);
        mLineChartView = findViewById(R.id.lcv_wrapper);
        markerView = new DoubleLinePointMarkerView(mContext, this);
    }

    public void setData(DoubleLinePointBean lineLeft, DoubleLinePointBean lineRight, String[] axisX, String axiesName) {
        // Only the left suffix is assigned here; axesRightName keeps whatever an earlier call set,
        // and the inner chart receives empty axis names.
        axesLeftName = axiesName;
        mLineBeanLeft = lineLeft;
        mLineBeanRight = lineRight;
        mLineChartView.setData(lineLeft, lineRight, null, axisX, "", "");
    }

    public void setData(DoubleLinePointBean lineLeft, DoubleLinePointBean lineRight, String[] axisX
            , String axiesNameLeft, String axiesNameRight) {
        axesLeftName = axiesNameLeft;
        axesRightName = axiesNameRight;
        mLineBeanLeft = lineLeft;
        mLineBeanRight = lineRight;
        mLineChartView.setData(lineLeft, lineRight, null, axisX, axiesNameLeft, axiesNameRight);
    }

    private void initDoubleLineCharItemClick() {
        mLineChartView.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
                // Converts the point's chart-space coordinates to screen pixels so the marker can
                // be drawn over the touched column.
                ChartComputator computator = mLineChartView.getChartComputator();
                onValueSelected(lineIndex, pointIndex, value, computator.computeRawX(value.getX()), computator.computeRawY(value.getY()));
            }

            private void onValueSelected(int lineIndex, int pointIndex, PointValue value, float drawX, float drawY) {

                // Each string stays empty when its bean is null, has no data, or is too short for
                // pointIndex, so a shorter series simply drops out of the marker.
                String vLeft = "";
                String vPace = "";
                String vRight = "";

                // 左值(可能时间值)
                if (mLineBeanLeft != null
                        && mLineBeanLeft.getLineData() != null
                        && mLineBeanLeft.getLineData().length > pointIndex) {

                    // 配速类型
                    if(mLineBeanLeft.isPace()) {
                        // A pace left series fills vPace instead of vLeft, so at most one of the
                        // two left strings is non-empty.
                        vPace = SportUtil.formatPaceTime(mLineBeanLeft.getLineData()[pointIndex]) + axesLeftName;
                    }else {
                        // Non-pace values are rounded to whole numbers before the suffix is added,
                        // e.g. 72.6 with suffix "x" gives "73x".
                        vLeft = Math.round(mLineBeanLeft.getLineData()[pointIndex]) + axesLeftName;
                    }

                }

                // 右值
                if (mLineBeanRight != null
                        && mLineBeanRight.getLineData() != null
                        && mLineBeanRight.getLineData().length > pointIndex) {

                    if (mLineBeanRight.isPace()) {
                        vRight = SportUtil.formatPaceTime(mLineBeanRight.getLineData()[pointIndex]) + axesRightName;
                    } else {
                        vRight = Math.round(mLineBeanRight.getLineData()[pointIndex]) + axesRightName;
                    }

                }

                markerView.refreshContent(vLeft, vPace, vRight);
                // Only the horizontal position follows the touch; the vertical coordinate is fixed
                // at 0.
                markerView.addMarker(drawX, 0);
            }

            @Override
            public void onValueDeselected() {

            }
        });
    }
}
