package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import com.tordaren.base.BasePresenter;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.event.EventWeather;
import com.tordaren.business.source.WeatherSaveRepository;
import com.tordaren.library.common.data.HYGblData;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for the weather of the city the list shows. WeatherSaveRepository answers with EventWeather
 * events (2: today's weather is already stored, 0: the request failed); a fresh download is saved
 * and then announced as event 2, so the list reloads from storage either way.
 */
public class WeatherPresenter extends BasePresenter {

    public WeatherPresenter(Context context) {
        super(context);
    }

    public void obtainCityWeather() {
        WeatherSaveRepository.getInstance().requestCityWeather(HYGblData.mCurCity, HYGblData.mCurCityID,
                new DataSource.DataSourceCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        EventBus.getDefault().post(new EventWeather(2, null));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }
}
