/*
 * Wraps the navigation, questionnaire and fitness report endpoints of BusinessApiService for
 * callers that only hold a DataSource.DataSourceCallback. Each method gets the service from the
 * RxHttp singleton on every call and packs its arguments into a request bean, or sends nothing. It
 * then composes the observable with the shared RxSchedulers.observableIO2Main transformer and
 * subscribes a BaseObserver. That observer relays onSuccess to callback.onSuccess with the decoded
 * body, and onFailure to callback.onFail with the same code and message. The class keeps no
 * fields, so no call depends on an earlier one here. Any order the server expects, such as
 * checking or initialising navigation before starting and ending it, is left to the caller.
 */
package com.tordaren.business.remote;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.BusinessApiService;
import com.tordaren.business.api.AiNavigationApi;
import com.tordaren.business.bean.GtBean202;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless, so one instance can serve any number of calls.
 */
public class GTDataSource {

    /**
     * questionType goes to the server unchanged inside ReqQuestionGetBean, and the decoded
     * GtQuestionnaireListBean is passed to callback.onSuccess as received.
     */
    public void getGtQuestionnaire(int questionType, final DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqQuestionGetBean req = new AiNavigationApi.ReqQuestionGetBean(questionType);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class).getGTQuestionnaire(req).
                compose(RxSchedulers.<AiNavigationApi.GtQuestionnaireListBean>observableIO2Main())
                .subscribe(new BaseObserver<AiNavigationApi.GtQuestionnaireListBean>() {
                    @Override
                    public void onSuccess(AiNavigationApi.GtQuestionnaireListBean gtQuestionnaireListBean) {
                        callback.onSuccess(gtQuestionnaireListBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The failure code and message from BaseObserver are forwarded without
                        // translation, the same as in every other method here.
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * Sends both questionnaires in one request as a two-element list, life data first and normal
     * data second. Swapping the arguments swaps the entries the server sees, and a null argument
     * is added to the list as it is.
     */
    public void submitGtQuestionnaire(AiNavigationApi.GtQuestionnaireListBean lifeData,
                                      AiNavigationApi.GtQuestionnaireListBean normalData, final DataSource.DataSourceCallback callback) {
        List<AiNavigationApi.GtQuestionnaireListBean> questionnaires = new ArrayList<>();
        questionnaires.add(lifeData);
        questionnaires.add(normalData);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class).submitGTQuestionnaire(questionnaires).
                compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The response body is a plain String, handed to the caller unparsed.
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * The session to report on is named only by sportKey, wrapped in ReqFitnessReportBean.
     */
    public void getGtFitnessSportResult(String sportKey, final DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqFitnessReportBean req = new AiNavigationApi.ReqFitnessReportBean(sportKey);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class).getGtFitnessSportResult(req).
                compose(RxSchedulers.<AiNavigationApi.FitnessReportBean>observableIO2Main())
                .subscribe(new BaseObserver<AiNavigationApi.FitnessReportBean>() {
                    @Override
                    public void onSuccess(AiNavigationApi.FitnessReportBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * No request data is sent, and success delivers the List of PhysicalModelDto to the callback.
     */
    public void getGtFitnessPhysicalModelResult(final DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class).getGtFitnessPhysicalModelResult().
                compose(RxSchedulers.<List<AiNavigationApi.PhysicalModelDto>>observableIO2Main())
                .subscribe(new BaseObserver<List<AiNavigationApi.PhysicalModelDto>>() {
                    @Override
                    public void onSuccess(List<AiNavigationApi.PhysicalModelDto> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }


    /**
     * reportType is the only request field, and the result arrives as a BenefitBean.
     */
    public void getGtBenefitSportResult(int reportType, final DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqBenefitReportBean req = new AiNavigationApi.ReqBenefitReportBean(reportType);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class).getGtBenefitSportResult(req).
                compose(RxSchedulers.<AiNavigationApi.BenefitBean>observableIO2Main())
                .subscribe(new BaseObserver<AiNavigationApi.BenefitBean>() {
                    @Override
                    public void onSuccess(AiNavigationApi.BenefitBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * checkNavigation and initGtNavigation both yield NavigationInitBean, so one result handler
     * can serve both. They differ only in the endpoint they call.
     */
    public void checkNavigation(final DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class).checkNavigation().
                compose(RxSchedulers.<AiNavigationApi.NavigationInitBean>observableIO2Main())
                .subscribe(new BaseObserver<AiNavigationApi.NavigationInitBean>() {
                    @Override
                    public void onSuccess(AiNavigationApi.NavigationInitBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    public void initGtNavigation(final DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class).initGtNavigation().
                compose(RxSchedulers.<AiNavigationApi.NavigationInitBean>observableIO2Main())
                .subscribe(new BaseObserver<AiNavigationApi.NavigationInitBean>() {
                    @Override
                    public void onSuccess(AiNavigationApi.NavigationInitBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * Parameter names differ from the bean's fields: goal is sent as planTime and countDown as
     * readyTime. Coordinates travel as float, so a value such as 31.2304567 keeps only about seven
     * significant digits.
     */
    public  void startGtNavigation( String playerId, String sportKey, float longitude, float latitude, int goal, int countDown, final DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqNavigationStartBean req = new AiNavigationApi.ReqNavigationStartBean();
        req.setPlayerId(playerId);
        req.setSportKey(sportKey);
        req.setLongitude(longitude);
        req.setLatitude(latitude);
        req.setPlanTime(goal);
        req.setReadyTime(countDown);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class).startGtNavigation(req).
                compose(RxSchedulers.<String>observableIO2Main()).subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * Carries the same playerId and sportKey fields as the start request, plus endType, heart data
     * already turned into a String, and the GtBean202 distance list set on the bean as given.
     */
    public void endGtNavigation(String playerId, String sportKey, int endType, String heartData, List<GtBean202> distanceList, final DataSource.DataSourceCallback callback) {
        AiNavigationApi.ReqNavigationEndBean req = new AiNavigationApi.ReqNavigationEndBean();
        req.setPlayerId(playerId);
        req.setSportKey(sportKey);
        req.setEndType(endType);
        req.setHeartData(heartData);
        req.setDistanceList(distanceList);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class).endGtNavigation(req).
                compose(RxSchedulers.<String>observableIO2Main()).subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    /**
     * Sends no request data and passes the decoded NavigationStrengthBean to the callback.
     */
    public void getGtNavigationUserStrength( final DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class).getGtNavigationUserStrength().
                compose(RxSchedulers.<AiNavigationApi.NavigationStrengthBean>observableIO2Main()).subscribe(new BaseObserver<AiNavigationApi.NavigationStrengthBean>() {
            @Override
            public void onSuccess(AiNavigationApi.NavigationStrengthBean navigationStrengthBean) {
                callback.onSuccess(navigationStrengthBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

}
