/*
 * Holds one bonus task as plain fields, each with its own getter and setter; nothing is checked or
 * derived, so an unset int reads 0 and an unset String reads null.
 */
package com.tordaren.sport.rujun.data.model.Bonus;

/**
 * A bonus task of the user: what it is, what it earns and its state (statusMsg).
 */
public class BonusBean {
    /**
     * statusMsg is an int code, not message text; this class never interprets its values.
     */
    private int statusMsg;
    private String taskId;
    private String taskName;
    /**
     * taskReward is a whole number, and no range or sign is enforced on it.
     */
    private int taskReward;
    private String taskinfo;
    private String url;

    public int getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(int statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskReward() {
        return taskReward;
    }

    public void setTaskReward(int taskReward) {
        this.taskReward = taskReward;
    }

    public String getTaskinfo() {
        return taskinfo;
    }

    public void setTaskinfo(String taskinfo) {
        this.taskinfo = taskinfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
