/*
 * Fetches the weather for a city from BusinessApiService and gives the caller a
 * WeatherApi.WeatherData. That object pairs the returned Weather with a City built from the
 * request arguments. Only cityID is sent; city serves only to fill the City fields and the log
 * line.
 */
package com.tordaren.business.remote;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.BusinessApiService;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.sport.WeatherApi;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;

/**
 * A lazily created single instance, reached through getInstance because the constructor is
 * private.
 */
public class WeatherRemoteDataSource {
    private static WeatherRemoteDataSource ourInstance ;
    public static WeatherRemoteDataSource getInstance(){
        if(ourInstance == null){
            ourInstance = new WeatherRemoteDataSource();
        }
        return ourInstance;
    }

    public void requestCityWeather(String city, String cityID, final DataSource.DataSourceCallback callback){
        log("requestCityWeather city = "+city+"  ,  "+cityID);
        WeatherApi.WeatherReqBeanNew wrbn = new WeatherApi.WeatherReqBeanNew();
        wrbn.setLocation(cityID);
        // The language comes from the stored "language" preference and falls back to "zh" when
        // none is stored.
        wrbn.setLang((String) SPfUtils.getInstance().getValue("language","zh"));
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .requestCityWeatherNew(wrbn.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<WeatherApi.Weather>() {
                    @Override
                    public void onSuccess(WeatherApi.Weather result) {
                        WeatherApi.WeatherData data = new WeatherApi.WeatherData();
                        WeatherApi.City cityData = new WeatherApi.City();
                        // One city string fills citycn, cityen and gdcityname alike, and areaid
                        // takes cityID; none of these come from the reply.
                        cityData.setCitycn(city);
                        cityData.setCityen(city);
                        cityData.setGdcityname(city);
                        cityData.setAreaid(cityID);
                        data.setCity(cityData);
                        data.setWeather(result);
                        // callback is called here and in onFailure without a null check, so it
                        // must be non-null.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        callback.onFail(errorCode,errorMsg);
                    }
                });
    }

    private WeatherRemoteDataSource(){}

    /**
     * Debug log tagged with the class's simple name.
     */
    private void log(String log){
        HYLog.d(getClass().getSimpleName(),log);
    }


}
