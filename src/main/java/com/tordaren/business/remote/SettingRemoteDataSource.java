/*
 * Wraps the settings and beta-option endpoints of BusinessApiService behind one shared instance:
 * each method builds a request bean, serializes it with toJson, sends it through RxHttp and hands
 * the outcome to an optional DataSourceCallback. The three query methods read the user id from
 * CommonApp and store every returned row locally through saveOrUpdate before passing the same list
 * on. The update and sync methods send caller-supplied objects and forward the server's string
 * reply unchanged. The two beta-option methods also post the returned state on the default
 * EventBus. Every failure is logged under TAG and forwarded as a code and a message.
 */
package com.tordaren.business.remote;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource.DataSourceCallback;
import com.tordaren.business.api.BusinessApiService;
import com.tordaren.business.api.SettingApi;
import com.tordaren.business.bean.DevOpt;
import com.tordaren.business.event.EventDevOpt;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.bean.table.SettingDevice;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.HYLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingRemoteDataSource {

    private static final String TAG = "SettingRemoteDataSource";


    /**
     * Holds the one shared instance; it stays null until getInstance is first called.
     */
    private static SettingRemoteDataSource INSTANCE;


    /**
     * Private so that instances come only from getInstance.
     */
    private SettingRemoteDataSource() {

    }


    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers share it.
     */
    public static SettingRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SettingRemoteDataSource();

        }
        return INSTANCE;
    }

    /**
     * 获取设备设置，Http
     *
     * @param callback
     */
    public void querySettingDevice(final DataSourceCallback<List<SettingDevice>> callback) {
        // The user id is read from CommonApp each time the method runs, not once when the instance
        // is created, so a request always carries the id held at call time.
        String userId = CommonApp.getInstance().getmUserId();
        SettingApi.RequestBean requestBean = new SettingApi.RequestBean(userId);
        // The call is asynchronous: the method returns right after subscribing, and the result
        // arrives later through the observer's onSuccess or onFailure.
        RxHttp.getInstance()
                .getHttpServer(BusinessApiService.class)
                .querySettingDevice(requestBean.toJson())
                .compose(RxSchedulers.<List<SettingDevice>>observableIO2Main())
                .subscribe(new BaseObserver<List<SettingDevice>>() {

                    @Override
                    public void onSuccess(List<SettingDevice> settingDeviceList) {
                        // A null or empty list skips local storage, but the callback below still
                        // receives the list exactly as it came, so callers must handle a null
                        // list.
                        if (settingDeviceList != null && settingDeviceList.size() > 0) {
                            for (SettingDevice settingDevice :
                                    settingDeviceList) {
                                // Each row is written with the condition userId = ? and setType =
                                // ?, so a stored row is matched on the pair of user id and setting
                                // type; setType is joined to an empty string because the condition
                                // arguments are strings, e.g. setType 3 is passed as "3".
                                settingDevice.saveOrUpdate(" userId = ? and setType = ? ",
                                        settingDevice.getUserId(), settingDevice.getSetType() + "");
                            }
                        }
                        // Storage finishes before the callback runs, so code reacting to onSuccess
                        // can already read the saved rows; with a null callback the call only
                        // refreshes local storage.
                        if (callback != null) {
                            callback.onSuccess(settingDeviceList);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure nothing is stored, so rows saved by earlier successful
                        // queries are left as they were.
                        HYLog.e(TAG, "querySettingDevice() onFailure errorMsg = " + message);
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * 获取用户目标设置，Http
     *
     * @param callback
     */
    public void querySettingTarget(final DataSourceCallback<List<SettingTarget>> callback) {
        String userId = CommonApp.getInstance().getmUserId();
        SettingApi.RequestBean requestBean = new SettingApi.RequestBean(userId);
        RxHttp.getInstance()
                .getHttpServer(BusinessApiService.class)
                .querySettingTarget(requestBean.toJson())
                .compose(RxSchedulers.<List<SettingTarget>>observableIO2Main())
                .subscribe(new BaseObserver<List<SettingTarget>>() {

                    @Override
                    public void onSuccess(List<SettingTarget> settingTargetList) {
                        // Same storage rule as for device settings: skipped for a null or empty
                        // list, otherwise each row is written before the callback.
                        if (settingTargetList != null && settingTargetList.size() > 0) {
                            for (SettingTarget settingTarget :
                                    settingTargetList) {
                                // Target rows are matched on the same userId and setType pair as
                                // device rows.
                                settingTarget.saveOrUpdate(" userId = ? and setType = ? ",
                                        settingTarget.getUserId(), settingTarget.getSetType() + "");
                            }
                        }
                        if (callback != null) {
                            callback.onSuccess(settingTargetList);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        HYLog.e(TAG, "querySettingTarget() onFailure errorMsg = " + message);
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * 获取用户运动配置，Http
     *
     * @param callback
     */
    public void querySettingActivity(final DataSourceCallback<List<SettingActivity>> callback) {
        String userId = CommonApp.getInstance().getmUserId();
        SettingApi.RequestBean requestBean = new SettingApi.RequestBean(userId);
        RxHttp.getInstance()
                .getHttpServer(BusinessApiService.class)
                .querySettingActivity(requestBean.toJson())
                .compose(RxSchedulers.<List<SettingActivity>>observableIO2Main())
                .subscribe(new BaseObserver<List<SettingActivity>>() {

                    @Override
                    public void onSuccess(List<SettingActivity> settingActivityList) {
                        HYLog.d(TAG, "onSuccess: ");
                        // Activity settings follow the same order: each row is saved on the pair
                        // of user id and setType, then the full list goes to the callback.
                        if (settingActivityList != null && settingActivityList.size() > 0) {
                            for (SettingActivity settingActivity :
                                    settingActivityList) {
                                settingActivity.saveOrUpdate(" userId = ? and setType = ? ",
                                        settingActivity.getUserId(), settingActivity.getSetType() + "");
                            }
                        }
                        if (callback != null) {
                            callback.onSuccess(settingActivityList);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        HYLog.e(TAG, "querySettingActivity() onFailure errorMsg = " + message);
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * 更新用户运动配置，Http
     *
     * @param settingActivity
     * @param callback
     */
    public void updateSettingActivity(SettingActivity settingActivity,
                                      final DataSourceCallback<String> callback) {
        // A null setting returns at once: no request is sent and the callback is never called, so
        // a caller waiting on the callback gets no answer in that case.
        if (settingActivity == null) {
            return;
        }
        // The request is built only from the given object; no user id is read from CommonApp here.
        SettingApi.ReqSetActivityBean requestBean = new SettingApi.ReqSetActivityBean(settingActivity);
        RxHttp.getInstance()
                .getHttpServer(BusinessApiService.class)
                .updateSettingActivity(requestBean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {

                    // The reply string is passed on as received, and nothing is written to local
                    // storage by this method.
                    @Override
                    public void onSuccess(String repUpdateSetBean) {
                        if (callback != null) {
                            callback.onSuccess(repUpdateSetBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        HYLog.e(TAG, "updateSettingActivity() onFailure errorMsg = " + message);
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * 更新用户目标设置，Http
     *
     * @param settingTargetList
     * @param callback
     */
    public void updateSettingTarget(List<SettingTarget> settingTargetList,
                                    final DataSourceCallback<String> callback) {
        // Only null is rejected, with no request and no callback; an empty list is still sent as a
        // request.
        if (settingTargetList == null) {
            return;
        }
        // All targets in the list go out in one request body.
        SettingApi.ReqSetTargetBean requestBean = new SettingApi.ReqSetTargetBean(settingTargetList);

        RxHttp.getInstance()
                .getHttpServer(BusinessApiService.class)
                .updateSettingTarget(requestBean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(String repUpdateSetBean) {
                        if (callback != null) {
                            callback.onSuccess(repUpdateSetBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        HYLog.e(TAG, "updateSettingTarget() onFailure errorMsg = " + message);
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * 更新设备设置，Http
     *
     * @param settingDeviceList
     * @param callback
     */
    public void updateSettingDevice(List<SettingDevice> settingDeviceList,
                                    final DataSourceCallback<String> callback) {
        // Same rule as updateSettingTarget: null returns silently, an empty list is still sent.
        if (settingDeviceList == null) {
            return;
        }
        SettingApi.ReqSetDeviceBean requestBean = new SettingApi.ReqSetDeviceBean(settingDeviceList);

        RxHttp.getInstance()
                .getHttpServer(BusinessApiService.class)
                .updateSettingDevice(requestBean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(String repUpdateSetBean) {
                        if (callback != null) {
                            callback.onSuccess(repUpdateSetBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        HYLog.e(TAG, "updateSettingDevice() onFailure errorMsg = " + message);
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * 同步运动配置到服务器，Http
     *
     * @param settingActivityList
     * @param callback
     */
    public void syncSettingActivity(List<SettingActivity> settingActivityList,
                                    final DataSourceCallback<String> callback) {
        // Null returns without a request or a callback; an empty list is still sent.
        if (settingActivityList == null) {
            return;
        }
        // The whole list goes out in one request, where updateSettingActivity sends a single
        // object.
        SettingApi.ReqSetActivityListBean requestBean = new SettingApi.ReqSetActivityListBean(settingActivityList);

        RxHttp.getInstance()
                .getHttpServer(BusinessApiService.class)
                .syncSettingActivity(requestBean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(String repUpdateSetBean) {
                        if (callback != null) {
                            callback.onSuccess(repUpdateSetBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        HYLog.e(TAG, "syncSettingActivity() onFailure errorMsg = " + message);
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * 查询用户是否开启Beta, Http
     */
    public void checkDevOpt(final DataSourceCallback callback) {
        // The callback is a raw DataSourceCallback, so callers receive the
        // SettingApi.RepDevOptBean response as an untyped object and must cast it.
        String userId = CommonApp.getInstance().getmUserId();
        SettingApi.RequestBean requestBean = new SettingApi.RequestBean(userId);
        RxHttp.getInstance()
                .getHttpServer(BusinessApiService.class)
                .checkDevOpt(requestBean.toJson())
                .compose(RxSchedulers.<SettingApi.RepDevOptBean>observableIO2Main())
                .subscribe(new BaseObserver<SettingApi.RepDevOptBean>() {
                    @Override
                    public void onSuccess(SettingApi.RepDevOptBean devOptBean) {
                        // The response fields beta, ctime, mtime and userId are copied into a
                        // DevOpt so that event subscribers get that type rather than the response
                        // bean.
                        DevOpt devOpt = new DevOpt();
                        devOpt.beta = devOptBean.beta;
                        devOpt.ctime = devOptBean.ctime;
                        devOpt.mtime = devOptBean.mtime;
                        devOpt.userId = devOptBean.userId;

                        EventDevOpt eventDevOpt = new EventDevOpt(EventDevOpt.SUCC, devOpt);
                        // The event is posted before the callback runs, and only on success; a
                        // failure posts nothing on the bus, so subscribers hear only about states
                        // the server returned.
                        EventBus.getDefault().post(eventDevOpt);

                        if (callback != null) {
                            // The callback gets the raw response bean, not the DevOpt that was
                            // posted on the bus.
                            callback.onSuccess(devOptBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        HYLog.e(TAG, "checkDevOpt() onFailure errorMsg = " + message);
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * 修改Beta状态, Http
     */
    public void updateDevOpt(boolean beta, final DataSourceCallback callback) {
        String userId = CommonApp.getInstance().getmUserId();
        // The flag is sent as a string: true becomes "1" and false becomes "0".
        SettingApi.ReqSetDevBean devBean = new SettingApi.ReqSetDevBean(userId, beta ? "1" : "0");
        RxHttp.getInstance()
                .getHttpServer(BusinessApiService.class)
                .updateDevOpt(devBean.toJson())
                .compose(RxSchedulers.<SettingApi.RepDevOptBean>observableIO2Main())
                .subscribe(new BaseObserver<SettingApi.RepDevOptBean>() {
                    @Override
                    public void onSuccess(SettingApi.RepDevOptBean devOptBean) {
                        // The state posted and passed on is the one in the server's reply, not the
                        // requested beta value, so subscribers see what the server actually
                        // stored.
                        DevOpt devOpt = new DevOpt();
                        devOpt.beta = devOptBean.beta;
                        devOpt.ctime = devOptBean.ctime;
                        devOpt.mtime = devOptBean.mtime;
                        devOpt.userId = devOptBean.userId;

                        EventDevOpt eventDevOpt = new EventDevOpt(EventDevOpt.SUCC, devOpt);
                        EventBus.getDefault().post(eventDevOpt);

                        if (callback != null) {
                            callback.onSuccess(devOptBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        HYLog.e(TAG, "updateDevOpt() onFailure errorMsg = " + message);
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }
}
