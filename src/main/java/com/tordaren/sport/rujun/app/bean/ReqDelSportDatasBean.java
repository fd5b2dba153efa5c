/*
 * Holds the five values that pick out one sport record (user, watch, start date, sport type and
 * activity id) and turns them into the request body through toJson; it has no other logic.
 */
package com.tordaren.sport.rujun.app.bean;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;

/**
 * Body of the request that deletes one sport record on the server; posted empty on EventBus once
 * the record is also flagged deleted locally.
 */
public class ReqDelSportDatasBean extends BodyBean {

    private String userId;
    private String watchId;
    private String startDate;
    private int sportType;
    private int activityId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    /**
     * fastjson serializes through the public getters, so each getter becomes a JSON key; a new
     * field is only sent once it has a getter. Its default settings leave null Strings out, while
     * the int fields are always written, as 0 when never set.
     */
    @Override
    public String toJson() {
        return JSONObject.toJSONString(this);
    }
}
