/*
 * Sends the train-plan requests of the business API and hands each answer to a
 * DataSource.DataSourceCallback. Every request method builds or receives a request bean and
 * serializes it with toJson. It then gets the BusinessApiService proxy from RxHttp, applies the
 * RxSchedulers.observableIO2Main transformer and subscribes an observer whose onSuccess and
 * onFailure are forwarded to the callback's onSuccess and onFail. A null callback is accepted
 * everywhere, and the response is then dropped. uploadTrainResult picks one of two endpoints from
 * the plan's status, and getTrainSchedules decodes its reply through a BaseZipObserver given an
 * explicit type.
 */
package com.tordaren.business.remote;

import com.alibaba.fastjson.TypeReference;
import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.BusinessApiService;
import com.tordaren.business.api.TrainPlanApi;
import com.tordaren.library.common.bean.table.UserHistoryPlan;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.bean.table.UserTrainPlanGradeSchedule;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.http.observers.BaseZipObserver;
import com.tordaren.library.common.util.HYLog;

import java.util.List;

public class TrainPlanRemoteDataSource {

    /**
     * Holds the one instance handed out by getInstance; it stays null until the first call.
     */
    private static TrainPlanRemoteDataSource instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private TrainPlanRemoteDataSource() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TrainPlanRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new TrainPlanRemoteDataSource();
        }
        return instance;
    }

    /**
     * 获取所有训练计划简介
     * @param uid
     * @param callback
     */
    public void requestPlanDesp(String uid, final DataSource.DataSourceCallback<List<TrainPlanApi.PlanDespTO>> callback){
        // For this call the common request bean carries only the user id.
        TrainPlanApi.PlanReqCommonBean bean = new TrainPlanApi.PlanReqCommonBean(uid);
        // The call is built and subscribed here and the method returns at once; the result arrives
        // later through the observer.
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .requestPlanDesp(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<List<TrainPlanApi.PlanDespTO>>() {
                    @Override
                    public void onSuccess(List<TrainPlanApi.PlanDespTO> result) {
                        // Without a callback the result is discarded, so callers that need the
                        // list must pass one.
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    // errorCode and errorMsg are passed through unchanged to onFail.
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 请求用户正在进行的训练计划
     * @param uid
     * @param callback
     */
    public void requestUserPlan(String uid,final DataSource.DataSourceCallback<TrainPlanApi.UserPlanTO> callback){
        // Same uid-only request bean as requestPlanDesp, sent to a different endpoint.
        TrainPlanApi.PlanReqCommonBean bean = new TrainPlanApi.PlanReqCommonBean(uid);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .requestUserPlan(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<TrainPlanApi.UserPlanTO >() {
                    // result is the user's current plan, decoded into UserPlanTO and handed on as
                    // is.
                    @Override
                    public void onSuccess(TrainPlanApi.UserPlanTO  result) {
                        if (callback != null) {
                            callback.onSuccess(result);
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
     * 加入一个训练计划
     * @param planParam
     * @param callback
     */
    public void joinAPlan(TrainPlanApi.JoinPlanReqBean planParam, final DataSource.DataSourceCallback<TrainPlanApi.UserPlanTO> callback){
        // The caller builds planParam, and it must be non-null because toJson is called on it
        // directly.
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .joinAPlan(planParam.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<TrainPlanApi.UserPlanTO >() {
                    // The UserPlanTO returned for the joined plan goes to the callback unchanged.
                    @Override
                    public void onSuccess(TrainPlanApi.UserPlanTO  result) {
                        if (callback != null) {
                            callback.onSuccess(result);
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
     * 放弃当前训练计划
     * @param giveupParam
     * @param callback
     */
    public void giveupMyPlan(TrainPlanApi.GiveupPlanReqBean giveupParam, final DataSource.DataSourceCallback<String> callback){
        // Unlike the plan queries, this reply is read as a plain String.
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .giveupMyPlan(giveupParam.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.onSuccess(result);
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
     * 同步当前训练计划
     * @param updateParam
     * @param callback
     */
    public void updateMyPlan(TrainPlanApi.UpdatePlanReqBean updateParam, final DataSource.DataSourceCallback<TrainPlanApi.UserPlanTO> callback){
        // Sends updateParam and expects the updated plan back as a UserPlanTO.
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .updateMyPlan(updateParam.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<TrainPlanApi.UserPlanTO >() {
                    @Override
                    public void onSuccess(TrainPlanApi.UserPlanTO  result) {
                        if (callback != null) {
                            callback.onSuccess(result);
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
     * 上传训练结果
     * @param uid
     * @param utid
     * @param userPlan
     * @param listUserSchedule
     * @param callback
     */
    public void uploadTrainResult(String uid, String utid, UserTrainPlan userPlan, List<UserTrainPlanGradeSchedule> listUserSchedule, final DataSource.DataSourceCallback<String> callback){
        // The bean is built once before the branch, so both endpoints receive the same JSON body.
        TrainPlanApi.UploadTrainResultBean bean = new TrainPlanApi.UploadTrainResultBean(uid, utid,userPlan, listUserSchedule);
        // The condition reduces to userPlan == null or status "1". A missing plan or status "1"
        // goes to uploadTrainResult. Any other status, for example "2", goes to
        // supplementTrainResult, and so does a null status on a non-null plan, because
        // "1".equals(null) is false.
        if((userPlan != null && "1".equals(userPlan.getStatus()) )|| userPlan == null)
        {
            RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                    .uploadTrainResult(bean.toJson())
                    .compose(RxSchedulers.observableIO2Main())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (callback != null) {
                                callback.onSuccess(result);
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
        else{
            // The observer handling matches the upload branch; only the service method differs.
            RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                    .supplementTrainResult(bean.toJson())
                    .compose(RxSchedulers.observableIO2Main())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (callback != null) {
                                callback.onSuccess(result);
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
    }


    /**
     * 查询训练计划历史记录
     * @param uid
     * @param loadId
     * @param callback
     */
    public void getPlanHistory(String uid, long loadId, final DataSource.DataSourceCallback<TrainPlanApi.PlanHistoryResult> callback){
        // Starts from the uid-only bean and adds loadId, so this request carries both values.
        TrainPlanApi.PlanReqCommonBean bean = new TrainPlanApi.PlanReqCommonBean(uid);
        bean.setLoadId(loadId);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .getPlanHistory(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<TrainPlanApi.PlanHistoryResult>() {
                    // The whole PlanHistoryResult is passed on without unpacking.
                    @Override
                    public void onSuccess(TrainPlanApi.PlanHistoryResult result) {
                        if (callback != null) {
                            callback.onSuccess(result);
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
     * 查询某一次训练计划排期
     * @param uid
     * @param utid
     * @param callback
     */
    public void getTrainSchedules(String uid, String utid, final DataSource.DataSourceCallback<List<UserHistoryPlan>> callback){
        // GiveupPlanReqBean is reused here only to carry uid and utid, with an empty string as its
        // third argument.
        TrainPlanApi.GiveupPlanReqBean bean = new TrainPlanApi.GiveupPlanReqBean(uid,utid,"");
        // Unlike the other methods, this reply is decoded by a BaseZipObserver given a fastjson
        // TypeReference, whose anonymous subclass keeps the List<UserHistoryPlan> element type
        // that erasure would otherwise lose.
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .getTrainSchedules(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseZipObserver<List<UserHistoryPlan>>(new TypeReference<List<UserHistoryPlan>>() {
                }) {
                    @Override
                    public void onSuccess(List<UserHistoryPlan> result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // The failure is logged under the tag getTrainSchedules before the
                        // callback is told, even when callback is null.
                        HYLog.e("getTrainSchedules","getTrainSchedules() onFailure errorMsg = "+ errorMsg);
                        if (callback != null) {
                            callback.onFail(errorCode, errorMsg);
                        }

                    }
                });
    }

}
