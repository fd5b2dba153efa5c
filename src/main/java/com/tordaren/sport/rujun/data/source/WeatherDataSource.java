/*
 * Weather contract with one asynchronous city request plus two synchronous reads: one weather
 * value for a city and time, and a list of PreWeatherBean.
 */
package com.tordaren.sport.rujun.data.source;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.sport.Weather;
import com.tordaren.sport.rujun.app.viewmodel.vo.PreWeatherBean;

import java.util.List;

public interface WeatherDataSource extends DataSource {

    void requestCityWeather(String city, DataSourceCallback callback);

    Weather obtainCityWeather(String city, String time);

    List<PreWeatherBean> listWeather(String city);
}
