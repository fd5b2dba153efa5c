/*
 * Fetches city and province lists from BusinessApiService through one shared instance and passes
 * the results to a typed DataSourceCallback. Each request builds an anonymous BodyBean, and its
 * toJson yields the request string. That string is empty for the full city list, a location search
 * with language and region from SPfUtils, or the current user id for provinces. Failures are
 * logged with HYLog before being relayed, and a null callback is allowed, in which case the result
 * is dropped.
 */
package com.tordaren.business.remote;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.BusinessApiService;
import com.tordaren.business.api.CityApi;
import com.tordaren.business.api.ProvinceApi;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.CityNewBean;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityRemoteDataSource {
    private static final String TAG = "CityRemoteDataSource";

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static CityRemoteDataSource instance;

    /**
     * Private, so instances can only be obtained through getInstance.
     */
    private CityRemoteDataSource() {
    }

    public static CityRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new CityRemoteDataSource();
        }
        return instance;
    }

    /**
     * Requests the hot and all-city lists. The anonymous BodyBean's toJson returns an empty
     * string, and that string is exactly what requestCities receives.
     */
    public void requestCities(final DataSource.DataSourceCallback<CityApi.HotAndAllCity> callback) {
        BodyBean bodyBean = new BodyBean() {
            @Override
            public String toJson() {
                return "";
            }
        };
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .requestCities(bodyBean.toJson())
                .compose(RxSchedulers.<CityApi.HotAndAllCity>observableIO2Main())
                .subscribe(new BaseObserver<CityApi.HotAndAllCity>() {
                    @Override
                    public void onSuccess(CityApi.HotAndAllCity data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        HYLog.e(TAG, "pushDataToServer() onFailure errorMsg = " + msg);
                        if (callback != null) {
                            callback.onFail(errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Searches cities matching txt. toJson runs when bodyBean.toJson() is called just before the
     * request, so it reads the language and country preferences as they are at that moment. These
     * default to zh and CN when unset.
     */
    public void requestCities(String txt,final DataSource.DataSourceCallback<List<CityNewBean>> callback) {
        BodyBean bodyBean = new BodyBean() {
            @Override
            public String toJson() {
                Map<String,Object> map = new HashMap<>();
                map.put("location",txt);
                // The stored values are cast to String, so the language and country keys must hold
                // Strings or the cast throws ClassCastException.
                map.put("lang", (String) SPfUtils.getInstance().getValue("language","zh"));
                map.put("range", (String) SPfUtils.getInstance().getValue("country","CN"));
                return JSONObject.toJSONString(map);
            }
        };
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .requestCitiesNew(bodyBean.toJson())
                .compose(RxSchedulers.<List<CityNewBean>>observableIO2Main())
                .subscribe(new BaseObserver<List<CityNewBean>>() {
                    @Override
                    public void onSuccess(List<CityNewBean> data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        HYLog.e(TAG, "requestCities() onFailure errorMsg = " + msg);
                        if (callback != null) {
                            callback.onFail(errorCode, msg);
                        }
                    }
                });
    }

    /**
     * The userId is read from CommonApp when toJson runs, right before the request is sent, so the
     * body reflects whoever is signed in at that moment.
     */
    public void requestProvinces(final DataSource.DataSourceCallback<List<ProvinceApi>> callback) {
        BodyBean bodyBean = new BodyBean() {
            @Override
            public String toJson() {
                Map<String, String> map = new HashMap<>();
                map.put("userId", CommonApp.getInstance().getmUserId());
                return JSONObject.toJSONString(map);
            }
        };

        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .requestProvinces(bodyBean.toJson())
                .compose(RxSchedulers.<List<ProvinceApi>>observableIO2Main())
                .subscribe(new BaseObserver<List<ProvinceApi>>() {
                    @Override
                    public void onSuccess(List<ProvinceApi> data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        HYLog.e(TAG, "pushDataToServer() onFailure errorMsg = " + msg);
                        if (callback != null) {
                            callback.onFail(errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Logs at debug level, tagged with the runtime class's simple name rather than TAG.
     */
    private void log(String msg) {
        HYLog.d(this.getClass().getSimpleName(), msg);
    }
}
