/*
 * Groups the last known state of several app areas as public mutable fields, with no methods, plus
 * seven string constants that name states. Every timestamp is kept as a String, and nothing here
 * parses or checks one.
 */
package com.tordaren.business.bean;

public class LastState {

    /**
     * Only five of the seven tag constants have a matching field group below; plan and option have
     * none in this class.
     */
    public static final String KEY_TAG_TLE = "TleState";
    public static final String KEY_TAG_ACCOUNT = "AccountState";
    public static final String KEY_TAG_LOC = "LocState";
    public static final String KEY_TAG_WEATHER = "WeatherState";
    public static final String KEY_TAG_SPORT = "SportState";
    public static final String KEY_TAG_PLAN = "TrainPlan";
    public static final String KEY_TAG_OPTION = "OptionState";



    //tle
    public String mTleVer; //tle版本
    public String mTlePullDate; //tle服务器更新时间

    //account
    public String mAccUserId;
    public String mAccSession;
    public String mAccSessionExpiredDate;

    //loc
    public double mLocLat; //纬度
    public double mLocLng; //经度
    public String mLocCity; //当前城市
    public String mLocCityBefore; //上一次地址
    public String mProvincePullDate; //省份地址服务器更新时间
    public String mCitiesPullDate; //城市地址服务器更新时间

    //weather
    public String mWeatherCity; //当前城市
    public String mWeatherDate; //获取时间
    public String mWeatherPullDate; //服务器更新时间
    public String mWeatherPushCity; //push城市
    public String mWeatherPushDate; //push时间
    public String mWeatherWatchMac; //push手表

    //sport
    public String mSportUserId;
    public String mSportPullWatchDate; //从手表最后更新时间
    public String mSportPullServerDate; //从服务器最后更新时间
    public String mSportPushServerDate; //推送到服务器最后更新时间



}
