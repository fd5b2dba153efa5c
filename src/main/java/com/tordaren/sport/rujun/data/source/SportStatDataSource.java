/*
 * Declares the sport statistics queries: grouped totals per sport type or for strength training
 * over a given mode and time limit, one sport type's stats, basic heart rate data for a date area,
 * the last use time of each sport, and the latest sport type. It declares only the signatures, so
 * results depend entirely on the implementing class.
 */
package com.tordaren.sport.rujun.data.source;

import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.data.model.stat.BasicHRData;
import com.tordaren.sport.rujun.data.model.stat.IronGroupTotalBean;
import com.tordaren.sport.rujun.data.model.stat.SingleSportStatBean;
import com.tordaren.sport.rujun.data.model.stat.SportGroupTotalBean;
import com.tordaren.sport.rujun.data.model.stat.SportUseTime;

import java.util.ArrayList;
import java.util.List;

public interface SportStatDataSource {
    /**
     * 获取多运动联合统计
     *
     * @param mode 统计方式：按天 周 月 季度 年
     */
    List<SportGroupTotalBean> getGroupSportStat(int sportType, String timeLimit, String watchMac, int mode, boolean is6080);

    /**
     * 获取力量多数据
     *
     * @param mode 统计方式 ：按天 月季度年
     */
    List<IronGroupTotalBean> getGroupIronStat(String timeLimit, String watchMac, int mode);


    /***
     * 单个类统计
     */
    SingleSportStatBean getSingleSportStat(int sportType);


    /**
     * 基础心率
     */
    List<BasicHRData> getBasicHRData(TimeUtil.DateArea area);

    /***
     * 获取各个运动项目最后一次运动的时间
     */

    ArrayList<SportUseTime> getSportUseTime();

    /**
     * 取最新一次的运动锻炼类型
     */
    int getLastSportType();
}
