/*
 * Contract for one sport activity record. It covers identity and date fields, scalar summary
 * values, String data fields, detail arrays, address records, and the saveData and destory calls.
 * The interface fixes only method shapes and a WHERE fragment for selecting one record. How the
 * strings and arrays relate is left to implementations.
 */
package com.tordaren.library.common.bean;

import java.util.List;

/**
 * 功能：运动数据 接口模型
 */
public interface ISport {

    /**
     * id is separate from activityId, and both have getters and setters.
     */
    int getId();

    void setId(int id);

    /**
     * activityType has a setter, but getSportType has none, so sport type is read-only through
     * this interface.
     */
    int getActivityType();

    void setActivityType(int activityType);

    int getSportType();

    /**
     * Dates and times are plain Strings. The interface fixes no format, so callers that compare or
     * parse them depend on the implementation.
     */
    String getStartDate();

    void setStartDate(String startDate);

    String getEndDate();

    void setEndDate(String endDate);

    /**
     * getBeginTime and getEndTime have no setters, unlike startDate and endDate.
     */
    String getBeginTime();

    String getEndTime();

    int getActivityId();

    void setActivityId(int activityId);

    String getUserId();

    void setUserId(String userId);

    String getActivityDate();

    void setActivityDate(String activityDate);

    String getSynDate();

    void setSynDate(String synDate);

    String getCreateDateTime();

    void setCreateDateTime(String createDateTime);

    /**
     * Duration is read-only and typed as a String, while actTime is an int with a setter.
     */
    String getDuration();

    int getActTime();

    void setActTime(int actTime);

    /**
     * getHeight returns an int and has no setter, whereas maxHeight and minHeight are floats with
     * setters.
     */
    int getHeight();

    String getHeightData();

    void setHeightData(String heightData);

    /**
     * Each property ending in Data is a String, and the interface leaves its encoding to the
     * implementation.
     */
    String getStepData();

    void setStepData(String stepData);

    String getMoveSpeedData();

    void setMoveSpeedData(String moveSpeedData);

    String getCalorieData();

    void setCalorieData(String calorieData);

    String getLapsData();

    void setLapsData(String lapsData);

    String getWatchId();

    void setWatchId(String watchId);

    int getDistance();

    void setDistance(int distance);

    int getCalories();

    void setCalories(int calories);

    String getWatchModel();

    void setWatchModel(String watchModel);

    String getDistanceData();

    void setDistanceData(String distanceData);

    String getHeartrateData();

    void setHeartrateData(String heartrateData);

    String getStrokeData();

    void setStrokeData(String strokeData);

    String getPressureData();

    void setPressureData(String pressureData);

    String getTemperatureData();

    void setTemperatureData(String temperatureData);

    String getGpsData();

    void setGpsData(String gpsData);

    int getStep();

    void setStep(int step);

    String getCadenceData();

    void setCadenceData(String cadenceData);

    /**
     * The name getCendence is part of the contract, so renaming it requires changing every
     * implementing class.
     */
    int getCendence();

    void setCendence(int cendence);

    int getMinTemperature();

    void setMinTemperature(int minTemperature);

    String getVerticalAmplitudeData();

    void setVerticalAmplitudeData(String verticalAmplitudeData);

    int getMaxHeart();

    void setMaxHeart(int maxHeart);

    int getAvgHeart();

    void setAvgHeart(int avgHeart);

    int getMinHeart();

    void setMinHeart(int minHeart);

    int getPoolDistance();

    void setPoolDistance(int poolDistance);

    int getMaxStroke();

    void setMaxStroke(int maxStroke);

    float getMaxHeight();

    void setMaxHeight(float maxHeight);

    String getPauseTimeData();

    void setPauseTimeData(String pauseTimeData);

    int getStroke();

    void setStroke(int stroke);

    int getAvgFrequency();

    void setAvgFrequency(int avgFrequency);

    int getMaxFrequency();

    void setMaxFrequency(int maxFrequency);

    int getAvgStride();

    void setAvgStride(int avgStride);

    int getMaxStride();

    void setMaxStride(int maxStride);

    int getAvgTouchdownTime();

    void setAvgTouchdownTime(int avgTouchdownTime);

    int getMaxTouchdownTime();

    void setMaxTouchdownTime(int maxTouchdownTime);

    int getRecoveryTime();

    void setRecoveryTime(int recoveryTime);

    float getMinHeight();

    void setMinHeight(float minHeight);

    int getMaxSpeed();

    void setMaxSpeed(int maxSpeed);

    int getAvgSpeed();

    void setAvgSpeed(int avgSpeed);

    /**
     * getMinPace is read-only; no setter exists for it.
     */
    int getMinPace();

    int getWheelDiameter();

    void setWheelDiameter(int wheelDiameter);

    int getAnaerobic();

    void setAnaerobic(int anaerobic);

    int getVo2max();

    void setVo2max(int vo2max);

    int getAerobic();

    void setAerobic(int aerobic);

    int getLactateThresholdHeartrate();

    void setLactateThresholdHeartrate(int lactateThresholdHeartrate);

    int getLactateThresholdSpeed();

    void setLactateThresholdSpeed(int lactateThresholdSpeed);

    int getAvgFtpkg();

    void setAvgFtpkg(int avgFtpkg);

    int getMaxFtpkg();

    void setMaxFtpkg(int maxFtpkg);

    String getPowerData();

    void setPowerData(String powerData);

    String getSpeedData();

    void setSpeedData(String speedData);

    String getSlopeData();

    void setSlopeData(String slopeData);

    int getPressure();

    void setPressure(int pressure);

    int getDownHeight();

    void setDownHeight(int downHeight);

    int getUpHeight();

    void setUpHeight(int upHeight);

    int getVerticalSpeed();

    void setVerticalSpeed(int verticalSpeed);

    int getAvgVerticalAmplitude();

    void setAvgVerticalAmplitude(int avgVerticalAmplitude);

    int getMaxVerticalAmplitude();

    void setMaxVerticalAmplitude(int maxVerticalAmplitude);

    int getLapsDistance();

    void setLapsDistance(int lapsDistance);

    String getLapsGpsData();

    void setLapsGpsData(String lapsGpsData);

    String getSwolfData();

    void setSwolfData(String swolfData);

    int getSwolf();

    void setSwolf(int swolf);

    int getTemperature();

    void setTemperature(int temperature);

    int getMinPressure();

    void setMinPressure(int minPressure);

    int getMaxPressure();

    void setMaxPressure(int maxPressure);

    int getSwimmingStroke();

    void setSwimmingStroke(int swimmingStroke);

    int getTurnAroundTime();

    void setTurnAroundTime(int turnAroundTime);

    int getMaxTemperature();

    void setMaxTemperature(int maxTemperature);

    String getAirResistanceData();

    void setAirResistanceData(String airResistanceData);

    int getMaxSwolf();

    void setMaxSwolf(int maxSwolf);

    String getTouchdownTimeData();

    void setTouchdownTimeData(String touchdownTimeData);

    int getSubjectiveEvaluation();

    void setSubjectiveEvaluation(int subjectiveEvaluation);

    String getDotTrackData();

    void setDotTrackData(String dotTrackData);

    String getHeartrateRangeData();

    void setHeartrateRangeData(String heartrateRangeData);

    String getWindSpeedData();

    void setWindSpeedData(String windSpeedData);

    /**
     * Neither destory nor saveData states when it may be called. saveData reports its outcome as a
     * boolean.
     */
    void destory();

    boolean saveData();

    //里程数据
    int[] getDistDetail();

    //速度数据
    int[] getSpeedDetail();

    //心率数据
    int[] getHeartDetail();

    //海拔数据
    float[] getHeightDetail();

    //压力数据
    int[] getPressureDetail();

    //卡路里
    int[] getCalDetail();

    /**
     * GPS detail is a float array, as is height detail, while most other detail getters return int
     * arrays.
     */
    float[] getGPSDetail();

    //步频
    int[] getStepDetail();

    //配速
    int[] getPaceDetailEx();

    //游泳多段数据
    int[] getSwolfDetail();

    //单车移动速度详情
    int[] getMoveSpeedDataDetail();

    //温度详情
    int[] getTempDetail();

    //地址数据
    List<DataStartStopAddress> getAddrDatas();

    /**
     * Returns a List of boxed Floats rather than a primitive array.
     */
    List<Float> getHeartRateDetail();

    /**
     * Replaces the address list. Its entries are DataStartStopAddress records, each holding an
     * address id with a start and a stop address.
     */
    void setAddrDatas(List<DataStartStopAddress> addDatas);

    /**
     * Interface fields are implicitly public static final. The fragment has four placeholders,
     * bound in the order userid, activityid, activitydate, watchid. Its leading and trailing
     * spaces let it be concatenated into a larger SQL string.
     */
    public static final String WHERE = " userid = ? and activityid = ? and activitydate = ? and watchid = ? ";

}
