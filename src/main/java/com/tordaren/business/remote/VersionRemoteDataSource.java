/*
 * Requests app and watch version data and version history from BusinessApiService. Results go
 * either to a DataSource.DataSourceCallback or out as EventVersion posts on the default EventBus.
 * requestVersion places a VerBean under a keyType key and posts an event instead when there is no
 * callback. requestVersionHistory always posts an event and also calls the callback when one is
 * given. Apart from its lazily created single instance, the class holds no state.
 */
package com.tordaren.business.remote;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.BusinessApiService;
import com.tordaren.business.api.VersionApi;
import com.tordaren.business.bean.Version;
import com.tordaren.business.bean.VersionHistoryBean;
import com.tordaren.business.event.EventVersion;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.http.observers.BaseZipObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * apk&watch升级数据请求类
 */
public class VersionRemoteDataSource {

    /**
     * Null until getInstance first runs; after that the same object is always returned.
     */
    private static VersionRemoteDataSource instance;

    private VersionRemoteDataSource() {

    }

    /**
     * Creates the instance lazily on first use.
     */
    public static VersionRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new VersionRemoteDataSource();
        }
        return instance;
    }


    /**
     * 请求跟新数据
     * @param keyType
     * @param packageName
     * @param versionName
     * @param mac
     * @param callback
     */
    public void requestVersion(final String keyType, final String packageName, String versionName, String mac, final DataSource.DataSourceCallback<Version> callback){
        VersionApi.VerBean bean = new VersionApi.VerBean();
        bean.packageName = packageName;
        // When no user is present, userId is sent as the empty string rather than null.
        bean.userId = CommonApp.getInstance().getmUser() != null?CommonApp.getInstance().getmUserId():"";
        bean.versionName = versionName;
        bean.mac = mac;
        VersionApi.RequestVerBean requestBean = new VersionApi.RequestVerBean();
        // keyType is the key under which the VerBean goes in the request map, and later it selects
        // which part of VerResult is read.
        requestBean.setMap(keyType,bean);

        // This request goes through getHttpsServer, while the other calls here use getHttpServer.
        RxHttp.getInstance().getHttpsServer(BusinessApiService.class)
                .requestVersion(requestBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<VersionApi.VerResult>() {
                    @Override
                    public void onSuccess(VersionApi.VerResult result) {
                        // keyType "app" delivers the app part of the result and "watch" the watch
                        // part; any other keyType gets nothing on success. keyType must be
                        // non-null because equals is called on it.
                        if(keyType.equals("app")) {
                            if (callback != null) {
                                callback.onSuccess(result.getApp());
                            } else {
                                EventBus.getDefault().post(new EventVersion(EventVersion.TYPE_APP, result.getApp()));
                            }
                        }else if(keyType.equals("watch")){
                            if (callback != null) {
                                callback.onSuccess(result.getWatch());
                            } else if(!TextUtils.isEmpty(packageName) && !packageName.equals("image-resource")){
                                EventBus.getDefault().post(new EventVersion(EventVersion.TYPE_WATCH, result.getWatch()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Failure mirrors success: the callback gets the error, or, with no
                        // callback, an event with a null version and STATUES_FAIL is posted for
                        // "app" or "watch". This watch failure event is not filtered by
                        // packageName.
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        } else if(keyType.equals("app")){
                            EventBus.getDefault().post(new EventVersion(EventVersion.TYPE_APP,null,EventVersion.STATUES_FAIL));
                        }else if(keyType.equals("watch")){
                            EventBus.getDefault().post(new EventVersion(EventVersion.TYPE_WATCH,null,EventVersion.STATUES_FAIL));
                        }
                    }
                });
    }

    /**
     * 获取设备升级升级历史（包括手机和手表）
     * @param packageName
     * @param pagesize
     * @param loadId
     */
    public void requestVersionHistory(final String packageName, int pagesize, int loadId, final DataSource.DataSourceCallback<VersionHistoryBean> callback){
        VersionApi.RequestHisVerBean bean = new VersionApi.RequestHisVerBean();
        // Unlike requestVersion, this takes getmUserId without first checking for a user.
        bean.setUserId(CommonApp.getInstance().getmUserId());
        bean.setPackageName(packageName);
        bean.setPageSize(pagesize);
        bean.setLoadId(loadId);

        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .requestVersionHistory(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseZipObserver<VersionHistoryBean>(new TypeReference<VersionHistoryBean>() {
                }) {
                    @Override
                    public void onSuccess(VersionHistoryBean result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                        // The event is posted whether or not a callback was given: type 3 when
                        // packageName is "watch", type 2 for any other name. packageName must be
                        // non-null.
                        if(packageName.equals("watch")) {
                            EventBus.getDefault().post(new EventVersion(3, result));
                        }else{
                            EventBus.getDefault().post(new EventVersion(2, result));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        }

                        if(packageName.equals("watch")) {
                            // On failure the same type choice is made, with a null result and 1 as
                            // the third argument.
                            EventBus.getDefault().post(new EventVersion(3, null, 1));
                        }else{
                            EventBus.getDefault().post(new EventVersion(2, null, 1));
                        }

                    }
                });
    }

}
