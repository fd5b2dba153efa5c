/*
 * Serves one user's daily data from a local daily-stat source and a local activity source. The
 * user id is captured once in the constructor. Both getDailySport overloads return null when that
 * id is empty.
 */
package com.tordaren.sport.rujun.data.source;

import android.text.TextUtils;

import com.tordaren.business.local.DailyLocalDataSource;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.sport.rujun.data.local.DailyStatDataSource;
import com.tordaren.sport.rujun.data.model.stat.DailyStat;

public class DailyRepository {

    private DailyStatDataSource mDailyStat;
    private DailyLocalDataSource mDailyLocal;
    private String mUserId;
    private User mUser;

    public DailyRepository(User user) {
        mDailyStat = new DailyStatDataSource();
        mDailyLocal = new DailyLocalDataSource();

        // A null user leaves mUserId null, so every later getDailySport call returns null.
        if (user == null) {
            return;
        }
        mUser = user;
        mUserId = user.getUserId();
    }

    public DayActivity getDailySport() {
        if (TextUtils.isEmpty(mUserId)) {
            return null;
        }
        return mDailyLocal.getSport(mUserId);
    }

    public DayActivity getDailySport(String dailyDate) {
        if (TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(dailyDate)) {
            return null;
        }

        // Shorter values cannot hold a full yyyy-MM-dd prefix, so they are rejected rather than
        // letting substring throw.
        if (dailyDate.length() < 10) {
            return null;
        }

        // Any time part is dropped and midnight is appended. A value starting with yyyy-MM-dd
        // becomes "yyyy-MM-dd 00:00:00", the start of that day.
        String startTime = dailyDate.substring(0, 10);
        startTime = startTime + " 00:00:00";

        return mDailyLocal.getSport(mUserId, startTime);
    }

    public DailyStat getSummary(String userId, String startDate, String endDate) {
        // The query uses the userId argument.
        return mDailyStat.getSummary(userId, startDate, endDate);
    }

}
