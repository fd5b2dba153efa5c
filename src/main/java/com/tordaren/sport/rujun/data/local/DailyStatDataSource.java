/*
 * Reads aggregated activity figures for one user from the local LitePal database, mostly narrowed
 * to one watch and an inclusive date range, and copies the columns of each result row into stat
 * beans or lists. Every public query method checks its text arguments first, then runs raw SQL
 * through LitePal.findBySQL, either built inline against the daily and per-session sport tables or
 * taken from SQLUtil, and reads the columns by alias. The class holds no state between calls, and
 * each query method opens its own cursors. Results for empty arguments or missing rows differ by
 * method: some return an empty bean or list and others return null, so callers must check each
 * method's contract.
 */
package com.tordaren.sport.rujun.data.local;

import android.database.Cursor;
import android.text.TextUtils;

import cn.com.vallavo.HYProtoCfg;

import com.tordaren.business.db.DButil;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.common.SQLUtil;
import com.tordaren.sport.rujun.data.model.stat.DailyGroupStatBean;
import com.tordaren.sport.rujun.data.model.stat.DailyStat;
import com.tordaren.sport.rujun.data.model.stat.DailyTotalBean;
import com.tordaren.sport.rujun.data.model.stat.SportTotalBean;
import com.tordaren.sport.rujun.data.model.stat.SportUseTime;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Has no fields, so an instance carries nothing from one query to the next.
 */
public class DailyStatDataSource {
    /**
     * Tags debug output with the runtime simple class name, so a subclass would log under its own
     * name.
     */
    private void log(String msg) {
        HYLog.d(getClass().getSimpleName(), msg);
    }

    /**
     * Returns sums, averages and maxima of daily step, calorie and distance rows for one user on
     * the current watch. If any argument is empty, or if no watch can be resolved, it returns a
     * DailyStat with only its default field values.
     */
    public DailyStat getSummary(String userId, String startDate, String endDate) {
        DailyStat stat = new DailyStat();
        if (TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(startDate)
                || TextUtils.isEmpty(endDate)) {
            return stat;
        }
        // Prefers the last device address kept by the protocol config and falls back to the user's
        // last connected watch in the database. If neither source gives a value, the query is
        // skipped.
        String watchId = HYProtoCfg.readLastDeviceAddress();
        if(TextUtils.isEmpty(watchId)) {
            watchId = DButil.getLastConnectWatchMac(userId);
            if(TextUtils.isEmpty(watchId)) {
                return stat;
            }
        }
        // activityDate is compared as text with >= and <=, so both bounds must use the same
        // zero-padded format as the stored values. Otherwise string order does not match date
        // order and rows are wrongly kept or dropped.
        String sql = "select max(activityDate) as maxDate, min(activityDate) as minDate, avg(step) as avgStep, avg(calories) as avgCalories, avg(distance) as avgDistance, sum(step) as sumStep, sum(calories) as sumCalories, sum(distance) as sumDistance, max(step) as maxStep, max(calories) as maxCalories, max(distance) as maxDistance from " + C.Table.DAILYSPORT + " where activityDate >= ? and activityDate <= ? and userId = ? and watchId = ? ";
        log("startDate:" + startDate + " endDate:" + endDate + " sql:" + sql);
        // Arguments bind to the placeholders in order: startDate, endDate, userId, watchId.
        Cursor cursor = LitePal.findBySQL(sql, startDate, endDate, userId, watchId);
        // An aggregate query without GROUP BY gives exactly one row even when no records match, so
        // this branch runs whenever the query itself succeeds.
        if (cursor != null && cursor.moveToNext()) {
            // The min and max dates are copied from the requested range, not from the data, so
            // they show the full range even when records cover only part of it.
            stat.setMaxDate(endDate);
            stat.setMinDate(startDate);
            // avg() gives a real that getInt truncates. For example, step values 1000 and 1001
            // average to 1000.5, which is stored as 1000.
            stat.setAvgStep(cursor.getInt(cursor.getColumnIndex("avgStep")));
            stat.setAvgDistance(cursor.getInt(cursor.getColumnIndex("avgDistance")));
            stat.setAvgCalories(cursor.getInt(cursor.getColumnIndex("avgCalories")));
            stat.setSumStep(cursor.getInt(cursor.getColumnIndex("sumStep")));
            stat.setSumDistance(cursor.getInt(cursor.getColumnIndex("sumDistance")));
            stat.setSumCalories(cursor.getInt(cursor.getColumnIndex("sumCalories")));
            stat.setMaxStep(cursor.getInt(cursor.getColumnIndex("maxStep")));
            stat.setMaxDistance(cursor.getInt(cursor.getColumnIndex("maxDistance")));
            stat.setMaxCalories(cursor.getInt(cursor.getColumnIndex("maxCalories")));
            cursor.close();
        }
        return stat;
    }

    /**
     * Same sums and averages as getSummary, but without the watch filter, so rows from all of the
     * user's watches are combined. Maxima and the min and max dates are left at their default
     * values.
     */
    public DailyStat getStat(String userId,
                             String startDate,
                             String endDate) {
        DailyStat stat = new DailyStat();
        if (TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(startDate)
                || TextUtils.isEmpty(endDate)) {
            return stat;
        }
        // Arguments bind in the order startDate, endDate, userId. The sum columns use the total_
        // aliases, and the reads below must match them.
        Cursor cursor = LitePal.findBySQL("select " +
                "avg(step) as avgStep, " +
                "avg(calories) as avgCalories, " +
                "avg(distance) as avgDistance," +
                "sum(calories) as total_cal," +
                "sum(distance) as total_distance, " +
                "sum(step) as total_step from " + C.Table.DAILYSPORT
                + " where " +
                "activityDate >= ? and activityDate <= ? and userId = ?", startDate, endDate, userId);
        // On a fresh cursor, moveToFirst and the moveToNext used in getSummary both land on the
        // single aggregate row.
        if (cursor != null && cursor.moveToFirst()) {
            stat.setAvgStep(cursor.getInt(cursor.getColumnIndex("avgStep")));
            stat.setAvgDistance(cursor.getInt(cursor.getColumnIndex("avgDistance")));
            stat.setAvgCalories(cursor.getInt(cursor.getColumnIndex("avgCalories")));
            stat.setSumStep(cursor.getInt(cursor.getColumnIndex("total_step")));
            stat.setSumCalories(cursor.getInt(cursor.getColumnIndex("total_cal")));
            stat.setSumDistance(cursor.getInt(cursor.getColumnIndex("total_distance")));
            cursor.close();
        }
        return stat;
    }

    /**
     * 当前日期运动的大数据查询
     *
     * @param userid       用户ID
     * @param mActivityDate 日期
     */
    public List<Integer> getCurDaySports(String userid, String mActivityDate, String watchId) {
        // Returns the distinct activity category codes recorded on one day for this user and
        // watch, with the most recently started first. An empty list means either no sessions or
        // an empty argument.
        if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(mActivityDate) || TextUtils.isEmpty(watchId)) {
            log("getCurDaySports 方法调用时传入的参数有空值！");
            return new ArrayList<>();
        }
        // 转义单引号，避免拼接进 SQL 的参数破坏语句
        userid = userid.replace("'", "''");
        mActivityDate = mActivityDate.replace("'", "''");
        watchId = watchId.replace("'", "''");
        List<Integer> list = new ArrayList<>();
        // Each union branch counts one sportType and labels it with a category code. Types 5, 14
        // and 13 with activitytype 0 all map to code 5. Types 1, 14, 13, 2 and 5 with activitytype
        // 1 are gathered in an inner union and counted together as code 6. Types 1, 2 and 5
        // require activitytype 0, while 0, 3, 4, 8, 10, 11 and 12 ignore activitytype. Every
        // branch yields one row, even with a zero count, so the outer num > 0 drops absent
        // categories. Rows are ordered by the latest startDate, descending.
        String sql = "select sporttype from ( " +
                "select count(0) as num,0 as sporttype,max(startDate) as startDate from " + C.Table.SPORTBEAN + " where sportType = 0 " +
                "and userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' " +
                "union " +
                "select count(0) as num,1 as sporttype,max(startDate) as startDate from " + C.Table.SPORTBEAN + " where sportType = 1 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' and activitytype = 0 " +
                "union " +
                "select count(0) as num,2 as sporttype,max(startDate) as startDate from " + C.Table.SPORTBEAN + " where sportType = 2 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' and activitytype = 0 " +
                "union " +
                "select count(0) as num,3 as sporttype,max(startDate) as startDate from " + C.Table.SPORTBEAN + " where sportType = 3 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' " +
                "union " +
                "select count(0) as num,4 as sporttype,max(startDate) as startDate from " + C.Table.SPORTBEAN + " where sportType = 4 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' " +
                "union " +
                "select count(0) as num,5 as sporttype,max(startDate) as startDate from " + C.Table.SPORTBEAN + " where sportType = 5 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' and activitytype = 0 " +
                "union " +
                "select count(0) as num,5 as sporttype,max(startDate) as startDate from " + C.Table.SPORTBEAN + " where sportType = 14 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' and activitytype = 0 " +
                "union " +
                "select count(0) as num,5 as sporttype,max(startDate) as startDate from " + C.Table.SPORTBEAN + " where sportType = 13 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' and activitytype = 0 " +
                "union select count(0) as num,6 as sporttype,max(startDate) as startDate from (" +
                "    select activitydate,activityid,startDate from " + C.Table.SPORTBEAN + " where sportType = 1 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' and activitytype = 1 " +
                "    union     select activitydate,activityid,startDate from " + C.Table.SPORTBEAN + " where sportType = 14 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' and activitytype = 1 " + "" +
                "    union     select activitydate,activityid,startDate from " + C.Table.SPORTBEAN + " where sportType = 13 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' and activitytype = 1 " + "" +
                "    union     select activitydate,activityid,startDate from " + C.Table.SPORTBEAN + " where sportType = 2 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' and activitytype = 1 " + "" +
                "    union     select activitydate,activityid,startDate from " + C.Table.SPORTBEAN + " where sportType = 5 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' and activitytype = 1) " +
                "union " +
                "select count(0) as num,8 as sporttype,max(startDate) as startDate from " + C.Table.SPORTBEAN + " where sportType = 8 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' " +
                "union " +
                "select count(0) as num,10 as sporttype,max(startDate) as startDate from " + C.Table.SPORTBEAN + " where sportType = 10 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' " +
                "union " +
                "select count(0) as num,11 as sporttype,max(startDate) as startDate from " + C.Table.SPORTBEAN + " where sportType = 11 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' " +
                "union " +
                "select count(0) as num,12 as sporttype,max(startDate) as startDate from " + C.Table.SPORTBEAN + " where sportType = 12 and " +
                " userid = '" + userid + "' and activitydate = '" + mActivityDate + "' " +
                "and watchid = '" + watchId + "' " + ") as a where a.num > 0 order by a.startDate desc";
        // No bind arguments are passed, because the escaped values are already written into the
        // SQL text.
        Cursor cursor = LitePal.findBySQL(sql);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Plain union removes only identical rows, so the three code-5 branches can each
                // return a row with different counts or start dates.
                int sportType = cursor.getInt(cursor.getColumnIndex("sporttype"));
                // Keeps only the first row for each code. Because of the ordering, that is the
                // newest one. For example, rows coded 5, 2 and 5, in that order, give the list [5,
                // 2].
                if (!list.contains(sportType)) {
                    list.add(sportType);
                }
            } while (cursor.moveToNext());
        }
        // Closing after the loop covers both the empty-result path and the filled path.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * 当日运动的大数据查询
     *
     * @param userid        用户ID
     * @param curDate       日期
     * @param watchId       MAC地址
     */
    public SportTotalBean getCurSportStat(String userid, String curDate, String toDate, String watchId) {
        // Merges aerobic and anaerobic totals from one query with calorie and distance totals from
        // a second. Empty arguments give an empty bean, but the method returns null when neither
        // query yields a row.
        if (TextUtils.isEmpty(userid)
                || TextUtils.isEmpty(curDate)
                || TextUtils.isEmpty(toDate)
                || TextUtils.isEmpty(watchId)) {
            log("getCurSportStat 方法调用时传入的参数有空置！");
            return new SportTotalBean();
        }
        SportTotalBean bean = null;
        // The bean is created only if this SQLUtil query returns a row. Its aliases must match the
        // names read below.
        Cursor cursor = LitePal.findBySQL(SQLUtil.genDailyAerobicSql(userid, watchId, curDate, toDate));
        if (cursor != null && cursor.moveToNext()) {
            bean = new SportTotalBean();
            bean.setDaytotalAerobic(cursor.getInt(cursor.getColumnIndex("daytotalAerobic")));
            bean.setDaytotalAnaerobic(cursor.getInt(cursor.getColumnIndex("daytotalAnaerobic")));
            cursor.close();
        }

        // 转义单引号，避免拼接进 SQL 的参数破坏语句
        String safeUserId = userid.replace("'", "''");
        String safeCurDate = curDate.replace("'", "''");
        String safeToDate = toDate.replace("'", "''");
        String safeWatchId = watchId.replace("'", "''");
        // Each branch sums calories and distance for one sportType over the inclusive range, and
        // the outer query adds those partial sums. Union all keeps branches with equal values,
        // which plain union would merge: two types each totalling 300 calories would otherwise
        // count as 300, not 600. Any sportType not listed here is left out of the totals.
        String sql = "select sum(totalCal) as daytotalCal,sum(totalDis) as daytotalDis from " +
                "(select sum(calories) as totalCal,sum(distance) as totalDis from " + C.Table.SPORTBEAN + " where " +
                "sportType = 0 and userid = '" + safeUserId + "' and activitydate >= '" + safeCurDate + "' and " +
                "activitydate <= '" + safeToDate + "' and watchid = '" + safeWatchId + "' " +
                "union all " +
                "select sum(calories) as totalCal,sum(distance) as totalDis from " + C.Table.SPORTBEAN + " where " +
                "sportType = 1 and userid = '" + safeUserId + "' and activitydate >= '" + safeCurDate + "' and " +
                "activitydate <= '" + safeToDate + "' and watchid = '" + safeWatchId + "' " +

                "union all " +
                "select sum(calories) as totalCal,sum(distance) as totalDis from " + C.Table.SPORTBEAN + " where " +
                "sportType = 14 and userid = '" + safeUserId + "' and activitydate >= '" + safeCurDate + "' and " +
                "activitydate <= '" + safeToDate + "' and watchid = '" + safeWatchId + "' " +

                "union all " +
                "select sum(calories) as totalCal,sum(distance) as totalDis from " + C.Table.SPORTBEAN + " where " +
                "sportType = 13 and userid = '" + safeUserId + "' and activitydate >= '" + safeCurDate + "' and " +
                "activitydate <= '" + safeToDate + "' and watchid = '" + safeWatchId + "' " +


                "union all " +
                "select sum(calories) as totalCal,sum(distance) as totalDis from " + C.Table.SPORTBEAN + " where " +
                "sportType = 2 and userid = '" + safeUserId + "' and activitydate >= '" + safeCurDate + "' and " +
                "activitydate <= '" + safeToDate + "' and watchid = '" + safeWatchId + "' " +
                "union all " +
                "select sum(calories) as totalCal,sum(distance) as totalDis from " + C.Table.SPORTBEAN + " where " +
                "sportType = 4 and userid = '" + safeUserId + "' and activitydate >= '" + safeCurDate + "' and " +
                "activitydate <= '" + safeToDate + "' and watchid = '" + safeWatchId + "' " +
                "union all " +
                "select sum(calories) as totalCal,sum(distance) as totalDis from " + C.Table.SPORTBEAN + " where " +
                "sportType = 5 and userid = '" + safeUserId + "' and activitydate >= '" + safeCurDate + "' and " +
                "activitydate <= '" + safeToDate + "' and watchid = '" + safeWatchId + "' " +
                "union all " +
                "select sum(calories) as totalCal,sum(distance) as totalDis from " + C.Table.SPORTBEAN + " where " +
                "sportType = 3 and userid = '" + safeUserId + "' and activitydate >= '" + safeCurDate + "' and " +
                "activitydate <= '" + safeToDate + "' and watchid = '" + safeWatchId + "' " +
                "union all " +
                "select sum(calories) as totalCal,sum(distance) as totalDis from " + C.Table.SPORTBEAN + " where " +
                "sportType = 8 and userid = '" + safeUserId + "' and activitydate >= '" + safeCurDate + "' and " +
                "activitydate <= '" + safeToDate + "' and watchid = '" + safeWatchId + "' " +
                "union all " +
                "select sum(calories) as totalCal,sum(distance) as totalDis from " + C.Table.SPORTBEAN + " where " +
                "sportType = 12 and userid = '" + safeUserId + "' and activitydate >= '" + safeCurDate + "' and " +
                "activitydate <= '" + safeToDate + "' and watchid = '" + safeWatchId + "' " +
                "union all " +
                "select sum(calories) as totalCal,sum(distance) as totalDis from " + C.Table.SPORTBEAN + " where " +
                "sportType = 10 and userid = '" + safeUserId + "' and activitydate >= '" + safeCurDate + "' and " +
                "activitydate <= '" + safeToDate + "' and watchid = '" + safeWatchId + "' " +
                "union all " +
                "select sum(calories) as totalCal,sum(distance) as totalDis from " + C.Table.SPORTBEAN + " where " +
                "sportType = 11 and userid = '" + safeUserId + "' and activitydate >= '" + safeCurDate + "' and " +
                "activitydate <= '" + safeToDate + "' and watchid = '" + safeWatchId + "')";
        // Reuses the cursor variable. The first cursor was already closed inside its branch
        // whenever it had a row.
        cursor = LitePal.findBySQL(sql);
        if (cursor != null && cursor.moveToNext()) {
            // Creates the bean here if the first query returned nothing, so calorie and distance
            // totals are kept either way.
            if (bean == null) {
                bean = new SportTotalBean();
            }
            // sum() skips NULL partial sums from branches that have no sessions. The values are
            // read as int, which drops any fractional part.
            bean.setDaytotalCal(cursor.getInt(cursor.getColumnIndex("daytotalCal")));
            bean.setDaytotalDis(cursor.getInt(cursor.getColumnIndex("daytotalDis")));
            cursor.close();
        }
        return bean;
    }

    /**
     * 分组查询日记
     *
     * @param userId 用户ID
     * @param mac    手表的mac地址
     * @param from   起始日期
     * @param to     截止日期
     */
    public List<DailyGroupStatBean> getDailyStat(String userId, String mac, String from, String to, int group, boolean isCal) {
        // Returns one stat bean per row of the grouped query, in query order. It returns null for
        // an empty user or date, for no rows, or for any exception, which is logged. mac, group
        // and isCal are only passed through to SQLUtil.genDailySql, so mac may be empty here.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) return null;
        Cursor cursor = null;
        try {
            // Every column name read below must match an alias produced by SQLUtil.genDailySql, or
            // getColumnIndex gives -1 and the read throws into the catch.
            cursor = LitePal.findBySQL(SQLUtil.genDailySql(userId, mac, from, to, group, isCal));
            if (cursor != null && cursor.moveToFirst()) {
                List<DailyGroupStatBean> list = new ArrayList<>();
                do {
                    DailyGroupStatBean bean = new DailyGroupStatBean();
                    // week, mon and monthday are read as float and rounded, so 12.6 becomes 13,
                    // while weekday is read as an int directly.
                    bean.setWeek(Math.round(cursor.getFloat(cursor.getColumnIndex("week"))));
                    bean.setWeekDay(cursor.getInt(cursor.getColumnIndex("weekday")));
                    bean.setMonth(Math.round(cursor.getFloat(cursor.getColumnIndex("mon"))));
                    bean.setMonthDay(Math.round(cursor.getFloat(cursor.getColumnIndex("monthday"))));
                    // Keeps the first ten characters of activitydate, the date part of a longer
                    // stamp. A shorter or null value throws, and the whole call then returns null
                    // instead of a partial list.
                    bean.setActivityDate(cursor.getString(cursor.getColumnIndex("activitydate")).substring(0, 10));
                    bean.setTotalStep(cursor.getFloat(cursor.getColumnIndex("totalstep")));
                    bean.setTotalCalories(cursor.getFloat(cursor.getColumnIndex("totalcalories")));
                    bean.setTotalDistance(cursor.getFloat(cursor.getColumnIndex("totaldistance")));
                    bean.setTotalAerobic(cursor.getFloat(cursor.getColumnIndex("totalaerobic")));
                    bean.setTotalAnaerobic(cursor.getFloat(cursor.getColumnIndex("totalanaerobic")));

                    bean.setAvgStep(cursor.getFloat(cursor.getColumnIndex("avgstep")));
                    bean.setAvgCalories(cursor.getFloat(cursor.getColumnIndex("avgcalories")));
                    bean.setAvgDistance(cursor.getFloat(cursor.getColumnIndex("avgdistance")));
                    bean.setAvgAerobic(cursor.getFloat(cursor.getColumnIndex("avgaerobic")));
                    bean.setAvgAnaerobic(cursor.getFloat(cursor.getColumnIndex("avganaerobic")));

                    list.add(bean);

                } while (cursor.moveToNext());
                cursor.close();
                return list;
            }
            // A query with no rows returns null, not an empty list.
            return null;
        } catch (Exception e) {
            HYLog.e("getDailyStat", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 查询日记汇总
     *
     * @param userId 用户ID
     * @param mac    手表的mac地址
     * @param from   起始日期
     * @param to     截止日期
     */
    public DailyTotalBean getDailyTotal(String userId, String mac, String from, String to, boolean isCal) {
        // Reads the single summary row from SQLUtil.genDailyStatSql. It returns null for empty
        // user or dates, for no row, or for an exception, which is logged.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) return null;
        String sql = SQLUtil.genDailyStatSql(userId, mac, from, to, isCal);
        try {
            Cursor cursor = LitePal.findBySQL(sql);
            if (cursor != null && cursor.moveToFirst()) {
                DailyTotalBean bean = new DailyTotalBean();
                // Totals and averages for calories, steps and distance are read as long, which
                // drops fractions. The aerobic and anaerobic values are read as float and keep
                // them.
                bean.setTotalCal(cursor.getLong(cursor.getColumnIndex("totalcalories")));
                bean.setTotalStep(cursor.getLong(cursor.getColumnIndex("totalstep")));
                bean.setTotalDis(cursor.getLong(cursor.getColumnIndex("totaldistance")));
                bean.setAvgCal(cursor.getLong(cursor.getColumnIndex("avgcalories")));
                bean.setAvgDis(cursor.getLong(cursor.getColumnIndex("avgdistance")));
                bean.setAvgStep(cursor.getLong(cursor.getColumnIndex("avgstep")));
                bean.setAvgAerobic(cursor.getFloat(cursor.getColumnIndex("avgaerobic")));
                bean.setAvgAnaerobic(cursor.getFloat(cursor.getColumnIndex("avganaerobic")));
                bean.setTotalAerobic(cursor.getFloat(cursor.getColumnIndex("totalaerobic")));
                bean.setTotalAnaerobic(cursor.getFloat(cursor.getColumnIndex("totalanaerobic")));
                cursor.close();
                return bean;
            }
            return null;
        } catch (Exception e) {
            HYLog.e("getDailyTotal", e.getMessage());
        }
        return null;
    }

    /**
     * Unlike getDailyStat, this returns an empty list, not null, when nothing is found. If an
     * exception occurs partway through, the rows already added are still returned.
     */
    public List<DailyGroupStatBean> getDailyTotalList(String userId, String mac, String from, String to) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) return null;
        String sql = SQLUtil.getDailyAerobicSql(userId, mac, from, to);
        List<DailyGroupStatBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL(sql);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    DailyGroupStatBean bean = new DailyGroupStatBean();
                    // Uses the same ten-character date cut as getDailyStat, so a short or null
                    // activitydate ends the loop through the catch.
                    bean.setActivityDate(cursor.getString(cursor.getColumnIndex("activitydate")).substring(0, 10));
                    bean.setTotalAerobic(cursor.getFloat(cursor.getColumnIndex("totalAerobic")));
                    bean.setTotalAnaerobic(cursor.getFloat(cursor.getColumnIndex("totalAnaerobic")));
                    list.add(bean);
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception e) {
            HYLog.e("getDailyTotalList", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * @param userId 用户ID
     * @param mac    手表的mac地址
     * @param type   统计类型
     */
    public List<Float> getLastAndPreviewValue(String userId, String mac, int type) {
        // Needs both user and mac. It returns one float per row of the totalValue column, in the
        // order SQLUtil's query gives, or null when there are no rows. The number of rows and
        // their meaning depend on type and on that query.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(mac)) return null;
        Cursor cursor = LitePal.findBySQL(SQLUtil.genLastAndPreviewValue(userId, mac, type));
        if (cursor != null && cursor.moveToFirst()) {
            List<Float> list = new ArrayList<>();
            do {
                list.add(cursor.getFloat(cursor.getColumnIndex("totalValue")));
            } while (cursor.moveToNext());

            cursor.close();
            return list;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * 获取指定日期范围内有运动的日期
     */
    public List<String> getHasSportDate(String userId, String watchId, String startDate, String endDate) {
        // Returns activitydate values exactly as stored, without the ten-character cut used
        // elsewhere. It returns null for any empty argument or when no rows are found.
        if (TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(startDate)
                || TextUtils.isEmpty(endDate)
                || TextUtils.isEmpty(watchId)) {
            return null;
        }
        Cursor cursor = LitePal.findBySQL(SQLUtil.generateHasSportDateSql(userId, watchId, startDate, endDate));
        if (cursor != null && cursor.moveToFirst()) {
            List<String> strings = new ArrayList<>();
            do {
                strings.add(cursor.getString(cursor.getColumnIndex("activitydate")));
            } while (cursor.moveToNext());
            cursor.close();
            return strings;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * 获取各运动类型的使用时长
     */
    public ArrayList<SportUseTime> getSportUseTime(String userId, String startDate, String endDate) {
        // Only userId is checked. Start and end dates go to SQLUtil as they are, even when empty.
        // An empty user gives null, while no rows give an empty list.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        String sql = SQLUtil.generateSportUseTimeSql(userId, startDate, endDate);
        // Logs the full SQL text on every call.
        HYLog.d("getSportUseTime", "sql: " + sql);
        final Cursor cursor = LitePal.findBySQL(sql);
        ArrayList<SportUseTime> list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                SportUseTime sportUseTime = new SportUseTime();
                sportUseTime.setSportType(cursor.getInt(cursor.getColumnIndex("sporttype")));
                // duration is read as long. Its unit is set by the generated query.
                sportUseTime.setUseTime(cursor.getLong(cursor.getColumnIndex("duration")));
                list.add(sportUseTime);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Pairs each sporttype with its startdate string in query order. No rows give null, unlike
     * getSportUseTime, which returns an empty list.
     */
    public ArrayList<SportUseTime> getAllEnteredSportType(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        final Cursor cursor = LitePal.findBySQL(SQLUtil.generateSportType(userId));
        if (cursor != null && cursor.moveToFirst()) {
            ArrayList<SportUseTime> list = new ArrayList<>();
            do {
                SportUseTime sportUseTime = new SportUseTime();
                sportUseTime.setSportType(cursor.getInt(cursor.getColumnIndex("sporttype")));
                sportUseTime.setStartDate(cursor.getString(cursor.getColumnIndex("startdate")));
                list.add(sportUseTime);
            } while (cursor.moveToNext());
            cursor.close();
            return list;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Maps rows the same way as getAllEnteredSportType; only the query from generateRankSportType
     * differs. The list keeps the order that query returns.
     */
    public ArrayList<SportUseTime> getRankEnteredSportType(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        final Cursor cursor = LitePal.findBySQL(SQLUtil.generateRankSportType(userId));
        if (cursor != null && cursor.moveToFirst()) {
            ArrayList<SportUseTime> list = new ArrayList<>();
            do {
                SportUseTime sportUseTime = new SportUseTime();
                sportUseTime.setSportType(cursor.getInt(cursor.getColumnIndex("sporttype")));
                sportUseTime.setStartDate(cursor.getString(cursor.getColumnIndex("startdate")));
                list.add(sportUseTime);
            } while (cursor.moveToNext());
            cursor.close();
            return list;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }


    /**
     * 获取指定日期内的，已存在的运动类型
     *
     * @param userId    用户ID
     * @param startDate 起始日期
     * @param endDate   截止日期
     */
    public ArrayList<SportUseTime> getAllDuringSportType(String userId, String startDate, String endDate) {
        // Maps rows like getAllEnteredSportType, with the query narrowed by dates that are not
        // checked here. It logs the SQL and returns null for an empty user or no rows.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        String sql = SQLUtil.generateDuringSportType(userId, startDate, endDate);
        HYLog.d("getAllDuringSportType", "sql:" + sql);
        final Cursor cursor = LitePal.findBySQL(sql);
        if (cursor != null && cursor.moveToFirst()) {
            ArrayList<SportUseTime> list = new ArrayList<>();
            do {
                SportUseTime sportUseTime = new SportUseTime();
                sportUseTime.setSportType(cursor.getInt(cursor.getColumnIndex("sporttype")));
                sportUseTime.setStartDate(cursor.getString(cursor.getColumnIndex("startdate")));
                list.add(sportUseTime);
            } while (cursor.moveToNext());
            cursor.close();
            return list;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

}
