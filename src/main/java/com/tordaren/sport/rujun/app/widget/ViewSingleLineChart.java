/*
 * Draws one data series as a horizontally scrollable line chart, with an optional dashed average
 * line, a least-squares trend line and division markers drawn over it. The constructor creates one
 * Line and two axes, and every later call reuses them. setData styles the line from a LineBean and
 * fills the values and axis labels through either the normal or the benefit path. It then rebuilds
 * the line list with the overlays and fixes the vertical range. Both data paths set mReCountBean,
 * whose minimum and maximum are read for the divisions and the viewport. For pace data the average
 * is mirrored within the data range before it is drawn.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.common.ChartUtil;
import com.tordaren.sport.rujun.data.model.dto.LineBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Division;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.renderer.LeastSquares;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 折线图
 */
public class ViewSingleLineChart extends LineChartView {

    /**
     * Chart model reused across setData calls; its axes and line list are updated in place.
     */
    private LineChartData mLineChartData;
    private Axis axisXBottom;
    private Axis axisYLeft;
    /**
     * The single data line; setData restyles and refills it instead of creating a new one.
     */
    private Line mLine;

    /**
     * Average level, with the colour below it, used by the dashed overlay; the overlay is drawn
     * only when mShowAvgLine is set.
     */
    private float mAvgVal = 0.0f;
    private int mAvgColor = Color.BLUE;
    private boolean mShowAvgLine;
    private boolean mHasTrendLine;
    private int mTrendLineColor;

    /**
     * Vertical range from ChartUtil.recountAvg; buildLines reads it for the divisions and
     * resetViewport for the top and bottom.
     */
    private ChartUtil.RecountBean mReCountBean = null;

    public ViewSingleLineChart(Context context) {
        this(context, null);
    }

    public ViewSingleLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewSingleLineChart(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLineChartData();
    }

    /**
     * Styling runs first so the data paths can overwrite the average. A negative benefit type
     * selects the normal path, and zero or above selects the benefit path. Lines are rebuilt only
     * after the values exist, because the overlays span the first and last data points.
     */
    public void setData(LineBean lineBean, List<Division> divisionList){
        setChartLine(lineBean);
        if(lineBean.getBenefitType() < 0){
            setChartViewData(lineBean);
        }else{
            setBenefitChartViewData(lineBean);
        }
        //划线工具类，支持坡度
        mLineChartData.setLines(buildLines(divisionList));
        setLineChartData(mLineChartData);
        resetViewport(mReCountBean.maxValue, mReCountBean.minValue,lineBean.isPace());
    }

    private void setChartLine(LineBean lineBean) {
        if (lineBean != null) {

            // Stores the caller's average first; setChartViewData may replace it after the range
            // is recomputed.
            setAxisLeftAvgValue(lineBean.getAvgY(), lineBean.getAvgLineColor(), lineBean.isShowAvgLine());
            setAxisLines(lineBean.isHasAxisXLines(),lineBean.isHasAxisYLines());
            setLine(lineBean);

        }
    }

    private void setAxisLeftAvgValue(float avgValue, int avgColor, boolean isDotAvgLine) {
        mAvgVal = avgValue;
        mAvgColor = avgColor;
        mShowAvgLine = isDotAvgLine;
    }

    /**
     * 设置线条属性
     * @param hasAxisXLines:是否有X轴对应的间隔线
     * @param hasAxisYLines:是否有YL轴对应的间隔线
     */
    public void setAxisLines(boolean hasAxisXLines, boolean hasAxisYLines) {
        // Horizontal grid lines are turned on when either kind is requested; nothing here turns
        // them off, so otherwise the setting from initAxis stays.
        if(hasAxisXLines||hasAxisYLines){
            axisYLeft.setHasLines(true);
        }
        // The bottom axis draws the vertical grid lines.
        axisXBottom.setHasLines(hasAxisYLines);
    }

    /**
     * 设置线条信息
     *
     * @param lineBean
     */
    private void setLine(LineBean lineBean) {
        mLine.setColor(lineBean.getLineColor());
        mLine.setHasLines(lineBean.isHasLines());
        mHasTrendLine = lineBean.isHasTrendLines();
        if(lineBean.isHasTrendLines()){
            mTrendLineColor = lineBean.getTrendLineColor();
        }
        //表示有数据点
        if(lineBean.isHasPoints()){
            mLine.setHasPoints(lineBean.isHasPoints());
            // The point colour falls back from the point colour to the line colour, then to the
            // first gradient colour; at each step 0 counts as unset.
            if(lineBean.getPointColor()!=0){
                mLine.setPointColor(lineBean.getPointColor());
            }else if(lineBean.getLineColor()!=0){
                mLine.setPointColor(lineBean.getLineColor());
            }else if(lineBean.getGradientColor() != null && lineBean.getGradientColor()[0] != 0){
                mLine.setPointColor(lineBean.getGradientColor()[0]);
            }else{
                mLine.setPointColor(0);
            }
            if(lineBean.isPointStroke()){
                mLine.setShape(ValueShape.CIRCLE);
            }else {
                mLine.setShape(ValueShape.CIRCLE);
            }
        }else{
            //有数据需要点占位，但是颜色为透明
            mLine.setPointColor(Color.parseColor("#00FFFFFF"));
            mLine.setHasPoints(true);
        }

        mLine.setFilled(lineBean.isFilled());
        mLine.setCubic(lineBean.isCubic());
        // Runs last, so the first gradient colour overrides the line colour set above.
        setLineGradientAndFillTransfer(lineBean.getGradientColor(), lineBean.getFillTransfer());
    }

    private void setLineGradientAndFillTransfer(int[] cls, int trans) {
        if(mLine != null){
            // The library draws a line in one colour: the start of the gradient.
            if(cls!=null && cls.length>0){
                mLine.setColor(cls[0]);
            }
            // Transparency is clamped to 0 to 255: 300 becomes 255 and -5 becomes 0.
            if (trans < 0) {
                trans = 0;
            }
            if (trans > 255) {
                trans = 255;
            }
            mLine.setAreaTransparency(trans);

        }
    }

    /**
     * 根据折线图的数据值生成折线图的Line对象及坐标轴的值
     *
     * @param lineBean
     */
    private void setChartViewData(LineBean lineBean) {

        if (lineBean != null) {
            log(lineBean.getChartType()+".lineBean>>>>>>:"+"(size:" + lineBean.getLineData().length+")"+"(time:"+lineBean.getSportTime()+")"+Arrays.toString(lineBean.getLineData()));
            float[] lineData = ChartUtil.checkDataAccuracy(lineBean.getLineData(), lineBean.getSportTime());
            log(lineBean.getChartType()+".lineBean>>>>>>:"+"(size:" + lineData.length+")"+Arrays.toString(lineData));
            ChartUtil.DataArea dataArea;

            // Pace data takes its range while ignoring zeros; in both branches, a nonzero maximum
            // or minimum on the bean overrides the computed range.
            if(lineBean.isPace()){
                dataArea = ChartUtil.getAreaExceptZero(lineData);
                if(lineBean.getMaxY() != 0 || lineBean.getMinY() != 0){
                    dataArea.maxValue = lineBean.getMaxY();
                    dataArea.minValue = lineBean.getMinY();
                }
                ChartUtil.turnPaceData(dataArea.maxValue, dataArea.minValue,lineData);
                log(lineBean.getChartType()+".lineBean.getLineData()>>>>>>配速转化:"+Arrays.toString(lineData));
            }else{
                dataArea = ChartUtil.getArea(lineData, false);
                if(lineBean.getMaxY() != 0 || lineBean.getMinY() != 0){
                    dataArea.maxValue = lineBean.getMaxY();
                    dataArea.minValue = lineBean.getMinY();
                }
            }
            log(lineBean.getChartType()+".lineBean>>>>>>MaxMinAvg:" + lineBean.getMaxY() + ", " + lineBean.getMinY() + ", " + lineBean.getAvgY());
            //一般需要格式化。重新赋值
            mReCountBean = ChartUtil.recountAvg(dataArea.minValue, dataArea.maxValue, lineBean.isPace());

            //生成底部文字
            int axisSize = 0;
            if (lineData != null) {
                axisSize = lineData.length;
            }
            // A sport time of 0 labels the x axis by node minutes; otherwise labels are spread
            // over the sport time, and the line values below follow the same choice.
            if(lineBean.getSportTime() == 0){
                ChartUtil.generateAxisBottomValues(axisSize, lineBean.getNodeMinute(), axisXBottom);
            }else{
                ChartUtil.genAxisBottomAvgValues(axisSize, lineBean.getSportTime(), axisXBottom);
            }

            //左侧Y轴
            ChartUtil.generateAxisYValues(lineBean.isPace(),mReCountBean,axisYLeft,  lineBean.getChartType() == 5 ? true : false);

            //重新取区间值
            if(lineBean.isPace()){
                // Mirrors the average within the range: with max 600, min 240 and average 300, the
                // stored average becomes 540.
                float avgY = dataArea.maxValue - lineBean.getAvgY() + dataArea.minValue;
                lineBean.setAvgY(avgY);
            }
            // Only an average inside the range replaces the one stored by setChartLine; otherwise
            // the earlier value stays.
            if(dataArea.maxValue >= lineBean.getAvgY() && dataArea.minValue <= lineBean.getAvgY() ){
                setAxisLeftAvgValue(lineBean.getAvgY(), lineBean.getAvgLineColor(), lineBean.isShowAvgLine());
            }
            if(lineBean.getSportTime() == 0){
                ChartUtil.generateLineValues(mLine, lineData,lineBean.getLineXData());
            }else{
                ChartUtil.generateLineValues(mLine, lineData, lineBean.getSportTime(), lineBean.getLineXData());
            }

        } else {
            log("lineBean>>>>>>LineBean is null !");
        }
    }

    /**
     * 设置收益折线图中的数据
     * @param lineBean
     */
    private void setBenefitChartViewData(LineBean lineBean){
        if (lineBean != null) {
            // Benefit types above 8 take their range from the checked data; all others use a fixed
            // range of 0 to 100.
            if(lineBean.getBenefitType() > 8){//标准区间分布图
                ChartUtil.DataArea dataArea = ChartUtil.getAreaForBenefit(ChartUtil.checkDataAccuracy(lineBean.getLineData(),lineBean.getSportTime()));
                mReCountBean = ChartUtil.recountAvg(dataArea.minValue, dataArea.maxValue, lineBean.isPace());
            }else{
                //如果是收益趋势图
                mReCountBean = ChartUtil.recountAvg(0f,100f, false,5, false);
            }
            int axisSize = 0;
            if (lineBean.getLineData() != null) {
                axisSize = lineBean.getLineData().length;
            }
            //左侧Y轴
            ChartUtil.generateAxisYValues(false,null,mReCountBean,axisYLeft, 6, false);

            // Benefit values are taken straight from the bean, without the accuracy check used for
            // the range.
            ChartUtil.generateLineValues(mLine, lineBean.getLineData(),lineBean.getLineXData());
            setAxisXBottom(axisXBottom,lineBean.getLineXData(),lineBean.getLineXDataStr());
        } else {
            log("lineBean>>>>>>LineBean is null !");
        }
    }

    /**
     * 设置收益区间数据
     * @param axis:坐标轴信息
     * @param xValue:x轴数据点
     * @param xValueStr:x轴显示内容
     */
    private void setAxisXBottom(Axis axis,float[] xValue,String[] xValueStr){
        List<AxisValue> values = new ArrayList<AxisValue>();
        // xValue must not be null, and xValueStr, when it is used, needs at least as many entries.
        int len = xValue.length;
        //是否通过坐标的字符串显示
        boolean showXStr = xValueStr != null && xValueStr.length != 0 && !TextUtils.isEmpty(xValueStr[0]) ? true : false;
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                // Labels sit at the index positions 0, 1, 2 and so on, not at the x values
                // themselves.
                AxisValue axisValue = new AxisValue(i);
                axisValue.setLabel(showXStr?xValueStr[i]:(int)xValue[i] + "");
                values.add(axisValue);
            }
        }
        axis.setValues(values);
    }

    /**
     * 初始化图表数据集合及坐标轴
     */
    private void initLineChartData() {
        // Created first because initLine and initAxis both register with this model.
        mLineChartData = new LineChartData();

        // Horizontal scrolling is handed to a scrolling parent container; zoom is off, and
        // touching values stays enabled.
        setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        initLine();
        initAxis();
        setValueTouchEnabled(true);
        setZoomEnabled(false);
    }

    private void initAxis() {
        axisXBottom = new Axis();
        axisYLeft = new Axis();

        axisXBottom.setHasSeparationLine(false);
        axisXBottom.setTextColor(getResources().getColor(R.color.hy_font_leve3_col));
        // Reserves label space for up to five characters.
        axisXBottom.setMaxLabelChars(5);
        axisXBottom.setTextSize(10);
        axisXBottom.setHasLines(true);

        axisYLeft.setHasSeparationLine(false);
        axisYLeft.setHasLines(true);
        axisYLeft.setTextColor(getResources().getColor(R.color.hy_font_leve2_col));
        axisYLeft.setTextSize(12);

        mLineChartData.setAxisXBottom(axisXBottom);
        mLineChartData.setAxisYLeft(axisYLeft);
    }

    /**
     * 图表中间的折线对象
     */
    private void initLine() {
        mLine = new Line();
        // Defaults only; setLine overrides colour, points, fill and smoothing on each setData.
        mLine.setShape(ValueShape.CIRCLE);
        mLine.setCubic(true);// 使曲线平滑
        mLine.setFilled(true); // 折线下方有遮罩颜色
        mLine.setHasLabels(false); // 点选中是否有当前值的label
        mLine.setHasLabelsOnlyForSelected(false);
        mLine.setHasLines(true);// 是否生成线
        // Points are transparent by default until setLine supplies a colour.
        mLine.setPointColor(getResources().getColor(R.color.trans_background));// 点的颜色
        mLine.setPointRadius(2);// 点的半径
        mLine.setHasPoints(true);
        mLine.setStrokeWidth(1);// 线宽
        mLine.setColor(Color.WHITE); // 折线颜色

        List<Line> lines = new ArrayList<Line>();
        lines.add(mLine);

        // Initial one-line list; buildLines replaces it on every setData.
        mLineChartData.setLines(lines);
    }

    /**
     * The data line, then the lines drawn over it: the average as a dashed level line (when
     * shown), the least-squares trend of the data (when wanted) and a vertical line at each
     * division. These have no points, so touches still select the data line only.
     */
    private List<Line> buildLines(List<Division> divisionList) {
        List<Line> lines = new ArrayList<Line>();
        // The data line goes first, ahead of every overlay.
        lines.add(mLine);
        List<PointValue> values = mLine.getValues();
        // Both overlays run from the first point's x to the last point's x, so they need at least
        // two points.
        if (values.size() > 1) {
            float firstX = values.get(0).getX();
            float lastX = values.get(values.size() - 1).getX();
            if (mShowAvgLine) {
                Line avgLine = ChartExtraLines.straightLine(mAvgColor, firstX, mAvgVal, lastX, mAvgVal);
                avgLine.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
                lines.add(avgLine);
            }
            if (mHasTrendLine) {
                // Copies the point coordinates into arrays for the least-squares fit; the fitted
                // values at the first and last points become the ends of the trend line.
                double[] x = new double[values.size()];
                double[] y = new double[values.size()];
                for (int i = 0; i < values.size(); i++) {
                    x[i] = values.get(i).getX();
                    y[i] = values.get(i).getY();
                }
                double[] trend = LeastSquares.estimate(x, y);
                lines.add(ChartExtraLines.straightLine(mTrendLineColor, firstX, (float) trend[0], lastX, (float) trend[trend.length - 1]));
            }
        }
        // Division markers are scaled to the recomputed range and are skipped until a data path
        // has set it.
        if (mReCountBean != null) {
            ChartExtraLines.addDivisions(lines, divisionList, getResources(), mReCountBean.minValue, mReCountBean.maxValue);
        }
        return lines;
    }

    // 按给定的上下限设置纵向显示范围
    private void resetViewport(float max, float min,boolean isPace) {
        // Starting from the current maximum viewport keeps its horizontal extent; only the top and
        // bottom change.
        final Viewport v = new Viewport(getMaximumViewport());
        if(isPace){
            v.top = max;
            v.bottom = min;
        }else{
            v.top = max;
            v.bottom = min;
        }
        // Setting the current viewport as well shows the whole range at once.
        setMaximumViewport(v);
        setCurrentViewport(v);
    }

    private void log(String content){
        // Logs under the class's simple name as the tag.
        HYLog.d(this.getClass().getSimpleName(), content);
    }
}
