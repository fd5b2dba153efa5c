/*
 * Requests a share link for an image URL: the URL is wrapped in ShareUrlGetBean, serialized with
 * toJson and sent through RxHttp, and the server's string reply, or the failure code and message,
 * go to the callback.
 */
package com.tordaren.business.remote;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource.DataSourceCallback;
import com.tordaren.business.api.BusinessApiService;
import com.tordaren.business.api.ShareUrlApi;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;

public class ShareUrlSource {

    /**
     * 获取分享链接
     * @param imgUrl
     * @param callback
     */
    public void getShareUrl(String imgUrl, final DataSourceCallback<String> callback) {
        ShareUrlApi.ShareUrlGetBean shareUrlGetBean = new ShareUrlApi.ShareUrlGetBean(imgUrl);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class).getShareUrl(shareUrlGetBean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The callback is used without a null check, so callers must always pass
                        // one.
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFail(code, message);
                    }
                });
    }
}
