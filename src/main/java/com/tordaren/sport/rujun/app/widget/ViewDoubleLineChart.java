/*
 * Draws one or two series on a single hellocharts line chart, with the second series rescaled onto
 * the first one's Y scale and labelled on its own right-hand axis. setData is the entry point. It
 * sets the line colours, then setChartViewData converts each bean's values, computes the Y ranges
 * and builds the point and axis values. Finally setData rebuilds the line list, picks a range for
 * the division lines and viewport, and hands everything to the view. The line, axis and chart-data
 * objects are built once by the constructor and reused on every call, so each setData call
 * overwrites the previous one's values.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.common.ChartUtil;
import com.tordaren.sport.rujun.data.model.dto.LandLineBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Division;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class ViewDoubleLineChart extends LineChartView{

    /**
     * Single chart-data instance that owns the axes and line list; created before the lines and
     * axes because their init methods write into it.
     */
    private LineChartData mLineChartData;
    private Line mLineLeft;
    private Line mLineRight;

    private Axis axisYLeft;
    private Axis axisXBottom;
    private Axis axisYRight;

    /**
     * Reused line list: setData clears and refills it on each call instead of allocating a new
     * one.
     */
    private List<Line> lines = new ArrayList<Line>();
    /**
     * Recounted Y range for the left axis, written by setChartViewData and read by setData for the
     * divisions and viewport.
     */
    private ChartUtil.RecountBean mReCountLeftBean = null;
    /**
     * Recounted range for the right axis; it keeps its last value when a later call has no right
     * series.
     */
    private ChartUtil.RecountBean mReCountRightBean;


    /**
     * The other two constructors delegate here, so every instance runs initLineChartData exactly
     * once.
     */
    public ViewDoubleLineChart(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initLineChartData();
    }

    public ViewDoubleLineChart(Context context){
        this(context, (AttributeSet) null);
    }

    public ViewDoubleLineChart(Context context, AttributeSet attrs){
        this(context, attrs,0);
    }

    public void setData(
            LandLineBean lineBeanLeft
            ,LandLineBean lineBeanRight
            , int lineType
            , List<Division> divisionsList){
        // lineType 0 gives the left line the land gradient and the right line the pace gradient.
        // Any other value swaps them.
        // The library draws a line in one colour: the start of the gradient.
        if(0 == lineType){
            mLineLeft.setColor(getResources().getColor(R.color.gradient_land_line1_start));
            mLineRight.setColor(getResources().getColor(R.color.hy_sport_color_pace_end));
        }else {
            mLineLeft.setColor(getResources().getColor(R.color.hy_sport_color_pace_end));
            mLineRight.setColor(getResources().getColor(R.color.gradient_land_line1_start));
        }
        // Must run before the list is rebuilt, because it fills the points of both lines and
        // recomputes the recount beans read below.
        setChartViewData(lineBeanLeft, lineBeanRight);


        if(lines ==  null){
            lines = new ArrayList<>();
        }else {
            lines.clear();
        }
        lines.add(mLineLeft);
        // The right line is only added when its bean carries data, so a left-only chart draws a
        // single series.
        if(lineBeanRight != null && lineBeanRight.getLineData() != null){
            lines.add(mLineRight);
        }

        // In the mixed case (pace on the left, non-pace on the right), the Y range comes from the
        // right-hand recount. Every other case uses the left recount. The division lines span it.
        ChartUtil.RecountBean range;
        if(lineBeanLeft.isPace() && lineBeanRight != null && lineBeanRight.getLineData() != null && !lineBeanRight.isPace() && mReCountRightBean != null){
            range = mReCountRightBean;
        }else{
            range = mReCountLeftBean;
        }
        // The list is passed in before it goes to the chart data, so anything added here is drawn
        // together with the data lines.
        ChartExtraLines.addDivisions(lines, divisionsList, getResources(), range.minValue, range.maxValue);

        mLineChartData.setLines(lines);
        setLineChartData(mLineChartData);
        // Fixes the Y window to the same range the division lines were given.
        resetViewport(range.maxValue, range.minValue);
    }

    //设置表
    private void setChartViewData(
            LandLineBean lineBeanLeft
            , LandLineBean lineBeanRight) {
        float[] lineLeftData = null;
        float[] lineRightData = null;
        if(lineBeanLeft != null && lineBeanLeft.getLineData() != null){
            // Works on a copy, so the pace conversion below does not alter the bean's own array.
            lineLeftData = Arrays.copyOf(lineBeanLeft.getLineData(), lineBeanLeft.getLineData().length);
            log("lineLeftData>>>>："+Arrays.toString(lineLeftData)+", min = ["+lineBeanLeft.getMinY()+"], max = ["+lineBeanLeft.getMaxY()+"]");
            //计算左侧坐标值范围
            ChartUtil.DataArea areaLeft;
            if(lineBeanLeft.isPace()){
                areaLeft = ChartUtil.getAreaExceptZero(lineLeftData);
                // The bean's min/max replace the computed area unless both are zero; e.g. min 0
                // and max 0 keep the computed area, while min 0 and max 120 give the range 0..120.
                if(lineBeanLeft.getMaxY() != 0 || lineBeanLeft.getMinY() != 0){
                    areaLeft.maxValue =lineBeanLeft.getMaxY();
                    areaLeft.minValue = lineBeanLeft.getMinY();
                }
                //配速转化
                ChartUtil.turnPaceData(areaLeft.maxValue, areaLeft.minValue, lineLeftData);
            }else {
                // Non-pace data uses the plain area; only pace data ignores zero samples when
                // measuring the range.
                areaLeft = ChartUtil.getArea(lineLeftData ,false);
                if(lineBeanLeft.getMaxY() != 0 || lineBeanLeft.getMinY() != 0){
                    areaLeft.maxValue =lineBeanLeft.getMaxY();
                    areaLeft.minValue = lineBeanLeft.getMinY();
                }
            }
            log("leftArea>>>>："+areaLeft.toString());
            mReCountLeftBean = ChartUtil.recountAvg(areaLeft.minValue, areaLeft.maxValue, lineBeanLeft.isPace());
            log("mReCountLeftBean>>>>："+mReCountLeftBean.toString()+","+"divider:4");

            //设置Y坐标
            ChartUtil.generateAxisYValues(lineBeanLeft.isPace(), mReCountLeftBean, axisYLeft,lineBeanLeft.isStride());

            if(lineBeanRight != null && lineBeanRight.getLineData() != null){
                mLineChartData.setAxisYRight(axisYRight);

                lineRightData = Arrays.copyOf(lineBeanRight.getLineData(), lineBeanRight.getLineData().length);
                log("lineRightData>>>>原始值："+Arrays.toString(lineRightData)+", min = ["+lineBeanRight.getMinY()+"], max = ["+lineBeanRight.getMaxY()+"]");

                // A node minute of 5 triggers the altitude formatting, paired with the other
                // series; the left bean is checked first. The formatted array is stored back into
                // the bean, so a later call with the same bean starts from the formatted data.
                if(lineBeanLeft.getNodeMinute() == 5){
                    lineLeftData = ChartUtil.formatAltitudeLineData(lineLeftData, lineRightData);
                    lineBeanLeft.setLineData(lineLeftData);
                    log("lineLeftData>>>>高度数据转化后："+Arrays.toString(lineLeftData));
                }else if(lineBeanRight.getNodeMinute() == 5){
                    lineRightData = ChartUtil.formatAltitudeLineData(lineRightData, lineLeftData);
                    lineBeanRight.setLineData(lineRightData);
                    log("lineBeanRight>>>>高度数据转化后："+Arrays.toString(lineRightData));
                }

                //计算右侧坐标值范围
                ChartUtil.DataArea areaRight;
                if(lineBeanRight.isPace()){
                    areaRight = ChartUtil.getAreaExceptZero(lineRightData);
                    if (lineBeanRight.getMaxY() != 0 || lineBeanRight.getMinY() != 0) {
                        areaRight.maxValue = lineBeanRight.getMaxY();
                        areaRight.minValue = lineBeanRight.getMinY();
                    }

                    //配速转化
                    ChartUtil.turnPaceData(areaRight.maxValue, areaRight.minValue, lineRightData);
                    log("lineRightData>>>>配速转化："+Arrays.toString(lineRightData));
                }else{
                    areaRight = ChartUtil.getArea(lineRightData, false);

                    if (lineBeanRight.getMaxY() != 0 || lineBeanRight.getMinY() != 0) {
                        areaRight.maxValue = lineBeanRight.getMaxY();
                        areaRight.minValue = lineBeanRight.getMinY();
                    }
                }
                log("rightArea>>>>："+areaRight.toString());

                // Compares the two ranges; the result drives both the rescaling of the right
                // values and the labels on the right axis.
                ChartUtil.DataCompareAttr attr = ChartUtil.getDataCompareAttr(areaLeft, areaRight);
                log("attr>>>>："+attr.toString());

                //数据等比例转化
                lineRightData = ChartUtil.turnNormalData(attr, lineRightData, areaRight.minValue);
                log("lineRightData>>>>等比例转化："+Arrays.toString(lineRightData));

                // Built from the left range rather than the right one, because the right values
                // now sit on the left scale; the right axis labels are derived from it through
                // attr.
                mReCountRightBean = ChartUtil.recountAvg(areaLeft.minValue, areaLeft.maxValue, lineBeanRight.isPace(), 3, lineBeanLeft.isPace());
                log("mReCountRightBean>>>>："+mReCountRightBean.toString()+","+"divider:4");
                ChartUtil.generateAxisYValues(lineBeanRight.isPace(), attr, mReCountRightBean, axisYRight, 4, lineBeanRight.isStride());

                // A sport time of zero uses the node-based overload; any other value spreads the
                // points over that time.
                if(lineBeanRight.getSportTime() == 0){
                    ChartUtil.generateLineValues(mLineRight, lineRightData, lineBeanRight.getLineXData());
                }else {
                    ChartUtil.generateLineValues(mLineRight, lineRightData, lineBeanRight.getSportTime(), lineBeanRight.getLineXData());
                }

            }else{
                // Detaches the right axis that an earlier call with two series may have attached.
                mLineChartData.setAxisYRight(null);
                log("传入的 lineBeanRight 是 null !");
                if(lineBeanLeft.getNodeMinute() == 5){
                    // With no second series, the formatting gets null as its partner array.
                    lineLeftData = ChartUtil.formatAltitudeLineData(lineLeftData, null);
                    lineBeanLeft.setLineData(lineLeftData);
                    log("lineLeftData>>>>高度数据转化后："+Arrays.toString(lineLeftData));
                }
            }

            if(lineBeanLeft.getSportTime() == 0){
                ChartUtil.generateLineValues(mLineLeft, lineLeftData, lineBeanLeft.getLineXData());
            }else{
                ChartUtil.generateLineValues(mLineLeft, lineLeftData, lineBeanLeft.getSportTime(), lineBeanLeft.getLineXData());
            }

            // The X axis is sized from the left series only; a missing left array gives zero
            // nodes.
            int nodeCount = lineLeftData != null ? lineLeftData.length : 0;
            //设置X坐标
            if(lineBeanLeft.getSportTime() == 0){
                // Labels step by one per node when there is no sport time.
                ChartUtil.generateAxisBottomValues(nodeCount, 1, axisXBottom);
            }else {
                // 跑动时长作为横坐标
                ChartUtil.genAxisBottomAvgValues(nodeCount, lineBeanLeft.getSportTime(), axisXBottom);
            }
        }else{
            log("传入的 lineBeanLeft 是 null !");
        }
    }

    private void initLineChartData() {
        mLineChartData = new LineChartData();
        // Horizontal container scrolling and no zoom, so the chart can sit inside a horizontally
        // scrolling parent.
        setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        // initLine and initAxis need mLineChartData, so it is created first.
        initLine();
        initAxis();
        setValueTouchEnabled(true);
        setZoomEnabled(false);
    }

    /**
     * The left series is filled with an opaque area and a zero-width stroke, so it reads as a
     * solid area; its colour is replaced in setData.
     */
    private void initLeftLine(){
        mLineLeft = new Line();
        mLineLeft.setShape(ValueShape.CIRCLE);
        mLineLeft.setCubic(true);
        mLineLeft.setFilled(true);
        mLineLeft.setHasLabels(false);
        mLineLeft.setHasLabelsOnlyForSelected(false);
        mLineLeft.setHasLines(true);
        mLineLeft.setAreaTransparency(255);
        // The later setHasPoints(true) call overrides this one, so points are drawn.
        mLineLeft.setHasPoints(false);
        mLineLeft.setPointColor(getResources().getColor(R.color.trans_background));
        mLineLeft.setPointRadius(2);
        mLineLeft.setHasPoints(true);
        mLineLeft.setStrokeWidth(0);
        mLineLeft.setColor(0xFFFFFFFF);
    }
    /**
     * The right series is an unfilled 1-pixel curve drawn over the left area.
     */
    private void initRightLine(){
        mLineRight = new Line();
        mLineRight.setShape(ValueShape.CIRCLE);
        mLineRight.setCubic(true);
        mLineRight.setFilled(false);
        mLineRight.setHasLabels(false);
        mLineRight.setHasLabelsOnlyForSelected(false);
        mLineRight.setHasLines(true);
        mLineRight.setPointColor(getResources().getColor(R.color.trans_background));
        mLineRight.setPointRadius(2);
        mLineRight.setHasPoints(true);
        mLineRight.setStrokeWidth(1);
        mLineRight.setColor(0xFFFFFFFF);
    }
    private void initLine() {
        initLeftLine();
        initRightLine();
        // Attaches the still-empty list; setData fills it before the first draw with data.
        mLineChartData.setLines(lines);
    }


    private void initAxis() {
        //X轴
        axisXBottom = new Axis();
        axisYLeft = new Axis();
        axisYRight = new Axis();
        axisXBottom.setHasSeparationLine(false);
        axisXBottom.setTextColor(getResources().getColor(R.color.tv_99));
        axisXBottom.setMaxLabelChars(5);
        axisXBottom.setTextSize(10);
        axisXBottom.setHasLines(true);
        axisXBottom.setAutoGenerated(false);

        axisYLeft.setHasSeparationLine(false);
        axisYLeft.setHasLines(true);
        axisYLeft.setTextColor(getResources().getColor(R.color.tv_99));
        axisYLeft.setTextSize(10);
        axisYLeft.setAutoGenerated(false);

        axisYRight.setHasSeparationLine(false);
        // Only the left Y axis draws grid lines, so the two scales do not draw two sets of grid
        // lines.
        axisYRight.setHasLines(false);
        axisYRight.setTextColor(getResources().getColor(R.color.tv_99));
        axisYRight.setTextSize(10);
        axisYRight.setAutoGenerated(false);

        // The right axis is not attached here; setChartViewData attaches it only when a right
        // series is present.
        mLineChartData.setAxisXBottom(axisXBottom);
        mLineChartData.setAxisYLeft(axisYLeft);
    }

    private void resetViewport(float maxValue,float minValue) {
        log("top:"+maxValue+",bottom:"+minValue);
        Viewport maximumViewport = getMaximumViewport();
        // Copies the maximum viewport so left and right keep their current values and only top and
        // bottom change.
        Viewport v = new Viewport(maximumViewport);
        v.top = maxValue;
        v.bottom = minValue;
        setMaximumViewport(v);
        // Setting the current viewport too makes the visible window match the new bounds at once,
        // without waiting for a user gesture.
        setCurrentViewport(v);
    }

    private void log(String msg){
        // Uses the simple class name as the tag, so subclasses log under their own name.
        HYLog.d(getClass().getSimpleName(), msg);
    }
}
