/*
 * Describes the reply of the requestCities call in BusinessApiService. HotAndAllCity holds two
 * lists of City records, and every field has a getter and setter pair so the reply can be filled
 * in and read.
 */
package com.tordaren.business.api;

import com.tordaren.base.http.wraper.ResultBean;

import java.util.List;

public class CityApi {

    /**
     * Both lists stay null until a reply fills them, so check for null before iterating.
     */
    public static class HotAndAllCity implements ResultBean {

        /**
         * 热门城市
         */
        private List<City> weatherCityListHot;

        /**
         * 所有城市
         */
        private List<City> weatherCityList;

        /**
         * Returns the stored list itself, not a copy, so changes made by callers show up in this
         * bean.
         */
        public List<City> getWeatherCityListHot() {
            return weatherCityListHot;
        }

        public void setWeatherCityListHot(List<City> weatherCityListHot) {
            this.weatherCityListHot = weatherCityListHot;
        }

        public List<City> getWeatherCityList() {
            return weatherCityList;
        }

        public void setWeatherCityList(List<City> weatherCityList) {
            this.weatherCityList = weatherCityList;
        }
    }

    public static class City {
        /**
         * Since cityid is an int, a value that was never set reads as 0, whereas each String field
         * reads as null.
         */
        private int cityid;//": 101140101,

        private String cityen;//": "Mianzhu",

        private String cityjc;//"": "mianzhu",

        private String citycn;//": "绵竹",

        private String cityfc;//": "M",

        private String areaid;//": 0,

        public String getCitycn() {
            return citycn;
        }

        public void setCitycn(String citycn) {
            this.citycn = citycn;
        }

        public int getCityid() {
            return cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public String getCityfc() {
            return cityfc;
        }

        public void setCityfc(String cityfc) {
            this.cityfc = cityfc;
        }

        public String getCityen() {
            return cityen;
        }

        public void setCityen(String cityen) {
            this.cityen = cityen;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getCityjc() {
            return cityjc;
        }

        public void setCityjc(String cityjc) {
            this.cityjc = cityjc;
        }

        public String getGdcitycode() {
            return gdcitycode;
        }

        public void setGdcitycode(String gdcitycode) {
            this.gdcitycode = gdcitycode;
        }

        public String getGdadcode() {
            return gdadcode;
        }

        public void setGdadcode(String gdadcode) {
            this.gdadcode = gdadcode;
        }

        public String getGdcityname() {
            return gdcityname;
        }

        public void setGdcityname(String gdcityname) {
            this.gdcityname = gdcityname;
        }

        /**
         * These fields are declared after the accessors that use them, which Java allows.
         */
        private String gdcitycode; //:"城市代码",

        private String gdadcode;//": "区域代码",

        private String gdcityname;//": "城市名"
    }
}
