/*
 * Turns day-summary and activity data read from a watch into stored DayActivity and SportBean
 * rows, and parses the raw byte blocks behind each activity. An RspMainDayDataBean holds one
 * MainDayDataStat per day; each wraps a parsed RspMainDayDataStat whose map of RspMainDayDataAct
 * entries carries a SportBean and heart-rate zones. saveDataToDB walks those days and drops ones
 * with a bad date or outside the last seven. For each remaining day it merges the hourly arrays
 * with the row already stored for the same date, user and watch, then saves each usable activity.
 * Byte buffers fill chunk by chunk through copyData and copyDatas, and BoundAddr's two parse
 * methods turn a filled buffer into comma-separated strings in a ParseObj.
 */
package cn.com.vallavo.bean;

import android.text.TextUtils;

import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.utils.ByteParseUtil;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.sport.ItemSportDataSource;
import com.tordaren.library.common.sport.ParserUtils;
import com.tordaren.library.common.sport.SettingLocalDataSource;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.HYLongLog;
import com.tordaren.library.common.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * 主界面-数据概览
 */
public class MainDayDataBean {

    /**
     * As a Java int literal 0xffffffff is -1, so this marker matches a 4-byte field read back as
     * all ones; the parse methods compare read values against it and replace a match with 0.
     */
    public static final int VALUE_UINT32 = 0xffffffff; // uint32无效值
    /**
     * 65535, the all-ones value of a 2-byte field; parseAddressDataCosmo7 case 1805 turns a match
     * into 0 before appending it.
     */
    public static final int VALUE_UINT16 = 0xffff; // uint16无效值
    /**
     * 255, the all-ones value of a single byte; both parse methods write 0 in its place in the
     * one-byte-per-value cases.
     */
    public static final int VALUE_UINT8 = 0xff; // uint8无效值

    private static final String WHERE = " userid = ? and activityid = ? and activitydate = ? and watchid = ? ";

    /**
     * 公共数据地址数组大小
     */
    public final static int ADDRS_SIZE = 24;

    /**
     * Codes 1 and 2 share the activity-type space with the sport codes below, but
     * getSportBean(int) creates no SportBean for them and returns null.
     */
    public final static int SPORT_TYPE_ERROR_DATE = 1; // 日期错误
    public final static int SPORT_TYPE_NO_MORE = 2; // 当天没有更多运动了

    // 户外
    public final static int SPORT_TYPE_SNOWBOARDING = 128;
    public final static int SPORT_TYPE_SKIING = 129;
    public final static int SPORT_TYPE_SURFING = 130;
    public final static int SPORT_TYPE_ROCKCLIMBING = 131;
    public final static int SPORT_TYPE_ULTIMATE = 132;
    // 健身房
    public final static int SPORT_TYPE_AEROBICEXERCISE = 133;
    public final static int SPORT_TYPE_FITNESS = 134;
    // 团队运动
    public final static int SPORT_TYPE_TEAM = 144;
    public final static int SPORT_TYPE_AI = 145;
    public final static int SPORT_TYPE_ROWING = 146;
    public final static int SPORT_TYPE_INTERVAL = 147;
    // 多项
    public final static int TRIATHLON_FIRST = 171;
    /**
     * Multi-sport cycling and running legs map to the same sport types as plain cycling (2) and
     * running (1) in getSportBean(int); only the activity type, set to 1 for these two, tells them
     * apart.
     */
    public final static int TRIATHONAL_CYCLING = 172;
    public final static int TRIATHLON_SECOND = 173;
    public final static int TRIATHONAL_RUN = 174;
    // 运动
    public final static int SPORT_TYPE_RUN = 161;
    public final static int SPORT_TYPE_WALK = 162;
    public final static int SPORT_TYPE_MARATH = 163; // 马拉松
    public final static int SPORT_TYPE_SWIMMING = 164;
    public final static int SPORT_TYPE_INDOOR_RUN = 165; // 室内跑步
    public final static int SPORT_TYPE_CROSS_COUNTRY = 166; // 越野
    public final static int SPORT_TYPE_HIKING = 167; // 徒步
    public final static int SPORT_TYPE_CLIMB = 168; // 爬山
    public final static int SPORT_TYPE_CYCLING = 169; // 骑行
    public final static int SPORT_TYPE_TRIATH_SWIM = 170; // 泳
    // 训练计划
    public final static int TRAIN_PLAN_RUN = 175;
    /**
     * Training-plan codes reuse existing sport types: run becomes 1 with activity type 0, cycling
     * becomes 2 with activity type 1, and swimming becomes 5, the same type as
     * SPORT_TYPE_TRIATH_SWIM.
     */
    public final static int TRAIN_PLAN_CYCLING = 177;
    public final static int TRAIN_PLAN_SWIMMING = 178;

    /**
     * Request cursor for activity reads. getReqActIndex adds mReqActIndex to a caller's index only
     * when the requested date, with its dashes removed, equals mReqActDate, so mReqActDate is
     * expected in dash-free form.
     */
    private int mReqActIndex = 0;
    private String mReqActDate = null;
    /**
     * Response tree for the current sync. saveDataToDB returns at once while it is null, and
     * saveStatToDB reads today's live totals, heart rate, VO2 max and lactate-threshold values
     * from it.
     */
    private RspMainDayDataBean mRspBean;

    long[] arr = {1, 30, 1626};

    public MainDayDataBean() {
        mReqActIndex = 0;
        mReqActDate = null;
    }

    /**
     * Resets the request cursor and calls destory down the whole response tree, which nulls stat
     * lists, activity maps and byte buffers; afterwards mRspBean is null, so saveDataToDB does
     * nothing until a new response is set.
     */
    public void destory() {
        mReqActIndex = 0;
        mReqActDate = null;
        if (mRspBean != null) {
            mRspBean.destory();
            mRspBean = null;
        }
    }

    /**
     * Saves every day summary and its activities from mRspBean. A day is skipped when its stat or
     * parsed bean is null, when its first ten characters fail TimeUtil.valiDateFormat, or when
     * TimeUtil.isLatestN rejects its date for the seven-day window. The summary row is written
     * first through saveStatToDB, then each activity's SportBean through ItemSportDataSource.
     */
    public void saveDataToDB(SettingLocalDataSource slds) {

        if (null == mRspBean) {
            return;
        }
        List<MainDayDataStat> statItems = mRspBean.getStatItems();
        // Read once per call; the same watch id is stamped on every saved SportBean, and
        // saveStatToDB reads it again to key the day row.
        String watchId = HYProtoCfg.readLastDeviceAddress();
        for (MainDayDataStat statBean : statItems) {
            if (null == statBean) {
                HYLog.i("DK_BLE_BUSI", "sysn act date -> activity -> Save Stat Data To DB. [continue (null == statBean)] ");
                continue;
            }
            RspMainDayDataStat statRspBean = statBean.getRspBean();
            if (null == statRspBean) {
                HYLog.i("DK_BLE_BUSI", "sysn act date -> activity -> Save Stat Data To DB. [continue (null == statRspBean)] ");
                continue;
            }
            // 日期格式合法性检查
            if (statRspBean.getDate() != null && statRspBean.getDate().length() >= 10) {
                String strTime = statRspBean.getDate().substring(0, 10);
                if (!TimeUtil.valiDateFormat(strTime)) {
                    continue;
                }
            }

            // This check uses statBean.getDate(), the string built from the stat's year, month and
            // day fields, not the date held in the parsed bean.
            if (!TimeUtil.isLatestN(statBean.getDate(), 7)) {
                HYLog.i("DK_BLE_BUSI", "sysn act date -> activity -> Save Stat Data To DB. itemDate:" + statRspBean.getDate() + " [continue (!isLatestN)] ");
                continue;
            }
            // 数据概览入库
            saveStatToDB(statBean, slds);
            HYLog.i("DK_BLE_BUSI", "sysn act date -> activity -> Save Stat Data To DB . itemDate:" + statRspBean.getDate() +
                    ",actCnt=" + (statRspBean.getActs() != null ? statRspBean.getActs().size() : "0") + ",watchId:" + watchId);


            Map<Integer, RspMainDayDataAct> acts = statRspBean.getActs();
            // acts is a HashMap keyed by activity index, so activities are visited and saved in
            // hash order, not by index.
            for (RspMainDayDataAct actBean : acts.values()) {

                if (null == actBean) {
                    HYLog.i("DK_BLE_BUSI", "sysn act date -> activity -> saveSingleSportToDB . actDate:" + statRspBean.getDate()
                            + " [continue!! (null == actBean)]");
                    continue;
                }
                SportBean sportBean = actBean.getSportBean();
                if (null == sportBean) {
                    HYLog.i("DK_BLE_BUSI", "sysn act date -> activity -> saveSingleSportToDB. actDate:" + statRspBean.getDate()
                            + " [continue!!( actBean.getSportBean())]");
                    continue;
                }
                String endTime = sportBean.getEndTime();
                if (!TextUtils.isEmpty(endTime)) {
                    // Any end time that contains this placeholder pattern is treated as an
                    // unfinished record and the activity is not saved.
                    if (endTime.contains("200-00-00 00:00:00")) {
                        HYLog.i("DK_BLE_BUSI", "sysn act date -> activity -> saveSingleSportToDB. continue!!! endTime:" + endTime);
                        continue;
                    }
                }
                // Integer division by 100,000,000, so a raw distance of 250,000,000 gives 2; the
                // skip test uses this quotient, while a negative raw distance is skipped on its
                // own.
                int distance = sportBean.getDistance() / (10000 * 10000);
                if (distance >= 1500 || sportBean.getDistance() < 0) {
                    HYLog.i("DK_BLE_BUSI", "sysn act date -> activity -> saveSingleSportToDB. continue!!! distance:" + distance
                            + ",getDistance:" + sportBean.getDistance());
                    continue;
                }
                // The SportBean is updated in place, so the watch id stays on the object held by
                // actBean after saving.
                sportBean.setWatchId(watchId);
                HYLongLog.i("DK_BLE_BUSI", "sysn act date -> activity sportBean:" + sportBean.toString());
                ItemSportDataSource.saveSingleSportBean(sportBean);
                HYLog.i("DK_BLE_BUSI", "sysn act date -> activity -> saveSingleSportToDB Succes. actDate:" + statRspBean.getDate()
                        + "\n" + actBean.getSportBean().toString());

            }
        }

    }


    /**
     * Holder for the two minute totals summed from one day's activities; saveStatToDB adds them to
     * or stores them on the day row.
     */
    private final class AerobicMinut {
        private int aerobicExerciseIntensityMinutes = 0;
        private int anaerobicExerciseIntensityMinutes = 0;

        public int getAerobicExerciseIntensityMinutes() {
            return aerobicExerciseIntensityMinutes;
        }

        public void setAerobicExerciseIntensityMinutes(int aerobicExerciseIntensityMinutes) {
            this.aerobicExerciseIntensityMinutes = aerobicExerciseIntensityMinutes;
        }

        public int getAnaerobicExerciseIntensityMinutes() {
            return anaerobicExerciseIntensityMinutes;
        }

        public void setAnaerobicExerciseIntensityMinutes(int anaerobicExerciseIntensityMinutes) {
            this.anaerobicExerciseIntensityMinutes = anaerobicExerciseIntensityMinutes;
        }
    }

    /**
     * 有氧运动分钟数: 为心率区间中的第2,3区间运动时长之和.
     * 无氧运动分钟数; 为心率区间中的第4,5区间运动时长之和.
     *
     * @param bean
     * @return
     */
    private AerobicMinut getAerobicExerciseIntensityMinutes(RspMainDayDataStat bean) {
        // Sums, over all activities of the day, hrZone entries at indexes 1 and 2 into the aerobic
        // total and indexes 3 and 4 into the anaerobic total; index 0 is ignored. Zones of
        // {5,10,20,8,2} give 30 aerobic and 10 anaerobic minutes. Activities whose hrZone is null
        // are skipped, and a non-null array must have at least five entries.
        AerobicMinut aerobicObj = new AerobicMinut();
        int aerobicMinutes = 0;
        int anaerobicMinutes = 0;

        Map<Integer, RspMainDayDataAct> acts = bean.getActs();
        for (RspMainDayDataAct actBean : acts.values()) {
            int[] hr = actBean.getHrZone();
            if (hr == null) {
                continue;
            }
            aerobicMinutes += (actBean.getHrZone()[1] + actBean.getHrZone()[2]);
            anaerobicMinutes += (actBean.getHrZone()[3] + actBean.getHrZone()[4]);
        }
        aerobicObj.setAerobicExerciseIntensityMinutes(aerobicMinutes);
        aerobicObj.setAnaerobicExerciseIntensityMinutes(anaerobicMinutes);
        HYLog.i("DK_BLE_BUSI", "date:" + bean.getDate() + " actCnt:" + (bean.getActs() != null ? bean.getActs().size() : "0") + " 有氧运动强度分钟数:" + aerobicMinutes + " 无氧运动强度分钟数:" + anaerobicMinutes);
        return aerobicObj;
    }

    /**
     * 保存数据概览数据
     *
     * @param statBean
     */
    private void saveStatToDB(MainDayDataStat statBean, SettingLocalDataSource slds) {

        DayActivity dbStat;
        boolean isFromDb;

        // The parsed bean must be non-null here; saveDataToDB only calls this after checking it.
        RspMainDayDataStat bean = statBean.getRspBean();
        // Today's date string decides, for each metric below, whether live values from mRspBean
        // are used; those branches are taken only when it equals statBean.getDate() exactly.
        String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        HYLog.i("DK_BLE_BUSI", "sysn act date -> stat : save db " + statBean.getDate() + " statRsp date:" + bean.getDate() + " curDate:" + today);
        // An empty date would key the row on nothing, so the method returns before reading
        // settings or touching the database.
        if (TextUtils.isEmpty(bean.getDate())) {
            return;
        }

        // May be null; each target below then falls back to a fixed default of 6000 steps, 1500
        // calories or 5 for distance.
        SettingTarget setting = slds.getSettingTargetNormal();

        String userId = CommonApp.getInstance().getmUserId();
        String watchId = HYProtoCfg.readLastDeviceAddress();

        // Computed before the lookup so the same totals can be either added to an existing row or
        // set on a new one.
        AerobicMinut aerobicMinut = getAerobicExerciseIntensityMinutes(bean);
        List<DayActivity> dayList;
        try {
            HYLog.i("DK_BLE_BUSI", "getDate:" + bean.getDate() + ",userId:" + userId + ",watchId:" + watchId);
            // Finds rows for this date, user and watch, newest first; only the first is used. Any
            // exception from the query is logged and treated as no row, which leads to a new row
            // being built.
            dayList = LitePal.where(" activityDate = ? and userId = ? and watchId = ? ",
                    bean.getDate(), userId, watchId).order(" activityDate desc ").find(DayActivity.class);
        } catch (Exception e) {
            HYLog.i("DK_BLE_BUSI", "sysn act date -> stat -> saveStatToDB: Exception!! info=" + e.toString());
            dayList = null;
        }
        // On an existing row the activity count and both intensity-minute totals are added to the
        // stored values, not replaced, so saving the same day twice counts them twice. A stored
        // count of 3 plus 2 new activities gives 5.
        if (null != dayList && dayList.size() > 0) {
            dbStat = dayList.get(0);
            dbStat.setActivityCnt(statBean.getActCnt() + dbStat.getActivityCnt());
            int oldAerobicMinutes = dbStat.getAerobicExerciseIntensityMinutes();
            dbStat.setAerobicExerciseIntensityMinutes(aerobicMinut.getAerobicExerciseIntensityMinutes() + oldAerobicMinutes);
            int oldAnaerobicMinutes = dbStat.getAnaerobicExerciseIntensityMinutes();
            dbStat.setAnaerobicExerciseIntensityMinutes(aerobicMinut.getAnaerobicExerciseIntensityMinutes() + oldAnaerobicMinutes);
            HYLog.i("DK_BLE_BUSI", "sysn act date -> stat -> date:" + bean.getDate() + " actCnt:" + dbStat.getActivityCnt()
                    + " DB " + "AerobicExerciseIntensityMinutes:" + oldAerobicMinutes
                    + " DB " + "AnaerobicExerciseIntensityMinutes:" + oldAnaerobicMinutes
            );
            isFromDb = true;
        } else {
            // A new row gets user and watch ids here; the existing-row branch keeps the ones
            // already stored.
            dbStat = new DayActivity();
            dbStat.setUserId(userId);
            dbStat.setWatchId(watchId);
            // Placeholder creation time set only when the row is first built.
            dbStat.setCreateDateTime("0"); // for init
            dbStat.setActivityCnt(statBean.getActCnt());
            dbStat.setAerobicExerciseIntensityMinutes(aerobicMinut.getAerobicExerciseIntensityMinutes());
            dbStat.setAnaerobicExerciseIntensityMinutes(aerobicMinut.getAnaerobicExerciseIntensityMinutes());
            isFromDb = false;
        }

        dbStat.setWatchModel(HYGblData.MODEL);
        // Every save marks the row as not yet synced, including rows that were already synced
        // before.
        dbStat.setSynSuccessful("0"); // init to fail
        dbStat.setUpdateDate(TimeUtil.getTimesIM(System.currentTimeMillis()));

        dbStat.setActivityDate(bean.getDate());

        // Default of 6000 applies when no setting is stored.
        dbStat.setTargetStepNumber(setting != null ? setting.getStepTarget() : 6000);
        int[] formDbStepData = null;
        // Only an existing row has stored hourly data; it is parsed into a 24-slot array so each
        // hour can take the larger of stored and new values. For a new row the array stays null
        // and no such comparison happens.
        if (isFromDb) {
            formDbStepData = makeSrcDataArr(dbStat.getStepData());
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat -> step : FORM DB \n" + Arrays.toString(formDbStepData));
        }
        MergeStepData stepData;
        // For today the live step total is passed so any steps not yet in the hourly arrays are
        // added to the current hour; for other days 0 is passed and no correction is made.
        if (today.equals(statBean.getDate())) {
            stepData = doneMergeCommonData(mRspBean.getCurSetp(), bean.getCommonStep(), bean.getSportsStep(), formDbStepData);
        } else {
            stepData = doneMergeCommonData(0, bean.getCommonStep(), bean.getSportsStep(), formDbStepData);
        }
        // currentStep gets the total passed into the merge, so a day other than today is stored
        // with 0 here while the common and sport totals still hold the hourly sums.
        dbStat.setCurrentStep(stepData.total);
        dbStat.setActivityStep(stepData.sportTotal);
        dbStat.setStep(stepData.commTotal);
        dbStat.setStepData(stepData.datas);
        HYLog.i("DK_BLE_BUSI", "sysn act data -> stat -> step : DO MERGE \n Total:" + stepData.total
                + " commTotal: " + stepData.commTotal + " sportTotal:" + stepData.sportTotal + "\n mergeDatas:" + stepData.datas);

        int[] formDbCalorisData = null;
        if (isFromDb) {
            formDbCalorisData = makeSrcDataArr(dbStat.getCaloriesData());
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat -> calories : FORM DB \n" + Arrays.toString(formDbCalorisData));
        }
        MergeStepData caloriesData;
        if (today.equals(statBean.getDate())) {
            // Same merge as for steps, with the live energy total used only for today.
            caloriesData = doneMergeCommonData(mRspBean.getCurEnergy(), bean.getCommonEnergy(), bean.getSportsEnergy(), formDbCalorisData);
        } else {
            caloriesData = doneMergeCommonData(0, bean.getCommonEnergy(), bean.getSportsEnergy(), formDbCalorisData);
        }
        dbStat.setCurrentEnergy(caloriesData.total);
        dbStat.setActivityCalories(caloriesData.sportTotal);
        dbStat.setCalories(caloriesData.commTotal);
        dbStat.setCaloriesData(caloriesData.datas);
        // Default calorie target of 1500 when no setting exists.
        dbStat.setTargetCaloriesNumber(setting != null ? setting.getCalorisTarget() : 1500);
        HYLog.i("DK_BLE_BUSI", "sysn act date -> stat -> calories : DO MERGE \n Total:" + caloriesData.total
                + " commTotal: " + caloriesData.commTotal + " sportTotal:" + caloriesData.sportTotal + "\n mergeDatas:" + caloriesData.datas);

        int[] formDbDistanceData = null;
        if (isFromDb) {
            formDbDistanceData = makeSrcDataArr(dbStat.getDistanceData());
            HYLog.i("DK_BLE_BUSI", "sysn act date -> stat -> distance : FORM DB \n" + Arrays.toString(formDbDistanceData));
        }
        MergeStepData distanceData;
        if (today.equals(statBean.getDate())) {
            // Same merge for distance; the live distance total only applies to today.
            distanceData = doneMergeCommonData(mRspBean.getCurDistance(), bean.getCommonDistance(), bean.getSportsDistance(), formDbDistanceData);
        } else {
            distanceData = doneMergeCommonData(0, bean.getCommonDistance(), bean.getSportsDistance(), formDbDistanceData);
        }
        dbStat.setCurrentDistance(distanceData.total);
        dbStat.setActivityDistance(distanceData.sportTotal);
        dbStat.setDistance(distanceData.commTotal);
        dbStat.setDistanceData(distanceData.datas);
        // Default distance target of 5 when no setting exists.
        dbStat.setTargetDistanceNumber(setting != null ? setting.getDistanceTarget() : 5);
        HYLog.i("DK_BLE_BUSI", "sysn act data -> stat -> distance : DO MERGE \n Total:" + distanceData.total
                + " commTotal: " + distanceData.commTotal + " sportTotal:" + distanceData.sportTotal + "\n mergeDatas:" + distanceData.datas);

        // Base heart rate is merged without stored data, so its total is the last non-zero value
        // in the new array; for today that value is replaced by the response-level heart rate.
        MergeData heartrateMerge = doneMergeData(bean.getBaseHeartrate(), null);
        int heartrate = heartrateMerge.total;
        if (today.equals(statBean.getDate())) {
            heartrate = mRspBean.getHeartrate();
        }
        dbStat.setBasicHeartrate(heartrate);
        HYLog.i("DK_BLE_BUSI", "sysn act data -> stat -> BaseHeartrate : " + heartrate + "\n mergeDatas:" + heartrateMerge.datas);

        int[] formDbTempData = null;
        if (isFromDb) {
            formDbTempData = makeSrcDataArr(dbStat.getTemperatureData());
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat -> Temperature : FORM DB \n" + Arrays.toString(formDbTempData));
        }
        // Temperature slots take the larger of the new and stored value; the merged total is only
        // logged.
        MergeData temMergeData = doneMergeData(bean.getTemperature(), formDbTempData);
        dbStat.setTemperatureData(temMergeData.datas);
        HYLog.i("DK_BLE_BUSI", "sysn act data -> stat -> Temperature : DO MERGE \n Total:" + temMergeData.total
                + "\n mergeDatas:" + temMergeData.datas);

        int[] formDbPressureData = null;
        if (isFromDb) {
            formDbPressureData = makeSrcDataArr(dbStat.getPressureData());
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat -> Pressure : FORM DB \n" + Arrays.toString(formDbPressureData));
        }
        // Pressure is merged the same way as temperature, slot by slot against the stored row.
        MergeData preMergeData = doneMergeData(bean.getPressure(), formDbPressureData);
        dbStat.setPressureData(preMergeData.datas);
        HYLog.i("DK_BLE_BUSI", "sysn act data -> stat -> Pressure : DO MERGE \n Total:" + preMergeData.total
                + "\n mergeDatas:" + preMergeData.datas);

        // The day's own VO2 max value is used unless the day is today, in which case the
        // response-level value replaces it.
        int vo2MaxMeasuring = bean.getVO2MaxMeasuring();
        if (today.equals(statBean.getDate())) {
            vo2MaxMeasuring = mRspBean.getVO2MaxMeasuring();
        }
        dbStat.setVo2max(vo2MaxMeasuring);
        HYLog.i("DK_BLE_BUSI", "sysn act data -> stat -> VO2MaxMeasuring : " + vo2MaxMeasuring);

        // Same today-versus-past choice as VO2 max, applied to lactate-threshold speed.
        int LTSpeedMeasuring = bean.getLTSpeedMeasuring();
        if (today.equals(statBean.getDate())) {
            LTSpeedMeasuring = mRspBean.getLTSpeedMeasuring();
        }
        dbStat.setLactateThresholdSpeed(LTSpeedMeasuring);
        HYLog.i("DK_BLE_BUSI", "sysn act data -> stat -> LTSpeedMeasuring : " + LTSpeedMeasuring);

        // Same choice again for the lactate-threshold heart rate.
        int LTBmpMeasuring = bean.getLTBmpMeasuring();
        if (today.equals(statBean.getDate())) {
            LTBmpMeasuring = mRspBean.getLTBmpMeasuring();
        }
        dbStat.setLactateThresholdHeartrate(LTBmpMeasuring);
        HYLog.i("DK_BLE_BUSI", "sysn act data -> stat -> LTBmpMeasuring : " + LTBmpMeasuring);


        // Uses the same three conditions as the lookup, so an existing matching row is updated and
        // otherwise a new row is inserted; failure is only logged.
        if (dbStat.saveOrUpdate(" activityDate = ? and userId = ? and watchId = ? ",
                bean.getDate(), userId, watchId)) {
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : save db SUC!"
                    + " date:" + statBean.getDate() + ",userId:" + userId + ",watchId:" + watchId);
        } else {
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : save db ERR!"
                    + " date:" + statBean.getDate() + ",userId:" + userId + ",watchId:" + watchId);
        }

    }

    /**
     * 获取当前小时数
     *
     * @return
     */
    private int getCurHour() {
        // Hour of day in the device's local time, 0 to 23; doneMergeCommonData uses it as the slot
        // that receives the live shortfall.
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        return hour;
    }

    /**
     * Returns 0 for an empty date. When the date without dashes equals mReqActDate the stored
     * cursor is added: with mReqActIndex 3 and index 2 the result is 5. For any other date the
     * index is returned unchanged.
     */
    public int getReqActIndex(String reqActDate, int index) {
        if (TextUtils.isEmpty(reqActDate)) {
            return 0;
        }
        if (reqActDate.replace("-", "").equals(mReqActDate)) {
            return mReqActIndex + index;
        }
        return index;
    }

    public int getReqActIndex() {
        return mReqActIndex;
    }

    public void setReqActIndex(int mReqActIndex) {
        this.mReqActIndex = mReqActIndex;
    }

    public String getReqActDate() {
        return mReqActDate;
    }

    public void setReqActDate(String mReqActDate) {
        this.mReqActDate = mReqActDate;
    }

    public RspMainDayDataBean getRspBean() {
        return mRspBean;
    }

    public void setRspBean(RspMainDayDataBean mRspBean) {
        this.mRspBean = mRspBean;
    }

    /**
     * Reads and writes the same field as getRspBean and setRspBean.
     */
    public RspMainDayDataBean getmRspBean() {
        return mRspBean;
    }

    public void setmRspBean(RspMainDayDataBean mRspBean) {
        this.mRspBean = mRspBean;
    }


    /**
     * 数据概览描述
     */
    public static final class RspMainDayDataBean {
        /**
         * Kept only so destory can drop it; no other method in this class reads it.
         */
        private int[] reserved;
        private int heartrate; // 基础心率
        int dayCount; // 存储了多少天的数据
        private int curSetp; // 当天数据截止到当前时间的总步数
        private int curEnergy; // 当天数据截止到当前时间的总卡路里
        private int curDistance; // 当天数据截止到当前时间的总距离

        private int VO2MaxMeasuring;
        private int LTSpeedMeasuring;
        private int LTBmpMeasuring;

        /**
         * Cursor into mStatItems. getCurStatBean returns null once it passes the last item, so
         * callers can advance it one day at a time and stop on null.
         */
        private int mStatIndex = 0; // in flash index
        private List<MainDayDataStat> mStatItems = new ArrayList<MainDayDataStat>();

        /**
         * With three items, indexes 0 to 2 return an item and index 3 returns null. After destory
         * mStatItems is null and this call would fail, so it is only valid before destory.
         */
        public MainDayDataStat getCurStatBean() {
            if (mStatIndex > (mStatItems.size() - 1)) {
                return null;
            }
            return mStatItems.get(mStatIndex);
        }

        /**
         * No range check here; the index must be between 0 and size minus 1, or List.get throws
         * IndexOutOfBoundsException.
         */
        public MainDayDataStat getStatBeanByIndex(int index) {
            return mStatItems.get(index);
        }

        public int getCurSetp() {
            return curSetp;
        }

        public void setCurSetp(int curSetp) {
            this.curSetp = curSetp;
        }

        public int getCurEnergy() {
            return curEnergy;
        }

        public void setCurEnergy(int curEnergy) {
            this.curEnergy = curEnergy;
        }

        public int getCurDistance() {
            return curDistance;
        }

        public void setCurDistance(int curDistance) {
            this.curDistance = curDistance;
        }

        public int getVO2MaxMeasuring() {
            return VO2MaxMeasuring;
        }

        public void setVO2MaxMeasuring(int VO2MaxMeasuring) {
            this.VO2MaxMeasuring = VO2MaxMeasuring;
        }

        public int getLTSpeedMeasuring() {
            return LTSpeedMeasuring;
        }

        public void setLTSpeedMeasuring(int LTSpeedMeasuring) {
            this.LTSpeedMeasuring = LTSpeedMeasuring;
        }

        public int getLTBmpMeasuring() {
            return LTBmpMeasuring;
        }

        public void setLTBmpMeasuring(int LTBmpMeasuring) {
            this.LTBmpMeasuring = LTBmpMeasuring;
        }

        public int[] getReserved() {
            return reserved;
        }

        public void setReserved(int[] reserved) {
            this.reserved = reserved;
        }


        public int getHeartrate() {
            return heartrate;
        }

        public void setHeartrate(int heartrate) {
            this.heartrate = heartrate;
        }

        public int getDayCount() {
            return dayCount;
        }

        public void setDayCount(int dayCount) {
            this.dayCount = dayCount;
        }

        /**
         * Calls destory on each day stat and then drops the list, so getStatItems returns null
         * afterwards until setStatItems is called.
         */
        public void destory() {
            if (null != reserved) {
                reserved = null;
            }
            mStatIndex = 0;
            if (null != mStatItems) {
                for (MainDayDataStat item : mStatItems) {
                    item.destory();
                }
                mStatItems = null;
            }

        }

        public int getStatIndex() {
            return mStatIndex;
        }

        public void setStatIndex(int mStatIndex) {
            this.mStatIndex = mStatIndex;
        }

        public List<MainDayDataStat> getStatItems() {
            return mStatItems;
        }

        public void setStatItems(List<MainDayDataStat> mStatItems) {
            this.mStatItems = mStatItems;
        }
    }

    /**
     * 一天的数据概览数据内容
     */
    public static final class MainDayDataStat {
        /**
         * Expected byte length of the day block. copyData sizes its buffer from this on the first
         * call, so it must be set before any chunk is copied.
         */
        int size; // 数据大小
        int month; // 月
        int year; // 年(两位)
        int day; // 日
        int actCnt; // 活动条数
        int address; // 地址
        /**
         * Receive buffer for the raw day block; copyData allocates it lazily, and destory clears
         * it together with offset.
         */
        private byte[] data;

        private int offset;

        private RspMainDayDataStat rspBean;

        /**
         * Appends one chunk at offset. The first call allocates a buffer of size bytes. Chunks are
         * dropped silently once the buffer is full or when they do not fit. With size 20 and
         * 8-byte chunks, offsets go 0, 8, 16, then the third chunk is dropped because only 4 bytes
         * remain, and checkParse stays false.
         */
        public void copyData(byte[] datas) {
            if (this.data == null) {
                this.offset = 0;
                this.data = new byte[size];
            }
            if (offset >= size) {
                return;
            }
            if ((data.length - offset) < datas.length) {
                return;
            }
            System.arraycopy(datas, 0, data, offset, datas.length);
            offset += datas.length;
        }

        /**
         * True once the received byte count has reached size, meaning the block is ready to parse.
         */
        public boolean checkParse() {
            return offset >= size;
        }

        /**
         * Releases the parsed bean and the buffer; offset is reset so a new copyData call
         * allocates afresh.
         */
        public void destory() {
            if (rspBean != null) {
                rspBean.destory();
                rspBean = null;
            }
            data = null;
            offset = 0;
        }

        public RspMainDayDataStat getRspBean() {
            return rspBean;
        }

        public void setRspBean(RspMainDayDataStat rspBean) {
            this.rspBean = rspBean;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        /**
         * Builds the date by prefixing the stored year with "20" and padding month and day to two
         * digits, so month 3 and day 7 become "03" and "07". saveDataToDB and saveStatToDB compare
         * this string with the seven-day window and today's date.
         */
        public String getDate() {
            return "20" + year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getActCnt() {
            return actCnt;
        }

        public void setActCnt(int actCnt) {
            this.actCnt = actCnt;
        }

        public int getAddress() {
            return address;
        }

        public void setAddress(int address) {
            this.address = address;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] data) {
            this.data = data;
        }
    }

    /**
     * 数据概览的内容描述
     */
    public final static class RspMainDayDataStat {
        private String date;  // (YYYY-MM-DD)
        private int index; // 数据索引
        private int[] commonStep; // 每小时普通步数(累计值)
        private int[] commonEnergy; // 每小时普通能量(累计值)
        private int[] commonDistance; // 每小时普通距离(累计值)
        private int[] sportsStep; // 每小时运动步数
        private int[] sportsEnergy; // 每小时运动能量
        private int[] sportsDistance; // 每小时运动距离
        private int VO2MaxMeasuring;
        private int LTSpeedMeasuring;
        private int LTBmpMeasuring;
        private int[] baseHeartrate; // 基础心率
        private int[] temperature; // 温度
        private int[] pressure; // 气压
        /**
         * Key of the activity returned by getCurActBean; starts at 0.
         */
        private int mLastActIndex = 0;
        /**
         * Activities of the day keyed by activity index. Iteration over values follows hash order,
         * which is the order saveDataToDB and the intensity sum see them.
         */
        private Map<Integer, RspMainDayDataAct> mActs = new HashMap<Integer, RspMainDayDataAct>();

        /**
         * Leaves mActs null, after which getActs returns null while getActBean and getCurActBean
         * return null through their own checks.
         */
        public void destory() {
            date = null;
            commonStep = null;
            commonEnergy = null;
            commonDistance = null;
            sportsStep = null;
            sportsEnergy = null;
            sportsDistance = null;
            baseHeartrate = null;
            temperature = null;
            pressure = null;
            if (null != mActs) {
                for (RspMainDayDataAct item : mActs.values()) {
                    item.destory();
                }
                mActs = null;
            }
        }

        /**
         * Returns null when no activity is stored under the current index or the map has been
         * released.
         */
        public RspMainDayDataAct getCurActBean() {
            if (null != mActs && mActs.containsKey(mLastActIndex)) {
                return mActs.get(mLastActIndex);
            }
            return null;
        }

        /**
         * Same lookup as getCurActBean for an explicit index; missing keys give null instead of an
         * exception.
         */
        public RspMainDayDataAct getActBean(int index) {
            if (null != mActs && mActs.containsKey(index)) {
                return mActs.get(index);
            }
            return null;
        }

        public int getLastActIndex() {
            return mLastActIndex;
        }

        public void setLastActIndex(int mLastActIndex) {
            this.mLastActIndex = mLastActIndex;
        }

        public Map<Integer, RspMainDayDataAct> getActs() {
            return mActs;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int[] getCommonStep() {
            return commonStep;
        }

        public void setCommonStep(int[] commonStep) {
            this.commonStep = commonStep;
        }

        public int[] getCommonEnergy() {
            return commonEnergy;
        }

        public void setCommonEnergy(int[] commonEnergy) {
            this.commonEnergy = commonEnergy;
        }

        public int[] getCommonDistance() {
            return commonDistance;
        }

        public void setCommonDistance(int[] commonDistance) {
            this.commonDistance = commonDistance;
        }

        public int[] getSportsStep() {
            return sportsStep;
        }

        public void setSportsStep(int[] sportsStep) {
            this.sportsStep = sportsStep;
        }

        public int[] getSportsEnergy() {
            return sportsEnergy;
        }

        public void setSportsEnergy(int[] sportsEnergy) {
            this.sportsEnergy = sportsEnergy;
        }

        public int[] getSportsDistance() {
            return sportsDistance;
        }

        public void setSportsDistance(int[] sportsDistance) {
            this.sportsDistance = sportsDistance;
        }

        public int getVO2MaxMeasuring() {
            return VO2MaxMeasuring;
        }

        public void setVO2MaxMeasuring(int VO2MaxMeasuring) {
            this.VO2MaxMeasuring = VO2MaxMeasuring;
        }

        public int getLTSpeedMeasuring() {
            return LTSpeedMeasuring;
        }

        public void setLTSpeedMeasuring(int LTSpeedMeasuring) {
            this.LTSpeedMeasuring = LTSpeedMeasuring;
        }

        public int getLTBmpMeasuring() {
            return LTBmpMeasuring;
        }

        public void setLTBmpMeasuring(int LTBmpMeasuring) {
            this.LTBmpMeasuring = LTBmpMeasuring;
        }

        public int[] getBaseHeartrate() {
            return baseHeartrate;
        }

        public void setBaseHeartrate(int[] baseHeartrate) {
            this.baseHeartrate = baseHeartrate;
        }

        public int[] getTemperature() {
            return temperature;
        }

        public void setTemperature(int[] temperature) {
            this.temperature = temperature;
        }

        public int[] getPressure() {
            return pressure;
        }

        public void setPressure(int[] pressure) {
            this.pressure = pressure;
        }

    }

    /**
     * 单个运动描述
     */
    public static final class RspMainDayDataAct {
        private int actIndex; // 这是当天的第几个运动
        private int actType; // 运动类型
        private String actSDate; // 开始时间
        private String actEDate; // 结束时间
        private int circleDisatnce; // 距离
        private int actTime; // 运动持续时间，秒
        private int stepStartAddr; // 步数起始地址
        private int stepStopAddr;
        private List<BoundAddr> addrs = new ArrayList<BoundAddr>();
        /**
         * Index into addrs chosen by getCurBoundAddrBean; an index at or past the end gives null.
         */
        private int mFlashIndex; // 活动的逻辑地址下标
        /**
         * Five heart-rate zone durations; getAerobicExerciseIntensityMinutes reads indexes 1 to 4,
         * so a replacement array must keep at least five entries.
         */
        private int[] hrZone = new int[5];

        /**
         * Releases every address buffer, the SportBean and the zone array; getCurBoundAddrBean
         * then returns null because addrs is null.
         */
        public void destory() {
            if (null != addrs) {
                for (BoundAddr item : addrs) {
                    item.destory();
                }
                addrs = null;
            }
            if (null != sportBean) {
                sportBean.destory();
                sportBean = null;
            }
            if (null != hrZone) {
                hrZone = null;
            }
        }


        /**
         * Lets a caller step through the address blocks one at a time by advancing mFlashIndex
         * until null comes back.
         */
        public BoundAddr getCurBoundAddrBean() {
            if (null != addrs && mFlashIndex < addrs.size()) {
                return addrs.get(mFlashIndex);
            }
            return null;
        }

        /**
         * Cached result of getSportBean(int); saveDataToDB reads it through the no-argument getter
         * and skips the activity when it is still null.
         */
        private SportBean sportBean;


        public SportBean getSportBean() {
            return sportBean;
        }

        /**
         * Creates the SportBean once and caches it; later calls return the cached bean whatever
         * actType is passed. Codes 1 and 2 and any unlisted code leave it null. Run code 161 gives
         * sport type 1 with activity type 0, while multi-sport run 174 gives sport type 1 with
         * activity type 1.
         */
        public SportBean getSportBean(int actType) {
            if (null != sportBean) {
                return sportBean;
            }
            switch (actType) {
                case SPORT_TYPE_ERROR_DATE: // 这个地址是无效的

                    break;

                case SPORT_TYPE_NO_MORE: // 当天无更多运动

                    break;

                case SPORT_TYPE_SNOWBOARDING:  // 滑雪板
                    sportBean = new SportBean();
                    sportBean.setSportType(22);
                    break;

                case SPORT_TYPE_SKIING: // 滑雪
                    sportBean = new SportBean();
                    sportBean.setSportType(21);
                    break;

                case SPORT_TYPE_SURFING: // 冲浪
                    sportBean = new SportBean();
                    sportBean.setSportType(20);
                    break;

                case SPORT_TYPE_ROCKCLIMBING: // 抱石攀岩
                    sportBean = new SportBean();
                    sportBean.setSportType(19);
                    break;

                case SPORT_TYPE_ULTIMATE: // 极限飞盘
                    sportBean = new SportBean();
                    sportBean.setSportType(18);
                    break;

                case SPORT_TYPE_AEROBICEXERCISE: // 有氧运动
                    sportBean = new SportBean();
                    sportBean.setSportType(17);
                    break;

                case SPORT_TYPE_FITNESS: // 健身房运动
                    sportBean = new SportBean();
                    sportBean.setSportType(16);
                    break;

                case SPORT_TYPE_TEAM: // 团队赛运动
                    sportBean = new SportBean();
                    sportBean.setSportType(13);
                    break;

                case SPORT_TYPE_AI:
                    sportBean = new SportBean();
                    sportBean.setSportType(14);
                    break;

                case SPORT_TYPE_ROWING: // 划船运动
                    sportBean = new SportBean();
                    sportBean.setSportType(15);
                    break;
                case TRAIN_PLAN_RUN: // 训练计划
                    sportBean = new SportBean();
                    sportBean.setSportType(1);
                    sportBean.setActivityType(0);
                    break;
                case TRAIN_PLAN_CYCLING: // 训练计划
                    sportBean = new SportBean();
                    sportBean.setSportType(2);
                    sportBean.setActivityType(1);
                    break;
                case TRAIN_PLAN_SWIMMING: // 训练计划
                    sportBean = new SportBean();
                    sportBean.setSportType(5);
                    break;
                // Interval code 147 maps to sport type 23, the highest sport type set in this
                // switch.
                case SPORT_TYPE_INTERVAL: // 间歇运动
                    sportBean = new SportBean();
                    sportBean.setSportType(23);
                    break;
                case SPORT_TYPE_RUN: // 跑步运动
                case TRIATHONAL_RUN: // 多项－跑步运动
                    sportBean = new SportBean();
                    sportBean.setSportType(1);
                    sportBean.setActivityType(actType == TRIATHONAL_RUN ? 1 : 0);
                    break;
                case SPORT_TYPE_WALK: // 行走运动
                    sportBean = new SportBean();
                    sportBean.setSportType(8);
                    break;
                case SPORT_TYPE_MARATH: // 马拉松运动
                    sportBean = new SportBean();
                    sportBean.setSportType(12);
                    break;
                case SPORT_TYPE_SWIMMING: // 游泳运动
                    sportBean = new SportBean();
                    sportBean.setSportType(4);
                    break;
                case SPORT_TYPE_INDOOR_RUN: // 室内跑步
                    sportBean = new SportBean();
                    sportBean.setSportType(10);
                    break;
                case SPORT_TYPE_CROSS_COUNTRY: // 越野跑
                    sportBean = new SportBean();
                    sportBean.setSportType(11);
                    break;
                case SPORT_TYPE_HIKING: // 徒步运动
                    sportBean = new SportBean();
                    sportBean.setSportType(0);
                    break;
                case SPORT_TYPE_CLIMB: // 爬山运动
                    sportBean = new SportBean();
                    sportBean.setSportType(3);
                    break;
                case SPORT_TYPE_CYCLING: // 骑行运动
                case TRIATHONAL_CYCLING: // 多项－骑行运动
                    sportBean = new SportBean();
                    sportBean.setSportType(2);
                    sportBean.setActivityType(actType == TRIATHONAL_CYCLING ? 1 : 0);
                    break;
                case SPORT_TYPE_TRIATH_SWIM: // 多项－游泳运动
                    sportBean = new SportBean();
                    sportBean.setSportType(5);
                    break;
                // Both multi-sport leg markers, first and second, share sport type 6 and set no
                // activity type.
                case TRIATHLON_FIRST: // 多项第一项数据
                case TRIATHLON_SECOND: // 多项第二项数据
                    sportBean = new SportBean();
                    sportBean.setSportType(6);
                    break;
                // Unlisted codes return null, and because nothing is cached, a later call with a
                // known code can still create a bean.
                default:
                    sportBean = null;
                    break;

            }
            return sportBean;
        }

        public int getActType() {
            return actType;
        }

        public void setActType(int actType) {
            this.actType = actType;
        }

        public int getActIndex() {
            return actIndex;
        }

        public void setActIndex(int actIndex) {
            this.actIndex = actIndex;
        }

        public String getActSDate() {
            return actSDate;
        }

        public void setActSDate(String actSDate) {
            this.actSDate = actSDate;
        }

        public String getActEDate() {
            return actEDate;
        }

        public void setActEDate(String actEDate) {
            this.actEDate = actEDate;
        }

        public int getCircleDisatnce() {
            return circleDisatnce;
        }

        public void setCircleDisatnce(int circleDisatnce) {
            this.circleDisatnce = circleDisatnce;
        }

        public int getActTime() {
            return actTime;
        }

        public void setActTime(int actTime) {
            this.actTime = actTime;
        }

        public int getStepStartAddr() {
            return stepStartAddr;
        }

        public void setStepStartAddr(int stepStartAddr) {
            this.stepStartAddr = stepStartAddr;
        }

        public int getStepStopAddr() {
            return stepStopAddr;
        }

        public void setStepStopAddr(int stepStopAddr) {
            this.stepStopAddr = stepStopAddr;
        }

        public List<BoundAddr> getAddrs() {
            return addrs;
        }

        public void setAddrs(List<BoundAddr> addrs) {
            this.addrs = addrs;
        }

        public int getFlashIndex() {
            return mFlashIndex;
        }

        public void setFlashIndex(int mFlashIndex) {
            this.mFlashIndex = mFlashIndex;
        }

        public int[] getHrZone() {
            return hrZone;
        }

        public void setHrZone(int[] hrZone) {
            this.hrZone = hrZone;
        }
    }

    /**
     * 活动地址，存放活动相关的信息
     */
    public static final class BoundAddr {

        private int type; // 地址数据类型
        private int sAddr; // 起始地址
        private int eAddr; // 结束地址
        /**
         * Buffer length in bytes; the constructor and clean allocate exactly this many bytes, and
         * copyDatas stops accepting data once pos reaches it.
         */
        private int size; // 占用多少个地址
        /**
         * Write position in data; it starts at the value passed to the constructor, not always at
         * 0.
         */
        private int pos; // data中的数据的指针
        private byte[] data; // 内容数据

        /**
         * A size of 0 gives an empty buffer, so copyDatas drops every chunk and checkReveEnd is
         * true only if pos is also 0.
         */
        public BoundAddr(int type, int sAddr, int eAddr, int size, int pos) {
            this.type = type;
            this.sAddr = sAddr;
            this.eAddr = eAddr;
            this.size = size;
            this.pos = pos;
            if (size != 0) {
                data = new byte[size];
            } else {
                data = new byte[0];
            }
        }

        public void destory() {
            if (null != data) {
                data = null;
            }
        }

        /**
         * Reallocates a zero-filled buffer of size bytes but leaves pos unchanged, so the caller
         * must reset pos with setPos before copying again.
         */
        public void clean() {
            if (size != 0) {
                data = new byte[size];
            } else {
                data = new byte[0];
            }
        }

        /**
         * Appends at pos and advances it. Chunks are dropped with a warning once pos has reached
         * size or when the chunk is larger than the space left. With size 12, pos 8 and a 6-byte
         * chunk, the chunk is refused and pos stays 8.
         */
        public void copyDatas(byte[] datas) {
            if (pos >= size) {
                HYLog.w("MainDayDataBean", "pos >= size (" + pos + " -- " + size + ")");
                return;
            }
            if ((data.length - pos) < datas.length) {
                HYLog.w("MainDayDataBean", "data.length - pos < srcDatas.length (" + data.length + " -- " + pos + " -- " + datas.length + ")");
                return;
            }
            System.arraycopy(datas, 0, data, pos, datas.length);
            this.pos += datas.length;
        }

        /**
         * Exact equality, so a block is complete only when pos lands on size; a block whose chunks
         * were dropped never reports complete.
         */
        public boolean checkReveEnd() {
            return pos == size;
        }

        /**
         * 数据解析
         *
         * @return
         */
        public ParseObj parseAddressData(int totalStep, int actType, int actTime) {
            // Parses data by block type; each case fills ParseObj fields with comma-separated
            // strings, and an unknown type returns a ParseObj with all four fields null. totalStep
            // and actTime are read only by case 1802, and actType by cases 1802 and 1804.
            ByteParseUtil ut = new ByteParseUtil();
            ut.setValue(data);
            int tmp = 0;
            int tmp2 = 0;
            int maxStep = 0;
            ParseObj obj = new ParseObj();
            StringBuffer buf = new StringBuffer();
            StringBuffer buf2 = new StringBuffer();
            switch (type) {
                // Example: cumulative values 10, 25, all-ones, 40 become deltas 10, 15, 0, 15. The
                // all-ones value turns into 0 and then reuses the highest total seen, 25, so it
                // adds nothing. sumStep ends at 40 and maxStep at 15.
                case 1802: // 分钟步数: 累计值转为每分钟增量
                    int count = data.length / 4; // 每4个字节一个值
                    tmp = 0; // 已读到的最大累计值
                    int sumStep = 0; // 已计算步数
                    int endValue = 0;
                    int len = 0;
                    for (int i = 0; i < count; i++) {
                        endValue = ut.getIntValue(ByteParseUtil.FORMAT_UINT32, i * 4);
                        if (0xffffffff == endValue) {
                            endValue = 0;
                        }
                        if (tmp < endValue) {
                            tmp = endValue;
                        }
                        // For the three cycling codes len is never set inside the loop, so every
                        // minute is written as 0 and the remainder step below is skipped.
                        if (SPORT_TYPE_CYCLING != actType && TRIATHONAL_CYCLING != actType && TRAIN_PLAN_CYCLING != actType) { // 骑行运动无步数
                            if (endValue <= 0) { // 无效值沿用最大累计值
                                endValue = tmp;
                            }
                            if (i == 0) {
                                len = endValue;
                            } else {
                                // A drop in the cumulative value gives a negative delta, which the
                                // next check turns into 0 rather than a negative count.
                                len = endValue - tmp2;
                            }
                            if (len < 0) {
                                len = 0;
                            }
                            sumStep += len;
                            tmp2 = endValue;
                        }

                        buf.append(len);
                        if ((count - 1) != i) {
                            buf.append(",");
                        }
                        if (maxStep < len) {
                            maxStep = len;
                        }

                    }
                    // Time left after the whole minutes and steps not yet counted become one extra
                    // entry. With actTime 250 and 4 values the leftover is 10 seconds, which is
                    // not above 10, so the raw remainder of 50 minus 40 is appended as 10.
                    if (SPORT_TYPE_CYCLING != actType && TRIATHONAL_CYCLING != actType && TRAIN_PLAN_CYCLING != actType) { // 骑行运动无步数
                        int surplusTime = actTime - count * 60; // 剩余时间
                        int surplusStep = totalStep - sumStep; // 剩余步数 = 总步数 - 已计算步数
                        len = surplusStep;
                        if ((surplusTime) > 10) { // 剩余时间大于10秒时折算为每分钟步数
                            // The remainder is scaled to a per-minute rate. The multiply happens
                            // before the division, so 45 steps over 15 s gives 180, and 30 steps
                            // over 20 s gives 90. At 10 s or less the raw remainder is used. It is
                            // appended only when positive.
                            len = surplusStep * 60 / (surplusTime);
                        }
                        if (len > 0) {
                            buf.append(",");
                            buf.append(len);

                            if (maxStep < len) {
                                maxStep = len;
                            }
                        }
                    }

                    obj.obj1 = buf.toString();
                    obj.obj2 = String.valueOf(maxStep); // 最大分钟步数
                    break;
                // One unsigned byte per value; 255 is written as 0. tmp holds the length only to
                // know which entry is last and needs no comma.
                case 1803: // 每字节一个值
                    tmp = data.length;
                    for (int i = 0; i < data.length; i++) {
                        tmp2 = ut.getIntValue(ByteParseUtil.FORMAT_UINT8, i);
                        if (VALUE_UINT8 == tmp2) {
                            tmp2 = 0;
                        }
                        buf.append(tmp2);
                        if ((tmp - 1) != i) {
                            buf.append(",");
                        }
                    }
                    obj.obj1 = buf.toString();
                    break;
                // 8-byte groups: a 4-byte heart-rate value at offset 0 and a float at offset 4,
                // with -1.0 written as 0. Minimum and maximum of the float are tracked, the
                // minimum seeded from the first group, and they are stored in obj3 and obj4 only
                // for the climbing type.
                case 1804: // 心率与海拔
                    count = data.length / 8;
                    float minPressure = 0;
                    float maxPressure = 0;
                    for (int i = 0; i < count; i++) {
                        int index = i * 8; // 每8字节一组数据
                        tmp2 = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, index); // 心率
                        float fTmp = ut.byte2float(index + 4); // 海拔
                        if (VALUE_UINT32 == tmp2) {
                            tmp2 = 0;
                        }
                        if (-1.0f == fTmp) {
                            fTmp = 0.0f;
                        }
                        if (fTmp > maxPressure) { // 最大海拔
                            maxPressure = fTmp;
                        }
                        if (i == 0 || fTmp < minPressure) { // 最小海拔
                            minPressure = fTmp;
                        }
                        buf.append(tmp2); // 保存心率
                        buf2.append(fTmp); // 保存海拔
                        if ((count - 1) != i) {
                            buf.append(",");
                            buf2.append(",");
                        }

                    }
                    obj.obj1 = buf.toString();
                    obj.obj2 = buf2.toString();

                    if (SPORT_TYPE_CLIMB == actType) { // 爬山数据
                        obj.obj3 = String.valueOf(maxPressure);
                        obj.obj4 = String.valueOf(minPressure);
                    }

                    break;
                // 8-byte groups of two signed 4-byte values, each divided by 100000, so 12345678
                // becomes 123.45678; both go into obj1 as alternating pairs.
                case 1805: // 经纬度数据
                    count = data.length / 8; // 每8个字节存放一个经度和一个纬度

                    for (int i = 0; i < count; i++) {
                        int index = i * 8;
                        tmp = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, index); // 一个值4个字节
                        tmp2 = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, index + 4);
                        if (0xffffffff == tmp) {
                            tmp = 0;
                        }
                        if (0xffffffff == tmp2) {
                            tmp2 = 0;
                        }
                        buf.append(tmp / 100000f); // 经度
                        buf.append(",");
                        buf.append(tmp2 / 100000f); // 纬度
                        if ((count - 1) != i) {
                            buf.append(",");
                        }

                    }

                    obj.obj1 = buf.toString();
                    break;
                // Cumulative values become deltas, the first value taken as is and negative deltas
                // set to 0. Each delta also gets an integer energy estimate: 500 gives 500*10*60 =
                // 300000, divided by 100 is 3000, divided by 1000 is 3.
                case 1806:
                    count = data.length / 4;
                    StringBuffer energyBuf = new StringBuffer();
                    tmp = 0;
                    for (int i = 0; i < count; i++) {
                        int intValue = ut.getIntValue(ByteParseUtil.FORMAT_UINT32, i * 4);
                        if (i == 0) {
                            tmp2 = intValue;
                        } else {
                            tmp2 = intValue - tmp;
                        }
                        if (tmp2 < 0) {
                            tmp2 = 0;
                        }
                        int energry = tmp2 * 10 * 60 / 100 / 1000; // 估算发热量
                        buf.append(tmp2); // 每个点的值
                        energyBuf.append(energry); // 每个点的消耗能量
                        if ((count - 1) != i) {
                            buf.append(",");
                            energyBuf.append(",");
                        }
                        tmp = intValue;
                    }

                    obj.obj1 = buf.toString();
                    obj.obj2 = energyBuf.toString();
                    break;
                // Cumulative values become per-point deltas with all-ones set to 0 and negative
                // deltas set to 0. Values 5, 9, 7 give 5, 4, 0; tmp2 is reloaded with the raw
                // value after each append so it serves as the previous reading.
                case 1807: // 累计值转为每点增量
                    count = data.length / 4;
                    tmp = 0;
                    tmp2 = 0;
                    for (int i = 0; i < count; i++) {
                        tmp = ut.getIntValue(ByteParseUtil.FORMAT_UINT32, i * 4);
                        if (0xffffffff == tmp) {
                            tmp = 0;
                        }
                        if (i == 0) {
                            tmp2 = tmp;
                        } else {
                            tmp2 = tmp - tmp2;
                        }
                        if (tmp2 < 0) {
                            tmp2 = 0;
                        }
                        buf.append(tmp2);
                        if ((count - 1) != i) {
                            buf.append(",");
                        }
                        tmp2 = tmp;
                    }

                    obj.obj1 = buf.toString();
                    break;
                // Unsigned 2-byte values in order, with 65535 written as 0.
                case 1808: // 每2个字节一个值
                    count = data.length / 2;
                    for (int i = 0; i < count; i++) {
                        tmp = ut.getIntValue(ByteParseUtil.FORMAT_UINT16, i * 2);
                        if (0xffff == tmp) {
                            tmp = 0;
                        }
                        buf.append(tmp);
                        if ((count - 1) != i) {
                            buf.append(",");
                        }
                    }
                    obj.obj1 = buf.toString();
                    break;
                // Same layout and scaling as case 1805: two signed 4-byte coordinates per 8 bytes,
                // each divided by 100000.
                case 1809: // 经纬度数据
                    count = data.length / 8;
                    for (int i = 0; i < count; i++) {
                        tmp = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, i * 8); // 经度
                        tmp2 = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, i * 8 + 4); // 纬度
                        if (0xffffffff == tmp) {
                            tmp = 0;
                        }
                        if (0xffffffff == tmp2) {
                            tmp2 = 0;
                        }
                        buf.append(tmp / 100000f);
                        buf.append(",");
                        buf.append(tmp2 / 100000f);
                        if ((count - 1) != i) {
                            buf.append(",");
                        }
                    }
                    obj.obj1 = buf.toString();
                    break;
                // Same delta rule as case 1807, kept in a separate variable tp so tmp2 always
                // holds the previous raw reading.
                case 1810: // 累计值转为每点增量
                    count = data.length / 4; // 4个字节一个值
                    tmp = 0;
                    tmp2 = 0;
                    for (int i = 0; i < count; i++) {
                        tmp = ut.getIntValue(ByteParseUtil.FORMAT_UINT32, i * 4);
                        if (0xffffffff == tmp) {
                            tmp = 0;
                        }
                        int tp = 0;
                        if (i == 0) {
                            tp = tmp;
                        } else {
                            tp = tmp - tmp2;
                        }
                        if (tp < 0) {
                            tp = 0;
                        }
                        buf.append(tp);
                        if ((count - 1) != i) {
                            buf.append(",");
                        }
                        tmp2 = tmp;
                    }

                    obj.obj1 = buf.toString();
                    break;
                // A block starting with three 0xaa bytes is handed whole to
                // ParserUtils.parseAlgorData, and obj2 carries the marker string so callers can
                // tell this form apart. Otherwise obj1 holds differences between successive 4-byte
                // values, which are not clamped and may be negative, and obj2 holds the raw
                // values.
                case 1811:
                    // 前三个字节均为0xaa时为算法数据
                    if (data.length > 3 && 170 == (data[0] & 0xff) && 170 == (data[1] & 0xff) && 170 == (data[2] & 0xff)) {
                        obj.obj1 = ParserUtils.parseAlgorData(data);
                        obj.obj2 = "aaaaaa";
                        HYLog.i("DK_ALGOR_DATA", obj.obj1);
                        return obj;
                    }
                    count = data.length / 4; // 一个数据4个字节
                    tmp = 0;
                    for (int i = 0; i < count; i++) {
                        tmp2 = ut.getIntValue(ByteParseUtil.FORMAT_UINT32, i * 4);
                        buf.append(String.valueOf(tmp2 - tmp));
                        buf2.append(String.valueOf(tmp2));

                        if ((count - 1) != i) { // 最后一个数据后面不需要逗号
                            buf.append(",");
                            buf2.append(",");
                        }
                        tmp = tmp2; // 一个值减去前一个值

                    }
                    obj.obj1 = buf.toString();
                    obj.obj2 = buf2.toString();
                    break;
                // Unsigned 4-byte values passed through unchanged, with no sentinel replacement.
                case 1813:
                    count = data.length / 4;
                    tmp = 0;
                    for (int i = 0; i < count; i++) {
                        tmp = ut.getIntValue(ByteParseUtil.FORMAT_UINT32, i * 4);
                        buf.append(tmp);
                        if ((count - 1) != i) {
                            buf.append(",");
                        }
                    }


                    obj.obj1 = buf.toString();
                    break;
                default:
                    break;
            }
            return obj;

        }

        public int getsAddr() {
            return sAddr;
        }

        public void setsAddr(int sAddr) {
            this.sAddr = sAddr;
        }

        public int geteAddr() {
            return eAddr;
        }

        public void seteAddr(int eAddr) {
            this.eAddr = eAddr;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * 按Cosmo7格式解析数据
         *
         * @param totalStep
         * @param actType
         * @param actTime
         */
        public ParseObj parseAddressDataCosmo7(int totalStep, int actType, int actTime) {
            // Second parser for the same block-type numbers with a different layout per number;
            // for example 1803 here reads 4-byte values with an energy estimate while
            // parseAddressData reads single bytes for 1803. Unknown types return a ParseObj with
            // all fields null.
            ByteParseUtil ut = new ByteParseUtil();
            ut.setValue(data);

            int tmpStep = 0;
            int preStep = 0;
            int totalStepOther = 0;
            int maxStep = 0;
            int maxTmpStep = 0;

            ParseObj obj = new ParseObj();
            StringBuilder dataStep = new StringBuilder();
            StringBuilder dataHP = new StringBuilder();

            switch (type) {
                // Same per-minute step algorithm as case 1802 of parseAddressData: all-ones
                // becomes 0, a non-positive reading reuses the highest total so far, deltas are
                // clamped at 0, and cycling codes give all zeros.
                case 1802: // 1分钟步数
                    int count/* 步数个数 */ = data.length / 4;
                    for (int i = 0; i < count; i++) {

                        tmpStep = ut.getIntValue(ByteParseUtil.FORMAT_UINT32, i * 4);
                        if (VALUE_UINT32 == tmpStep) {
                            tmpStep = 0;
                        }

                        maxTmpStep = Math.max(maxTmpStep, tmpStep);

                        int offsetStep = 0;
                        if (SPORT_TYPE_CYCLING == actType || TRIATHONAL_CYCLING == actType || TRAIN_PLAN_CYCLING == actType) { // 骑行无步数
                            offsetStep = 0;
                        } else {
                            if (tmpStep <= 0) {
                                tmpStep = maxTmpStep;
                            }

                            if (0 == i) {
                                offsetStep = tmpStep;
                            } else {
                                offsetStep = tmpStep - preStep;
                            }

                            if (offsetStep < 0) {
                                offsetStep = 0;
                            }

                            // 步数累加
                            totalStepOther += offsetStep;
                            preStep = tmpStep;
                        }

                        dataStep.append(offsetStep);
                        if ((count - 1) != i) {
                            dataStep.append(",");
                        }

                        maxStep = Math.max(maxStep, offsetStep);
                    }

                    if (SPORT_TYPE_CYCLING == actType || TRIATHONAL_CYCLING == actType || TRAIN_PLAN_CYCLING == actType) { // 骑行无步数

                    } else {
                        // Same remainder rule as parseAddressData: 10 seconds or less appends the
                        // raw leftover steps, more than 10 scales them to a per-minute rate, and
                        // only a positive result is appended.
                        int remainTime = actTime - count * 60; // 剩余时间,秒
                        int remainStep = totalStep - totalStepOther; // 剩余步数 = 总步数 - 已计算步数
                        if (remainTime > 10) { // 剩余时间大于10秒时折算为每分钟步数
                            // The remainder is scaled the same way as in parseAddressData. The
                            // multiply comes first, so 45 steps over 15 s gives 180.
                            remainStep = remainStep * 60 / remainTime;
                        }

                        if (remainStep > 0) {
                            dataStep.append(",");
                            dataStep.append(remainStep);

                            maxStep = Math.max(maxStep, remainStep);
                        }
                    }

                    obj.obj1 = dataStep.toString(); // 实时步数集合
                    obj.obj2 = String.valueOf(maxStep); // 最大分钟步数
                    break;

                // Cumulative 4-byte values become clamped deltas plus the same integer energy
                // estimate as case 1806 of parseAddressData; no all-ones replacement happens here,
                // and preStep starts at 0 because each call runs only one case.
                case 1803: // 分钟频率
                    count = data.length / 4;
                    tmpStep = 0;
                    dataStep = new StringBuilder();
                    for (int i = 0; i < count; i++) {
                        tmpStep = ut.getIntValue(ByteParseUtil.FORMAT_UINT32, i * 4);
                        int offsetStep;
                        if (0 == i) {
                            offsetStep = tmpStep;
                        } else {
                            offsetStep = tmpStep - preStep;
                        }
                        if (offsetStep < 0) {
                            offsetStep = 0;
                        }

                        int energry = offsetStep * 10 * 60 / 100 / 1000; // 估算发热量
                        dataStep.append(offsetStep); // 每个点的值
                        dataHP.append(energry); // 每个点的消耗能量
                        if ((count - 1) != i) {
                            dataStep.append(",");
                            dataHP.append(",");
                        }

                        preStep = tmpStep;
                    }

                    obj.obj1 = dataStep.toString();
                    obj.obj2 = dataHP.toString();
                    break;

                // Cumulative 4-byte values to clamped deltas, with all-ones set to 0 first; values
                // 5, 9, 7 give 5, 4, 0.
                case 1804: // 累计值转为每点增量
                    count = data.length / 4;
                    for (int i = 0; i < count; i++) {
                        tmpStep = ut.getIntValue(ByteParseUtil.FORMAT_UINT32, i * 4);

                        if (VALUE_UINT32 == tmpStep) {
                            tmpStep = 0;
                        }

                        int offsetStep = 0;
                        if (0 == i) {
                            offsetStep = tmpStep;
                        } else {
                            offsetStep = tmpStep - preStep;
                        }

                        if (offsetStep < 0) {
                            offsetStep = 0;
                        }

                        dataStep.append(offsetStep);
                        if ((count - 1) != i) {
                            dataStep.append(",");
                        }

                        preStep = tmpStep;
                    }

                    obj.obj1 = dataStep.toString();
                    break;


                // Unsigned 2-byte values, with VALUE_UINT16 written as 0.
                case 1805: // 每2个字节一个值
                    count = data.length / 2;
                    for (int i = 0; i < count; i++) {
                        tmpStep = ut.getIntValue(ByteParseUtil.FORMAT_UINT16, i * 2);
                        if (VALUE_UINT16 == tmpStep) {
                            tmpStep = 0;
                        }

                        dataStep.append(tmpStep);
                        if ((count - 1) != i) {
                            dataStep.append(",");
                        }

                    }

                    obj.obj1 = dataStep.toString();
                    break;

                // 16-byte groups: longitude at offset 0, latitude at 4 and a cumulative value at
                // 8; the last four bytes of each group are not read. The cumulative value becomes
                // clamped deltas in obj1 and the coordinates, divided by 100000, go into obj2.
                case 1806: // 经纬度及累计值增量
                    count = data.length / 16; // 每16个byte一组数据
                    StringBuilder dataLonLat = new StringBuilder();
                    for (int i = 0; i < count; i++) {
                        tmpStep = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, i * 16); // 经度
                        int intValue1 = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, i * 16 + 4); // 纬度

                        int tmpStep2 = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, i * 16 + 8);
                        if (VALUE_UINT32 == tmpStep2) {
                            tmpStep2 = 0;
                        }

                        int offsetStep = 0;
                        if (0 == i) {
                            offsetStep = tmpStep2;
                        } else {
                            offsetStep = tmpStep2 - preStep;
                        }

                        if (offsetStep < 0) {
                            offsetStep = 0;
                        }

                        dataStep.append(offsetStep);
                        dataLonLat.append(tmpStep / 100000f); // 经度
                        dataLonLat.append(","); // 逗号
                        dataLonLat.append(intValue1 / 100000f); // 纬度
                        if ((count - 1) != i) {
                            dataStep.append(",");
                            dataLonLat.append(",");
                        }

                        preStep = tmpStep2;
                    }

                    obj.obj1 = dataStep.toString();
                    obj.obj2 = dataLonLat.toString();
                    break;


                // 16-byte groups tagged by their first byte. Tag 1 puts a 4-byte value from offset
                // 1 into obj1 unscaled and a 1-byte value from offset 5 into obj2. Any other tag
                // puts two 4-byte coordinates from offsets 1 and 5, divided by 100000, into obj1.
                // obj2 receives a separator only after tag-1 groups that are not last.
                case 1807:
                    count = data.length / 16; // 每16个byte一组数据
                    StringBuilder passRoute = new StringBuilder();
                    for (int i = 0; i < count; i++) {
                        int timeStyle =
                                ut.getIntValue(ByteParseUtil.FORMAT_SINT8, i * 16); // 数据类型标识
                        int lonLat = 0;
                        int latLat = 0;
                        if (1 == timeStyle) {
                            lonLat = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, i * 16 + 1);
                            latLat = ut.getIntValue(ByteParseUtil.FORMAT_SINT8, i * 16 + 5);
                            dataStep.append(lonLat);
                            passRoute.append(latLat);
                        } else {
                            lonLat = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, i * 16 + 1); // 瞬时经度
                            latLat = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, i * 16 + 5); // 瞬时纬度
                            dataStep.append(lonLat / 100000f); // 经度
                            dataStep.append(","); // 逗号
                            dataStep.append(latLat / 100000f); // 纬度
                        }
                        if ((count - 1) != i) {
                            dataStep.append(",");
                            if (timeStyle == 1) {
                                passRoute.append(",");
                            }
                        }
                    }

                    obj.obj1 = dataStep.toString();
                    obj.obj2 = passRoute.toString();
                    break;

                // Same heart-rate and float layout as case 1804 of parseAddressData, including the
                // climbing-only maximum and minimum in obj3 and obj4.
                case 1808: // 心率与海拔
                    count = data.length / 8;
                    tmpStep = 0;
                    float maxHigh = 0;
                    float minHigh = 0;
                    for (int i = 0; i < count; i++) {
                        tmpStep = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, i * 8);
                        float tmpHigh = ut.byte2float(i * 8 + 4);
                        if (0xffffffff == tmpStep) {
                            tmpStep = 0;
                        }
                        if (-1.0f == tmpHigh) {
                            tmpHigh = 0.0f;
                        }

                        if (tmpHigh > maxHigh) {
                            maxHigh = tmpHigh;
                        }
                        if (i == 0 || tmpHigh < minHigh) {
                            minHigh = tmpHigh;
                        }

                        dataStep.append(tmpStep);
                        dataHP.append(tmpHigh);
                        if ((count - 1) != i) {
                            dataStep.append(",");
                            dataHP.append(",");
                        }
                    }

                    obj.obj1 = dataStep.toString();
                    obj.obj2 = dataHP.toString();
                    if (SPORT_TYPE_CLIMB == actType) { // 爬山数据
                        obj.obj3 = String.valueOf(maxHigh);
                        obj.obj4 = String.valueOf(minHigh);
                    }

                    break;

                // One unsigned byte per value, with 255 written as 0.
                case 1809: // 每字节一个值
                    count = data.length;
                    for (int i = 0; i < data.length; i++) {
                        tmpStep = ut.getIntValue(ByteParseUtil.FORMAT_UINT8, i);
                        if (VALUE_UINT8 == tmpStep) {
                            tmpStep = 0;
                        }

                        dataStep.append(tmpStep);
                        if ((count - 1) != i) {
                            dataStep.append(",");
                        }
                    }

                    obj.obj1 = dataStep.toString();
                    break;

                // Same three-0xaa test and hand-off to ParserUtils.parseAlgorData as case 1811 of
                // parseAddressData. Otherwise 8-byte groups give a signed 4-byte value at offset 0
                // into obj1 and a signed 2-byte value at offset 4 into obj2; the last two bytes of
                // each group are not read.
                case 1810:
                    // 前三个字节均为0xaa时为算法数据
                    if (data.length > 3 && 0xaa == (data[0] & 0xff) && 0xaa == (data[1] & 0xff) && 0xaa == (data[2] & 0xff)) {
                        obj.obj1 = ParserUtils.parseAlgorData(data);
                        obj.obj2 = "aaaaaa";
                        HYLog.i("DK_ALGOR_DATA", obj.obj1);
                        return obj;
                    }

                    count = data.length / 8; // 每8个字节一组数据

                    for (int i = 0; i < count; i++) {
                        tmpStep = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, i * 8);
                        int value2 = ut.getIntValue(ByteParseUtil.FORMAT_SINT16, i * 8 + 4);

                        dataStep.append(tmpStep);
                        dataHP.append(value2);

                        if ((count - 1) != i) { // 最后一个数据后面不需要逗号
                            dataStep.append(",");
                            dataHP.append(",");
                        }

                    }

                    obj.obj1 = dataStep.toString();
                    obj.obj2 = dataHP.toString();
                    break;

                // 16-byte groups: longitude and latitude at offsets 0 and 4, all-ones set to 0 and
                // divided by 100000 into obj1, and the 4-byte value at offset 8 written raw into
                // obj2; the last four bytes are not read.
                case 1811: // 经纬度及附加值
                    count = data.length / 16; // 每16个字节一组数据

                    for (int i = 0; i < count; i++) {
                        tmpStep = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, i * 16); // 经度
                        int latValue = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, i * 16 + 4); // 纬度
                        int extValue = ut.getIntValue(ByteParseUtil.FORMAT_SINT32, i * 16 + 8);

                        if (VALUE_UINT32 == tmpStep) {
                            tmpStep = 0;
                        }
                        if (VALUE_UINT32 == latValue) {
                            latValue = 0;
                        }

                        dataStep.append(tmpStep / 100000f);
                        dataStep.append(",");
                        dataStep.append(latValue / 100000f);
                        dataHP.append(extValue);

                        if ((count - 1) != i) { // 最后一个数据后面不需要逗号
                            dataStep.append(",");
                            dataHP.append(",");
                        }

                    }

                    obj.obj1 = dataStep.toString();
                    obj.obj2 = dataHP.toString();
                    break;

                default:
                    break;
            }
            return obj;

        }

    }

    /**
     * Result slots whose meaning depends on the block type that filled them; slots a case does not
     * set stay null.
     */
    public static final class ParseObj {
        public String obj1;
        public String obj2;
        public String obj3;
        public String obj4;

        public void destory() {
            obj1 = null;
            obj2 = null;
            obj3 = null;
            obj4 = null;
        }
    }

    /**
     * 将逗号分隔的数据转为最多24个值的数组，负数置0
     *
     * @param stepData
     * @return
     */
    private int[] makeSrcDataArr(String stepData) {
        // Always returns 24 slots. A null or empty string gives 24 zeros, values past the 24th are
        // dropped and negatives become 0, so "3,-1,7" gives 3, 0, 7 followed by zeros. A
        // non-numeric entry makes Integer.parseInt throw NumberFormatException, which this method
        // does not catch.
        int[] srcData = new int[ADDRS_SIZE];
        if (null != stepData && !TextUtils.equals("", stepData)) {
            int len = stepData.split("\\,").length;
            int dataLen = len <= ADDRS_SIZE ? len : ADDRS_SIZE;
            for (int i = 0; i < dataLen; i++) {
                srcData[i] = Integer.parseInt(stepData.split("\\,")[i]);
                srcData[i] = srcData[i] < 0 ? 0 : srcData[i];
            }
        }
        return srcData;
    }


    /**
     * total is the live total passed to the merge, while commTotal and sportTotal are sums of the
     * hourly deltas; datas is the merged hourly string stored on the day row.
     */
    private static final class MergeStepData {
        public int total;
        public int commTotal;
        public int sportTotal;
        public String datas;

        public MergeStepData(int total, int commTotal, int sportTotal, String datas) {
            this.total = total;
            this.commTotal = commTotal;
            this.sportTotal = sportTotal;
            this.datas = datas;
        }
    }

    /**
     * total is the last non-zero merged value and datas the merged comma-separated values.
     */
    public static final class MergeData {
        public int total;
        public String datas;

        public MergeData(int total, String datas) {
            this.total = total;
            this.datas = datas;
        }
    }

    /**
     * 合并步数数据
     *
     * @param currTotal 今天的总计值
     * @param commDatas 每小时普通数据(累计值)
     * @param sportDatas 每小时运动数据(累计值)
     * @param formDbDatas 数据库中已保存的每小时数据
     */
    private MergeStepData doneMergeCommonData(int currTotal, int[] commDatas, int[] sportDatas, int[] formDbDatas) {

        // Common values arrive as running totals and become per-hour amounts. When a value is
        // smaller than the one before, the value itself is taken as that hour's amount, treating
        // it as a restarted counter. Totals 100, 250, 40 give 100, 150, 40 and a common total of
        // 290.
        int tmpCom, commTotal;
        int commRawDatas[] = new int[0];
        if (null != commDatas && commDatas.length > 0) {
            commRawDatas = new int[commDatas.length];
            commTotal = 0;
            for (int i = 0; i < commDatas.length; i++) {
                if (i == 0) {
                    commRawDatas[i] = commDatas[i];
                } else {
                    tmpCom = commDatas[i] - commDatas[i - 1];
                    if (tmpCom < 0) {
                        tmpCom = commDatas[i];
                    }
                    commRawDatas[i] = tmpCom;
                }
                commRawDatas[i] = commRawDatas[i] < 0 ? 0 : commRawDatas[i];
                commTotal += commRawDatas[i];
            }
        } else {
            commTotal = 0;
        }

        // Sport values get the same conversion, so each hour's sport amount can be added to its
        // common amount below.
        int tmpSports, sportsTotal;
        int sportRawDatas[] = new int[0];
        if (null != sportDatas && sportDatas.length > 0) {
            sportRawDatas = new int[sportDatas.length];
            sportsTotal = 0;
            for (int i = 0; i < sportDatas.length; i++) {
                if (i == 0) {
                    sportRawDatas[i] = sportDatas[i];
                } else {
                    tmpSports = sportDatas[i] - sportDatas[i - 1];
                    if (tmpSports < 0) {
                        tmpSports = sportDatas[i];
                    }
                    sportRawDatas[i] = tmpSports;

                }
                sportRawDatas[i] = sportRawDatas[i] < 0 ? 0 : sportRawDatas[i];
                sportsTotal += sportRawDatas[i];
            }
        } else {
            sportsTotal = 0;
        }

        // The merged array is as long as the longer source; where one source has run out, the
        // other supplies the slot alone.
        int arrMaxLen = commRawDatas.length > sportRawDatas.length ? commRawDatas.length : sportRawDatas.length;
        int[] dealDatas = new int[arrMaxLen];
        StringBuffer mergeDatas = new StringBuffer();
        int curHour = getCurHour();
        int curDayTotal = 0; // 实时总值-(今日运动值+今日普通值)
        for (int i = 0; i < arrMaxLen; i++) {
            if (i > commRawDatas.length - 1) {
                // 普通数据结束,以当前运动数据为准
                dealDatas[i] = sportRawDatas[i];

            } else if (i > sportRawDatas.length - 1) {
                // 运动数据结束,以普通数据为准
                dealDatas[i] = commRawDatas[i];

            } else {
                dealDatas[i] = commRawDatas[i] + sportRawDatas[i];
            }

            // The live total minus both computed totals, floored at 0, is the part not yet in the
            // hourly data. With a live total of 1000, a common total of 290 and a sport total of
            // 600, 110 is added to the slot matching the current hour. For past days the live
            // total is 0, so nothing is added.
            curDayTotal = currTotal - (commTotal + sportsTotal);
            if (curDayTotal <= 0) {
                curDayTotal = 0;
            }

            if (curHour == i) {
                // 当前小时补上实时总值与已统计值的差
                dealDatas[i] += curDayTotal;
            }

            // 取数据库中较大的值
            if (formDbDatas != null && formDbDatas[i] > dealDatas[i] && i < formDbDatas.length) {
                // A stored value that is larger wins, so re-saving a day never lowers a stored
                // hour; arrays from makeSrcDataArr have 24 slots, which covers every hourly index.
                dealDatas[i] = formDbDatas[i];
            }

            dealDatas[i] = dealDatas[i] < 0 ? 0 : dealDatas[i];

            if (i == 0) {
                mergeDatas.append(dealDatas[i]);
            } else {
                mergeDatas.append("," + dealDatas[i]);
            }
        }
        // The result's total is the live total passed in, not the sum of the merged slots.
        MergeStepData msd = new MergeStepData(currTotal, commTotal, sportsTotal, mergeDatas.toString());
        HYLog.i("DK_BLE_BUSI", "doneMergeCommonData-curTotal:" + currTotal);
        HYLog.i("DK_BLE_BUSI", "doneMergeCommonData-comm:" + Arrays.toString(commRawDatas));
        HYLog.i("DK_BLE_BUSI", "doneMergeCommonData-sport:" + Arrays.toString(sportRawDatas));
        return msd;
    }

    /**
     * 处理基础心率、温度、气压的数据
     *
     * @param currDatas 当前上报数据
     * @param formDbDatas 数据库当前数据
     * @return
     */
    private MergeData doneMergeData(int[] currDatas, int[] formDbDatas) {
        // Each slot takes the larger of the new and the stored value, negatives become 0, and the
        // total is the last non-zero slot, so 0, 60, 0, 58, 0 gives 58. The output has exactly as
        // many slots as the new data; stored slots past that length are dropped. With null or
        // empty new data the result is total 0 and an empty string, and the stored data is not
        // consulted.
        StringBuffer mergeDatas = new StringBuffer();
        int mergeTotal = 0;
        if (null == currDatas || currDatas.length == 0) {
            return new MergeData(mergeTotal, mergeDatas.toString());
        }

        int[] dealDatas = new int[currDatas.length];
        for (int i = 0; i < currDatas.length; i++) {
            int tmpCurData;
            if (null != formDbDatas && formDbDatas.length > i) {
                tmpCurData = currDatas[i] > formDbDatas[i] ? currDatas[i] : formDbDatas[i];
            } else {
                tmpCurData = currDatas[i];
            }
            tmpCurData = tmpCurData < 0 ? 0 : tmpCurData;
            dealDatas[i] = tmpCurData;
            if (tmpCurData != 0) { // 非0有效
                mergeTotal = tmpCurData;
            }

            mergeDatas.append(tmpCurData); // 逗号分隔
            if (i < currDatas.length - 1) {
                mergeDatas.append(",");
            }
        }

        return new MergeData(mergeTotal, mergeDatas.toString());
    }

}
