package com.tordaren.sport.rujun.app.activity.about.sensor;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;

/**
 * Registers an uploaded sensor file with the server: the user, the watch's MAC address, the data
 * type, the date of the recording and the server's url and name of the file.
 */
public class SensorReqBean extends BodyBean {
    private String userId;
    private String macAddress;
    private int dataType;
    private String dateTime;
    private String url;
    private String fileName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toJson() {
        return JSONObject.toJSONString(this);
    }
}
