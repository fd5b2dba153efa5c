/*
 * Builds the aerobic and anaerobic bar-chart data for the sport level screen, for one week or for
 * a thirteen or twenty-six slot weekly range. Each builder reads grouped stats from the
 * repository, places every record into a fixed-size array of slots, and divides values by 60
 * before charting. It then labels the x axis with dates from TimeUtil and fills a title from a
 * format resource. getSportLevel picks the builder from a tab index, and every builder returns a
 * two-item list with aerobic first and anaerobic second.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import com.tordaren.base.BasePresenter;
import com.tordaren.business.db.DButil;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.SportLevelBean;
import com.tordaren.sport.rujun.data.model.stat.DailyGroupStatBean;
import com.tordaren.sport.rujun.data.source.SportRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SportLevelStatPresenter extends BasePresenter {

    /**
     * Built once for the user held by HYApp at construction time, so a later change of user needs
     * a new presenter.
     */
    private SportRepository mSportRepository;

    public SportLevelStatPresenter(Context context) {
        super(context);
        mSportRepository = new SportRepository(HYApp.getInstance().getmUser());
    }

    /**
     * Returns seven slots per series, with zero in any day that has no record.
     */
    public List<SportLevelBean> getWeekSportLevel(String start, String end) {
        SportLevelBean aerobicBean = new SportLevelBean();
        SportLevelBean anaerobicBean = new SportLevelBean();

        List<DailyGroupStatBean> dailyGroupStatBean = mSportRepository.getDailyStat(C.DateType.WEEK, start, end, false, false);

        Float[] weekAerobic = new Float[7];
        Float[] weekAnaerobic = new Float[7];
        for (int i = 0; i < weekAerobic.length; i++) {
            weekAerobic[i] = 0f;
            weekAnaerobic[i] = 0f;
        }
        float aerobicAverage = 0f;
        float anaerobicAverage = 0f;
        if (dailyGroupStatBean != null && dailyGroupStatBean.size() > 0) {
            float aerobicTotal = 0f;
            float anaerobicTotal = 0f;

            for (DailyGroupStatBean bean : dailyGroupStatBean) {
                // Weekday 0 goes to the last slot and every other weekday n goes to slot n-1, so
                // weekday 3 lands in slot 2.
                int index = bean.getWeekDay() == 0 ? 6 : bean.getWeekDay() - 1;

                // The slot is assigned, not added to, so a second record for the same weekday
                // replaces the bar while both still count toward the total.
                weekAerobic[index] = bean.getTotalAerobic() / 60f;
                aerobicTotal += bean.getTotalAerobic();

                weekAnaerobic[index] = bean.getTotalAnaerobic() / 60f;
                anaerobicTotal += bean.getTotalAnaerobic();
            }

            // Dividing by 6, rounding, then dividing by 10 gives the total over 60 to one decimal:
            // 1234 becomes 205.67, rounds to 206, and gives 20.6.
            aerobicAverage = (float) (Math.round(aerobicTotal / 6) / 10.0);

            anaerobicAverage = (float) (Math.round(anaerobicTotal / 6) / 10.0);
        }

        // The axis comes from the week containing end, not from start, giving seven dates from
        // that week's first day.
        TimeUtil.DateArea dateArea = TimeUtil.getDateArea(C.DateType.WEEK, end);
        List<String> xAxis = TimeUtil.getWeekDates(dateArea.start, 7);

        aerobicBean.XAxisValues.addAll(xAxis);
        aerobicBean.ValPerArr.addAll(Arrays.asList(weekAerobic));
        aerobicBean.ColumnColor.set(mContext.getResources().getColor(R.color.blue_end));
        // The first format argument is the rounded value, and the second is that value over 7 to
        // one decimal.
        aerobicBean.Title.set(String.format(mContext.getString(R.string.hy_sport_level_time_des), aerobicAverage + "",
                String.format("%.1f", aerobicAverage / 7f)));

        anaerobicBean.ValPerArr.addAll(Arrays.asList(weekAnaerobic));
        anaerobicBean.ColumnColor.set(mContext.getResources().getColor(R.color.blue_end));
        anaerobicBean.XAxisValues.addAll(xAxis);
        anaerobicBean.Title.set(String.format(mContext.getString(R.string.hy_sport_level_time_des), anaerobicAverage + "",
                String.format("%.1f", anaerobicAverage / 7f)));

        List<SportLevelBean> list = new ArrayList<>();
        list.add(aerobicBean);
        list.add(anaerobicBean);
        return list;
    }

    /**
     * @param dateType 时间周期   三月 或 半年
     * @param start    开始时间
     * @param end      结束时间
     * @return 三月/半年图表数据
     */
    public List<SportLevelBean> getThreeMonthSportLevel(C.DateType dateType, String start, String end) {
        // THREEMON gives 13 weekly slots, and any other type gives 26.
        int size = dateType == C.DateType.THREEMON ? 13 : 26;

        SportLevelBean aerobicBean = new SportLevelBean();
        SportLevelBean anaerobicBean = new SportLevelBean();

        List<DailyGroupStatBean> weeklyGroupStatBean = mSportRepository.getDailyStat(dateType, start, end, false, false);
        TimeUtil.DateArea dateArea = TimeUtil.getDateArea(dateType, end);

        // Week numbers of the range ends decide where each weekly record lands; an end week below
        // the start week means the range crosses into a new year.
        int timeStartWeek = DButil.getWeekOfYear(dateArea.start);
        int timeEndWeek = DButil.getWeekOfYear(dateArea.end);

        // Only the date part of the end, its first 10 characters, is passed, along with size-1.
        String[] xaxis = TimeUtil.getMondayDates(dateArea.end.substring(0, 10), size - 1);

        Float[] weekAerobic = new Float[size];
        Float[] weekAnaerobic = new Float[size];
        for (int i = 0; i < weekAerobic.length; i++) {
            weekAerobic[i] = 0f;
            weekAnaerobic[i] = 0f;
        }
        if (weeklyGroupStatBean != null && weeklyGroupStatBean.size() > 0) {
            if (timeEndWeek < timeStartWeek) {
                for (DailyGroupStatBean bean : weeklyGroupStatBean) {
                    int week = bean.getWeek();
                    // With start week 45, week 47 goes to slot 2, and weeks above 52 are not
                    // handled by this branch.
                    if (week >= timeStartWeek && week <= 52) {
                        weekAerobic[bean.getWeek() - timeStartWeek] += bean.getTotalAerobic() / 60f;
                        weekAnaerobic[bean.getWeek() - timeStartWeek] += bean.getTotalAnaerobic() / 60f;
                    } else if (week == 53) {
                        // Week 53 is added into the week-0 slot whatever its position in the list.
                        weekAerobic[52 - timeStartWeek] += bean.getTotalAerobic() / 60f;
                        weekAnaerobic[52 - timeStartWeek] += bean.getTotalAnaerobic() / 60f;
                    } else if (week == 0) {
                        // Week 0 gives index 52 minus the start week, the same slot week 53 uses,
                        // and adds to it.
                        int index = 52 - timeStartWeek + bean.getWeek();
                        weekAerobic[index] += bean.getTotalAerobic() / 60f;
                        weekAnaerobic[index] += bean.getTotalAnaerobic() / 60f;
                    } else {
                        // Weeks of the new year follow on from week 52: with start week 45, week 3
                        // goes to slot 10, assigned rather than added.
                        int index = 52 - timeStartWeek + bean.getWeek();
                        weekAerobic[index] = bean.getTotalAerobic() / 60f;
                        weekAnaerobic[index] = bean.getTotalAnaerobic() / 60f;
                    }
                }
            } else {
                for (DailyGroupStatBean bean : weeklyGroupStatBean) {
                    // A week before the start week is clamped into slot 0 and overwrites it.
                    int index = bean.getWeek() - timeStartWeek >= 0 ? bean.getWeek() - timeStartWeek : 0;
                    weekAerobic[index] = bean.getTotalAerobic() / 60f;
                    weekAnaerobic[index] = bean.getTotalAnaerobic() / 60f;
                }
            }
        }

        // The totals are summed after placement, so they use the values already divided by 60 and
        // reflect any overwrites.
        float aerobicTotal = 0f;
        float anaerobicTotal = 0f;
        for (int i = 0; i < size; i++) {
            aerobicTotal += weekAerobic[i];
            anaerobicTotal += weekAnaerobic[i];
        }


        aerobicBean.ValPerArr.addAll(Arrays.asList(weekAerobic));
        aerobicBean.ColumnColor.set(mContext.getResources().getColor(R.color.blue_end));
        aerobicBean.XAxisValues.addAll(Arrays.asList(xaxis));
        // Rounds to one decimal; the second title value is the total over the slot count, so 65.0
        // over 13 slots shows 5.0.
        aerobicTotal = (float) (Math.round(aerobicTotal * 10) / 10.0);
        aerobicBean.Title.set(String.format(mContext.getString(R.string.hy_sport_level_time_des),
                aerobicTotal + "", String.format("%.1f", aerobicTotal / (float) size)));

        anaerobicBean.ValPerArr.addAll(Arrays.asList(weekAnaerobic));
        anaerobicBean.ColumnColor.set(mContext.getResources().getColor(R.color.blue_end));
        anaerobicBean.XAxisValues.addAll(Arrays.asList(xaxis));
        anaerobicTotal = (float) (Math.round(anaerobicTotal * 10) / 10.0);
        anaerobicBean.Title.set(String.format(mContext.getString(R.string.hy_sport_level_time_des), anaerobicTotal + "",
                String.format("%.1f", anaerobicTotal / (float) size)));

        List<SportLevelBean> list = new ArrayList<>();
        list.add(aerobicBean);
        list.add(anaerobicBean);
        return list;
    }

    private void log(String info) {
        HYLog.d(getClass().getSimpleName(), info);
    }

    /**
     * Index 0 selects the week chart and 2 the three-month chart; any other value, including 1,
     * selects six months.
     */
    public List<SportLevelBean> getSportLevel(int index, String start, String end) {
        if (index == 0) {
            return getWeekSportLevel(start, end);
        } else if (index == 2) {
            return getThreeMonthSportLevel(C.DateType.THREEMON, start, end);
        } else {
            return getThreeMonthSportLevel(C.DateType.SIXMON, start, end);
        }
    }
}
