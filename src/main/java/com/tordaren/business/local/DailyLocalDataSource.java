/*
 * Reads and writes one record per day of activity data (steps, calories, distance and related
 * values) in the local LitePal database, keyed by activity date, user and watch. Reads first find
 * a watch: the last device address the protocol layer stored, or else the last connected watch
 * saved for the user. With no date given, they use that watch's start date. Both writers upsert on
 * the same date, user and watch condition, so a repeated write for a day updates the row it finds
 * instead of adding one. The synSuccessful flag set on save is the one getSports filters on.
 */
package com.tordaren.business.local;

import android.text.TextUtils;

import cn.com.vallavo.HYProtoCfg;

import com.tordaren.business.api.SportApi;
import com.tordaren.business.bean.CurrentData;
import com.tordaren.business.db.DButil;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;

import java.util.List;

import org.litepal.LitePal;

public class DailyLocalDataSource {

    /**
     * Condition for rows still waiting to sync. Its second argument is the flag value "0", which
     * saveOrUpdateDayActivity writes when needsync is true.
     */
    private static final String DEFUALT_SPORT_SYN_CONDITION = "userid=? and synSuccessful = ?";

    /**
     * Latest createDatetime among the user's rows in the table mapped by cls, skipping rows whose
     * value is '0'. The column is read as a String, so the result is the largest string, which is
     * the latest time only if the stored format sorts in time order.
     */
    public String getLocalMaxCreateDate(String userId, Class<?> cls){
        return LitePal.where(" userId = ? and createDatetime != '0' ", userId).max(cls, "createDatetime", String.class);
    }

    /**
     * Same as getLocalMaxCreateDate but returns the smallest createDatetime string.
     */
    public String getLocalMinCreateDate(String userId, Class<?> cls){
        return LitePal.where(" userId = ? and createDatetime != '0' ", userId).min(cls, "createDatetime", String.class);
    }

    public List<DayActivity> getSports(String userId , boolean needsync){
        // With needsync true, only the user's rows flagged "0" (not yet synced) are returned;
        // otherwise all of the user's rows. Both lists put the newest activityDate first.
        if (needsync) {
            return LitePal.where(DEFUALT_SPORT_SYN_CONDITION , userId , "0").order(" activityDate desc ").find(DayActivity.class);
        } else {
            return LitePal.where(" userId = ? " , userId).order(" activityDate desc ").find(DayActivity.class);
        }
    }

    /**
     * 根据用户和日期获取在本地的日常数据
     *
     * 根据以下逻辑返回数据
     * <ul>
     * <li>根据给定的用户、日期和最近连接的手表查询返回</li>
     * <li>日期为空时，使用该手表的起始日期查询返回</li>
     * <ul/>
     */
    public DayActivity getSport(final String userId , final String date) {
        // The watch is resolved before the date because the fallback date is looked up per watch.
        String watchMac = HYProtoCfg.readLastDeviceAddress();
        if (TextUtils.isEmpty(watchMac)){
            watchMac = DButil.getLastConnectWatchMac(userId);
            if (TextUtils.isEmpty(watchMac)){
                // With no known watch, an empty DayActivity is returned rather than null, so the
                // caller always gets an object.
                return new DayActivity();
            }
        }

        String mDate = date;
        if (TextUtils.isEmpty(mDate)){
            // An empty date falls back to the start date stored for this user and watch; if that
            // is empty too, an empty DayActivity is returned.
            mDate = DButil.getStartDateByWatchid(userId , watchMac);
            if (TextUtils.isEmpty(mDate)){
                return new DayActivity();
            }
        }

        final List<DayActivity> localDayActivities =
                LitePal.where(" activityDate = ? and userId = ? and watchId = ?" , mDate , userId , watchMac)
                        .order(" activityDate desc ").find(DayActivity.class);

        // Only the first matching row is used; an empty or null result gives a new, empty
        // DayActivity.
        DayActivity localDayActivity = (localDayActivities != null && localDayActivities.size() > 0)?localDayActivities.get(0):new DayActivity();
        log("从本地数据库中用户为 " + userId + " 日期为 " + mDate + " 手表为" + watchMac + "的日常数据：" + localDayActivity.toString());
        return localDayActivity;
    }

    /**
     * 根据用户获取在本地的日常数据，日期使用最近一次同步的日期
     */
    public DayActivity getSport(final String userId) {
        // HYGblData.lastSyncDate is read at call time; if it is empty, the two-argument overload
        // falls back to the watch's start date.
        return getSport(userId , HYGblData.lastSyncDate);
    }


    private void log(String log){
        HYLog.d(getClass().getSimpleName() , log);
    }

    /**
     * 将同步得到的日常数据保存或更新到本地，超出范围的数值记为 0
     *
     * @param dayActivity
     */
    public void saveOrUpdateDayActivity(SportApi.SportNewDTO dayActivity, boolean needsync) {
        // A fresh object is filled from the DTO and then upserted, so an existing row for that
        // date, user and watch gets updated and otherwise a row is inserted.
        DayActivity localDayActivity = new DayActivity();
        localDayActivity.setUserId(dayActivity.getUserId());
        localDayActivity.setActivityDate(dayActivity.getActivityDate());
        // Counters keep only values strictly between 0 and the cap and store anything else as 0:
        // steps below 1000000, calories and energy below 100000000, distance below 150000000. For
        // example, a step count of 1200345 or -5 is stored as 0, while 8500 is kept.
        localDayActivity.setStep(dayActivity.getStep() > 0 && dayActivity.getStep() < 1000000 ? dayActivity.getStep() : 0);
        localDayActivity.setCurrentStep(dayActivity.getCurrentStep() > 0 && dayActivity.getCurrentStep() < 1000000 ? dayActivity.getCurrentStep() : 0);
        localDayActivity.setCalories(dayActivity.getCalories() > 0 && dayActivity.getCalories() < 100000000 ? dayActivity.getCalories() : 0);
        localDayActivity.setCurrentEnergy(dayActivity.getCurrentEnergy() > 0 && dayActivity.getCurrentEnergy() < 100000000 ? dayActivity.getCurrentEnergy() : 0);
        localDayActivity.setDistance(dayActivity.getDistance() > 0 && dayActivity.getDistance() < 150000000 ? dayActivity.getDistance() : 0);
        localDayActivity.setCurrentDistance(dayActivity.getCurrentDistance() > 0 && dayActivity.getCurrentDistance() < 150000000 ? dayActivity.getCurrentDistance() : 0);
        // Targets and the physiological values further down have no upper limit; only zero or
        // negative values are replaced by 0.
        localDayActivity.setTargetStepNumber(dayActivity.getTargetStepNumber() > 0 ? dayActivity.getTargetStepNumber() : 0);
        localDayActivity.setTargetCaloriesNumber(dayActivity.getTargetCaloriesNumber() > 0 ? dayActivity.getTargetCaloriesNumber() : 0);
        localDayActivity.setTargetDistanceNumber(dayActivity.getTargetDistanceNumber() > 0 ? dayActivity.getTargetDistanceNumber() : 0);
        localDayActivity.setUpdateDate(dayActivity.getUpdateDate());
        localDayActivity.setStepData(dayActivity.getStepData());
        localDayActivity.setCaloriesData(dayActivity.getCaloriesData());
        localDayActivity.setDistanceData(dayActivity.getDistanceData());
        localDayActivity.setTemperatureData(dayActivity.getTemperatureData());
        localDayActivity.setWatchId(dayActivity.getWatchId());
        localDayActivity.setActivityCnt(dayActivity.getActivityCnt());
        localDayActivity.setCreateDateTime(dayActivity.getCreateDateTime());
        localDayActivity.setActivityCalories(dayActivity.getActivityCalories() > 0 && dayActivity.getActivityCalories() < 100000000 ? dayActivity.getActivityCalories() : 0);
        localDayActivity.setActivityDistance(dayActivity.getActivityDistance() > 0 && dayActivity.getActivityDistance() < 150000000 ? dayActivity.getActivityDistance() : 0);
        localDayActivity.setActivityStep(dayActivity.getActivityStep() > 0 && dayActivity.getActivityStep() < 1000000 ? dayActivity.getActivityStep() : 0);
        localDayActivity.setWatchModel(dayActivity.getWatchModel());
        localDayActivity.setVo2max(dayActivity.getVo2max() > 0 ? dayActivity.getVo2max() : 0);
        localDayActivity.setLactateThresholdSpeed(dayActivity.getLactateThresholdSpeed() > 0 ? dayActivity.getLactateThresholdSpeed() : 0);
        localDayActivity.setLactateThresholdHeartrate(dayActivity.getLactateThresholdHeartrate() > 0 ? dayActivity.getLactateThresholdHeartrate() : 0);
        localDayActivity.setBasicHeartrate(dayActivity.getBasicHeartrate() > 0 ? dayActivity.getBasicHeartrate() : 0);
        localDayActivity.setAerobicExerciseIntensityMinutes(dayActivity.getAerobicExerciseIntensityMinutes() > 0 ? dayActivity.getAerobicExerciseIntensityMinutes() : 0);
        localDayActivity.setAnaerobicExerciseIntensityMinutes(dayActivity.getAnaerobicExerciseIntensityMinutes() > 0 ? dayActivity.getAnaerobicExerciseIntensityMinutes() : 0);
        // needsync true writes "0", which getSports(userId, true) selects later; false writes "1".
        localDayActivity.setSynSuccessful(needsync ? "0" : "1");
        // The upsert condition uses the DTO's own date, user and watch, the same key that getSport
        // queries by.
        localDayActivity.saveOrUpdate(" activityDate = ? and userId = ? and watchId = ? ", dayActivity.getActivityDate(), dayActivity.getUserId(), dayActivity.getWatchId());
    }

    /**
     * 用当前累计值更新本地日常数据
     * 只更新 step、distance、calories 及对应的当前值
     */
    public boolean updateTotalValue(CurrentData currentData, String dateDay, String userid, String watchId) {
       // Any null argument returns false without touching the database.
       if (currentData == null || dateDay == null || userid == null || watchId == null){
           HYLog.d("DailyLocalDataSource" , "updateTotalValue fail date:" + dateDay + ",userId:" + userid + ",watchId:" + watchId);
           return false;
       }

       HYLog.d("DailyLocalDataSource" , "CurrentData calories:" + currentData.getCurTotalCalories() + ",distance:" + currentData.getCurTotalDistance() + ",step:" + currentData.getCurTotalStep());
        // The existing row is loaded first so that fields other than the totals keep their stored
        // values when it is saved back.
        final List<DayActivity> dayActivityList = LitePal.where(" activityDate = ? and userId = ? and watchId = ? ",dateDay, userid, watchId).find(DayActivity.class);
        DayActivity dayActivity = (dayActivityList != null && dayActivityList.size() > 0)?dayActivityList.get(0):new DayActivity();
        dayActivity.setActivityDate(dateDay);
        dayActivity.setUserId(userid);
        dayActivity.setWatchId(watchId);
        // The total and the current value both take the same live figure, range-checked with the
        // same caps as saveOrUpdateDayActivity; e.g. 0 or 2000000 steps become 0.
        dayActivity.setStep(currentData.getCurTotalStep() > 0 && currentData.getCurTotalStep() < 1000000 ? currentData.getCurTotalStep() : 0);
        dayActivity.setCurrentStep(currentData.getCurTotalStep() > 0 && currentData.getCurTotalStep() < 1000000 ? currentData.getCurTotalStep() : 0);
        dayActivity.setCalories(currentData.getCurTotalCalories() > 0 && currentData.getCurTotalCalories() < 100000000 ? currentData.getCurTotalCalories() : 0);
        dayActivity.setCurrentEnergy(currentData.getCurTotalCalories() > 0 && currentData.getCurTotalCalories() < 100000000 ? currentData.getCurTotalCalories() : 0);
        dayActivity.setDistance(currentData.getCurTotalDistance() > 0 && currentData.getCurTotalDistance() < 150000000 ? currentData.getCurTotalDistance() : 0);
        dayActivity.setCurrentDistance(currentData.getCurTotalDistance() > 0 && currentData.getCurTotalDistance() < 150000000 ? currentData.getCurTotalDistance() : 0);
        // The result of LitePal's saveOrUpdate decides the return value; only the log message
        // differs between the two branches.
        boolean result = dayActivity.saveOrUpdate(" activityDate = ? and userId = ? and watchId = ? ",dateDay, userid, watchId);
        if(result){
            HYLog.d("DailyLocalDataSource" , "updateTotalValue succ");
            return true;
        }else{
            HYLog.d("DailyLocalDataSource" , "updateTotalValue fail because database update fail");
            return false;
        }
    }
}
