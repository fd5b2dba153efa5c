/*
 * Holds one day of a plan group's template, linked to its group by gid and to its plan by tid:
 * whether it is a rest or training day, and the targets for that day. The copying constructor of
 * UserTrainPlanGradeSchedule reads all twelve fields through these getters. A field added here
 * stays behind unless it is copied there too.
 */
package com.tordaren.library.common.bean.table;

import org.litepal.crud.LitePalSupport;

/**
 * @description:  训练计划分组的每日安排（模板），加入计划时按日复制为 UserTrainPlanGradeSchedule
 */
public class TrainPlanGradeSchedule extends LitePalSupport {

    private int gid;  // 分组ID
    private int tid;  // 计划ID
    /**
     * Only 0 means a rest day and every other value is a training day, so tests should use type !=
     * 0 rather than type == 1.
     */
    private int type;  // 0-休息日，其它-训练日
    private String content;  // 训练内容
    private String skills;  // 训练要点
    /**
     * Units differ between fields: a 30-minute, 5 km target is stored as duration 30 and distances
     * 5000.
     */
    private int duration;  // 目标时长，单位：分钟
    private int distances;  // 目标距离，单位：米
    private int calories;  // 目标消耗，单位：千卡
    private int pace_lower;  // 目标配速下限
    private int pace_upper;  // 目标配速上限
    private int rest_time;  // 间歇休息时间
    private int single_distance;  // 间歇跑单次距离

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDistances() {
        return distances;
    }

    public void setDistances(int distances) {
        this.distances = distances;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    /**
     * The accessors are camelCase over snake_case fields. LitePal names columns after the fields,
     * so queries use pace_lower, pace_upper, rest_time and single_distance.
     */
    public int getPaceLower() {
        return pace_lower;
    }

    public void setPaceLower(int paceLower) {
        this.pace_lower = paceLower;
    }

    public int getPaceUpper() {
        return pace_upper;
    }

    public void setPaceUpper(int paceUpper) {
        this.pace_upper = paceUpper;
    }

    public int getRestTime() {
        return rest_time;
    }

    public void setRestTime(int restTime) {
        this.rest_time = restTime;
    }

    public int getSingleDistance() {
        return single_distance;
    }

    public void setSingleDistance(int singleDistance) {
        this.single_distance = singleDistance;
    }
}
