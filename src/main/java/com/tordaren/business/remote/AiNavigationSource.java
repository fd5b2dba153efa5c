/*
 * Each method here wraps one AI navigation or questionnaire endpoint of BusinessApiService. It
 * builds the request, sends it through the RxHttp server instance composed with
 * RxSchedulers.observableIO2Main(), and relays the outcome to a DataSourceCallback. Nothing is
 * kept between calls, so the methods can be called in any order and independently. Calls that pass
 * a request bean, a list or no argument subscribe with BaseObserver. Calls that send a JSON string
 * (from toJson or fastjson) subscribe with RBaseObserver.
 */
package com.tordaren.business.remote;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.AiNavigationApi;
import com.tordaren.business.api.BusinessApiService;
import com.tordaren.business.bean.GtBean202;
import com.tordaren.business.bean.QuestionnaireResultBean;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.http.observers.RBaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so one instance can serve any number of requests. Every callback is invoked
 * without a null check, so callers must always pass a non-null one.
 */
public class AiNavigationSource {

    /**
     * The type is wrapped in a ReqQuestionGetBean, and that bean object itself is the request. A
     * GtQuestionnaireListBean reply goes to callback.onSuccess, and a failure's code and message
     * go to callback.onFail unchanged.
     */
    public void getGtQuestionnaire(int type, DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqQuestionGetBean bean = new AiNavigationApi.ReqQuestionGetBean(type);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .getGTQuestionnaire(bean)
                .compose(RxSchedulers.<AiNavigationApi.GtQuestionnaireListBean>observableIO2Main())
                .subscribe(new BaseObserver<AiNavigationApi.GtQuestionnaireListBean>() {
                    @Override
                    public void onSuccess(AiNavigationApi.GtQuestionnaireListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * Sends both beans as one two-element list in argument order, bean1 first then bean2. Null
     * arguments are not filtered out and are added as they are. The String reply is handed
     * straight to the callback.
     */
    public void submitGtQuestionnaire(AiNavigationApi.GtQuestionnaireListBean bean1, AiNavigationApi.GtQuestionnaireListBean bean2,DataSource.DataSourceCallback callback) {
        List<AiNavigationApi.GtQuestionnaireListBean> list = new ArrayList<>();
        list.add(bean1);
        list.add(bean2);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .submitGTQuestionnaire(list)
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * Unlike getGtQuestionnaire, the type goes into a ReqQuestionInfoBean that is sent as its
     * toJson string. The reply is a list of QuestionnaireListBean rather than a single bean.
     */
    public void getQuestionnaireInfo(int type, DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqQuestionInfoBean bean = new AiNavigationApi.ReqQuestionInfoBean(type);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .getQuestionnaireInfo(bean.toJson())
                .compose(RxSchedulers.<List<AiNavigationApi.QuestionnaireListBean>>observableIO2Main())
                .subscribe(new RBaseObserver<List<AiNavigationApi.QuestionnaireListBean>>() {
                    @Override
                    public void onSuccess(List<AiNavigationApi.QuestionnaireListBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * The bean is serialized with fastjson's JSONObject.toJSONString instead of a toJson method.
     * The body therefore holds whatever properties fastjson sees on QuestionnaireListBean.
     */
    public void submitQuestionnaire(AiNavigationApi.QuestionnaireListBean bean, DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .submitQuestionnaire(JSONObject.toJSONString(bean))
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new RBaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * Uses the same ReqQuestionInfoBean JSON body as getQuestionnaireInfo for the given type. Only
     * the endpoint and the reply type differ: here the reply is a list of QuestionnaireResultBean.
     */
    public void getQuestionnaireResult(int type, DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqQuestionInfoBean bean = new AiNavigationApi.ReqQuestionInfoBean(type);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .getQuestionnaireResult(bean.toJson())
                .compose(RxSchedulers.<List<QuestionnaireResultBean>>observableIO2Main())
                .subscribe(new RBaseObserver<List<QuestionnaireResultBean>>() {
                    @Override
                    public void onSuccess(List<QuestionnaireResultBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * Same request shape as getQuestionnaireInfo. The reply is forwarded to the callback as a
     * boxed Integer, without being unboxed or interpreted here.
     */
    public void getQuestionnaireExistence(int type, DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqQuestionInfoBean bean = new AiNavigationApi.ReqQuestionInfoBean(type);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .getQuestionnaireExistence(bean.toJson())
                .compose(RxSchedulers.<Integer>observableIO2Main())
                .subscribe(new RBaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * time is passed through as a string inside ReqFitnessReportBean, and the bean itself is the
     * request object. The reply type is FitnessReportBean.
     */
    public void getGtFitnessSportResult(String time, DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqFitnessReportBean bean = new AiNavigationApi.ReqFitnessReportBean(time);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .getGtFitnessSportResult(bean)
                .compose(RxSchedulers.<AiNavigationApi.FitnessReportBean>observableIO2Main())
                .subscribe(new BaseObserver<AiNavigationApi.FitnessReportBean>() {
                    @Override
                    public void onSuccess(AiNavigationApi.FitnessReportBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * Builds the same ReqFitnessReportBean as getGtFitnessSportResult but sends its toJson string
     * to a different endpoint. The reply type here is AiFitnessReportBean.
     */
    public void getFitnessSportResult(String time, DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqFitnessReportBean bean = new AiNavigationApi.ReqFitnessReportBean(time);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .getFitnessSportResult(bean.toJson())
                .compose(RxSchedulers.<AiNavigationApi.AiFitnessReportBean>observableIO2Main())
                .subscribe(new RBaseObserver<AiNavigationApi.AiFitnessReportBean>() {
                    @Override
                    public void onSuccess(AiNavigationApi.AiFitnessReportBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * Takes no request parameters, so the request is defined entirely by the API method. The reply
     * is a list of PhysicalModelDto forwarded as received.
     */
    public void getGtFitnessPhysicalModelResult(DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .getGtFitnessPhysicalModelResult()
                .compose(RxSchedulers.<List<AiNavigationApi.PhysicalModelDto>>observableIO2Main())
                .subscribe(new BaseObserver<List<AiNavigationApi.PhysicalModelDto>>() {
                    @Override
                    public void onSuccess(List<AiNavigationApi.PhysicalModelDto> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * Here time is an int passed to ReqBenefitReportBean's constructor. This differs from the
     * string start and end times taken by getBenefitSportResult.
     */
    public void getGtBenefitSportResult(int time, DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqBenefitReportBean bean = new AiNavigationApi.ReqBenefitReportBean(time);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .getGtBenefitSportResult(bean)
                .compose(RxSchedulers.<AiNavigationApi.BenefitBean>observableIO2Main())
                .subscribe(new BaseObserver<AiNavigationApi.BenefitBean>() {
                    @Override
                    public void onSuccess(AiNavigationApi.BenefitBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    public void getBenefitSportResult(String startTime, String endTime, DataSource.DataSourceCallback callback) {
        // Both bounds are set through setters before toJson is called, so the JSON body includes
        // them. The reply type is AiBenefitBean.
        AiNavigationApi.ReqBenefitBean bean = new AiNavigationApi.ReqBenefitBean();
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .getBenefitSportResult(bean.toJson())
                .compose(RxSchedulers.<AiNavigationApi.AiBenefitBean>observableIO2Main())
                .subscribe(new RBaseObserver<AiNavigationApi.AiBenefitBean>() {
                    @Override
                    public void onSuccess(AiNavigationApi.AiBenefitBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * Sends no body and resolves to a NavigationInitBean. initGtNavigation below has the same
     * shape and differs only in the API method it calls.
     */
    public void checkNavigation(DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .checkNavigation()
                .compose(RxSchedulers.<AiNavigationApi.NavigationInitBean>observableIO2Main())
                .subscribe(new BaseObserver<AiNavigationApi.NavigationInitBean>() {
                    @Override
                    public void onSuccess(AiNavigationApi.NavigationInitBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    public void initGtNavigation(DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .initGtNavigation()
                .compose(RxSchedulers.<AiNavigationApi.NavigationInitBean>observableIO2Main())
                .subscribe(new BaseObserver<AiNavigationApi.NavigationInitBean>() {
                    @Override
                    public void onSuccess(AiNavigationApi.NavigationInitBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * Copies each argument onto a ReqNavigationStartBean through its setter, then sends the bean
     * as the request object. Coordinates stay float, which keeps about seven significant digits,
     * so 116.397484 may arrive as roughly 116.39748.
     */
    public void startGtNavigation(String playerId, String sportKey, float longitude, float latitude, int planTime, int readyTime, DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqNavigationStartBean bean = new AiNavigationApi.ReqNavigationStartBean();
        bean.setPlayerId(playerId);
        bean.setSportKey(sportKey);
        bean.setLongitude(longitude);
        bean.setLatitude(latitude);
        bean.setPlanTime(planTime);
        bean.setReadyTime(readyTime);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .startGtNavigation(bean)
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * list is sent as the bean's distanceList, and heartData goes as the given string. endType is
     * copied as an int without checks, and the whole bean is the request object, whose String
     * reply is forwarded.
     */
    public void endGtNavigation(String playerId, String sportKey, int endType, String heartData, List<GtBean202> list, DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqNavigationEndBean bean = new AiNavigationApi.ReqNavigationEndBean();
        bean.setPlayerId(playerId);
        bean.setSportKey(sportKey);
        bean.setEndType(endType);
        bean.setHeartData(heartData);
        bean.setDistanceList(list);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .endGtNavigation(bean)
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

    /**
     * No request body is sent; the NavigationStrengthBean reply is passed to the callback
     * unchanged.
     */
    public void getGtNavigationUserStrength(DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .getGtNavigationUserStrength()
                .compose(RxSchedulers.<AiNavigationApi.NavigationStrengthBean>observableIO2Main())
                .subscribe(new BaseObserver<AiNavigationApi.NavigationStrengthBean>() {
                    @Override
                    public void onSuccess(AiNavigationApi.NavigationStrengthBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        callback.onFail(errorCode, msg);
                    }
                });
    }

}
