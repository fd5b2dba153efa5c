/*
 * Serves sport and daily-activity statistics for one user by delegating to local data sources.
 * DailyStatDataSource supplies range summaries and per-day or per-month stats,
 * DailyLocalDataSource supplies hourly activity, and SportUnionDataSource supplies sport lists,
 * merged records and heart rate ranges. The constructor stores the user and registers one Stator
 * per period key. getDailyStat validates the period and date, then dispatches to the matching
 * Stator. That Stator takes one summary for the whole period and fills step, calorie and distance
 * slot arrays by querying backwards from the given date. Most queries scope to the last connected
 * device address from HYProtoCfg and return null or an empty value when no user id is set.
 */
package com.tordaren.sport.rujun.data.source;

import android.text.TextUtils;

import cn.com.vallavo.HYProtoCfg;

import com.tordaren.business.db.DButil;
import com.tordaren.business.local.DailyLocalDataSource;
import com.tordaren.library.common.bean.ISport;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.sport.ItemSportDataSource;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.data.local.DailyStatDataSource;
import com.tordaren.sport.rujun.data.local.SportUnionDataSource;
import com.tordaren.sport.rujun.data.model.stat.DailyGroupStatBean;
import com.tordaren.sport.rujun.data.model.stat.DailyStat;
import com.tordaren.sport.rujun.data.model.stat.DailyTotalBean;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;
import com.tordaren.sport.rujun.data.model.stat.SingleSportStatBean;
import com.tordaren.sport.rujun.data.model.stat.SportTotalBean;

import java.util.HashMap;
import java.util.List;

public class SportRepository implements SportDataSource {

    private DailyStatDataSource mDailyStat = new DailyStatDataSource();
    private DailyLocalDataSource mDailyLocal = new DailyLocalDataSource();
    private ItemSportDataSource mItemLocalDataSource = new ItemSportDataSource();
    /**
     * Maps each period key to its Stator; stays empty when the constructor got a null user, and
     * getDailyStat returns on the empty user id before reading it.
     */
    private HashMap<Integer, Stator> mStatorMap = new HashMap<>();
    private SportUnionDataSource mSportUnionDataSource = SportUnionDataSource.getInstance();
    /**
     * The user's creation time is the earliest date any period stat may start from.
     */
    private User mUser;
    private String mUserId;

    public SportRepository(User user) {
        // A null user leaves mUser, mUserId and the stator map unset, so every user-id guard below
        // returns early.
        if (user == null) return;
        mUser = user;
        mUserId = user.getUserId();
        initStatorMap();
    }

    private void initStatorMap() {
        mStatorMap.put(STAT_DAY, new DayStator());
        mStatorMap.put(STAT_WEEK, new WeekStator());
        mStatorMap.put(STAT_MONTH, new MonthStator());
        mStatorMap.put(STAT_YEAR, new YearStator());
    }

    /**
     * Returns the newest update date for the user, scoped to the last connected device when one is
     * recorded and across all of the user's records otherwise; empty string when no user id is
     * set.
     */
    @Override
    public String getLastUpdateDate() {
        String lastUpdateDate = "";
        if (!TextUtils.isEmpty(mUserId)) {
            if (TextUtils.isEmpty(HYProtoCfg.readLastDeviceAddress())) {
                lastUpdateDate = DButil.getMaxUpdateDate(mUserId);
            } else {
                lastUpdateDate = DButil.getMaxUpdateDateWithWatchid(mUserId, HYProtoCfg.readLastDeviceAddress());
            }
        }
        return lastUpdateDate;
    }

    @Override
    public String getCurDailyDate() {
        if (TextUtils.isEmpty(mUserId)) {
            return "";
        }
        // Unlike getLastUpdateDate, this passes the device address through without checking
        // whether it is empty.
        return DButil.getStartDateByWatchid(mUserId, HYProtoCfg.readLastDeviceAddress());
    }

    @Override
    public ISport getSport(int sportType, String activityId, String activityDate, String watchId) {
        if (TextUtils.isEmpty(mUserId))
            return null;
        return ItemSportDataSource.getSport(sportType, mUserId, activityId, activityDate, watchId);
    }

    /**
     * Same lookup as getSport but typed as SportBean; null without a user id.
     */
    public SportBean getSportBean(int sportType, String activityId, String activityDate, String watchId) {
        if (TextUtils.isEmpty(mUserId))
            return null;
        return ItemSportDataSource.getSport(sportType, mUserId, activityId, activityDate, watchId);
    }

    public void setAssistBean(SportBean assistBean) {
        // Without a user id the assist bean is not forwarded.
        if (TextUtils.isEmpty(mUserId))
            return;
        mItemLocalDataSource.setAssistBean(assistBean);
    }

    public SportBean getSingleIronSport(String activityId, String activityDate, String watchId) {
        if (TextUtils.isEmpty(mUserId))
            return null;

        // Passes the fixed sport type 6 to the same lookup getSportBean uses.
        return ItemSportDataSource.getSport(6, mUserId, activityId, activityDate, watchId);
    }

    public List<SportBean> getMergeSportList(String watchId, String keyId, int sportType) {
        if (TextUtils.isEmpty(mUserId))
            return null;
        // A blank keyId yields null instead of running the merge query.
        if (TextUtils.isEmpty(keyId))
            return null;

        return mSportUnionDataSource.queryMergeSportList(mUserId, watchId, keyId, sportType);
    }

    /**
     * Order matters: types outside STAT_DAY..STAT_YEAR are rejected before the map lookup, an
     * empty date becomes the device's start date, and a date earlier than the user's creation time
     * (compareDate result 2) returns null. Each Stator only builds a result for the type argument
     * 7, which is why 7 is passed here.
     */
    @Override
    public DailyStat getDailyStat(String date, int type) {
        if (TextUtils.isEmpty(mUserId)) {
            return null;
        }

        if (type > STAT_YEAR || type < STAT_DAY) {
            log("UNSUPPORT STAT TYPE.");
            return null;
        }

        if (TextUtils.isEmpty(date)) {
            date = getCurDailyDate();
        }

        // 日期越界
        if (TimeUtil.compareDate(date, mUser.getUserCreateTime()) == 2) {
            log("The date is out of creation time of user.");
            return null;
        }
        return (DailyStat) mStatorMap.get(type).getStat(mUserId, date, 7);
    }

    private void log(String msg) {
        HYLog.d(getClass().getSimpleName(), "DEV_:" + msg);
    }

    /**
     * Builds a summary over startDate..endDate plus one slot per day, both ends included; it uses
     * the userId argument, not mUserId, does no user check, and returns null unless type is 7.
     */
    public DailyStat getStatByDay(String userId, String startDate, String endDate, int type) {
        DailyStat dailyStat;
        // Inclusive count: an end date two days after the start gives a difference of 2 and three
        // slots.
        int daysDifferent = TimeUtil.getDifferDay(startDate, endDate) + 1;
        if (type == 7) {
            dailyStat = mDailyStat.getSummary(userId, startDate, endDate);
            int[] stepDetail = new int[daysDifferent];
            int[] calDetail = new int[daysDifferent];
            int[] distDetail = new int[daysDifferent];
            int validCount = 0;
            int min;
            // Walks endDate back one day per pass and writes that day at index
            // difference(startDate, endDate); with three slots the indexes go 2, 1, 0, and the
            // loop ends after the pass where endDate equals startDate.
            do {
                min = TimeUtil.getDifferDay(startDate, endDate) + 1;
                DailyStat daily = mDailyStat.getStat(userId, endDate, endDate);
                // Only days with nonzero steps count toward the averages.
                if (daily.getSumStep() != 0) {
                    validCount++;
                }
                stepDetail[min - 1] = daily.getSumStep();
                calDetail[min - 1] = daily.getSumCalories();
                distDetail[min - 1] = daily.getSumDistance();
                endDate = TimeUtil.calcOffsetDate(endDate, -1);
            } while (min != 1);
            dailyStat.setStepDetail(stepDetail);
            dailyStat.setCalDetail(calDetail);
            dailyStat.setDistDetail(distDetail);
            // Averages divide by the days that had steps, falling back to 1 so a range without
            // steps does not divide by zero; integer division truncates, e.g. 10001 steps over 3
            // valid days gives 3333.
            dailyStat.setAvgStep(dailyStat.getSumStep() / (validCount > 0 ? validCount : 1));
            dailyStat.setAvgCalories(dailyStat.getSumCalories() / (validCount > 0 ? validCount : 1));
            dailyStat.setAvgDistance(dailyStat.getSumDistance() / (validCount > 0 ? validCount : 1));
            return dailyStat;
        }
        return null;
    }


    /**
     * Month version: one slot per month from getDifferMonth(startDate, endDate), filled backwards
     * from endDate's month; returns null unless type is 7.
     */
    public DailyStat getStatByMonth(String userId, String startDate, String endDate, int type) {
        DailyStat dailyStat;
        int monthDifferent = TimeUtil.getDifferMonth(startDate, endDate);
        if (type == 7) {
            dailyStat = mDailyStat.getSummary(userId, startDate, endDate);
            int[] stepDetail = new int[monthDifferent];
            int[] calDetail = new int[monthDifferent];
            int[] distDetail = new int[monthDifferent];
            int validCount = 0;

            log("monthOfYear:0 date:" + endDate);
            // Loops while compareDateWithDefFormat returns 2 for startDate against endDate; each
            // pass covers from the first day of endDate's month, raised to startDate when earlier,
            // through endDate.
            while (TimeUtil.compareDateWithDefFormat(startDate, endDate) == 2) {
                //stat time area.
                int monthOfYear = TimeUtil.getDifferMonth(startDate, endDate) - 1;
                String firstDateOfMonth = TimeUtil.getMonthFirstDay(endDate);
                if (TimeUtil.compareDateWithDefFormat(firstDateOfMonth, startDate) == 2) {
                    firstDateOfMonth = startDate;
                }
                DailyStat daily = mDailyStat.getStat(userId, firstDateOfMonth, endDate);
                if (daily.getSumStep() != 0) {
                    validCount++;
                }
                stepDetail[monthOfYear] = daily.getSumStep();
                calDetail[monthOfYear] = daily.getSumCalories();
                distDetail[monthOfYear] = daily.getSumDistance();

                //prepare param for next loop.
                endDate = TimeUtil.calcOffsetDate(firstDateOfMonth, -1);
            }
            dailyStat.setStepDetail(stepDetail);
            dailyStat.setCalDetail(calDetail);
            dailyStat.setDistDetail(distDetail);
            dailyStat.setAvgStep(dailyStat.getSumStep() / (validCount > 0 ? validCount : 1));
            dailyStat.setAvgCalories(dailyStat.getSumCalories() / (validCount > 0 ? validCount : 1));
            dailyStat.setAvgDistance(dailyStat.getSumDistance() / (validCount > 0 ? validCount : 1));
            return dailyStat;
        }
        return null;
    }

    /**
     * One strategy per period length, stored in mStatorMap; implementations are inner classes
     * because they read mDailyStat, mDailyLocal and mUser from the enclosing repository.
     */
    public abstract class Stator {
        public abstract Object getStat(String userId, String date, int type);
    }

    /**
     * Summary for the single given day, with hourly detail arrays taken from that day's
     * DayActivity when one exists; otherwise the summary's own detail arrays are kept.
     */
    public class DayStator extends Stator {
        @Override
        public Object getStat(String userId, String date, int type) {
            //if type isn't daily return null;
            if (type == 7) {
                DailyStat dailyStat = mDailyStat.getSummary(userId, date, date);
                //guard the dailyActivity is not null.
                DayActivity dayActivity = mDailyLocal.getSport(userId, date);
                if (dayActivity != null) {
                    dailyStat.setCalDetail(dayActivity.getCaloriesHourCount());
                    dailyStat.setDistDetail(dayActivity.getDistanceHourCount());
                    dailyStat.setStepDetail(dayActivity.getStepHourCount());
                }
                return dailyStat;
            }
            return null;
        }
    }

    public class WeekStator extends Stator {
        /**
         * Moves date back to day offset 1 of its week, e.g. offset 3 moves it back 2 days, and
         * raises that start to the user's creation time when earlier before taking the summary.
         * The loop then fills the 7 slots at offset minus one, walking back from date until it has
         * handled offset 1, so slots after date's offset stay zero.
         */
        @Override
        public Object getStat(String userId, String date, int type) {
            //if type isn't daily return null;
            String firstDateOfWeek = TimeUtil.calcOffsetDate(date, -TimeUtil.getOffsetDayOfWeek(date) + 1);
            //if firstDateOfWeek is too earlier than user create time,
            //that firstDateOfWeek will change user create time.
            if (TimeUtil.compareDate(firstDateOfWeek, mUser.getUserCreateTime()) == 2) {
                firstDateOfWeek = mUser.getUserCreateTime();
            }
            if (type == 7) {
                DailyStat dailyStat = mDailyStat.getSummary(userId, firstDateOfWeek, date);
                int[] stepDetail = new int[7];
                int[] calDetail = new int[7];
                int[] distDetail = new int[7];
                // Only the summary range is clamped to the creation time; the loop still queries
                // every day back to the week start.
                int validCount = 0;
                int weekOfYear;
                do {
                    //stat time area.
                    weekOfYear = TimeUtil.getOffsetDayOfWeek(date);
                    DailyStat daily = mDailyStat.getStat(userId, date, date);
                    if (daily.getSumStep() != 0) {
                        validCount++;
                    }
                    stepDetail[weekOfYear - 1] = daily.getSumStep();
                    calDetail[weekOfYear - 1] = daily.getSumCalories();
                    distDetail[weekOfYear - 1] = daily.getSumDistance();
                    //prepare param for next loop.
                    date = TimeUtil.calcOffsetDate(date, -1);
                } while (weekOfYear != 1);
                dailyStat.setStepDetail(stepDetail);
                dailyStat.setCalDetail(calDetail);
                dailyStat.setDistDetail(distDetail);
                dailyStat.setAvgStep(dailyStat.getSumStep() / (validCount > 0 ? validCount : 1));
                dailyStat.setAvgCalories(dailyStat.getSumCalories() / (validCount > 0 ? validCount : 1));
                dailyStat.setAvgDistance(dailyStat.getSumDistance() / (validCount > 0 ? validCount : 1));
                return dailyStat;
            }
            return null;
        }
    }

    public class MonthStator extends Stator {
        /**
         * Same scheme as WeekStator over the month: the start is day 1 of date's month, clamped to
         * creation time, and a date on day 20 fills slots 19 down to 0, leaving later slots zero.
         */
        @Override
        public Object getStat(String userId, String date, int type) {
            String firstDateOfMonth = TimeUtil.calcOffsetDate(date, -TimeUtil.getOffsetDayOfMonth(date) + 1);
            //if firstDateOfMonth is too earlier than user create time,
            //that firstDateOfMonth will change user create time.
            if (TimeUtil.compareDate(firstDateOfMonth, mUser.getUserCreateTime()) == 2) {
                firstDateOfMonth = mUser.getUserCreateTime();
            }
            if (type == 7) {
                DailyStat dailyStat = mDailyStat.getSummary(userId, firstDateOfMonth, date);
                // Thirty-one slots hold the longest month; in shorter months the tail slots stay
                // zero.
                int[] stepDetail = new int[31];
                int[] calDetail = new int[31];
                int[] distDetail = new int[31];
                int validCount = 0;
                int monthOfYear;
                do {
                    //stat time area.
                    monthOfYear = TimeUtil.getOffsetDayOfMonth(date);
                    DailyStat daily = mDailyStat.getStat(userId, date, date);
                    if (daily.getSumStep() != 0) {
                        validCount++;
                    }
                    stepDetail[monthOfYear - 1] = daily.getSumStep();
                    calDetail[monthOfYear - 1] = daily.getSumCalories();
                    distDetail[monthOfYear - 1] = daily.getSumDistance();
                    //prepare param for next loop.
                    date = TimeUtil.calcOffsetDate(date, -1);
                } while (monthOfYear != 1);
                dailyStat.setStepDetail(stepDetail);
                dailyStat.setCalDetail(calDetail);
                dailyStat.setDistDetail(distDetail);
                dailyStat.setAvgStep(dailyStat.getSumStep() / (validCount > 0 ? validCount : 1));
                dailyStat.setAvgCalories(dailyStat.getSumCalories() / (validCount > 0 ? validCount : 1));
                dailyStat.setAvgDistance(dailyStat.getSumDistance() / (validCount > 0 ? validCount : 1));
                return dailyStat;
            }
            return null;
        }
    }

    public class YearStator extends Stator {
        /**
         * Starts from the first day of date's year, clamped to creation time, and walks back one
         * month per pass. Each pass sums from the month's first day, raised to the year start when
         * earlier, through endDate, then sets endDate to the day before that month start, stopping
         * once the year start is no longer before endDate.
         */
        @Override
        public Object getStat(String userId, String date, int type) {
            String firstDateOfYear = TimeUtil.calcOffsetDate(date, -TimeUtil.getOffsetDayOfYear(date) + 1);
            //if firstDateOfYear is too earlier than user create time,
            //that firstDateOfYear will change user create time.
            if (TimeUtil.compareDate(firstDateOfYear, mUser.getUserCreateTime()) == 2) {
                firstDateOfYear = mUser.getUserCreateTime();
            }

            if (type == 7) {
                DailyStat dailyStat = mDailyStat.getSummary(userId, firstDateOfYear, date);
                int[] stepDetail = new int[12];
                int[] calDetail = new int[12];
                int[] distDetail = new int[12];
                int validCount = 0;
                // This value only feeds the log line below; the loop reassigns it from each
                // endDate.
                int monthOfYear = TimeUtil.getMonthOfYear(date);
                log("monthOfYear:" + monthOfYear + " date:" + date);
                String endDate = date;
                while (TimeUtil.compareDate(firstDateOfYear, endDate) == 2) {
                    //stat time area.
                    monthOfYear = TimeUtil.getMonthOfYear(endDate);
                    String firstDateOfMonth = TimeUtil.calcOffsetDate(endDate, -TimeUtil.getOffsetDayOfMonth(endDate) + 1);
                    if (TimeUtil.compareDate(firstDateOfMonth, firstDateOfYear) == 2) {
                        firstDateOfMonth = firstDateOfYear;
                    }
                    DailyStat daily = mDailyStat.getStat(userId, firstDateOfMonth, endDate);
                    if (daily.getSumStep() != 0) {
                        validCount++;
                    }
                    // The slot index is the getMonthOfYear value used directly, without the minus
                    // one applied in the other stators.
                    stepDetail[monthOfYear] = daily.getSumStep();
                    calDetail[monthOfYear] = daily.getSumCalories();
                    distDetail[monthOfYear] = daily.getSumDistance();

                    //prepare param for next loop.
                    endDate = TimeUtil.calcOffsetDate(firstDateOfMonth, -1);
                }
                log("endDate:" + endDate + " monthOfYear:" + monthOfYear + " firstDateOfYear:" + firstDateOfYear + " thisDate:" + date);
                dailyStat.setStepDetail(stepDetail);
                dailyStat.setCalDetail(calDetail);
                dailyStat.setDistDetail(distDetail);
                dailyStat.setAvgStep(dailyStat.getSumStep() / (validCount > 0 ? validCount : 1));
                dailyStat.setAvgCalories(dailyStat.getSumCalories() / (validCount > 0 ? validCount : 1));
                dailyStat.setAvgDistance(dailyStat.getSumDistance() / (validCount > 0 ? validCount : 1));
                return dailyStat;
            }
            return null;
        }
    }


    /**
     * Sport types recorded on the last sync date for the last connected device.
     */
    @Override
    public List<Integer> getSportTypes() {
        if (TextUtils.isEmpty(mUserId)) return null;

        return mDailyStat.getCurDaySports(mUserId, HYGblData.lastSyncDate, HYProtoCfg.readLastDeviceAddress());
    }

    /**
     * lastSyncDate is passed as both range ends, so the totals cover that single day.
     */
    @Override
    public SportTotalBean getCurSportStat() {
        if (TextUtils.isEmpty(mUserId)) return null;

        return mDailyStat.getCurSportStat(mUserId, HYGblData.lastSyncDate, HYGblData.lastSyncDate,
                HYProtoCfg.readLastDeviceAddress());
    }

    /***
     * 根据userId、页数、开始结束日期、设备号、运动类型
     * 查询运动列表
     */
    public List<ItemSportBean> querySports(int pageIndex, String startTime, String endTime, String address,
                                           int sportType, boolean is6080) {
        if (TextUtils.isEmpty(mUserId))
            return null;
        return mSportUnionDataSource.querySports(mUserId, pageIndex, address, startTime, endTime, sportType, is6080);
    }

    public ItemSportBean queryLastAnalysisItem(ItemSportBean bean) {
        if (TextUtils.isEmpty(mUserId))
            return null;

        // Guarded only by the user id; the bean goes straight to SportUnionDataSource.
        return mSportUnionDataSource.queryLastAnalysisItem(bean);
    }

    public List<ItemTrackSportBean> queryTrackSports(int pageIndex, String startTime, String endTime, String address,
                                                     int sportType,boolean is6080) {
        if (TextUtils.isEmpty(mUserId))
            return null;
        return mSportUnionDataSource.queryTrackSports(mUserId, pageIndex, address, startTime, endTime, sportType, is6080);
    }

    /**
     * The guard checks the repository's user id, while the query uses the userId argument.
     */
    public SingleSportStatBean getAllSportStat(String userId, String watchid, String startTime, String endTime) {
        if (TextUtils.isEmpty(mUserId))
            return null;

        return mSportUnionDataSource.getAllSportStat(userId, watchid, startTime, endTime);
    }


    /**
     * Defaults queryByWatch to true, scoping the stats to the last connected device.
     */
    public List<DailyGroupStatBean> getDailyStat(C.DateType dateType, String startTime, String endTime, boolean isCalories) {
        return getDailyStat(dateType,startTime,endTime,isCalories,true);
    }


    /**
     * 若queryByWatch为false 则查询该用户全部的日常记录
     */
    public List<DailyGroupStatBean> getDailyStat(C.DateType dateType, String startTime, String endTime, boolean isCalories,
                                                 boolean queryByWatch) {
        if (TextUtils.isEmpty(mUserId))
            return null;

        // Converts dateType to the grouping value C.Group assigns to it before querying.
        int group = C.Group.getGroup(dateType);
        String watchId = queryByWatch ? HYProtoCfg.readLastDeviceAddress() : "";
        return mDailyStat.getDailyStat(mUserId, watchId, startTime, endTime, group, isCalories);
    }



    /**
     * Defaults queryByWatch to true, scoping the total to the last connected device.
     */
    public DailyTotalBean getDailyTotal(String startDate, String endDate, boolean isCalorie) {
        return getDailyTotal(startDate, endDate, isCalorie,true);
    }

    /***
     * 查询指定日期某个设备的总步数或卡路里
     */
    public DailyTotalBean getDailyTotal(String startDate, String endDate, boolean isCalorie,
                                        boolean queryByWatch) {
        if (TextUtils.isEmpty(mUserId))
            return null;
        String watchId = queryByWatch ? HYProtoCfg.readLastDeviceAddress() : "";
        return mDailyStat.getDailyTotal(mUserId, watchId, startDate, endDate, isCalorie);
    }

    /***
     * 根据日期范围查询查询每天的数据
     */
    public List<DailyGroupStatBean> getDailyTotalList(String watchid, String startDate, String endDate) {
        if (TextUtils.isEmpty(mUserId))
            return null;
        return mDailyStat.getDailyTotalList(mUserId, watchid, startDate, endDate);
    }

    @Override
    public List<Float> getLastAndPreviewValue(int type) {
        // Requires both a user id and a recorded device address, unlike getCurDailyDate and
        // getSportTypes, which pass the address through unchecked.
        if (TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(HYProtoCfg.readLastDeviceAddress())) {
            return null;
        }
        return mDailyStat.getLastAndPreviewValue(mUserId, HYProtoCfg.readLastDeviceAddress(), type);
    }

    /***
     * 根据条件查询所有心率范围数据
     */
    public String getAllHeartrateRangeData(String watchId, String startTime, String endTime) {
        // Returns an empty string, not null, when no user id is set.
        if (TextUtils.isEmpty(mUserId))
            return "";
        return mSportUnionDataSource.getAllHeartrateRangeData(mUserId, watchId, startTime, endTime);
    }
}
