/*
 * Plots one or two point lines on a LineChartView with a left y-axis and an optional right y-axis.
 * setData first calls setChartViewData, which copies each bean's array and takes its value range:
 * pace data goes through getAreaExceptZero and turnPaceData, other data through getArea.
 * setChartViewData then recounts the axis scales with ChartUtil, rescales the right line against
 * the left range, and generates axis labels and points. setData then rebuilds the line list, adds
 * division lines over the chosen range, installs the data and fixes the viewport. The axes, both
 * Line objects and mLineChartData are created once in the constructor and reused on every call.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.common.ChartUtil;
import com.tordaren.sport.rujun.data.model.dto.DoubleLinePointBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Division;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class ViewDoubleLinePointChart extends LineChartView {
    private LineChartData mLineChartData;
    private Axis axisXBottom, axisYLeft, axisYRight;
    private Line mLineLeft, mLineRight;
    private List<Line> lines = new ArrayList<>();
    /**
     * Reassigned on each call whose left bean has data. mReCountRightBean keeps the value from the
     * last call that had right data.
     */
    private ChartUtil.RecountBean mReCountLeftBean = null;
    private ChartUtil.RecountBean mReCountRightBean;

    public ViewDoubleLinePointChart(Context context) {
        this(context, null);
    }

    public ViewDoubleLinePointChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewDoubleLinePointChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLineChartData();
    }

    /**
     * setChartViewData must run first because it fills mReCountLeftBean and mReCountRightBean,
     * which the range choice below reads. Axis names change only when non-empty, so an empty name
     * keeps the previous one.
     */
    public void setData(DoubleLinePointBean lineBeanLeft, DoubleLinePointBean lineBeanRight, List<Division> mDivisions, String[] bottomValue, String axisLeftName, String axisRightName) {
        setChartViewData(lineBeanLeft, lineBeanRight, bottomValue);

        if (!TextUtils.isEmpty(axisLeftName)) {
            axisYLeft.setName(axisLeftName);
        }
        if (!TextUtils.isEmpty(axisRightName)) {
            axisYRight.setName(axisRightName);
        }

        // The list is cleared on each call so repeated setData calls do not stack lines. The left
        // line is always added, and the right line only when its bean is non-null.
        if (lines == null) {
            lines = new ArrayList<>();
        } else {
            lines.clear();
        }
        lines.add(mLineLeft);
        if (lineBeanRight != null) {
            lines.add(mLineRight);
        }
        // A pace left line paired with a non-pace right line takes the right recount's range.
        // Every other case uses the left recount. The division lines span it.
        ChartUtil.RecountBean range;
        if (lineBeanLeft.isPace() && lineBeanRight != null && !lineBeanRight.isPace() && mReCountRightBean != null) {
            range = mReCountRightBean;
        } else {
            range = mReCountLeftBean;
        }
        // Division lines go into the same list after the data lines and span the chosen range's
        // min to max.
        ChartExtraLines.addDivisions(lines, mDivisions, getResources(), range.minValue, range.maxValue);
        mLineChartData.setLines(lines);
        setLineChartData(mLineChartData);
        // The range's max becomes the viewport top and its min the bottom.
        resetViewport(range.maxValue, range.minValue);
    }

    private void setChartViewData(DoubleLinePointBean lineBeanLeft, DoubleLinePointBean lineBeanRight, String[] bottomValue) {
        if (lineBeanLeft != null && lineBeanLeft.getLineData() != null) {
            // Later steps read and pass this copy rather than the bean's own array, so the bean's
            // data is not changed.
            float[] lineLeftData = Arrays.copyOf(lineBeanLeft.getLineData(), lineBeanLeft.getLineData().length);
            log("lineLeftData>>>>：" + Arrays.toString(lineLeftData));
            ChartUtil.DataArea leftArea;
            if (lineBeanLeft.isPace()) {
                leftArea = ChartUtil.getAreaExceptZero(lineLeftData);
                // After this adjustment max and min always differ. Equal non-zero values get min
                // 0, and all-zero data gets max 5.
                if (leftArea.maxValue == leftArea.minValue) {
                    // 如果最大值和最小值相同，就让最小值为 0
                    // 如果最大值为 0，就设置最大值=5
                    if (leftArea.maxValue != 0) {
                        leftArea.minValue = 0;
                    } else {
                        leftArea.maxValue = 5;
                    }
                }
                ChartUtil.turnPaceData(leftArea.maxValue, leftArea.minValue, lineLeftData);
            } else {
                // 步频、步幅...
                leftArea = ChartUtil.getArea(lineLeftData, false);
                if (leftArea.maxValue == leftArea.minValue) {
                    // A flat non-pace line gets a range of 20. For example, all values 150 give
                    // min 150 and max 170.
                    leftArea.maxValue = leftArea.maxValue + 20;
                }
            }
            log("leftArea>>>>：" + leftArea.toString());
            // 重新计算坐标轴的值、步长、刻度等
            mReCountLeftBean = ChartUtil.recountAvg(leftArea.minValue, leftArea.maxValue, lineBeanLeft.isPace(), 4, false);
            log("mReCountLeftBean>>>>：" + mReCountLeftBean.toString() + ",divider:" + 4);
            // 生成左边坐标轴文案
            ChartUtil.generateAxisYValues(lineBeanLeft.isPace(), null, mReCountLeftBean, axisYLeft, 5, false);

            if (lineBeanRight != null && lineBeanRight.getLineData() != null) {
                // The right axis is attached only when right data exists; the else branch detaches
                // it.
                mLineChartData.setAxisYRight(axisYRight);
                float[] lineRightData = Arrays.copyOf(lineBeanRight.getLineData(), lineBeanRight.getLineData().length);
                log("lineRightData>>>>原始值：" + Arrays.toString(lineRightData));

                ChartUtil.DataArea rightArea;
                if (lineBeanRight.isPace()) {
                    rightArea = ChartUtil.getAreaExceptZero(lineRightData);
                    // 第二条线是配速时 处理(需要反转，值越小图表的线就越高)
                    ChartUtil.turnPaceData(rightArea.maxValue, rightArea.minValue, lineRightData);
                    log("lineRightData>>>>配速转化：" + Arrays.toString(lineRightData));
                } else {
                    // 步频、步幅...
                    rightArea = ChartUtil.getArea(lineRightData, false);
                }
                log("rightArea>>>>：" + rightArea.toString());
                // This one attr is used both by turnNormalData for the plotted right points and by
                // generateAxisYValues for the right axis labels.
                ChartUtil.DataCompareAttr attr = ChartUtil.getDataCompareAttr(leftArea, rightArea);
                log("attr>>>>：" + attr.toString());

                final float[] rightData = ChartUtil.turnNormalData(attr, lineRightData, rightArea.minValue);
                log("lineRightData>>>>等比例转化：" + Arrays.toString(rightData));
                // 重新计算坐标轴的值、步长、刻度等
                mReCountRightBean = ChartUtil.recountAvg(leftArea.minValue, leftArea.maxValue, lineBeanRight.isPace(), 4, lineBeanLeft.isPace());
                log("mReCountRightBean>>>>：" + mReCountRightBean.toString() + ",divider:" + 4);
                // 生成右边坐标轴文案
                ChartUtil.generateAxisYValues(lineBeanRight.isPace(), attr, mReCountRightBean, axisYRight, 5, false);

                // 生成线集合
                ChartUtil.generateLineValues(mLineRight, rightData, null);
            } else {
                // 如果没有第二组数据，就不设置右边坐标轴
                mLineChartData.setAxisYRight(null);
                log("传入的 lineBeanRight 是 null !");
            }

            // 生成线集合
            ChartUtil.generateLineValues(mLineLeft, lineLeftData, null);
            // 添加底部文案
            setAxisXBottom(axisXBottom, bottomValue);
        } else {
            log("传入的 lineBeanLeft 是 null !");
        }
    }

    /**
     * 初始化LineChartData
     */
    private void initLineChartData() {
        mLineChartData = new LineChartData();
        // Horizontal container scrolling is enabled, while zoom is turned off below.
        setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        initLine();
        initAxis();
        setValueTouchEnabled(true);
        setZoomEnabled(false);
    }


    private void initAxis() {
        // 底部文案
        axisXBottom = new Axis();
        // 左边文案
        axisYLeft = new Axis();
        // 右边文案
        axisYRight = new Axis();

        axisXBottom.setHasSeparationLine(false);
        axisXBottom.setTextColor(getResources().getColor(R.color.hy_font_leve5_col));
        // Bottom labels are limited to 2 characters.
        axisXBottom.setMaxLabelChars(2);
        axisXBottom.setTextSize(10);
        axisXBottom.setHasLines(true);
        axisXBottom.setAutoGenerated(false);

        axisYLeft.setHasSeparationLine(false);
        axisYLeft.setHasLines(true);
        axisYLeft.setTextColor(getResources().getColor(R.color.hy_font_leve5_col));
        axisYLeft.setTextSize(10);
        axisYLeft.setAutoGenerated(false);

        axisYRight.setHasSeparationLine(false);
        // Only the left axis draws horizontal grid lines; the right axis shows labels only.
        axisYRight.setHasLines(false);
        axisYRight.setTextColor(getResources().getColor(R.color.hy_font_leve5_col));
        axisYRight.setTextSize(10);
        axisYRight.setAutoGenerated(false);

        mLineChartData.setAxisXBottom(axisXBottom);
        // The right axis is not attached here, because setChartViewData adds it only when right
        // data is present.
        mLineChartData.setAxisYLeft(axisYLeft);

    }

    private void initLeftLine() {
        mLineLeft = new Line();
        mLineLeft.setShape(ValueShape.CIRCLE);
        mLineLeft.setCubic(false);
        mLineLeft.setFilled(false);
        mLineLeft.setHasLabels(false);
        mLineLeft.setHasLabelsOnlyForSelected(false);
        mLineLeft.setHasLines(true);
        mLineLeft.setAreaTransparency(255);

        mLineLeft.setHasPoints(true);
        mLineLeft.setPointColor(getResources().getColor(R.color.hy_sport_color_pace_end));
        mLineLeft.setPointRadius(4);
        mLineLeft.setHasPoints(true);
        mLineLeft.setStrokeWidth(1);
        // The library draws a line in one colour: the start of the line's gradient.
        mLineLeft.setColor(getResources().getColor(R.color.gradient_color_step_start));
    }

    private void initRightLine() {
        mLineRight = new Line();
        mLineRight.setShape(ValueShape.CIRCLE);
        mLineRight.setCubic(false);
        mLineRight.setFilled(false);
        mLineRight.setHasLabels(false);
        mLineRight.setHasLabelsOnlyForSelected(false);
        mLineRight.setHasLines(true);

        mLineRight.setPointColor(getResources().getColor(R.color.gradient_line_new1));
        mLineRight.setPointRadius(4);
        mLineRight.setHasPoints(true);
        mLineRight.setStrokeWidth(1);
        // The library draws a line in one colour: the start of the line's gradient.
        mLineRight.setColor(getResources().getColor(R.color.sport_color_heart_start));

    }

    /**
     * 初始化线
     */
    private void initLine() {
        initLeftLine();
        initRightLine();
        // The list is still empty here; the lines are added on each setData call.
        mLineChartData.setLines(lines);
    }

    /**
     * 处理坐标轴数据
     *
     * @param maxValue
     * @param minValue
     */
    private void resetViewport(float maxValue, float minValue) {
        log("top:" + maxValue + ",bottom:" + minValue);
        // Copying the maximum viewport keeps its left and right edges, and only top and bottom are
        // replaced.
        final Viewport v = new Viewport(getMaximumViewport());
        //确定原点Y的位置
        v.top = maxValue;
        v.bottom = minValue;
        // Maximum and current viewports are set to the same rectangle, so the full vertical range
        // is shown.
        setMaximumViewport(v);
        setCurrentViewport(v);
    }

    /**
     * 设置底部文案
     *
     * @param mAxisXBottom
     * @param bottomValue
     */
    private void setAxisXBottom(Axis mAxisXBottom, String[] bottomValue) {
        List<AxisValue> mAxisValuesBottom = new ArrayList<>();
        // A null or empty array gives an empty values list, which clears the bottom labels.
        int len = bottomValue == null ? 0 : bottomValue.length;
        if (bottomValue != null && bottomValue.length > 0) {
            for (int i = 0; i < len; i++) {
                // Each label sits at its array index on the x axis. For example, {"1","2"} places
                // labels at x 0 and x 1.
                AxisValue value = new AxisValue(i);
                value.setLabel(bottomValue[i]);
                mAxisValuesBottom.add(value);
            }
        }
        mAxisXBottom.setValues(mAxisValuesBottom);
    }


    /**
     * Writes debug output through HYLog, tagged with the runtime class's simple name.
     */
    private void log(String msg) {
        HYLog.d(getClass().getSimpleName(), msg);
    }
}
