/*
 * Stores one user's exercise goals for one activity kind (setType) as a LitePal table row, with
 * the base class handling persistence. The calorie, step and distance getters return a built-in
 * default when the stored value is zero or negative, and write that default back into the field.
 * Every other target is returned exactly as stored, so zero there stays zero. syncState records
 * whether the row has been synchronised.
 */
package com.tordaren.library.common.bean.table;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class SettingTarget extends LitePalSupport {
    private int id;
    private String userId;
    private int setType;//1跑步 2晨跑 3骑行 4游泳 5三项 6跳绳 7徒步 8累积跑步 9累计骑行 10累计游泳
    private int calorisTarget;// 卡路里目标
    private int stepTarget;// 步数目标
    private int distanceTarget;// 距离目标

    private int heartRateBasic;// 基础心率
    private int hightTarget;//当是累计时，为爬升或者下降

    private int laneDistance;//泳道长
    private int singleTarget;//1累计 0 单次

    private int rideSpeed;
    private int swimSpeedTarget;
    private int runPace;
    private int triathlonType;
    private int swolfTarget;
    private int strokesTarget;
    /**
     * The default of 1 and the NOT NULL rule apply to the database column only; a freshly
     * constructed Java object still holds 0 in this field until it is set or loaded.
     */
    @Column(defaultValue = "1",nullable = false)
    private int syncState; // 1 未同步  2 等待传统同步 0 同步 3正在同步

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

    public void setSetType(int type) {
        this.setType = type;
    }

    public int getCalorisTarget() {
        // The getter changes state: a stored value of 0 or less, such as -20, is replaced by 1500,
        // and the field itself now holds 1500. A later save would therefore write 1500, not the
        // original value; a positive value such as 2200 is returned unchanged.
        if(calorisTarget<=0){
            calorisTarget = 1500;
        }
        return calorisTarget;
    }

    public void setCalorisTarget(int cal) {
        this.calorisTarget = cal;
    }

    public int getStepTarget() {
        // Same write-back rule as the calorie getter: a stored step goal of 0 or less becomes 6000
        // in the field and is returned. A goal of 1 stays 1.
        if(stepTarget<=0){
            stepTarget = 6000;
        }
        return stepTarget;
    }

    public void setStepTarget(int step) {
        this.stepTarget = step;
    }

    public int getDistanceTarget() {
        // A distance goal of 0 or less becomes 5 and is kept in the field; the unit is not set
        // here, so callers must agree on it.
        if(distanceTarget<=0){
            distanceTarget = 5;
        }
        return distanceTarget;
    }

    public void setDistanceTarget(int distanceTarget) {
        this.distanceTarget = distanceTarget;
    }

    public int getHeartRateBasic() {
        return heartRateBasic;
    }

    public void setHeartRateBasic(int heartRateBasic) {
        this.heartRateBasic = heartRateBasic;
    }

    public int getHightTarget() {
        return hightTarget;
    }

    public void setHightTarget(int hightTarget) {
        this.hightTarget = hightTarget;
    }

    public int getLaneDistance() {
        return laneDistance;
    }

    public void setLaneDistance(int laneDistance) {
        this.laneDistance = laneDistance;
    }

    public int getSingleTarget() {
        return singleTarget;
    }

    public void setSingleTarget(int single) {
        this.singleTarget = single;
    }

    public int getRideSpeed() {
        return rideSpeed;
    }

    public void setRideSpeed(int rideSpeed) {
        this.rideSpeed = rideSpeed;
    }

    public int getSwolfTarget() {
        return swolfTarget;
    }

    public void setSwolfTarget(int swolf) {
        this.swolfTarget = swolf;
    }

    public int getTriathlonType() {
        return triathlonType;
    }

    public void setTriathlonType(int triathlonType) {
        this.triathlonType = triathlonType;
    }

    public int getSwimSpeedTarget() {
        return swimSpeedTarget;
    }

    public void setSwimSpeedTarget(int swimSpeed) {
        this.swimSpeedTarget = swimSpeed;
    }

    public int getStrokesTarget() {
        return strokesTarget;
    }

    public void setStrokesTarget(int stroke) {
        this.strokesTarget = stroke;
    }

    public int getRunPace() {
        return runPace;
    }

    public void setRunPace(int runPace) {
        this.runPace = runPace;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }
}
