/*
 * Holds one workout record as a flat bean. It keeps scalar totals such as steps, calories,
 * distance, heart rate and swim metrics, plus many comma-separated per-sample series stored as
 * strings. The fields carry LitePal @Column annotations, and the ISport accessors parse the series
 * on demand through SportUtil. Parsed heart-rate and speed arrays are cached in fields that are
 * not mapped to columns. saveData does not write this bean itself. It copies the bean into a
 * SportMainBean and a SportAssistBean and upserts both using the WHERE key of user, activity,
 * date, watch and sport type.
 */
package com.tordaren.library.common.bean.table;

import com.tordaren.library.common.bean.DataStartStopAddress;
import com.tordaren.library.common.bean.ISport;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.annotation.Column;

/***
 *
 *1.总步数：step
 * 步速：stepData
 * 2.总卡路里：calories
 * 卡路里发热：calorieData
 * 3.总距离：distance
 * 距离：distanceData
 *4.平均温度：temperature
 * 最高温度：maxTemperature
 * 最低温度：minTemperature
 * 温度：temperatureData
 *
 * 5.上升高度：uphillDistance
 * 上升高度：upHeight
 * 下降高度：downHeight
 * 最大高度：maxHeight
 * 最小高度：minHeight
 * 高程：heightData
 *
 * 6.平均海拔：pressure
 * 最高海拔：maxPressure
 * 最低海拔：minPressure
 * 海拔：pressureData
 *
 * 7.最小心率：minHeart
 *
 * 最大心率：maxHeart
 *
 * 平均心率：avgHeart
 *
 * 8.平均配速：avgSpeed
 * 配速：speedData
 *
 * 9.GPS数据：gpsData
 */
public class SportBean implements ISport, Serializable {

    //用于SportXXXBean删除与修改的where语句字段
    public static final @Column(ignore = true) String WHERE = " userid = ? and activityid = ? " +
            "and activitydate = ? and watchid = ? and sporttype = ? ";
    /**
     * Like WHERE above, this is a SQL condition with ? placeholders; callers must pass values in
     * the order user id, start date, watch id. Each concatenated piece keeps surrounding spaces so
     * the joined text stays valid, and ignore = true keeps the constant from being mapped as a
     * column.
     */
    public static final @Column(ignore = true) String WHERE2 = " userid = ? and startdate = ? " +
            "and watchid = ? ";
    /**
     * The placeholder order here is user id, watch id, activity id. In WHERE, activity id comes
     * second, so arguments for this condition must follow its own order.
     */
    public static final @Column(ignore = true) String WHERE3 = " userid = ? " +
            "and watchid = ? and activityid = ? ";

    //记录ID
    private int id;

    //用户ID
    private String userId;
    //用户名
    private String userName;
    //用户头像
    private String userAvatar;
    //运动天数
    private int userSportDays;

    //运动类型
    private @Column(defaultValue = "0")
    int sportType;
    //运动日期
    private String activityDate;

    /**
     * Part of the WHERE key. saveData binds it as a decimal string, so activity 12 is matched as
     * "12".
     */
    private @Column(defaultValue = "0")
    int activityId;

    /**
     * A long with no column default, unlike activityId. Its setter's parameter is named sportId,
     * but it writes only this field.
     */
    private long totalSportId;
    //运动开始时间
    private @Column(defaultValue = "0000-00-00 00:00:00")
    String startDate;
    //运动停止时间
    private @Column(defaultValue = "0000-00-00 00:00:00")
    String endDate;

    //数据更新时间
    private @Column(defaultValue = "0000-00-00 00:00:00")
    String synDate;

    //创建日期
    private @Column(defaultValue = "0000-00-00 00:00:00")
    String createDateTime;
    //手环id
    private String watchId;
    //步数
    private @Column(defaultValue = "0")
    int step;
    //每隔两秒的步数，逗号分隔
    private String stepData = "";
    //消耗的卡路里
    private @Column(defaultValue = "0")
    int calories;
    //每隔两秒的消耗卡路里,逗号分隔
    private String calorieData = "";
    //距离
     @Column(defaultValue = "0")
    private int distance;

    /**
     * Kept apart from distance; neither value is computed from the other anywhere in this class.
     */
    private @Column(defaultValue = "0")int poolDistance;
    //每隔两秒的距离，逗号分隔
    private String distanceData = "";
    //是否是手动添加的运动记录
    private @Column(defaultValue = "0")int handAdd;
    //平均温度
    private @Column(defaultValue = "0")
    int temperature;

    /**
     * The minimum and maximum are plain stored values; nothing here computes them from
     * temperatureData.
     */
    private @Column(defaultValue = "0")
    int minTemperature;
    private @Column(defaultValue = "0")
    int maxTemperature;

    //每隔两秒的平均温度,逗号分隔
    private String temperatureData;
    //上升高度
    private int uphillDistance;
    //上坡上升高度
    private @Column(defaultValue = "0")
    int upHeight;
    //下坡下降高度
    private @Column(defaultValue = "0")
    int downHeight;
    //最高高程
    private @Column(defaultValue = "0")
    float maxHeight;
    //最低高程
    private @Column(defaultValue = "0")
    float minHeight;
    //每隔两秒的高程,逗号分隔
    private String heightData = "";
    //平均海拔
    private @Column(defaultValue = "0")
    int pressure;

    /**
     * Like the temperature pair, these extremes are stored as given and are not derived from
     * pressureData.
     */
    private @Column(defaultValue = "0")
    int minPressure;
    private @Column(defaultValue = "0")
    int maxPressure;

    //每隔两秒的海拔,逗号分隔
    private String pressureData = "";
    //最小心率
    private @Column(defaultValue = "0")
    int minHeart;
    //最大心率
    private @Column(defaultValue = "0")
    int maxHeart;
    //平均心率
    private @Column(defaultValue = "0")
    int avgHeart;
    //每隔两秒的心率,逗号分隔
    private String heartrateData = "";
    //脂肪燃烧
    private @Column(defaultValue = "0")
    int fatloss;

    //平均速度
    private @Column(defaultValue = "0")
    int avgSpeed;
    private int avgHorizontalSpeed;
    //每隔两秒的配速,逗号分隔
    private String speedData = "";
    //gps
    private String gpsData = "";
    // gps与times配合显示
    private String gpsTimeData = "";
    //手环型号
    private @Column(defaultValue = "5")
    String watchModel;

    /**
     * Starts as an empty list so setAddrDatas can clear and refill it. getAddrs and getAddrDatas
     * both hand out this same list object, so a caller's changes to it are changes to the bean.
     */
    private List<DataStartStopAddress> addrs = new ArrayList<>();

    //vo2max
    private @Column(defaultValue = "0")
    int vo2max;
    //有氧训练效果
    private @Column(defaultValue = "0")
    int aerobic;
    //无氧训练效果
    private @Column(defaultValue = "0")
    int anaerobic;
    //恢复时间
    private @Column(defaultValue = "0")
    int recoveryTime;

    //主观评价
    private @Column(defaultValue = "0")
    int subjectiveEvaluation;
    //总结报告
    private String reportInfo;

    //运动时长，单位秒
    private @Column(defaultValue = "0")
    int actTime;

    //段距离
    private @Column(defaultValue = "0")
    int lapsDistance;
    //最大速度
    private @Column(defaultValue = "0")
    int maxSpeed;
    //平均步幅
    private @Column(defaultValue = "0")
    int avgStride;
    //最大步幅
    private @Column(defaultValue = "0")
    int maxStride;
    //平均步频
    private @Column(defaultValue = "0")
    int avgFrequency;
    //最大步频
    private @Column(defaultValue = "0")
    int maxFrequency;
    //垂直幅度明细
    private String verticalAmplitudeData = "";
    //触地时间明细
    private String touchdownTimeData = "";
    //段落信息
    private String lapsData = "";
    //段落GPS信息
    private String lapsGpsData = "";



    //是否同步过
    private int syncStatus;

    //心率区域类型
    private int  heartrateRangeType;
    // 心率区间
    private String heartrateRangeData = "";
    // 暂停时间段
    private String pauseTimeData = "";

    // 打点记录
    private String dotTrackData = "";
    //休息心率
    private @Column(defaultValue = "250")
    int heartRateRecovery;



    //平均垂直幅度
    private @Column(defaultValue = "0")
    int avgVerticalAmplitude;
    //最大垂直幅度
    private @Column(defaultValue = "0")
    int maxVerticalAmplitude;
    //平均触地时间
    private @Column(defaultValue = "0")
    int avgTouchdownTime;
    //最大触地时间
    private @Column(defaultValue = "0")
    int maxTouchdownTime;
    //乳酸阈值心率
    private @Column(defaultValue = "0")
    int lactateThresholdHeartrate;
    //乳酸阈值配速
    private @Column(defaultValue = "0")
    int lactateThresholdSpeed;
    //段数量
    private int lapsNumber;

    //平均沙频
    private @Column(defaultValue = "0")
    int cendence;


    // 游泳SWOLF详情
    private String  swolfData = "";
    // 游泳划水详情
    private String  strokeData = "";

    // 游泳SWOLF
    private @Column(defaultValue = "0") int swolf;
    // 游泳最大SWOLF
    private @Column(defaultValue = "0")
    int maxSwolf;

    // 游泳平均划水
    private @Column(defaultValue = "0")
    int stroke;
    // 游泳平均划水
    private @Column(defaultValue = "0")
    int avgStroke;

    // 游泳最大划水
    private @Column(defaultValue = "0")
    int maxStroke;

    //游泳泳池长度
    private  @Column(defaultValue = "0") int speed;

    //转身时间
    private @Column(defaultValue = "0")
    int turnAroundTime;

    //划水次数
    private @Column(defaultValue = "0")
    int swimmingStroke;



    // 运动数据检测 这部分带有逻辑判断
    private @Column(ignore = true) int[] arrPace = null;
    /**
     * Cache for getSpeedDetail; ignore = true keeps it out of the table. The arrPace field above
     * is set to this same array by getPaceDetailEx, so both stay filled until reset with their
     * setters.
     */
    private @Column(ignore = true) int[] arrSpeed = null;
    /**
     * Cache for getHeartDetail, filled from heartrateData on first use. None of the three cache
     * arrays is transient, so Java serialization of the bean carries whatever they hold.
     */
    private @Column(ignore = true) int[] heartArr = null;




    //移动速度
    private String moveSpeedData;
    //上升下降速度
    private @Column(defaultValue = "0")
    int verticalSpeed;

    //用于记录登山的类别
    private @Column(defaultValue = "0")
    int activityType;
    //坡度
    private String slopeData;
    //风速
    private String windSpeedData;
    //空气阻力
    private String airResistanceData;
    //动力源
    private String powerData;
    //踏频
    private String cadenceData;
    //平均功率
    private @Column(defaultValue = "0") int  avgFtpkg;
    //最大功率
    private @Column(defaultValue = "0")  int maxFtpkg;
    //车轮直径
    private @Column(defaultValue = "0")  int wheelDiameter;





    //两次运动数据融合后存储的数据
    private @Column(defaultValue = "0")  int actTimeFirst;
    /**
     * These First fields and the Second group below are plain columns with no defaults. This class
     * only stores and prints them; it never fills them from startDate, gpsData or pauseTimeData.
     */
    private String startDateFirst;
    private String endDateFirst;
    private String gpsDataFirst;
    private String pauseTimeDataFirst;

    /**
     * Mirrors the First group. Nothing here combines the two groups into actTime or the main start
     * and end dates.
     */
    private @Column(defaultValue = "0")  int actTimeSecond;
    private String startDateSecond;
    private String endDateSecond;
    private String gpsDataSecond;
    private String pauseTimeDataSecond;

    private @Column(defaultValue = "")
    String city;
    /**
     * Stored with default 0. saveData does not include it in its key, so flagged and unflagged
     * records are matched alike.
     */
    private @Column(defaultValue = "0")
    int delFlag;

    private String algorData;


    // 跑马拉松模式
    private String sportEventId = "";
    private @Column(defaultValue = "0")
    int sportScheduleId;
    private @Column(defaultValue = "0")
    int sportEventStatus;
    /**
     * Declared as a String but given a column default of "0"; the Java field itself starts null on
     * a new instance.
     */
    private @Column(defaultValue = "0")
    String sportEventData;
    /**
     * A long with default 0, separate from id and totalSportId; nothing in this class links the
     * three.
     */
    private @Column(defaultValue = "0")
    long recordId;

    /**
     * Both AI series start as empty strings like most series fields, so their getters do not
     * return null on a fresh bean.
     */
    private String aiDistanceData = "";
    private String aiFrequencyData = "";

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getUserSportDays() {
        return userSportDays;
    }

    public void setUserSportDays(int userSportDays) {
        this.userSportDays = userSportDays;
    }

    /**
     * Read by getMaxSpeed to choose its branch, and bound as text as the last WHERE value in
     * saveData.
     */
    @Override
    public int getSportType() {
        return sportType;
    }

    /**
     * Changing the type between saves changes the saveData key, so the next upsert matches on the
     * new value.
     */
    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * Falls back to startDate when activityDate is null or empty, so a record whose activity date
     * was never set is keyed by its start date in saveData. The fallback is itself null when
     * startDate was never set.
     */
    @Override
    public String getActivityDate() {
        if(activityDate == null || activityDate.isEmpty()){
            return startDate;
        }
        return activityDate;
    }

    /**
     * Passes the end time first and the begin time second to TimeUtil.getDifferTime. It reads them
     * through getEndTime and getBeginTime, so only the two date strings matter; actTime and
     * pauseTimeData play no part.
     */
    @Override
    public String getDuration() {
        return TimeUtil.getDifferTime(getEndTime(),getBeginTime());
    }

    /**
     * Alias of getStartDate; both return startDate unchanged.
     */
    @Override
    public String getBeginTime() {
        return startDate;
    }

    /**
     * Alias of getEndDate, used by getDuration.
     */
    @Override
    public String getEndTime() {
        return endDate;
    }

    /**
     * Setting null or an empty string makes getActivityDate, and with it the saveData key, use
     * startDate instead.
     */
    @Override
    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    @Override
    public int getActivityId() {
        return activityId;
    }

    @Override
    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public long getTotalSportId() {
        return totalSportId;
    }

    public void setTotalSportId(long sportId) {
        this.totalSportId = sportId;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    /**
     * Also affects getDuration and, when activityDate is empty, the date bound in saveData's key.
     */
    @Override
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }

    @Override
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public String getSynDate() {
        return synDate;
    }

    @Override
    public void setSynDate(String synDate) {
        this.synDate = synDate;
    }

    @Override
    public String getCreateDateTime() {
        return createDateTime;
    }

    @Override
    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    /**
     * Bound as the fourth WHERE value in saveData.
     */
    @Override
    public String getWatchId() {
        return watchId;
    }

    @Override
    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public int getStep() {
        return step;
    }

    /**
     * Parses stepData again on every call, passing 0 as the second argument. Unlike the heart and
     * speed series, nothing is cached, so each call repeats the parse.
     */
    @Override
    public int[] getStepDetail() {

        return SportUtil.parseCompsiteStringData(getStepData(),0);
    }

    @Override
    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Starts as an empty string rather than null, as do most series fields with an initializer.
     */
    @Override
    public String getStepData() {
        return stepData;
    }

    @Override
    public void setStepData(String stepData) {
        this.stepData = stepData;
    }

    @Override
    public int getCalories() {
        return calories;
    }

    /**
     * Same uncached parse as getStepDetail, applied to calorieData.
     */
    @Override
    public int[] getCalDetail() {

        return SportUtil.parseCompsiteStringData(getCalorieData(),0);
    }

    @Override
    public void setCalories(int calories) {
        this.calories = calories;
    }

    @Override
    public String getCalorieData() {
        return calorieData;
    }

    @Override
    public void setCalorieData(String calorieData) {
        this.calorieData = calorieData;
    }

    @Override
    public int getDistance() {
        return distance;
    }
    /**
     * Same uncached parse, applied to distanceData.
     */
    @Override
    public int[] getDistDetail() {
        return SportUtil.parseCompsiteStringData(getDistanceData(),0);
    }
    @Override
    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public String getDistanceData() {
        return distanceData;
    }

    @Override
    public void setDistanceData(String distanceData) {
        this.distanceData = distanceData;
    }

    @Override
    public int getTemperature() {
        return temperature;
    }

    /**
     * temperatureData has no initializer, unlike stepData, so on a fresh bean this passes null to
     * SportUtil.
     */
    @Override
    public int[] getTempDetail() {
        return SportUtil.parseCompsiteStringData(getTemperatureData(),0);
    }

    @Override
    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    @Override
    public int getMinTemperature() {
        return minTemperature;
    }

    @Override
    public void setMinTemperature(int minTemperature) {
        this.minTemperature = minTemperature;
    }

    @Override
    public int getMaxTemperature() {
        return maxTemperature;
    }

    @Override
    public void setMaxTemperature(int maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    @Override
    public String getTemperatureData() {
        return temperatureData;
    }

    @Override
    public void setTemperatureData(String temperatureData) {
        this.temperatureData = temperatureData;
    }

    /**
     * Not an ISport override here and separate from upHeight; getHeight does not include it.
     */
    public int getUphillDistance() {
        return uphillDistance;
    }

    public void setUphillDistance(int uphillDistance) {
        this.uphillDistance = uphillDistance;
    }

    /**
     * Summed with downHeight by getHeight.
     */
    @Override
    public int getUpHeight() {
        return upHeight;
    }

    @Override
    public void setUpHeight(int upHeight) {
        this.upHeight = upHeight;
    }
    @Override
    public int getDownHeight() {
        return downHeight;
    }
    @Override
    public void setDownHeight(int downHeight) {
        this.downHeight = downHeight;
    }

    /**
     * The height extremes are floats, while upHeight and downHeight are ints.
     */
    @Override
    public float getMaxHeight() {
        return maxHeight;
    }

    @Override
    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }


    @Override
    public float getMinHeight() {
        return minHeight;
    }

    @Override
    public void setMinHeight(float minHeight) {
        this.minHeight = minHeight;
    }

    /**
     * Raw string that getHeightDetail parses into floats.
     */
    @Override
    public String getHeightData() {
        return heightData;
    }

    @Override
    public void setHeightData(String heightData) {
        this.heightData = heightData;
    }

    @Override
    public int getPressure() {
        return pressure;
    }

    /**
     * Uncached int parse of pressureData with 0 as the second argument.
     */
    @Override
    public int[] getPressureDetail() {
        return SportUtil.parseCompsiteStringData(getPressureData(),0);
    }

    /**
     * Uses the one-argument SportUtil overload, which returns float[] rather than int[]. gpsData
     * is parsed again on each call.
     */
    @Override
    public float[] getGPSDetail() {
        return SportUtil.parseCompsiteStringData(getGpsData());
    }

    @Override
    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    @Override
    public int getMinPressure() {
        return minPressure;
    }

    @Override
    public void setMinPressure(int minPressure) {
        this.minPressure = minPressure;
    }

    @Override
    public int getMaxPressure() {
        return maxPressure;
    }

    @Override
    public void setMaxPressure(int maxPressure) {
        this.maxPressure = maxPressure;
    }

    @Override
    public String getPressureData() {
        return pressureData;
    }

    @Override
    public void setPressureData(String pressureData) {
        this.pressureData = pressureData;
    }

    @Override
    public int getMinHeart() {
        return minHeart;
    }

    @Override
    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    @Override
    public int getMaxHeart() {
        return maxHeart;
    }

    /**
     * Parses heartrateData once and keeps the array in heartArr. Later calls return that same
     * array object, so a caller that edits its elements changes what every later caller sees. To
     * reparse after a new heartrateData, clear the cache with setHeartArr(null).
     */
    @Override
    public int[] getHeartDetail() {

        if(null == heartArr)
            heartArr = SportUtil.parseCompsiteStringData(getHeartrateData(),0);


        return heartArr;
    }

    @Override
    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    @Override
    public int getAvgHeart() {
        return avgHeart;
    }

    @Override
    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    /**
     * Feeds two parsers: getHeartDetail, which returns a cached int[], and getHeartRateDetail,
     * which builds a List<Float> on each call.
     */
    @Override
    public String getHeartrateData() {
        return heartrateData;
    }

    /**
     * Only replaces the string; any array already cached in heartArr is kept and still returned by
     * getHeartDetail.
     */
    @Override
    public void setHeartrateData(String heartrateData) {
        this.heartrateData = heartrateData;
    }

    public int getFatloss() {
        return fatloss;
    }

    public void setFatloss(int fatloss) {
        this.fatloss = fatloss;
    }

    @Override
    public int getAvgSpeed() {
        return avgSpeed;
    }

    /**
     * Parses speedData once into arrSpeed. getPaceDetailEx shares this array, and getMaxSpeed and
     * getMinPace read it through that path. A speedData change after the first call is not seen
     * until arrSpeed is set back to null.
     */
    @Override
    public int[] getSpeedDetail() {

        if(null == arrSpeed){
           arrSpeed =  SportUtil.parseCompsiteStringData(getSpeedData(),0);
        }
        return arrSpeed;
    }

    @Override
    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getAvgHorizontalSpeed() {
        return avgHorizontalSpeed;
    }

    public void setAvgHorizontalSpeed(int avgHorizontalSpeed) {
        this.avgHorizontalSpeed = avgHorizontalSpeed;
    }

    @Override
    public String getSpeedData() {
        return speedData;
    }

    /**
     * Only replaces the string; arrSpeed and arrPace keep any array parsed earlier.
     */
    @Override
    public void setSpeedData(String speedData) {
        this.speedData = speedData;
    }

    /**
     * Raw string behind getGPSDetail, reparsed on each of its calls.
     */
    @Override
    public String getGpsData() {
        return gpsData;
    }

    @Override
    public void setGpsData(String gpsData) {
        this.gpsData = gpsData;
    }

    /**
     * Not an ISport override here, and nothing in this class reads it together with gpsData.
     */
    public String getGpsTimeData() {
        return gpsTimeData;
    }

    public void setGpsTimeData(String gpsTimeData) {
        this.gpsTimeData = gpsTimeData;
    }

    @Override
    public String getWatchModel() {
        return watchModel;
    }

    @Override
    public void setWatchModel(String watchModel) {
        this.watchModel = watchModel;
    }

    /**
     * Returns the live list, the same object getAddrDatas returns.
     */
    public List<DataStartStopAddress> getAddrs() {
        return addrs;
    }

    /**
     * Replaces the list reference itself. setAddrDatas, by contrast, copies into the existing
     * list. After this call, both getters return the list passed here.
     */
    public void setAddrs(List<DataStartStopAddress> addrs) {
        this.addrs = addrs;
    }

    @Override
    public int getVo2max() {
        return vo2max;
    }

    @Override
    public void setVo2max(int vo2max) {
        this.vo2max = vo2max;
    }

    /**
     * 有 氧 训 练 效 果
     */
    @Override
    public int getAerobic() {
        return aerobic;
    }

    /**
     * 有氧 训 练 效 果
     */
    @Override
    public void setAerobic(int aerobic) {
        this.aerobic = aerobic;
    }
    /**
     * 无 氧 训 练 效 果
     */
    @Override
    public int getAnaerobic() {
        return anaerobic;
    }
    /**
     * 无 氧 训 练 效 果
     */
    @Override
    public void setAnaerobic(int anaerobic) {
        this.anaerobic = anaerobic;
    }

    @Override
    public int getRecoveryTime() {
        return recoveryTime;
    }

    @Override
    public void setRecoveryTime(int recoveryTime) {
        this.recoveryTime = recoveryTime;
    }

    @Override
    public int getSubjectiveEvaluation() {
        return subjectiveEvaluation;
    }

    @Override
    public void setSubjectiveEvaluation(int subjectiveEvaluation) {
        this.subjectiveEvaluation = subjectiveEvaluation;
    }

    public String getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(String reportInfo) {
        this.reportInfo = reportInfo;
    }

    /**
     * Duration in seconds, held apart from startDate and endDate; getDuration does not use it.
     */
    @Override
    public int getActTime() {
        return actTime;
    }

    @Override
    public void setActTime(int actTime) {
        this.actTime = actTime;
    }

    @Override
    public int getLapsDistance() {
        return lapsDistance;
    }

    @Override
    public void setLapsDistance(int lapsDistance) {
        this.lapsDistance = lapsDistance;
    }

    /**
     * For sport types 4 and 5, a stored maxSpeed of 0 counts as missing. It is replaced by
     * Math.round of SportUtil.getMinValue over the pace series from getPaceDetailEx. Any other
     * value or sport type returns maxSpeed as stored. For example, type 5 with 0 uses the series,
     * type 5 with 320 gives 320, and type 7 with 0 gives 0. The non-short-circuit | evaluates both
     * comparisons, and because both are plain reads the result equals ||.
     */
    @Override
    public int getMaxSpeed() {
        if(getSportType() == 4 | getSportType() == 5){
            // Reaching the series on first use fills arrSpeed and arrPace as a side effect.
            if(maxSpeed == 0)
                return  Math.round(SportUtil.getMinValue(getPaceDetailEx()));
            else
                return maxSpeed;
        }else {
            return maxSpeed;
        }
    }

    /**
     * Setting 0 turns the derived value back on for sport types 4 and 5.
     */
    @Override
    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    @Override
    public int getAvgStride() {
        return avgStride;
    }

    @Override
    public void setAvgStride(int avgStride) {
        this.avgStride = avgStride;
    }

    @Override
    public int getMaxStride() {
        return maxStride;
    }

    @Override
    public void setMaxStride(int maxStride) {
        this.maxStride = maxStride;
    }

    @Override
    public int getAvgFrequency() {
        return avgFrequency;
    }

    @Override
    public void setAvgFrequency(int avgFrequency) {
        this.avgFrequency = avgFrequency;
    }

    @Override
    public int getMaxFrequency() {
        return maxFrequency;
    }

    @Override
    public void setMaxFrequency(int maxFrequency) {
        this.maxFrequency = maxFrequency;
    }

    @Override
    public String getVerticalAmplitudeData() {
        return verticalAmplitudeData;
    }

    @Override
    public void setVerticalAmplitudeData(String verticalAmplitudeData) {
        this.verticalAmplitudeData = verticalAmplitudeData;
    }

    @Override
    public String getTouchdownTimeData() {
        return touchdownTimeData;
    }

    @Override
    public void setTouchdownTimeData(String touchdownTimeData) {
        this.touchdownTimeData = touchdownTimeData;
    }

    /**
     * Raw text; nothing in this class parses it or checks it against lapsNumber or lapsDistance.
     */
    @Override
    public String getLapsData() {
        return lapsData;
    }

    @Override
    public void setLapsData(String lapsData) {
        this.lapsData = lapsData;
    }

    @Override
    public String getLapsGpsData() {
        return lapsGpsData;
    }

    @Override
    public void setLapsGpsData(String lapsGpsData) {
        this.lapsGpsData = lapsGpsData;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void  setSyncStatus(int status){
        this.syncStatus = status;
         }

    public int  getHeartrateRangeType(){
        return heartrateRangeType;
    }

    /**
     * The parameter is named status, but it sets only the heart-rate range type.
     */
    public void setHeartrateRangeType(int status){
        this.heartrateRangeType = status;
    }


    /**
     * Stored as text beside heartrateRangeType; nothing here checks that the two agree.
     */
    @Override
    public String  getHeartrateRangeData(){
        return heartrateRangeData;
    }

    @Override
    public void setHeartrateRangeData(String heartrateRangeData){
        this.heartrateRangeData = heartrateRangeData;
    }


    /**
     * getDuration does not subtract these pauses; it uses only the start and end strings.
     */
    @Override
    public String  getPauseTimeData(){
        return pauseTimeData;
    }

    @Override
    public void setPauseTimeData(String pauseTimeData) {
        this.pauseTimeData = pauseTimeData;
    }

    @Override
    public String  getDotTrackData(){
        return dotTrackData;
    }

    @Override
    public void setDotTrackData(String dotTrackData){
        this.dotTrackData = dotTrackData;
    }



    /**
     * Starts empty and is only stored and printed in this class.
     */
    public String getAiFrequencyData() {
        return aiFrequencyData;
    }

    public void setAiFrequencyData(String aiFrequencyData) {
        this.aiFrequencyData = aiFrequencyData;
    }

    /**
     * Returns the cache as it is, which may be null if getPaceDetailEx has not run yet; it does
     * not trigger parsing.
     */
    public int[] getArrPace() {
        return arrPace;
    }

    /**
     * Placing an array here makes getPaceDetailEx, getMaxSpeed and getMinPace use it instead of
     * parsing speedData. Passing null makes the next call reparse.
     */
    public void setArrPace(int[] arrPace) {
        this.arrPace = arrPace;
    }

    /**
     * Null until getSpeedDetail first runs.
     */
    public int[] getArrSpeed() {
        return arrSpeed;
    }

    /**
     * Setting null forces getSpeedDetail to reparse speedData. arrPace keeps any earlier array
     * until it too is reset.
     */
    public void setArrSpeed(int[] arrSpeed) {
        this.arrSpeed = arrSpeed;
    }

    /**
     * Null until getHeartDetail first runs.
     */
    public int[] getHeartArr() {
        return heartArr;
    }

    /**
     * Passing null makes the next getHeartDetail call reparse heartrateData.
     */
    public void setHeartArr(int[] heartArr) {
        this.heartArr = heartArr;
    }

    @Override
    public int getAvgVerticalAmplitude() {
        return avgVerticalAmplitude;
    }

    @Override
    public void setAvgVerticalAmplitude(int avgVerticalAmplitude) {
        this.avgVerticalAmplitude = avgVerticalAmplitude;
    }

    @Override
    public int getMaxVerticalAmplitude() {
        return maxVerticalAmplitude;
    }

    @Override
    public void setMaxVerticalAmplitude(int maxVerticalAmplitude) {
        this.maxVerticalAmplitude = maxVerticalAmplitude;
    }

    @Override
    public int getAvgTouchdownTime() {
        return avgTouchdownTime;
    }

    @Override
    public void setAvgTouchdownTime(int avgTouchdownTime) {
        this.avgTouchdownTime = avgTouchdownTime;
    }

    @Override
    public int getMaxTouchdownTime() {
        return maxTouchdownTime;
    }

    @Override
    public void setMaxTouchdownTime(int maxTouchdownTime) {
        this.maxTouchdownTime = maxTouchdownTime;
    }

    @Override
    public int getLactateThresholdHeartrate() {
        return lactateThresholdHeartrate;
    }

    @Override
    public void setLactateThresholdHeartrate(int lactateThresholdHeartrate) {
        this.lactateThresholdHeartrate = lactateThresholdHeartrate;
    }

    @Override
    public int getLactateThresholdSpeed() {
        return lactateThresholdSpeed;
    }

    @Override
    public void setLactateThresholdSpeed(int lactateThresholdSpeed) {
        this.lactateThresholdSpeed = lactateThresholdSpeed;
    }

    public int getLapsNumber() {
        return lapsNumber;
    }

    public void setLapsNumber(int lapsNumber) {
        this.lapsNumber = lapsNumber;
    }

    @Override
    public int getSwolf() {
        return swolf;
    }

    /**
     * Adds climb and descent rather than taking a net change. For example, upHeight 120 and
     * downHeight 80 give 200. uphillDistance and the height extremes are not used.
     */
    @Override
    public int getHeight() {
        return upHeight + downHeight;
    }

    /**
     * Float parse through the one-argument overload, redone on every call.
     */
    @Override
    public float[] getHeightDetail() {

        return SportUtil.parseCompsiteStringData(getHeightData());
    }

    /**
     * Applies SportUtil.getMaxValue to the same pace series that getMaxSpeed passes to
     * getMinValue. Both draw from arrPace and share its caching.
     */
    @Override
    public int getMinPace() {
        return SportUtil.getMaxValue(getPaceDetailEx());
    }


    @Override
    public void setSwolf(int swolf) {
        this.swolf = swolf;
    }

    @Override
    public int getMaxSwolf() {
        return maxSwolf;
    }

    @Override
    public void setMaxSwolf(int maxSwolf) {
        this.maxSwolf = maxSwolf;
    }

    @Override
    public int getStroke() {
        return stroke;
    }

    @Override
    public void setStroke(int stroke) {
        this.stroke = stroke;
    }


    /**
     * Not an ISport override here, unlike getStroke; the two read separate fields.
     */
    public int getAvgStroke() {
        return avgStroke;
    }

    public void setAvgStroke(int avgStroke) {
        this.avgStroke = avgStroke;
    }

    @Override
    public int getMaxStroke() {
        return maxStroke;
    }

    @Override
    public void setMaxStroke(int maxStroke) {
        this.maxStroke = maxStroke;
    }

    @Override
    public int getPoolDistance() { return poolDistance; }

    @Override
    public void setPoolDistance(int poolDistance) {this.poolDistance = poolDistance;}

    /**
     * Reads the single speed field, which is neither avgSpeed nor the speedData series and takes
     * part in no derivation here.
     */
    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public String getSwolfData() {
        return swolfData;
    }

    @Override
    public void setSwolfData(String swolfData) {
        this.swolfData = swolfData;
    }

    @Override
    public int getTurnAroundTime() {
        return turnAroundTime;
    }

    @Override
    public void setTurnAroundTime(int turnAroundTime) {
        this.turnAroundTime = turnAroundTime;
    }

    @Override
    public String getStrokeData() {
        return strokeData;
    }

    @Override
    public void setStrokeData(String strokeData) {
        this.strokeData = strokeData;
    }

    @Override
    public int getSwimmingStroke() {
        return swimmingStroke;
    }

    @Override
    public void setSwimmingStroke(int swimmingStroke) {
        this.swimmingStroke = swimmingStroke;
    }

    @Override
    public int getVerticalSpeed() {
        return verticalSpeed;
    }

    @Override
    public void setVerticalSpeed(int verticalSpeed) {
        this.verticalSpeed = verticalSpeed;
    }

    @Override
    public String getMoveSpeedData() {
        return moveSpeedData;
    }

    @Override
    public void setMoveSpeedData(String moveSpeedData) {
        this.moveSpeedData = moveSpeedData;
    }

    /**
     * moveSpeedData has no initializer, so a fresh bean passes null to the parser; the string is
     * parsed again on each call.
     */
    @Override
    public int[] getMoveSpeedDataDetail() {
        return SportUtil.parseCompsiteStringData(getMoveSpeedData(),0);
    }

    /**
     * Reuses getSpeedDetail, so arrPace and arrSpeed end up as the same array object, and an
     * element change through one shows in the other. If an array was placed earlier with
     * setArrPace, that array is returned and speedData is not read.
     */
    @Override
    public int[] getPaceDetailEx() {

        if(null == arrPace){
           arrPace = getSpeedDetail();
        }

        return arrPace;

    }

    /**
     * Same live list as getAddrs.
     */
    @Override
    public List<DataStartStopAddress> getAddrDatas() {
        return addrs;
    }

    /**
     * A null argument is ignored and the current entries stay. Otherwise the existing list is
     * emptied and refilled, so references taken earlier from getAddrs see the new contents. It
     * needs addrs to be non-null and modifiable.
     */
    @Override
    public void setAddrDatas(List<DataStartStopAddress> addrDatas) {
        if(addrDatas != null){
            addrs.clear();
            addrs.addAll(addrDatas);
        }
    }



    /**
     * Builds each companion bean with parseFromSportBean(this) and upserts it through
     * saveOrUpdate. The five WHERE values are passed in placeholder order: user id, activity id as
     * text, activity date (falling back to start date), watch id, sport type as text.
     */
    @Override
    public boolean saveData() {

        SportMainBean main = new SportMainBean();
        main.parseFromSportBean(this);
        // Saved first and kept in mainSaved. The assist call is the left operand of &&, so it
        // always runs, even when this save has failed.
        boolean mainSaved = main.saveOrUpdate(WHERE,getUserId(),getActivityId()+"",getActivityDate(),getWatchId(),getSportType()+"");

        SportAssistBean assist = new SportAssistBean();
        assist.parseFromSportBean(this);
        // The assist record is written with the same key as the main record. The result is true
        // only when both the main and the assist save succeed.
        return  assist.saveOrUpdate(WHERE,getUserId(),getActivityId()+"", getActivityDate(),getWatchId(), getSportType()+"") && mainSaved;
    }


    /**
     * Parses heartrateData with parseStringData into a List<Float> on every call, without touching
     * or refreshing heartArr.
     */
    @Override
    public List<Float> getHeartRateDetail(){
        return  SportUtil.parseStringData(getHeartrateData());
    }

    @Override
    public void destory() {

    }

    /**
     * Single stored average; cadenceData holds a separate series, and neither is derived from the
     * other here.
     */
    @Override
    public int getCendence() {
        return cendence;
    }

    @Override
    public void setCendence(int cendence) {
        this.cendence = cendence;
    }

    @Override
    public int[] getSwolfDetail() {
        return new int[0];
    }

    /**
     * Distinct from sportType; getMaxSpeed and saveData use sportType only.
     */
    @Override
    public int getActivityType() {
        return activityType;
    }

    @Override
    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * This field and the wind, air resistance, power and cadence series have no initializer, so
     * they are null on a fresh bean.
     */
    @Override
    public String getSlopeData() {
        return slopeData;
    }

    @Override
    public void setSlopeData(String slopeData) {
        this.slopeData = slopeData;
    }

    @Override
    public String getWindSpeedData() {
        return windSpeedData;
    }

    @Override
    public void setWindSpeedData(String windSpeedData) {
        this.windSpeedData = windSpeedData;
    }

    @Override
    public String getAirResistanceData() {
        return airResistanceData;
    }

    @Override
    public void setAirResistanceData(String airResistanceData) {
        this.airResistanceData = airResistanceData;
    }

    @Override
    public String getPowerData() {
        return powerData;
    }

    @Override
    public void setPowerData(String powerData) {
        this.powerData = powerData;
    }

    @Override
    public String getCadenceData() {
        return cadenceData;
    }

    @Override
    public void setCadenceData(String cadenceData) {
        this.cadenceData = cadenceData;
    }

    /**
     * Stored values only; powerData is not averaged or scanned here.
     */
    @Override
    public int getAvgFtpkg() {
        return avgFtpkg;
    }

    @Override
    public void setAvgFtpkg(int avgFtpkg) {
        this.avgFtpkg = avgFtpkg;
    }

    @Override
    public int getMaxFtpkg() {
        return maxFtpkg;
    }

    @Override
    public void setMaxFtpkg(int maxFtpkg) {
        this.maxFtpkg = maxFtpkg;
    }

    @Override
    public int getWheelDiameter() {
        return wheelDiameter;
    }

    @Override
    public void setWheelDiameter(int wheelDiameter) {
        this.wheelDiameter = wheelDiameter;
    }

    /**
     * Stored merge values; setting them does not change actTime, startDate or endDate.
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

    /**
     * 0 by column default; nothing in this class branches on it.
     */
    public int getHandAdd() {
        return handAdd;
    }

    public void setHandAdd(int handAdd) {
        this.handAdd = handAdd;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The column default is 250 rather than 0, but the Java int starts at 0 on a new instance
     * until set.
     */
    public int getHeartRateRecovery() {
        return heartRateRecovery;
    }

    public void setHeartRateRecovery(int heartRateRecovery) {
        this.heartRateRecovery = heartRateRecovery;
    }

    public String getWatchModelName() {
        return watchModelName;
    }

    public void setWatchModelName(String watchModelName) {
        this.watchModelName = watchModelName;
    }

    /**
     * Declared after its accessors, which Java permits for instance fields used inside methods.
     */
    private String watchModelName = "";




    public String getAlgorData() {
        return algorData;
    }

    public void setAlgorData(String algorData) {
        this.algorData = algorData;
    }

    /**
     * Starts as an empty string, whereas sportEventData starts null despite its "0" column
     * default.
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

    public void setSportEventStatus(int sportEventStatus) {
        this.sportEventStatus = sportEventStatus;
    }

    public String getSportEventData() {
        return sportEventData;
    }

    public void setSportEventData(String sportEventData) {
        this.sportEventData = sportEventData;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getAiDistanceData() {
        return aiDistanceData;
    }

    public void setAiDistanceData(String aiDistanceData) {
        this.aiDistanceData = aiDistanceData;
    }

    /**
     * Lists every instance field, including the three caches through Arrays.toString, which prints
     * null for a cache not yet filled. The static WHERE strings are left out. Long series strings
     * make the output large.
     */
    @Override
    public String toString() {
        return "SportBean{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", userSportDays=" + userSportDays +
                ", sportType=" + sportType +
                ", activityDate='" + activityDate + '\'' +
                ", activityId=" + activityId +
                ", totalSportId=" + totalSportId +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", synDate='" + synDate + '\'' +
                ", createDateTime='" + createDateTime + '\'' +
                ", watchId='" + watchId + '\'' +
                ", step=" + step +
                ", stepData='" + stepData + '\'' +
                ", calories=" + calories +
                ", calorieData='" + calorieData + '\'' +
                ", distance=" + distance +
                ", distanceData='" + distanceData + '\'' +
                ", temperature=" + temperature +
                ", minTemperature=" + minTemperature +
                ", maxTemperature=" + maxTemperature +
                ", temperatureData='" + temperatureData + '\'' +
                ", uphillDistance=" + uphillDistance +
                ", upHeight=" + upHeight +
                ", downHeight=" + downHeight +
                ", maxHeight=" + maxHeight +
                ", minHeight=" + minHeight +
                ", heightData='" + heightData + '\'' +
                ", pressure=" + pressure +
                ", minPressure=" + minPressure +
                ", maxPressure=" + maxPressure +
                ", pressureData='" + pressureData + '\'' +
                ", minHeart=" + minHeart +
                ", maxHeart=" + maxHeart +
                ", avgHeart=" + avgHeart +
                ", heartrateData='" + heartrateData + '\'' +
                ", fatloss=" + fatloss +
                ", avgSpeed=" + avgSpeed +
                ", avgHorizontalSpeed=" + avgHorizontalSpeed +
                ", speedData='" + speedData + '\'' +
                ", gpsData='" + gpsData + '\'' +
                ", gpsTimeData='" + gpsTimeData + '\'' +
                ", watchModel='" + watchModel + '\'' +
                ", addrs=" + addrs +
                ", vo2max=" + vo2max +
                ", aerobic=" + aerobic +
                ", anaerobic=" + anaerobic +
                ", recoveryTime=" + recoveryTime +
                ", subjectiveEvaluation=" + subjectiveEvaluation +
                ", reportInfo='" + reportInfo + '\'' +
                ", actTime=" + actTime +
                ", lapsDistance=" + lapsDistance +
                ", maxSpeed=" + maxSpeed +
                ", avgStride=" + avgStride +
                ", maxStride=" + maxStride +
                ", avgFrequency=" + avgFrequency +
                ", maxFrequency=" + maxFrequency +
                ", verticalAmplitudeData='" + verticalAmplitudeData + '\'' +
                ", touchdownTimeData='" + touchdownTimeData + '\'' +
                ", lapsData='" + lapsData + '\'' +
                ", lapsGpsData='" + lapsGpsData + '\'' +
                ", syncStatus=" + syncStatus +
                ", heartrateRangeType=" + heartrateRangeType +
                ", heartrateRangeData='" + heartrateRangeData + '\'' +
                ", pauseTimeData='" + pauseTimeData + '\'' +
                ", dotTrackData='" + dotTrackData + '\'' +
                ", arrPace=" + Arrays.toString(arrPace) +
                ", arrSpeed=" + Arrays.toString(arrSpeed) +
                ", heartArr=" + Arrays.toString(heartArr) +
                ", avgVerticalAmplitude=" + avgVerticalAmplitude +
                ", maxVerticalAmplitude=" + maxVerticalAmplitude +
                ", avgTouchdownTime=" + avgTouchdownTime +
                ", maxTouchdownTime=" + maxTouchdownTime +
                ", lactateThresholdHeartrate=" + lactateThresholdHeartrate +
                ", lactateThresholdSpeed=" + lactateThresholdSpeed +
                ", lapsNumber=" + lapsNumber +
                ", swolf=" + swolf +
                ", maxSwolf=" + maxSwolf +
                ", stroke=" + stroke +
                ", avgStroke=" + avgStroke +
                ", maxStroke=" + maxStroke +
                ", poolDistance=" + poolDistance +
                ", speed=" + speed +
                ", swolfData='" + swolfData + '\'' +
                ", strokeData='" + strokeData + '\'' +
                ", swimmingStroke=" + swimmingStroke +
                ", turnAroundTime=" + turnAroundTime +
                ", moveSpeedData='" + moveSpeedData + '\'' +
                ", verticalSpeed=" + verticalSpeed +
                ", activityType=" + activityType +
                ", slopeData='" + slopeData + '\'' +
                ", windSpeedData='" + windSpeedData + '\'' +
                ", airResistanceData='" + airResistanceData + '\'' +
                ", powerData='" + powerData + '\'' +
                ", cadenceData='" + cadenceData + '\'' +
                ", avgFtpkg=" + avgFtpkg +
                ", maxFtpkg=" + maxFtpkg +
                ", wheelDiameter=" + wheelDiameter +
                ", cendence=" + cendence +
                ", actTimeFirst=" + actTimeFirst +
                ", startDateFirst='" + startDateFirst + '\'' +
                ", endDateFirst='" + endDateFirst + '\'' +
                ", gpsDataFirst='" + gpsDataFirst + '\'' +
                ", pauseTimeDataFirst='" + pauseTimeDataFirst + '\'' +
                ", actTimeSecond=" + actTimeSecond +
                ", startDateSecond='" + startDateSecond + '\'' +
                ", endDateSecond='" + endDateSecond + '\'' +
                ", gpsDataSecond='" + gpsDataSecond + '\'' +
                ", pauseTimeDataSecond='" + pauseTimeDataSecond + '\'' +
                ", handAdd=" + handAdd +
                ", city='" + city + '\'' +
                ", heartRateRecovery=" + heartRateRecovery +
                ", watchModelName='" + watchModelName + '\'' +
                ", sportEventId='" + sportEventId + '\'' +
                ", sportScheduleId=" + sportScheduleId +
                ", sportEventStatus=" + sportEventStatus +
                ", sportEventData='" + sportEventData + '\'' +
                ", algorData='" + algorData + '\'' +
                ", delFlag=" + delFlag +
                ", recordId=" + recordId +
                ", aiDistanceData='" + aiDistanceData + '\'' +
                ", aiFrequencyData='" + aiFrequencyData + '\'' +
                '}';
    }


}
