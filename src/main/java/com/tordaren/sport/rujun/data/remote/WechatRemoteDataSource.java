/*
 * Requests WeChat authorisation for a user and a device MAC address from the remote API and hands
 * the result to the caller. wechatAuthorize builds a WechatReqBean, sends its JSON through the
 * ApiService endpoint from RxHttp, and relays the outcome to the callback after logging a
 * successful reply.
 */
package com.tordaren.sport.rujun.data.remote;

import android.content.Context;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.api.ApiService;
import com.tordaren.sport.rujun.data.api.WechatApi;

/**
 * 微信
 */
public class WechatRemoteDataSource {

    /**
     * Created on the first getInstance call; later calls return it unchanged and ignore their
     * context argument.
     */
    private static WechatRemoteDataSource ourInstance;
    private Context mContext;

    public static WechatRemoteDataSource getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new WechatRemoteDataSource(context);
        }
        return ourInstance;
    }

    private WechatRemoteDataSource(Context context) {
        this.mContext = context;
    }

    /**
     * callback is a raw DataSourceCallback, so it receives the WechatResult without a generic type
     * check. On success the reply is logged first, writing the bean's toString or a fixed text
     * when the bean is null, then forwarded; a null callback drops the result.
     */
    public void wechatAuthorize(String userId, String mac, final DataSource.DataSourceCallback callback) {
        WechatApi.WechatReqBean request = new WechatApi.WechatReqBean(userId,mac);
        RxHttp.getInstance().getHttpServer(ApiService.class).wechatAuthorize(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<WechatApi.WechatResult>() {
                    @Override
                    public void onSuccess(WechatApi.WechatResult bean) {
                        log(bean != null ? bean.toString() : "null wechat bean.");
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }
                });
    }

    /**
     * Debug log tagged with the runtime class's simple name.
     */
    private void log(String msg) {
        HYLog.d(getClass().getSimpleName(), msg);
    }
}
