/*
 * Sends a track favourite request for a given user and track, and returns the parsed list of
 * TrackFolderBean through a callback. The instance holds no state. The caller supplies the user id
 * directly instead of it being read from the app object.
 */
package com.tordaren.sport.rujun.data.remote;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.api.ApiService;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackFolderBean;
import com.tordaren.sport.rujun.data.api.TrackManageApi;

import java.util.List;

public class PushRemoteDataSource {

    /**
     * The callback is raw, so its onSuccess receives the List<TrackFolderBean> as an untyped
     * value.
     */
    public void requestTrackFavor(String userId, long trackId, final DataSource.DataSourceCallback callback){
        log("requestTrackFavor");
        TrackManageApi.TrackManageReqBean requestBean = new TrackManageApi.TrackManageReqBean();
        // The track id travels in the bean's pid field.
        requestBean.setPid(trackId);
        requestBean.setUserId(userId);
        RxHttp.getInstance().getHttpServer(ApiService.class).requestTrackFavor(requestBean.toJson())
                .compose(RxSchedulers.<List<TrackFolderBean>>observableIO2Main())
                .subscribe(new BaseObserver<List<TrackFolderBean>>() {
                    @Override
                    public void onSuccess(List<TrackFolderBean> trackFavorBean) {
                        // Logs the list, or a placeholder when it is null, and then forwards it,
                        // so callbacks must handle a null list.
                        log(null != trackFavorBean ? trackFavorBean.toString() : "null my favor bean.");
                        if ( null != callback ){
                            callback.onSuccess(trackFavorBean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if ( null != callback ){
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Tags entries with the runtime class's simple name.
     */
    private void log(String text){
        HYLog.d(getClass().getSimpleName(), text);
    }
}
