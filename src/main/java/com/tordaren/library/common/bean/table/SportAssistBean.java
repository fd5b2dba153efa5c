/*
 * Holds the extra sensor metrics of one recorded workout as a LitePal row, alongside a separate
 * SportBean. A row is identified by user, activity id, activity date, watch and sport type, the
 * five values that the WHERE clause binds. parseFromSportBean fills this row from a SportBean,
 * copying both the identity and the metrics. parseToSportBean copies only the metrics and the
 * delete flag back onto an existing SportBean. Numeric columns default to 0 in the database. The
 * pause/resume address list is kept as a mutable list that can be replaced or refilled.
 */
package com.tordaren.library.common.bean.table;

import com.tordaren.library.common.bean.DataStartStopAddress;

import java.util.ArrayList;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class SportAssistBean extends LitePalSupport {
    /**
     * With ignore = true, LitePal does not map this constant to a column. Its five placeholders
     * must be bound in this order: user id, activity id, activity date, watch id, sport type.
     * Binding them in any other order matches the wrong rows or none at all.
     */
    @Column(ignore = true)
    public static final String WHERE = " userid = ? and activityid = ? and activitydate = ? and watchid = ? and sporttype = ? ";

    private String userId;
    @Column(defaultValue = "0")
    private int activityId;
    private String activityDate;//年月日
    private String watchId;
    @Column(defaultValue = "0")
    private int delFlag;//是否删除 0 不删除 1 已删除
    @Column(defaultValue = "0")
    private int sportType; //  运动锻炼类型

    @Column(defaultValue = "0")
    private int avgVerticalAmplitude;//平均垂直振幅
    @Column(defaultValue = "0")
    private int maxVerticalAmplitude;//最大垂直振幅
    private String verticalAmplitudeData;//垂直振幅数据
    @Column(defaultValue = "0")
    private int avgTouchdownTime;//平均触地时间
    @Column(defaultValue = "0")
    private int maxTouchdownTime;//最大触地时间
    private String touchdownTimeData;//触地时间数据
    @Column(defaultValue = "0")
    private int temperature;//温度
    @Column(defaultValue = "0")
    private int minTemperature;//最小温度
    @Column(defaultValue = "0")
    private int maxTemperature;//最大温度
    private String temperatureData;//温度数据
    @Column(defaultValue = "0")
    private int pressure;//气压
    @Column(defaultValue = "0")
    private int minPressure;//最小气压
    @Column(defaultValue = "0")
    private int maxPressure;//最大气压
    private String pressureData;//气压数据
    /**
     * Starts as an empty list, so setAddrDatas can clear and refill it on a new object.
     * setAddrDatas needs this field to be non-null, but setAddrs can replace it with any list,
     * including null.
     */
    private List<DataStartStopAddress> addrs = new ArrayList<>();//暂停/继续地址

    @Column(defaultValue = "0")
    private int avgStride;//平均步幅
    @Column(defaultValue = "0")
    private int maxStride;//最大步幅
    @Column(defaultValue = "0")
    private int avgFtpkg;//平均FTP预测功率
    @Column(defaultValue = "0")
    private int maxFtpkg;//最大FTP预测功率
    @Column(defaultValue = "0")
    private int lactateThresholdHeartrate;//乳酸阈值心率
    @Column(defaultValue = "0")
    private int lactateThresholdSpeed;//乳酸阈值速度
    @Column(defaultValue = "0")
    private int swimmingStroke;//平均划水数
    private String slopeData;//坡度数据
    private String windSpeedData;//风速数据
    private String airResistanceData;//风阻数据
    private String powerData;//功率数据
    private String algorData;//算法数据
    @Column(defaultValue = "0")
    private int vo2max;//最大摄氧量
    @Column(defaultValue = "0")
    private int turnAroundTime;//转身时间

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getAvgVerticalAmplitude() {
        return avgVerticalAmplitude;
    }

    public void setAvgVerticalAmplitude(int avgVerticalAmplitude) {
        this.avgVerticalAmplitude = avgVerticalAmplitude;
    }

    public int getMaxVerticalAmplitude() {
        return maxVerticalAmplitude;
    }

    public void setMaxVerticalAmplitude(int maxVerticalAmplitude) {
        this.maxVerticalAmplitude = maxVerticalAmplitude;
    }

    public int getAvgTouchdownTime() {
        return avgTouchdownTime;
    }

    public void setAvgTouchdownTime(int avgTouchdownTime) {
        this.avgTouchdownTime = avgTouchdownTime;
    }

    public int getMaxTouchdownTime() {
        return maxTouchdownTime;
    }

    public void setMaxTouchdownTime(int maxTouchdownTime) {
        this.maxTouchdownTime = maxTouchdownTime;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(int minTemperature) {
        this.minTemperature = minTemperature;
    }

    public int getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(int maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getTemperatureData() {
        return temperatureData;
    }

    public void setTemperatureData(String temperatureData) {
        this.temperatureData = temperatureData;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getMinPressure() {
        return minPressure;
    }

    public void setMinPressure(int minPressure) {
        this.minPressure = minPressure;
    }

    public int getMaxPressure() {
        return maxPressure;
    }

    public void setMaxPressure(int maxPressure) {
        this.maxPressure = maxPressure;
    }

    public String getPressureData() {
        return pressureData;
    }

    public void setPressureData(String pressureData) {
        this.pressureData = pressureData;
    }

    public List<DataStartStopAddress> getAddrs() {
        return addrs;
    }

    /**
     * Stores the caller's list reference as it is, so later changes made through either reference
     * are seen by both the caller and this bean.
     */
    public void setAddrs(List<DataStartStopAddress> addrs) {
        this.addrs = addrs;
    }

    /**
     * Returns the same list object as getAddrs; the two getters are aliases.
     */
    public List<DataStartStopAddress> getAddrDatas() {
        return addrs;
    }

    /**
     * Unlike setAddrs, this keeps the current list object and replaces its elements, so anyone
     * already holding that list sees the new contents. A null argument is ignored and leaves the
     * existing entries in place.
     */
    public void setAddrDatas(List<DataStartStopAddress> addrDatas) {
        if (addrDatas != null) {
            this.addrs.clear();
            this.addrs.addAll(addrDatas);
        }
    }

    public int getAvgStride() {
        return avgStride;
    }

    public void setAvgStride(int avgStride) {
        this.avgStride = avgStride;
    }

    public int getMaxStride() {
        return maxStride;
    }

    public void setMaxStride(int maxStride) {
        this.maxStride = maxStride;
    }

    public String getTouchdownTimeData() {
        return touchdownTimeData;
    }

    public void setTouchdownTimeData(String touchdownTimeData) {
        this.touchdownTimeData = touchdownTimeData;
    }

    public int getAvgFtpkg() {
        return avgFtpkg;
    }

    public void setAvgFtpkg(int avgFtpkg) {
        this.avgFtpkg = avgFtpkg;
    }

    public int getMaxFtpkg() {
        return maxFtpkg;
    }

    public void setMaxFtpkg(int maxFtpkg) {
        this.maxFtpkg = maxFtpkg;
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

    public int getSwimmingStroke() {
        return swimmingStroke;
    }

    public void setSwimmingStroke(int swimmingStroke) {
        this.swimmingStroke = swimmingStroke;
    }

    public String getSlopeData() {
        return slopeData;
    }

    public void setSlopeData(String slopeData) {
        this.slopeData = slopeData;
    }

    public String getWindSpeedData() {
        return windSpeedData;
    }

    public void setWindSpeedData(String windSpeedData) {
        this.windSpeedData = windSpeedData;
    }

    public String getAirResistanceData() {
        return airResistanceData;
    }

    public void setAirResistanceData(String airResistanceData) {
        this.airResistanceData = airResistanceData;
    }

    public String getPowerData() {
        return powerData;
    }

    public void setPowerData(String powerData) {
        this.powerData = powerData;
    }

    public String getVerticalAmplitudeData() {
        return verticalAmplitudeData;
    }

    public void setVerticalAmplitudeData(String verticalAmplitudeData) {
        this.verticalAmplitudeData = verticalAmplitudeData;
    }

    public String getAlgorData() {
        return algorData;
    }

    public void setAlgorData(String algorData) {
        this.algorData = algorData;
    }

    public int getVo2max() {
        return vo2max;
    }

    public void setVo2max(int vo2max) {
        this.vo2max = vo2max;
    }

    public int getTurnAroundTime() {
        return turnAroundTime;
    }

    public void setTurnAroundTime(int turnAroundTime) {
        this.turnAroundTime = turnAroundTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * Copies the identity fields and every metric, including delFlag, from sport into this bean.
     * It only sets fields; nothing is saved until save() or update is called separately. A null
     * sport throws at the first getter call. After this call, the five identity values are the
     * ones that a later WHERE lookup must bind.
     */
    public void parseFromSportBean(SportBean sport) {
        setUserId(sport.getUserId());
        setActivityDate(sport.getActivityDate());
        setActivityId(sport.getActivityId());
        setWatchId(sport.getWatchId());
        setSportType(sport.getSportType());
        setAvgVerticalAmplitude(sport.getAvgVerticalAmplitude());
        setMaxVerticalAmplitude(sport.getMaxVerticalAmplitude());
        setAvgTouchdownTime(sport.getAvgTouchdownTime());
        setMaxTouchdownTime(sport.getMaxTouchdownTime());
        setTemperature(sport.getTemperature());
        setMinTemperature(sport.getMinTemperature());
        setMaxTemperature(sport.getMaxTemperature());
        setTemperatureData(sport.getTemperatureData());
        setPressure(sport.getPressure());
        setMinPressure(sport.getMinPressure());
        setMaxPressure(sport.getMaxPressure());
        setPressureData(sport.getPressureData());
        // The order matters. setAddrs first adopts the list reference that sport.getAddrs()
        // returns. setAddrDatas then clears that adopted list and refills it from
        // sport.getAddrDatas(), so the final contents depend on both getters, and this bean may
        // end up sharing one list with sport.
        setAddrs(sport.getAddrs());
        setAddrDatas(sport.getAddrDatas());
        setAvgStride(sport.getAvgStride());
        setMaxStride(sport.getMaxStride());
        setTouchdownTimeData(sport.getTouchdownTimeData());
        setAvgFtpkg(sport.getAvgFtpkg());
        setMaxFtpkg(sport.getMaxFtpkg());
        setLactateThresholdHeartrate(sport.getLactateThresholdHeartrate());
        setLactateThresholdSpeed(sport.getLactateThresholdSpeed());
        setSwimmingStroke(sport.getSwimmingStroke());
        setSlopeData(sport.getSlopeData());
        setWindSpeedData(sport.getWindSpeedData());
        setAirResistanceData(sport.getAirResistanceData());
        setPowerData(sport.getPowerData());
        setVerticalAmplitudeData(sport.getVerticalAmplitudeData());
        setAlgorData(sport.getAlgorData());
        setVo2max(sport.getVo2max());
        setTurnAroundTime(sport.getTurnAroundTime());
        // delFlag is copied along with the metrics, so a row built from a SportBean carries the
        // same 0/1 deleted marker.
        setDelFlag(sport.getDelFlag());
    }

    /**
     * The reverse of parseFromSportBean, except for identity. User id, date, activity id, watch id
     * and sport type on sport are left untouched, so the caller must already have set them. For
     * example, loading a row by WHERE and calling this method adds vo2max, temperature and the
     * other metrics to a SportBean that already has its identity filled in.
     */
    public void parseToSportBean(SportBean sport) {
        sport.setAvgVerticalAmplitude(getAvgVerticalAmplitude());
        sport.setMaxVerticalAmplitude(getMaxVerticalAmplitude());
        sport.setAvgTouchdownTime(getAvgTouchdownTime());
        sport.setMaxTouchdownTime(getMaxTouchdownTime());
        sport.setTemperature(getTemperature());
        sport.setMinTemperature(getMinTemperature());
        sport.setMaxTemperature(getMaxTemperature());
        sport.setTemperatureData(getTemperatureData());
        sport.setPressure(getPressure());
        sport.setMinPressure(getMinPressure());
        sport.setMaxPressure(getMaxPressure());
        sport.setPressureData(getPressureData());
        // Passes this bean's own list reference to sport and then passes it again through
        // setAddrDatas. How sport stores or copies it depends on SportBean, so changes to this
        // bean's list may show up in sport.
        sport.setAddrs(getAddrs());
        sport.setAddrDatas(getAddrDatas());
        sport.setAvgStride(getAvgStride());
        sport.setMaxStride(getMaxStride());
        sport.setTouchdownTimeData(getTouchdownTimeData());
        sport.setAvgFtpkg(getAvgFtpkg());
        sport.setMaxFtpkg(getMaxFtpkg());
        sport.setLactateThresholdHeartrate(getLactateThresholdHeartrate());
        sport.setLactateThresholdSpeed(getLactateThresholdSpeed());
        sport.setSwimmingStroke(getSwimmingStroke());
        sport.setSlopeData(getSlopeData());
        sport.setWindSpeedData(getWindSpeedData());
        sport.setAirResistanceData(getAirResistanceData());
        sport.setPowerData(getPowerData());
        sport.setVerticalAmplitudeData(getVerticalAmplitudeData());
        sport.setAlgorData(getAlgorData());
        sport.setVo2max(getVo2max());
        sport.setTurnAroundTime(getTurnAroundTime());
        // The deleted marker travels back to the SportBean too, so a row marked 1 here marks the
        // SportBean as deleted.
        sport.setDelFlag(getDelFlag());
    }
}
