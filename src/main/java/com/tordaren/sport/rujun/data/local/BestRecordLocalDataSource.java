/*
 * Reads personal-best figures from the local LitePal database. Each query asks SQLUtil for an SQL
 * string, runs it with LitePal.findBySQL, copies the first result row into a new BestBean and
 * closes the cursor. An empty SQL string or no rows yields a BestBean left at its defaults. The
 * public getMaxValue overloads only pick which column to maximize before the private one runs the
 * query.
 */
package com.tordaren.sport.rujun.data.local;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.tordaren.library.common.data.C;
import com.tordaren.sport.rujun.app.viewmodel.vo.BestBean;
import com.tordaren.sport.rujun.common.SQLUtil;

import org.litepal.LitePal;

/**
 * 历史最佳 本地数据
 */

public class BestRecordLocalDataSource {

    private Context mContext;

    private static BestRecordLocalDataSource instance;

    private BestRecordLocalDataSource(Context context) {
        mContext = context;
    }

    /**
     * Lazy, unsynchronized singleton: the Context from the first call is kept and later arguments
     * are ignored.
     */
    public static BestRecordLocalDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new BestRecordLocalDataSource(context);
        }
        return instance;
    }

    /**
     * 获取日/周/月最佳步数记录
     */
    public BestBean getBestStepRecord(C.DateType type, String do_uid, String watch_type) {
        // Stays empty for any type other than DAY, WEEK or MONTH, which returns an unfilled bean
        // below.
        String sql = "";
        if (type == C.DateType.DAY) {
            sql = SQLUtil.genDayBestStepSql(do_uid, watch_type);
        }else if (type == C.DateType.WEEK) {
            sql = SQLUtil.genWeekBestStepSql(do_uid, watch_type);
        }else if (type == C.DateType.MONTH) {
            sql = SQLUtil.genMonthBestStepSql(do_uid, watch_type);
        }
        BestBean bestBean = new BestBean();
        if (TextUtils.isEmpty(sql))
            return bestBean;
        Cursor cursor = LitePal.findBySQL(sql);
        // Only the first row is read, from its datestr and maxstep columns.
        if (cursor != null && cursor.moveToFirst()) {
            String dateStr = cursor.getString(cursor.getColumnIndex("datestr"));
            int value = cursor.getInt(cursor.getColumnIndex("maxstep"));
            bestBean.setDateStr(dateStr);
            bestBean.setValue(value);
        }
        // Closed whether or not a row was found.
        if (cursor != null)
            cursor.close();
        return bestBean;
    }

    /**
     * 获取最大距离/高度等数值
     */
    public BestBean getMaxValue(String mDo_uid, int sport_type) {
        // A sub type of -1 never matches the swolf case, so swimming falls back to distance.
        return getMaxValue(mDo_uid, sport_type, -1);
    }

    public BestBean getMaxValue(String mDo_uid, int sport_type, int sub_type) {
        // For example, sport type 3 gives maxHeight and type 4 with sub type 14 gives swolf; every
        // other combination, including types 1, 2, 13 and 14, gives distance.
        String columnName = "distance";//距离
        if (((sport_type == 1) || (sport_type == 2) || (sport_type == 14) || (sport_type == 13))) {
            columnName = "distance";
        } else if (sport_type == 3) {
            columnName = "maxHeight";//高度
        } else if (sport_type == 4) {//游泳
            if (sub_type == 14) {
                columnName = "swolf";
            }
        }

        return getMaxValue(mDo_uid, sport_type, columnName);
    }

    private BestBean getMaxValue(String mDo_uid, int sport_type, String columnName) {

        String sql = SQLUtil.genMaxValueSql(mDo_uid, sport_type, columnName);
        BestBean bestBean = new BestBean();
        if (TextUtils.isEmpty(sql))
            return bestBean;
        Cursor cursor = LitePal.findBySQL(sql);
        if (cursor != null && cursor.moveToFirst()) {
            // The generated SQL must name its result columns maxvalue and datestr.
            int value = cursor.getInt(cursor.getColumnIndex("maxvalue"));
            String dateStr = cursor.getString(cursor.getColumnIndex("datestr"));
            bestBean.setValue(value);
            bestBean.setDateStr(dateStr);
        }
        if (cursor != null)
            cursor.close();
        return bestBean;
    }

    /**
     * 获取历史距离最佳
     */
    public BestBean getDistanceData(String mDo_uid, int sport_type, int distance) {
        String sql = SQLUtil.genFindDistanceDataWithMaxAvgSpeed(mDo_uid ,sport_type, distance);
        BestBean bestBean = new BestBean();
        if (TextUtils.isEmpty(sql))
            return bestBean;
        Cursor cursor = LitePal.findBySQL(sql);
        if (cursor != null && cursor.moveToFirst()) {
            String distance_data = cursor.getString(cursor.getColumnIndex("distancedata"));
            // The times column becomes the bean's count; distancedata is copied as a string.
            int account = cursor.getInt(cursor.getColumnIndex("times"));
            String dateStr = cursor.getString(cursor.getColumnIndex("datestr"));
            bestBean.setDistanceData(distance_data);
            bestBean.setDateStr(dateStr);
            bestBean.setCount(account);
        }
        if (cursor != null)
            cursor.close();
        return bestBean;
    }
}
