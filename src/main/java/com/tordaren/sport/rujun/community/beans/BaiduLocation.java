package com.tordaren.sport.rujun.community.beans;

import java.io.Serializable;

/**
 * A region picked from the city list or found by locating: province and city names as the
 * location service and the province list write them.
 */
public class BaiduLocation implements Serializable {
    private String province;
    private String city;

    public BaiduLocation() {
    }

    public BaiduLocation(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
