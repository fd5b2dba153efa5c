/*
 * Wraps sport endpoints of BusinessApiService in one method each. Each method builds a request
 * object from its arguments and sends its toJson() form as the body, or sends no body where the
 * endpoint takes none. The call is composed through RxSchedulers.observableIO2Main and subscribed
 * with a BaseObserver, a BaseZipObserver or an RBaseObserver. Every success value and every
 * (error_code, error_msg) failure is passed to the caller's DataSourceCallback, and a null
 * callback is skipped. The only shared state is the lazily created singleton, and each method
 * sends its request on its own, so callers can invoke these methods in any order.
 */
package com.tordaren.business.remote;

import com.alibaba.fastjson.TypeReference;
import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.BusinessApiService;
import com.tordaren.business.api.SportApi;
import com.tordaren.business.api.SportApi.CheckSportBean;
import com.tordaren.business.api.SportApi.RankingRequest;
import com.tordaren.business.api.SportApi.ReqSportDetailData;
import com.tordaren.business.api.SportApi.ReqSportListData;
import com.tordaren.business.api.SportApi.ReqStatsSportData;
import com.tordaren.business.api.SportApi.ReqTotalSportData;
import com.tordaren.business.api.SportApi.SportCaloriesResult;
import com.tordaren.business.api.SportApi.SportDistancesResult;
import com.tordaren.business.api.SportApi.SportHeartratesResult;
import com.tordaren.business.api.SportApi.SportListResult;
import com.tordaren.business.api.SportApi.SportNewDTO;
import com.tordaren.business.api.SportApi.SportStepsResult;
import com.tordaren.business.api.SportApi.StatsSportDataResult;
import com.tordaren.business.api.SportApi.TodaySportDataResult;
import com.tordaren.business.api.SportApi.TotalSportDataResult;
import com.tordaren.business.bean.SportRankingBean;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.best.BestRecordBean;
import com.tordaren.library.common.bean.table.AchievementForecast;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.SportListBean;
import com.tordaren.library.common.bean.table.SportPerformanceQD;
import com.tordaren.library.common.bean.table.SportPerformanceRS;
import com.tordaren.library.common.bean.table.SportPerformanceSY;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.http.observers.BaseZipObserver;
import com.tordaren.library.common.http.observers.RBaseObserver;
import com.tordaren.library.common.util.HYLog;

import java.util.List;

/**
 * Holds no per-request fields, so one instance can serve every caller. Every method returns void
 * and reports its outcome only through the callback it is given.
 */
public class SportRemoteDataSource {

    /**
     * Used as the log tag only by the failure branch of checkSportData; the other methods forward
     * failures without logging.
     */
    private static final String TAG = "SportRemoteDataSource";

    /**
     * Stays null until the first getInstance call, which creates the one shared instance.
     */
    private static SportRemoteDataSource instance = null;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists. The
     * inner test, done while holding the class lock, makes the second of two racing first callers
     * reuse the object the first one created.
     */
    public static SportRemoteDataSource getInstance() {
        if (instance == null) {
            synchronized (SportRemoteDataSource.class) {
                if (instance == null) {
                    instance = new SportRemoteDataSource();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the current user id from CommonApp when the method is called, so the check always
     * targets whichever user id is stored at that moment. The callback is a raw
     * DataSourceCallback, so the caller must cast the CheckSportResultBean it receives.
     */
    public void checkSportData(DataSource.DataSourceCallback callback) {
        String userId = CommonApp.getInstance().getmUserId();
        CheckSportBean uploadBean = new SportApi.CheckSportBean(userId);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .checkSportData(uploadBean.toJson())
                .compose(RxSchedulers.<SportApi.CheckSportResultBean>observableIO2Main())
                .subscribe(new BaseObserver<SportApi.CheckSportResultBean>() {
                    @Override
                    public void onSuccess(SportApi.CheckSportResultBean checkSportResultBean) {
                        // With a null callback the request is still sent, but its result is
                        // dropped.
                        if (callback != null) {
                            callback.onSuccess(checkSportResultBean);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        // Only this method logs failures, so a failed check leaves an error line
                        // under TAG before the caller is told.
                        HYLog.e(TAG, "checkSportData() onFailure errorMsg = " + error_msg);
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * The body is exactly sportBean.toJson(), so a null sportBean throws before any request is
     * made. No user id is added here, unlike checkSportData and querySportsRanking.
     */
    public void pushDataToServer(SportApi.PushSportBean sportBean, DataSource.DataSourceCallback callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .pushDataToServer(sportBean.toJson())
                .compose(RxSchedulers.<SportApi.PushSportResult>observableIO2Main())
                .subscribe(new BaseObserver<SportApi.PushSportResult>() {
                    @Override
                    public void onSuccess(SportApi.PushSportResult sportResult) {
                        if (callback != null) {
                            callback.onSuccess(sportResult);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        // Failures are forwarded unchanged and not logged, so the caller alone
                        // decides how to handle them.
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * The userId, beginDate and endDate are taken as given rather than from CommonApp, so the
     * caller picks whose data and which date range to pull. The arguments are not validated before
     * they go into PullSportBean.
     */
    public void pullNewDataFromServer(String userId, String beginDate,
                                      String endDate, DataSource.DataSourceCallback callback) {
        SportApi.PullSportBean pullSportBean = new SportApi.PullSportBean(userId, beginDate, endDate);
        // compose is called here without an explicit type argument, unlike the other methods; the
        // element type of the result is carried by the TypeReference given to BaseZipObserver
        // instead.
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .pullDataFromServer(pullSportBean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseZipObserver<List<SportNewDTO>>(new TypeReference<List<SportNewDTO>>() {}) {
                    @Override
                    public void onSuccess(List<SportNewDTO> sportNewDTOS) {
                        if (callback != null) {
                            // The callback is raw here too, so the caller receives the list as an
                            // Object and must cast it to List<SportNewDTO>.
                            callback.onSuccess(sportNewDTOS);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * The callback sits second in the parameter list, between setType and top, unlike every other
     * method in this class, so check argument order at call sites. All four values are copied into
     * the request without range checks.
     */
    public void querySportsRanking(int setType, DataSource.DataSourceCallback<SportRankingBean> callback,
                                   int top, int isAddEnd, String activityDate) {
        RankingRequest rankingRequest = new RankingRequest();
        // The user id always comes from CommonApp, so a ranking can only be queried for the user
        // id stored there, not for another user.
        rankingRequest.setUserId(CommonApp.getInstance().getmUserId());
        rankingRequest.setSetType(setType);
        rankingRequest.setTop(top);
        rankingRequest.setIsAddEnd(isAddEnd);
        rankingRequest.setActivityDate(activityDate);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .querySportsRanking(rankingRequest.toJson())
                .compose(RxSchedulers.<SportRankingBean>observableIO2Main())
                .subscribe(new BaseObserver<SportRankingBean>() {
                    @Override
                    public void onSuccess(SportRankingBean sportRankingBean) {
                        if (callback != null) {
                            callback.onSuccess(sportRankingBean);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * Sends no request body. The endpoint decides what today means, since no date is passed from
     * the client.
     */
    public void gatherTodaySportData(DataSource.DataSourceCallback<TodaySportDataResult> callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherTodaySportData()
                .compose(RxSchedulers.<TodaySportDataResult>observableIO2Main())
                .subscribe(new RBaseObserver<TodaySportDataResult>() {
                    // RBaseObserver is used here and in all later methods. BaseObserver serves the
                    // first three methods and querySportsRanking, and BaseZipObserver serves the
                    // pull.
                    @Override
                    public void onSuccess(TodaySportDataResult result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * startDate and endDate are copied into ReqStatsSportData unchanged, with no format or order
     * check. The same request shape is also built by the steps, distances, calories, heartrates
     * and the three performance methods, so a change to ReqStatsSportData alters the body of all
     * eight calls.
     */
    public void gatherStatsSportData(String startDate, String endDate, DataSource.DataSourceCallback<StatsSportDataResult> callback) {
        ReqStatsSportData data = new ReqStatsSportData();
        data.setStartTime(startDate);
        data.setEndTime(endDate);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherStatsSportData(data.toJson())
                .compose(RxSchedulers.<StatsSportDataResult>observableIO2Main())
                .subscribe(new RBaseObserver<StatsSportDataResult>() {
                    @Override
                    public void onSuccess(StatsSportDataResult result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        // Each gather method forwards the observer's error code and message as
                        // they are, so the callback sees whatever RBaseObserver reports.
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * Same date-range body as gatherStatsSportData. Only the endpoint and the result type,
     * SportStepsResult, differ.
     */
    public void gatherSportSteps(String startDate, String endDate, DataSource.DataSourceCallback<SportStepsResult> callback) {
        ReqStatsSportData data = new ReqStatsSportData();
        data.setStartTime(startDate);
        data.setEndTime(endDate);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherSportSteps(data.toJson())
                .compose(RxSchedulers.<SportStepsResult>observableIO2Main())
                .subscribe(new RBaseObserver<SportStepsResult>() {
                    @Override
                    public void onSuccess(SportStepsResult result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * Same date-range body as gatherStatsSportData, sent to the distances endpoint and returned as
     * SportDistancesResult.
     */
    public void gatherSportDistances(String startDate, String endDate, DataSource.DataSourceCallback<SportDistancesResult> callback) {
        ReqStatsSportData data = new ReqStatsSportData();
        data.setStartTime(startDate);
        data.setEndTime(endDate);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherSportDistances(data.toJson())
                .compose(RxSchedulers.<SportDistancesResult>observableIO2Main())
                .subscribe(new RBaseObserver<SportDistancesResult>() {
                    @Override
                    public void onSuccess(SportDistancesResult result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * Same date-range body as gatherStatsSportData, sent to the calories endpoint and returned as
     * SportCaloriesResult.
     */
    public void gatherSportCalories(String startDate, String endDate, DataSource.DataSourceCallback<SportCaloriesResult> callback) {
        ReqStatsSportData data = new ReqStatsSportData();
        data.setStartTime(startDate);
        data.setEndTime(endDate);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherSportCalories(data.toJson())
                .compose(RxSchedulers.<SportCaloriesResult>observableIO2Main())
                .subscribe(new RBaseObserver<SportCaloriesResult>() {
                    @Override
                    public void onSuccess(SportCaloriesResult result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }


    /**
     * Same date-range body as gatherStatsSportData, sent to the heart-rate endpoint and returned
     * as SportHeartratesResult.
     */
    public void gatherSportHeartrates(String startDate, String endDate, DataSource.DataSourceCallback<SportHeartratesResult> callback) {
        ReqStatsSportData data = new ReqStatsSportData();
        data.setStartTime(startDate);
        data.setEndTime(endDate);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherSportHeartrates(data.toJson())
                .compose(RxSchedulers.<SportHeartratesResult>observableIO2Main())
                .subscribe(new RBaseObserver<SportHeartratesResult>() {
                    @Override
                    public void onSuccess(SportHeartratesResult result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }


    /**
     * Like the date-range calls, but ReqTotalSportData also carries an int sportType. The caller's
     * value is passed through without a check against any set of known types.
     */
    public void gatherTotalSportData(String startDate, String endDate, int sportType, DataSource.DataSourceCallback<TotalSportDataResult> callback) {
        ReqTotalSportData data = new ReqTotalSportData();
        data.setStartTime(startDate);
        data.setEndTime(endDate);
        data.setSportType(sportType);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherTotalSportData(data.toJson())
                .compose(RxSchedulers.<TotalSportDataResult>observableIO2Main())
                .subscribe(new RBaseObserver<TotalSportDataResult>() {
                    @Override
                    public void onSuccess(TotalSportDataResult result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * Builds a paged list request: loadId and pageSize are copied as given, along with sportType.
     * startTime and endTime must not be null, because isEmpty() is called on each before anything
     * is sent.
     */
    public void gatherSportList(String startTime, String endTime, int sportType, int loadId,
                                int pageSize, DataSource.DataSourceCallback<SportListResult> callback) {
        ReqSportListData data = new ReqSportListData();
        // An empty string leaves that bound unset, so the request keeps ReqSportListData's own
        // default for it. For example, startTime "" with a non-empty endTime sets only the end
        // time.
        if (!startTime.isEmpty()) {
            data.setStartTime(startTime);
        }
        if (!endTime.isEmpty()) {
            data.setEndTime(endTime);
        }
        // The int fields are always set, even when zero, unlike the two time fields, which can be
        // skipped.
        data.setSportType(sportType);
        data.setLoadId(loadId);
        data.setPageSize(pageSize);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherSportList(data.toJson())
                .compose(RxSchedulers.<SportListResult>observableIO2Main())
                .subscribe(new RBaseObserver<SportListResult>() {
                    @Override
                    public void onSuccess(SportListResult result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * Sends the literal "{}" as the body, an empty JSON object, so this call takes no filters at
     * all. The result is a SportListBean rather than the SportListResult of gatherSportList.
     */
    public void gatherSportListNew(DataSource.DataSourceCallback<SportListBean> callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherSportListNew("{}")
                .compose(RxSchedulers.<SportListBean>observableIO2Main())
                .subscribe(new RBaseObserver<SportListBean>() {
                    @Override
                    public void onSuccess(SportListBean result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * Unlike the total and list calls, sportType is a String here, and it goes into
     * ReqSportDetailData together with sportId without any conversion.
     */
    public void gatherSportDetail(String sportId, String sportType, DataSource.DataSourceCallback<SportBean> callback) {
        ReqSportDetailData data = new ReqSportDetailData();
        data.setSportId(sportId);
        data.setSportType(sportType);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherSportDetail(data.toJson())
                .compose(RxSchedulers.<SportBean>observableIO2Main())
                .subscribe(new RBaseObserver<SportBean>() {
                    @Override
                    public void onSuccess(SportBean result) {
                        if (callback != null) {
                            // The detail arrives as a SportBean, the same table bean type used
                            // elsewhere in the app, so it can be handed on without mapping.
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * No request body is sent. The server decides which records count as best and returns them as
     * one BestRecordBean.
     */
    public void gatherBestSportData(DataSource.DataSourceCallback<BestRecordBean> callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherBestSportData()
                .compose(RxSchedulers.<BestRecordBean>observableIO2Main())
                .subscribe(new RBaseObserver<BestRecordBean>() {
                    @Override
                    public void onSuccess(BestRecordBean result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * Like gatherBestSportData, this takes no parameters and sends no body, returning one
     * AchievementForecast object.
     */
    public void gatherAchievementForecast(DataSource.DataSourceCallback<AchievementForecast> callback) {
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherAchievementForecast()
                .compose(RxSchedulers.<AchievementForecast>observableIO2Main())
                .subscribe(new RBaseObserver<AchievementForecast>() {
                    @Override
                    public void onSuccess(AchievementForecast result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }



    /**
     * Uses the same ReqStatsSportData date-range body as gatherStatsSportData. The endpoint and
     * the SportPerformanceQD result type are all that set it apart.
     */
    public void gatherSportPerformanceQD(String startTime, String endTime, DataSource.DataSourceCallback<SportPerformanceQD> callback) {
        ReqStatsSportData data = new ReqStatsSportData();
        data.setStartTime(startTime);
        data.setEndTime(endTime);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherSportPerformanceQD(data.toJson())
                .compose(RxSchedulers.<SportPerformanceQD>observableIO2Main())
                .subscribe(new RBaseObserver<SportPerformanceQD>() {
                    @Override
                    public void onSuccess(SportPerformanceQD result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * Same date-range body again, sent to the SY performance endpoint and returned as
     * SportPerformanceSY.
     */
    public void gatherSportPerformanceSY(String startTime, String endTime, DataSource.DataSourceCallback<SportPerformanceSY> callback) {
        ReqStatsSportData data = new ReqStatsSportData();
        data.setStartTime(startTime);
        data.setEndTime(endTime);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherSportPerformanceSY(data.toJson())
                .compose(RxSchedulers.<SportPerformanceSY>observableIO2Main())
                .subscribe(new RBaseObserver<SportPerformanceSY>() {
                    @Override
                    public void onSuccess(SportPerformanceSY result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }

    /**
     * Same date-range body again, sent to the RS performance endpoint and returned as
     * SportPerformanceRS.
     */
    public void gatherSportPerformanceRS(String startTime, String endTime, DataSource.DataSourceCallback<SportPerformanceRS> callback) {
        ReqStatsSportData data = new ReqStatsSportData();
        data.setStartTime(startTime);
        data.setEndTime(endTime);
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .gatherSportPerformanceRS(data.toJson())
                .compose(RxSchedulers.<SportPerformanceRS>observableIO2Main())
                .subscribe(new RBaseObserver<SportPerformanceRS>() {
                    @Override
                    public void onSuccess(SportPerformanceRS result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int error_code, String error_msg) {
                        // As in the other methods, a null callback means the failure is silently
                        // dropped.
                        if (callback != null) {
                            callback.onFail(error_code, error_msg);
                        }
                    }
                });
    }



    /**
     * Tags debug output with getClass().getSimpleName() instead of the TAG constant, and logs at
     * debug level where checkSportData logs at error level.
     */
    private void log(String msg) {
        HYLog.d(getClass().getSimpleName(), msg);
    }
}
