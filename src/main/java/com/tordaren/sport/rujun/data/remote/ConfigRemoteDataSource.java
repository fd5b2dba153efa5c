/*
 * Asks the server for the configuration of one watch model and passes the parsed WatchConfigBean
 * to the caller. It has no singleton and no fields, so separate instances behave identically.
 */
package com.tordaren.sport.rujun.data.remote;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.sport.WatchConfigBean;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.api.ApiService;
import com.tordaren.sport.rujun.data.api.CommonApi;

public class ConfigRemoteDataSource {

    public void queryWatchConfig(String watchModel, final DataSource.DataSourceCallback<WatchConfigBean> callback){
        CommonApi.WatchConfigRequest request = new CommonApi.WatchConfigRequest();
        // The current user id from HYApp and the caller's model string form the whole request.
        request.setUserId(HYApp.getInstance().getmUserId());
        request.setWatchModel(watchModel);
        // Same chain as the other remote sources: a JSON body, the RxSchedulers transformer, and
        // BaseObserver results relayed to an optional callback.
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .watchConfig(request.toJson())
                .compose(RxSchedulers.<WatchConfigBean>observableIO2Main())
                .subscribe(new BaseObserver<WatchConfigBean>() {
                    @Override
                    public void onSuccess(WatchConfigBean watchConfigBean) {
                        if (callback != null){
                            callback.onSuccess(watchConfigBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (callback != null){
                            callback.onFail(errorCode,errorMsg);
                        }
                    }
                });
    }

    /**
     * Tags entries with the runtime class's simple name, so a subclass would log under its own
     * name.
     */
    private void log(String log){
        HYLog.d(getClass().getSimpleName(), log);
    }
}
