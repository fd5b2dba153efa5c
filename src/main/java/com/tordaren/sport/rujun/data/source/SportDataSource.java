/*
 * Read contract for sport data on top of DataSource. It covers update dates, current totals, sport
 * lookups by type and time range, daily stats, and value pairs for a type. Period codes run from 0
 * for a day to 3 for a year.
 */
package com.tordaren.sport.rujun.data.source;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.ISport;
import com.tordaren.sport.rujun.data.model.stat.DailyStat;
import com.tordaren.sport.rujun.data.model.stat.SportTotalBean;

import java.util.List;

public interface SportDataSource extends DataSource {

    // 统计周期类型常量
    int STAT_DAY = 0;
    int STAT_WEEK = 1;
    int STAT_MONTH = 2;
    int STAT_YEAR = 3;

    String getLastUpdateDate();

    String getCurDailyDate();

    SportTotalBean getCurSportStat();

    ISport getSport(int type, String startTime, String endTime, String userId);

    List<Integer> getSportTypes();

    DailyStat getDailyStat(String date, int type);

    List<Float> getLastAndPreviewValue(int type);

}
