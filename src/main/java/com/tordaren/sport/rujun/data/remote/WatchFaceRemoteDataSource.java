/*
 * Wraps the watch-face endpoints of ApiService: paged and type lists, detail, praise, download,
 * comments with their praise and deletion, and the automatically chosen watch face. Every public
 * method follows one pattern: build a request bean from its arguments, skipping optional string
 * fields that are null or empty, serialise it with toJson, call the endpoint on the ApiService
 * from RxHttp, compose with RxSchedulers.observableIO2Main and subscribe a BaseObserver. The
 * observer forwards success data or the failure code and message to the caller's
 * DataSourceCallback, and drops both when that callback is null. A single lazily created instance
 * is shared; apart from the Context captured at creation it keeps no state, so calls are
 * independent and may be made in any order.
 */
package com.tordaren.sport.rujun.data.remote;

import android.content.Context;
import android.text.TextUtils;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.WatchFaceBean;
import com.tordaren.library.common.bean.WatchFaceType;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.sport.rujun.api.ApiService;
import com.tordaren.sport.rujun.data.api.CommonApi;
import com.tordaren.sport.rujun.data.api.WatchFaceApi;

import java.util.List;

/**
 * 表盘 dataSource
 */
public class WatchFaceRemoteDataSource {

    private static final String TAG = "WatchFaceRemoteDataSource";
    /**
     * volatile so that a thread reading a non-null value outside the lock also sees the fully
     * constructed object, which the double-checked getInstance relies on.
     */
    private static volatile WatchFaceRemoteDataSource instance;

    /**
     * Only the context passed on the very first call is kept; contexts given later are ignored,
     * because the existing instance is returned as is.
     */
    public static WatchFaceRemoteDataSource getInstance(Context context) {
        if (instance == null) {
            synchronized (WatchFaceRemoteDataSource.class) {
                // Checked again inside the lock: two threads can both pass the outer check, and
                // without this the second would build another instance after the first leaves the
                // block.
                if (instance == null) {
                    instance = new WatchFaceRemoteDataSource(context);
                }
            }
        }
        return instance;
    }

    /**
     * Captured once in the constructor and held for the life of the singleton.
     */
    private Context mContext;

    private WatchFaceRemoteDataSource(Context context) {
        this.mContext = context;
    }


    /**
     * Requests one page of watch faces. userId, watchFaceTypeId, orderby and pageSize are always
     * set, even when null; showColumn (sent as type), watchModel and loadId are set only when
     * TextUtils.isEmpty is false, that is, neither null nor empty. For example, showColumn "",
     * watchModel null and loadId "20" give a request carrying only loadId among those three, while
     * the other two keep whatever default the bean has.
     */
    public void requestWatchFaceList(String userId, String showColumn, String watchModel, String orderby, String pageSize, String loadId, String watchFaceTypeId, final DataSource.DataSourceCallback<WatchFaceApi.WatchFaceData> callback) {
        final WatchFaceApi.RequestWatchFace request = new WatchFaceApi.RequestWatchFace();
        request.setUserId(userId);
        request.setTypeId(watchFaceTypeId);
        if (!TextUtils.isEmpty(showColumn)) {
            request.setType(showColumn);
        }
        if (!TextUtils.isEmpty(watchModel)) {
            request.setWatchModel(watchModel);
        }
        if (!TextUtils.isEmpty(loadId)) {
            request.setLoadId(loadId);
        }
        request.setOrderby(orderby);
        request.setPageSize(pageSize);
        RxHttp.getInstance().getHttpServer(ApiService.class).requestWatchFaceList(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<WatchFaceApi.WatchFaceData>() {
                    @Override
                    public void onSuccess(WatchFaceApi.WatchFaceData bean) {
                        // Forwards bean exactly as received; nothing here inspects, copies or
                        // caches it.
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // code and msg come straight from BaseObserver's failure handling; no
                        // retry is attempted here.
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }
                });
    }

    /**
     * Fetches the detail of watch face wfId for userId, using the generic universalRequest bean
     * that the download, comment-list and comment-count calls also use.
     */
    public void requestWatchFaceDetail(String userId, int wfId, final DataSource.DataSourceCallback<WatchFaceApi.WatchFaceDetailData> callback) {
        WatchFaceApi.universalRequest request = new WatchFaceApi.universalRequest();
        request.setUserId(userId);
        request.setWid(wfId);
        RxHttp.getInstance().getHttpServer(ApiService.class).requestWatchFaceDetail(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<WatchFaceApi.WatchFaceDetailData>() {
                    @Override
                    public void onSuccess(WatchFaceApi.WatchFaceDetailData bean) {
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
     * Praises or un-praises a watch face; isPraise is sent unchanged as the request's type field,
     * so its meaning is set by the server, and the reply comes back as CommonApi.PraiseResult.
     */
    public void praiseWatchFace(String userId, int wfId, int isPraise, final DataSource.DataSourceCallback<CommonApi.PraiseResult> callback) {
        WatchFaceApi.RequestPraise request = new WatchFaceApi.RequestPraise();
        request.setUserId(userId);
        request.setWid(wfId);
        request.setType(isPraise);

        RxHttp.getInstance().getHttpServer(ApiService.class).praiseWatchFace(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<CommonApi.PraiseResult>() {
                    @Override
                    public void onSuccess(CommonApi.PraiseResult bean) {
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
     * Reports a download of wfId; the request bean matches the detail call, and the reply is read
     * as a PraiseResult like the praise call.
     */
    public void downloadWatchFace(String userId, int wfId, final DataSource.DataSourceCallback<CommonApi.PraiseResult> callback) {
        WatchFaceApi.universalRequest request = new WatchFaceApi.universalRequest();
        request.setUserId(userId);
        request.setWid(wfId);

        RxHttp.getInstance().getHttpServer(ApiService.class).downloadWatchFace(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<CommonApi.PraiseResult>() {
                    @Override
                    public void onSuccess(CommonApi.PraiseResult bean) {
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
     * Loads comments on wfId; loadId is added only when non-empty, so a null or empty value sends
     * the request without it.
     */
    public void requestCommentList(String userId, int wfId, String loadId, final DataSource.DataSourceCallback<WatchFaceApi.CommentData> callback) {
        WatchFaceApi.universalRequest request = new WatchFaceApi.universalRequest();
        request.setUserId(userId);
        request.setWid(wfId);
        if (!TextUtils.isEmpty(loadId)) {
            request.setLoadId(loadId);
        }
        RxHttp.getInstance().getHttpServer(ApiService.class).requestCommentList(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<WatchFaceApi.CommentData>() {
                    @Override
                    public void onSuccess(WatchFaceApi.CommentData bean) {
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
     * 获取评论数量
     */
    public void requestCommentNum(String userId, int wfId, final DataSource.DataSourceCallback<WatchFaceApi.CommentNum> callback) {
        // Same request shape as the detail call, with no paging field; the reply is read as
        // WatchFaceApi.CommentNum.
        WatchFaceApi.universalRequest request = new WatchFaceApi.universalRequest();
        request.setUserId(userId);
        request.setWid(wfId);
        RxHttp.getInstance().getHttpServer(ApiService.class).requestCommentNum(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<WatchFaceApi.CommentNum>() {
                    @Override
                    public void onSuccess(WatchFaceApi.CommentNum bean) {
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
     * Posts a comment on wfId. replyUserId is optional and set only when non-empty, so null or
     * empty posts without a reply target; content is always set, even when null or empty.
     */
    public void commentWatchFace(String userId, int wfId, String replyUserId, String content, final DataSource.DataSourceCallback<String> callback) {
        WatchFaceApi.RequestComment request = new WatchFaceApi.RequestComment();
        request.setUserId(userId);
        request.setWid(wfId);
        if (!TextUtils.isEmpty(replyUserId)) {
            request.setReplyUserId(replyUserId);
        }
        request.setComment(content);
        RxHttp.getInstance().getHttpServer(ApiService.class).commentWatchFace(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String bean) {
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
     * Praises or un-praises a comment; unlike the other requests it uses
     * CommonApi.RequestPraiseComment and identifies the target by comment id alone, with no
     * watch-face id.
     */
    public void praiseComment(String userId, int wfCommentId, int isPraise, final DataSource.DataSourceCallback<CommonApi.PraiseResult> callback) {
        CommonApi.RequestPraiseComment request = new CommonApi.RequestPraiseComment();
        request.setUserId(userId);
        request.setCommentId(wfCommentId);
        request.setType(isPraise);

        RxHttp.getInstance().getHttpServer(ApiService.class).praiseWatchFaceComment(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<CommonApi.PraiseResult>() {
                    @Override
                    public void onSuccess(CommonApi.PraiseResult bean) {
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
     * Deletes comment wfCommentId; both the comment id and the watch-face id are sent, and success
     * delivers the endpoint's raw String.
     */
    public void deleteComment(String userId, int wfId, int wfCommentId, final DataSource.DataSourceCallback<String> callback) {
        WatchFaceApi.RequestDeleteComment request = new WatchFaceApi.RequestDeleteComment();
        request.setUserId(userId);
        request.setCommentId(wfCommentId);
        request.setWid(wfId);
        RxHttp.getInstance().getHttpServer(ApiService.class).deleteWatchFaceComment(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String bean) {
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
     * Fetches the single watch face returned by requestAutoWatchFace for userId, using
     * SingleRequest, which carries only the user id.
     */
    public void requestAutoWatchFace(String userId, final DataSource.DataSourceCallback<WatchFaceBean> callback) {
        WatchFaceApi.SingleRequest request = new WatchFaceApi.SingleRequest();
        request.setUserId(userId);
        RxHttp.getInstance().getHttpServer(ApiService.class).requestAutoWatchFace(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<WatchFaceBean>() {
                    @Override
                    public void onSuccess(WatchFaceBean bean) {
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
     * Overload sharing its name with the paged list request but calling a different endpoint,
     * requestFaceTypeList, which returns watch-face types rather than watch faces; the
     * two-argument form selects this one.
     */
    public void requestWatchFaceList(String userId, final DataSource.DataSourceCallback<List<WatchFaceType>> callback) {
        WatchFaceApi.ReqFaceType request = new WatchFaceApi.ReqFaceType();
        request.setUserId(userId);
        RxHttp.getInstance().getHttpServer(ApiService.class).requestFaceTypeList(request.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<List<WatchFaceType>>() {
                    @Override
                    public void onSuccess(List<WatchFaceType> bean) {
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
}
