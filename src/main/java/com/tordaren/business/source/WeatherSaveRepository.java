/*
 * Decides whether a city's weather needs a remote fetch, stores a fetched result locally, and
 * announces readiness over EventBus. requestCityWeather checks the city and location, then builds
 * a key from today's date and the city. If the key differs from the stored "weather" preference,
 * it asks WeatherRemoteDataSource. It hands a usable result to WeatherLocalDataSource and reports
 * to both EventBus and the caller's callback. If the key matches, it only posts a cached-data
 * event.
 */
package com.tordaren.business.source;

import android.text.TextUtils;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.event.EventWeather;
import com.tordaren.business.local.WeatherLocalDataSource;
import com.tordaren.business.remote.WeatherRemoteDataSource;
import com.tordaren.library.common.sport.WeatherApi;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;

public class WeatherSaveRepository {

    private static WeatherSaveRepository instance;
    private WeatherLocalDataSource mWeatherLocalDataSource;
    private WeatherRemoteDataSource mWeatherRemoteDataSource;

    private WeatherSaveRepository() {
        mWeatherLocalDataSource = WeatherLocalDataSource.getInstance();
        mWeatherRemoteDataSource = WeatherRemoteDataSource.getInstance();
    }

    public static WeatherSaveRepository getInstance() {
        if (instance == null) {
            instance = new WeatherSaveRepository();
        }
        return instance;
    }

    public void requestCityWeather(final String city, final String cityID,
                                   final DataSource.DataSourceCallback dsCallback) {
        // Invalid input returns quietly: neither dsCallback nor EventBus is told anything. A
        // location of exactly "0.0,0.0" is refused like an empty one.
        if (TextUtils.isEmpty(city)) {
            log("the city is empty");
            return;
        }
        if (TextUtils.isEmpty(cityID)) {
            log("the city location is empty");
            return;
        }
        if (TextUtils.equals("0.0,0.0", cityID)) {
            log("the city location is 0.0,0.0");
            return;
        }

        // The key is the current day string, then the city, then "1"; for city "Oslo" it is the
        // day followed by "Oslo1". Only an exact match with the stored "weather" value skips the
        // remote call, and this class reads that value but never writes it.
        String todayKey = TimeUtil.getCurrentDay() + city + "1";
        String savedWeatherDay = (String) SPfUtils.getInstance().getValue("weather", "");
        log("todayKey = " + todayKey + "  --  savedWeatherDay = " + savedWeatherDay);

        if (!todayKey.equals(savedWeatherDay)) {
            mWeatherRemoteDataSource.requestCityWeather(city, cityID, new DataSource.DataSourceCallback() {
                @Override
                public void onFail(int errorCode, String errorMsg) {
                    EventBus.getDefault().post(new EventWeather(EventWeather.SUB_UNREADY, null));
                    dsCallback.onFail(errorCode, errorMsg);
                }

                @Override
                public void onSuccess(Object weatherData) {
                    // A null result, or one without weather, counts as a failure with code 0.
                    // Otherwise onSuccess runs even if the local save fails, but SUB_DOWN_READY is
                    // posted only after a successful save.
                    if (weatherData == null || ((WeatherApi.WeatherData) weatherData).getWeather() == null) {
                        EventBus.getDefault().post(new EventWeather(EventWeather.SUB_UNREADY, null));
                        dsCallback.onFail(0, "未查询到天气信息");
                    } else {
                        if (mWeatherLocalDataSource != null) {
                            boolean isSaveWeatherSucc = mWeatherLocalDataSource.saveRemoteWeatherToLocal((WeatherApi.WeatherData) weatherData, city);
                            log("run requestCityWeather isSaveWeatherSucc = "+isSaveWeatherSucc);
                            if (isSaveWeatherSucc) {
                                EventBus.getDefault().post(new EventWeather(EventWeather.SUB_DOWN_READY, null));
                            }
                        }
                        dsCallback.onSuccess(weatherData);
                    }
                }
            });
        } else {
            // The cached path posts SUB_PRE_READY and never calls dsCallback.
            EventBus.getDefault().post(new EventWeather(EventWeather.SUB_PRE_READY, null));//表示请求的是缓存的天气数据
        }
    }

    private void log(String log) {
        HYLog.d(getClass().getSimpleName(), log);
    }
}
