/*
 * Sends sport-record detail requests to the remote API: fetch, save and delete. Each method
 * serialises its request bean with toJson, calls the matching ApiService endpoint obtained from
 * RxHttp, passes the observable through RxSchedulers.observableIO2Main and subscribes a
 * BaseObserver that forwards the outcome to the caller's DataSourceCallback. One shared instance,
 * created lazily by getInstance, serves every caller and holds no state between calls.
 */
package com.tordaren.sport.rujun.data.remote;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.sport.rujun.api.ApiService;
import com.tordaren.sport.rujun.data.api.RecordApi;

/**
 * 运动详情 DataSource
 */
public class SportDetailRecordDataSource {

    private static final String TAG = "SportDetailRecordDataSource";
    /**
     * Set by getInstance on first use and returned unchanged on every later call.
     */
    private static SportDetailRecordDataSource instance;

    public static SportDetailRecordDataSource getInstance() {
        if (instance == null) {
            instance = new SportDetailRecordDataSource();
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private SportDetailRecordDataSource() {
    }

    /**
     * Fetches one record's detail; reqBean must be non-null because toJson is called on it before
     * the request starts. Success passes the decoded DetailResultBean through unchanged, failure
     * passes the code and message from BaseObserver, and a null callback makes the call
     * fire-and-forget.
     */
    public void getSportDetailRecord(final RecordApi.RequestDetailBean reqBean, final DataSource.DataSourceCallback<RecordApi.DetailResultBean> callback) {
        RxHttp.getInstance().getHttpServer(ApiService.class).getSportNoteDetail(reqBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<RecordApi.DetailResultBean>() {
                    @Override
                    public void onSuccess(RecordApi.DetailResultBean o) {
                        if (callback != null) {
                            callback.onSuccess(o);
                        }
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        if (callback != null) {
                            callback.onFail(i, msg);
                        }
                    }
                });
    }

    /**
     * Saves a record by posting saveBean's JSON; the server's reply is read as a DetailResultBean,
     * the same type the fetch returns.
     */
    public void saveSportDetailRecord(RecordApi.RequestSaveBean saveBean, final DataSource.DataSourceCallback<RecordApi.DetailResultBean> callback) {
        RxHttp.getInstance().getHttpServer(ApiService.class).saveSportNoteDetail(saveBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<RecordApi.DetailResultBean>() {
                    @Override
                    public void onSuccess(RecordApi.DetailResultBean o) {
                        if (callback != null) {
                            callback.onSuccess(o);
                        }
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        if (callback != null) {
                            callback.onFail(i, msg);
                        }
                    }
                });
    }

    /**
     * Deletes the record identified by reqBean, reusing the detail request type; the result is
     * delivered as the raw String the endpoint returns.
     */
    public void delSportDetailRecord(final com.tordaren.sport.rujun.data.api.RecordApi.RequestDetailBean reqBean, final DataSource.DataSourceCallback<String> callback) {
        RxHttp.getInstance().getHttpServer(ApiService.class).deleteSportNoteDetail(reqBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        if (callback != null) {
                            callback.onFail(i, msg);
                        }
                    }
                });
    }
}
