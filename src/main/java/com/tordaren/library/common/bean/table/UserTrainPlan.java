/*
 * Records one user's enrolment in a training-plan group as a LitePal table row, holding the plan
 * and group ids, dates, watch reminder settings, progress totals and state flags. The
 * three-argument constructor builds a new enrolment from a JoinPlanDO and the chosen
 * TrainPlanGrade, deriving the utid key and resetting every progress value. The no-argument
 * constructor leaves everything at Java defaults for rows filled through setters. The other
 * methods are plain accessors with camelCase names over the underscore fields.
 */
package com.tordaren.library.common.bean.table;

import com.tordaren.library.common.bean.JoinPlanDO;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.TimeUtil;

import org.litepal.crud.LitePalSupport;

/**
 * @description:  用户选择训练计划信息表
 */
public class UserTrainPlan extends LitePalSupport {
    /**
     * 表的主键
     */
    private String utid;

    /**
     * userID
     */
    private String user_id;

    /**
     * 计划ID
     */
    private int tid;

    /**
     * 分组ID
     */
    private int gid;

    /**
     * 加入计划时间（计划开始日期）
     */
    private String start_date;

    /**
     * 结束时间(计划结束日期)
     */
    private String end_date;

    /**
     * 训练提醒 1-   开启
     * 0-  关闭
     */
    private int train_reminder;

    /**
     * 提醒时间（格式：hhmm）
     */
    private String reminder_time;

    /**
     * 提醒手表id
     */
    private String train_watch_id;

    /**
     * 提醒手表类型
     */
    private String train_watch_model;

    /**
     * 训练时长
     */
    private long train_duration;

    /**
     *训练距离
     */
    private long train_distances;

    /**
     * 训练消耗
     */
    private long train_calories;

    /**
     * Kept as a String; the join constructor sets it to "0" alongside the numeric progress totals.
     */
    private String train_time;

    /**
     * 完成度
     */
    private float schedule;

    /**
     * 是否完成，1-完成 0-未完成
     */
    private String completion;

    /**
     * 是否启用，1-启用 0-停用
     */
    private String status;

    /**
     * 放弃理由，status=0时不为空
     */
    private String giveup_reason;

    /**
     * 更新标记，1:云端信息已更改,客户端需要更新数据 0：云端信息无变化
     */
    private String changed;

    @Override
    public String toString() {
        return "UserTrainPlan{" +
                "utid='" + utid + '\'' +
                ", user_id='" + user_id + '\'' +
                ", tid=" + tid +
                ", gid=" + gid +
                ", start_date='" + start_date + '\'' +
                ", end_date='" + end_date + '\'' +
                ", train_reminder=" + train_reminder +
                ", reminder_time='" + reminder_time + '\'' +
                ", train_watch_id='" + train_watch_id + '\'' +
                ", train_watch_model='" + train_watch_model + '\'' +
                ", train_duration=" + train_duration +
                ", train_distances=" + train_distances +
                ", train_calories=" + train_calories +
                ", train_time='" + train_time + '\'' +
                ", schedule=" + schedule +
                ", completion='" + completion + '\'' +
                ", status='" + status + '\'' +
                ", giveup_reason='" + giveup_reason + '\'' +
                ", changed='" + changed + '\'' +
                '}';
    }

    /**
     * Needed explicitly because declaring the three-argument constructor removes the implicit
     * default one, which new UserTrainPlan() and reflective creation rely on.
     */
    public UserTrainPlan() {
    }

    /**
     * The primary key utid comes from the join request's watch id, with each "-" replaced by ":",
     * joined with TimeUtil.getCurDateTime() and passed to AndroidUtils.MD5. doJoinPlan,
     * planSchedule and doJoinPlan.getWatchId() must be non-null, or the constructor throws a
     * NullPointerException.
     */
    public UserTrainPlan(String userId, JoinPlanDO doJoinPlan, TrainPlanGrade planSchedule) {

        this.user_id = userId;

        //UTID为：手表id + 当前时间 的MD5
        this.utid = AndroidUtils.MD5(doJoinPlan.getWatchId()
                .replace("-", ":") + TimeUtil.getCurDateTime());

        //计划ID和分组ID取自所选分组
        this.tid = planSchedule.getTid();
        // tid and gid both come from the chosen group, not from doJoinPlan, so the row points at
        // the group the caller passed.
        this.gid = planSchedule.getGid();

        //时间信息从计划传过来
        this.start_date = doJoinPlan.getStartDate();
        // Dates are copied as given; end_date is not derived here from the group's weeks.
        this.end_date = doJoinPlan.getEndDate();

        //手表信息从手表传过来
        this.train_reminder = doJoinPlan.getTrainReminder();
        this.reminder_time = doJoinPlan.getReminderTime();
        // The watch id is stored unchanged, with its "-" characters; only the utid hash input uses
        // the ":" form.
        this.train_watch_id = doJoinPlan.getWatchId();
        this.train_watch_model = doJoinPlan.getWatchModel();

        //训练进度数据初始为默认值
        this.train_duration = 0;
        this.train_distances = 0;
        this.train_calories = 0;
        this.train_time = "0";
        this.schedule = 0;
        this.completion = "0";
        this.status = "1";
        this.changed = "0";
    }

    public String getUtid() {
        return utid;
    }

    public void setUtid(String utid) {
        this.utid = utid;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getStartDate() {
        return start_date;
    }

    public void setStartDate(String start_date) {
        this.start_date = start_date;
    }

    public String getEndDate() {
        return end_date;
    }

    public void setEndDate(String end_date) {
        this.end_date = end_date;
    }

    public int getTrainReminder() {
        return train_reminder;
    }

    public void setTrainReminder(int train_reminder) {
        this.train_reminder = train_reminder;
    }

    public String getTrainWatchId() {
        return train_watch_id;
    }

    public void setTrainWatchId(String train_watch_id) {
        this.train_watch_id = train_watch_id;
    }

    public String getReminderTime() {
        return reminder_time;
    }

    public void setReminderTime(String reminder_time) {
        this.reminder_time = reminder_time;
    }

    public String getTrainWatchModel() {
        return train_watch_model;
    }

    public void setTrainWatchModel(String train_watch_model) {
        this.train_watch_model = train_watch_model;
    }

    public long getTrainDuration() {
        return train_duration;
    }

    public void setTrainDuration(long train_duration) {
        this.train_duration = train_duration;
    }

    public long getTrainDistances() {
        return train_distances;
    }

    public void setTrainDistances(long train_distances) {
        this.train_distances = train_distances;
    }

    public long getTrainCalories() {
        return train_calories;
    }

    public void setTrainCalories(long train_calories) {
        this.train_calories = train_calories;
    }

    public String getTrainTime() {
        return train_time;
    }

    public void setTrainTime(String train_time) {
        this.train_time = train_time;
    }

    public float getSchedule() {
        return schedule;
    }

    /**
     * No range check is applied; the value is stored as given.
     */
    public void setSchedule(float schedule) {
        this.schedule = schedule;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setting "0" does not fill giveup_reason; call setGiveupReason as well, since the field
     * comment expects a reason whenever status is "0".
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getGiveupReason() {
        return giveup_reason;
    }

    public void setGiveupReason(String giveup_reason) {
        this.giveup_reason = giveup_reason;
    }

    public String getChanged() {
        return changed;
    }

    /**
     * Stored as the String "1" or "0", so compare it with equals.
     */
    public void setChanged(String changed) {
        this.changed = changed;
    }
}
