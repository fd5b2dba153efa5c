/*
 * Process-wide holder of the date the My Day fragments read on each load; it starts as the current
 * date and time and changes only through setDailyDate.
 */
package com.tordaren.sport.rujun.app.fragment.myday;

import com.tordaren.library.common.util.TimeUtil;

public class MyDayDateManager {

    private static volatile MyDayDateManager mInstance;
    private String dailyDate = TimeUtil.getCurDateTime();             // 日期数据

    public static MyDayDateManager getInstance() {
        // Double-checked locking; volatile publishes the finished instance to other threads.
        if (mInstance == null) {
            synchronized (MyDayDateManager.class) {
                if (mInstance == null) {
                    mInstance = new MyDayDateManager();
                }
            }
        }
        return mInstance;
    }

    public String getDailyDate() {
        return dailyDate;
    }

    public void setDailyDate(String dailyDate) {
        this.dailyDate = dailyDate;
    }

}
