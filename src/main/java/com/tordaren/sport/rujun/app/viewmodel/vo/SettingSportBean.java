/*
 * Bindable view model for per-sport settings: every setter stores its value and calls
 * notifyPropertyChanged with the matching BR id, so bound views refresh. setSettingSport copies a
 * SettingActivity record into it and turns raw integers into display strings. Pace becomes tenths
 * or minutes:seconds depending on setType, distances go from thousandths to one decimal, time goes
 * from seconds to whole minutes, and wheel diameter from tenths to one decimal. Because those
 * branches read the setType field, setSetType has to run before them. A null or non-integer value
 * makes Integer.parseInt throw NumberFormatException and stops the copy part-way, leaving the
 * earlier setters applied.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.sport.rujun.BR;

public class SettingSportBean extends BaseObservable {
    /**
     * Sport type code; setSettingSport formats pace differently for 2 and leaves the auto-lap
     * value raw for 4 and 5.
     */
    private int setType;
    private String poolDistance;
    private String wheelDiameter;
    private int heartRateAlarm; //心率预警
    private String heartRateAlarmValue;
    private String heartRateAlarmMinValue;
    private int heartrateRangeType;
    private int heartRateHighAlarm;
    private int heartRateLowAlarm;
    private int heartrateRecoverySwitch;
    private int paceReminder;
    private String paceReminderValue;
    private int paceSlowReminder; //慢速配速警报提醒
    private String paceSlowReminderValue;
    private int distanceReminder; //距离提醒
    private String distanceReminderValue;
    private int autoLaps; //自动计圈
    private String autoLapsValue;
    /**
     * Shown as "--" until a stride value is set.
     */
    private String strideValue = "--"; //步幅
    private int calorisReminder;
    private String calorisReminderValue;

    private int heightReminder;
    private String heightReminderValue;
    private int timeReminder; //时间提醒
    private String timeReminderValue;
    private int lapsReminder; //圈数提醒
    private String lapsReminderValue;
    private int runawayReminder;


    @Bindable
    public String getWheelDiameter() {
        return wheelDiameter;
    }

    public void setWheelDiameter(String wheelDiameter) {
        this.wheelDiameter = wheelDiameter;
        notifyPropertyChanged(BR.wheelDiameter);
    }

    @Bindable
    public String getPoolDistance() {
        return poolDistance;
    }

    public void setPoolDistance(String poolDistance) {
        this.poolDistance = poolDistance;
        notifyPropertyChanged(BR.poolDistance);
    }

    @Bindable
    public int getSetType() {
        return setType;
    }

    public void setSetType(int setType) {
        this.setType = setType;
        notifyPropertyChanged(BR.setType);
    }

    @Bindable
    public int getHeartRateAlarm() {
        return heartRateAlarm;
    }

    public void setHeartRateAlarm(int heartRateAlarm) {
        this.heartRateAlarm = heartRateAlarm;
        notifyPropertyChanged(BR.heartRateAlarm);
    }

    @Bindable
    public String getHeartRateAlarmValue() {
        return heartRateAlarmValue;
    }

    public void setHeartRateAlarmValue(String heartRateAlarmValue) {
        this.heartRateAlarmValue = heartRateAlarmValue;
        notifyPropertyChanged(BR.heartRateAlarmValue);
    }

    @Bindable
    public String getHeartRateAlarmMinValue() {
        return heartRateAlarmMinValue;
    }

    public void setHeartRateAlarmMinValue(String heartRateAlarmMinValue) {
        this.heartRateAlarmMinValue = heartRateAlarmMinValue;
        notifyPropertyChanged(BR.heartRateAlarmMinValue);
    }

    @Bindable
    public int getHeartrateRangeType() {
        return heartrateRangeType;
    }

    public void setHeartrateRangeType(int heartrateRangeType) {
        this.heartrateRangeType = heartrateRangeType;
        notifyPropertyChanged(BR.heartrateRangeType);
    }

    /**
     * 获取配速警报类型
     * @return
     */
    @Bindable
    public int getPaceReminder() {
        return paceReminder;
    }

    /**
     * 设置配速警报类型
     * @param paceReminder
     */
    public void setPaceReminder(int paceReminder) {
        this.paceReminder = paceReminder;
        notifyPropertyChanged(BR.paceReminder);
    }

    /**
     *获取配速警报值
     * @return
     */
    @Bindable
    public String getPaceReminderValue() {
        return paceReminderValue;
    }

    /**
     * 设置配速警报值
     * @param paceReminderValue
     */
    public void setPaceReminderValue(String paceReminderValue) {
        this.paceReminderValue = paceReminderValue;
        notifyPropertyChanged(BR.paceReminderValue);
    }

    /**
     *获取慢速配速警报类型
     * @return
     */
    @Bindable
    public int getPaceSlowReminder() {
        return paceSlowReminder;
    }

    /**
     *  设置慢速配速警报类型
     * @param paceSlowReminder
     */
    public void setPaceSlowReminder(int paceSlowReminder) {
        this.paceSlowReminder = paceSlowReminder;
        notifyPropertyChanged(BR.paceSlowReminder);
    }

    /**
     * 获取慢速配速警报值
     * @return
     */
    @Bindable
    public String getPaceSlowReminderValue() {
        return paceSlowReminderValue;
    }

    /**
     * 设置慢速配速警报值
     * @param paceSlowReminderValue
     */
    public void setPaceSlowReminderValue(String paceSlowReminderValue) {
        this.paceSlowReminderValue = paceSlowReminderValue;
        notifyPropertyChanged(BR.paceSlowReminderValue);
    }

    /**
     * 获取距离提醒类型
     * @return
     */
    @Bindable
    public int getDistanceReminder() {
        return distanceReminder;
    }

    /**
     * 设置距离提醒类型
     * @param distanceReminder
     */
    public void setDistanceReminder(int distanceReminder) {
        this.distanceReminder = distanceReminder;
        notifyPropertyChanged(BR.distanceReminder);
    }

    /**
     * 获取距离提醒值
     * @return
     */
    @Bindable
    public String getDistanceReminderValue() {
        return distanceReminderValue;
    }

    /**
     * 设置距离提醒值
     * @param distanceReminderValue
     */
    public void setDistanceReminderValue(String distanceReminderValue) {
        this.distanceReminderValue = distanceReminderValue;
        notifyPropertyChanged(BR.distanceReminderValue);
    }

    /**
     * 获取自动计圈
     *
     * @return
     */
    @Bindable
    public int getAutoLaps() {
        return autoLaps;
    }


    /**
     * 设置自动计圈
     * @param autoLaps
     */
    public void setAutoLaps(int autoLaps) {
        this.autoLaps = autoLaps;
        notifyPropertyChanged(BR.autoLaps);
    }

    /**
     * 获取自动计圈值
     * @return
     */
    @Bindable
    public String getAutoLapsValue() {
        return autoLapsValue;
    }

    /**
     * 设置自动计圈值
     * @param autoLapsValue
     */
    public void setAutoLapsValue(String autoLapsValue) {
        this.autoLapsValue = autoLapsValue;
        notifyPropertyChanged(BR.autoLapsValue);
    }

    @Bindable
    public String getStrideValue() {
        return strideValue;
    }

    public void setStrideValue(String strideValue) {
        this.strideValue = strideValue;

        notifyPropertyChanged(BR.strideValue);
    }

    @Bindable
    public String getCalorisReminderValue() {
        return calorisReminderValue;
    }

    public void setCalorisReminderValue(String calorisReminderValue) {
        this.calorisReminderValue = calorisReminderValue;
        notifyPropertyChanged(BR.calorisReminderValue);
    }

    @Bindable
    public int getCalorisReminder() {
        return calorisReminder;
    }

    public void setCalorisReminder(int calorisReminder) {
        this.calorisReminder = calorisReminder;
        notifyPropertyChanged(BR.calorisReminder);
    }

    @Bindable
    public int getHeightReminder() {
        return heightReminder;
    }

    public void setHeightReminder(int heightReminder) {
        this.heightReminder = heightReminder;
        notifyPropertyChanged(BR.heightReminder);
    }

    @Bindable
    public String getHeightReminderValue() {
        return heightReminderValue;
    }

    public void setHeightReminderValue(String heightReminderValue) {
        this.heightReminderValue = heightReminderValue;
        notifyPropertyChanged(BR.heightReminderValue);
    }

    /**
     * 获取分段提醒
     * @return
     */

    @Bindable
    public int getLapsReminder() {
        return lapsReminder;
    }

    /**
     * 设置分段提醒
     * @param lapsReminder
     */
    public void setLapsReminder(int lapsReminder) {
        this.lapsReminder = lapsReminder;
        notifyPropertyChanged(BR.lapsReminder);
    }

    /**
     * 获取分段提醒值
     * @return
     */
    @Bindable
    public String getLapsReminderValue() {
        return lapsReminderValue;
    }

    /**
     * 设置分段提醒值
     * @param lapsReminderValue
     */
    public void setLapsReminderValue(String lapsReminderValue) {
        this.lapsReminderValue = lapsReminderValue;
        notifyPropertyChanged(BR.lapsReminderValue);
    }

    /**
     *获取时间提醒类型
     * @return
     */
    @Bindable
    public int getTimeReminder() {
        return timeReminder;
    }

    /**
     * 设置时间提醒类型
     * @param timeReminder
     */
    public void setTimeReminder(int timeReminder) {
        this.timeReminder = timeReminder;
        notifyPropertyChanged(BR.timeReminder);
    }

    /**
     * 获取时间提醒值
     * @return
     */
    @Bindable
    public String getTimeReminderValue() {
        return timeReminderValue;
    }

    /**
     * 设置时间提醒值
     * @param timeReminderValue
     */
    public void setTimeReminderValue(String timeReminderValue) {
        this.timeReminderValue = timeReminderValue;
        notifyPropertyChanged(BR.timeReminderValue);
    }
    @Bindable
    public int getRunawayReminder() {
        return runawayReminder;
    }

    public void setRunawayReminder(int runawayReminder) {
        this.runawayReminder = runawayReminder;
        notifyPropertyChanged(BR.runawayReminder);
    }

    /**
     * 运动设置转换
     * @param settingSport
     */
    public void setSettingSport(SettingActivity settingSport){
        // Parsed first from a string because the pace and auto-lap branches below read the field
        // this sets.
        setSetType(Integer.parseInt(settingSport.getSetType()));
        setHeartRateAlarm(settingSport.getHeartRateAlarm());
        setHeartRateAlarmValue(settingSport.getHeartRateAlarmValue());
        setHeartRateAlarmMinValue(settingSport.getHeartRateAlarmMinValue());
        setHeartrateRangeType(settingSport.getHeartrateRangeType());
        setPaceReminder(settingSport.getPaceReminder());
        // For setType 2 the raw value is split as tenths, e.g. 85 gives "8.5"; otherwise it is
        // split as seconds, e.g. 330 gives "5:30" and 305 gives "5:05", with the seconds padded to
        // two digits.
        int paceReminderD = Integer.parseInt(settingSport.getPaceReminderValue());
        if(setType == 2){
            setPaceReminderValue((paceReminderD/10) + "." + paceReminderD%10);
        }else {
            setPaceReminderValue((paceReminderD/60) +":" + (paceReminderD%60 < 10?("0"+( paceReminderD%60)) : (paceReminderD%60)));
        }

        setPaceSlowReminder(settingSport.getPaceSlowReminder());
        // Same two formats as the pace value above, applied to the slow pace value.
        int paceSlowReminder = Integer.parseInt(settingSport.getPaceSlowReminderValue());
        if(setType == 2){
            setPaceSlowReminderValue((paceSlowReminder/10) + "." + paceSlowReminder%10);
        }else {
            setPaceSlowReminderValue((paceSlowReminder/60) +":" + (paceSlowReminder%60 <10?("0"+(paceSlowReminder%60)):(paceSlowReminder%60)));
        }
        setDistanceReminder(settingSport.getDistanceReminder());
        int distanceReminder = Integer.parseInt(settingSport.getDistanceReminderValue());

        // Integer division keeps one decimal and truncates rather than rounds: 2350 and 2399 both
        // give "2.3", and 50 gives "0.0".
        setDistanceReminderValue(distanceReminder/1000 + "." +distanceReminder%1000/100);//保留一个位小数点

        setAutoLaps(settingSport.getAutoLaps());
        // For setType 4 and 5 the stored string is shown unchanged and never parsed; other types
        // get the distance format, e.g. 1000 gives "1.0".
        if(setType != 4 && setType != 5){
            int autoLapsValue = Integer.parseInt(settingSport.getAutoLapsValue());
            setAutoLapsValue(autoLapsValue / 1000 + "." + autoLapsValue%1000/100);//保留一位小数点
        }else {
            setAutoLapsValue(settingSport.getAutoLapsValue());
        }
        // Replaces the "--" default with the record's stride string as given, including null.
        setStrideValue(settingSport.getStrideValue());
        setCalorisReminder(settingSport.getCalorisReminder());
        setCalorisReminderValue(settingSport.getCalorisReminderValue());
        setHeightReminder(settingSport.getHeightReminder());
        setHeightReminderValue(settingSport.getHeightReminderValue());
        //具体应用还不清楚，和heightReminder共用

        setLapsReminder(settingSport.getHeightReminder());
        // The switch above comes from the height field, but this value comes from the record's own
        // laps value and is copied unchanged.
        setLapsReminderValue(settingSport.getLapsReminderValue());
        setTimeReminder(settingSport.getTimeReminder());
        // Seconds to whole minutes, truncated: 1800 gives "30" and 90 gives "1".
        setTimeReminderValue((Integer.parseInt(settingSport.getTimeReminderValue()) /60) + "" );
        setRunawayReminder(settingSport.getRunawayReminder());

        // Copied unchanged, unlike the wheel diameter below.
        setPoolDistance(settingSport.getPoolDistance());
        // 车轮直径
        int tempWheelDiameter = Integer.parseInt(settingSport.getWheelDiameter());
        // The raw value is split as tenths: 700 gives "70.0" and 279 gives "27.9".
        setWheelDiameter(tempWheelDiameter/10 +"."+ tempWheelDiameter%10);

    }
}
