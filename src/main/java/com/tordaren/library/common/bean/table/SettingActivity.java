/*
 * A persisted and parcelable record of one user's activity settings. It holds on/off switches
 * stored as ints, the numeric values that go with them stored as Strings, and a sync state.
 * LitePal maps each field to a table column, and each @Column default is the value that column
 * declares. Passing true to the boolean constructor fills the same switches and values on the Java
 * side. The wheel diameter is the only value whose accessors parse and range-check it. Parceling
 * writes and reads every field in one fixed order, so the object can pass between Android
 * components as a Parcelable.
 */
package com.tordaren.library.common.bean.table;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Inherits save, update and query support from LitePalSupport and implements Parcelable through
 * writeToParcel, the Parcel constructor and CREATOR.
 */
public class SettingActivity extends LitePalSupport implements Parcelable {
    public SettingActivity() {
    }

    public SettingActivity(boolean isdefalut) {
        if (isdefalut) {
            heartRateAlarm = (1);
            heartRateHighAlarm = (1);
            heartRateLowAlarm = (1);
            heartrateRangeType = (3);
            heartRateAlarmValue = ("170");
            heartRateAlarmMinValue = ("132");
            heartrateRecoverySwitch = (1);
            paceReminder = (1);
            paceSlowReminder = (1);
            paceReminderValue = ("360");
            paceSlowReminderValue = ("720");
            distanceReminder = (1);
            distanceReminderValue = ("1000");
            autoLaps = (1);
            autoLapsValue = ("1000");
            strideValue = ("102");
            calorisReminderValue = ("300");
            calorisReminder = (1);
            heightReminder = (1);
            heightReminderValue = ("2500");
            lapsReminder = (1);
            lapsReminderValue = ("10");
            timeReminder = (1);
            timeReminderValue = ("1800");
            runawayReminder = (1);
            // Assigned directly rather than through setWheelDiameter. 275 already lies inside the
            // 100 to 295 range that the accessors enforce.
            wheelDiameter = ("275");
            poolDistance = ("50");
            speedReminder = (1);
            speedReminderValue = ("150");
        }
    }


    private String userId;

    /**
     * Held as a String here, so lookups must compare text codes such as "0" or "6", not ints.
     */
    private String setType;//设置类型：  0-智能模式,1-登山模式,2-跑步机模式   3-游泳池模式/游泳模式    4-运动模式  5-智能心律提醒    6-骑行模式
    /**
     * Switch fields are plain ints with no check on their range. Only 1 appears in the shown code,
     * both as a column default and as the preset from the boolean constructor.
     */
    @Column(defaultValue = "1")
    private int heartRateAlarm;//	心率报警设置开关
    @Column(defaultValue = "1")
    private int heartRateHighAlarm;//心率高低报警切换设置开关
    @Column(defaultValue = "1")
    private int heartRateLowAlarm;//心率高低报警切换设置开关
    @Column(defaultValue = "3")
    private int heartrateRangeType;//心率区域设置,1-Warmup 2-Fat Burn 3-Aerobic 4-Anaerobic 5-Ultimate（最大心率）
    /**
     * Numeric settings like this one are stored as Strings. Their getters and setters pass them
     * through unchanged and never parse them, so a non-numeric or null value is kept as given.
     */
    @Column(defaultValue = "10")
    private String heartRateAlarmValue;//心率报警的设置数值（最大区域）
    @Column(defaultValue = "0")
    private String heartRateAlarmMinValue;//心率报警的设置数值（最小区域
    @Column(defaultValue = "1")
    private int heartrateRecoverySwitch;//心率恢复监测的设置开关
    @Column(defaultValue = "1")
    private int paceReminder;//	配速提醒开关
    @Column(defaultValue = "1")
    private int paceSlowReminder;//配速过慢提醒开关
    @Column(defaultValue = "360")
    private String paceReminderValue;//配速提醒的设置数值，按秒算
    @Column(defaultValue = "500")
    private String paceSlowReminderValue; //配速过慢提醒的设置数值，按秒算
    @Column(defaultValue = "1")
    private int distanceReminder;//	距离提醒开关
    @Column(defaultValue = "1000")
    private String distanceReminderValue;//距离提醒的设置数值公制1000 m,
    @Column(defaultValue = "1")
    private int autoLaps;//自动分段开关
    @Column(defaultValue = "1000")
    private String autoLapsValue;//自动分段的设置数值,公制1000 m
    @Column(defaultValue = "102")
    private String strideValue;//步幅校准的设置数值
    @Column(defaultValue = "100")
    private String calorisReminderValue;//消耗卡路里提醒
    @Column(defaultValue = "1")
    private int calorisReminder;//消耗卡路里提醒开关
    @Column(defaultValue = "1")
    private int heightReminder;//	海拔提醒开关
    @Column(defaultValue = "2500")
    private String heightReminderValue;//海拔提醒的设置数值
    @Column(defaultValue = "1")
    private int lapsReminder;//	圈数提醒开关
    @Column(defaultValue = "10")
    private String lapsReminderValue;//圈数提醒的设置数值
    @Column(defaultValue = "1")
    private int timeReminder;//时间提醒开关
    @Column(defaultValue = "1800")
    private String timeReminderValue;//时间提醒的设置数值
    @Column(defaultValue = "1")
    private int runawayReminder;//抬腿提醒的设置开关
    @Column(defaultValue = "275")
    private String wheelDiameter;//轮径
    @Column(defaultValue = "50")
    private String poolDistance;//泳池长度
    @Column(defaultValue = "1")
    private int speedReminder;//	速度提醒开关
    @Column(defaultValue = "150")
    private String speedReminderValue;//速度提醒的设置数值
    /**
     * This column is declared non-null with default 1. Neither Java constructor sets it, so a
     * fresh object holds 0 until setSyncState is called.
     */
    @Column(defaultValue = "1", nullable = false)
    private int syncState;

    public int getSpeedReminder() {
        return speedReminder;
    }

    public void setSpeedReminder(int speedReminder) {
        this.speedReminder = speedReminder;
    }

    public String getSpeedReminderValue() {
        return speedReminderValue;
    }

    public void setSpeedReminderValue(String speedReminderValue) {
        this.speedReminderValue = speedReminderValue;
    }

    /**
     * Normalizes the stored value and returns the result. Any value that is null, empty,
     * non-numeric, below 100 or above 295 becomes "275".
     */
    public String getWheelDiameter() {
        // Starts at the fallback so that an exception from parseInt leaves 275 in place. The
        // exception is thrown before the assignment happens.
        int wheel = 275;
        try {
            // Traces: "150" gives 150 and is kept. "300" parses but is out of range, so it becomes
            // 275. "abc" or " 150" throws NumberFormatException and stays 275. Null or "" skips
            // parsing and gives 275.
            wheel = (!TextUtils.isEmpty(wheelDiameter)) ? Integer.parseInt(wheelDiameter) : 275;
            if (wheel<100||wheel>295)
                wheel = 275;
        } catch (Exception e) {
        }
        // The getter also writes back to the field. After one call, a later save, parcel or
        // toString sees the normalized text; for example "0150" is stored again as "150".
        wheelDiameter = "" + wheel;
        return wheelDiameter;
    }

    /**
     * Applies the same rule as the getter before storing, so the field set here always holds a
     * decimal number from 100 to 295. For example, "99" is stored as "275" and "295" is kept.
     */
    public void setWheelDiameter(String wheelDiameter) {
        int wheel = 275;
        try {
            wheel = (!TextUtils.isEmpty(wheelDiameter)) ? Integer.parseInt(wheelDiameter) : 275;
            if (wheel<100||wheel>295)
                wheel = 275;
        } catch (Exception e) {
        }
        // Re-serializing with "" + wheel strips leading zeros and signs. "+200" is stored as
        // "200".
        this.wheelDiameter = "" + wheel;
    }

    public String getPoolDistance() {
        return poolDistance;
    }

    public void setPoolDistance(String poolDistance) {
        this.poolDistance = poolDistance;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public int getHeartRateAlarm() {
        return heartRateAlarm;
    }

    public void setHeartRateAlarm(int heartRateAlarm) {
        this.heartRateAlarm = heartRateAlarm;
    }

    public int getHeartRateHighAlarm() {
        return heartRateHighAlarm;
    }

    public void setHeartRateHighAlarm(int heartRateHighAlarm) {
        this.heartRateHighAlarm = heartRateHighAlarm;
    }

    public int getHeartRateLowAlarm() {
        return heartRateLowAlarm;
    }

    public void setHeartRateLowAlarm(int heartRateLowAlarm) {
        this.heartRateLowAlarm = heartRateLowAlarm;
    }

    public int getHeartrateRangeType() {
        return heartrateRangeType;
    }

    public void setHeartrateRangeType(int heartrateRangeType) {
        this.heartrateRangeType = heartrateRangeType;
    }

    public String getHeartRateAlarmValue() {
        return heartRateAlarmValue;
    }

    public void setHeartRateAlarmValue(String heartRateAlarmValue) {
        this.heartRateAlarmValue = heartRateAlarmValue;
    }

    public String getHeartRateAlarmMinValue() {
        return heartRateAlarmMinValue;
    }

    public void setHeartRateAlarmMinValue(String heartRateAlarmMinValue) {
        this.heartRateAlarmMinValue = heartRateAlarmMinValue;
    }

    public int getHeartrateRecoverySwitch() {
        return heartrateRecoverySwitch;
    }

    public void setHeartrateRecoverySwitch(int heartrateRecoverySwitch) {
        this.heartrateRecoverySwitch = heartrateRecoverySwitch;
    }

    public int getPaceReminder() {
        return paceReminder;
    }

    public void setPaceReminder(int paceReminder) {
        this.paceReminder = paceReminder;
    }

    public int getPaceSlowReminder() {
        return paceSlowReminder;
    }

    public void setPaceSlowReminder(int paceSlowReminder) {
        this.paceSlowReminder = paceSlowReminder;
    }

    public String getPaceReminderValue() {
        return paceReminderValue;
    }

    public void setPaceReminderValue(String paceReminderValue) {
        this.paceReminderValue = paceReminderValue;
    }

    public String getPaceSlowReminderValue() {
        return paceSlowReminderValue;
    }

    public void setPaceSlowReminderValue(String paceSlowReminderValue) {
        this.paceSlowReminderValue = paceSlowReminderValue;
    }

    public int getDistanceReminder() {
        return distanceReminder;
    }

    public void setDistanceReminder(int distanceReminder) {
        this.distanceReminder = distanceReminder;
    }

    public String getDistanceReminderValue() {
        return distanceReminderValue;
    }

    public void setDistanceReminderValue(String distanceReminderValue) {
        this.distanceReminderValue = distanceReminderValue;
    }

    public int getAutoLaps() {
        return autoLaps;
    }

    public void setAutoLaps(int autoLaps) {
        this.autoLaps = autoLaps;
    }

    public String getAutoLapsValue() {
        return autoLapsValue;
    }

    public void setAutoLapsValue(String autoLapsValue) {
        this.autoLapsValue = autoLapsValue;
    }

    public String getStrideValue() {
        return strideValue;
    }

    public void setStrideValue(String strideValue) {
        this.strideValue = strideValue;
    }

    public int getCalorisReminder() {
        return calorisReminder;
    }

    public void setCalorisReminder(int calorisReminder) {
        this.calorisReminder = calorisReminder;
    }

    public String getCalorisReminderValue() {
        return calorisReminderValue;
    }

    public void setCalorisReminderValue(String calorisReminderValue) {
        this.calorisReminderValue = calorisReminderValue;
    }

    public int getHeightReminder() {
        return heightReminder;
    }

    public void setHeightReminder(int heightReminder) {
        this.heightReminder = heightReminder;
    }

    public String getHeightReminderValue() {
        return heightReminderValue;
    }

    public void setHeightReminderValue(String heightReminderValue) {
        this.heightReminderValue = heightReminderValue;
    }

    public int getLapsReminder() {
        return lapsReminder;
    }

    public void setLapsReminder(int lapsReminder) {
        this.lapsReminder = lapsReminder;
    }

    public String getLapsReminderValue() {
        return lapsReminderValue;
    }

    public void setLapsReminderValue(String lapsReminderValue) {
        this.lapsReminderValue = lapsReminderValue;
    }

    public int getTimeReminder() {
        return timeReminder;
    }

    public void setTimeReminder(int timeReminder) {
        this.timeReminder = timeReminder;
    }

    public String getTimeReminderValue() {
        return timeReminderValue;
    }

    public void setTimeReminderValue(String timeReminderValue) {
        this.timeReminderValue = timeReminderValue;
    }

    public int getRunawayReminder() {
        return runawayReminder;
    }

    public void setRunawayReminder(int runawayReminder) {
        this.runawayReminder = runawayReminder;
    }

    /**
     * Lists every persisted field, syncState included, in a single line for logging.
     */
    @Override
    public String toString() {
        return "SettingActivity{" +
                "userId='" + userId + '\'' +
                ", setType='" + setType + '\'' +
                ", heartRateAlarm=" + heartRateAlarm +
                ", heartRateHighAlarm=" + heartRateHighAlarm +
                ", heartRateLowAlarm=" + heartRateLowAlarm +
                ", heartrateRangeType=" + heartrateRangeType +
                ", heartRateAlarmValue='" + heartRateAlarmValue + '\'' +
                ", heartRateAlarmMinValue='" + heartRateAlarmMinValue + '\'' +
                ", heartrateRecoverySwitch='" + heartrateRecoverySwitch + '\'' +
                ", paceReminder=" + paceReminder +
                ", paceSlowReminder=" + paceSlowReminder +
                ", paceReminderValue='" + paceReminderValue + '\'' +
                ", paceSlowReminderValue='" + paceSlowReminderValue + '\'' +
                ", distanceReminder=" + distanceReminder +
                ", distanceReminderValue='" + distanceReminderValue + '\'' +
                ", autoLaps=" + autoLaps +
                ", autoLapsValue='" + autoLapsValue + '\'' +
                ", strideValue='" + strideValue + '\'' +
                ", calorisReminderValue='" + calorisReminderValue + '\'' +
                ", calorisReminder=" + calorisReminder +
                ", heightReminder=" + heightReminder +
                ", heightReminderValue='" + heightReminderValue + '\'' +
                ", lapsReminder=" + lapsReminder +
                ", lapsReminderValue='" + lapsReminderValue + '\'' +
                ", timeReminder=" + timeReminder +
                ", timeReminderValue='" + timeReminderValue + '\'' +
                ", runawayReminder=" + runawayReminder +
                ", wheelDiameter='" + wheelDiameter + '\'' +
                ", poolDistance='" + poolDistance + '\'' +
                ", speedReminder=" + speedReminder +
                ", speedReminderValue='" + speedReminderValue + '\'' +
                ", syncState=" + syncState +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence of writes here is the parcel format itself. The Parcel constructor must read
     * the same types in exactly the same order, so any field added, removed or moved must change
     * at the same position in both places. Otherwise every later field is read from the wrong
     * slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns it as null, so unset String fields
        // survive the round trip.
        dest.writeString(this.userId);
        dest.writeString(this.setType);
        dest.writeInt(this.heartRateAlarm);
        dest.writeInt(this.heartRateHighAlarm);
        dest.writeInt(this.heartRateLowAlarm);
        dest.writeInt(this.heartrateRangeType);
        dest.writeString(this.heartRateAlarmValue);
        dest.writeString(this.heartRateAlarmMinValue);
        dest.writeInt(this.heartrateRecoverySwitch);
        dest.writeInt(this.paceReminder);
        dest.writeInt(this.paceSlowReminder);
        dest.writeString(this.paceReminderValue);
        dest.writeString(this.paceSlowReminderValue);
        dest.writeInt(this.distanceReminder);
        dest.writeString(this.distanceReminderValue);
        dest.writeInt(this.autoLaps);
        dest.writeString(this.autoLapsValue);
        dest.writeString(this.strideValue);
        dest.writeString(this.calorisReminderValue);
        dest.writeInt(this.calorisReminder);
        dest.writeInt(this.heightReminder);
        dest.writeString(this.heightReminderValue);
        dest.writeInt(this.lapsReminder);
        dest.writeString(this.lapsReminderValue);
        dest.writeInt(this.timeReminder);
        dest.writeString(this.timeReminderValue);
        dest.writeInt(this.runawayReminder);
        // Reads the field directly, not through getWheelDiameter, so a value that was never
        // normalized is written exactly as stored.
        dest.writeString(this.wheelDiameter);
        dest.writeString(this.poolDistance);
        dest.writeInt(this.speedReminder);
        dest.writeString(this.speedReminderValue);
        dest.writeInt(this.syncState);
    }

    /**
     * Used only through CREATOR. It assigns the fields directly, so no range check runs until
     * getWheelDiameter or setWheelDiameter is next called.
     */
    protected SettingActivity(Parcel in) {
        this.userId = in.readString();
        this.setType = in.readString();
        this.heartRateAlarm = in.readInt();
        this.heartRateHighAlarm = in.readInt();
        this.heartRateLowAlarm = in.readInt();
        this.heartrateRangeType = in.readInt();
        this.heartRateAlarmValue = in.readString();
        this.heartRateAlarmMinValue = in.readString();
        this.heartrateRecoverySwitch = in.readInt();
        this.paceReminder = in.readInt();
        this.paceSlowReminder = in.readInt();
        this.paceReminderValue = in.readString();
        this.paceSlowReminderValue = in.readString();
        this.distanceReminder = in.readInt();
        this.distanceReminderValue = in.readString();
        this.autoLaps = in.readInt();
        this.autoLapsValue = in.readString();
        this.strideValue = in.readString();
        this.calorisReminderValue = in.readString();
        this.calorisReminder = in.readInt();
        this.heightReminder = in.readInt();
        this.heightReminderValue = in.readString();
        this.lapsReminder = in.readInt();
        this.lapsReminderValue = in.readString();
        this.timeReminder = in.readInt();
        this.timeReminderValue = in.readString();
        this.runawayReminder = in.readInt();
        this.wheelDiameter = in.readString();
        this.poolDistance = in.readString();
        this.speedReminder = in.readInt();
        this.speedReminderValue = in.readString();
        this.syncState = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor above.
     */
    public static final Creator<SettingActivity> CREATOR = new Creator<SettingActivity>() {
        @Override
        public SettingActivity createFromParcel(Parcel source) {
            return new SettingActivity(source);
        }

        @Override
        public SettingActivity[] newArray(int size) {
            return new SettingActivity[size];
        }
    };
}
