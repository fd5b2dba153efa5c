/*
 * Static helpers that query the LitePal SQLite store for a user's sport records: the highest
 * activity id of a day, the latest update date, the last synced watch, the newest activity date
 * and a week number. getMaxActivityId falls back to getLastConnectWatchMac, which in turn uses
 * getMaxUpdateDate. getStartDateByWatchid passes a latest update date on to getStartDateByCls. No
 * state is kept between calls.
 */
package com.tordaren.business.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.SportMainBean;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.HYLog;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

public class DButil {
    private static final String TAG = "DButil";

    /**
     * An empty watchid is first replaced by the watch on the user's newest daily record. The
     * result stays 0 when the cursor yields no row.
     */
    public static int getMaxActivityId(String queryDate, String userId, String watchid) {
        if (TextUtils.isEmpty(watchid)) {
            watchid = getLastConnectWatchMac(userId);
        }
        String sql = "select max(activityid) as maxid from " + C.Table.SPORTBEAN + " where activitydate = " +
                "? and userid = ? and watchid = ?";
        int maxActivityId = 0;
        Cursor cursor = LitePal.findBySQL(sql, String.valueOf(queryDate), String.valueOf(userId), String.valueOf(watchid));
        while (cursor != null && cursor.moveToNext()) {
            maxActivityId = cursor.getInt(cursor.getColumnIndex("maxid"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return maxActivityId;
    }

    /**
     * 获取用户最新的活动时间
     */
    public static String getMaxUpdateDate(String userId) {
        // Rows whose updateDate is later than the device's local current time are left out, so a
        // future-dated record is never taken as the latest.
        return LitePal.where("userid = ? and updateDate <= datetime('now', 'localtime') "
                , userId).max(DayActivity.class, "updateDate", String.class);

    }

    /**
     * 获取用户关联最后一个设备的MAC
     */
    public static String getLastConnectWatchMac(String userId) {
        String maxUpdateDate = getMaxUpdateDate(userId);
        log("maxUpdateDate:" + maxUpdateDate);
        String watchid = null;
        // Finds the watch on the daily row stamped with that latest date. When several rows share
        // it, moveToFirst reads only the first one's watchid, and null is returned when none
        // match.
        String sql = "select watchid from " + C.Table.DAILYSPORT + " where userid = ? and updatedate = ?";
        Cursor cursor = LitePal.findBySQL(sql, String.valueOf(userId), String.valueOf(maxUpdateDate));
        if (cursor != null && cursor.moveToFirst()) {
            watchid = cursor.getString(cursor.getColumnIndex("watchid"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return watchid;
    }

    /**
     * 根据设备id获取最近活动时间
     */
    public static String getStartDateByWatchid(String userId, String watchid) {
        HYLog.d(TAG, "getStartDateByWatchid userId:" + userId + ", watchid = " + watchid);
        // With a watch id the latest date is limited to that watch; otherwise it spans all of the
        // user's rows and no watch filter is applied.
        if (!TextUtils.isEmpty(watchid)) {
            return getStartDate(getMaxUpdateDateWithWatchid(userId, watchid), userId, watchid);
        } else {
            return getStartDate(getMaxUpdateDate(userId), userId, null);
        }
    }

    /**
     * 获取用户关联设备的最新的活动时间
     */
    public static String getMaxUpdateDateWithWatchid(String userId, String watchid) {
        return LitePal.where("userid = ? and watchid = ? and updateDate <= datetime('now', 'localtime')"
                , userId, watchid).max(DayActivity.class, "updateDate", String.class);

    }

    /**
     * 获取同步用户指定设备的全天起始时间
     *
     * @param updateDate 当前用户设备最大同步时间
     * @param watchid    最后关联的设备mac
     */
    public static String getStartDate(String updateDate, String userId, String watchid) {
        return getStartDateByCls(updateDate, userId, DayActivity.class, watchid);
    }


    /**
     * 获取指定表中不晚于给定时间的最大活动日期
     */
    public static String getStartDateByCls(String updateDate, String userId, Class<?> tableClass, String watchid) {
        List<String> args = new ArrayList<>();
        // Starting from 1=1 lets each optional filter be appended with a leading and. Empty or
        // null inputs add no filter, so with all three empty the whole table is searched.
        String condition = "1=1";
        if (!TextUtils.isEmpty(userId)) {
            condition = condition + " and userId = ? ";
            args.add(userId);
        }
        if (!TextUtils.isEmpty(watchid)) {
            condition = condition + " and watchId = ? ";
            args.add(watchid);
        }
        if (!TextUtils.isEmpty(updateDate)) {
            condition = condition + " and activityDate <= ? ";
            args.add(updateDate);
        }
        // LitePal.where takes the clause first and then its arguments in placeholder order. For
        // example, userId u1, an empty watchid and updateDate D give [clause with userId and
        // activityDate filters, u1, D].
        args.add(0, condition);
        return LitePal.where(args.toArray(new String[0])).max(tableClass, "activityDate", String.class);
    }

    public static int getWeekOfYear(String dayStr) {
        // SQLite's %W gives the week of the year, 00 to 53, counting from the first Monday. The
        // text is read as a float and rounded, and -1 means no row came back.
        Cursor cursor = LitePal.findBySQL("select strftime('%W', ?) as week", String.valueOf(dayStr));
        int week = -1;
        if (cursor != null && cursor.moveToFirst()) {
            week = Math.round(cursor.getFloat(cursor.getColumnIndex("week")));
        }
        if (cursor != null) {
            cursor.close();
        }
        return week;
    }

    public static void deleteErrorDateData(String activityDate) {
        LitePal.deleteAll(DayActivity.class, "activityDate = ?", activityDate);
        LitePal.deleteAll(SportMainBean.class, "activityDate = ?", activityDate);
    }

    private static void log(String log) {
        HYLog.d(TAG, "XMF_:" + log);
    }

}
