/*
 * Holds one sport session as a LitePal-mapped table row and converts it field by field to and from
 * a SportBean. Each column is a private field with a plain getter and setter. Scalar summaries
 * such as step, calories and heart-rate extremes sit beside String fields that carry whole series,
 * which are stored as given and never parsed here. Lap distance and pool distance resolve to one
 * shared value: the pool figure wins whenever it is positive. parseFromSportBean fills this row
 * through this class's setters, and parseToSportBean reads it back through its getters, so the
 * distance rule shapes both directions. Neither method saves anything; persistence is left to
 * LitePalSupport calls made by the caller afterwards.
 */
package com.tordaren.library.common.bean.table;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class SportMainBean extends LitePalSupport implements Serializable {

    /**
     * Row identifier, which LitePal manages as the row key. No getter or setter is declared for it
     * here, so neither conversion method copies it. Converting from a SportBean never changes
     * which row this object refers to, and converting to one never passes the id along.
     */
    private int id;
    /**
     * Selection clause with five placeholders, bound in this order: user id, activity id, activity
     * date, watch id, sport type. For example, where(WHERE, userId, String.valueOf(activityId),
     * activityDate, watchId, String.valueOf(sportType)) narrows the query to one session from one
     * watch. Passing the arguments in another order matches nothing or the wrong rows. SQLite
     * column names are case-insensitive, so the lower-case spelling matches the camel-case fields.
     * Marked ignore so no column is made for it.
     */
    @Column(ignore = true)
    public static final String WHERE = " userid = ? and activityid = ? and activitydate = ? and watchid = ? and sporttype = ? ";

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 运动类型
     */
    @Column(defaultValue = "0")
    private int sportType;

    /**
     * 计划运动日期
     */
    private String activityDate;

    /**
     * 计划运动Id
     */
    @Column(defaultValue = "0")
    private int activityId;

    /**
     * 开始时间
     */
    @Column(defaultValue = "0000-00-00 00:00:00")
    private String startDate;

    /**
     * 结束时间
     */
    @Column(defaultValue = "0000-00-00 00:00:00")
    private String endDate;

    /**
     * 上传时间
     */
    @Column(defaultValue = "0000-00-00 00:00:00")
    private String synDate;

    /**
     * 创建时间
     */
    @Column(defaultValue = "0000-00-00 00:00:00")
    private String createDateTime;

    /**
     * 设备ID
     */
    private String watchId;

    /**
     * 步数
     */
    @Column(defaultValue = "0")
    private int step;

    /**
     * 步数集合
     */
    private String stepData;

    /**
     * 卡路里
     */
    @Column(defaultValue = "0")
    private int calories;

    /**
     * 卡路里data
     */
    private String calorieData;

    /**
     * 距离
     */
    @Column(defaultValue = "0")
    private int distance;

    /**
     * 距离Data
     */
    private String distanceData;

    /**
     * 爬升高
     */
    @Column(defaultValue = "0")
    private int upHeight;

    /**
     * 下降高
     */
    @Column(defaultValue = "0")
    private int downHeight;

    /**
     * 最高海拔
     */
    @Column(defaultValue = "0")
    private float maxHeight;

    /**
     * 最低海拔
     */
    @Column(defaultValue = "0")
    private float minHeight;

    /**
     *  海拔Data
     */
    private String heightData;

    /**
     * 最小心率
     */
    @Column(defaultValue = "0")
    private int minHeart;

    /**
     * 最大心率
     */
    @Column(defaultValue = "0")
    private int maxHeart;

    /**
     * 平均心率
     */
    @Column(defaultValue = "0")
    private int avgHeart;

    /**
     * 心率集合
     */
    private String heartrateData;

    /**
     * 平均速度
     */
    @Column(defaultValue = "0")
    private int avgSpeed;

    /**
     * 速度集合
     */
    private String speedData;

    /**
     * GPS数据
     */
    private String gpsData;

    /**
     * 设备型号
     */
    @Column(defaultValue = "5")
    private String watchModel;

    /**
     * 有氧效果
     */
    @Column(defaultValue = "0")
    private int aerobic;

    /**
     * 无氧效果
     */
    @Column(defaultValue = "0")
    private int anaerobic;

    /**
     * 恢复时间
     */
    @Column(defaultValue = "0")
    private int recoveryTime;

    /**
     * 自主评分
     */
    @Column(defaultValue = "0")
    private int subjectiveEvaluation;

    /**
     * 运动时长
     */
    @Column(defaultValue = "0")
    private int actTime;

    /**
     * 圈距离(泳池长度)
     */
    @Column(defaultValue = "0")
    private int lapsDistance;

    /**
     * 最大速度
     */
    @Column(defaultValue = "0")
    private int maxSpeed;

    /**
     * 平均频率
     */
    @Column(defaultValue = "0")
    private int avgFrequency;

    /**
     * 最大频率
     */
    @Column(defaultValue = "0")
    private int maxFrequency;

    /**
     * 圈信息
     */
    private String lapsData;

    /**
     * 圈GPS数据
     */
    private String lapsGpsData;

    /**
     * 心率区间
     * 不设定 0
     * 心率自动 1
     * 手动设定心率 2
     * 配速自动 3
     * 配速手动 4
     */
    private String heartrateRangeData;

    /**
     * 暂停时间段
     */
    private String pauseTimeData;

    /**
     * 轨迹打点标记
     */
    private String dotTrackData;

    /**
     * 泳池Swolf
     */
    @Column(defaultValue = "0")
    private int swolf;

    /**
     * 泳池最大Swolf
     */
    @Column(defaultValue = "0")
    private int maxSwolf;

    /**
     * 泳池划水数
     */
    @Column(defaultValue = "0")
    private int stroke;

    /**
     * 泳池最大划水数
     */
    @Column(defaultValue = "0")
    private int maxStroke;

    /**
     * 泳池距离
     */
    @Column(defaultValue = "0")
    private int poolDistance;

    /**
     * 泳池速度 m/s
     */
    @Column(defaultValue = "0")
    private int speed;

    /**
     * 泳池圈SWolf数据
     */
    private String swolfData;

    /**
     * 泳池圈划水数
     */
    private String strokeData;

    /**
     * 移动速度大于24km/h的点计录下来
     * [{"pointIndex":101,"time":1637897385,"type":1}]
     * 例如：定位点从0至100个点都小于24，从第101开始大于24的定位点，
     * 结束时从哪个定位点结束就到哪个定位点，如到第200个定位点结束时也大于24km/h，则写200
     */
    private String moveSpeedData;

    /**
     * 垂直速度
     */
    @Column(defaultValue = "0")
    private int verticalSpeed;

    /**
     * 运动类型对应徽章id
     */
    @Column(defaultValue = "0")
    private int activityType;

    /**
     * 踏频
     */
    private String cadenceData;

    /**
     * 轮径
     */
    @Column(defaultValue = "0")
    private int wheelDiameter;

    /**
     * 踏频点数据
     */
    @Column(defaultValue = "0")
    private int cendence;

    /**
     * 再来一组运动时间
     */
    @Column(defaultValue = "0")
    private int actTimeFirst;

    /**
     * 再来一组运动开始时间
     */
    private String startDateFirst;

    /**
     * 再来一组运动结束时间
     */
    private String endDateFirst;

    /**
     * 再来一组GPS
     */
    private String gpsDataFirst;

    /**
     * 再来一组时间段
     */
    private String pauseTimeDataFirst;

    /**
     * 再设置一组运动时间
     */
    @Column(defaultValue = "0")
    private int actTimeSecond;

    /**
     * 再设置一组开始时间
     */
    private String startDateSecond;

    /**
     * 再设置一组结束时间
     */
    private String endDateSecond;

    /**
     * 再设置一组GPS
     */
    private String gpsDataSecond;

    /**
     * 再设置一组暂停时间段
     */
    private String pauseTimeDataSecond;

    /**
     * 提醒结束2组中，第1组走路时是否用了手功能
     */
    @Column(defaultValue = "0")
    private int handAdd;

    /**
     * 城市,从GPS定位点计算出来（网络获取），没得到城市可填空
     */
    @Column(defaultValue = "")
    private String city;

    /**
     * 心率恢复大小
     */
    @Column(defaultValue = "250")
    private int heartRateRecovery;

    /**
     * 手表型号名称
     */
    private String watchModelName = "";

    /**
     * 赛事ID
     */
    private String sportEventId = "";

    /**
     * 赛事计划ID
     */
    @Column(defaultValue = "0")
    private int sportScheduleId;

    /**
     * (1.确认参加 2.邀请 4.报名通过 5.拦截 8.报名拒绝)
     */
    @Column(defaultValue = "0")
    private int sportEventStatus;

    /**
     * 删除标志，0没有删除，如果是从服务器拉回的数据，都是0，手机删除的数据为1，提交服务器后，如果是1的话，一并在服务器删除掉，同时本地的数据直接删除
     */
    @Column(defaultValue = "0")
    private int delFlag ;

    /**
     * 记录ID
     */
    @Column(defaultValue = "0")
    private long recordId ;

    /**
     * 每个gps 里程数据  5-10秒一条数据
     */
    private String aiDistanceData;

    /**
     * Nothing in this class acts on the flag beyond copying it in the two conversion methods.
     * WHERE has no delflag term, so leaving deleted rows out of a query is up to the caller.
     */
    public int getDelFlag() {
        return delFlag;
    }

    /**
     * Stores any int as given; nothing here limits it to 0 or 1.
     */
    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Bound first into WHERE, so it must match the stored text exactly for a lookup to find this
     * row.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Bound last into WHERE; the int has to be turned into a string by the caller before binding.
     */
    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * Bound third into WHERE and compared as plain text, so the date must be written in exactly
     * the same format when saving and when querying.
     */
    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    /**
     * Bound second into WHERE; like sportType, it is passed as a string there.
     */
    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    /**
     * The column has a text default, but a new, unloaded object returns null here until the setter
     * runs. The same holds for endDate, synDate and createDateTime.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSynDate() {
        return synDate;
    }

    public void setSynDate(String synDate) {
        this.synDate = synDate;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    /**
     * Bound fourth into WHERE. Together with the other four keys, it picks out one session from
     * one device.
     */
    public String getWatchId() {
        return watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * The series is kept as one opaque string, and no method here parses or checks it. The same
     * holds for the other *Data fields, gpsData and the first and second group strings; their
     * format is whatever the writer stored.
     */
    public String getStepData() {
        return stepData;
    }

    public void setStepData(String stepData) {
        this.stepData = stepData;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public String getCalorieData() {
        return calorieData;
    }

    public void setCalorieData(String calorieData) {
        this.calorieData = calorieData;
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

    public void setDistanceData(String distanceData) {
        this.distanceData = distanceData;
    }

    public int getUpHeight() {
        return upHeight;
    }

    public void setUpHeight(int upHeight) {
        this.upHeight = upHeight;
    }

    public int getDownHeight() {
        return downHeight;
    }

    public void setDownHeight(int downHeight) {
        this.downHeight = downHeight;
    }

    /**
     * Altitude extremes are floats, unlike upHeight and downHeight, which are ints. The
     * conversions pass each through its own typed getter and setter.
     */
    public float getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public float getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(float minHeight) {
        this.minHeight = minHeight;
    }

    public String getHeightData() {
        return heightData;
    }

    public void setHeightData(String heightData) {
        this.heightData = heightData;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public String getHeartrateData() {
        return heartrateData;
    }

    public void setHeartrateData(String heartrateData) {
        this.heartrateData = heartrateData;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getSpeedData() {
        return speedData;
    }

    public void setSpeedData(String speedData) {
        this.speedData = speedData;
    }

    public String getGpsData() {
        return gpsData;
    }

    public void setGpsData(String gpsData) {
        this.gpsData = gpsData;
    }

    /**
     * The column default is the text 5, yet a new object returns null here until set or loaded.
     * Code reading a fresh, unsaved instance cannot rely on the column default.
     */
    public String getWatchModel() {
        return watchModel;
    }

    public void setWatchModel(String watchModel) {
        this.watchModel = watchModel;
    }

    public int getAerobic() {
        return aerobic;
    }

    public void setAerobic(int aerobic) {
        this.aerobic = aerobic;
    }

    public int getAnaerobic() {
        return anaerobic;
    }

    public void setAnaerobic(int anaerobic) {
        this.anaerobic = anaerobic;
    }

    public int getRecoveryTime() {
        return recoveryTime;
    }

    public void setRecoveryTime(int recoveryTime) {
        this.recoveryTime = recoveryTime;
    }

    /**
     * Stores any int; no range is checked.
     */
    public int getSubjectiveEvaluation() {
        return subjectiveEvaluation;
    }

    public void setSubjectiveEvaluation(int subjectiveEvaluation) {
        this.subjectiveEvaluation = subjectiveEvaluation;
    }

    public int getActTime() {
        return actTime;
    }

    public void setActTime(int actTime) {
        this.actTime = actTime;
    }

    /**
     * Returns poolDistance whenever it is positive, otherwise lapsDistance, so this and
     * getPoolDistance always return the same number. Example: setLapsDistance(25) then
     * setPoolDistance(50) leaves the lapsDistance field at 25, but this returns 50. With
     * poolDistance still 0, setLapsDistance(-5) makes this return -5, because a negative lap value
     * is stored but not mirrored.
     */
    public int getLapsDistance() {
        return poolDistance > 0 ? poolDistance : lapsDistance;
    }

    /**
     * Always stores the value. Only a positive value is copied into poolDistance, which keeps the
     * two in step.
     */
    public void setLapsDistance(int lapsDistance) {
        this.lapsDistance = lapsDistance;
        // Zero or negative input leaves poolDistance alone, so a positive pool distance set
        // earlier keeps winning in both getters. For example, setPoolDistance(50) then
        // setLapsDistance(0) still reads back 50.
        if (lapsDistance > 0) {
            // Because of this mirroring, the last positive call of either setter decides what both
            // getters return. setPoolDistance(50) followed by setLapsDistance(25) reads back 25.
            poolDistance = lapsDistance;
        }
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getAvgFrequency() {
        return avgFrequency;
    }

    public void setAvgFrequency(int avgFrequency) {
        this.avgFrequency = avgFrequency;
    }

    public int getMaxFrequency() {
        return maxFrequency;
    }

    public void setMaxFrequency(int maxFrequency) {
        this.maxFrequency = maxFrequency;
    }

    public String getLapsData() {
        return lapsData;
    }

    public void setLapsData(String lapsData) {
        this.lapsData = lapsData;
    }

    public String getLapsGpsData() {
        return lapsGpsData;
    }

    public void setLapsGpsData(String lapsGpsData) {
        this.lapsGpsData = lapsGpsData;
    }

    public String getHeartrateRangeData() {
        return heartrateRangeData;
    }

    public void setHeartrateRangeData(String heartrateRangeData) {
        this.heartrateRangeData = heartrateRangeData;
    }

    public String getPauseTimeData() {
        return pauseTimeData;
    }

    public void setPauseTimeData(String pauseTimeData) {
        this.pauseTimeData = pauseTimeData;
    }

    public String getDotTrackData() {
        return dotTrackData;
    }

    public void setDotTrackData(String dotTrackData) {
        this.dotTrackData = dotTrackData;
    }

    public int getSwolf() {
        return swolf;
    }

    public void setSwolf(int swolf) {
        this.swolf = swolf;
    }

    public int getMaxSwolf() {
        return maxSwolf;
    }

    public void setMaxSwolf(int maxSwolf) {
        this.maxSwolf = maxSwolf;
    }

    public int getStroke() {
        return stroke;
    }

    public void setStroke(int stroke) {
        this.stroke = stroke;
    }

    public int getMaxStroke() {
        return maxStroke;
    }

    public void setMaxStroke(int maxStroke) {
        this.maxStroke = maxStroke;
    }

    /**
     * Uses the same resolution as getLapsDistance, so the two getters never disagree.
     */
    public int getPoolDistance() {
        return poolDistance > 0 ? poolDistance : lapsDistance;
    }

    /**
     * Ignores zero and negative input. Once poolDistance is positive, it can only be replaced by
     * another positive value, from here or from setLapsDistance.
     */
    public void setPoolDistance(int poolDistance) {
        if (poolDistance > 0) {
            this.poolDistance = poolDistance;
        }
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getSwolfData() {
        return swolfData;
    }

    public void setSwolfData(String swolfData) {
        this.swolfData = swolfData;
    }

    public String getStrokeData() {
        return strokeData;
    }

    public void setStrokeData(String strokeData) {
        this.strokeData = strokeData;
    }

    /**
     * Returned exactly as stored; the point ranges described at the field are not parsed or
     * checked in this class.
     */
    public String getMoveSpeedData() {
        return moveSpeedData;
    }

    public void setMoveSpeedData(String moveSpeedData) {
        this.moveSpeedData = moveSpeedData;
    }

    public int getVerticalSpeed() {
        return verticalSpeed;
    }

    public void setVerticalSpeed(int verticalSpeed) {
        this.verticalSpeed = verticalSpeed;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getCadenceData() {
        return cadenceData;
    }

    public void setCadenceData(String cadenceData) {
        this.cadenceData = cadenceData;
    }

    public int getWheelDiameter() {
        return wheelDiameter;
    }

    public void setWheelDiameter(int wheelDiameter) {
        this.wheelDiameter = wheelDiameter;
    }

    public int getCendence() {
        return cendence;
    }

    public void setCendence(int cendence) {
        this.cendence = cendence;
    }

    /**
     * Kept separate from actTime. Nothing in this class adds the first and second group times
     * together, so any total is computed by callers.
     */
    public int getActTimeFirst() {
        return actTimeFirst;
    }

    public void setActTimeFirst(int actTimeFirst) {
        this.actTimeFirst = actTimeFirst;
    }

    public String getStartDateFirst() {
        return startDateFirst;
    }

    public void setStartDateFirst(String startDateFirst) {
        this.startDateFirst = startDateFirst;
    }

    public String getEndDateFirst() {
        return endDateFirst;
    }

    public void setEndDateFirst(String endDateFirst) {
        this.endDateFirst = endDateFirst;
    }

    public String getGpsDataFirst() {
        return gpsDataFirst;
    }

    public void setGpsDataFirst(String gpsDataFirst) {
        this.gpsDataFirst = gpsDataFirst;
    }

    public String getPauseTimeDataFirst() {
        return pauseTimeDataFirst;
    }

    public void setPauseTimeDataFirst(String pauseTimeDataFirst) {
        this.pauseTimeDataFirst = pauseTimeDataFirst;
    }

    /**
     * The second group has its own time, dates, GPS and pause strings, which are independent of
     * the first group and of the main fields.
     */
    public int getActTimeSecond() {
        return actTimeSecond;
    }

    public void setActTimeSecond(int actTimeSecond) {
        this.actTimeSecond = actTimeSecond;
    }

    public String getStartDateSecond() {
        return startDateSecond;
    }

    public void setStartDateSecond(String startDateSecond) {
        this.startDateSecond = startDateSecond;
    }

    public String getEndDateSecond() {
        return endDateSecond;
    }

    public void setEndDateSecond(String endDateSecond) {
        this.endDateSecond = endDateSecond;
    }

    public String getGpsDataSecond() {
        return gpsDataSecond;
    }

    public void setGpsDataSecond(String gpsDataSecond) {
        this.gpsDataSecond = gpsDataSecond;
    }

    public String getPauseTimeDataSecond() {
        return pauseTimeDataSecond;
    }

    public void setPauseTimeDataSecond(String pauseTimeDataSecond) {
        this.pauseTimeDataSecond = pauseTimeDataSecond;
    }

    public int getHandAdd() {
        return handAdd;
    }

    public void setHandAdd(int handAdd) {
        this.handAdd = handAdd;
    }

    /**
     * The column default is an empty string, but the field itself starts null, so a fresh, unsaved
     * instance returns null here.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The column default is 250, while a new object's field is 0. A fresh instance therefore reads
     * 0 here until set, whatever the column default.
     */
    public int getHeartRateRecovery() {
        return heartRateRecovery;
    }

    public void setHeartRateRecovery(int heartRateRecovery) {
        this.heartRateRecovery = heartRateRecovery;
    }

    /**
     * Initialised to an empty string rather than null, so a new object returns empty text here. A
     * null passed to the setter still replaces it.
     */
    public String getWatchModelName() {
        return watchModelName;
    }

    public void setWatchModelName(String watchModelName) {
        this.watchModelName = watchModelName;
    }

    /**
     * Also starts as an empty string, unlike most String fields here, which start null.
     */
    public String getSportEventId() {
        return sportEventId;
    }

    public void setSportEventId(String sportEventId) {
        this.sportEventId = sportEventId;
    }

    public int getSportScheduleId() {
        return sportScheduleId;
    }

    public void setSportScheduleId(int sportScheduleId) {
        this.sportScheduleId = sportScheduleId;
    }

    public int getSportEventStatus() {
        return sportEventStatus;
    }

    /**
     * Stores any int; the setter does not check it against the status codes listed at the field.
     */
    public void setSportEventStatus(int sportEventStatus) {
        this.sportEventStatus = sportEventStatus;
    }

    /**
     * A long, unlike the int ids elsewhere in this class. It is copied in both conversions, while
     * the row id field is not.
     */
    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getAiDistanceData() {
        return aiDistanceData;
    }

    /**
     * Last field handled by both conversion methods; any field added to this class also needs a
     * line in each of them to be carried across.
     */
    public void setAiDistanceData(String aiDistanceData) {
        this.aiDistanceData = aiDistanceData;
    }

    //数据转换
    public void parseFromSportBean(SportBean sport){
        // Copies every field except id from sport through this class's setters, so the lap and
        // pool distance rule applies on the way in. Nothing is saved here. A null sport throws
        // NullPointerException on this first call, before any field changes.
        setUserId(sport.getUserId());
        setSportType(sport.getSportType());
        setActivityDate(sport.getActivityDate());
        setActivityId(sport.getActivityId());
        setStartDate(sport.getStartDate());
        setEndDate(sport.getEndDate());
        setSynDate(sport.getSynDate());
        setCreateDateTime(sport.getCreateDateTime());
        setWatchId(sport.getWatchId());
        setStep(sport.getStep());
        setStepData(sport.getStepData());
        setCalories(sport.getCalories());
        setCalorieData(sport.getCalorieData());
        setDistance(sport.getDistance());
        setDistanceData(sport.getDistanceData());
        setUpHeight(sport.getUpHeight());
        setDownHeight(sport.getDownHeight());
        setMaxHeight(sport.getMaxHeight());
        setMinHeight(sport.getMinHeight());
        setHeightData(sport.getHeightData());
        setMinHeart(sport.getMinHeart());
        setMaxHeart(sport.getMaxHeart());
        setAvgHeart(sport.getAvgHeart());
        setHeartrateData(sport.getHeartrateData());
        setAvgSpeed(sport.getAvgSpeed());
        setSpeedData(sport.getSpeedData());
        setGpsData(sport.getGpsData());
        setWatchModel(sport.getWatchModel());
        setAerobic(sport.getAerobic());
        setAnaerobic(sport.getAnaerobic());
        setRecoveryTime(sport.getRecoveryTime());
        setSubjectiveEvaluation(sport.getSubjectiveEvaluation());
        setActTime(sport.getActTime());
        // Runs before setPoolDistance further down. When the value passed here and the one passed
        // there are both positive, the pool value wins: 25 here and 50 there leave both getters
        // returning 50. When both are zero or less, a positive poolDistance this object already
        // held survives the copy.
        setLapsDistance(sport.getLapsDistance());
        setMaxSpeed(sport.getMaxSpeed());
        setAvgFrequency(sport.getAvgFrequency());
        setMaxFrequency(sport.getMaxFrequency());
        setLapsData(sport.getLapsData());
        setLapsGpsData(sport.getLapsGpsData());
        setHeartrateRangeData(sport.getHeartrateRangeData());
        setPauseTimeData(sport.getPauseTimeData());
        setDotTrackData(sport.getDotTrackData());
        setSwolf(sport.getSwolf());
        setMaxSwolf(sport.getMaxSwolf());
        setStroke(sport.getStroke());
        setMaxStroke(sport.getMaxStroke());
        // Ignored when zero or negative, leaving whatever setLapsDistance put into poolDistance a
        // few lines earlier.
        setPoolDistance(sport.getPoolDistance());
        setSpeed(sport.getSpeed());
        setSwolfData(sport.getSwolfData());
        setStrokeData(sport.getStrokeData());
        setMoveSpeedData(sport.getMoveSpeedData());
        setVerticalSpeed(sport.getVerticalSpeed());
        setActivityType(sport.getActivityType());
        setCadenceData(sport.getCadenceData());
        setWheelDiameter(sport.getWheelDiameter());
        setCendence(sport.getCendence());
        setActTimeFirst(sport.getActTimeFirst());
        setStartDateFirst(sport.getStartDateFirst());
        setEndDateFirst(sport.getEndDateFirst());
        setGpsDataFirst(sport.getGpsDataFirst());
        setPauseTimeDataFirst(sport.getPauseTimeDataFirst());
        setActTimeSecond(sport.getActTimeSecond());
        setStartDateSecond(sport.getStartDateSecond());
        setEndDateSecond(sport.getEndDateSecond());
        setGpsDataSecond(sport.getGpsDataSecond());
        setPauseTimeDataSecond(sport.getPauseTimeDataSecond());
        setHandAdd(sport.getHandAdd());
        setCity(sport.getCity());
        setHeartRateRecovery(sport.getHeartRateRecovery());
        setWatchModelName(sport.getWatchModelName());
        setSportEventId(sport.getSportEventId());
        setSportScheduleId(sport.getSportScheduleId());
        setSportEventStatus(sport.getSportEventStatus());
        // Copied like any other field; a 1 here is not acted on in this method.
        setDelFlag(sport.getDelFlag());
        setRecordId(sport.getRecordId());
        setAiDistanceData(sport.getAiDistanceData());
    }

    //数据转换
    public void parseToSportBean(SportBean sport){
        // Writes every field except id into sport through this class's getters. What each
        // SportBean setter does with its value is decided by that class. A null sport throws
        // NullPointerException on this first call.
        sport.setUserId(getUserId());
        sport.setSportType(getSportType());
        sport.setActivityDate(getActivityDate());
        sport.setActivityId(getActivityId());
        sport.setStartDate(getStartDate());
        sport.setEndDate(getEndDate());
        sport.setSynDate(getSynDate());
        sport.setCreateDateTime(getCreateDateTime());
        sport.setWatchId(getWatchId());
        sport.setStep(getStep());
        sport.setStepData(getStepData());
        sport.setCalories(getCalories());
        sport.setCalorieData(getCalorieData());
        sport.setDistance(getDistance());
        sport.setDistanceData(getDistanceData());
        sport.setUpHeight(getUpHeight());
        sport.setDownHeight(getDownHeight());
        sport.setMaxHeight(getMaxHeight());
        sport.setMinHeight(getMinHeight());
        sport.setHeightData(getHeightData());
        sport.setMinHeart(getMinHeart());
        sport.setMaxHeart(getMaxHeart());
        sport.setAvgHeart(getAvgHeart());
        sport.setHeartrateData(getHeartrateData());
        sport.setAvgSpeed(getAvgSpeed());
        sport.setSpeedData(getSpeedData());
        sport.setGpsData(getGpsData());
        sport.setWatchModel(getWatchModel());
        sport.setAerobic(getAerobic());
        sport.setAnaerobic(getAnaerobic());
        sport.setRecoveryTime(getRecoveryTime());
        sport.setSubjectiveEvaluation(getSubjectiveEvaluation());
        sport.setActTime(getActTime());
        // getLapsDistance resolves to poolDistance when it is positive, so sport receives the
        // resolved figure, not the raw lapsDistance field. For example, lapsDistance 25 with
        // poolDistance 50 sends 50 here.
        sport.setLapsDistance(getLapsDistance());
        sport.setMaxSpeed(getMaxSpeed());
        sport.setAvgFrequency(getAvgFrequency());
        sport.setMaxFrequency(getMaxFrequency());
        sport.setLapsData(getLapsData());
        sport.setLapsGpsData(getLapsGpsData());
        sport.setHeartrateRangeData(getHeartrateRangeData());
        sport.setPauseTimeData(getPauseTimeData());
        sport.setDotTrackData(getDotTrackData());
        sport.setSwolf(getSwolf());
        sport.setMaxSwolf(getMaxSwolf());
        sport.setStroke(getStroke());
        sport.setMaxStroke(getMaxStroke());
        // Sends the same resolved value as the setLapsDistance call above, so sport receives one
        // number twice.
        sport.setPoolDistance(getPoolDistance());
        sport.setSpeed(getSpeed());
        sport.setSwolfData(getSwolfData());
        sport.setStrokeData(getStrokeData());
        sport.setMoveSpeedData(getMoveSpeedData());
        sport.setVerticalSpeed(getVerticalSpeed());
        sport.setActivityType(getActivityType());
        sport.setCadenceData(getCadenceData());
        sport.setWheelDiameter(getWheelDiameter());
        sport.setCendence(getCendence());
        sport.setActTimeFirst(getActTimeFirst());
        sport.setStartDateFirst(getStartDateFirst());
        sport.setEndDateFirst(getEndDateFirst());
        sport.setGpsDataFirst(getGpsDataFirst());
        sport.setPauseTimeDataFirst(getPauseTimeDataFirst());
        sport.setActTimeSecond(getActTimeSecond());
        sport.setStartDateSecond(getStartDateSecond());
        sport.setEndDateSecond(getEndDateSecond());
        sport.setGpsDataSecond(getGpsDataSecond());
        sport.setPauseTimeDataSecond(getPauseTimeDataSecond());
        sport.setHandAdd(getHandAdd());
        sport.setCity(getCity());
        sport.setHeartRateRecovery(getHeartRateRecovery());
        sport.setWatchModelName(getWatchModelName());
        sport.setSportEventId(getSportEventId());
        sport.setSportScheduleId(getSportScheduleId());
        sport.setSportEventStatus(getSportEventStatus());
        // Carries the flag across unchanged, so a row marked 1 on this side stays marked in the
        // SportBean.
        sport.setDelFlag(getDelFlag());
        sport.setRecordId(getRecordId());
        // Last copy; keep it in step with the matching line in parseFromSportBean so the two
        // methods stay symmetric.
        sport.setAiDistanceData(getAiDistanceData());
    }
}
