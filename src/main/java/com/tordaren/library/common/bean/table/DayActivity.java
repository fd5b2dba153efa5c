/*
 * Stores one day of a user's watch activity as a LitePal row. It holds daily totals for steps,
 * calories and distance, their goals, training metrics such as vo2max, and per-hour key-value
 * strings. Setting stepData, caloriesData or distanceData parses that string through SportUtil
 * into a 24-slot hourly array. Reading an hourly array then reconciles it with the matching daily
 * total: any shortfall is added to the slot for the hour taken from updateDate. The arrays live in
 * public fields and are returned by reference, so every caller shares the arrays that the getters
 * adjust.
 */
package com.tordaren.library.common.bean.table;

import com.tordaren.library.common.bean.HourMinute;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 类描述：日活动信息对象
 **/
public class DayActivity extends LitePalSupport {

    /**
     * id主键
     */
    private int id;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 运动日期
     */
    private String activityDate;
    /**
     * 当前日期
     */
    private String updateDate;
    /**
     * 创建默认时间
     */
    @Column(defaultValue = "0000-00-00 00:00:00")
    private String createDateTime;
    /**
     * 是否同步成功
     */
    @Column(defaultValue = "1")
    private String synSuccessful;
    /**
     * 目前计步数字
     */
    private int step;
    /**
     * 目前卡路里数字
     */
    private int calories;
    /**
     * 目前距离公里数
     */
    private int distance;
    /**
     * 目标位（步数）
     */
    private int targetStepNumber;
    /**
     * 目标位（卡路里）
     */
    private int targetCaloriesNumber;
    /**
     * 目标位（千米数）
     */
    private int targetDistanceNumber;
    /**
     * 温度信息key-value
     */
    private String temperatureData;
    /**
     * 活动总次数
     */
    private int activityCnt = 0;
    /**
     * 手表id
     */
    private String watchId;
    /**
     * 计步信息key-value
     */
    private String stepData;
    /**
     * 卡路里信息
     */
    private String caloriesData;
    /**
     * 距离信息
     */
    private String distanceData;
    /**
     * 手表型号
     */
    @Column(defaultValue = "5")
    private String watchModel;
    /**
     * 活动步数
     */
    @Column(defaultValue = "0")
    private int activityStep;
    /**
     * 活动卡路里
     */
    @Column(defaultValue = "0")
    private int activityCalories;
    /**
     * 活动距离
     */
    @Column(defaultValue = "0")
    private int activityDistance;
    /**
     * 最大摄氧量
     */
    @Column(defaultValue = "0")
    private int vo2max;
    /**
     * 乳酸阈心率
     */
    @Column(defaultValue = "0")
    private int lactateThresholdHeartrate;
    /**
     * 乳酸阈配速
     */
    @Column(defaultValue = "0")
    private int lactateThresholdSpeed;
    /**
     * 有氧运动时间
     */
    @Column(defaultValue = "0")
    private int aerobicExerciseIntensityMinutes;
    /**
     * 无氧运动时间
     */
    @Column(defaultValue = "0")
    private int anaerobicExerciseIntensityMinutes;
    /**
     * 活动内压力数据
     */
    private String pressureData;
    /**
     * 当前基础心率
     */
    @Column(defaultValue = "0")
    private int basicHeartrate;
    /**
     * 当前步数
     */
    @Column(defaultValue = "0")
    private int currentStep;
    /**
     * 当前卡路里
     */
    @Column(defaultValue = "0")
    private int currentEnergy;
    /**
     * 当前公里数
     */
    @Column(defaultValue = "0")
    private int currentDistance;


    /**
     * This is the size of the three hourly arrays. The data setters pass the literal 24 to the
     * parser rather than this constant, so the two values have to be changed together.
     */
    protected static final int MAX_HOUR = 24;

    /**
     * 按24小时插入，记录每小时里的数字
     */
    public int[] stepHourCount = new int[MAX_HOUR];

    /**
     * 按24小时插入，记录每小时里的 卡路里
     */
    public int[] caloriesHourCount = new int[MAX_HOUR];

    /**
     * 按24小时插入，记录每小时里的距离
     */
    public int[] distanceHourCount = new int[MAX_HOUR];


    /**
     * The default of "1" is stored as text, so any check on it has to compare strings, not numbers
     * or booleans.
     */
    public String getSynSuccessful() {
        return synSuccessful;
    }

    public void setSynSuccessful(String synSuccessful) {
        this.synSuccessful = synSuccessful;
    }

    /**
     * The id is managed as the row key when the object is saved through LitePalSupport.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public int getActivityCnt() {
        return activityCnt;
    }

    public void setActivityCnt(int activityCnt) {
        this.activityCnt = activityCnt;
    }

    /**
     * The step total is also the target that getStepHourCount tops its hourly array up to.
     */
    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getStepData() {
        return stepData;
    }

    /**
     * The raw string is stored, and the hourly array is replaced with the parsed result in the
     * same call. Calling setStepHourCount afterwards therefore overrides the parsed hours without
     * changing stepData.
     */
    public void setStepData(String stepData) {
        this.stepData = stepData;
        setStepHourCount(SportUtil.parseCompsiteStringData(stepData, 24));
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public String getCaloriesData() {
        return caloriesData;
    }

    /**
     * This works the same way as setStepData: it stores the string and rebuilds caloriesHourCount
     * from it.
     */
    public void setCaloriesData(String caloriesData) {
        this.caloriesData = caloriesData;
        setCaloriesHourCount(SportUtil.parseCompsiteStringData(caloriesData, 24));
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getDistanceData() {
        return distanceData;
    }

    /**
     * This works the same way as setStepData: it stores the string and rebuilds distanceHourCount
     * from it.
     */
    public void setDistanceData(String distanceData) {
        this.distanceData = distanceData;
        setDistanceHourCount(SportUtil.parseCompsiteStringData(distanceData, 24));
    }


    public int getTargetStepNumber() {
        return targetStepNumber;
    }

    public void setTargetStepNumber(int targetStepNumber) {
        this.targetStepNumber = targetStepNumber;
    }

    public int getTargetCaloriesNumber() {
        return targetCaloriesNumber;
    }

    public void setTargetCaloriesNumber(int targetCaloriesNumber) {
        this.targetCaloriesNumber = targetCaloriesNumber;
    }

    public int getTargetDistanceNumber() {
        return targetDistanceNumber;
    }

    public void setTargetDistanceNumber(int targetDistanceNumber) {
        this.targetDistanceNumber = targetDistanceNumber;
    }

    public String getTemperatureData() {
        return temperatureData;
    }

    public void setTemperatureData(String temperatureData) {
        this.temperatureData = temperatureData;
    }

    /**
     * The result depends on when it is called, because the shortfall check reads step and
     * updateDate at read time, not when the data was set.
     */
    public int[] getStepHourCount() {

        int count = 0;
        // This sums the hourly steps recorded so far. For example, with 400, 300 and 200 in three
        // slots, count is 900.
        for (int value : this.stepHourCount) {
            count += value;
        }

        // 补足未计入的部分到更新时间所在小时
        if (count < getStep()) {
            // The slot index is the hour parsed from updateDate using the TimeUtil.FORMAT02
            // pattern.
            HourMinute c = TimeUtil.getTimesHour(getUpdateDate(), TimeUtil.FORMAT02);
            // Continuing the example with step = 1000 and an updateDate in hour 14: slot 14 grows
            // by 1000 - 900 = 100. The compound assignment narrows the float sum back to int. The
            // change is written into the stored array, so a second call finds count equal to step
            // and adds nothing.
            this.stepHourCount[c.getHour()] += (float) (getStep() - count);
        }
        // This returns the live array, not a copy, so a caller that edits it changes the object's
        // state.
        return this.stepHourCount;
    }

    /**
     * The array is stored as given. Its length and contents are not checked here, but the getters
     * index it by hour.
     */
    public void setStepHourCount(int[] stepHourCount) {
        this.stepHourCount = stepHourCount;
    }

    /**
     * Reconciles calories exactly as getStepHourCount does for steps, using calories as the total.
     */
    public int[] getCaloriesHourCount() {

        int count = 0;
        for (int value : this.caloriesHourCount) {
            count += value;
        }

        // For example, hours summing to 250 with calories = 300 put the missing 50 into the slot
        // for updateDate's hour.
        if (count < getCalories()) {
            HourMinute c = TimeUtil.getTimesHour(getUpdateDate(), TimeUtil.FORMAT02);
            this.caloriesHourCount[c.getHour()] += (float) (getCalories() - count);
        }

        return this.caloriesHourCount;
    }

    public void setCaloriesHourCount(int[] caloriesHourCount) {
        this.caloriesHourCount = caloriesHourCount;
    }

    /**
     * Reconciles distance exactly as getStepHourCount does for steps, using distance as the total.
     */
    public int[] getDistanceHourCount() {
        int count = 0;
        for (int value : this.distanceHourCount) {
            count += value;
        }
        // Like the other getters, this only fills a shortfall and never trims an excess.
        if (count < getDistance()) {
            HourMinute c = TimeUtil.getTimesHour(getUpdateDate(), TimeUtil.FORMAT02);
            this.distanceHourCount[c.getHour()] += (float) (getDistance() - count);
        }
        return this.distanceHourCount;
    }

    /**
     * This replaces the array reference, and distanceData is left unchanged.
     */
    public void setDistanceHourCount(int[] distanceHourCount) {
        this.distanceHourCount = distanceHourCount;
    }

    public String getWatchModel() {
        return watchModel;
    }

    public void setWatchModel(String watchModel) {
        this.watchModel = watchModel;
    }

    /**
     * activityStep is a separate column from step and currentStep. Nothing in this class links the
     * three.
     */
    public int getActivityStep() {
        return activityStep;
    }

    public void setActivityStep(int activityStep) {
        this.activityStep = activityStep;
    }

    public int getActivityCalories() {
        return activityCalories;
    }

    public void setActivityCalories(int activityCalories) {
        this.activityCalories = activityCalories;
    }

    public int getActivityDistance() {
        return activityDistance;
    }

    public void setActivityDistance(int activityDistance) {
        this.activityDistance = activityDistance;
    }

    public int getVo2max() {
        return vo2max;
    }

    public void setVo2max(int vo2max) {
        this.vo2max = vo2max;
    }

    public int getLactateThresholdHeartrate() {
        return lactateThresholdHeartrate;
    }

    public void setLactateThresholdHeartrate(int lactateThresholdHeartrate) {
        this.lactateThresholdHeartrate = lactateThresholdHeartrate;
    }

    public int getLactateThresholdSpeed() {
        return lactateThresholdSpeed;
    }

    public void setLactateThresholdSpeed(int lactateThresholdSpeed) {
        this.lactateThresholdSpeed = lactateThresholdSpeed;
    }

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

    public String getPressureData() {
        return pressureData;
    }

    public void setPressureData(String pressureData) {
        this.pressureData = pressureData;
    }

    public int getBasicHeartrate() {
        return basicHeartrate;
    }

    public void setBasicHeartrate(int basicHeartrate) {
        this.basicHeartrate = basicHeartrate;
    }

    /**
     * currentStep, currentEnergy and currentDistance are plain stored values. The hourly
     * reconciliation uses step, calories and distance, not these.
     */
    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public int getCurrentEnergy() {
        return currentEnergy;
    }

    public void setCurrentEnergy(int currentEnergy) {
        this.currentEnergy = currentEnergy;
    }

    public int getCurrentDistance() {
        return currentDistance;
    }

    public void setCurrentDistance(int currentDistance) {
        this.currentDistance = currentDistance;
    }

    @Override
    public String toString() {
        // The output leaves out id and the three hourly arrays, so it shows the stored strings but
        // not the reconciled hours.
        return "DayActivity{" +
                "userId='" + userId + '\'' +
                ", activityDate='" + activityDate + '\'' +
                ", watchId='" + watchId + '\'' +
                ", activityCnt=" + activityCnt +
                ", updateDate='" + updateDate + '\'' +
                ", createDateTime='" + createDateTime + '\'' +
                ", synSuccessful='" + synSuccessful + '\'' +
                ", step=" + step +
                ", stepData='" + stepData + '\'' +
                ", calories=" + calories +
                ", caloriesData='" + caloriesData + '\'' +
                ", distance=" + distance +
                ", distanceData='" + distanceData + '\'' +
                ", targetStepNumber=" + targetStepNumber +
                ", targetCaloriesNumber=" + targetCaloriesNumber +
                ", targetDistanceNumber=" + targetDistanceNumber +
                ", temperatureData='" + temperatureData + '\'' +
                ", watchModel='" + watchModel + '\'' +
                ", activityStep=" + activityStep +
                ", activityCalories=" + activityCalories +
                ", activityDistance=" + activityDistance +
                ", vo2max=" + vo2max +
                ", lactateThresholdHeartrate=" + lactateThresholdHeartrate +
                ", lactateThresholdSpeed=" + lactateThresholdSpeed +
                ", aerobicExerciseIntensityMinutes=" + aerobicExerciseIntensityMinutes +
                ", anaerobicExerciseIntensityMinutes=" + anaerobicExerciseIntensityMinutes +
                ", basicHeartrate=" + basicHeartrate +
                ", currentStep=" + currentStep +
                ", currentEnergy=" + currentEnergy +
                ", currentDistance=" + currentDistance +
                ", pressureData='" + pressureData + '\'' +
                '}';
    }

}
