/*
 * Turns a stored workout record (SportBean) or a list-item record (ItemSportBean) into the chart
 * models the sport-detail screens draw: a LineBean carrying a NativeViewBean caption for pace or
 * speed, heart rate, cadence, stride, altitude or stroke, plus lap tables, heart-zone lists, a
 * cumulative distance axis and benefit-score lines. Each public getter is a stateless static call
 * that parses the record's sample strings through SportUtil, picks a branch by sport type code,
 * and fills the caption. Where a stored summary value is zero, it falls back to a value computed
 * from the samples. Most getters return null when the type has no such chart or the samples are
 * empty, single or all zero. getHeartData and getLineBenefitBean write values back into the bean
 * they receive, so callers see those changes.
 */
package com.tordaren.sport.rujun.data.manager;

import android.graphics.Color;

import com.tordaren.business.bean.BenefitScoreBean;
import com.tordaren.business.bean.GtBenefitBean;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.HYLongLog;
import com.tordaren.library.common.util.NumberUtil;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.ItemHeartRateAreaBean;
import com.tordaren.sport.rujun.common.ChartUtil;
import com.tordaren.sport.rujun.common.SportDataUtil;
import com.tordaren.sport.rujun.data.model.dto.LandMarkBean;
import com.tordaren.sport.rujun.data.model.dto.LineBean;
import com.tordaren.sport.rujun.data.model.dto.NativeViewBean;
import com.tordaren.sport.rujun.data.model.sport.LapData;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * des: 详情的一些数据获取工具类
 */
public class DetailDataManager {

    private static final String TAG = "DetailDataManager";

    /**
     * Builds the lap table for a stored workout. It returns null for sport type 5 when the
     * activity type is 1, for types 16 to 19, and when the lap distance or the total distance is
     * zero or negative. The total distance goes to SportDataUtil.getLapList divided by 100 with
     * integer division, so 523456 becomes 5234, and sumTime is passed through unchanged. The
     * LapData that comes back is then given the record's begin time and watch model name.
     */
    public static LapData getLapData(SportBean sportBean, int sumTime) {
        if ((5 == sportBean.getSportType() && sportBean.getActivityType() == 1)
                || 16 == sportBean.getSportType()
                || 17 == sportBean.getSportType()
                || 18 == sportBean.getSportType() || 19 == sportBean.getSportType()) {
            return null;
        }
        // The lap string is parsed before the distance checks, but its values are only used once
        // both checks pass.
        int[] lapData = SportUtil.parseCompsiteStringData(sportBean.getLapsData(), 0);
        int lapDistance = sportBean.getLapsDistance();
        if (lapDistance <= 0 || sportBean.getDistance() <= 0) return null;
        // A parse that yields the single value 0 is taken to mean no laps were recorded, so
        // getLapList gets an empty array instead of one lap entry of 0.
        if (lapData.length == 1 && lapData[0] == 0) {
            lapData = new int[0];
        }
        LapData resultBean = SportDataUtil.getLapList(sportBean.getSportType(), lapData,
                lapDistance, sportBean.getDistance() / 100, sumTime);
        resultBean.setStartTime(sportBean.getBeginTime());
        resultBean.setWatchName(sportBean.getWatchModelName());
        return resultBean;
    }

    /**
     * Builds laps the same way as the SportBean overload but with no sport-type exclusions, so any
     * type with a positive lap distance and positive distance gets a table. The start time comes
     * from the item's start date, not from a begin time.
     */
    public static LapData getLapData(ItemSportBean sportBean, int sumTime) {
        int[] lapData = SportUtil.parseCompsiteStringData(sportBean.getLapsData(), 0);
        int lapDistance = sportBean.getLapsDistance();
        if (lapDistance <= 0 || sportBean.getDistance() <= 0) return null;
        if (lapData.length == 1 && lapData[0] == 0) {
            lapData = new int[0];
        }
        LapData resultBean = SportDataUtil.getLapList(sportBean.getSportType(), lapData,
                lapDistance, sportBean.getDistance() / 100, sumTime);
        resultBean.setStartTime(sportBean.getStartDate());
        resultBean.setWatchName(sportBean.getWatchModelName());
        return resultBean;
    }

    /**
     * Heart-rate zone breakdown for a stored workout. The range string is parsed to ints and, only
     * if SportUtil.checkViewShow accepts the array, it is passed with the duration and the user's
     * heart-rate settings to SportDataUtil.getHeartRateArea. Otherwise the result is null.
     */
    public static List<ItemHeartRateAreaBean> getHeartRateDetailEx(SportBean result, int duration, SettingHeartRate settingHeartRate) {
        int[] rangeData = SportUtil.parseCompsiteStringData(result.getHeartrateRangeData(), 0);
        if (SportUtil.checkViewShow(rangeData)) {
            return SportDataUtil.getHeartRateArea(rangeData, duration, settingHeartRate);
        }
        return null;
    }

    /**
     * Zone breakdown for a list item, whose range data may hold several consecutive groups of five
     * values. Fewer than five values gives null. The groups are summed zone by zone into one
     * five-slot array, which then goes through the same checkViewShow test. getHeartRateArea
     * receives null in place of heart-rate settings.
     */
    public static List<ItemHeartRateAreaBean> getHeartRateDetailEx(ItemSportBean result, int duration) {
        int[] rangeData = SportUtil.parseCompsiteStringData(result.getHeartrateRangeData(), 0);
        if (rangeData.length < 5) return null;
        int[] newRangeData = new int[5];
        // step is the number of complete five-value groups. A trailing partial group is ignored:
        // with 12 values, step is 2 and the last two values never take part.
        int step = rangeData.length / 5;
        for (int i = 0; i < 5; i++) {
            // Slot i collects element i of every group. For values a0 to a9, zone 0 is a0 + a5 and
            // zone 4 is a4 + a9.
            for (int j = 0; j < step; j++) {
                newRangeData[i] += rangeData[j * 5 + i];
            }
        }
        if (SportUtil.checkViewShow(newRangeData)) {
            return SportDataUtil.getHeartRateArea(newRangeData, duration, null);
        }
        return null;
    }

    /**
     * Builds the pace or speed line for a stored workout, choosing a branch by sport type. The
     * first type group, types 4 and 5, and type 15 get a pace chart, where a lower value is
     * faster. Type 3 and the 2/20/21/22 group get a speed chart. Every branch fills best and
     * average captions, chart type 1, the pace colours and y bounds from
     * SportUtil.getMinAndMaxValue. A branch returns null when its samples are too few or, in most
     * branches, average zero. Types outside every branch return null.
     */
    public static LineBean getPaceData(SportBean result) {

        HYLog.i(TAG, "sport.getSpeedData() = [" + result.getSpeedData() + "], " +
                "getAvgSpeed() = [" + result.getAvgSpeed() + "], " +
                "getDistance() = [" + result.getDistance() + "], " +
                "getDistanceData() = [" + result.getDistanceData() + "]");
        if (1 == result.getSportType() //跑步
                || 12 == result.getSportType()
                || result.getSportType() == 0 //户外跑步
                || 11 == result.getSportType()//户外徒步
                || 10 == result.getSportType()//户外越野跑
                || 8 == result.getSportType()//室内健走,
                || 14 == result.getSportType()
                || 13 == result.getSportType()) {//铁人三项

            // The speed string for this group holds pace samples, parsed as floats. They feed both
            // the best-pace fallback and the plotted line.
            List<Float> speedDetailFloat = SportUtil.parseStringData(result.getSpeedData());

            // The caption carries sport name, start date, user sport days, a title and a unit,
            // plus two value/description pairs: best pace and average pace.
            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_pacespeed));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_common_pacespeed_unit_km));
            // A stored maximum of 0 is treated as unrecorded. The fallback takes the smallest
            // sample through getMinValue, because on a pace scale the lowest number is the
            // fastest.
            int bestSpeed = result.getMaxSpeed();
            if (bestSpeed == 0) {
                bestSpeed = Math.round(SportUtil.getMinValue(speedDetailFloat, true));
            }
            nativeViewBean.setValue1(SportUtil.formatPace(bestSpeed));
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_best_pace_speed));
            int avgSpeed = result.getAvgSpeed();
            // The fallback average pace is time divided by distance in kilometres, with 100000
            // distance units counted as one kilometre, the same divisor getLandMarkBean uses for
            // its km axis. For example, 1800 over 500000 units (5 km) gives 360, which formatPace
            // renders. With zero distance the average stays 0 and is passed to formatPace as 0.
            if (avgSpeed == 0 && result.getDistance() != 0) {
                avgSpeed = (int) (getSportTime(result) / (result.getDistance() / 100000f));
            }
            HYLog.i(TAG, "avgSpeed = [" + avgSpeed + "]");
            nativeViewBean.setValue2(SportUtil.formatPace(avgSpeed));
            nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_avg_pace_speed));
            nativeViewBean.setWatchName(result.getWatchModelName());

            // Chart type 1 is shared by every pace and speed line in this class. The dialog and
            // landscape icons are the same pace and total-time pair in each branch.
            LineBean lineBean = new LineBean();
            lineBean.setChartType(1);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_pace);
            lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
            lineBean.setLandImsRes1(R.mipmap.motionanalysis_icon_info_pace);
            lineBean.setLandImsRes2(R.mipmap.motionanalysis_icon_info_totaltime);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_end));
            // 0x33 is the fill alpha for this chart. The list-item pace chart, the altitude charts
            // and the benefit charts use 0xff instead.
            lineBean.setFillTransfer(0x33);
            lineBean.setPace(true);
            lineBean.setSportTime(getSportTime(result));
            // The gradient runs from the pace end colour to the pace start colour, and the average
            // line reuses the end colour.
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.hy_sport_color_pace_end),
                    HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_start)});
            float[] speedDetail = new float[speedDetailFloat.size()];
            // Float.MIN_VALUE is the smallest positive float, not the most negative one, so the
            // running maximum starts just above zero. The running minimum starts at
            // Float.MAX_VALUE.
            float tempMax = Float.MIN_VALUE;
            float tempMin = Float.MAX_VALUE;
            for (int i = 0; i < speedDetailFloat.size(); i++) {
                speedDetail[i] = speedDetailFloat.get(i);
                // Zero samples are copied into the line but left out of the min/max scan, so gaps
                // do not pull the axis floor down to 0. If every sample is zero, both extremes
                // keep their starting values, but the average check below returns null before they
                // are used.
                if (speedDetailFloat.get(i) != 0) {
                    tempMin = Math.min(tempMin, speedDetailFloat.get(i));
                    tempMax = Math.max(tempMax, speedDetailFloat.get(i));
                }
            }
            // The line needs at least two points and a non-zero sample average. When it fails, the
            // caption and line beans built above are simply dropped.
            if (0 == SportUtil.getAvgValue(speedDetail) || speedDetail.length <= 1) {
                return null;
            }
            // avgY takes the stored or derived average pace, not the mean of the plotted samples.
            lineBean.setAvgY(avgSpeed);
            // The third argument is 10 for the pace, swolf, stroke and altitude charts and 1 for
            // the speed charts. The two returned values become the y-axis bounds.
            float[] minAndMax = SportUtil.getMinAndMaxValue(tempMin, tempMax, 10);
            float min = minAndMax[0];
            float max = minAndMax[1];
            lineBean.setMinY(min);
            lineBean.setMaxY(max);
            lineBean.setLineData(speedDetail);
            return lineBean;
        } else if (result.getSportType() == 3) {

            // Type 3 gets a speed chart. Its captions show whole numbers derived from stored
            // values divided by 10. The plotted line comes from getSpeedDetail, while the
            // best-value fallback parses the speed string, so the two can come from different
            // sources.
            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_speed));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_sport_speed_unit_m));
            int bestSpeed = result.getMaxSpeed();
            if (bestSpeed == 0) {
                // The fallback best is the largest parsed speed sample, rounded. The shown value
                // is bestSpeed / 10 with integer division, so 157 displays as 15.
                bestSpeed = Math.round(SportUtil.getMaxValue(SportUtil.parseStringData(result.getSpeedData())));
            }
            nativeViewBean.setValue1(String.valueOf(bestSpeed / 10));
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_best_speed));
            // The stored average is divided by 10 first. When the result is 0, the fallback is
            // total climb plus descent per 3600 time units. For example, 300 up and 300 down over
            // 1800 gives 600 * 3600 / 1800 = 1200. This derived value is not divided by 10.
            int avgSpeed = result.getAvgSpeed() / 10;
            if (avgSpeed == 0) {
                int time = getSportTime(result);
                // A zero time is replaced by 1 so the integer division cannot throw.
                if (time == 0) time = 1;
                avgSpeed = (result.getUpHeight() + result.getDownHeight()) * 3600 / time;
            }
            nativeViewBean.setValue2(String.valueOf(avgSpeed));
            nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_avg_speed));
            nativeViewBean.setWatchName(result.getWatchModelName());

            LineBean lineBean = new LineBean();
            lineBean.setChartType(1);
            lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_pace);
            lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
            lineBean.setLandImsRes1(R.mipmap.motionanalysis_icon_info_pace);
            lineBean.setLandImsRes2(R.mipmap.motionanalysis_icon_info_totaltime);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_end));
            lineBean.setFillTransfer(0x33);
            lineBean.setPace(false);
            lineBean.setSportTime(getSportTime(result));
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.hy_sport_color_pace_end),
                    HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_start)});
            // Each plotted point is a getSpeedDetail value divided by 10 and passed through
            // NumberUtil.keep2. Unlike the pace branches, zero points take part in the min/max
            // scan.
            float[] speedDetail = new float[result.getSpeedDetail().length];
            float tempMax = Float.MIN_VALUE;
            float tempMin = Float.MAX_VALUE;
            for (int i = 0; i < result.getSpeedDetail().length; i++) {
                //结果除以10
                speedDetail[i] = NumberUtil.keep2(result.getSpeedDetail()[i] / 10f);
                tempMin = Math.min(tempMin, speedDetail[i]);
                tempMax = Math.max(tempMax, speedDetail[i]);
            }
            // This branch returns null only for an empty or single-point line. It has no
            // zero-average check.
            if (speedDetail.length <= 1) {
                return null;
            }
            lineBean.setAvgY(avgSpeed);
            float[] minAndMax = SportUtil.getMinAndMaxValue(tempMin, tempMax, 1);
            float min = minAndMax[0];
            float max = minAndMax[1];
            lineBean.setMinY(min);
            lineBean.setMaxY(max);
            lineBean.setLineData(speedDetail);
            return lineBean;
        } else if (4 == result.getSportType() || 5 == result.getSportType()) {//游泳

            // Types 4 and 5 get a pace chart titled as average pace with the per-100 m unit
            // string. Best and average use the same fallbacks as the first group, including the
            // 100000-unit kilometre divisor in the derived average.
            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_sport_avg_pace_speed));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_sport_pace_unit_100m));

            List<Float> speedDetailFloat = SportUtil.parseStringData(result.getSpeedData());

            int bestSpeed = result.getMaxSpeed();
            if (bestSpeed == 0) {
                bestSpeed = Math.round(SportUtil.getMinValue(speedDetailFloat, true));
            }
            nativeViewBean.setValue1(SportUtil.formatPace(bestSpeed));
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_best_pace_speed));
            int avgSpeed = result.getAvgSpeed();
            if (avgSpeed == 0 && result.getDistance() != 0) {
                avgSpeed = (int) (getSportTime(result) / (result.getDistance() / 100000f));
            }
            nativeViewBean.setValue2(SportUtil.formatPace(avgSpeed));
            nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_avg_pace_speed));
            nativeViewBean.setWatchName(result.getWatchModelName());

            LineBean lineBean = new LineBean();
            lineBean.setChartType(1);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_pace);
            lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
            lineBean.setLandImsRes1(R.mipmap.motionanalysis_icon_info_pace);
            lineBean.setLandImsRes2(R.mipmap.motionanalysis_icon_info_totaltime);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_end));
            lineBean.setFillTransfer(0x33);
            lineBean.setPace(true);
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.hy_sport_color_pace_end),
                    HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_start)});
            float[] speedDetail = new float[speedDetailFloat.size()];
            float tempMax = Float.MIN_VALUE;
            float tempMin = Float.MAX_VALUE;
            for (int i = 0; i < speedDetailFloat.size(); i++) {
                speedDetail[i] = speedDetailFloat.get(i);
                if (speedDetailFloat.get(i) != 0) {
                    tempMin = Math.min(tempMin, speedDetailFloat.get(i));
                    tempMax = Math.max(tempMax, speedDetailFloat.get(i));
                }
            }
            if (0 == SportUtil.getAvgValue(speedDetail) || speedDetail.length <= 1) {
                return null;
            }
            // Only type 4 attaches lap boundaries as x values. Type 5 sets the same sport time and
            // gets no x data.
            if (4 == result.getSportType()) {
                lineBean.setSportTime(getSportTime(result));
                //添加圈数据
                int[] laps = SportUtil.parseCompsiteStringData(result.getLapsData(), 0);
                // Lap x positions are running totals of the lap values divided by 60, built only
                // when there are at least two laps. For example, laps 60, 90 and 75 give 1.0, 2.5
                // and 3.75.
                if (laps != null && laps.length > 1) {
                    float[] xData = new float[laps.length];
                    int index = 0;
                    float totalLap = 0;
                    for (int lap : laps) {
                        totalLap += lap;
                        xData[index] = totalLap / 60f;
                        index += 1;
                    }
                    lineBean.setLineXData(xData);
                }

            } else {
                lineBean.setSportTime(getSportTime(result));
            }
            lineBean.setAvgY(avgSpeed);
            float[] minAndMax = SportUtil.getMinAndMaxValue(tempMin, tempMax, 10);
            float min = minAndMax[0];
            float max = minAndMax[1];
            lineBean.setMinY(min);
            lineBean.setMaxY(max);
            lineBean.setLineData(speedDetail);
            return lineBean;
        } else if (2 == result.getSportType()//户外骑行
                || 20 == result.getSportType()
                || 21 == result.getSportType()
                || 22 == result.getSportType()) {

            // Types 2, 20, 21 and 22 get a speed chart whose stored values are in tenths. They are
            // shown with one decimal after dividing by 10. Formatting uses the default locale, so
            // the decimal separator follows the device language.
            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_speed));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_sport_speed_unit_km));
            List<Float> speedDetailFloat = SportUtil.parseStringData(result.getSpeedData());

            int bestSpeed = result.getMaxSpeed();
            if (bestSpeed == 0) {
                // The fallback best is the largest raw speed sample, still in tenths, so the same
                // divide-by-10 display applies.
                bestSpeed = Math.round(SportUtil.getMaxValue(speedDetailFloat));
            }
            nativeViewBean.setValue1(String.format(Locale.getDefault(), "%.1f", bestSpeed / 10f));
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_best_speed));
            int avgSpeed = result.getAvgSpeed();
            // The derived average is in tenths: distance * 36 / time / 100 equals ten times
            // kilometres per 3600 time units. For 3000000 units (30 km) over 3600, 3000000 * 36 /
            // 3600 = 30000 by integer division, then / 100 gives 300, shown as 30.0. A zero time
            // is replaced by 1 first.
            if (avgSpeed == 0) {
                int time = getSportTime(result);
                if (time == 0) time = 1;
                avgSpeed = Math.round(result.getDistance() * 36 / time / 100f);
            }
            nativeViewBean.setValue2(String.format(Locale.getDefault(), "%.1f", avgSpeed / 10f));
            nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_avg_speed));
            nativeViewBean.setWatchName(result.getWatchModelName());

            LineBean lineBean = new LineBean();
            lineBean.setChartType(1);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_pace);
            lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
            lineBean.setLandImsRes1(R.mipmap.motionanalysis_icon_info_pace);
            lineBean.setLandImsRes2(R.mipmap.motionanalysis_icon_info_totaltime);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_end));
            lineBean.setFillTransfer(0x33);
            lineBean.setPace(false);
            lineBean.setSportTime(getSportTime(result));
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.hy_sport_color_pace_end),
                    HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_start)});
            float[] speedDetail = new float[speedDetailFloat.size()];
            float tempMax = Float.MIN_VALUE;
            float tempMin = Float.MAX_VALUE;
            for (int i = 0; i < speedDetailFloat.size(); i++) {
                // Samples are scaled from tenths by dividing by 10 and applying keep2 before
                // plotting. All of them, zeros included, feed the min/max.
                speedDetail[i] = NumberUtil.keep2(speedDetailFloat.get(i) / 10f);
                tempMin = Math.min(tempMin, speedDetail[i]);
                tempMax = Math.max(tempMax, speedDetail[i]);
            }
            // This check uses the summary average, not the sample average. A record with zero
            // stored average and zero distance therefore returns null even when speed samples
            // exist.
            if (0 == avgSpeed / 10f || speedDetail.length <= 1) {
                return null;
            }
            // The average line uses the same divide-by-10 scaling as the samples, so both sit on
            // one axis.
            lineBean.setAvgY(avgSpeed / 10f);
            float[] minAndMax = SportUtil.getMinAndMaxValue(tempMin, tempMax, 1);
            float min = minAndMax[0];
            float max = minAndMax[1];
            lineBean.setMinY(min);
            lineBean.setMaxY(max);
            lineBean.setLineData(speedDetail);
            return lineBean;
        } else if (15 == result.getSportType()) {//室内划船

            // Type 15 repeats the first group's pace handling step for step. Only the unit string
            // differs.
            List<Float> speedDetailFloat = SportUtil.parseStringData(result.getSpeedData());

            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_pacespeed));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_common_pacespeed_unit_rowing));
            int bestSpeed = result.getMaxSpeed();
            if (bestSpeed == 0) {
                bestSpeed = Math.round(SportUtil.getMinValue(speedDetailFloat, true));
            }
            nativeViewBean.setValue1(SportUtil.formatPace(bestSpeed));
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_best_pace_speed));
            int avgSpeed = result.getAvgSpeed();
            if (avgSpeed == 0 && result.getDistance() != 0) {
                avgSpeed = (int) (getSportTime(result) / (result.getDistance() / 100000f));
            }
            HYLog.i(TAG, "avgSpeed = [" + avgSpeed + "]");
            nativeViewBean.setValue2(SportUtil.formatPace(avgSpeed));
            nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_avg_pace_speed));
            nativeViewBean.setWatchName(result.getWatchModelName());

            LineBean lineBean = new LineBean();
            lineBean.setChartType(1);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_pace);
            lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
            lineBean.setLandImsRes1(R.mipmap.motionanalysis_icon_info_pace);
            lineBean.setLandImsRes2(R.mipmap.motionanalysis_icon_info_totaltime);
            //平均线颜色
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_end));
            //填充透明度
            lineBean.setFillTransfer(0x33);
            //控制min/km设置为true，km/h设置false
            lineBean.setPace(true);
            lineBean.setSportTime(getSportTime(result));
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.hy_sport_color_pace_end),
                    HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_start)});
            float[] speedDetail = new float[speedDetailFloat.size()];
            float tempMax = Float.MIN_VALUE;
            float tempMin = Float.MAX_VALUE;
            for (int i = 0; i < speedDetailFloat.size(); i++) {
                speedDetail[i] = speedDetailFloat.get(i);
                if (speedDetailFloat.get(i) != 0) {
                    tempMin = Math.min(tempMin, speedDetailFloat.get(i));
                    tempMax = Math.max(tempMax, speedDetailFloat.get(i));
                }
            }
            if (0 == SportUtil.getAvgValue(speedDetail) || speedDetail.length <= 1) {
                return null;
            }
            lineBean.setAvgY(avgSpeed);
            float[] minAndMax = SportUtil.getMinAndMaxValue(tempMin, tempMax, 10);
            float min = minAndMax[0];
            float max = minAndMax[1];
            lineBean.setMinY(min);
            lineBean.setMaxY(max);
            lineBean.setLineData(speedDetail);
            return lineBean;
        }

        return null;
    }

    /**
     * Pace chart for a list item, built for any sport type without branching. The derived average
     * and the sport time come from getActivityDuration, the fill alpha is 0xff, and no sport-days
     * value is set. Zero samples are kept out of the axis scan, and the same null rule applies:
     * fewer than two samples or a zero sample average.
     */
    public static LineBean getPaceData(ItemSportBean result) {


        List<Float> speedDetailFloat = SportUtil.parseStringData(result.getSpeedData());

        NativeViewBean nativeViewBean = new NativeViewBean();
        nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
        nativeViewBean.setSportTime(result.getStartDate());
        nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_sport_avg_pace_speed));
        nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_common_pacespeed_unit_km));
        int bestSpeed = result.getMaxSpeed();
        if (bestSpeed == 0) {
            bestSpeed = Math.round(SportUtil.getMinValue(speedDetailFloat, true));
        }
        nativeViewBean.setValue1(SportUtil.formatPace(bestSpeed));
        nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_best_pace_speed));
        int avgSpeed = result.getAvgSpeed();
        if (avgSpeed == 0 && result.getDistance() != 0) {
            avgSpeed = (int) (result.getActivityDuration() / (result.getDistance() / 100000f));
        }
        nativeViewBean.setValue2(SportUtil.formatPace(avgSpeed));
        nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_avg_pace_speed));
        nativeViewBean.setWatchName(result.getWatchModelName());

        LineBean lineBean = new LineBean();
        lineBean.setChartType(1);
        lineBean.setNativeViewBean(nativeViewBean);
        lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_pace);
        lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
        lineBean.setLandImsRes1(R.mipmap.motionanalysis_icon_info_pace);
        lineBean.setLandImsRes2(R.mipmap.motionanalysis_icon_info_totaltime);
        lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_end));
        lineBean.setFillTransfer(0xff);
        lineBean.setPace(true);
        lineBean.setSportTime(result.getActivityDuration());
        lineBean.setGradientColor(new int[]{HYApp.getContext()
                .getResources().getColor(R.color.hy_sport_color_pace_end),
                HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_start)});
        float[] speedDetail = new float[speedDetailFloat.size()];
        float tempMax = Float.MIN_VALUE;
        float tempMin = Float.MAX_VALUE;
        for (int i = 0; i < speedDetailFloat.size(); i++) {
            speedDetail[i] = speedDetailFloat.get(i);
            if (speedDetailFloat.get(i) != 0) {
                tempMin = Math.min(tempMin, speedDetailFloat.get(i));
                tempMax = Math.max(tempMax, speedDetailFloat.get(i));
            }
        }
        if (0 == SportUtil.getAvgValue(speedDetail) || speedDetail.length <= 1) {
            return null;
        }
        lineBean.setAvgY(avgSpeed);
        float[] minAndMax = SportUtil.getMinAndMaxValue(tempMin, tempMax, 10);
        float min = minAndMax[0];
        float max = minAndMax[1];
        lineBean.setMinY(min);
        lineBean.setMaxY(max);
        lineBean.setLineData(speedDetail);
        return lineBean;
    }

    /**
     * Heart-rate line for a stored workout. When the sample count roughly matches the active time,
     * the data is reduced to one averaged point per 60 samples. The chart is rejected if the
     * average is zero or only one point remains. The method writes into result: a zero active time
     * becomes the sample count, and a zero average heart rate becomes the computed average, so
     * later readers of the same bean see those values.
     */
    public static LineBean getHeartData(SportBean result) {

        int[] allHeartDetail = result.getHeartDetail();

        int size = allHeartDetail.length;

        HYLog.i(TAG, "sport.getHeartDetail() = [size:" + size + "]"
                + Arrays.toString(allHeartDetail) + ", " +
                "getActTime() = [" + result.getActTime() + "], dataLen = [" + size + "]");
        if (result.getActTime() == 0) {
            result.setActTime(size);
        }
        // pointSize rounds active time up to whole blocks of 60: 150 gives 3 and 120 gives 2.
        int pointSize = (int) Math.ceil(result.getActTime() / 60.0);
        // Merging happens when the sample count is at least active time minus 1, which includes
        // the case of more samples than active time. With sparser data the raw array is plotted
        // unchanged and size stays the sample count.
        if (result.getActTime() - size <= 1) {//按分钟取平均值合并心率点
            int[] newDetail = new int[pointSize];
            int startIndex = 0;
            int endIndex;
            int index = 0;
            // Each pass averages up to 60 samples, and the last block may be shorter: 150 samples
            // split into [0,60), [60,120) and [120,150). The index bound caps the output at
            // pointSize, so with active time 60 and 200 samples only the first 60 are used.
            while (startIndex < size && index < pointSize) {
                endIndex = startIndex + 60;
                if (endIndex > size) {
                    endIndex = size;
                }
                int[] detail = Arrays.copyOfRange(allHeartDetail, startIndex,
                        endIndex);
                newDetail[index] = SportUtil.getAvgValue(detail, true);
                HYLog.i(TAG, "avgHeart = " + newDetail[index] + ", length = " + detail.length);

                index++;
                startIndex = endIndex;
            }
            HYLog.i(TAG, "sport.getHeartDetail() = new" + Arrays.toString(newDetail) + ", " +
                    "getActTime() = [" + result.getActTime() + "], dataLen = [" + pointSize + "]");
            size = pointSize;
            allHeartDetail = newDetail;
        }
        // After merging, this check runs on the per-block averages, and size has been set to the
        // block count.
        int avgHeartRate = SportUtil.getAvgValue(allHeartDetail);
        if (avgHeartRate == 0 || size <= 1) {
            return null;
        }
        if (result.getAvgHeart() == 0) {
            result.setAvgHeart(avgHeartRate);
        }
        NativeViewBean nativeViewBean = new NativeViewBean();
        nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
        nativeViewBean.setSportTime(result.getStartDate());
        nativeViewBean.setSportDays(result.getUserSportDays());
        nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_heartrate));
        nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_common_heart_rate_unit_bracket));
        // Max heart is shown as stored, with no fallback. The average shown is the value possibly
        // filled in above.
        nativeViewBean.setValue1(String.valueOf(result.getMaxHeart()));
        nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_max_heart_rate));
        nativeViewBean.setValue2(String.valueOf(result.getAvgHeart()));
        nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_avg_heart));
        nativeViewBean.setWatchName(result.getWatchModelName());

        LineBean lineBean = new LineBean();
        lineBean.setChartType(2);
        lineBean.setNativeViewBean(nativeViewBean);
        lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_heart);
        lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
        lineBean.setLandImsRes1(R.drawable.icon_heart_land1);
        lineBean.setLandImsRes2(R.drawable.icon_heart_land2);
        lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.sport_color_heart_end));
        lineBean.setFillTransfer(0x33);
        lineBean.setPace(false);
        lineBean.setSportTime(getSportTime(result));
        lineBean.setGradientColor(new int[]{HYApp.getContext()
                .getResources().getColor(R.color.sport_color_heart_start),
                HYApp.getContext().getResources().getColor(R.color.sport_color_heart_end)});
        lineBean.setAvgY(result.getAvgHeart());
        // Heart charts use a fixed 0 to 240 axis instead of getMinAndMaxValue.
        lineBean.setMinY(0);
        lineBean.setMaxY(240);
        lineBean.setLineData(allHeartDetail);
        return lineBean;
    }

    /**
     * Heart-rate line for a list item. The caption and styling are built first from the stored max
     * and average, and then the parsed heart-rate string decides whether the method returns null.
     * No per-minute merging is done, and the average line uses the heart line colour rather than
     * the gradient end colour.
     */
    public static LineBean getHeartData(ItemSportBean result) {

        NativeViewBean nativeViewBean = new NativeViewBean();
        nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
        nativeViewBean.setSportTime(result.getStartDate());
        nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_heartrate));
        nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_common_heart_rate_unit_bracket));
        nativeViewBean.setValue1(String.valueOf(result.getMaxHeart()));
        nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_max_heart_rate));
        nativeViewBean.setValue2(String.valueOf(result.getAvgHeart()));
        nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_avg_heart));
        nativeViewBean.setWatchName(result.getWatchModelName());

        LineBean lineBean = new LineBean();
        lineBean.setChartType(2);
        lineBean.setNativeViewBean(nativeViewBean);
        lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_heart);
        lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
        lineBean.setLandImsRes1(R.drawable.icon_heart_land1);
        lineBean.setLandImsRes2(R.drawable.icon_heart_land2);
        lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.sport_color_heart_line));
        lineBean.setFillTransfer(0x33);
        lineBean.setPace(false);
        lineBean.setSportTime(result.getActivityDuration());
        lineBean.setGradientColor(new int[]{HYApp.getContext()
                .getResources().getColor(R.color.sport_color_heart_start),
                HYApp.getContext().getResources().getColor(R.color.sport_color_heart_end)});

        // An all-zero or single-value series returns null after the beans above have already been
        // built.
        int[] allHeartDetail = SportUtil.parseCompsiteStringData(result.getHeartrateData(), 0);
        if (0 == SportUtil.getAvgValue(allHeartDetail) || allHeartDetail.length <= 1) {
            return null;
        }
        lineBean.setAvgY(result.getAvgHeart());
        lineBean.setMinY(0);
        lineBean.setMaxY(240);
        lineBean.setLineData(allHeartDetail);
        return lineBean;
    }

    /**
     * Frequency-style chart for a stored workout, always chart type 3. The first type group plots
     * step frequency from getStepDetail on a 0 to 300 axis. Type 4 plots swolf with a computed
     * axis and lap x values. Type 2 plots ride cadence from the cadence string on a 0 to 210 axis.
     * Type 15 plots rowing frequency from the step detail on a 0 to 300 axis. Other types return
     * null.
     */
    public static LineBean getFrequencyData(SportBean result) {
        if (1 == result.getSportType() //跑步
                || 12 == result.getSportType()
                || result.getSportType() == 0
                || 11 == result.getSportType()//户外徒步
                || 10 == result.getSportType()//户外越野跑
                || 8 == result.getSportType()//室内健走
                || 3 == result.getSportType()//户外滑雪
                || 14 == result.getSportType()
                || 13 == result.getSportType()//铁人三项
        ) {

            HYLongLog.i(TAG, "sport.getStepDetail = [size:" + result.getStepDetail().length + "]" +
                    Arrays.toString(result.getStepDetail()));

            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_step_frequency));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_sport_step_unit));
            // A zero stored maximum falls back to the largest step-detail value. checkViewShow on
            // the same array then decides whether the chart is shown at all.
            int bestFrequency = result.getMaxFrequency();
            if (bestFrequency == 0) {
                bestFrequency = Math.round(SportUtil.getMaxValue(result.getStepDetail()));
            }
            boolean showFrequency = SportUtil.checkViewShow(result.getStepDetail());
            if (!showFrequency) {
                return null;
            }
            nativeViewBean.setValue1(String.valueOf(bestFrequency));
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_track_sport_max_tep_frequency));
            // A zero stored average falls back to the rounded mean of the step detail.
            int avgFrequency = result.getAvgFrequency();
            if (avgFrequency == 0) {
                avgFrequency = Math.round(SportUtil.getAvgValue(result.getStepDetail()));
            }
            nativeViewBean.setValue2(String.valueOf(avgFrequency));
            nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_avg_frequency));
            nativeViewBean.setWatchName(result.getWatchModelName());

            LineBean lineBean = new LineBean();
            lineBean.setChartType(3);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_stepfre);
            lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
            lineBean.setLandImsRes1(R.drawable.icon_frequency_land1);
            lineBean.setLandImsRes2(R.drawable.icon_frequency_land2);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_sport_color_step_start));
            lineBean.setFillTransfer(0x33);
            lineBean.setPace(false);
            lineBean.setSportTime(getSportTime(result));
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.hy_sport_color_step_end),
                    HYApp.getContext().getResources().getColor(R.color.hy_sport_color_step_start)});
            lineBean.setAvgY(avgFrequency);
            lineBean.setMinY(0);
            lineBean.setMaxY(300);
            // The step-detail array is plotted as is, with no zero filtering or scaling.
            lineBean.setLineData(result.getStepDetail());
            return lineBean;
        } else if (4 == result.getSportType()) {

            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            // The title is the literal swolf and the unit is empty, unlike the other captions,
            // which come from string resources.
            nativeViewBean.setTitle("swolf");
            nativeViewBean.setUnit("");
            int bestFrequency = result.getMaxSwolf();
            // The swolf series comes from SportUtil.addSwolfData for this record, parsed to ints.
            // It feeds the best and average fallbacks, the visibility check, the axis bounds and
            // the line.
            int[] swolf = SportUtil.parseCompsiteStringData(SportUtil.addSwolfData(result), 0);
            HYLog.i(TAG, "sport.getSwolfData = " + Arrays.toString(swolf) + ", swolf = [" + result.getSwolf() + "]");
            // A zero stored best falls back to the smallest swolf value, so a lower value counts
            // as better here.
            if (bestFrequency == 0) {
                bestFrequency = Math.round(SportUtil.getMinValue(swolf));
            }
            nativeViewBean.setValue1(String.valueOf(bestFrequency));
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_best_swolf));
            int avgFrequency = result.getSwolf();
            if (avgFrequency == 0) {
                avgFrequency = Math.round(SportUtil.getAvgValue(swolf));
            }
            boolean showFrequency = SportUtil.checkViewShow(swolf);
            if (!showFrequency) {
                return null;
            }
            nativeViewBean.setValue2(String.valueOf(avgFrequency));
            nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_detail_swolf));
            nativeViewBean.setWatchName(result.getWatchModelName());

            LineBean lineBean = new LineBean();
            lineBean.setChartType(3);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.drawable.icon_swolf_detail);
            lineBean.setDialogRightImgResId(R.drawable.icon_time_detail);
            lineBean.setLandImsRes1(R.drawable.icon_swolf_land1);
            lineBean.setLandImsRes2(R.drawable.icon_swolf_land2);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_end));
            lineBean.setFillTransfer(0x33);
            lineBean.setPace(false);
            lineBean.setSportTime(getSportTime(result));
            //添加圈数据
            int[] laps = SportUtil.parseCompsiteStringData(result.getLapsData(), 0);
            // Same lap x positions as the swim pace chart: running totals of lap values over 60,
            // built only with two or more laps.
            if (laps != null && laps.length > 1) {
                float[] xData = new float[laps.length];
                int index = 0;
                float totalLap = 0;
                for (int lap : laps) {
                    totalLap += lap;
                    xData[index] = totalLap / 60f;
                    index += 1;
                }
                lineBean.setLineXData(xData);
            }
            // The gradient in this branch is set only here, after the lap data. No earlier line in
            // the branch sets one.
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.hy_sport_color_pace_end),
                    HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_start)});
            lineBean.setAvgY(avgFrequency);
            // Unlike the step chart's fixed range, the swolf axis is computed from the series' own
            // minimum and maximum with factor 10.
            float[] minAndMax = SportUtil.getMinAndMaxValue(SportUtil.getMinValue(swolf),
                    SportUtil.getMaxValue(swolf), 10);
            lineBean.setMinY(minAndMax[0]);
            lineBean.setMaxY(minAndMax[1]);
            lineBean.setLineData(swolf);
            return lineBean;
        } else if (2 == result.getSportType()) {

            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_ride_frequency));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_sport_cadence_unit));
            // Ride cadence comes from the cadence string, not the step detail. The visibility
            // check runs before any summary fallback.
            List<Float> list = SportUtil.parseStringData(result.getCadenceData());
            boolean showFrequency = SportUtil.checkViewShow(list);
            if (!showFrequency) {
                return null;
            }
            int bestSpeed = result.getMaxFrequency();
            if (bestSpeed == 0) {
                bestSpeed = Math.round(SportUtil.getMaxValue(list));
            }
            nativeViewBean.setValue1(String.valueOf(bestSpeed));
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_max_ride_frequency));
            int avgFrequency = result.getAvgFrequency();
            if (avgFrequency == 0) {
                avgFrequency = Math.round(SportUtil.getAvgValue(list));
            }
            nativeViewBean.setValue2(String.valueOf(avgFrequency));
            nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_avg_frequency_ride));
            nativeViewBean.setWatchName(result.getWatchModelName());

            // The List<Float> is copied into a primitive array for plotting, with no scaling.
            float[] frequencydetail = new float[list.size()];
            for (int i = 0; i < list.size(); i++) {
                frequencydetail[i] = list.get(i);
            }

            LineBean lineBean = new LineBean();
            lineBean.setChartType(3);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.drawable.icon_cadence_detail);
            lineBean.setDialogRightImgResId(R.drawable.icon_time_detail);
            lineBean.setLandImsRes1(R.drawable.icon_cadence_land1);
            lineBean.setLandImsRes2(R.drawable.icon_cadence_land2);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_end));
            lineBean.setFillTransfer(0x33);
            lineBean.setPace(false);
            lineBean.setSportTime(getSportTime(result));
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.hy_sport_color_pace_end),
                    HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_start)});
            lineBean.setAvgY(avgFrequency);
            lineBean.setMinY(0);
            // Cadence uses a fixed 0 to 210 axis.
            lineBean.setMaxY(210);
            lineBean.setLineData(frequencydetail);
            return lineBean;
        } else if (15 == result.getSportType()) {//室内划船

            // Type 15 mirrors the step-frequency branch on the same getStepDetail array and 0 to
            // 300 axis, with rowing captions and units.
            HYLongLog.i(TAG, "sport.getStepDetail = [size:" + result.getStepDetail().length + "]" +
                    Arrays.toString(result.getStepDetail()));

            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_rowing_frequency));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.fitness_report_heat_rate_unit));
            int bestFrequency = result.getMaxFrequency();
            if (bestFrequency == 0) {
                bestFrequency = Math.round(SportUtil.getMaxValue(result.getStepDetail()));
            }
            boolean showFrequency = SportUtil.checkViewShow(result.getStepDetail());
            if (!showFrequency) {
                return null;
            }
            nativeViewBean.setValue1(String.valueOf(bestFrequency));
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_track_sport_max_rowing_frequency));
            int avgFrequency = result.getAvgFrequency();
            if (avgFrequency == 0) {
                avgFrequency = Math.round(SportUtil.getAvgValue(result.getStepDetail()));
            }
            nativeViewBean.setValue2(String.valueOf(avgFrequency));
            nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_avg_rowing_frequency));
            nativeViewBean.setWatchName(result.getWatchModelName());

            LineBean lineBean = new LineBean();
            lineBean.setChartType(3);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_stepfre);
            lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
            lineBean.setLandImsRes1(R.drawable.icon_frequency_land1);
            lineBean.setLandImsRes2(R.drawable.icon_frequency_land2);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_sport_color_step_start));
            lineBean.setFillTransfer(0x33);
            lineBean.setPace(false);
            lineBean.setSportTime(getSportTime(result));
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.hy_sport_color_step_end),
                    HYApp.getContext().getResources().getColor(R.color.hy_sport_color_step_start)});
            lineBean.setAvgY(avgFrequency);
            lineBean.setMinY(0);
            lineBean.setMaxY(300);
            lineBean.setLineData(result.getStepDetail());
            return lineBean;
        }
        return null;
    }

    //计算步长数据：步长=每段里程/每段步数
    public static LineBean getStrideData(SportBean result) {

        // Stride chart, type 5, for types 1, 10, 11, 12, 13 and 14. Per-interval stride is
        // distance divided by steps through the int[] overload, which caps each value at 180 and
        // smooths outliers, and it is plotted on a fixed 0 to 180 axis. Caption values are divided
        // by 100 for display, but plotted values are not.
        if (result.getSportType() == 1//跑步
                || result.getSportType() == 10//户外越野跑
                || result.getSportType() == 11//户外徒步
                || result.getSportType() == 12
                || result.getSportType() == 14 || result.getSportType() == 13) {

            HYLongLog.i(TAG, "sport.getStepData = [" + result.getStepData() + "], " +
                    "getDistanceData = [" + result.getDistanceData() + "]");

            // Both strings are parsed to ints and paired index by index. If one has more entries,
            // the extra ones are dropped.
            int[] strideData = getStrideData(SportUtil.parseCompsiteStringData(result.getDistanceData(),
                    0), SportUtil.parseCompsiteStringData(result.getStepData(), 0));
            boolean showFrequency = SportUtil.checkViewShow(strideData);
            if (!showFrequency) {
                return null;
            }
            HYLog.i(TAG, "strideData = " + Arrays.toString(strideData));

            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_stride));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_common_meter_unit));
            HYLog.i(TAG, "maxStride = " + result.getMaxStride() + "， avgStride = " + result.getAvgStride() + "，" +
                    "maxFrequency = " + result.getMaxFrequency() + "， avgFrequency = " + result.getAvgFrequency());
            // A zero stored max falls back to the largest stride value. The caption divides by 100
            // and concatenates the float, so 95 shows as 0.95 and 120 as 1.2.
            int maxStride = result.getMaxStride();
            if (maxStride == 0) {
                maxStride = Math.round(SportUtil.getMaxValue(strideData));
            }
            nativeViewBean.setValue1(maxStride / 100f + "");
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_detail_stride_max));
            // A zero stored average falls back to total distance over total steps, rounded. For
            // example, 1000000 over 8000 steps gives 125, shown as 1.25.
            float avgStride = result.getAvgStride();
            if (avgStride == 0) {
                avgStride = Math.round(result.getDistance() * 1.0F / result.getStep());
            }
            nativeViewBean.setValue2(avgStride / 100f + "");
            nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_detail_stride_avg));
            nativeViewBean.setWatchName(result.getWatchModelName());

            LineBean lineBean = new LineBean();
            lineBean.setChartType(5);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_stride);
            lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
            lineBean.setLandImsRes1(R.drawable.icon_stride_land1);
            lineBean.setLandImsRes2(R.drawable.icon_stride_land2);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_sport_color_bf_start));
            lineBean.setFillTransfer(0x33);
            lineBean.setPace(false);
            // Sport time is read straight from getActTime, the same field getSportTime returns.
            lineBean.setSportTime(result.getActTime());
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.hy_sport_color_bf_start),
                    HYApp.getContext().getResources().getColor(R.color.hy_sport_color_bf_end)});
            // avgY is in the same unscaled units as the plotted stride values, not the divided
            // caption units.
            lineBean.setAvgY(avgStride);
            lineBean.setMinY(0);
            lineBean.setMaxY(180);
            lineBean.setLineData(strideData);
            return lineBean;
        } else if (result.getSportType() == 15) {//室内划船

            // Type 15 builds the same distance-over-steps series with the same cap and smoothing.
            // It shows only the average, labelled with the pitch string, under the rowing title,
            // and has no max caption.
            HYLongLog.i(TAG, "sport.getStepData = [" + result.getStepData() + "], " +
                    "getDistanceData = [" + result.getDistanceData() + "]");

            int[] strideData = getStrideData(SportUtil.parseCompsiteStringData(result.getDistanceData(),
                    0), SportUtil.parseCompsiteStringData(result.getStepData(), 0));
            boolean showFrequency = SportUtil.checkViewShow(strideData);
            if (!showFrequency) {
                return null;
            }
            HYLog.i(TAG, "strideData = " + Arrays.toString(strideData));

            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_rowing));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_common_meter_unit));
            HYLog.i(TAG, "maxStride = " + result.getMaxStride() + "， avgStride = " + result.getAvgStride() + "，" +
                    "maxFrequency = " + result.getMaxFrequency() + "， avgFrequency = " + result.getAvgFrequency());
            float avgStride = result.getAvgStride();
            if (avgStride == 0) {
                avgStride = Math.round(result.getDistance() * 1.0F / result.getStep());
            }
            nativeViewBean.setValue1(avgStride / 100f + "");
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_detail_pitch_avg));
            nativeViewBean.setWatchName(result.getWatchModelName());

            LineBean lineBean = new LineBean();
            lineBean.setChartType(5);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_stride);
            lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
            lineBean.setLandImsRes1(R.drawable.icon_stride_land1);
            lineBean.setLandImsRes2(R.drawable.icon_stride_land2);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_sport_color_bf_start));
            lineBean.setFillTransfer(0x33);
            lineBean.setPace(false);
            lineBean.setSportTime(result.getActTime());
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.hy_sport_color_bf_start),
                    HYApp.getContext().getResources().getColor(R.color.hy_sport_color_bf_end)});
            lineBean.setAvgY(avgStride);
            lineBean.setMinY(0);
            lineBean.setMaxY(180);
            lineBean.setLineData(strideData);
            return lineBean;
        }

        return null;
    }

    private static float[] turnStrideData(int[] data, float sportTime) {
        if (data == null || data.length <= 0) {
            return null;
        }
        float[] result = new float[data.length];
        for (int i = 0; i < result.length; i++) {
            if (sportTime == 0) sportTime = 1;
            result[i] = data[i] / sportTime;
        }

        return result;
    }

    /**
     * Stride chart for a list item, built only for type 11. Max and average come from the smoothed
     * stride series itself, rounded and shown without the divide-by-100 used for workouts. The
     * average line and gradient use the gradient_line_new1 and gradient_line_new2 colours.
     */
    public static LineBean getStrideData(ItemSportBean result) {

        if (result.getSportType() == 11) {

            int[] strideData = getStrideData(SportUtil.parseCompsiteStringData(result.getDistanceData(),
                    0), SportUtil.parseCompsiteStringData(result.getStepData(), 0));
            boolean showFrequency = SportUtil.checkViewShow(strideData);
            if (!showFrequency) {
                return null;
            }

            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_stride));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_common_meter_unit));
            int maxStride = Math.round(SportUtil.getMaxValue(strideData));
            nativeViewBean.setValue1(String.valueOf(maxStride));
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_detail_stride_max));
            int avgStride = Math.round(SportUtil.getAvgValue(strideData));
            nativeViewBean.setValue2(String.valueOf(avgStride));
            nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_detail_stride_avg));
            nativeViewBean.setWatchName(result.getWatchModelName());

            LineBean lineBean = new LineBean();
            lineBean.setChartType(5);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.drawable.icon_stride_detail);
            lineBean.setDialogRightImgResId(R.drawable.icon_time_detail);
            lineBean.setLandImsRes1(R.drawable.icon_stride_land1);
            lineBean.setLandImsRes2(R.drawable.icon_stride_land2);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.gradient_line_new2));
            lineBean.setFillTransfer(0x33);
            lineBean.setPace(false);
            lineBean.setSportTime(result.getActivityDuration());
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.gradient_line_new1),
                    HYApp.getContext().getResources().getColor(R.color.gradient_line_new2)});
            lineBean.setAvgY(avgStride);
            lineBean.setMinY(0);
            lineBean.setMaxY(180);
            lineBean.setLineData(strideData);
            return lineBean;
        }
        return null;
    }

    /**
     * 根据步数和里程查步长，思路：所有数据依次相除。
     * 两个长度不一定一样，取最小的处理，其他的不处理。
     */
    public static int[] getStrideData(int[] distData, int[] stepData) {
        // Null input gives null. Each output entry is distance over steps by integer division,
        // capped at 180, or 0 where the step count is 0. For distances 12000, 9000 and 500 with
        // steps 100, 0 and 2, the result is 120, 0 and 180 (250 capped). The array then goes
        // through optimizationData, which may rewrite entries in place.
        if (distData == null
                || stepData == null) {
            return null;
        }

        int cNum = Math.min(distData.length, stepData.length);
        int[] result = new int[cNum];
        for (int i = 0; i < cNum; i++) {
            if (stepData[i] == 0) {
                result[i] = 0;
            } else {
                int value = distData[i] / stepData[i];
                if (value > 180) {
                    value = 180;
                }
                result[i] = value;
            }
        }

        //优化数据
        return optimizationData(result);
    }

    /**
     * 优化结果，将与邻近数据平均值偏差超过20%的值替换为该平均值
     */
    private static int[] optimizationData(int[] originArr) {
        HYLog.i(TAG, "optimizationData originArr = " + Arrays.toString(originArr));
        // Smoothing needs at least seven values; shorter arrays come back untouched. For each
        // positive entry a seven-value window is taken: the first seven for the first three
        // indices, the last seven for the last three, and otherwise three on each side. Entries
        // are replaced in place, so later windows already see smoothed neighbours, and the same
        // array object is returned.
        int length = originArr.length;
        if (length < 7) {
            return originArr;
        }
        int[] newData = new int[length];
        int range = 3;//3代表左右各3
        for (int i = 0; i < length; i++) {
            int data = originArr[i];
            // Zero or negative entries, such as intervals with no steps, are never replaced, but
            // they stay inside their neighbours' windows.
            if (data <= 0) continue;
            int[] rangeData;
            // copyOfRange returns a fresh array, so zeroing a slot below never changes originArr.
            if (i < range) {
                rangeData = new int[2 * range + 1];
                rangeData = Arrays.copyOfRange(originArr, 0, rangeData.length);
            } else if (i > length - range - 1) {//末尾数据不够左右各3个，取最后7个数据
                rangeData = new int[2 * range + 1];
                rangeData = Arrays.copyOfRange(originArr, length - rangeData.length, originArr.length);
            } else {
                rangeData = new int[2 * range + 1];
                rangeData = Arrays.copyOfRange(originArr, i - range, i + range + 1);
            }
            HYLog.i(TAG, "optimizationData range = " + Arrays.toString(rangeData));
            // The first window slot equal to the current value is set to 0, so the value is not
            // averaged with itself. If a duplicate appears earlier in the window, that copy is
            // cleared instead, which leaves the same sum.
            for (int n = 0; n < rangeData.length; n++) {
                if (rangeData[n] == data) {
                    rangeData[n] = 0;
                    break;
                }
            }
            HYLog.i(TAG, "optimizationData range = " + Arrays.toString(rangeData));
            int avg = SportUtil.getAvgValue(rangeData, true);
            HYLog.i(TAG, "optimizationData avgValue = " + avg);
            // A value is replaced when it differs from the neighbour average by more than 20%.
            // With an average of 100, 200 (off by 100) becomes 100, while 110 (off by 10, under
            // 20) stays. If the average is 0, any positive value exceeds the threshold and is set
            // to 0.
            if (Math.abs(data - avg) > 0.2f * avg) {
                originArr[i] = avg;
            }
        }

        HYLog.i(TAG, "optimizationData originArr = " + Arrays.toString(originArr));
        return originArr;
    }

    /**
     * Step-frequency chart for a list item of any sport type. The step string is parsed separately
     * for the fallback max, the visibility check, the fallback average and the line, so each use
     * gets its own array. The axis is fixed at 0 to 300.
     */
    public static LineBean getFrequencyData(ItemSportBean result) {
        NativeViewBean nativeViewBean = new NativeViewBean();
        nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
        nativeViewBean.setSportTime(result.getStartDate());
        nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_step_frequency));
        nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_sport_step_unit));
        int bestFrequency = result.getMaxFrequency();
        if (bestFrequency == 0) {
            bestFrequency = Math.round(SportUtil.getMaxValue(SportUtil.parseCompsiteStringData(result.getStepData(), 0)));
        }
        boolean showFrequency = SportUtil.checkViewShow(SportUtil.parseCompsiteStringData(result.getStepData(), 0));
        if (!showFrequency) {
            return null;
        }
        nativeViewBean.setValue1(String.valueOf(bestFrequency));
        nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_track_sport_max_tep_frequency));
        int avgFrequency = result.getAvgFrequency();
        if (avgFrequency == 0) {
            avgFrequency = Math.round(SportUtil.getAvgValue(SportUtil.parseCompsiteStringData(result.getStepData(), 0)));
        }
        nativeViewBean.setValue2(String.valueOf(avgFrequency));
        nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_avg_frequency));
        nativeViewBean.setWatchName(result.getWatchModelName());

        LineBean lineBean = new LineBean();
        lineBean.setChartType(3);
        lineBean.setNativeViewBean(nativeViewBean);
        lineBean.setDialogLeftImgResId(R.drawable.icon_frequency_detail);
        lineBean.setDialogRightImgResId(R.drawable.icon_time_detail);
        lineBean.setLandImsRes1(R.drawable.icon_frequency_land1);
        lineBean.setLandImsRes2(R.drawable.icon_frequency_land2);
        lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_end));
        lineBean.setFillTransfer(0x33);
        lineBean.setPace(false);
        lineBean.setSportTime(result.getActivityDuration());
        lineBean.setGradientColor(new int[]{HYApp.getContext()
                .getResources().getColor(R.color.hy_sport_color_pace_end),
                HYApp.getContext().getResources().getColor(R.color.hy_sport_color_pace_start)});
        lineBean.setAvgY(avgFrequency);
        lineBean.setMinY(0);
        lineBean.setMaxY(300);
        lineBean.setLineData(SportUtil.parseCompsiteStringData(result.getStepData(), 0));
        return lineBean;
    }

    /**
     * Altitude-style chart for a stored workout. Types 0, 11, 2 and 3 show total climb and
     * descent. Types 21 and 22 show highest and lowest height. Both groups plot an altitude line
     * resampled by ChartUtil.formatAltitudeLineData. Type 4 instead plots stroke values as chart
     * type 3. Other types return null.
     */
    public static LineBean getHeightData(SportBean result) {
        if (result.getSportType() == 0//户外跑步
                || 11 == result.getSportType()//户外徒步
                || 2 == result.getSportType()//户外骑行
                || 3 == result.getSportType()) {//户外滑雪

            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_height));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_common_meter_unit));
            // Climb and descent are shown with a literal m suffix, not the unit string resource.
            nativeViewBean.setValue1(result.getUpHeight() + "m");
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_height));
            nativeViewBean.setValue2(result.getDownHeight() + "m");
            nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_height_down));
            nativeViewBean.setWatchName(result.getWatchModelName());

            LineBean lineBean = new LineBean();
            lineBean.setChartType(4);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.drawable.icon_height_detail);
            lineBean.setDialogRightImgResId(R.drawable.icon_time_detail);
            lineBean.setLandImsRes1(R.drawable.icon_height_land1);
            lineBean.setLandImsRes2(R.drawable.icon_height_land2);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.sport_color_height_line));
            lineBean.setFillTransfer(0xff);
            lineBean.setPace(false);
            lineBean.setSportTime(getSportTime(result));
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.sport_color_height_start),
                    HYApp.getContext().getResources().getColor(R.color.sport_color_height_end)});
            // The average line is the mean of the raw height detail, taken before resampling. A
            // zero average or fewer than two raw points returns null.
            float height = SportUtil.getAvgValue(result.getHeightDetail());
            if (0 == height || result.getHeightDetail().length <= 1) {
                return null;
            }
            lineBean.setAvgY(height);
            HYLongLog.i(TAG, "sport.getHeightData = [size:"
                    + (result.getHeightDetail() != null ? result.getHeightDetail().length : 0) + "]" +
                    Arrays.toString(result.getHeightDetail()) + ", getDataCount = " + getDataCount(result));

            // The raw heights are resampled to getDataCount points, which is active time divided
            // by 60 and rounded up. The axis bounds come from the resampled values with factor 10.
            float[] heightDetail = ChartUtil.formatAltitudeLineData(result.getHeightDetail(), getDataCount(result));
            float[] minAndMax = SportUtil.getMinAndMaxValue(SportUtil.getMinValue(heightDetail)
                    , SportUtil.getMaxValue(heightDetail), 10);
            HYLongLog.i(TAG, "sport.getHeightData = [size:" + (heightDetail.length) + "]"
                    + Arrays.toString(heightDetail) + ", minMax = " + Arrays.toString(minAndMax));
            lineBean.setMinY(minAndMax[0]);
            lineBean.setMaxY(minAndMax[1]);
            lineBean.setLineData(heightDetail);
            return lineBean;
        } else if (4 == result.getSportType()) {
            // Type 4 shows only an average stroke caption; Value2 and Des2 are left unset.
            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_stroke));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_sport_stroke_unit));
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_avg_stroke_swim));
            nativeViewBean.setWatchName(result.getWatchModelName());

            LineBean lineBean = new LineBean();
            lineBean.setChartType(3);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.drawable.icon_stroke_detail);
            lineBean.setDialogRightImgResId(R.drawable.icon_time_detail);
            lineBean.setLandImsRes1(R.drawable.icon_stroke_land1);
            lineBean.setLandImsRes2(R.drawable.icon_stroke_land2);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.sport_color_height_line));
            lineBean.setFillTransfer(0xff);
            lineBean.setPace(false);
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.sport_color_height_start),
                    HYApp.getContext().getResources().getColor(R.color.sport_color_height_end)});
            // Stroke values are parsed as floats and checked with checkViewShow. They are then
            // truncated toward zero into ints, which are used for the average, the axis and the
            // line.
            List<Float> strokeFloat = SportUtil.parseStringData(result.getStrokeData());
            boolean showStroke = SportUtil.checkViewShow(strokeFloat);
            if (!showStroke) {
                return null;
            }

            int[] stroke = new int[strokeFloat.size()];
            for (int i = 0; i < strokeFloat.size(); i++) {
                stroke[i] = (int) strokeFloat.get(i).floatValue();
            }

            int avgHeight = 0;
            lineBean.setSportTime(getSportTime(result));
            //添加圈数据
            int[] laps = SportUtil.parseCompsiteStringData(result.getLapsData(), 0);
            if (laps != null && laps.length > 1) {
                float[] xData = new float[laps.length];
                int index = 0;
                float totalLap = 0;
                for (int lap : laps) {
                    totalLap += lap;
                    xData[index] = totalLap / 60f;
                    index += 1;
                }
                lineBean.setLineXData(xData);
            }

            // When both the total stroke count and the active time are positive, the average is
            // total strokes over the number of stroke entries, by integer division: 600 over 24
            // entries gives 25. Otherwise it is the mean of the truncated entries.
            if (result.getStroke() > 0 && result.getActTime() > 0) {//平均划水数=总划水数/趟数
                avgHeight = result.getStroke() / strokeFloat.size();
            } else {
                avgHeight = SportUtil.getAvgValue(stroke);
            }
            // The caption is filled before the check, but a zero average still returns null.
            nativeViewBean.setValue1(String.valueOf(avgHeight));
            if (0 == avgHeight) {
                return null;
            }
            lineBean.setAvgY(avgHeight);


            float[] minAndMax = SportUtil.getMinAndMaxValue(SportUtil.getMinValue(stroke)
                    , SportUtil.getMaxValue(stroke), 10);
            HYLog.i(TAG, "sport.getStrokeData = " + Arrays.toString(stroke) + ", " +
                    "minMax = " + Arrays.toString(minAndMax) + ", avgFrequency = [" + avgHeight + "], " +
                    "getStroke() = [" + result.getStroke() + "], getActTime() = [" + result.getActTime() + "]");
            lineBean.setMinY(minAndMax[0]);
            lineBean.setMaxY(minAndMax[1]);
            lineBean.setLineData(stroke);
            return lineBean;

        } else if (21 == result.getSportType() || 22 == result.getSportType()) {

            // Types 21 and 22 use the same altitude line, resampling and null rules as the first
            // group. Their captions show the stored maximum and minimum height instead of climb
            // and descent.
            NativeViewBean nativeViewBean = new NativeViewBean();
            nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
            nativeViewBean.setSportTime(result.getStartDate());
            nativeViewBean.setSportDays(result.getUserSportDays());
            nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_height));
            nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_common_meter_unit));
            nativeViewBean.setValue1(result.getMaxHeight() + "m");
            nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_max_height));
            nativeViewBean.setValue2(result.getMinHeight() + "m");
            nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_min_height));
            nativeViewBean.setWatchName(result.getWatchModelName());

            LineBean lineBean = new LineBean();
            lineBean.setChartType(4);
            lineBean.setNativeViewBean(nativeViewBean);
            lineBean.setDialogLeftImgResId(R.drawable.icon_height_detail);
            lineBean.setDialogRightImgResId(R.drawable.icon_time_detail);
            lineBean.setLandImsRes1(R.drawable.icon_height_land1);
            lineBean.setLandImsRes2(R.drawable.icon_height_land2);
            lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.sport_color_height_line));
            lineBean.setFillTransfer(0xff);
            lineBean.setPace(false);
            lineBean.setSportTime(getSportTime(result));
            lineBean.setGradientColor(new int[]{HYApp.getContext()
                    .getResources().getColor(R.color.sport_color_height_start),
                    HYApp.getContext().getResources().getColor(R.color.sport_color_height_end)});
            float avgHeight = SportUtil.getAvgValue(result.getHeightDetail());
            if (0 == avgHeight || result.getHeightDetail().length <= 1) {
                return null;
            }
            lineBean.setAvgY(avgHeight);
            HYLongLog.i(TAG, "sport.getHeightData = [size:"
                    + (result.getHeightDetail() != null ? result.getHeightDetail().length : 0) + "]" +
                    Arrays.toString(result.getHeightDetail()) + ", getDataCount = " + getDataCount(result));

            float[] heightDetail = ChartUtil.formatAltitudeLineData(result.getHeightDetail(), getDataCount(result));
            float[] minAndMax = SportUtil.getMinAndMaxValue(SportUtil.getMinValue(heightDetail)
                    , SportUtil.getMaxValue(heightDetail), 10);
            HYLongLog.i(TAG, "sport.getHeightData = [size:" + (heightDetail.length) + "]"
                    + Arrays.toString(heightDetail) + ", minMax = " + Arrays.toString(minAndMax));
            lineBean.setMinY(minAndMax[0]);
            lineBean.setMaxY(minAndMax[1]);
            lineBean.setLineData(heightDetail);
            return lineBean;
        }

        return null;
    }

    /**
     * Altitude chart for a list item of any sport type. Heights come from the float overload of
     * parseCompsiteStringData. The resample count is activity duration / 60 + 1, which for an
     * exact multiple of 60 is one more than getDataCount gives: 120 yields 3 here and 2 there.
     */
    public static LineBean getHeightData(ItemSportBean result) {
        NativeViewBean nativeViewBean = new NativeViewBean();
        nativeViewBean.setSportName(SportIconNameUtil.getActivityName(result.getSportType()));
        nativeViewBean.setSportTime(result.getStartDate());
        nativeViewBean.setTitle(HYApp.getContext().getString(R.string.hy_common_height));
        nativeViewBean.setUnit(HYApp.getContext().getString(R.string.hy_common_meter_unit));
        nativeViewBean.setValue1(result.getUpHeight() + "m");
        nativeViewBean.setDes1(HYApp.getContext().getString(R.string.hy_sport_height));
        nativeViewBean.setValue2(result.getDownHeight() + "m");
        nativeViewBean.setDes2(HYApp.getContext().getString(R.string.hy_sport_height_down));
        nativeViewBean.setWatchName(result.getWatchModelName());
        LineBean lineBean = new LineBean();
        lineBean.setChartType(4);
        lineBean.setNativeViewBean(nativeViewBean);
        lineBean.setDialogLeftImgResId(R.drawable.icon_height_detail);
        lineBean.setDialogRightImgResId(R.drawable.icon_time_detail);
        lineBean.setLandImsRes1(R.drawable.icon_height_land1);
        lineBean.setLandImsRes2(R.drawable.icon_height_land2);
        lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.sport_color_height_line));
        lineBean.setFillTransfer(0xff);
        lineBean.setPace(false);
        lineBean.setSportTime(result.getActivityDuration());
        lineBean.setGradientColor(new int[]{HYApp.getContext()
                .getResources().getColor(R.color.sport_color_height_start),
                HYApp.getContext().getResources().getColor(R.color.sport_color_height_end)});

        float[] allHeightDetail = SportUtil.parseCompsiteStringData(result.getHeightData());
        float height = SportUtil.getAvgValue(allHeightDetail);
        if (0 == height || allHeightDetail.length <= 1) {
            return null;
        }
        lineBean.setAvgY(height);
        float[] heightDetail = ChartUtil.formatAltitudeLineData(allHeightDetail, result.getActivityDuration() / 60 + 1);
        float[] minAndMax = SportUtil.getMinAndMaxValue(SportUtil.getMinValue(heightDetail)
                , SportUtil.getMaxValue(heightDetail), 10);
        HYLog.i(TAG, "sport.getHeightData = " + Arrays.toString(heightDetail) + ", minMax = " + Arrays.toString(minAndMax));
        lineBean.setMinY(minAndMax[0]);
        lineBean.setMaxY(minAndMax[1]);
        lineBean.setLineData(heightDetail);
        return lineBean;
    }

    /**
     * Cumulative distance axis in kilometres for a stored workout. Per-interval distances are
     * summed, and each running total is divided by 100000 and passed through keep2, so intervals
     * 50000 and 70000 give 0.5 and 1.2. A null record yields an empty array with the km unit
     * rather than null.
     */
    public static LandMarkBean getLandMarkBean(SportBean result) {
        LandMarkBean landMarkBean = new LandMarkBean();
        landMarkBean.setUnit("km");
        float[] distData;
        if (result == null) {
            distData = new float[0];
            landMarkBean.setDistanceData(distData);
            return landMarkBean;
        }
        int[] distDetail = result.getDistDetail();
        distData = new float[distDetail.length];
        // The running total is kept as an int and converted at each step, so keep2 rounding does
        // not build up across points.
        int distance = 0;
        for (int i = 0; i < distDetail.length; i++) {
            distance += distDetail[i];
            distData[i] = NumberUtil.keep2((distance / 100000f));
        }
        landMarkBean.setDistanceData(distData);
        return landMarkBean;
    }

    /**
     * Same cumulative kilometre axis for a list item, parsed from its distance string. There is no
     * null check on the item.
     */
    public static LandMarkBean getLandMarkBean(ItemSportBean result) {
        LandMarkBean landMarkBean = new LandMarkBean();
        landMarkBean.setUnit("km");
        float[] distData;
        int[] distDetail = SportUtil.parseCompsiteStringData(result.getDistanceData(), 0);
        distData = new float[distDetail.length];
        int distance = 0;
        for (int i = 0; i < distDetail.length; i++) {
            distance += distDetail[i];
            distData[i] = NumberUtil.keep2((distance / 100000f));
        }
        landMarkBean.setDistanceData(distData);
        return landMarkBean;
    }

    /**
     * Maps a benefit score series to a LineBean styled by type, 0 through 11. The switch writes a
     * localised title into the given bean, and that title is copied into the caption with the
     * highest, lowest and average scores. Types 0 to 2 draw a filled gradient line without points.
     * Types 3 to 5 draw an unfilled line with stroked points, and 6 to 8 do the same with a point
     * colour. Types 9 to 11 draw points only, with a trend line. Any other type keeps the defaults
     * and the bean's existing title.
     */
    public static LineBean getLineBenefitBean(GtBenefitBean gtBenefitBean) {
        NativeViewBean nativeViewBean = new NativeViewBean();

        int type = gtBenefitBean.getType();
        boolean hasPoints = true;
        boolean hasLines = true;
        boolean isFilled = true;
        boolean hasTrend = false;
        boolean pointStroke = false;
        // These defaults hold for every case that does not override them. Cases 3 to 5 rely on
        // hasLines and hasPoints staying true and hasTrend staying false.
        int lineColor = -1;
        int pointColor = 0;
        int trendLineColor = 0;
        int[] gradientColor = null;
        switch (type) {
            case 0: {
                gtBenefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.fitness_report_radar_physical9));
                lineColor = Color.parseColor("#00A563");
                // Color.parseColor reads eight-digit strings with alpha first, so the second stop
                // is the same colour with alpha 00 and the fill fades to transparent.
                gradientColor = new int[]{Color.parseColor("#00A563"),Color.parseColor("#0000A563")};
                hasLines = true;
                hasPoints = false;
                break;
            }
            case 1: {
                gtBenefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item2));
                lineColor = Color.parseColor("#FC491A");
                gradientColor = new int[]{Color.parseColor("#FC491A"),Color.parseColor("#00FC491A")};
                hasLines = true;
                hasPoints = false;
                break;
            }
            case 2: {
                gtBenefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item3));
                lineColor = Color.parseColor("#FC491A");
                gradientColor = new int[]{Color.parseColor("#FC491A"),Color.parseColor("#00FC491A")};
                hasLines = true;
                hasPoints = false;
                break;
            }
            case 3: {
                gtBenefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item4));
                lineColor = Color.parseColor("#00A563");
                pointStroke = true;
                isFilled = false;
                break;
            }
            case 4: {
                gtBenefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item5));
                lineColor = Color.parseColor("#00A563");
                pointStroke = true;
                isFilled = false;
                break;
            }
            case 5: {
                gtBenefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item6));
                lineColor = Color.parseColor("#00A563");
                pointStroke = true;
                isFilled = false;
                break;
            }
            case 6: {
                gtBenefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item7));
                lineColor = Color.parseColor("#FC491A");
                pointColor = Color.parseColor("#FFE6D7");
                gradientColor = null;
                hasLines = true;
                pointStroke = true;
                isFilled = false;
                hasTrend = false;
                break;
            }
            case 7: {
                gtBenefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item8));
                lineColor = Color.parseColor("#FC491A");
                pointColor = Color.parseColor("#FFE6D7");
                gradientColor = null;
                hasLines = true;
                pointStroke = true;
                isFilled = false;
                hasTrend = false;
                break;
            }
            case 8: {
                gtBenefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item9));
                lineColor = Color.parseColor("#FC491A");
                pointColor = Color.parseColor("#FFE6D7");
                gradientColor = null;
                hasLines = true;
                pointStroke = true;
                isFilled = false;
                hasTrend = false;
                break;
            }
            case 9: {
                gtBenefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item10));
                lineColor = HYApp.getContext().getResources().getColor(R.color.hy_col_F3B09B);
                gradientColor = null;
                pointColor = 0;
                hasLines=false;
                hasPoints=true;
                isFilled=false;
                hasTrend = true;
                pointStroke = false;
                trendLineColor = HYApp.getContext().getResources().getColor(R.color.hy_col_FC491A);
                break;
            }
            case 10:{
                gtBenefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item11));
                lineColor = HYApp.getContext().getResources().getColor(R.color.hy_col_F3B09B);
                gradientColor = null;
                pointColor = 0;
                hasLines=false;
                hasPoints=true;
                isFilled=false;
                hasTrend = true;
                pointStroke = false;
                trendLineColor = HYApp.getContext().getResources().getColor(R.color.hy_col_FC491A);
                break;
            }
            case 11:{
                gtBenefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item12));
                lineColor = HYApp.getContext().getResources().getColor(R.color.hy_col_F3B09B);
                gradientColor = null;
                pointColor = 0;
                hasLines=false;
                hasPoints=true;
                isFilled=false;
                hasTrend = true;
                pointStroke = false;
                trendLineColor = HYApp.getContext().getResources().getColor(R.color.hy_col_FC491A);
                break;
            }
        }

        // The title is read back after the switch, so an unknown type shows whatever title the
        // bean already held.
        nativeViewBean.setTitle(gtBenefitBean.getTitle());
        nativeViewBean.setUnit(gtBenefitBean.getUnit());
        nativeViewBean.setValue1(String.valueOf(gtBenefitBean.getHighestScore()));
        nativeViewBean.setDes1(gtBenefitBean.getHighestScoreStr());
        nativeViewBean.setValue2(String.valueOf(gtBenefitBean.getLowestScore()));
        nativeViewBean.setDes2(gtBenefitBean.getLowestScoreStr());
        nativeViewBean.setValue3(String.valueOf(gtBenefitBean.getAverageScore()));
        nativeViewBean.setDes3(gtBenefitBean.getAverageScoreStr());
        nativeViewBean.setType(gtBenefitBean.getType());

        LineBean lineBean = new LineBean();
        lineBean.setBenefitType(gtBenefitBean.getType());
        lineBean.setNativeViewBean(nativeViewBean);
        lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_heart);
        lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
        lineBean.setLandImsRes1(R.drawable.icon_heart_land1);
        lineBean.setLandImsRes2(R.drawable.icon_heart_land2);
        lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_col_F3B09B));
        lineBean.setFillTransfer(0xff);
        //控制min/km设置为true，km/h设置false
        lineBean.setPace(false);
        // Sport time is 0 here. The x positions and their text labels come from the bean's detail
        // arrays instead.
        lineBean.setSportTime(0);
        lineBean.setLineColor(lineColor);
        lineBean.setPointColor(pointColor);
        lineBean.setTrendLineColor(trendLineColor);
        lineBean.setHasLines(hasLines);
        lineBean.setHasTrendLines(hasTrend);
        lineBean.setHasPoints(hasPoints);
        lineBean.setPointStroke(pointStroke);
        lineBean.setFilled(isFilled);
        lineBean.setCubic(false);
        lineBean.setGradientColor(gradientColor);

        // avgY uses the bean's average score, the same number shown as Value3.
        lineBean.setAvgY(gtBenefitBean.getAverageScore());
        lineBean.setLineData(gtBenefitBean.getDataDetail());
        lineBean.setLineXData(gtBenefitBean.getDataDetailX());
        lineBean.setLineXDataStr(gtBenefitBean.getDataDetailXStr());

        return lineBean;
    }

    /**
     * Same styling table as the GtBenefitBean overload, applied to a BenefitScoreBean. The caption
     * reads getMaxScore, getMinScore and getAvgScore, and the title chosen in the switch is again
     * written into the given bean.
     */
    public static LineBean getLineBenefitBean(BenefitScoreBean benefitBean) {
        NativeViewBean nativeViewBean = new NativeViewBean();

        int type = benefitBean.getType();
        boolean hasPoints = true;
        boolean hasLines = true;
        boolean isFilled = true;
        boolean hasTrend = false;
        boolean pointStroke = false;
        // As in the other overload, cases 3 to 5 keep hasLines and hasPoints true and hasTrend
        // false from these defaults.
        int lineColor = -1;
        int pointColor = 0;
        int trendLineColor = 0;
        int[] gradientColor = null;
        switch (type) {
            case 0: {
                benefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.fitness_report_radar_physical9));
                lineColor = Color.parseColor("#00A563");
                gradientColor = new int[]{Color.parseColor("#00A563"),Color.parseColor("#0000A563")};
                hasLines = true;
                hasPoints = false;
                break;
            }
            case 1: {
                benefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item2));
                lineColor = Color.parseColor("#FC491A");
                gradientColor = new int[]{Color.parseColor("#FC491A"),Color.parseColor("#00FC491A")};
                hasLines = true;
                hasPoints = false;
                break;
            }
            case 2: {
                benefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item3));
                lineColor = Color.parseColor("#FC491A");
                gradientColor = new int[]{Color.parseColor("#FC491A"),Color.parseColor("#00FC491A")};
                hasLines = true;
                hasPoints = false;
                break;
            }
            case 3: {
                benefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item4));
                lineColor = Color.parseColor("#00A563");
                pointStroke = true;
                isFilled = false;
                break;
            }
            case 4: {
                benefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item5));
                lineColor = Color.parseColor("#00A563");
                pointStroke = true;
                isFilled = false;
                break;
            }
            case 5: {
                benefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item6));
                lineColor = Color.parseColor("#00A563");
                pointStroke = true;
                isFilled = false;
                break;
            }
            case 6: {
                benefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item7));
                lineColor = Color.parseColor("#FC491A");
                pointColor = Color.parseColor("#FFE6D7");
                gradientColor = null;
                hasLines = true;
                pointStroke = true;
                isFilled = false;
                hasTrend = false;
                break;
            }
            case 7: {
                benefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item8));
                lineColor = Color.parseColor("#FC491A");
                pointColor = Color.parseColor("#FFE6D7");
                gradientColor = null;
                hasLines = true;
                pointStroke = true;
                isFilled = false;
                hasTrend = false;
                break;
            }
            case 8: {
                benefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item9));
                lineColor = Color.parseColor("#FC491A");
                pointColor = Color.parseColor("#FFE6D7");
                gradientColor = null;
                hasLines = true;
                pointStroke = true;
                isFilled = false;
                hasTrend = false;
                break;
            }
            case 9: {
                benefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item10));
                lineColor = HYApp.getContext().getResources().getColor(R.color.hy_col_F3B09B);
                gradientColor = null;
                pointColor = 0;
                hasLines=false;
                hasPoints=true;
                isFilled=false;
                hasTrend = true;
                pointStroke = false;
                trendLineColor = HYApp.getContext().getResources().getColor(R.color.hy_col_FC491A);
                break;
            }
            case 10:{
                benefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item11));
                lineColor = HYApp.getContext().getResources().getColor(R.color.hy_col_F3B09B);
                gradientColor = null;
                pointColor = 0;
                hasLines=false;
                hasPoints=true;
                isFilled=false;
                hasTrend = true;
                pointStroke = false;
                trendLineColor = HYApp.getContext().getResources().getColor(R.color.hy_col_FC491A);
                break;
            }
            case 11:{
                benefitBean.setTitle(HYApp.getContext().getResources().getString(R.string.benefit_appraise_item12));
                lineColor = HYApp.getContext().getResources().getColor(R.color.hy_col_F3B09B);
                gradientColor = null;
                pointColor = 0;
                hasLines=false;
                hasPoints=true;
                isFilled=false;
                hasTrend = true;
                pointStroke = false;
                trendLineColor = HYApp.getContext().getResources().getColor(R.color.hy_col_FC491A);
                break;
            }
        }

        // An unknown type leaves the bean's own title in place, since the switch sets none.
        nativeViewBean.setTitle(benefitBean.getTitle());
        nativeViewBean.setUnit(benefitBean.getUnit());
        nativeViewBean.setValue1(String.valueOf(benefitBean.getMaxScore()));
        nativeViewBean.setDes1(benefitBean.getHighestScoreStr());
        nativeViewBean.setValue2(String.valueOf(benefitBean.getMinScore()));
        nativeViewBean.setDes2(benefitBean.getLowestScoreStr());
        nativeViewBean.setValue3(String.valueOf(benefitBean.getAvgScore()));
        nativeViewBean.setDes3(benefitBean.getAverageScoreStr());
        nativeViewBean.setType(benefitBean.getType());

        LineBean lineBean = new LineBean();
        lineBean.setBenefitType(benefitBean.getType());
        lineBean.setNativeViewBean(nativeViewBean);
        lineBean.setDialogLeftImgResId(R.mipmap.motionanalysis_icon_info_heart);
        lineBean.setDialogRightImgResId(R.mipmap.motionanalysis_icon_info_totaltime);
        lineBean.setLandImsRes1(R.drawable.icon_heart_land1);
        lineBean.setLandImsRes2(R.drawable.icon_heart_land2);
        lineBean.setAvgLineColor(HYApp.getContext().getResources().getColor(R.color.hy_col_F3B09B));
        lineBean.setFillTransfer(0xff);
        //控制min/km设置为true，km/h设置false
        lineBean.setPace(false);
        lineBean.setSportTime(0);
        lineBean.setLineColor(lineColor);
        lineBean.setPointColor(pointColor);
        lineBean.setTrendLineColor(trendLineColor);
        lineBean.setHasLines(hasLines);
        lineBean.setHasTrendLines(hasTrend);
        lineBean.setHasPoints(hasPoints);
        lineBean.setPointStroke(pointStroke);
        lineBean.setFilled(isFilled);
        lineBean.setCubic(false);
        lineBean.setGradientColor(gradientColor);

        lineBean.setAvgY(benefitBean.getAvgScore());
        lineBean.setLineData(benefitBean.getDataDetail());
        lineBean.setLineXData(benefitBean.getDataDetailX());
        lineBean.setLineXDataStr(benefitBean.getDataDetailXStr());

        return lineBean;
    }

    /**
     * Most SportBean charts take their time from here, the record's active time. getHeartData and
     * the stride charts read getActTime directly, so changing this method does not change them.
     */
    private static int getSportTime(SportBean result) {
        return result.getActTime();
    }

    /**
     * Rounds active time up to whole blocks of 60 for altitude resampling: 125 gives 3, 120 gives
     * 2, and 0 gives 0.
     */
    private static int getDataCount(SportBean result) {
        int actTime = getSportTime(result);
        if (actTime % 60 != 0) actTime = actTime / 60 + 1;
        else actTime = actTime / 60;
        return actTime;
    }
}
