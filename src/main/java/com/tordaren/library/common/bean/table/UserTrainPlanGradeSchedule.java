/*
 * Holds one day of a user's plan: a copy of the template day's targets, then the result of the
 * training done for it and a sync marker. The copying constructor creates the row with no result,
 * and the train_* setters later fill in what the watch recorded. Each setter changes only its own
 * field, so the caller must set completion and changed alongside the results.
 */
package com.tordaren.library.common.bean.table;

import org.litepal.crud.LitePalSupport;

/**
 * @description:  用户训练计划的每日安排及训练结果（按 user_id、utid、train_day 查询）
 */
public class UserTrainPlanGradeSchedule extends LitePalSupport {

    /**
     * Fields use snake_case and LitePal names columns after them, so queries filter on user_id,
     * utid and train_day.
     */
    private String utid;  // 用户计划ID
    private String user_id;
    private String train_day;  // 训练日期 yyyy-MM-dd
    private int gid;  // 分组ID
    private int tid;  // 计划ID
    private int type;  // 0-休息日，其它-训练日
    private String content;  // 训练内容
    private String skills;  // 训练要点
    private int duration;  // 目标时长，单位：分钟
    private int distances;  // 目标距离，单位：米
    private int calories;  // 目标消耗，单位：千卡
    private int pace_lower;  // 目标配速下限
    private int pace_upper;  // 目标配速上限
    private int rest_time;  // 间歇休息时间
    private int single_distance;  // 间歇跑单次距离
    private String train_watch_id;  // 完成训练的手表id
    private String train_watch_model;  // 完成训练的手表类型
    private int train_activity_id;  // 手表上的训练记录序号
    /**
     * This is in seconds while duration is in minutes. A 30-minute target (duration 30) is reached
     * at train_duration 1800, so multiply duration by 60 before comparing.
     */
    private int train_duration;  // 训练时长，单位：秒
    private int train_distances;  // 训练距离，单位：米
    private int train_calories;  // 训练消耗，单位：千卡
    /**
     * Text kept apart from train_duration; new rows start at "0" rather than null.
     */
    private String train_time;  // 训练时长文本
    private int completion;  // 1-完成 0-未完成
    private String changed;  // 更新标记，0-本地有改动未同步

    /**
     * LitePal loads rows through this no-argument constructor; without it, the copying constructor
     * below would leave the class with none.
     */
    public UserTrainPlanGradeSchedule() {
    }

    /**
     * The entry of one plan day: the template's targets, for the user's plan utid on day
     * trainDay, with no result yet.
     */
    public UserTrainPlanGradeSchedule(String userId, String utid, String trainDay, TrainPlanGradeSchedule schedule) {
        // schedule must not be null, since its getters are called at once. The date comes from
        // trainDay, not from the template, so calls with different dates give separate entries for
        // the same template day.
        this.user_id = userId;
        this.utid = utid;
        this.train_day = trainDay;
        // Every template field is copied one by one, so a field added to TrainPlanGradeSchedule
        // needs a line here too.
        this.gid = schedule.getGid();
        this.tid = schedule.getTid();
        this.type = schedule.getType();
        this.content = schedule.getContent();
        this.skills = schedule.getSkills();
        this.duration = schedule.getDuration();
        this.distances = schedule.getDistances();
        this.calories = schedule.getCalories();
        this.pace_lower = schedule.getPaceLower();
        this.pace_upper = schedule.getPaceUpper();
        this.rest_time = schedule.getRestTime();
        this.single_distance = schedule.getSingleDistance();
        // Result state of a fresh row: train_time "0", completion 0 and changed "0".
        // train_watch_id and train_watch_model stay null, and the other train_* ints stay 0.
        this.train_time = "0";
        this.completion = 0;
        this.changed = "0";
    }

    public String getUtid() {
        return utid;
    }

    public void setUtid(String utid) {
        this.utid = utid;
    }

    /**
     * The accessor names are camelCase although the field and its column are user_id.
     */
    public String getUserId() {
        return user_id;
    }

    public void setUserId(String userId) {
        this.user_id = userId;
    }

    public String getTrainDay() {
        return train_day;
    }

    public void setTrainDay(String trainDay) {
        this.train_day = trainDay;
    }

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

    public String getTrainWatchId() {
        return train_watch_id;
    }

    public void setTrainWatchId(String trainWatchId) {
        this.train_watch_id = trainWatchId;
    }

    public String getTrainWatchModel() {
        return train_watch_model;
    }

    public void setTrainWatchModel(String trainWatchModel) {
        this.train_watch_model = trainWatchModel;
    }

    public int getTrainActivityId() {
        return train_activity_id;
    }

    public void setTrainActivityId(int trainActivityId) {
        this.train_activity_id = trainActivityId;
    }

    public int getTrainDuration() {
        return train_duration;
    }

    public void setTrainDuration(int trainDuration) {
        this.train_duration = trainDuration;
    }

    public int getTrainDistances() {
        return train_distances;
    }

    public void setTrainDistances(int trainDistances) {
        this.train_distances = trainDistances;
    }

    public int getTrainCalories() {
        return train_calories;
    }

    public void setTrainCalories(int trainCalories) {
        this.train_calories = trainCalories;
    }

    public String getTrainTime() {
        return train_time;
    }

    public void setTrainTime(String trainTime) {
        this.train_time = trainTime;
    }

    public int getCompletion() {
        return completion;
    }

    /**
     * Not derived from the train_* values: a row with a recorded training still reads 0 until this
     * is called.
     */
    public void setCompletion(int completion) {
        this.completion = completion;
    }

    public String getChanged() {
        return changed;
    }

    /**
     * No other setter touches changed, so after local edits the caller must set it here to mark
     * the row as not yet synced.
     */
    public void setChanged(String changed) {
        this.changed = changed;
    }
}
