/*
 * A plain holder filled from one row of the week report list; nothing is computed or checked, so
 * each getter returns what parsing put there.
 */
package com.tordaren.sport.rujun.app.push.bean;

/**
 * One week report in the report list: its id, the week's dates (yyyy-MM-dd), the logo and the
 * week's sport distance (cm) and duration (s).
 */
public class WeekReportBean {
    /**
     * An int here, while PushDeleteReqBean carries awid as a String, so the value must be
     * converted when a report is deleted.
     */
    private int awid;
    private String startDate;
    private String endDate;
    private String logo;
    /**
     * Centimetres; for example, a week of 10 km is 1000000.
     */
    private long activityDistance;
    /**
     * Seconds; for example, one hour is 3600.
     */
    private long activityDuration;

    public int getAwid() {
        return awid;
    }

    public void setAwid(int awid) {
        this.awid = awid;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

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
}
