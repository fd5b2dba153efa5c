/*
 * Wraps a hellocharts combo line-and-column chart in an inflated RelativeLayout and fills it with
 * stacked columns, one line and three axes. The constructors build the shared model objects once
 * and show 24 zero-valued placeholder columns with a flat line. Later, setData or setDailyHrData
 * replaces the data: each one computes value ranges through ChartUtil, labels the axes,
 * regenerates columns and line, and resizes the viewport to the label count and the recomputed
 * maximum. Each of these setters stores dataType, which picks the styling and what a column tap
 * produces: text in the SportComboMarkerView beside the column, or a call to
 * OnValueSelectListener. A dispatchTouchEvent override stops parents from taking gestures while
 * the finger stays on the view.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.marker.SportComboMarkerView;
import com.tordaren.sport.rujun.common.ChartUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import lecho.lib.hellocharts.computator.ChartComputator;
import lecho.lib.hellocharts.listener.ComboLineColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;

public class ViewComboChartWrapper extends RelativeLayout {

    private Context mContext;

    private ComboLineColumnChartView mComboChartView;

    /**
     * Created only when hasAxes is true, yet every setter reads them without a check, so the
     * setters rely on hasAxes staying true.
     */
    private Axis axisXBottom, axisYLeft, axisYRight;

    /**
     * Created once in initComboChart and reused by every setter; the generate methods replace
     * their contents rather than the objects.
     */
    private ColumnChartData mColumnChartData;
    private LineChartData mLineChartData;
    private ComboLineColumnChartData mComboLineColumnChartData;
    private Line mLine;

    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;

    /**
     * Size of the default line drawn by generateLineData when it gets no data.
     */
    private int numberOfPoints = 24;

    /**
     * Nothing in this class writes these entries, so they stay 0 and the default line lies flat on
     * zero.
     */
    float[] randomNumbersTab = new float[numberOfPoints];

    private boolean hasLines = true;
    private boolean hasPoints = false;
    private ValueShape shape = ValueShape.SQUARE;
    private boolean isFilled = false;
    private boolean isCubic = true;

    /**
     * Placeholder for initData: 24 zero columns with max 10 give background bars of 10 * 1.1 = 11.
     */
    private float[] defaultData = new float[24];
    private int defaultMaxValue = 10;

    /**
     * Set only by the six-argument setData; the tap handler divides line y values by its scale to
     * turn them back into the shown unit. Other setters leave the previous value in place.
     */
    private ChartUtil.DataCompareAttr attr;

    /**
     * Created once and reused by every column tap for its text and position.
     */
    SportComboMarkerView markerView;

    /**
     * 为了区分不同的数据类型
     */
    private int dataType = 0;

    public ViewComboChartWrapper(Context context) {
        this(context, null);
    }

    public ViewComboChartWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: initComboChart uses the chart view found by initView, and initData fills
     * the model objects that initComboChart creates.
     */
    public ViewComboChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();

        initComboChart();

        initData();
    }

    private void initView() {
        // Inflating with this as root attaches the chart layout as a child, so findViewById on the
        // next line can find it.
        LayoutInflater.from(mContext).inflate(R.layout.hy_view_combo_chart_wrapper, this);

        mComboChartView = (ComboLineColumnChartView) findViewById(R.id.clccv_wrapper);

        markerView = new SportComboMarkerView(mContext, this);
    }

    /**
     * 柱状图一些设置
     *
     * @param pillarming
     * @param max
     * @param gradientColors
     * @param columnColor
     * @param backgroundColor
     */
    private void generateStackedData(float[] pillarming, float max, int[] gradientColors,
                                     int columnColor, int backgroundColor, boolean top) {
        // Builds one two-subcolumn column per input value. The first subcolumn is the value; the
        // second is a background bar that fills the column up to a shared top.
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        // A max of 0 would give a zero-height top, so 20 is used instead; max 50 gives topHeight
        // 55, and a value of 30 then gets a background of 25.
        float number = max == 0 ? 20 : max;
        float topHeight = number * 1.1f;
        for (float data : pillarming) {
            values = new ArrayList<>();

            // A columnColor of 0 means "use the library default blue", so a caller cannot ask for
            // the colour int 0 itself.
            SubcolumnValue subcolumnValue = new SubcolumnValue(data, columnColor == 0 ? ChartUtils.COLOR_BLUE : columnColor);
            // The dark-style callers pass null here and get a flat colour; the other callers pass
            // a two-colour gradient.
            if (gradientColors != null) {
                subcolumnValue.setGradient(Color.WHITE);
                subcolumnValue.setGradientColors(gradientColors);
            }
            values.add(subcolumnValue);

            // 第二个子列作为背景: stacked on the value, it fills the rest of the column up to
            // topHeight, so value and background together always reach topHeight.
            values.add(new SubcolumnValue(Math.max(topHeight - data, 0),
                    backgroundColor == 0 ? getResources().getColor(R.color.transparent) : backgroundColor));

            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }
        // top is passed on as the rounded-top flag; only the dark styles pass true.
        mColumnChartData.setColumnTopRound(top);
        // Replaces every column, then hands the combo data to the view again so that it redraws.
        mColumnChartData.setColumns(columns);
        mComboLineColumnChartData.setColumnChartData(mColumnChartData);
        mComboChartView.setComboLineColumnChartData(mComboLineColumnChartData);
    }

    private void generateStackedData(float[] pillarming, float max, int[] gradientColors) {
        // Default background bar colour and square column tops.
        generateStackedData(pillarming, max, gradientColors, 0, getResources().getColor(R.color.hy_background_leve1_col), false);
    }

    private void generateStackedData(float[] pillarming, float max) {
        // Default two-colour gradient for the columns.
        generateStackedData(pillarming, max, new int[]{getResources().getColor(R.color.hy_gradient_color_step_start),
                getResources().getColor(R.color.hy_gradient_color_step_end)});
    }

    /**
     * 线条设置
     *
     * @param data
     */
    private void generateLineData(float[] data, boolean isFilterZeros) {
        // Each point's x is its array index, so point i sits over column i. With isFilterZeros,
        // zeros are skipped but the other x values stay: {3,0,5} gives (0,3) and (2,5).
        List<PointValue> values = new ArrayList<PointValue>();

        if (data != null && data.length > 0) {
            for (int i = 0, length = data.length; i < length; i++) {
                if (isFilterZeros) {
                    if (data[i] == 0) {
                        continue;
                    } else {
                        values.add(new PointValue(i, data[i]));
                    }
                } else {
                    values.add(new PointValue(i, data[i]));
                }
            }
        } else {
            // With null or empty data the line gets numberOfPoints points from randomNumbersTab.
            for (int i = 0; i < numberOfPoints; ++i) {
                values.add(new PointValue(i, randomNumbersTab[i]));
            }
        }

        // mLine is the only line in mLineChartData, so this replaces the whole line series.
        if (mLine != null) {
            mLine.setValues(values);
        }

        /**折线*/
        mComboLineColumnChartData.setLineChartData(mLineChartData);
    }

    private void generateLineData(float[] data) {
        generateLineData(data, false);
    }

    private void initData() {
        // Draws placeholder columns and a flat line until a setter is called.
        generateStackedData(defaultData, defaultMaxValue);

        generateLineData(null);

        mComboChartView.setComboLineColumnChartData(mComboLineColumnChartData);
    }

    private void initColumnChart() {
        mColumnChartData = new ColumnChartData();
        // Columns take half of each x slot; the tap handler uses this ratio to work out column
        // width.
        mColumnChartData.setFillRatio(0.5f);
        // Stacking puts the background subcolumn on top of the value subcolumn, not beside it.
        mColumnChartData.setStacked(true);
        mColumnChartData.setColumnRound(false);//列是否圆角
    }

    private void initLineChart() {
        mLine = new Line();
        mLine.setShape(shape);
        mLine.setCubic(isCubic);
        mLine.setFilled(isFilled);
        mLine.setHasLabels(hasLabels);
        mLine.setHasLabelsOnlyForSelected(hasLabelForSelected);
        mLine.setHasLines(hasLines);
        mLine.setHasPoints(hasPoints);
        mLine.setStrokeWidth(1);
        // The library draws a line in one colour: the start of the line's gradient.
        mLine.setColor(getResources().getColor(R.color.hy_gradient_line_new1));

        // The tap handler reads line index 0, so this must stay the first and only line.
        List<Line> lines = new ArrayList<Line>();
        lines.add(mLine);
        mLineChartData = new LineChartData();
        mLineChartData.setLines(lines);
    }

    private void initAxis() {
        if (hasAxes) {
            axisXBottom = new Axis();
            axisYLeft = new Axis();
            axisYRight = new Axis();

            axisXBottom.setHasSeparationLine(false);
            axisXBottom.setTextColor(mContext.getResources().getColor(R.color.hy_font_leve5_col));
            axisXBottom.setMaxLabelChars(2);
            axisXBottom.setTextSize(9);

            axisYLeft.setHasSeparationLine(false);
            axisYLeft.setTextColor(mContext.getResources().getColor(R.color.hy_font_leve5_col));
            axisYLeft.setTextSize(10);

            axisYRight.setHasSeparationLine(false);
            axisYRight.setTextColor(mContext.getResources().getColor(R.color.hy_font_leve5_col));
            axisYRight.setTextSize(10);

            mComboLineColumnChartData.setAxisXBottom(axisXBottom);
            mComboLineColumnChartData.setAxisYLeft(axisYLeft);

            // The right axis is attached here, but the column-only setData and setDailyHrData
            // remove it, and the six-argument setData attaches it again.
            mComboLineColumnChartData.setAxisYRight(axisYRight);
        } else {
            // This branch leaves the axis fields null.
            mComboLineColumnChartData.setAxisXBottom(null);
            mComboLineColumnChartData.setAxisYLeft(null);
        }
    }

    private void initComboChart() {
        mComboLineColumnChartData = new ComboLineColumnChartData();
        initColumnChart();

        initLineChart();
        initAxis();

        // Zoom is off, so the viewport set by resetViewport stays as set.
        mComboChartView.setZoomEnabled(false);
        mComboChartView.setValueTouchEnabled(true);

        mComboChartView
                .setOnValueTouchListener(new ComboLineColumnChartOnValueSelectListener() {

                    /**
                     * 几个条的点击事件
                     * @param columnIndex 条的索引，从 0 开始
                     * @param subcolumnIndex 0--实际数据,1--背景
                     * @param value
                     * @param x
                     * @param centerX
                     * @param centerY
                     * @param columnWidth 宽度
                     */
                    @Override
                    public void onColumnValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
                        // Where the library's column renderer draws this column: its centre and
                        // its width (the fill ratio of one column slot).
                        ChartComputator computator = mComboChartView.getChartComputator();
                        // Pixel centre of the tapped column. The width is the fill ratio times
                        // pixels per x unit: a 700px content width and a viewport from -1 to 24
                        // (width 25) give 0.5 * 700 / 25 = 14px.
                        float centerX = computator.computeRawX(columnIndex);
                        float columnWidth = mColumnChartData.getFillRatio() * computator.getContentRectMinusAllMargins().width()
                                / computator.getVisibleViewport().width();
                        // centerX is passed as both x and centerX; the y is the pixel height of
                        // the tapped subcolumn's value.
                        onColumnValueSelected(columnIndex, subcolumnIndex, value, centerX, centerX,
                                computator.computeRawY(value.getValue()), columnWidth);
                    }

                    private void onColumnValueSelected(int columnIndex, int subcolumnIndex,
                                                      SubcolumnValue value, float x, float centerX,
                                                      float centerY, float columnWidth) {
                        String content = "";
                        // Subcolumn 1 of every column is the background bar added in
                        // generateStackedData, so index 0 is always the real value. Every column
                        // must keep exactly that two-entry layout.
                        SubcolumnValue sValue = mColumnChartData.getColumns().get(columnIndex).getValues().get(0);
                        float cValue = sValue.getValue();
                        // Looks for the line point whose x equals the column index. If the line
                        // was zero-filtered and has no point there, min stays 0.
                        if (dataType == 0) {//0--走跑 分析，1--走跑 距离，2--走跑 均速，3--心率 ，4--步数,5--骑行

                            Iterator<PointValue> iterator = mLineChartData.getLines().get(0).getValues().iterator();
                            int min = 0;
                            while (iterator.hasNext()) {
                                PointValue pv = iterator.next();
                                if (pv.getX() == columnIndex) {
                                    float cy = pv.getY();
                                    // Dividing by attr.scale maps the rescaled line value back: y
                                    // 40 with scale 2 gives 20.
                                    min = Math.round(cy / (attr != null ? attr.scale : 1));
                                    break;
                                }
                            }
                            // Rounds to two decimals: 3.456 * 100 = 345.6, which rounds to 346 and
                            // gives 3.46.
                            content += Math.round(cValue * 100) / 100f + "km/" + min + "min";
                        } else if (dataType == 1) {
                            // axisYLeft's name is the unit string the setter stored.
                            content += cValue + axisYLeft.getName();
                        } else if (dataType == 2) {
                            content += cValue + axisYLeft.getName();
                        } else if (dataType == 3 || dataType == 4) {
                            content += Math.round(cValue) + axisYLeft.getName();
                        } else if (dataType == 5) {//骑行
                            Iterator<PointValue> iterator = mLineChartData.getLines().get(0).getValues().iterator();
                            int rpm = 0;
                            while (iterator.hasNext()) {
                                PointValue pv = iterator.next();
                                if (pv.getX() == columnIndex) {
                                    float cy = pv.getY();
                                    // Same lookup as type 0; with no stored attr the raw y value
                                    // is rounded.
                                    rpm = (attr == null ? Math.round(cy) : Math.round(cy / attr.scale));
                                    break;
                                }
                            }
                            content += cValue + axisYLeft.getName() + " " + rpm + axisYRight.getName();
                        } else if (dataType == 8) {
                            Iterator<PointValue> iterator = mLineChartData.getLines().get(0).getValues().iterator();
                            int min = 0;
                            while (iterator.hasNext()) {
                                PointValue pv = iterator.next();
                                if (pv.getX() == columnIndex) {
                                    float cy = pv.getY();
                                    min = Math.round(cy / (attr != null ? attr.scale : 1));
                                    break;
                                }
                            }
                            // With a listener the rounded value and minutes go to the callback,
                            // and the method returns before any marker is shown; without one, a
                            // marker shows the text.
                            cValue = Math.round(cValue * 100) / 100f;
                            if (mOnValueSelectListener != null) {
                                mOnValueSelectListener.onValueSelected(cValue, min);
                                return;
                            } else {
                                content += cValue + "km/" + min + "min";
                            }
                        } else if (dataType == 9 || dataType == 10 || dataType == 11
                                || dataType == 12 || dataType == 13 || dataType == 14 || dataType == 16) {
                            if (mOnValueSelectListener != null) {
                                // Sends the tapped column's x-axis label and its rounded value.
                                // This needs at least columnIndex + 1 axis labels.
                                mOnValueSelectListener.onValueSelected(String.valueOf(axisXBottom.getValues().get(columnIndex).getLabel()), Math.round(cValue));
                                return;
                            } else {
                                content += Math.round(cValue);
                            }
                        } else {
                            // Any other type shows "0".
                            content = "0";
                        }

                        markerView.refreshContent(content);
                        // Puts the marker at the right edge of the column (centre plus half the
                        // width), at y 0.
                        markerView.addMarker(centerX + columnWidth / 2, 0);
                    }

                    // Nothing hides the marker when a value is deselected.
                    @Override
                    public void onValueDeselected() {
                    }

                    @Override
                    public void onPointValueSelected(int lineIndex, int pointIndex,
                                                     PointValue value) {

                    }
                });

    }

    /**
     * 画柱状图和折线
     *
     * @param pillarming 底部
     * @param polyline   中部
     * @param bottom     底部标注
     * @param unitLeft   柱子单位描述
     * @param unitRight  折线单位描述
     */
    public void setData(float[] pillarming, float[] polyline, String[] bottom, String unitLeft, String unitRight) {
        // Type 0 makes a tap show distance and minutes.
        final int barValueFix = 0;

        setData(pillarming, polyline, bottom, unitLeft, unitRight, barValueFix);
    }

    /**
     * @param pillarming
     * @param polyline
     * @param bottom
     * @param unitLeft
     * @param unitRight
     * @param barValueFix 数据类型，决定点击时显示的内容
     */
    public void setData(float[] pillarming, float[] polyline, String[] bottom, String unitLeft, String unitRight, int barValueFix) {
        dataType = barValueFix;//区分数据
        log("columnData:" + Arrays.toString(pillarming));
        log("lineData:" + Arrays.toString(polyline));

        // Finds the value range of each series; the name says the minimum defaults to zero.
        ChartUtil.DataArea pillarArea = ChartUtil.getAreaAndDefaultMinValueIsZero(pillarming);
        ChartUtil.DataArea lineArea = ChartUtil.getAreaAndDefaultMinValueIsZero(polyline);
        log("columnArea:" + pillarArea.toString());
        log("lineArea:" + lineArea.toString());

        // Compares the two ranges to get the scale that maps line values onto the column range. It
        // is stored because taps need it to undo the scaling.
        ChartUtil.DataCompareAttr attr = ChartUtil.getDataCompareAttr(pillarArea, lineArea);
        this.attr = attr; //缩放比例在点击的时候需要进行解析
        log("attr:" + attr.toString());
        // After this the line values are drawn against the left axis range, not their own units.
        polyline = ChartUtil.turnNormalData(attr, polyline, lineArea.minValue);
        log("lineData turn:" + Arrays.toString(polyline));

        setAxisXBottom(axisXBottom, bottom);

        // Four labels means recountAvg gets three intervals. The returned maxValue becomes both
        // the column top and the viewport top.
        ChartUtil.RecountBean recountBean = setAxisYValues(axisYLeft, pillarArea, null, 4);
        log("recountBean:" + recountBean.toString());

        // Uses the column range together with attr; its return value is not needed because the
        // viewport follows the left axis.
        setAxisYValues(axisYRight, pillarArea, attr, 4);
        // Attaches the right axis again, since other setters may have removed it.
        mComboLineColumnChartData.setAxisYRight(axisYRight);


        axisYLeft.setName(unitLeft);
        axisYRight.setName(unitRight);

        // Type 8 gets the dark style, single-colour rounded-top columns and a line with zero
        // points left out.
        if (dataType == 8) {
            resetChartLine();
            generateStackedData(pillarming, recountBean.maxValue, null, ContextCompat.getColor(mContext, R.color.hy_col_FC491A), 0, true);
            generateLineData(polyline, true);
        } else {
            generateStackedData(pillarming, recountBean.maxValue);//柱状图
            generateLineData(polyline);//折线
        }

        // The viewport covers one x slot per bottom label.
        resetViewport(bottom.length, recountBean.maxValue);

    }

    /**
     * Applies the dark style by changing shared objects (background, axes, mLine), so it stays in
     * effect for later setter calls on the same view.
     */
    private void resetChartLine() {
        // Caps column width in pixels whatever the fill ratio gives.
        mColumnChartData.setMaxFillWidth(mContext.getResources().getDimension(R.dimen.hy_dimens_8dp));
        mComboChartView.setBackgroundColor(getResources().getColor(R.color.hy_col_242424));
        axisXBottom.setTextColor(mContext.getResources().getColor(R.color.hy_font_leve2_col));
        axisYLeft.setTextColor(mContext.getResources().getColor(R.color.hy_font_leve2_col));
        axisYRight.setTextColor(mContext.getResources().getColor(R.color.hy_font_leve2_col));

        mLine.setShape(ValueShape.CIRCLE);
        mLine.setHasPoints(true);

        // Callers reach this with 8 (six-argument setData), 9 and 11–14 (column-only setData), and
        // 10, 15 and 16 (setDailyHrData); every type but 8, 15 and 16 falls to the last branch.
        if (dataType == 8) {
            mLine.setColor(ContextCompat.getColor(mContext, R.color.hy_col_FC491A));
            mLine.setPointColor(getResources().getColor(R.color.hy_col_FC491A));
        } else if (dataType == 15 || dataType == 16) {
            mLine.setColor(ContextCompat.getColor(mContext, R.color.hy_col_26C6DA));
            mLine.setPointColor(ContextCompat.getColor(mContext, R.color.hy_col_242424));
        } else {
            mLine.setColor(ContextCompat.getColor(mContext, R.color.hy_col_FC491A));
            mLine.setPointColor(ContextCompat.getColor(mContext, R.color.hy_col_242424));
        }
        mLine.setPointRadius(3);
    }

    /**
     * @param pillarming
     * @param bottom
     * @param units      柱子单位描述
     * @param dataType
     */
    public void setData(float[] pillarming, String[] bottom, String units, int dataType) {
        this.dataType = dataType;

        // Column-only mode removes the right axis and the line. The next generateLineData call
        // restores the line, but not the right axis.
        mComboLineColumnChartData.setAxisYRight(null);
        mComboLineColumnChartData.setLineChartData(null);

        log("columnData:" + Arrays.toString(pillarming));

        ChartUtil.DataArea pillarArea = ChartUtil.getAreaAndDefaultMinValueIsZero(pillarming);
        log("columnArea:" + pillarArea.toString());

        setAxisXBottom(axisXBottom, bottom);

        ChartUtil.RecountBean recountBean = setAxisYValues(axisYLeft, pillarArea, null, 4);
        log("recountBean:" + recountBean.toString());


        axisYLeft.setName(units);


        // Types 9 and 11–14 use the dark style with flat, rounded-top columns and a hidden axis
        // name.
        if (this.dataType == 9 || this.dataType == 11 || this.dataType == 12
                || this.dataType == 13 || this.dataType == 14) {
            resetChartLine();
            // The dark types hide the left axis name, so a tap with no listener shows no unit.
            axisYLeft.setName(null);
            if (this.dataType == 13 || this.dataType == 14) {//爬升梯度有单独的颜色
                generateStackedData(pillarming, recountBean.maxValue, null, ContextCompat.getColor(mContext, R.color.hy_col_105159), 0, true);
            } else {
                generateStackedData(pillarming, recountBean.maxValue, null, ContextCompat.getColor(mContext, R.color.hy_col_441B13), 0, true);
            }
        } else {
            // Type 3 gets its own gradient; every other type uses the default one.
            if (dataType == 3) {
                int[] gradientColors = new int[]{HYApp.getContext().getResources().getColor(R.color.sport_color_heart_start),
                        HYApp.getContext().getResources().getColor(R.color.sport_color_heart_end)};
                generateStackedData(pillarming, recountBean.maxValue, gradientColors);//柱状图
            } else {
                generateStackedData(pillarming, recountBean.maxValue);//柱状图
            }
        }

        // Fits the viewport to the labels and the recomputed top.
        resetViewport(bottom.length, recountBean.maxValue);

    }

    /**
     * 绘制心率占比图
     *
     * @param pillarming
     * @param polyline
     * @param bottom
     * @param units
     * @param dataType
     */
    public void setDailyHrData(float[] pillarming, float[] polyline, String[] bottom, String units, int dataType) {
        this.dataType = dataType;

        log("columnData:" + Arrays.toString(pillarming));
        log("lineData:" + Arrays.toString(polyline));

        mComboLineColumnChartData.setAxisYRight(null);

        // The left axis uses a fixed 0 to 240 range whatever the data is. The line is not rescaled
        // here, so it shares that range.
        ChartUtil.DataArea columnArea = new ChartUtil.DataArea();
        columnArea.minValue = 0f;
        columnArea.maxValue = 240;

        log("columnArea:" + columnArea.toString());

        setAxisXBottom(axisXBottom, bottom);

        ChartUtil.RecountBean recountBean = setAxisYValues(axisYLeft, columnArea, null, 4);
        log("recountBean:" + recountBean.toString());

        axisYLeft.setName(units);

        // Dark style for 10, 15 and 16; every type here gets flat columns with square tops.
        if (this.dataType == 10 || this.dataType == 15 || this.dataType == 16) {
            resetChartLine();
            axisYLeft.setName(null);
            generateStackedData(pillarming, recountBean.maxValue, null, ContextCompat.getColor(mContext, R.color.hy_col_242424), 0, false);
        } else {
            generateStackedData(pillarming, recountBean.maxValue, null, ContextCompat.getColor(mContext, R.color.hy_col_121212), 0, false);
        }
        // Zeros are left out of the line, and attaching the line data brings it back if the
        // column-only setData removed it.
        generateLineData(polyline, true);

        resetViewport(bottom.length, recountBean.maxValue);

    }

    /**
     * @param axisXBottom
     * @param bottom
     */
    private void setAxisXBottom(Axis axisXBottom, String[] bottom) {

        // One label per index, so label i sits under column i. bottom must not be null because its
        // length is read before the check; an empty array clears the labels.
        List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();

        int xNode = bottom.length;
        if (bottom != null && bottom.length > 0) {
            AxisValue value;
            for (int i = 0; i < xNode; i++) {
                value = new AxisValue(i);
                value.setLabel(bottom[i]);
                mAxisXValues.add(value);
            }
        }
        axisXBottom.setValues(mAxisXValues);
    }

    /**
     * 标注划线数据范围
     *
     * @param axisY
     * @param columnArea
     * @param attr       缩放比例
     * @param axixYleftNodes  y轴的刻度数
     * @return
     */
    private ChartUtil.RecountBean setAxisYValues(Axis axisY, ChartUtil.DataArea columnArea, ChartUtil.DataCompareAttr attr, int axixYleftNodes) {
        // Equal bounds, such as all-zero data (0 to 0), become 0 to 20 so the labels span a real
        // range.
        float columnMax = columnArea.maxValue;
        if (columnArea.maxValue == columnArea.minValue) {
            columnMax += 20;
        }
        // nodes - 1 intervals: four labels means three steps between min and columnMax.
        ChartUtil.RecountBean recountBean = ChartUtil.recountAvg(columnArea.minValue, columnMax,
                false, axixYleftNodes - 1, false);

        // Writes the computed labels into axisY.
        ChartUtil.generateAxisYValues(false, attr, recountBean, axisY, axixYleftNodes, false);

        return recountBean;
    }

    /**
     * 设置点击出现圈视窗范围
     */
    private void resetViewport(float right, float maxValue) {
        Viewport maximumViewport = mComboChartView.getMaximumViewport();
        // Copies the maximum viewport so its bottom is kept and only the fields below change.
        Viewport v = new Viewport(maximumViewport);

        v.right = right;
        // left -1 and right = label count leave half a slot or more of margin beside the first and
        // last column.
        v.left = -1;

        // With max 0 the top is 22, which matches the background bars, since generateStackedData
        // turns 0 into 20 and 20 * 1.1 = 22.
        if (maxValue == 0) {
            v.bottom = -1;
            v.top = 22;
        } else {
            // The top equals the background bar height (max * 1.1), so the bars reach the top. The
            // bottom drops by 5% of the height: a bottom of 0 and a top of 55 give -2.75.
            v.top = maxValue * 1.1f;
            v.bottom = v.bottom - (v.top - v.bottom) * 0.05f;
        }

        // Both viewports are set, so the current one is not held to the previous maximum.
        mComboChartView.setMaximumViewport(v);
        mComboChartView.setCurrentViewport(v);
    }

    private void log(String value) {
        // Logs with the class's simple name as the tag.
        HYLog.d(getClass().getSimpleName(), value);
    }

    /*****************************数值选择监听**********************************/
    public interface OnValueSelectListener {
        /**
         * Type 8 sends (Float value, Integer minutes); types 9–14 and 16 send (String x label,
         * Integer rounded value).
         */
        public void onValueSelected(Object x, Object y);
    }

    private OnValueSelectListener mOnValueSelectListener;

    /**
     * Passing null returns taps to the marker display.
     */
    public void setOnValueSelectListener(OnValueSelectListener l) {
        mOnValueSelectListener = l;
    }
    /*****************************数值选择监听**********************************/

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On touch down, parents are told not to intercept, so their swipes cannot take
                // the gesture from the chart.
                super.requestDisallowInterceptTouchEvent(true);//关闭viewpager滑动事件
                break;
            case MotionEvent.ACTION_MOVE:
                // While ScreenUtil.inRangeOfView returns false for a move, parents may intercept
                // again and take over the drag.
                if (!ScreenUtil.inRangeOfView(this, event)) {
                    // Once a move leaves the view, parents may intercept again and take over the
                    // drag.
                    super.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // Every event still goes to the normal dispatch, so the chart receives its touches.
        return super.dispatchTouchEvent(event);
    }
}
