/*
 * Answers sports statistics queries for one user by delegating to two local sources:
 * DailyStatDataSource for how long each mode was used, and SportUnionDataSource for per-mode,
 * grouped, strength, heart-rate and level statistics. The constructor captures the user and its id
 * once. If it is given null, every field except mDailyLocalDataSource stays null, and the guarded
 * getters return null (or 0 for getLastSportType). The level methods (VO2max, threshold speed,
 * threshold heart rate, calories, basic heart rate) fetch a list of BaseStatBean and hand it,
 * together with statisticalApproach, the app context and endTime, to SportDataUtil.getSportLevel
 * to build a SportLevelBean.
 */
package com.tordaren.sport.rujun.data.source;

import android.text.TextUtils;

import cn.com.vallavo.HYProtoCfg;

import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.app.viewmodel.vo.SportLevelBean;
import com.tordaren.sport.rujun.common.SportDataUtil;
import com.tordaren.sport.rujun.data.local.DailyStatDataSource;
import com.tordaren.sport.rujun.data.local.SportUnionDataSource;
import com.tordaren.sport.rujun.data.model.stat.BaseStatBean;
import com.tordaren.sport.rujun.data.model.stat.BasicHRData;
import com.tordaren.sport.rujun.data.model.stat.IronGroupTotalBean;
import com.tordaren.sport.rujun.data.model.stat.SingleSportStatBean;
import com.tordaren.sport.rujun.data.model.stat.SportGroupTotalBean;
import com.tordaren.sport.rujun.data.model.stat.SportUseTime;

import java.util.ArrayList;
import java.util.List;

public class SportStatRepository implements SportStatDataSource {

    /**
     * Created eagerly, unlike mSportUnionDataSource, so it exists even when the constructor
     * returns early on a null user.
     */
    private DailyStatDataSource mDailyLocalDataSource = new DailyStatDataSource();
    /**
     * Assigned only when a non-null user is passed; the shared instance from getInstance is used
     * by every statistics method except the usage-time ones.
     */
    private SportUnionDataSource mSportUnionDataSource;
    /**
     * Copied from the user at construction and never refreshed. Empty or null makes the guarded
     * methods return null instead of querying.
     */
    private String mUserId;
    private User mUser;

    public SportStatRepository(User user) {
        // Early return leaves mUser, mUserId and mSportUnionDataSource null.
        if (user == null) return;
        this.mUser = user;
        this.mUserId = user.getUserId();
        mSportUnionDataSource = SportUnionDataSource.getInstance();
    }

    @Override
    public ArrayList<SportUseTime> getSportUseTime() {
        if (TextUtils.isEmpty(mUserId)) {
            return null;
        }
        // Passes null for both bounds, unlike the ranged overload below, which forwards the
        // caller's start and end.
        return mDailyLocalDataSource.getSportUseTime(mUserId, null, null);
    }

    /**
     * 获得模式使用时长
     *
     * @param start
     * @param end
     * @return
     */
    public ArrayList<SportUseTime> getSportUseTime(String start, String end) {
        if (TextUtils.isEmpty(mUserId)) {
            return null;
        }
        return mDailyLocalDataSource.getSportUseTime(mUserId, start, end);
    }

    /**
     * 获得用户使用过的所有模式
     */
    public ArrayList<SportUseTime> getAllEnteredSportType() {
        if (TextUtils.isEmpty(mUserId)) {
            return null;
        }
        return mDailyLocalDataSource.getAllEnteredSportType(mUserId);
    }

    public ArrayList<SportUseTime> getRankEnteredSportType() {
        if (TextUtils.isEmpty(mUserId)) {
            return null;
        }
        return mDailyLocalDataSource.getRankEnteredSportType(mUserId);
    }

    /**
     * 获得某一时间范围内使用过的所有模式
     */
    public ArrayList<SportUseTime> getAllDuringSportType(String start, String end) {
        if (TextUtils.isEmpty(mUserId)) {
            return null;
        }
        return mDailyLocalDataSource.getAllDuringSportType(mUserId, start, end);
    }

    /**
     * 根据模式获得模式统计
     *
     * @param hyActivityType
     * @return
     */
    @Override
    public SingleSportStatBean getSingleSportStat(int hyActivityType) {
        if (TextUtils.isEmpty(mUserId)) {
            return null;
        }
        // The third argument and both time bounds are passed as null; the ranged overload below
        // fills in only the bounds.
        return mSportUnionDataSource.getSingleSportStat(hyActivityType, mUserId, null, null, null);
    }

    /**
     * 根据模式已经时间范围，获得模式统计
     */
    public SingleSportStatBean getSingleSportStat(int hyActivityType, String startTime,
                                                  String endTime) {
        if (TextUtils.isEmpty(mUserId)) {
            return null;
        }
        return mSportUnionDataSource
                .getSingleSportStat(hyActivityType, mUserId, null, startTime, endTime);
    }

    /**
     * @param hasAllSumData 是否需要总数据
     * @return
     */
    @Override
    public List<SportGroupTotalBean> getGroupSportStat(int sportType, String startTime, String endTime,
                                                       int group, boolean hasAllSumData) {
        if (TextUtils.isEmpty(mUserId)) {
            return null;
        }
        // Forwards group and hasAllSumData unchanged, with null in the third position, the same as
        // the other union queries here.
        return mSportUnionDataSource
                .getSportGroupTotalData(mUserId, sportType, null, startTime, endTime, group,
                        hasAllSumData);
    }

    /**
     * 获取力量的统计并分组
     */
    @Override
    public List<IronGroupTotalBean> getGroupIronStat(String startTime, String endTime, int type) {
        if (TextUtils.isEmpty(mUserId))
            return null;
        return mSportUnionDataSource.getIronGroupTotalData(mUserId, null, startTime, endTime, type);
    }

    /**
     * 获取所有模式总运动量
     */
    public List<SportGroupTotalBean> getALLSportStatSql(String startTime, String endTime,
                                                        int group) {
        if (TextUtils.isEmpty(mUserId)) {
            return null;
        }
        return mSportUnionDataSource
                .getALLSportStatSql(mUserId, null, startTime, endTime, group);
    }

    /**
     * 基础心率数据
     *
     * @param area
     * @return
     */
    @Override
    public List<BasicHRData> getBasicHRData(TimeUtil.DateArea area) {
        // Requires both a user id and a stored last device address. The address is read again for
        // the query, so both reads must return the same value for the check to cover the call.
        if (TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(HYProtoCfg.readLastDeviceAddress())) {
            return null;
        }
        // area must be non-null, because its start and end fields are read directly.
        return mSportUnionDataSource
                .getBasicHRData(mUserId, HYProtoCfg.readLastDeviceAddress(), area.start, area.end);
    }

    /**
     * 最大摄氧量VO2max
     *
     * @param idType
     * @param startTime
     * @param endTime
     * @param activityType
     * @param statisticalApproach
     * @return
     */
    public SportLevelBean getVo2maxStat(String idType, String startTime, String endTime,
                                        int activityType, int statisticalApproach) {

        // Has no user id guard, so it relies on the repository having been built with a non-null
        // user. The same holds for the other level methods below.
        return SportDataUtil.getSportLevel(statisticalApproach, mSportUnionDataSource
                .getVo2maxData(mUserId, idType, startTime, endTime, activityType), HYApp.getContext()
                , endTime);
    }

    /**
     * 阈值级别数据
     *
     * @param idType
     * @param startTime
     * @param endTime
     * @param activityType
     * @param statisticalApproach
     * @return
     */
    public SportLevelBean getThresholSpeedStat(String idType, String startTime, String endTime,
                                               int activityType, int statisticalApproach) {

        // The loop below calls size() on the result, so this query must not return null.
        List<BaseStatBean> list = mSportUnionDataSource
                .getThresholSpeedData(mUserId, idType, startTime, endTime, activityType);

        // Rescales each value in place: divide by 6, round to an integer, then divide by 10, which
        // keeps one decimal. Example: 325 becomes 54.17, rounds to 54, and ends as 5.4; 300
        // becomes exactly 5.0.
        for (int i = 0; i < list.size(); i++)
            list.get(i).setValue((float) Math.round(list.get(i).getValue() / 6.0F) / 10.0F);
        return SportDataUtil
                .getSportLevel(statisticalApproach, list, HYApp.getContext(), endTime);

    }

    /**
     * 阈值心率数据
     *
     * @param idType
     * @param startTime
     * @param endTime
     * @param activityType
     * @param statisticalApproach
     * @return
     */
    public SportLevelBean getThresholHeartRateStat(String idType, String startTime, String endTime,
                                                   int activityType, int statisticalApproach) {
        // Passes the fetched list straight through, with no rescaling step like the one in the
        // threshold speed method.
        return SportDataUtil.getSportLevel(statisticalApproach, mSportUnionDataSource
                        .getThresholHeartRateData(mUserId, idType, startTime, endTime,
                                activityType),
                HYApp.getContext(), endTime);

    }

    /**
     * 卡路里数据
     *
     * @param idType
     * @param startTime
     * @param endTime
     * @param activityType
     * @param statisticalApproach
     * @return
     */
    public SportLevelBean getCaloriesStat(String idType, String startTime, String endTime,
                                          int activityType, int statisticalApproach) {
        return SportDataUtil.getSportLevel(statisticalApproach, mSportUnionDataSource
                        .getCaloriesData(mUserId, idType, startTime, endTime, activityType),
                HYApp.getContext(), endTime);

    }

    /**
     * 基础心率数据
     *
     * @param idType
     * @param startTime
     * @param endTime
     * @param activityType
     * @param statisticalApproach
     * @return
     */
    public SportLevelBean getBasicHeartrateStat(String idType, String startTime, String endTime,
                                                int activityType, int statisticalApproach) {
        // Uses a five-argument getBasicHRData overload that takes idType and explicit bounds, not
        // the device-address lookup used by getBasicHRData(DateArea).
        List<BasicHRData> list = mSportUnionDataSource
                .getBasicHRData(mUserId, idType, startTime, endTime);

        // Starts empty, so a null or empty query result still reaches getSportLevel as an empty
        // list rather than null.
        List<BaseStatBean> listBeans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (BasicHRData basicHRData : list) {
                BaseStatBean baseStatBean = new BaseStatBean();
                // Rounds the heart rate to the nearest whole number before storing it. For
                // example, 61.6 is stored as 62 and 61.4 as 61.
                baseStatBean.setValue(Math.round(basicHRData.getHeartrate()));
                baseStatBean.setActivityDate(basicHRData.getDate());
                baseStatBean.setMonthDay(basicHRData.getMonthday());
                baseStatBean.setWeekDay(basicHRData.getWeekday());
                listBeans.add(baseStatBean);
            }
        }
        // Only value, activity date, month-day and week-day are copied into each bean; any other
        // BasicHRData fields are not carried over.
        return SportDataUtil.getSportLevel(statisticalApproach, listBeans, HYApp.getContext(),
                endTime);

    }


    /**
     * 获取最近的一个运动模式
     *
     * @return
     */
    @Override
    public int getLastSportType() {
        // Returns 0, not null, when there is no user, because the return type is a primitive int.
        if (TextUtils.isEmpty(mUserId)) {
            return 0;
        }
        return mSportUnionDataSource.getLastSportType(mUserId);
    }

    /**
     * 获取当次同步收到的数据以及计算后的模拟数据
     *
     * @return
     */
    public DayActivity getCurDayActivity() {
        if (TextUtils.isEmpty(mUserId)) {
            return null;
        }
        // Depends on global state: the last device address from HYProtoCfg and
        // HYGblData.lastSyncDate, so the result follows the most recent sync, whenever it
        // happened.
        return mSportUnionDataSource.getCurrentSyncDayActivity(mUserId,
                HYProtoCfg.readLastDeviceAddress(), HYGblData.lastSyncDate);
    }

    public SingleSportStatBean getAllSportStat(String watchId, String start, String end) {
        if (TextUtils.isEmpty(mUserId)) {
            return null;
        }
        // Forwards the caller's watchId, unlike the other union queries, which pass null in that
        // position.
        return mSportUnionDataSource
                .getAllSportStat(mUserId, watchId, start, end);
    }
}
