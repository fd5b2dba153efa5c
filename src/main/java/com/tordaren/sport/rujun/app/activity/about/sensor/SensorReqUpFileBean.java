/*
 * Request body carrying a sensor data file for upload. toJson passes the whole bean to fastjson,
 * which reads properties through getters such as getWatchDataFile.
 */
package com.tordaren.sport.rujun.app.activity.about.sensor;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;

import java.io.File;

public class SensorReqUpFileBean extends BodyBean {
    private File watchDataFile;

    public File getWatchDataFile() {
        return watchDataFile;
    }

    public void setWatchDataFile(File watchDataFile) {
        this.watchDataFile = watchDataFile;
    }

    @Override
    public String toJson() {
        return JSONObject.toJSONString(this);
    }
}
