/*
 * Moves city and province data between a shared remote source and a shared local store. Reads come
 * only from the local store. Requests pull from the remote only when no earlier pull date is
 * recorded, and fetched results are saved locally.
 */
package com.tordaren.business.source;

import android.text.TextUtils;

import com.tordaren.business.api.CityApi;
import com.tordaren.business.api.ProvinceApi;
import com.tordaren.business.local.CityLocalDataSource;
import com.tordaren.business.remote.CityRemoteDataSource;
import com.tordaren.library.common.CommonApp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityRepository implements CityDataSource {

    /**
     * Both sources are singletons, so every CityRepository works against the same remote and local
     * state.
     */
    private CityRemoteDataSource cityRemoteDataSource = CityRemoteDataSource.getInstance();
    private CityLocalDataSource cityLocalDataSource = CityLocalDataSource.getInstance();

    @Override
    public void getCities() {
        cityLocalDataSource.getCities();
    }

    @Override
    public void getProvinces() {
        cityLocalDataSource.getProvinces();
    }


    @Override
    public void requestCities() {
        // A new LastStateRepository is built on each call. A non-empty recorded pull date skips
        // the request entirely.
        String mCitiesPullDate = new LastStateRepository(CommonApp.getContext()).getCityState().mCitiesPullDate;
        if (TextUtils.isEmpty(mCitiesPullDate)) {
            cityRemoteDataSource.requestCities(new DataSourceCallback<CityApi.HotAndAllCity>() {
                @Override
                public void onSuccess(CityApi.HotAndAllCity param) {
                    saveCities(param);
                }

                // A failed pull is dropped: nothing is saved and no caller is told.
                @Override
                public void onFail(int errCode, String errMsg) {

                }
            });
        }
    }

    @Override
    public void searchCities(String cityTag, DataSourceCallback callback) {
        // Search results are not saved; the caller's callback goes to the remote source directly.
        cityRemoteDataSource.requestCities(cityTag, callback);
    }

    @Override
    public void requestProvinces() {
        // The province check reads the pull-date field from the province state, not from the city
        // state.
        String mCitiesPullDate = new LastStateRepository(CommonApp.getContext()).getProvinceState().mCitiesPullDate;
        if (TextUtils.isEmpty(mCitiesPullDate)) {
            cityRemoteDataSource.requestProvinces(new DataSourceCallback<List<ProvinceApi>>() {
                @Override
                public void onSuccess(List<ProvinceApi> param) {
                    // The province list is posted to the default EventBus before it is saved
                    // locally.
                    EventBus.getDefault().post(param);
                    saveProvinces(param);
                }

                @Override
                public void onFail(int errCode, String errMsg) {

                }
            });
        }
    }

    @Override
    public void saveCities(CityApi.HotAndAllCity cities) {
        cityLocalDataSource.saveCities(cities);
    }

    @Override
    public void saveProvinces(List<ProvinceApi> cities) {
        cityLocalDataSource.saveProvince(cities);
    }


}
