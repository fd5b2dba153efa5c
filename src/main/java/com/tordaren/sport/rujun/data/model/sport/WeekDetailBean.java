/*
 * Holds one weekly report as plain fields with getters and setters; nothing is computed here, so
 * averages, percentages and dates are stored exactly as set.
 */
package com.tordaren.sport.rujun.data.model.sport;

/**
 * The weekly report: the week, its sport and step totals and how the user ranks.
 */
public class WeekDetailBean {
    /**
     * Distance and duration are long, while the counts are int; units are not fixed by this class.
     */
    private long activityDistance;
    private long activityDuration;
    private int activityNumber;
    /**
     * avgSteps is set on its own and not derived from steps, so the two can disagree if only one
     * is updated.
     */
    private int avgSteps;
    /**
     * conquerPercent is a whole int, and no 0 to 100 range is enforced.
     */
    private int conquerPercent;
    /**
     * startDate and endDate are Strings that are neither parsed nor ordered here, so an end before
     * the start is stored as given.
     */
    private String endDate;
    private String startDate;
    private int steps;
    /**
     * targetSteps is independent of steps; comparing them, for example 8000 steps against a target
     * of 10000, is left to callers.
     */
    private int targetSteps;

    public long getActivityDistance() {
        return activityDistance;
    }

    public void setActivityDistance(long activityDistance) {
        this.activityDistance = activityDistance;
    }

    public long getActivityDuration() {
        return activityDuration;
    }

    public void setActivityDuration(long activityDuration) {
        this.activityDuration = activityDuration;
    }

    public int getActivityNumber() {
        return activityNumber;
    }

    public void setActivityNumber(int activityNumber) {
        this.activityNumber = activityNumber;
    }

    public int getAvgSteps() {
        return avgSteps;
    }

    public void setAvgSteps(int avgSteps) {
        this.avgSteps = avgSteps;
    }

    public int getConquerPercent() {
        return conquerPercent;
    }

    public void setConquerPercent(int conquerPercent) {
        this.conquerPercent = conquerPercent;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }
}
