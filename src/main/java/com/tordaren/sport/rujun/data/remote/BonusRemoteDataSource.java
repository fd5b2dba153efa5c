/*
 * Sends bonus point requests to the server through one shared instance and hands each parsed
 * response to the caller. Every callback-based method follows the same path. It reads the current
 * user id from HYApp and fills a request bean from the BonusApi or WatchFaceApi types. It
 * serializes the bean with toJson, calls the matching ApiService method from RxHttp and applies
 * the RxSchedulers IO-to-main transformer. BaseObserver's onSuccess or onFailure is then relayed
 * to the DataSourceCallback. No state is kept between calls, so they can be made in any order,
 * while getBonusForShare takes a Context instead of a callback and reports only through toasts.
 */
package com.tordaren.sport.rujun.data.remote;

import android.content.Context;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.http.wraper.ResultBasicBonusBean;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.api.ApiService;
import com.tordaren.sport.rujun.data.api.BonusApi;
import com.tordaren.sport.rujun.data.api.WatchFaceApi;
import com.tordaren.sport.rujun.data.model.Bonus.BonusBean;
import com.tordaren.sport.rujun.data.model.Bonus.BonusBillResultBean;
import com.tordaren.sport.rujun.data.model.Bonus.BonusFlag;
import com.tordaren.sport.rujun.data.model.Bonus.BonusIntegral;
import com.tordaren.sport.rujun.data.model.Bonus.BonusRankResultBean;
import com.tordaren.sport.rujun.data.model.Bonus.BonusResult;

import java.util.List;

/**
 * 积分商店接口
 */

public class BonusRemoteDataSource {


    /**
     * Log tag used only by getBonusForShare's failure branch.
     */
    private static final String TAG = "BonusRemoteDataSource";
    /**
     * Created lazily by getInstance and never cleared in this class.
     */
    private static BonusRemoteDataSource instance;

    private BonusRemoteDataSource() {
    }

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static BonusRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new BonusRemoteDataSource();
        }
        return instance;
    }


    /**
     * 获取积分数
     */

    public void getBonusIntegral(final DataSource.DataSourceCallback<BonusIntegral> callback) {
        // The request body carries only the user id; the flag, rank and task-list queries reuse
        // this same IntegralRequestBean type.
        BonusApi.IntegralRequestBean requestBean = new BonusApi.IntegralRequestBean();
        final String userId = HYApp.getInstance().getmUserId();
        // With no user id the method returns before any network call, and neither onSuccess nor
        // onFail reaches the callback, so a caller gets no reply at all in that case.
        if (userId == null) {
            return;
        }
        requestBean.setUserId(userId);
        // getHttpServer supplies the ApiService proxy, the toJson string is the whole request
        // payload, and compose applies the RxSchedulers IO-to-main transformer before BaseObserver
        // sees the parsed result.
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .getBonusIntegral(requestBean.toJson())
                .compose(RxSchedulers.<BonusIntegral>observableIO2Main())
                .subscribe(new BaseObserver<BonusIntegral>() {
                    @Override
                    public void onSuccess(BonusIntegral bean) {
                        // A null callback is allowed; the result is then simply dropped.
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }


    /**
     * 获取积分数（标记）
     */

    public void getBonusIntegralFlag(final DataSource.DataSourceCallback<BonusFlag> callback) {
        BonusApi.IntegralRequestBean requestBean = new BonusApi.IntegralRequestBean();
        final String userId = HYApp.getInstance().getmUserId();
        if (userId == null) {
            return;
        }
        requestBean.setUserId(userId);
        // Same path as getBonusIntegral, but the response is parsed as a BonusFlag.
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .getBonusIntegralFlag(requestBean.toJson())
                .compose(RxSchedulers.<BonusFlag>observableIO2Main())
                .subscribe(new BaseObserver<BonusFlag>() {
                    @Override
                    public void onSuccess(BonusFlag bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 获取积分排行榜
     */

    public void getBonusRank(final DataSource.DataSourceCallback<BonusRankResultBean> callback) {
        BonusApi.IntegralRequestBean requestBean = new BonusApi.IntegralRequestBean();
        final String userId = HYApp.getInstance().getmUserId();
        if (userId == null) {
            return;
        }
        requestBean.setUserId(userId);
        // Same single user id payload; the response is parsed as a BonusRankResultBean.
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .getBonusRank(requestBean.toJson())
                .compose(RxSchedulers.<BonusRankResultBean>observableIO2Main())
                .subscribe(new BaseObserver<BonusRankResultBean>() {
                    @Override
                    public void onSuccess(BonusRankResultBean bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 获取积分使用信息
     */

    public void getBonusUseList(int pageSize, int loadId, final DataSource.DataSourceCallback<BonusBillResultBean> callback) {
        // Paged query. loadId and pageSize are copied into the bean unchanged, and no bounds are
        // checked, so zero or negative values reach the server as given.
        BonusApi.BonusUseInfoRequestBean requestBean = new BonusApi.BonusUseInfoRequestBean();
        final String userId = HYApp.getInstance().getmUserId();
        if (userId == null) {
            return;
        }

        requestBean.setUserId(userId);
        requestBean.setLoadId(loadId);
        requestBean.setPageSize(pageSize);
        RxHttp.getInstance().getHttpServer(ApiService.class)
                .getBonusUseList(requestBean.toJson())
                .compose(RxSchedulers.<BonusBillResultBean>observableIO2Main())
                .subscribe(new BaseObserver<BonusBillResultBean>() {
                    @Override
                    public void onSuccess(BonusBillResultBean bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * The callback receives the parsed List<BonusBean> exactly as BaseObserver delivers it, with
     * no copy or filtering.
     */
    public void getBonusTaskList(final DataSource.DataSourceCallback<List<BonusBean>> callback) {
        BonusApi.IntegralRequestBean requestBean = new BonusApi.IntegralRequestBean();
        String userId = HYApp.getInstance().getmUserId();
        if (userId == null) {
            return;
        }

        requestBean.setUserId(userId);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .getBonusTaskList(requestBean.toJson())
                .compose(RxSchedulers.<List<BonusBean>>observableIO2Main())
                .subscribe(new BaseObserver<List<BonusBean>>() {
                    @Override
                    public void onSuccess(List<BonusBean> bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Claims the bonus for one task: the caller's taskId string is sent alongside the current user
     * id, and the reply is a BonusResult.
     */
    public void getTaskBonus(String taskId, final DataSource.DataSourceCallback<BonusResult> callback) {
        BonusApi.TaskBonusRequestBean requestBean = new BonusApi.TaskBonusRequestBean();
        String userId = HYApp.getInstance().getmUserId();
        if (userId == null) {
            return;
        }

        requestBean.setTaskId(taskId);
        requestBean.setUserId(userId);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .getTaskBonus(requestBean.toJson())
                .compose(RxSchedulers.<BonusResult>observableIO2Main())
                .subscribe(new BaseObserver<BonusResult>() {
                    @Override
                    public void onSuccess(BonusResult bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Looks up one commodity by wid using WatchFaceApi's universalRequest bean rather than a
     * BonusApi type; the reply is parsed as BonusApi.CommodityInfo.
     */
    public void getCommodityInfo(long wid, final DataSource.DataSourceCallback<BonusApi.CommodityInfo> callback) {
        WatchFaceApi.universalRequest request = new WatchFaceApi.universalRequest();
        final String userId = HYApp.getInstance().getmUserId();
        if (userId == null) {
            return;
        }

        request.setUserId(userId);
        request.setWid(wid);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .getCommodityInfo(request.toJson())
                .compose(RxSchedulers.<BonusApi.CommodityInfo>observableIO2Main())
                .subscribe(new BaseObserver<BonusApi.CommodityInfo>() {
                    @Override
                    public void onSuccess(BonusApi.CommodityInfo bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Places a points deduction order for wid; account is passed through unchanged, and the
     * server's reply arrives as a plain String.
     */
    public void orderDeductions(long wid, int account, final DataSource.DataSourceCallback<String> callback) {
        BonusApi.OrderRequestBean request = new BonusApi.OrderRequestBean();
        final String userId = HYApp.getInstance().getmUserId();
        if (userId == null) {
            return;
        }
        request.setUserId(userId);
        request.setWid(wid);
        // Use type and channel type are the constant 1 on every order; only the user id, wid and
        // account vary between calls.
        request.setIntegralUseType(1);
        request.setChannelType(1);
        request.setAccount(account);

        RxHttp.getInstance().getHttpServer(ApiService.class)
                .orderDeductions(request.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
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


    /*
    * 获取分享积分
    * */
    public void getBonusForShare(int shareId, final Context mContext){
        // Reports only through toasts on mContext rather than a callback, so callers receive no
        // result value.
        BonusApi.BonusShareBean requestBean = new BonusApi.BonusShareBean();
        requestBean.setUserId(HYApp.getInstance().getmUserId());
        // Task id is fixed at 7 for every share; only shareId comes from the caller.
        requestBean.setTaskId(7);
        requestBean.setShareId(shareId);

        RxHttp.getInstance().getHttpServer(ApiService.class)
        .getBonusForShare(requestBean.toJson())
        .compose(RxSchedulers.<ResultBasicBonusBean>observableIO2Main())
        .subscribe(new BaseObserver<ResultBasicBonusBean>() {


            @Override
            public void onSuccess(ResultBasicBonusBean resultBasicBonusBean) {
                // Only a bean whose score parses to a positive int gets the bonus toast with score
                // and message; a null bean falls to the plain share-completed toast. For example,
                // score "5" shows the bonus toast, and score "0" shows the plain one.
                if (resultBasicBonusBean != null && ParseUtil.StrToInt(resultBasicBonusBean.getScore()) > 0){
                    ToastUtil.showBonusToast(mContext, resultBasicBonusBean.getScore(), resultBasicBonusBean.getMsg());
                }else {
                    ToastUtil.showPositiveToast(mContext, HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_completed));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure the error is only logged, and the user sees the same share-completed
                // toast as for a zero score, so a failed bonus request is never shown to the user.
                HYLog.d(TAG, "errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                ToastUtil.showPositiveToast(mContext, HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_completed));
            }

        });
    }



}
