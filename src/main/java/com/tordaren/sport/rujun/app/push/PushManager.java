/*
 * Sends the app's push-message requests to the server through one shared instance. Each public
 * request method fills a PushManageApi request bean, turns it into JSON with toJson and sends it
 * through an ApiService endpoint obtained from RxHttp. The response goes through
 * RxSchedulers.observableIO2Main, and the BaseObserver result is passed on to the caller's
 * DataSourceCallback, or skipped when that callback is null. bindAccount is the exception: it has
 * no callback and only logs its outcome. The client id is the one piece of state kept between
 * calls. setClientid has to run before bindAccount, or the bind request carries whatever
 * getClientid returns then, which is null until a value is set.
 */
package com.tordaren.sport.rujun.app.push;

import android.text.TextUtils;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.api.ApiService;
import com.tordaren.sport.rujun.app.push.bean.PushSettingItem;
import com.tordaren.sport.rujun.data.model.sport.WeekDetailBean;

import java.util.List;

public class PushManager {
    /**
     * Holds the shared instance in a static field; it stays null until the first getInstance call
     * creates it.
     */
    private static PushManager manager;

    /**
     * The private constructor means other classes get an instance only through getInstance.
     */
    private PushManager() {
    }

    /**
     * Returns the stored instance, creating it only when the field is still null, so later calls
     * return the same object.
     */
    public static PushManager getInstance() {
        if (manager == null)
            manager = new PushManager();
        return manager;
    }

    public void init() {

    }

    /**
     * Binds the user to the stored client id with the term type fixed to "android". The result is
     * only logged, so a caller learns nothing of success or failure. The client id is read through
     * getClientid, which also logs it, so each bind leaves an info log line with the id.
     */
    public void bindAccount(String sindex) {
        PushManageApi.PushBindReqBean bean = new PushManageApi.PushBindReqBean();
        bean.setUserId(sindex);
        bean.setClientId(getClientid());
        bean.setTermType("android");
        RxHttp.getInstance().getHttpServer(ApiService.class).bindUserForGetui(bean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String baseBean) {
                        log("个推绑定成功");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        log("个推绑定失败");
                    }
                });
    }

    /**
     * Sends only the user id. On success it logs the list size, or "null" when the body is null,
     * and then passes the list unchanged to the callback, so the callback must accept a null list.
     */
    public void queryMsgSettingList(String sindex, final DataSource.DataSourceCallback callback) {
        PushManageApi.PushBaseReqBean bean = new PushManageApi.PushBaseReqBean();
        bean.setUserId(sindex);
        RxHttp.getInstance().getHttpServer(ApiService.class).querySettingMessage(bean.toJson())
                .compose(RxSchedulers.<List<PushSettingItem>>observableIO2Main())
                .subscribe(new BaseObserver<List<PushSettingItem>>() {
                    @Override
                    public void onSuccess(List<PushSettingItem> list) {
                        log(list != null ? "" + list.size() : "null");
                        // Each response handler in this class checks the callback for null first,
                        // so passing null simply fires the request and drops the result.
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * Copies notify and setType from item into the request, so item must be non-null; its getters
     * run before any request is sent.
     */
    public void updateMsgSetting(String sindex, PushSettingItem item, final DataSource.DataSourceCallback
            callback) {
        PushManageApi.PushManageReqBean bean = new PushManageApi.PushManageReqBean();
        bean.setUserId(sindex);
        bean.setNotify(item.getNotify());
        bean.setSetType(item.getSetType());
        RxHttp.getInstance().getHttpServer(ApiService.class).updateSettingMessage(bean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String list) {
                        // Logs the raw string body, or "null" when it is absent, before handing it
                        // on.
                        log(list != null ? list : "null");
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * Pages a message list: type goes into setType, pageSize sets how many entries are asked for,
     * and lastid is sent as loadId.
     */
    public void queryPushMsgList(String sindex, int type, int pageSize, long lastid, final
    DataSource.DataSourceCallback callback) {
        PushManageApi.PushMsgListReqBean bean = new PushManageApi.PushMsgListReqBean();
        bean.setUserId(sindex);
        bean.setSetType(type);
        bean.setPageSize(pageSize);
        bean.setLoadId(lastid);
        RxHttp.getInstance().getHttpServer(ApiService.class).queryPushMsgList(bean.toJson())
                .compose(RxSchedulers.<PushManageApi.PushMsgData>observableIO2Main())
                .subscribe(new BaseObserver<PushManageApi.PushMsgData>() {
                    @Override
                    public void onSuccess(PushManageApi.PushMsgData list) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * Uses the same paging fields as queryPushMsgList but sends no type. The one sindex fills both
     * userId and createUserid, and the answer comes back as PushInviteMsgData.
     */
    public void queryPushInviteMsgList(String sindex, int pageSize, long lastid, final
    DataSource.DataSourceCallback callback) {
        PushManageApi.PushMsgListReqBean bean = new PushManageApi.PushMsgListReqBean();
        bean.setUserId(sindex);
        bean.setCreateUserid(sindex);
        bean.setPageSize(pageSize);
        bean.setLoadId(lastid);
        RxHttp.getInstance().getHttpServer(ApiService.class).queryMyInviteList(bean.toJson())
                .compose(RxSchedulers.<PushManageApi.PushInviteMsgData>observableIO2Main())
                .subscribe(new BaseObserver<PushManageApi.PushInviteMsgData>() {
                    @Override
                    public void onSuccess(PushManageApi.PushInviteMsgData list) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * Posts to the same deletePushMsg endpoint as deletePushMsg below, but with a
     * PushManageReqBean that has only the user id and type and no mid.
     */
    public void deleteAllPushMsg(String sindex, int type, final DataSource.DataSourceCallback callback) {
        PushManageApi.PushManageReqBean bean = new PushManageApi.PushManageReqBean();
        bean.setUserId(sindex);
        bean.setSetType(type);
        RxHttp.getInstance().getHttpServer(ApiService.class).deletePushMsg(bean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String list) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    public void deleteInviteMsg(String sindex, String id, final DataSource.DataSourceCallback callback) {
        PushManageApi.PushManageReqBean bean = new PushManageApi.PushManageReqBean();
        bean.setUserId(sindex);
        // The id is set only when it is neither null nor empty. For example, "" leaves the bean's
        // id unset instead of sending an empty string.
        if (!TextUtils.isEmpty(id)) {
            bean.setId(id);
        }
        RxHttp.getInstance().getHttpServer(ApiService.class).deleteInviteMsg(bean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String list) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * Unlike deleteAllPushMsg, this uses PushDeleteReqBean and adds mid next to the user id and
     * type on the shared deletePushMsg endpoint.
     */
    public void deletePushMsg(String sindex, int type, int mid, final DataSource.DataSourceCallback
            callback) {
        PushManageApi.PushDeleteReqBean bean = new PushManageApi.PushDeleteReqBean();
        bean.setUserId(sindex);
        bean.setSetType(type);
        bean.setMid(mid);
        RxHttp.getInstance().getHttpServer(ApiService.class).deletePushMsg(bean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String list) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * Pages week reports with pageSize and lastid as loadId. Unlike queryPushMsgList it sends no
     * type, and the reply is read as PushWeekReportData.
     */
    public void queryWeekReportList(String sindex, int pageSize, long lastid, final
    DataSource.DataSourceCallback callback) {
        PushManageApi.PushMsgListReqBean bean = new PushManageApi.PushMsgListReqBean();
        bean.setUserId(sindex);
        bean.setPageSize(pageSize);
        bean.setLoadId(lastid);
        RxHttp.getInstance().getHttpServer(ApiService.class).queryWeekReportList(bean.toJson())
                .compose(RxSchedulers.<PushManageApi.PushWeekReportData>observableIO2Main())
                .subscribe(new BaseObserver<PushManageApi.PushWeekReportData>() {
                    @Override
                    public void onSuccess(PushManageApi.PushWeekReportData list) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    public void deleteWeekReportMsg(String sindex, int awid, final DataSource.DataSourceCallback callback) {
        PushManageApi.PushDeleteReqBean bean = new PushManageApi.PushDeleteReqBean();
        bean.setUserId(sindex);
        // Only a positive awid is sent, turned into a string: 12 becomes "12", while 0 or -5
        // leaves awid unset so the request carries only the user id.
        if (awid > 0) {
            bean.setAwid(awid + "");
        }
        RxHttp.getInstance().getHttpServer(ApiService.class).deleteWeekReport(bean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * Reuses PushDeleteReqBean just to carry the user id and awid. Here awid is a String passed as
     * given, with no positive or empty check, and the callback is typed to WeekDetailBean.
     */
    public void getWeekReportDetail(String sindex, String awid, final DataSource.DataSourceCallback<WeekDetailBean> callback) {
        PushManageApi.PushDeleteReqBean bean = new PushManageApi.PushDeleteReqBean();
        bean.setUserId(sindex);
        bean.setAwid(awid);
        RxHttp.getInstance().getHttpServer(ApiService.class).getWeekReport(bean.toJson())
                .compose(RxSchedulers.<WeekDetailBean>observableIO2Main())
                .subscribe(new BaseObserver<WeekDetailBean>() {
                    @Override
                    public void onSuccess(WeekDetailBean data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (callback != null) {
                            callback.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * Shared state between setClientid and bindAccount; it is null until setClientid is first
     * called.
     */
    private String clientid;

    /**
     * Each read is logged at info level along with the current value, including when it is null.
     */
    public String getClientid() {
        HYLog.i("PushManager", "getClientid clientid:" + clientid);
        return clientid;
    }

    /**
     * Logs the new value at info level before storing it, replacing any earlier id.
     */
    public void setClientid(String clientid) {
        HYLog.i("PushManager", "setClientid clientid:" + clientid);
        this.clientid = clientid;
    }

    /**
     * Tags debug lines with the class's simple name, so every message from this class is logged
     * under "PushManager".
     */
    private void log(String log) {
        HYLog.d(this.getClass().getSimpleName(), log);
    }
}
