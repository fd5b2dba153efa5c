package com.tordaren.library.common.bean.table;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Device-level sensor settings row; every option is an int code. Per the block comment below, 0
 * means on for the pedometer, heart rate and environment switches, so a fresh object with these
 * fields unset reads as on.
 */
public class SettingDevice extends LitePalSupport {

    /**
     * id	int
     * userId	String
     * setType	int	设置类型：  0-定位,1-罗盘,2-气压  3-心率  4-运动  5-环境
     * locationSet	int	定位设置: 0-USB卫星定位 1-北斗 2-GPS
     * compassSet	int	罗盘的设置项  0-误差检测 1-智能切换 2-手动调试
     * pedometerSet	int	计步器设置  0-开关 1-关闭
     * heartRateSet	int	心率设置  0-开关 1-关闭
     * environmentalSet	int	环境设置  0-开关 1-关闭
     * syncState	int	同步状态
     */

    private int id;
    private String userId;
    private int setType;//0-定位, 1-罗盘, 2-气压, 3-心率 , 4-运动,  5-环境
    private int locationSet;//定位卫星
    private int compassSet;//罗盘
    private int pedometerSet;
    private int heartRateSet;
    private int environmentalSet;
    /**
     * Non-null, with a database default of 1 that applies only when no value is supplied. A new
     * object holds 0 until it is set.
     */
    @Column(defaultValue = "1", nullable = false)
    private int syncState;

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

    public int getSetType() {
        return setType;
    }

    public void setSetType(int setType) {
        this.setType = setType;
    }

    public int getLocationSet() {
        return locationSet;
    }

    public void setLocationSet(int locationSet) {
        this.locationSet = locationSet;
    }

    public int getCompassSet() {
        return compassSet;
    }

    public void setCompassSet(int compassSet) {
        this.compassSet = compassSet;
    }

    public int getPedometerSet() {
        return pedometerSet;
    }

    public void setPedometerSet(int pedometerSet) {
        this.pedometerSet = pedometerSet;
    }

    public int getHeartRateSet() {
        return heartRateSet;
    }

    public void setHeartRateSet(int heartRateSet) {
        this.heartRateSet = heartRateSet;
    }

    public int getEnvironmentalSet() {
        return environmentalSet;
    }

    public void setEnvironmentalSet(int environmentalSet) {
        this.environmentalSet = environmentalSet;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }
}
