/*
 * Upload result for a sensor file: device address, file url, date, name and type as public fields.
 */
package com.tordaren.sport.rujun.app.activity.about.sensor;

import com.tordaren.base.http.wraper.ResultBean;

public class SensorRspUpFileBean implements ResultBean{
    public String macaddress;
    public String url;
    public String date;
    public String name;
    public int    type;
}
