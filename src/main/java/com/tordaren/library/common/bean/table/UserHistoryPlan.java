/*
 * Holds one day of a user plan that has ended: the day's targets, whether it was done, and which
 * watch record did it. Its fields are camelCase (userId, trainDay), unlike user_id and train_day
 * in UserTrainPlanGradeSchedule. LitePal names columns after the fields, so queries on the two
 * tables need different column names.
 */
package com.tordaren.library.common.bean.table;

import org.litepal.crud.LitePalSupport;

/**
 * @description:  已结束计划的每日安排及训练结果，从服务器取得后保存（按 userId、utid、trainDay 查询）
 */
public class UserHistoryPlan extends LitePalSupport {

    private String userId;
    private String utid;  // 用户计划ID
    /**
     * The zero-padded yyyy-MM-dd text sorts in date order, so string comparison and ORDER BY on
     * trainDay give the days in sequence.
     */
    private String trainDay;  // 训练日期 yyyy-MM-dd
    private int type;  // 0-休息日，其它-训练日
    private String content;  // 训练内容
    private String skills;  // 训练要点
    private int duration;  // 目标时长，单位：分钟
    private int distances;  // 目标距离，单位：米
    /**
     * An unset int is 0, so a row saved without completion reads as not done.
     */
    private int completion;  // 1-完成 0-未完成
    /**
     * Stays 0, with trainWatchId null, until a watch record is set.
     */
    private int trainActivityId;  // 手表上的训练记录序号
    private String trainWatchId;  // 完成训练的手表id

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUtid() {
        return utid;
    }

    public void setUtid(String utid) {
        this.utid = utid;
    }

    public String getTrainDay() {
        return trainDay;
    }

    public void setTrainDay(String trainDay) {
        this.trainDay = trainDay;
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

    public int getCompletion() {
        return completion;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    public int getTrainActivityId() {
        return trainActivityId;
    }

    public void setTrainActivityId(int trainActivityId) {
        this.trainActivityId = trainActivityId;
    }

    public String getTrainWatchId() {
        return trainWatchId;
    }

    public void setTrainWatchId(String trainWatchId) {
        this.trainWatchId = trainWatchId;
    }
}
