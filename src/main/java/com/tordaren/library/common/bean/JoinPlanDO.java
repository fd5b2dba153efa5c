/*
 * Holds what the user picked when joining a training plan, as plain fields that setters fill and
 * getters read.
 */
package com.tordaren.library.common.bean;

/**
 * What the user chose when joining a training plan: the watch that reminds, the reminder and
 * the plan's dates.
 */
public class JoinPlanDO {

    private String watchId;
    private String watchModel;
    /**
     * Any int is stored as given, so callers must keep it to 1 or 2.
     */
    private int trainReminder;  // 1 on, 2 off
    /**
     * Four digits, hours then minutes, e.g. 0730 for 7:30. Kept as text so the leading zero stays.
     */
    private String reminderTime;  // hhmm
    /**
     * In yyyy-MM-dd form, two dates compare in calendar order as plain strings, e.g. "2020-01-09"
     * before "2020-01-10".
     */
    private String startDate;  // yyyy-MM-dd
    private String endDate;  // yyyy-MM-dd

    public String getWatchId() {
        return watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public String getWatchModel() {
        return watchModel;
    }

    public void setWatchModel(String watchModel) {
        this.watchModel = watchModel;
    }

    public int getTrainReminder() {
        return trainReminder;
    }

    public void setTrainReminder(int trainReminder) {
        this.trainReminder = trainReminder;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
