/*
 * Static helpers that turn numeric series into hellocharts axes and line points. The getArea
 * family reduces an array to a min/max DataArea. getDataCompareAttr compares two such ranges, and
 * turnNormalData uses the result to draw a second series inside the first one's range, while the
 * comparing generateAxisYValues converts tick labels back into the second series' units.
 * recountAvg turns a min/max into a RecountBean whose step feeds the Y-axis builders. The X-axis
 * builders and the generateLineValues overloads place ticks and points on the same x scale, and
 * the altitude helpers stretch a short series by linear interpolation before it becomes points.
 */
package com.tordaren.sport.rujun.common;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.sport.rujun.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Division;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;

/**
 * @Description 图表辅助方法
 */
public class ChartUtil {
    /**
     * Number of Y ticks drawn by default; the three-argument recountAvg divides the range into one
     * fewer interval (3), so the four ticks span it exactly.
     */
    public static final int defaultYLeftNodes = 4;
    private static final String TAG = ChartUtil.class.getSimpleName();
    /**
     * Top value forced onto a RecountBean whose min and max are both 0, so an empty chart still
     * has a non-zero range.
     */
    private static final int defaultYAxisMaxValue = 12;
    /**
     * Number of X ticks built by genAxisBottomAvgValues (four intervals) and the number of
     * placeholder points drawn when a line has no data.
     */
    private static final int defaultXBottomsNodes = 5;
    /**
     * Placeholder y values for empty lines; never written here, so every element keeps its default
     * 0.
     */
    private static int[] defaultData = new int[defaultXBottomsNodes];


    /**
     * Result of recountAvg: the axis start (minValue), the step between ticks (avg) and the axis
     * end (maxValue).
     */
    public static class RecountBean {
        public float avg = 1;
        public float maxValue = 0;
        public float minValue = 0;

        public String toString() {
            return "avg:" + avg + ",maxValue:" + maxValue + ",minValue:" + minValue;
        }
    }

    /**
     * Relation between two ranges: scale is the ratio of their spans and minValueDiff the gap
     * between their minimums; turnNormalData applies it and the comparing generateAxisYValues
     * reverses it.
     */
    public static class DataCompareAttr {
        public float scale = 1;//比例
        public float minValueDiff = 0;//两个list数值的最小记录值相差的值

        public String toString() {
            return "scale:" + scale + ",minValueDiff:" + minValueDiff;
        }
    }


    /**
     * Starts from opposite extremes so the first element of any scan replaces both bounds.
     */
    public static class DataArea {
        public float maxValue = -Float.MAX_VALUE;
        public float minValue = Float.MAX_VALUE;

        public String toString() {
            return "maxValue:" + maxValue + ",minValue:" + minValue;
        }
    }

    /**
     * 获取表格区域
     *
     * @param datas
     * @return
     */
    public static DataArea getAreaExceptZero(float[] datas) {
        return getArea(datas, true);
    }

    /**
     * Scans once for max and min. With exceptZero, zeros never lower the minimum: [0, 5, 3] gives
     * 3..5 with it and 0..5 without it. Null or empty input gives 0..0.
     */
    public static DataArea getArea(float[] datas, boolean exceptZero) {
        DataArea area = new DataArea();
        if (datas != null && datas.length > 0) {
            for (float data : datas) {
                if (data > area.maxValue) {
                    area.maxValue = data;
                }

                if (exceptZero) {
                    if (data != 0f && data < area.minValue) {
                        area.minValue = data;
                    }
                } else {
                    if (data < area.minValue) {
                        area.minValue = data;
                    }
                }

            }

            // Reached when every element was 0 and zeros were skipped, e.g. [0, 0] gives max 0 and
            // min 0 instead of leaving the sentinel.
            if (area.minValue == Float.MAX_VALUE) {
                area.minValue = 0;
            }
        } else {
            area.minValue = 0;
            area.maxValue = 0;
        }
        return area;
    }

    /**
     * Like getArea, but a flat series is widened so the axis still has height. All 7s give min
     * (int)3.5 = 3 and max 7 + 3 = 10. All 1s give (int)0.5 = 0, so max becomes 1 + 1 = 2 with min
     * 0. All zeros give 0..100, and null or empty input also gives 0..100.
     */
    public static DataArea getAreaForBenefit(float[] datas) {
        DataArea area = new DataArea();
        if (datas != null && datas.length > 0) {
            for (float data : datas) {
                area.minValue = Math.min(area.minValue, data);
                area.maxValue = Math.max(area.maxValue, data);
            }

            if (area.minValue == area.maxValue) {
                if (area.minValue != 0) {
                    int min = (int) (area.minValue / 2);
                    if (min != 0){
                        area.maxValue += min;
                    }else {
                        area.maxValue += area.minValue;
                    }
                    area.minValue = min;

                } else {
                    area.maxValue = 100;
                }
            }

        } else {
            area.minValue = 0;
            area.maxValue = 100;
        }
        HYLog.i(TAG,"area = "+ area.toString());
        return area;
    }

    /**
     * Same scan as getArea without skipping zeros, then the minimum is capped at 0 so the axis
     * always includes zero: [3, 8] gives 0..8, while [-2, 8] keeps -2..8.
     */
    public static DataArea getAreaAndDefaultMinValueIsZero(float[] datas) {
        DataArea area = new DataArea();
        if (datas != null && datas.length > 0) {
            for (float data : datas) {
                if (data > area.maxValue) {
                    area.maxValue = data;
                }

                if (data < area.minValue) {
                    area.minValue = data;
                }
            }
        } else {
            area.maxValue = 0;
            area.minValue = 0;
        }
        if (area.minValue > 0) {
            area.minValue = 0;
        }
        return area;
    }

    /**
     * 比较两个表格区域的比例和差异,area1和基准数据集合比较
     *
     * @param area1
     * @param area2
     * @return
     */
    public static DataCompareAttr getDataCompareAttr(DataArea area1, DataArea area2) {
        DataCompareAttr attr = new DataCompareAttr();
        if (area2.maxValue - area2.minValue != 0 && area1.maxValue - area1.minValue != 0) {
            attr.scale = (area1.maxValue - area1.minValue) / (area2.maxValue - area2.minValue);
        } else {
            attr.scale = 1;
        }
        attr.scale = Math.round(attr.scale * 100000) / 100000f;
        attr.minValueDiff = area1.minValue - area2.minValue;
        return attr;
    }

    /**
     * 将数据归一化
     *
     * @param datas2 将被处理的数据
     */
    public static float[] turnNormalData(DataCompareAttr attr, float[] datas2, float data2Min) {
        int length = datas2.length;
        float[] data2s = new float[length];
        for (int i = 0; i < length; i++) {
            data2s[i] = (datas2[i] - data2Min) * attr.scale + attr.minValueDiff + data2Min;
            data2s[i] = Math.round(data2s[i] * 100) / 100f;
        }
        return data2s;
    }

    /**
     * 数据要根据坐标轴的最大值和最小值来转换
     */
    public static void turnPaceData(float maxValue, float minValue, float[] datas) {
        if (datas != null && datas.length > 0) {
            float minValueY = SportUtil.getMinValue(datas);
            // When SportUtil.getMinValue reports 0, nonzero values are mirrored inside the axis
            // range and zeros are pinned to the bottom: with max 600 and min 300, 400 becomes 500
            // and 0 becomes 300.
            if (minValueY == 0) {
                //根据坐标轴的最大值和最小值来转换
                for (int i = 0; i < datas.length; i++) {
                    if (datas[i] != 0) {
                        datas[i] = maxValue + minValue - datas[i];
                    } else {
                        datas[i] = minValue;
                    }

                }
            } else {
                //根据累计值来转换数据
                for (int i = 0; i < datas.length; i++) {
                    // Otherwise the series is mirrored around its own minimum, v -> minY +
                    // maxValue - v, so the largest value drops to minY.
                    datas[i] = minValueY + maxValue - datas[i];
                }
            }
        }
    }

    /**
     * @param minValue
     * @param maxValue
     * @param isPace     是否是配速
     * @param divider    分成X份
     * @param forceCount 不放弃精度的分配到row节点
     */
    public static RecountBean recountAvg(float minValue, float maxValue, boolean isPace, int divider, boolean forceCount) {
        RecountBean bean = new RecountBean();
        bean.maxValue = maxValue;
        bean.minValue = minValue;
        float diff = bean.maxValue - bean.minValue;
        if (diff < divider) {
            float avg = (diff / divider);
            // Two decimals are used for steps above 0.01, four above 0.0001 and five below that.
            // Example: span 2 over 3 intervals gives 0.667, which becomes 0.67. The end value is
            // then the start, rounded the same way, plus the rounded step times divider.
            if (avg > 0.01) {
                bean.avg = (Math.round(avg * 100 + 0.5f)) / 100f;
                bean.minValue = ((float) Math.round(bean.minValue * 100)) / 100f;
                int endValue = Math.round(minValue * 100 + 0.5f);
                bean.maxValue = endValue / 100f + bean.avg * divider;
            } else if (avg > 0.0001) {
                bean.avg = (Math.round(avg * 10000 + 0.5f)) / 10000f;
                bean.minValue = ((float) Math.round(bean.minValue * 10000)) / 10000f;
                int endValue = Math.round(minValue * 10000 + 0.5f);
                bean.maxValue = endValue / 10000f + bean.avg * divider;
            } else {
                bean.avg = (Math.round(avg * 100000 + 0.5f)) / 100000f;
                bean.minValue = ((float) Math.round(bean.minValue * 100000)) / 100000f;
                int endValue = Math.round(minValue * 100000 + 0.5f);
                bean.maxValue = endValue / 100000f + bean.avg * divider;
            }
        } else if (!isPace && !forceCount) {
            //不是配速的情况下，加至整数
            float avg = 0;
            // Example: min 0, max 10, divider 3 leaves mod 1, so max is raised by 2 to 12 and the
            // step is 12 / 3 = 4, which puts ticks at 0, 4, 8, 12.
            float mod = diff % divider;
            if (mod != 0) {
                avg = divider - mod;
                bean.maxValue += avg;

            }
            bean.avg = (diff + avg) / divider;
        } else {
            bean.avg = diff / divider;
        }
        return bean;
    }

    /**
     * Uses three intervals, which matches the four default ticks, with padding allowed.
     */
    public static RecountBean recountAvg(float minValue, float maxValue, boolean isPace) {
        return recountAvg(minValue, maxValue, isPace, defaultYLeftNodes - 1, false);
    }

    /**
     * 左值根据默认的坐标轴参数个数(4)来描绘
     *
     * @param isPace
     * @param mReCountBean
     * @param axisY
     * @param yLeftlength
     */
    public static void generateAxisYLeftValues(boolean isPace, RecountBean mReCountBean, Axis axisY, int yLeftlength, boolean isStride) {
        List<AxisValue> yAxisValues = new ArrayList<>();
        if (mReCountBean.maxValue == mReCountBean.minValue && mReCountBean.maxValue == 0) {
            mReCountBean.maxValue = defaultYAxisMaxValue;

        }
        for (int i = 0; i < yLeftlength; i++) {
            AxisValue axisValue = new AxisValue(mReCountBean.minValue + i * mReCountBean.avg);
            if (isPace) {
                // Pace labels are reversed, so tick i shows the value of tick yLeftlength - 1 - i;
                // this matches the flip done by turnPaceData.
                axisValue.setLabel(SportUtil.formatPaceTime((mReCountBean.minValue + mReCountBean.avg * (yLeftlength - i - 1)) * 100 / 100f));
            } else {
                if (isStride) {
                    // Stride values are shown divided by 100, e.g. a tick at 125 reads 1.25.
                    axisValue.setLabel("" + (Math.round(axisValue.getValue())) / 100f);
                } else {
                    // Steps under 1 keep two decimals so neighbouring labels differ; larger steps
                    // show whole numbers.
                    if (mReCountBean.avg < 1) {
                        axisValue.setLabel("" + Math.round(axisValue.getValue() * 100) / 100f);
                    } else {
                        axisValue.setLabel("" + Math.round(axisValue.getValue()));
                    }
                }
            }
            yAxisValues.add(axisValue);
        }
        if (axisY != null) {
            axisY.setValues(yAxisValues);
            // Turns off automatic values so the chart draws these ticks instead of its own.
            axisY.setAutoGenerated(false);
        }
    }


    /**
     * 描绘y轴的值，如果有第一个y的对应对象，则给第二个y的值需要匹配第一个y轴，来描绘第二个y轴的值
     *
     * @param isPace
     * @param mReCountBean
     * @param axisY
     * @param yLeftlength
     * @param isStride
     */
    public static void generateAxisYValues(boolean isPace, DataCompareAttr comparePace, RecountBean mReCountBean, Axis axisY, int yLeftlength, boolean isStride) {
        if (comparePace == null) {
            generateAxisYLeftValues(isPace, mReCountBean, axisY, yLeftlength, isStride);
            return;
        }
        List<AxisValue> yAxisValues = new ArrayList<>();
        for (int i = 0; i < yLeftlength; i++) {
            AxisValue axisValue = new AxisValue(mReCountBean.minValue + mReCountBean.avg * i);
            float result = mReCountBean.minValue - comparePace.minValueDiff + (axisValue.getValue() - mReCountBean.minValue) / comparePace.scale;
            if (isPace) {
                // Pace labels use the same inversion in reversed tick order, as in
                // generateAxisYLeftValues.
                axisValue.setLabel(SportUtil.formatPaceTime(mReCountBean.minValue - comparePace.minValueDiff + mReCountBean.avg * (yLeftlength - i - 1) / comparePace.scale));
            } else {
                if (isStride) {
                    axisValue.setLabel("" + Math.round(result) / 100f);
                } else {
                    // Results between 0 and 1 keep one decimal above 0.1 and two below it;
                    // everything else, including negatives, is rounded to a whole number.
                    if (result < 1 && result > 0) {
                        if (result > 0.1f)
                            axisValue.setLabel(Math.round(result * 10) / 10f + "");
                        else
                            axisValue.setLabel(Math.round(result * 100) / 100f + "");

                    } else {
                        axisValue.setLabel(Math.round(result) + "");
                    }
                }

            }
            yAxisValues.add(axisValue);
        }
        if (axisY != null) {
            axisY.setValues(yAxisValues);
            axisY.setAutoGenerated(false);
        }
    }

    /**
     * 左值根据默认的坐标轴参数个数(4)来描绘
     *
     * @param isPace
     * @param mReCountBean
     * @param axisY
     * @param isStride
     */
    public static void generateAxisYValues(boolean isPace, RecountBean mReCountBean, Axis axisY, boolean isStride) {
        // Draws the default four ticks.
        generateAxisYLeftValues(isPace, mReCountBean, axisY, defaultYLeftNodes, isStride);
    }

    /**
     * Labels come from SportUtil.genFormatXDatas; a non-positive sportTime is replaced by 5. Up to
     * eight labels get one tick each at x = i. Nine or more are thinned to five ticks at the
     * start, the quarter points and the end.
     */
    public static void generateAxisBottomValues(int sportTime, int xMinutes,
                                                Axis axisXBottom) {

        List<String> xAxisdatas = null;
        if (sportTime > 0) {
            xAxisdatas = SportUtil.genFormatXDatas(sportTime, xMinutes);
        } else {
            xAxisdatas = SportUtil.genFormatXDatas(defaultXBottomsNodes, xMinutes);
        }

        List<AxisValue> xAxisValues = new ArrayList<>();
        int length = xAxisdatas.size();

        if (xAxisdatas != null && length > 0) {
            if (length < 9) {
                for (int i = 0; i < length; i++) {
                    AxisValue axisXValue = new AxisValue(i);
                    axisXValue.setLabel(xAxisdatas.get(i));
                    xAxisValues.add(axisXValue);
                }
                axisXBottom.setAutoGenerated(true);
            } else {
                float maxAxisXValue = length - 1f;
                int intervalCount = 4;
                float avgAxisX = maxAxisXValue / intervalCount;

                AxisValue axisXValue = new AxisValue(0);
                axisXValue.setLabel(xAxisdatas.get(0));
                xAxisValues.add(axisXValue);

                for (int i = 1; i < intervalCount; i++) {
                    // Quarter points are rounded to whole indexes so each can pick its own label.
                    // With 10 labels, the step 9 / 4 = 2.25 gives ticks 0, 2, 5, 7, 9.
                    axisXValue = new AxisValue(Math.round(i * avgAxisX));
                    axisXValue.setLabel(xAxisdatas.get(Math.round(axisXValue.getValue())));
                    xAxisValues.add(axisXValue);
                }

                axisXValue = new AxisValue(maxAxisXValue);
                axisXValue.setLabel(xAxisdatas.get(length - 1));
                xAxisValues.add(axisXValue);

                axisXBottom.setAutoGenerated(false);
            }
        }

        axisXBottom.setValues(xAxisValues);
    }

    /**
     * acctimer is taken as seconds. When it differs from datasize by more than 1, the points are
     * treated as one per minute and x is measured in minutes; otherwise x is measured in seconds.
     */
    public static void genAxisBottomAvgValues(int datasize, int acctimer,
                                              Axis axisXBottom) {
        int totalSecond = acctimer;
        boolean isMinutes = Math.abs(totalSecond - datasize) > 1 ? true : false;
        List<String> datas = genFormatXDatas(isMinutes, defaultXBottomsNodes - 1, acctimer);
        List<AxisValue> xAxisValues = new ArrayList<>();

        if (datas != null) {
            // Minute example: acctimer 600 gives a last x of (600 - 60) / 60 = 9 and a step of
            // 2.25. Ticks land at 0, 2.25, 4.5, 6.75 and 600 / 60 - 1 = 9. The labels are 60, 195,
            // 330 and 465 seconds, then 600.
            float maxAxisXValue = 1f * (isMinutes ? (totalSecond - 60) / 60.0f : totalSecond);
            int intervalCount = defaultXBottomsNodes - 1;
            float avgAxisX = maxAxisXValue / intervalCount;
            AxisValue axisXValue;
            for (int i = 0; i < defaultXBottomsNodes; i++) {
                if (isMinutes) {
                    if (i == defaultXBottomsNodes - 1) {
                        axisXValue = new AxisValue(totalSecond / 60.0f - 1);
                    } else {
                        axisXValue = new AxisValue(i * avgAxisX);
                    }
                } else {
                    if (i == defaultXBottomsNodes - 1) {
                        // Second example: acctimer 100 gives ticks 0, 25, 50, 75 and 99, labelled
                        // at 1, 26, 51, 76 and 100 seconds, so x = i stands for second i + 1.
                        axisXValue = new AxisValue(totalSecond - 1);
                    } else {
                        axisXValue = new AxisValue(i * avgAxisX);
                    }
                }

                axisXValue.setLabel(datas.get(i));
                xAxisValues.add(axisXValue);
            }

            axisXBottom.setAutoGenerated(true);
        }

        for (AxisValue axisValue : xAxisValues) {
            HYLog.i(TAG, "value = " + axisValue.getValue() + ", label = " + String.valueOf(axisValue.getLabel()));
        }

        axisXBottom.setValues(xAxisValues);
    }

    /**
     * 生成两个间距在一分钟以上的点的横坐标刻度，需要增加最后一个刻度
     *
     * @param isMinutes
     * @param fenge
     * @param sportTime
     * @return
     */
    public static ArrayList<String> genFormatXDatas(boolean isMinutes, int fenge, int sportTime) {
        ArrayList<String> list = new ArrayList<>();
        if (fenge > 0) {
            int stepSeconds = isMinutes ? (sportTime - 60) / fenge : sportTime / fenge;//得到的秒数
            for (int i = 0; i <= fenge; i++) {
                if (isMinutes) {
                    if (i != fenge) {
                        list.add(SportUtil.formatTime2(i * stepSeconds + 60));
                    } else {
                        list.add(SportUtil.formatTime2(sportTime));
                    }
                } else {
                    if (i != fenge) {
                        list.add(SportUtil.formatTime2(i * stepSeconds + 1));
                    } else {
                        list.add(SportUtil.formatTime2(sportTime));
                    }
                }

            }
            return list;
        }
        HYLog.d(TAG, "size error and value = " + fenge);
        return null;
    }


    /**
     * 通过y数据数组来构造折线的点集
     *
     * @param line
     * @param lineData y轴数据数组
     */
    public static void generateLineValues(Line line, float[] lineData, float[] lineXData) {
        List<PointValue> lineValues = new ArrayList<>();
        if (lineData != null && lineData.length > 0) {
            int lineLength = lineData.length;
            if (lineXData == null || lineXData.length <= 0) {
                HYLog.d(TAG, "lineXData1 is null");
                for (int i = 0; i < lineLength; i++) {
                    lineValues.add(new PointValue(i, lineData[i]));
                }
            } else {
                HYLog.d(TAG, "lineXData1 run ! length : " + lineLength + " xLength : " + lineXData.length);
                //当点集个数比x轴值个数大时，丢弃末尾超出的一部分数据值
                if (lineXData.length < lineLength) {
                    lineLength = lineXData.length;
                }
                for (int i = 0; i < lineLength; i++) {
                    lineValues.add(new PointValue(lineXData[i], lineData[i]));
                }

            }

        } else {
            for (int i = 0; i < defaultXBottomsNodes; i++) {
                lineValues.add(new PointValue(i, defaultData[i]));
            }
        }
        if (line != null) {
            line.setValues(lineValues);
        }
    }

    /**
     * 通过y数据数组来构造折线的点集
     *
     * @param line
     * @param lineData   y轴数据数组
     * @param acctimer   运动时长
     * @param altlineXData 高程折线图x轴数据数组
     */
    public static void generateLineValues(Line line, float[] lineData, int acctimer, float[] altlineXData) {
        List<PointValue> lineValues = new ArrayList<>();
        if (lineData != null && lineData.length > 0) {
            int lineLength = lineData.length;

            if (altlineXData == null || altlineXData.length <= 0) {
                HYLog.d(TAG, "lineXData2 is null");
                for (int i = 0; i < lineLength; i++) {
                    if (i == lineLength - 1) {
                        lineValues.add(new PointValue((Math.abs(acctimer - lineLength) > 1) ? acctimer / 60.0f - 1 : acctimer - 1, lineData[i]));
                    } else {
                        lineValues.add(new PointValue(i, lineData[i]));
                    }
                }
            } else {
                HYLog.d(TAG, "lineXData2 run ! lineLength : " + lineLength + " xLength : " + altlineXData.length);
                if (altlineXData.length < lineLength) {
                    lineLength = altlineXData.length;
                }

                for (int i = 0; i < lineLength; i++) {
                    lineValues.add(new PointValue(altlineXData[i], lineData[i]));
                }
            }
        } else {
            for (int i = 0; i < defaultXBottomsNodes; i++) {
                lineValues.add(new PointValue(i, defaultData[i]));
            }
        }
        if (line != null) {
            line.setValues(lineValues);
        }
    }


    /**
     * 高程原始数据固定每分钟返回一个，现在需要返回横坐标向上取整的分钟数
     * 原坐标里的每个高程之间插入perAltitudeTimes个点
     *
     * @param allDatas
     * @param lineDatas 决定输出长度的数据
     * @return 向上取整的数据
     */
    public static float[] formatAltitudeLineData(float[] allDatas, float[] lineDatas) {
        List<Float> list = new ArrayList<>();
        if (allDatas != null && allDatas.length > 0) {
            int ceilLength = lineDatas != null && lineDatas.length > 0 ? lineDatas.length : allDatas.length * perAltitudeTimes;
            for (int i = 0; i < ceilLength; i++) {
                if (i < perAltitudeTimes) {
                    list.add(allDatas[0]);
                } else {
                    if (i >= allDatas.length * perAltitudeTimes) {
                        list.add(allDatas[allDatas.length - 1]);
                    } else {
                        if (i % perAltitudeTimes == 0) {
                            list.add(allDatas[i / perAltitudeTimes - 1]);
                        } else {
                            int newIndex = i / perAltitudeTimes;
                            float avgAltvalue = (allDatas[newIndex] - allDatas[newIndex - 1]) / perAltitudeTimes;
                            list.add(allDatas[newIndex - 1] + (i % perAltitudeTimes * avgAltvalue));
                        }
                    }
                }
            }
        }
        if (list.size() > 0) {
            float[] desDatas = new float[list.size()];
            for (int i = 0; i < desDatas.length; i++) {
                desDatas[i] = list.get(i);
            }
            return desDatas;
        }
        // Reached for null or empty allDatas.
        return null;
    }

    /**
     * Points generated per source sample by the array-length overload of formatAltitudeLineData.
     */
    private static final int perAltitudeTimes = 5;

    /**
     * 高程原始数据固定每分钟返回一个，现在需要返回横坐标向上取整的分钟数
     *
     * @param allDatas
     * @return 向上取整的数据
     */
    public static float[] formatAltitudeLineData(float[] allDatas, int ceilLength) {
        List<Float> list = new ArrayList<>();
        if (allDatas != null && allDatas.length > 0) {
            int severalfold = ceilLength / allDatas.length;

            HYLog.d(TAG, "severalfold = " + severalfold);
            if (ceilLength <= 0) {
                ceilLength = allDatas.length * severalfold;
            }
            for (int i = 0; i < ceilLength; i++) {
                if (i < severalfold) {
                    list.add(allDatas[0]);
                } else {
                    if (i >= allDatas.length * severalfold) {
                        list.add(allDatas[allDatas.length - 1]);
                    } else {
                        if (i % severalfold == 0) {
                            list.add(allDatas[i / severalfold - 1]);
                        } else {
                            int newIndex = i / severalfold;
                            float avgAltvalue = (allDatas[newIndex] - allDatas[newIndex - 1]) / severalfold;
                            list.add(allDatas[newIndex - 1] + (i % severalfold * avgAltvalue));
                        }
                    }
                }
            }
        }
        if (list.size() > 0) {
            float[] desDatas = new float[list.size()];
            for (int i = 0; i < desDatas.length; i++) {
                desDatas[i] = list.get(i);
            }
            return desDatas;
        }
        return null;
    }

    /**
     * Always returns a copy, or null for null or empty input. When acctimer leaves a partial
     * minute and acctimer / 60 equals the point count, the last value is repeated once: acctimer
     * 630 with 10 points gives 11 points. acctimer 600 or 0 gives a plain copy.
     */
    public static float[] checkDataAccuracy(float[] lineDatas, int acctimer) {
        if (lineDatas != null && lineDatas.length > 0) {
            float[] datas = null;
            int lineLength = lineDatas.length;
            if (acctimer != 0) {
                if (acctimer % 60 == 0 || acctimer / 60 != lineLength) {
                    datas = Arrays.copyOf(lineDatas, lineLength);
                } else {
                    datas = new float[lineLength + 1];
                    for (int i = 0; i <= lineLength; i++) {
                        if (i == lineLength) {
                            datas[i] = lineDatas[i - 1];
                        } else {
                            datas[i] = lineDatas[i];
                        }
                    }
                }
            } else {
                datas = Arrays.copyOf(lineDatas, lineDatas.length);
            }
            return datas;
        }
        return null;
    }

    /**
     * Builds one marker per x value, numbered from 1, with x shifted down by 1 to match the
     * zero-based x of line points. Null or empty input returns null.
     */
    public static List<Division> initDivisions(float[] divisionValues) {
        if (divisionValues != null && divisionValues.length >= 1) {
            List<Division> divisions = new ArrayList<>();
            for (int i = 1; i <= divisionValues.length; i++) {
                Division division = new Division();
                division.setType(0);
                division.setText(i + "");
                division.setTextSize(8);
                division.setLineColor(R.color.color_gray2);
                division.setxValue(divisionValues[i - 1] - 1);
                division.setTextBg(R.mipmap.hy_sport_mission);
                divisions.add(division);
            }
            return divisions;
        }
        return null;
    }
}
