/*
 * Holds two lists of CityBean, a hot list and a full list. Each setter stores the given list by
 * reference and each getter returns it unchanged. Both are null until set.
 */
package com.tordaren.library.common.bean;

import java.util.List;

public class CityCollectionBean {
    private List<CityBean> weatherCityListHot;

    public List<CityBean> getWeatherCityListHot() {
        return weatherCityListHot;
    }

    public void setWeatherCityListHot(List<CityBean> weatherCityListHot) {
        this.weatherCityListHot = weatherCityListHot;
    }

    public List<CityBean> getWeatherCityList() {
        return weatherCityList;
    }

    public void setWeatherCityList(List<CityBean> weatherCityList) {
        this.weatherCityList = weatherCityList;
    }

    private List<CityBean> weatherCityList;
}
