/*
 * Caches weather data as JSON in a private app file named "weather" and picks today's entry from
 * it. saveRemoteWeatherToLocal skips the write when the "weather" preference already holds today's
 * key for the city. It stores that key only when the saved data's update time checks out as
 * current. getLocalWeather reads the file back and returns null when opening, reading or parsing
 * fails. One lazily created instance is shared.
 */
package com.tordaren.business.local;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.sport.WeatherApi;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.Utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WeatherLocalDataSource {
    private static WeatherLocalDataSource localDataSource=null;
    private WeatherLocalDataSource(){

    }

    public static WeatherLocalDataSource getInstance(){
        if(localDataSource==null){
            localDataSource = new WeatherLocalDataSource();
        }
        return localDataSource;
    }
    public WeatherApi.WeatherData getLocalWeather() {
        WeatherApi.WeatherData weatherData = null;
        try {
            FileInputStream fis = CommonApp.getInstance().openFileInput("weather");
            String response = Utils.ReadStreamLineToString(fis);
            fis.close();
            // A failure at any step is logged and leaves weatherData null.
            weatherData = JSONObject.parseObject(response, WeatherApi.WeatherData.class);
        } catch (Exception e) {
            HYLog.e("WeatherLocalDataSource" , "getLocalWeather:" + e.getMessage());
        }
        return weatherData;
    }
    /**
     * 从天气数据中获取当天的天气
     */
    public WeatherApi.DailyWeather getCurrentDayWeather(WeatherApi.WeatherData weatherData) {
        if (null == weatherData || null == weatherData.getWeather()){
            log("Get Current Day Weather bean=null");
            return null;
        }

        WeatherApi.DailyWeather dailyWeather = null;
        // The daily forecasts sit as a nested JSON string, which is parsed into a list.
        final String weatherFiveDaysStr = weatherData.getWeather().getDailyWeather();
        List<WeatherApi.DailyWeather> weatherList = JSONObject.parseObject(weatherFiveDaysStr, new TypeReference<List<WeatherApi.DailyWeather>>() {
        });
        if (null != weatherList && weatherList.size() > 0) {
            Date nowDate = new Date();
            // Today's date is formatted with TimeUtil.FORMAT06 and compared with each entry's day.
            // The loop does not break, so if several entries match, the last one wins; null if
            // none match.
            SimpleDateFormat sdf = new SimpleDateFormat(TimeUtil.FORMAT06);
            String curDate = sdf.format(nowDate);
            for (WeatherApi.DailyWeather weather : weatherList) {
                if (weather.getDay().equals(curDate)) {
                    dailyWeather = weather;
                }
            }
        }
        return dailyWeather;
    }


    /**
     * 存储remote 天气信息到本地
     */
    public boolean saveRemoteWeatherToLocal(WeatherApi.WeatherData weatherData, String cityName) {
        boolean isSave = false;
        String content = JSONObject.toJSONString(weatherData);
        // The key is the current day plus the city name plus a fixed suffix. A second call on the
        // same day for the same city matches the stored key and returns false without writing.
        final String currentKey = TimeUtil.getCurrentDay() + cityName + "1";
        String historyKey = (String) SPfUtils.getInstance().getValue("weather", "");
        log("saveRemoteWeatherToLocal run (currentKey:" + currentKey + ")-(historyKey:" + historyKey + ")");
        if (currentKey.equals(historyKey)) {
            return isSave;
        }
        try {
            FileOutputStream fos = CommonApp.getInstance().openFileOutput("weather", Context.MODE_PRIVATE);
            try {
                fos.write(content.toString().getBytes());
                fos.flush();
            } finally {
                fos.close();
            }
            // The key is stored only when compare_date of the update time against midnight today
            // returns true. Otherwise the file is still written, but the next call will write it
            // again.
            boolean isCurrent = weatherData.getWeather() != null && TimeUtil.compare_date(weatherData.getWeather().getUdateLoc(), TimeUtil.getCurrentDay(TimeUtil.FORMAT06) + " 00:00:00");
            log("Save weather currentKey : " + weatherData.getWeather() + "(" + isCurrent + ")");
            if (weatherData.getWeather() != null && isCurrent) {
                SPfUtils.getInstance().setValue("weather", currentKey);//更新key值
                log("Save weather currentKey succ!");
            } else {
                log("Save weather currentKey fail!");
            }
            // True whenever the file was written, whether or not the key was updated.
            isSave = true;

            log("Save weather to sdCard succ!");
        } catch (IOException e) {
            HYLog.e(getClass().getSimpleName() , e.getMessage());
            // An I/O failure returns false, just as a skipped write does.
            isSave = false;
            log("Save weather to sdCard fail!");
        }
        return isSave;
    }

    private void log(String log){
        HYLog.d(getClass().getSimpleName() , log);
    }
}
