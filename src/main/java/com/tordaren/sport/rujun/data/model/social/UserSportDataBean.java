/*
 * Holds three sport totals with plain getters and setters and no derived values.
 */
package com.tordaren.sport.rujun.data.model.social;

/**
 * Sport totals of a user: distance, duration and number of sports.
 */
public class UserSportDataBean {
    /**
     * Distance and duration are long, so totals beyond the int range fit, while the count stays an
     * int; units are not fixed by this class.
     */
    private long activityDistance;
    private long activityDuration;
    private int activityNumber;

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
}
