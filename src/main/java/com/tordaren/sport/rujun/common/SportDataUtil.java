/*
 * Turns raw sport records into display data: heart-rate zone lists from per-zone seconds and a
 * ten-value zone range, lap lists with best and slowest laps flagged, bar-chart series for the
 * week, month, three-month, six-month and year tabs, a triathlon route stitched from leg GPS data,
 * and average speed or pace values. It also imports preset scores from an XML asset into the
 * LitePal database on a background thread. All methods are static and keep no shared state. They
 * read strings, colors and arrays through the application context. getSportLevel picks one of the
 * private chart builders by tab index, and each builder fills one SportLevelBean with zero-filled
 * slots before placing values.
 */
package com.tordaren.sport.rujun.common;

import android.content.Context;

import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.db.DButil;
import com.tordaren.business.local.HeartRateLocalDataSource;
import com.tordaren.business.source.HeartRateRepository;
import com.tordaren.library.common.bean.DetailPoint;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.table.PreScore;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.NumberUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.bean.RadarBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.ItemHeartRateAreaBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.SportLevelBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.SportOnlineBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TriathlonOnlineBean;
import com.tordaren.sport.rujun.data.model.sport.ItemLapBean;
import com.tordaren.sport.rujun.data.model.sport.LapData;
import com.tordaren.sport.rujun.data.model.stat.BaseStatBean;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.litepal.LitePal;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 计算运动相关的数据
 */

public class SportDataUtil {

    /**
     * 心率相关的数据
     * 各分区的总时间
     * 最大时间
     *
     * @param totalSeconds 统计每个分区的心率 时间（秒) ，所有分区的总和
     * @param percent      分别是五个分区各自的心率时间（秒）
     */
    public static List<ItemHeartRateAreaBean> getHeartRateArea(int[] percent, int totalSeconds, SettingHeartRate settingHeartRate) {
        // Indexes 0 to 4 line up with both the five entries of percent and the five lower/upper
        // pairs in range.
        ItemHeartRateAreaBean[] itemHeartRateAreaBean = new ItemHeartRateAreaBean[5];
        int range[];
        // Without a setting, the range comes from the repository built on the application context;
        // otherwise it comes from the setting's own int array.
        if (settingHeartRate == null) {
            range = new HeartRateRepository(HYApp.getContext()).loadRange();
        } else {
            range = settingHeartRate.asIntArray();
        }
        // Precondition: range holds ten values, two per zone, and percent holds five second
        // counts; any other shape returns null, which callers must handle.
        if (range == null || range.length != 10 || percent == null || percent.length != 5) {
            return null;
        }
        // Holds the largest single-zone time; it becomes the shared scale of the bars.
        int Max = 0;
        //5个分区分别对应的HR区间
        for (int i = 0; i < 5; i++) {
            itemHeartRateAreaBean[i] = new ItemHeartRateAreaBean();
            switch (i) {
                case 0:
                    itemHeartRateAreaBean[i].setColor(R.drawable.bg_heart_warm_up);
                    break;
                case 1:
                    itemHeartRateAreaBean[i].setColor(R.drawable.bg_heart_fat_burn);
                    break;
                case 2:
                    itemHeartRateAreaBean[i].setColor(R.drawable.bg_heart_aerobic);
                    break;
                case 3:
                    itemHeartRateAreaBean[i].setColor(R.drawable.bg_heart_anaerobic);
                    break;
                case 4:
                    itemHeartRateAreaBean[i].setColor(R.drawable.bg_heart_limit);
                    break;
            }
            // The names array is read on each pass and indexed by i, so the resource needs at
            // least five entries or an ArrayIndexOutOfBoundsException is thrown.
            String[] names = HYApp.getContext().getResources().getStringArray(R.array.hy_hr_rate_names);
            //心率分区名称
            itemHeartRateAreaBean[i].setName(names[i]);
            // Zones 0 to 3 show range[2i]-range[2i+1]; for example, zone 1 uses range[2] and
            // range[3]. The last zone shows only "≥" with range[8], so range[9] never appears in a
            // label.
            if (i == 4) {
                itemHeartRateAreaBean[i].setArea("≥" + range[i * 2]);
            } else {
                itemHeartRateAreaBean[i].setArea(range[i * 2] + "-" + range[i * 2 + 1]);
            }
            itemHeartRateAreaBean[i].setPercent(percent[i]);

            if (Max < percent[i]) {
                Max = percent[i];
            }
        }
        // The scale is the longest zone time plus a quarter, rounded. For example, 600 s gives
        // 750, so the longest bar fills 80% of the scale. When every zone is zero, the scale stays
        // 0.
        Max = Math.round(Max * 1.25f);
        List<ItemHeartRateAreaBean> list = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            // Every zone gets the same total and scale; only percent and the formatted use time
            // differ per zone.
            itemHeartRateAreaBean[i].setTotal(totalSeconds);
            itemHeartRateAreaBean[i].setMaxPercent(Max);
            int use_time = itemHeartRateAreaBean[i].getPercent();
            itemHeartRateAreaBean[i].setUseTime(SportUtil.formatTime2(use_time));
            list.add(itemHeartRateAreaBean[i]);
        }
        return list;
    }


    /**
     * 心率相关的数据
     * 各分区的总时间
     *
     * @param percent 分别是五个分区各自的心率时间（秒）
     */
    public static List<RadarBean> getHeartRateArea(int[] percent) {
        RadarBean[] itemHeartRateAreaBean = new RadarBean[5];
        int totalMinutes = 0;
        // Loaded straight from the local source; unlike the overload above, no setting can
        // override the range.
        int[] range = HeartRateLocalDataSource.loadRange();

        if (range == null || range.length != 10 || percent == null || percent.length != 5) {
            return null;
        }
        for (int i = 0; i < 5; i++) {
            itemHeartRateAreaBean[i] = new RadarBean();
            switch (i) {
                case 0:
                    itemHeartRateAreaBean[i].setColor(R.color.heart_warm_up);
                    break;
                case 1:
                    itemHeartRateAreaBean[i].setColor(R.color.heart_fat_burn);
                    break;
                case 2:
                    itemHeartRateAreaBean[i].setColor(R.color.heart_aerobic);
                    break;
                case 3:
                    itemHeartRateAreaBean[i].setColor(R.color.heart_anaerobic);
                    break;
                case 4:
                    itemHeartRateAreaBean[i].setColor(R.color.heart_limit);
                    break;
            }
            String[] names = HYApp.getContext().getResources().getStringArray(R.array.hy_hr_rate_names);
            //心率分区名称
            itemHeartRateAreaBean[i].setTitle(names[i]);
            if (i == 4) {
                itemHeartRateAreaBean[i].setValueStr("≥" + range[i * 2]);
            } else {
                itemHeartRateAreaBean[i].setValueStr(range[i * 2] + "-" + range[i * 2 + 1]);
            }

            // Seconds become whole minutes by integer division: 119 s gives 1, and anything under
            // 60 s gives 0.
            itemHeartRateAreaBean[i].setValue(percent[i] / 60);
            // The total sums the truncated minutes, so the shares below are relative to that
            // truncated sum.
            totalMinutes += itemHeartRateAreaBean[i].getValue();
        }

        List<RadarBean> list = new ArrayList<>();
        // A zero total becomes 1 so the division below cannot fail; every zone then reads 0%.
        if (totalMinutes == 0) {
            totalMinutes = 1;
        }
        for (int i = 0; i < 5; i++) {
            // Share of minutes kept to two decimals by ParseUtil.keepDecimal. For example, 15 of
            // 60 minutes gives 15 * 100 / 60 = 25, followed by "15min".
            itemHeartRateAreaBean[i].setDescribe(
                    ParseUtil.keepDecimal(((itemHeartRateAreaBean[i].getValue() * 100f) / totalMinutes), 2) + "% " +
                    itemHeartRateAreaBean[i].getValue() + "min");
            list.add(itemHeartRateAreaBean[i]);
        }
        return list;
    }

    /**
     * 转换分段信息
     *
     * @param lapDetail 分段时间
     * @param LapLenth  分段长度
     * @param totalDis  运动总距离
     * @param totalTim  运动总时间
     */
    public static LapData getLapList(int sportIType, int[] lapDetail, int LapLenth, int totalDis, int totalTim) {
        // Each entry of lapDetail is one full lap's time over LapLenth; lapDetail must not be
        // null, because its length is read directly.
        LapData mLapDetailView = new LapData();
        List<ItemLapBean> pointBeanList = new ArrayList<>();
        float min = 0, max = 0;
        int maxIndext = 0, minIndext = 0;
        int lapsTime = 0;
        for (int i = 0; i < lapDetail.length; i++) {
            ItemLapBean itemLapBean = new ItemLapBean();
            itemLapBean.setOrder((i + 1) + "");
            // Sport type 4 uses the per-100 pace from SportUtil.getPace100; every other type uses
            // SportUtil.getPace on the same lap time and length.
            if (4 == sportIType) {
                itemLapBean.setPace(SportUtil.getPace100(lapDetail[i], LapLenth));
            } else {
                itemLapBean.setPace(SportUtil.getPace(lapDetail[i], LapLenth));
            }
            itemLapBean.setSpeed(SportUtil.getSpeed(lapDetail[i], LapLenth));
            // Running total of lap times: laps of 300 and 310 give totals of 300 and 610.
            lapsTime += lapDetail[i];
            itemLapBean.setTotalTime(lapsTime);
            // Only laps after the first get a change relative to the previous lap; the first lap
            // keeps the bean's default values.
            if (i > 0) {
                //和上一段的变化
                if (4 == sportIType) {
                    itemLapBean.setPaceDiffer(SportUtil.getPace100(lapDetail[i], LapLenth) - SportUtil.getPace100(lapDetail[i - 1], LapLenth));
                } else {
                    itemLapBean.setPaceDiffer(SportUtil.getPace(lapDetail[i], LapLenth) - SportUtil.getPace(lapDetail[i - 1], LapLenth));
                }

                // The speed change is rounded through NumberUtil.keep1; the pace change stays
                // unrounded.
                itemLapBean.setSpeedDiffer(NumberUtil.keep1(SportUtil.getSpeed(lapDetail[i], LapLenth) - SportUtil.getSpeed(lapDetail[i - 1], LapLenth)));
            }
            itemLapBean.setTime(lapDetail[i]);
            pointBeanList.add(itemLapBean);
            pointBeanList.get(i).setBest(false);
            pointBeanList.get(i).setSlow(false);
            // The first lap seeds both extremes, and both indexes start at 0.
            if (i == 0) {
                min = pointBeanList.get(i).getPace();
                max = pointBeanList.get(i).getPace();
            } else {
                //min 记录最佳段的值（maxIndext），max 记录最慢段的值（minIndext）
                if (2 != sportIType && 3 != sportIType) {
                    if (min > pointBeanList.get(i).getPace()) {
                        min = pointBeanList.get(i).getPace();
                        maxIndext = i;
                    }
                    if (max < pointBeanList.get(i).getPace()) {
                        max = pointBeanList.get(i).getPace();
                        minIndext = i;
                    }
                } else {
                    if (min > pointBeanList.get(i).getPace()) {
                        min = pointBeanList.get(i).getPace();
                        maxIndext = i;
                    }
                    if (max < pointBeanList.get(i).getPace()) {
                        max = pointBeanList.get(i).getPace();
                        minIndext = i;
                    }
                }

            }
        }
        // Skipped for an empty lapDetail; with a single lap, lap 0 is flagged as both best and
        // slowest.
        if (pointBeanList.size() != 0) {
            pointBeanList.get(maxIndext).setBest(true);
            pointBeanList.get(minIndext).setSlow(true);
        }
        mLapDetailView.setData(pointBeanList);
        // Remainder after the full laps. For example, totalDis 5300 with five laps of 1000 leaves
        // a distance of 300, and the time left is totalTim minus the summed lap times.
        mLapDetailView.setTime(totalTim - lapsTime);
        mLapDetailView.setDistance(totalDis - lapDetail.length * LapLenth);
        mLapDetailView.setTotalTime(totalTim);
        mLapDetailView.setLapDis(LapLenth);
        mLapDetailView.setSportType(sportIType);
        // Header label by type: 4 gets the swim pace text, 2 and 3 get the speed text, and all
        // other types get the combined pace/speed text.
        if (4 == sportIType) {
            mLapDetailView.setDataType(HYApp.getContext().getString(R.string.hy_sport_pace_swim));
        } else if (3 == sportIType) {
            mLapDetailView.setDataType(HYApp.getContext().getString(R.string.hy_sport_speed_all));
        } else if (2 == sportIType) {
            mLapDetailView.setDataType(HYApp.getContext().getString(R.string.hy_sport_speed_all));
        } else {
            mLapDetailView.setDataType(HYApp.getContext().getString(R.string.hy_common_pacespeed_all));
        }
        return mLapDetailView;
    }


    private static SportLevelBean getWeekSportLevel(List<BaseStatBean> list, Context mContext, String lastDate) {
        SportLevelBean mSportLevelBean = new SportLevelBean();
        // The chart covers the week around lastDate, and the seven dates from its start become the
        // x-axis labels.
        TimeUtil.DateArea dateArea = TimeUtil.getDateArea(C.DateType.WEEK, lastDate);
        List<String> dates = TimeUtil.getWeekDates(dateArea.start, 7);
        mSportLevelBean.XAxisValues.addAll(dates);
        mSportLevelBean.ColumnColor.set(mContext.getResources().getColor(R.color.column_color3));
        // Boxed slots start at zero so days without a record still plot as 0.
        Float[] values = new Float[7];
        for (int i = 0; i < values.length; i++) {
            values[i] = 0F;
        }
        if (list != null && list.size() > 0) {
            int weekday;
            for (BaseStatBean bean : list) {
                // Weekday 0 goes to the last slot, 6, and weekdays 1 to 6 move down by one. A
                // value of 7 also lands in slot 6, and anything outside 0 to 7 throws. A later
                // bean for the same day overwrites the earlier one.
                weekday = bean.getWeekDay();
                if (weekday == 0) {
                    weekday = 6;
                } else {
                    weekday -= 1;
                }
                values[weekday] = bean.getValue() * 1.0F;
            }
            // The value list is cleared before adding when data exists; the empty branch appends
            // seven zeros without clearing.
            mSportLevelBean.ValPerArr.clear();
            mSportLevelBean.ValPerArr.addAll(Arrays.asList(values));
        } else {
            mSportLevelBean.ValPerArr.addAll(Arrays.asList(values));
        }
        return mSportLevelBean;
    }

    private static SportLevelBean getSinlgMonthSportLevel(List<BaseStatBean> list, Context mContext, String lastDate) {
        SportLevelBean mSportLevelBean = new SportLevelBean();
        Float[] values = new Float[31];
        for (int i = 0; i < values.length; i++) {
            values[i] = 0F;
        }
        // The x-axis always uses the fixed 31-entry label array from resources.
        String[] MonthEnter = mContext.getResources().getStringArray(R.array.x_axis_month_chart_style_l);
        mSportLevelBean.ColumnColor.set(mContext.getResources().getColor(R.color.column_color4));
        mSportLevelBean.XAxisValues.addAll(Arrays.asList(MonthEnter));
        if (list != null && list.size() > 0) {
            for (BaseStatBean bean : list) {
                // Month days 1 to 31 map to slots 0 to 30. Out-of-range days fall into slot 0 and
                // overwrite day 1's value.
                int day = bean.getMonthDay() - 1;
                if (day >= 31 || day < 0) {
                    day = 0;
                }
                values[day] = bean.getValue() * 1.0F;
            }
        }
        mSportLevelBean.ValPerArr.clear();
        mSportLevelBean.ValPerArr.addAll(Arrays.asList(values));
        return mSportLevelBean;
    }

    private static SportLevelBean getSingleYearSportLevel(List<BaseStatBean> list, Context mContext, String lastDate) {
        SportLevelBean mSportLevelBean = new SportLevelBean();
        Float[] values = new Float[12];
        for (int i = 0; i < values.length; i++) {
            values[i] = 0F;
        }
        String[] MonthEnter = mContext.getResources().getStringArray(R.array.x_axis_year_chart_style_f);
        mSportLevelBean.ColumnColor.set(mContext.getResources().getColor(R.color.column_color3));
        mSportLevelBean.XAxisValues.addAll(Arrays.asList(MonthEnter));
        if (list != null && list.size() > 0) {
            for (BaseStatBean bean : list) {
                // Months 1 to 12 map to slots 0 to 11. There is no bounds check, so any other
                // month throws ArrayIndexOutOfBoundsException; a repeated month keeps the last
                // value.
                int month = bean.getMonth() - 1;
                values[month] = bean.getValue() * 1.0F;
            }
        }
        mSportLevelBean.ValPerArr.clear();
        mSportLevelBean.ValPerArr.addAll(Arrays.asList(values));
        return mSportLevelBean;
    }


    /**
     * 三月、六月、统计
     *
     * @param dateType C.DateType
     */
    private static SportLevelBean getMultipleMonthSportLevel(List<BaseStatBean> list, Context mContext, C.DateType dateType, String lastDate) {
        // 13 weekly bars for THREEMON; any other type, such as SIXMON, gets 26.
        int length = C.DateType.THREEMON == dateType ? 13 : 26;
        SportLevelBean mSportLevelBean = new SportLevelBean();
        TimeUtil.DateArea dateArea = TimeUtil.getDateArea(dateType, lastDate);
        // Week numbers of the area's start and end come from DButil. If the end number is smaller,
        // the range crosses a year boundary.
        int firstWeek = DButil.getWeekOfYear(dateArea.start);
        int lastWeek = DButil.getWeekOfYear(dateArea.end);
        // Monday labels are counted back from the first ten characters of the end date, so that
        // string must be at least ten characters long.
        String[] dates = TimeUtil.getMondayDates(dateArea.end.substring(0, 10), length - 1);
        Float[] values = new Float[length];
        for (int i = 0; i < values.length; i++) {
            values[i] = 0F;
        }
        mSportLevelBean.ColumnColor.set(mContext.getResources().getColor(R.color.column_color3));
        mSportLevelBean.XAxisValues.addAll(Arrays.asList(dates));
        mSportLevelBean.ValPerArr.clear();
        if (list != null && list.size() > 0) {
            if (lastWeek < firstWeek) {
                //可能包含2个年,前半年头有一周属于52年元旦可能属于53年。
                BaseStatBean week53Bean = null;
                for (BaseStatBean bean : list) {
                    int week = bean.getWeek();
                    // Weeks from firstWeek through 52 map to week - firstWeek; for example,
                    // firstWeek 45 and week 50 give slot 5.
                    if (week >= firstWeek && week <= 52) {
                        values[bean.getWeek() - firstWeek] = bean.getValue() * 1.0F;
                    } else if (week == 53) {//特殊情况就53年一周的汇总等到0周一起
                        week53Bean = bean;
                    } else if (week == 0) {//0元旦+53的汇总
                        // Week 0 lands in slot 52 - firstWeek, and later weeks w land in 52 -
                        // firstWeek + w. With firstWeek 45, week 0 goes to slot 7 and week 1 to
                        // slot 8.
                        values[52 - firstWeek + week] = bean.getValue() + (week53Bean != null ? week53Bean.getValue() : 0F) * 1.0F;
                    } else if (week > lastWeek && week < firstWeek) {
                        //不在统计范围内的周
                        continue;
                    } else {
                        //跨年后的周
                        values[52 - firstWeek + week] = bean.getValue() * 1.0F;
                    }
                }
            } else {
                // Same-year case: slot is week - firstWeek. Earlier weeks are clamped into slot 0,
                // overwriting it, and weeks at or past length are dropped.
                int week;
                for (BaseStatBean bean : list) {
                    week = bean.getWeek() - firstWeek;
                    if (week < length) {
                        if (week < 0) {
                            week = 0;
                        }
                        values[week] = bean.getValue() * 1.0F;
                    }
                }
            }
        }
        mSportLevelBean.ValPerArr.addAll(Arrays.asList(values));
        return mSportLevelBean;
    }


    /**
     * Tab index: 0 week, 1 month, 2 three months, 3 six months, 4 year; any other index returns
     * null.
     */
    public static SportLevelBean getSportLevel(int dateTabType, List<BaseStatBean> list, Context mContext, String lastDate) {
        if (dateTabType == 0) {
            return getWeekSportLevel(list, mContext, lastDate);
        } else if (dateTabType == 1) {
            return getSinlgMonthSportLevel(list, mContext, lastDate);
        } else if (dateTabType == 2) {
            return getMultipleMonthSportLevel(list, mContext, C.DateType.THREEMON, lastDate);
        } else if (dateTabType == 3) {
            return getMultipleMonthSportLevel(list, mContext, C.DateType.SIXMON, lastDate);
        } else if (dateTabType == 4) {
            return getSingleYearSportLevel(list, mContext, lastDate);
        }
        return null;
    }


    /**
     * 在后台线程中把预置成绩写入数据库
     */
    public static void writeFileToDB(boolean delete) {
        // Returns at once; the import runs on a new plain thread that callers cannot wait on or
        // cancel.
        new Thread(new InitPreSocreRunnable(delete)).start();
    }

    /**
     * 从资源文件读取预置成绩并写入数据库
     */
    public static class InitPreSocreRunnable implements Runnable {

        /**
         * When true, all PreScore rows are removed first, which forces a fresh import.
         */
        private boolean delete;

        public InitPreSocreRunnable(boolean delete) {
            this.delete = delete;
        }

        @Override
        public void run() {
            // Runs on every import, before the existing-row check and even when the import is
            // later skipped.
            FileTools.deleteGenSavePath();
            if (delete) {
                LitePal.deleteAll(PreScore.class);
            }
            // Any row with sportType above 0 counts as already imported and ends the run. Rows
            // with type 0 or below do not block the import.
            List<PreScore> scores = LitePal.where("sportType > 0 ").find(PreScore.class);
            if (scores != null && scores.size() > 0) {
                return;
            } else {
                scores = new ArrayList<>();
            }
            // Expected asset layout: dict elements, each with a first key holding a sport code and
            // a first array of string elements, each holding a time text.
            String filename = "pre_score.xml";
            try {
                InputStream inputStream = HYApp.getInstance().getAssets().open(filename);
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                Document document = documentBuilder.parse(inputStream);
                //得到文档根节点
                Element rootElement = document.getDocumentElement();
                //获取根节点下所有 dict 节点
                NodeList nodes = rootElement.getElementsByTagName("dict");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element el = (Element) nodes.item(i);
                    String sportTypeStr = el.getElementsByTagName("key").item(0).getTextContent();
                    int sportType = SportUtil.parseInt(sportTypeStr);
                    // The raw code from the key is parsed and then mapped through
                    // SportUtil.getSportType before it is stored.
                    sportType = SportUtil.getSportType(sportType);
                    Element val = (Element) el.getElementsByTagName("array").item(0);
                    NodeList array = val.getElementsByTagName("string");
                    for (int j = 0; j < array.getLength(); j++) {
                        String time = array.item(j).getTextContent();
                        // The time text is kept as the display value while getTimeValue supplies
                        // the numeric cost. j keeps each sport's order in the file.
                        long costTime = SportUtil.getTimeValue(time);
                        PreScore preScore = new PreScore();
                        preScore.setSportType(sportType);
                        preScore.setCostTime(costTime);
                        preScore.setDisplayValue(time);
                        preScore.setIndex(j);
                        scores.add(preScore);
                    }
                }
                inputStream.close();
            } catch (Exception e) {
                // Any failure is logged here, whether a missing asset, a parse error, or a dict
                // without key or array that causes a NullPointerException. Scores built before the
                // failure are still saved below.
                HYLog.e("sport read pre_soce failed", e.getMessage());
            }
            // Rows are saved one at a time through save, with no batch or transaction around them.
            for (int i = 0, len = scores.size(); i < len; i++) {
                PreScore preScore = scores.get(i);
                preScore.save();
            }
        }
    }

    /**
     * 初始化路书
     */
    public static LinkedList<DetailPoint> initIronTrackString(TriathlonOnlineBean triathlon, SportOnlineBean ironSwim, SportOnlineBean ironRide, SportOnlineBean ironRun) {

        // The route is built in leg order, with tags passed to SportUtil: 0 swim, 1 first
        // transition, 2 ride, 3 second transition, 4 run.
        LinkedList<GpsPoint> lists = new LinkedList<>();
        // Holds the last point of the latest leg that had points; it opens each transition and
        // decides whether a leg's first point is added as a bridge.
        GpsPoint runLastPoit = null;
        LinkedList<DetailPoint> vector = new LinkedList<>();
        // explainNavi turns a leg's GPS data into points; a null or empty result leaves that leg
        // out.
        if (ironSwim != null && (lists = SportUtil.explainNavi(ironSwim.getGpsData(), null, true, 0)) != null && lists.size() > 0) {
            SportUtil.addNaviPoints(vector, 0, lists);
            runLastPoit = lists.getLast();
        }
        // The list is reset between legs. The null check covers an explainNavi call that returned
        // null.
        if (lists != null) lists.clear();
        // The first transition exists only if the swim produced points. It starts at the swim's
        // last point, followed by any first-transition GPS data from the triathlon bean.
        if (runLastPoit != null) {
            //处理第一转场
            SportUtil.addNaviPoint(vector, 1, runLastPoit);
            if (triathlon != null) {
                lists = SportUtil.explainNavi(triathlon.getGpsDataFirst(), null, true, 0);
                if (lists != null && lists.size() > 0) {
                    SportUtil.addNaviPoints(vector, 1, lists);
                }
            }
        }
        if (lists != null) lists.clear();
        if (ironRide != null) {
            lists = SportUtil.explainNavi(ironRide.getGpsData(), null, true, 0);
            if (lists != null && lists.size() > 0) {
                // The ride's first point, tagged 1, closes the first transition so the route runs
                // on into the ride.
                if (runLastPoit != null) {
                    SportUtil.addNaviPoint(vector, 1, lists.getFirst());
                }
                SportUtil.addNaviPoints(vector, 2, lists);
                runLastPoit = lists.getLast();
            }
        }
        if (lists != null) lists.clear();
        //处理第二转场
        if (runLastPoit != null) {
            SportUtil.addNaviPoint(vector, 3, runLastPoit);
            if (triathlon != null) {
                lists = SportUtil.explainNavi(triathlon.getGpsDataSecond(), null, true, 0);
                if (lists != null && lists.size() > 0) {
                    SportUtil.addNaviPoints(vector, 3, lists);
                }
            }
        }
        if (lists != null) lists.clear();
        if (ironRun != null) {
            lists = SportUtil.explainNavi(ironRun.getGpsData(), null, true, 0);
            if (lists != null && lists.size() > 0) {
                // The run's first point, tagged 3, closes the second transition.
                if (runLastPoit != null) {
                    SportUtil.addNaviPoint(vector, 3, lists.getFirst());
                }
                SportUtil.addNaviPoints(vector, 4, lists);
            }
        }
        // Never null; it is empty when no leg yielded points.
        return vector;
    }

    public static int getAvgSpeed(SportBean sportBase) {
        // A stored positive average wins; otherwise the value is derived from actTime, which must
        // be above 0.
        if (sportBase != null && sportBase.getAvgSpeed() > 0) {
            return sportBase.getAvgSpeed();
        }
        if (sportBase != null && sportBase.getActTime() > 0) {
            if (sportBase.getSportType() == 3 && sportBase != null) {
                // Type 3 uses climb plus descent: 300 + 200 over 1800 gives 500 * 36000 / 1800 =
                // 10000. The int product overflows once the two heights together pass about 59652.
                return (sportBase.getUpHeight() + sportBase.getDownHeight()) * 3600 * 10 / sportBase.getActTime();
            } else {
                if (sportBase.getDistance() > 0) {
                    if (sportBase.getSportType() == 0
                            || sportBase.getSportType() == 1
                            || sportBase.getSportType() == 8
                            || sportBase.getSportType() == 10
                            || sportBase.getSportType() == 11
                            || sportBase.getSportType() == 12
                            || sportBase.getSportType() == 14
                            || sportBase.getSportType() == 13) {
                        // Time per distance: 1800 s over 500000 gives 1800000 / 5000 = 360. A
                        // distance under 100 gives 0.
                        if (sportBase.getDistance() < 100) {
                            return 0;
                        }
                        return (sportBase.getActTime() * 1000) / (sportBase.getDistance() / 100);
                    } else {
                        if (sportBase.getSportType() == 2) {
                            // Type 2: distance * 36 / (actTime * 100), truncated; 20000 over 3600
                            // gives 720000 / 360000 = 2.
                            return (sportBase.getDistance() * 36) / (sportBase.getActTime() * 100);
                        } else if (sportBase.getSportType() == 4 || sportBase.getSportType() == 5) {
                            // Types 4 and 5: actTime * 100 / (distance / 100); 1800 over 2000
                            // gives 180000 / 20 = 9000. A distance from 1 to 99 makes the divisor
                            // 0 and throws ArithmeticException.
                            return (sportBase.getActTime() * 100) / (sportBase.getDistance() / 100);
                        }
                        // Any other type returns plain distance / actTime with integer truncation.
                        return sportBase.getDistance() / sportBase.getActTime();
                    }
                }
            }
        }
        // Reached for a null bean, a time or distance of 0 or below, or a non-positive stored
        // average with nothing to derive it from.
        return 0;
    }


    public static int getAvgSpeed(SportBean sportBase, ItemSportBean sportOnlineBean) {
        // Only the stored average and the heights come from SportBean; the type, duration and
        // distance come from the item.
        if (sportBase != null && sportBase.getAvgSpeed() > 0) {
            return sportBase.getAvgSpeed();
        }
        if (sportOnlineBean != null && sportOnlineBean.getActivityDuration() > 0) {
            // For type 3 with a null SportBean, control falls to the distance branch and returns
            // distance / duration.
            if (sportOnlineBean.getSportType() == 3 && sportBase != null) {
                return (sportBase.getUpHeight() + sportBase.getDownHeight()) * 3600 * 10 / sportOnlineBean.getActivityDuration();
            } else {
                if (sportOnlineBean.getDistance() > 0) {
                    if (sportOnlineBean.getSportType() == 0
                            || sportOnlineBean.getSportType() == 1
                            || sportOnlineBean.getSportType() == 8
                            || sportOnlineBean.getSportType() == 10
                            || sportOnlineBean.getSportType() == 11
                            || sportOnlineBean.getSportType() == 12
                            || sportOnlineBean.getSportType() == 14
                            || sportOnlineBean.getSportType() == 13) {
                        // Same cut-off and same formulas as the SportBean overload, using activity
                        // duration as the time.
                        if (sportOnlineBean.getDistance() < 100) {
                            return 0;
                        }
                        return (sportOnlineBean.getActivityDuration() * 1000) / (sportOnlineBean.getDistance() / 100);
                    } else {
                        if (sportOnlineBean.getSportType() == 2) {
                            return (sportOnlineBean.getDistance() * 36) / (sportOnlineBean.getActivityDuration() * 100);
                        } else if (sportOnlineBean.getSportType() == 4 || sportOnlineBean.getSportType() == 5) {
                            return (sportOnlineBean.getActivityDuration() * 100) / (sportOnlineBean.getDistance() / 100);
                        }
                        return sportOnlineBean.getDistance() / sportOnlineBean.getActivityDuration();
                    }
                }
            }
        }
        return 0;
    }



    /**
     * Ignores sport type and always uses the pace formula: 1500 over 5000 gives 1500000 / 50 =
     * 30000. A distance from 1 to 99 divides by 0 and throws.
     */
    public static int getCCRaceAvgSpeed(ItemSportBean sportOnlineBean) {
        if (sportOnlineBean != null && sportOnlineBean.getAvgSpeed() > 0) {
            return sportOnlineBean.getAvgSpeed();
        } else if (sportOnlineBean != null && sportOnlineBean.getActivityDuration() > 0) {

            if (sportOnlineBean.getDistance() > 0) {
                return (sportOnlineBean.getActivityDuration() * 1000) / (sportOnlineBean.getDistance() / 100);
            }
        }
        return 0;
    }



    /**
     * Type 2 gets the ride key, 4 the swim key and 3 the mountain key; every other type gets the
     * step key. Properties.getProperty returns null when a key is absent.
     */
    public static String getSportTermExplainName(int sportType) {
        if (sportType == 2) {
            return ProperUtil.getProperties().getProperty("sport.term.explain.ride");
        } else if (sportType == 4) {
            return ProperUtil.getProperties().getProperty("sport.term.explain.swim");
        } else if (sportType == 3) {
            return ProperUtil.getProperties().getProperty("sport.term.explain.mountain");
        }
        return ProperUtil.getProperties().getProperty("sport.term.explain.step");
    }

}
