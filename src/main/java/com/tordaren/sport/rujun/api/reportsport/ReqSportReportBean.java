/*
 * Request body for a sport report, holding a device code, duration, distance, two rate values and
 * a status, and serialized by fastjson through toJson. fastjson builds the JSON from the getters,
 * so a field without a getter would not appear in the output.
 */
package com.tordaren.sport.rujun.api.reportsport;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;

public class ReqSportReportBean extends BodyBean {
    private String macCode;
    private int duration;
    private int distance;
    private int rtRate;
    private int avgRate;
    private int status;

    @Override
    public String toJson(){
        return JSONObject.toJSONString(this);
    }

    public String getMacCode() {
        return macCode;
    }

    public void setMacCode(String macCode) {
        this.macCode = macCode;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getRtRate() {
        return rtRate;
    }

    public void setRtRate(int rtRate) {
        this.rtRate = rtRate;
    }

    public int getAvgRate() {
        return avgRate;
    }

    public void setAvgRate(int avgRate) {
        this.avgRate = avgRate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
