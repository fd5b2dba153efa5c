/*
 * Keeps a signed-in user's watch, the phone and the server in step, as a bound Android service
 * that reacts to EventBus events and to network and date broadcasts. Most work is posted to one
 * background HandlerThread through the static mHandler, so the steps run one after another. A
 * 30-minute LoopTimer, a login, a network reconnect, a date change and app startup each queue
 * mSyncDataRunner. That runner asks every DataValidator in mStateMap whether the stored LastState
 * is still good, and refreshes account, weather, sport, settings and plan data from the server.
 * When a BLE connection is ready, the service sends personal info, asks for the watch's
 * training-plan UUID and schedules firstSyncRunner, which pushes weather, sport settings and
 * ephemeris and pulls sport records. State is shared through HYGblData statics (city, location,
 * device plan info, firmware versions) and through mConnectMac, planStartDate and mCurrentData.
 */
package com.tordaren.sport.rujun.app.service;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.bean.EventFoundPhone;
import cn.com.vallavo.bean.PersonalInfoSetting;
import cn.com.vallavo.bean.ReqTrainPlanBean;
import cn.com.vallavo.bean.ReqTrainPlanResult;
import cn.com.vallavo.bean.ReqTrainPlanSwitchBean;
import cn.com.vallavo.bean.ReqTrainPlanUuidBean;
import cn.com.vallavo.bean.SendCmdLast;
import cn.com.vallavo.bean.SensorReportBean;
import cn.com.vallavo.bean.SportData;
import cn.com.vallavo.bean.TLEInfo;
import cn.com.vallavo.bean.TrainPlanResultBean;
import cn.com.vallavo.bean.TrainPlanResultItemBean;
import cn.com.vallavo.bean.WeatherInfo;
import cn.com.vallavo.even.EventApolloVersion;
import cn.com.vallavo.even.EventAstroQuery;
import cn.com.vallavo.even.EventBleState;
import cn.com.vallavo.even.EventDefine;
import cn.com.vallavo.even.EventGpsUpgradeQuery;
import cn.com.vallavo.even.EventRspDefSportModeMask;
import cn.com.vallavo.even.EventSportRealReport;
import cn.com.vallavo.even.EventTrainPlanResult;
import cn.com.vallavo.even.EventTrainPlanUUID;
import cn.com.vallavo.even.EventUartProgress;
import cn.com.vallavo.even.EventWatchCalculateParams;
import cn.com.teltavel.ble.BleManager;

import com.amap.api.services.geocoder.RegeocodeResult;
import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.LoopTimer;
import com.tordaren.business.bean.CurrentData;
import com.tordaren.business.bean.LastState;
import com.tordaren.business.bean.SettingSportDefaultBean;
import com.tordaren.business.db.DButil;
import com.tordaren.business.event.EventWeather;
import com.tordaren.business.local.HeartRateLocalDataSource;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.business.source.HeartRateRepository;
import com.tordaren.business.source.LastStateRepository;
import com.tordaren.business.source.SettingRepository;
import com.tordaren.business.source.SportSaveRepository;
import com.tordaren.business.source.TrainPlanRepository;
import com.tordaren.business.source.WeatherSaveRepository;
import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.bean.table.TrainPlan;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.bean.table.UserTrainPlanGradeSchedule;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.event.EventSyncSport;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.sport.SettingLocalDataSource;
import com.tordaren.library.common.sport.SportSettingData;
import com.tordaren.library.common.sport.Weather;
import com.tordaren.library.common.sport.WeatherApi;
import com.tordaren.library.common.util.ClickFilter;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.api.reportsport.RelustSportReportBean;
import com.tordaren.sport.rujun.api.reportsport.ReportRealSportDatas;
import com.tordaren.sport.rujun.api.reportsport.ReqSportReportBean;
import com.tordaren.sport.rujun.app.activity.AlertActivity;
import com.tordaren.sport.rujun.app.event.EventEphDown;
import com.tordaren.sport.rujun.app.event.EventGpsDown;
import com.tordaren.sport.rujun.app.model.ephemeris.EphemerisRepository;
import com.tordaren.sport.rujun.app.model.gpsupgrade.GpsUpgradeRepository;
import com.tordaren.sport.rujun.app.model.navigation.AiNavigationSource;
import com.tordaren.sport.rujun.app.presenter.LocationPresenter;
import com.tordaren.sport.rujun.common.AutoSyncWatchTask;
import com.tordaren.sport.rujun.data.source.WeatherRepository;
import com.tordaren.sport.rujun.event.EventAppStartup;
import com.tordaren.sport.rujun.event.EventDataAvailable;
import com.tordaren.sport.rujun.event.EventGps;
import com.tordaren.sport.rujun.event.EventLifeCircle;
import com.tordaren.sport.rujun.event.EventLocation;
import com.tordaren.sport.rujun.event.EventPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePalApplication;

/**
 * Binding hands out LocalBinder, and onStartCommand keeps the default behaviour, so the service's
 * work is driven only by the timer, the broadcast receiver and the EventBus handlers set up in
 * onCreate.
 */
@SuppressWarnings("all")
public class SyncMediatorService extends Service {
    /**
     * Tag for every message written through log() and several HYLog calls.
     */
    private String TAG = SyncMediatorService.class
            .getSimpleName();
    /**
     * Static, so every instance shares it. It is created in onCreate and set to null in onDestroy,
     * which is why each posting path checks it for null before use.
     */
    private static Handler mHandler;
    /**
     * Looper of the background HandlerThread. onDestroy quits it so the thread can end.
     */
    private static Looper mMyLooper;
    //应用网络状态监听
    private NetStateReceiver mSysEventReceiver;
    /**
     * Auto-sync task object. mSyncDataRunner calls checkIfExist on it, and onDestroy destroys it.
     */
    private AutoSyncWatchTask mTask;

    private Context mContext;
    /**
     * Set from HYProtoCfg when the BLE link reports CONNECTED_MTU_SUC and set to null on
     * DISCONNECTED. sendWeatherToWatch sends nothing while it is empty or null.
     */
    private String mConnectMac = ""; // 当前连接设备的MAC
    private AccountRepository mAccountRepository;

    private LocationPresenter mLocPresenter;
    private SettingRepository settingRepository;
    /**
     * Validators keyed by name and filled by setupValidator. mSyncDataRunner walks the values
     * under a lock on this map.
     */
    private HashMap<String, DataValidator> mStateMap = new HashMap<>();
    /**
     * Despite its name, this timer ticks every DELTA_TIME_UPDATE_SPORT (30 minutes), as built in
     * onCreate. Each tick calls refreshData.
     */
    private LoopTimer mHourTimer = null;

    /**
     * Set to true when a BLE connection becomes ready. While it is true, mSportValidator reports
     * invalid, so every runner pass asks the server to sync sport data.
     */
    private boolean mShouldPushSportData = false;
    /**
     * Cleared by sendWeatherToWatch once the weather send has been tried for a connected MAC.
     */
    private boolean mShouldPushWeather = false;
    /**
     * 1000 * 60 * 60 * 2 = 7,200,000 ms, which is two hours.
     */
    private static final int HOUR_TIMER_INTERVAL = (1000 * 60 * 60 * 2);//两个小时
    /**
     * 1000 * 60 * 30 = 1,800,000 ms, which is thirty minutes. This is the period of mHourTimer.
     */
    private static final int DELTA_TIME_UPDATE_SPORT = (1000 * 60 * 30);

    private LocalBinder mMyBinder = new LocalBinder();

    /**
     * Resends the last sensor-report command stored by HYProtoCfg, so the watch resumes reporting
     * after a reconnect. requestSensorCmd schedules it 1.5 s after the link is ready, and it runs
     * on the background thread.
     */
    private Runnable sensorCmdSyncRunner = new Runnable() {
        @Override
        public void run() {
            // The link can drop during the 1.5 s delay, so it is checked again before anything is
            // sent.
            if (!BleManager.getInstance().getConnectedState()) {
                return;
            }
            SendCmdLast sendCmdLast = HYProtoCfg.readLastSensorCmd(mContext);
            int cmd = sendCmdLast.cmd;
            int sensor = sendCmdLast.dataType;
            int reportRate = sendCmdLast.sw;
            // A value of -1 in any of the three fields is taken as meaning no complete command was
            // stored.
            if (-1 == cmd || -1 == sensor || -1 == reportRate) {
                return;
            }
            // An sw value of zero makes the runner send nothing.
            if (0 == reportRate) {
                return;
            }
            SensorReportBean sensorReportBean = new SensorReportBean(cmd, sensor, reportRate);
            HYBlePrivSDK.getInstance().requestReportSensor(sensorReportBean);
        }
    };
    long[] qwe = new long[]{0xA3, 0x08, 0xEA};


    /* ------------------------ 定位逻辑开始------------------------ */
    private LocationPresenter.ResultListener mLocResultListener = new LocationPresenter.ResultListener() {
        // Handles a reverse-geocode result. On success it records province, city and a "lng,lat"
        // city ID in HYGblData and persists the location. It always ends by posting EventLocation,
        // and that event drives the weather check.
        @Override
        public void onObtainGeocode(RegeocodeResult regeocodeResult, int errCode) {
            log("mLocResultListener jCode:" + errCode);
            // An errCode of 1 together with a non-null result is the only case handled as success.
            // Every other case only logs, so HYGblData keeps its earlier city values.
            if (errCode == 1 && regeocodeResult != null) {
                log("Run onObtainGeocode and Location succ !");
                // Coordinates come from the query point that was geocoded, not from the returned
                // address.
                double lat = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
                double lng = regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
                String locCity = regeocodeResult.getRegeocodeAddress().getCity();
                String province = regeocodeResult.getRegeocodeAddress().getProvince();
                if (!TextUtils.isEmpty(province)) {
                    // An empty province is not written, so the last known province stays.
                    HYGblData.localProvince = province;
                }
                if (!TextUtils.isEmpty(locCity)) {
                    // 去掉最后一个“市”字，获取天气要求的城市字符串
                    if (locCity.endsWith("市")) {
                        // Drops one trailing 市 so the name matches what the weather lookup
                        // expects. For example, "X市" becomes "X", while a name without that ending
                        // is kept as it is.
                        locCity = locCity.substring(0, locCity.length() - 1);
                    }
                    HYGblData.localCity = locCity;
                    // The ID is longitude first, then latitude, joined by a comma. For example,
                    // lng 116.4 and lat 39.9 give "116.4,39.9". getCityID later stores and
                    // compares this exact string.
                    HYGblData.localCityID = lng + "," + lat;
                    //保存定位城市
                    saveCurLoc(lng, lat, locCity);
                    log("locCity:" + locCity + "  --  " + HYGblData.localCityID);
                } else {
                    log("locCity is null.");
                }
            } else {
                log("Location is INVALID.jCode :" + errCode);
            }
            // Posted after both success and failure. The EventLocation handler therefore always
            // re-resolves the city (falling back to cached or user-chosen values) and checks the
            // weather.
            EventBus.getDefault().post(new EventLocation(0, 0, ""));
        }

        @Override
        public void onObtainLatLng(Location location) {
            // Stores the raw fix that checkOnlineSync later uses (latitude, longitude and
            // altitude) to download online ephemeris.
            HYGblData.location = location;
            HYLog.d("eph-location-success", location.getLatitude() + "--" + location.getLongitude() + "--" + location.getAltitude());
        }
    };
    /* ------------------------ 定位逻辑结束------------------------ */

    @Override
    public void onCreate() {
        super.onCreate();
        log("onCreate");
        // Kept so runnables and event handlers can reach the service context, for example when
        // writing the GNSS type or starting the GPS upgrade service.
        mContext = this;
        // 独立线程，不影响主线程delay任务
        HandlerThread lHandlerThread = new HandlerThread(
                "SyncMediatorService-Thread");
        // The thread has to be started before getLooper can return its looper. mHandler then
        // queues all posted work in order on this one thread.
        lHandlerThread.start();
        mMyLooper = lHandlerThread.getLooper();
        mHandler = new Handler(mMyLooper);
        mTask = new AutoSyncWatchTask();
        // The presenter reports back through mLocResultListener above.
        mLocPresenter = new LocationPresenter(this, mLocResultListener);
        setupValidator();
        //每30分钟触发一次
        mHourTimer = new LoopTimer(this, LoopTimer.TickType.TT_IMMEDIATE, DELTA_TIME_UPDATE_SPORT, LoopTimer.TimerType.RT_NORMAL, null, new LoopTimer.TickCallback() {
            @Override
            public void onTick() {
                refreshData();
            }
        });
        // The validators are put into mStateMap before the timer starts. mSyncDataRunner runs
        // whatever validators are registered when it executes.
        mHourTimer.start();
        // Registration comes last, so no EventBus handler can run before mHandler, mTask and the
        // validators exist.
        EventBus.getDefault().register(this);
    }

    /**
     * Entry point shared by the timer tick, login, date change and network reconnect. It does
     * nothing without a signed-in user. When getmFinalCount() is above zero, it first posts
     * EventLifeCircle(12) to refresh location, then queues mSyncDataRunner on the background
     * thread.
     */
    private void refreshData() {

        if (HYApp.getInstance().getmUser() == null) {
            return;
        }
        if (HYApp.getInstance().getmFinalCount() > 0) {
            EventBus.getDefault().post(new EventLifeCircle(12));
        }
        // mHandler becomes null after onDestroy, so a late broadcast or timer tick cannot post to
        // a dead looper.
        if (null != mHandler) {
            Log.i("hy_push_date", "post");
            mHandler.post(mSyncDataRunner);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The same LocalBinder is returned to every client.
        return mMyBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        log("onUnbind " + ((null != intent) ? intent : "null"));
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The timer is stopped and EventBus is unregistered first, so no new work arrives. Pending
        // callbacks are then removed, mHandler is set to null so later posts are skipped, and only
        // then is the looper quit.
        mHourTimer.stop();
        EventBus.getDefault().unregister(this);
        unRegisterNetStateReceiver();
        mTask.destroy();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != mMyLooper) {
            mMyLooper.quit();
        }
        super.onDestroy();
    }

    /**
     * Lets a client in the same process bound to this service get the instance and call its public
     * methods, such as syncSportDataFromWatch or syncPlanTrainResultFromWatch.
     */
    @SuppressWarnings("unused")
    public class LocalBinder extends Binder {
        /**
         * 获得数据发布者实例**
         *
         * @return 数据发布者实例
         */
        public SyncMediatorService getService() {
            return SyncMediatorService.this;
        }
    }

    /* ------------------------ app生命周期事件处理函数开始------------------------ */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventLifeCircle evt) {
        // Runs on the main thread. Both types share the "last_amap_location_time_click_filter" key
        // with a two-hour window. When the window has not passed, EventLocation is posted at once
        // so the weather check reuses the cached city.
        HYLog.e("EventLifeCircle", evt.getType() + "");
        // Type 11 restarts location only on throttle timing.
        if (evt.getType() == 11) {
            // 仅判断位置
            if (ClickFilter.isMore("last_amap_location_time_click_filter", EVENT_IGNORE_LOCATION_DELTA_MS)) {
                if (null != mLocPresenter) {
                    mLocPresenter.startLocation();
                }
            } else {
                EventBus.getDefault().post(new EventLocation(0, 0, ""));
            }
        } else if (evt.getType() == 12) {
            // Type 12, which refreshData posts, also restarts location when no raw fix is stored
            // yet, even inside the two-hour window.
            if (ClickFilter.isMore("last_amap_location_time_click_filter", EVENT_IGNORE_LOCATION_DELTA_MS) || HYGblData.location == null) {
                if (null != mLocPresenter) {
                    mLocPresenter.startLocation();
                }
            } else {
                EventBus.getDefault().post(new EventLocation(0, 0, ""));
            }

        }

    }


    /**
     * 账户事件满足条件时进行后台同步
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventAccount evt) {
        // Only a successful LOGIN matters. It starts an immediate refresh and (re)registers the
        // network and date receiver.
        log("onEventBackgroundThread(EventAccount evt)：" + evt.mType + ", " + evt.mCode + ", " + evt.mParam);
        if (evt.mType == EventAccount.LOGIN && evt.mCode == EventAccount.SUCCESS) {
            refreshData();
            // registerNetStateReceiver does nothing while a receiver is held. Unregistering first
            // makes each login install a fresh receiver instead of keeping a stale one.
            unRegisterNetStateReceiver();
            registerNetStateReceiver();
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * The exception is caught and logged so onDestroy and login can always call this method.
     */
    private void unRegisterNetStateReceiver() {
        try {
            if (mSysEventReceiver != null) {
                unregisterReceiver(mSysEventReceiver);
                mSysEventReceiver = null;
            }
        } catch (Exception e) {
            log("unregisterReceiver:" + e.toString());
        }

    }

    /**
     * Listens for connectivity changes and date changes. Both lead back to refreshData.
     */
    private void registerNetStateReceiver() {
        if (mSysEventReceiver == null) {
            mSysEventReceiver = new NetStateReceiver();
            //接收广播消息
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            registerReceiver(mSysEventReceiver, filter);
        }
    }

    /**
     * A date change always refreshes. A connectivity change refreshes only when the active network
     * exists, is available and is connected, so a disconnect only logs.
     */
    private class NetStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_DATE_CHANGED)) {
                refreshData();
            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                //如果监听到网络发生改变，判断改变之后的网络类型
                log("CONNECTIVITY_ACTION");
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = manager.getActiveNetworkInfo(); // 获取活动网络连接信息
                //判断改变之后的网络的连接状态，如果处于连接的状态，就做和服务器交互的操作
                if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                    log("当前网络已连接! ");
                    refreshData();
                } else {
                    log("当前没有网络连接，请确保你已经打开网络 ");
                }
            }
        }

    }

    /**
     * 应用启动后,后台同步
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventAppStartup evt) {
        // Posts the runner directly, without refreshData's user check and location event. The
        // runner still returns at once when no user is signed in.
        log("onEventBackgroundThread(EventAppStartup evt)");
        // 主动触发一次
        if (null != mHandler) {
            mHandler.post(mSyncDataRunner);
        }
    }

    /**
     * Builds a real-time sport report from the event and posts it as JSON through RxHttp. The call
     * runs on IO with callbacks on the main thread, and both outcomes are only logged. Distance is
     * divided by 100 before sending, for example 50000 becomes 500.
     */
    public void reportSportReal(EventSportRealReport eventbean) {
        ReqSportReportBean bean = new ReqSportReportBean();
        bean.setMacCode(eventbean.getMacAddress());
        bean.setDuration(eventbean.getDuration());
        bean.setDistance(eventbean.getDistance() / 100);
        bean.setRtRate(eventbean.getHeartRate());
        bean.setAvgRate(eventbean.getHeartRateAvg());
        bean.setStatus(eventbean.getSportState());
        RxHttp.getInstance().getHttpSportRealReportServer(ReportRealSportDatas.class)
                .reportSportReal(bean.toJson())
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(new BaseObserver<RelustSportReportBean>() {
                    @Override
                    public void onSuccess(RelustSportReportBean relustSportReportBean) {
                        log("getHttpSportRealReportServer -> onSuccess");
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        log("getHttpSportRealReportServer -> onFailure errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }
                });


    }

    /**
     * 运动数据实时上报事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventSportRealReport evt) {
        // This handler only logs. It does not call reportSportReal.
        log("onEventBackgroundThread(EventSportRealReport evt)");
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventDataAvailable evt) {
        log("void onEventBackgroundThread(EventDataAvailable evt)");
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventRspDefSportModeMask evt) {
        // Only logs firmware and model globals against the mask flags in the event.
        HYLog.i("HY_EventBleState", "EventRspSportParamsMask apolloVersion:" + HYGblData.APOLLO_APPLICATION + ",ta806d:" + evt.ta806d + ",ta806p:" + evt.ta806p + ",HYGblData.MODEL:" + HYGblData.MODEL);
    }

    /**
     * 手机蓝牙状态
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventBleState evt) {
        // Only a ready (MTU negotiated) connection and a disconnect go on. Every other BLE state
        // returns at once.
        switch (evt.state) {
            case BleState.CONNECTED_MTU_SUC:
            case BleState.DISCONNECTED:
                break;
            default:
                return;
        }
        HYLog.i("HY_EventBleState", "EventBleState state:" + evt.state);
        // Without a signed-in user, connection changes are ignored, so nothing user-specific is
        // sent to the watch.
        if (HYApp.getInstance().getmUser() == null) {
            HYLog.i("HY_EventBleState", "EventBleState state: mUser is null");
            return;
        }
        if (null != mHandler) {
            // The work runs on the background thread, in order with other sync steps queued there.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (evt.state == BleState.CONNECTED_MTU_SUC) {
                        // 连接成功后读取最近连接设备的MAC地址
                        mConnectMac = HYProtoCfg.readLastDeviceAddress();
                        // Marks sport data for pushing, and through HYGblData makes
                        // firstSyncRunner pull sport records and tells other code that this is the
                        // first sync after connecting.
                        mShouldPushSportData = true;
                        HYGblData.mShouldAutoSync = true;
                        HYGblData.isFirstConnectSync = true;
                        User user = HYApp.getInstance().getmUser();


                        // 下发设置的个人信息数据
                        SettingHeartRate HeartRate = HeartRateLocalDataSource.getByUserId(user.getUserId());
                        // Personal info is sent only when heart-rate settings are stored for this
                        // user. It combines the user, those settings and the AI navigation sport
                        // intensity.
                        if (HeartRate != null) {
                            HYLog.i(TAG, "settingHeartRate = " + Arrays.toString(HeartRate.asIntArray()));
                            HYBlePrivSDK.getInstance().syncPersonalInfo(new PersonalInfoSetting(user, HeartRate, AiNavigationSource.getInstance().getSportIntensity()));
                        }

                        // Empty identifiers ask the watch to report its current plan. The reply
                        // arrives as EventTrainPlanUUID, which starts the plan-result sync.
                        HYBlePrivSDK.getInstance().requestTrainPlanUUID(new ReqTrainPlanUuidBean("", ""));
                        //只保留一次，延时1秒同步
                        mHandler.removeCallbacks(firstSyncRunner);
                        // Removing before posting makes repeated connect events within one second
                        // collapse into a single firstSyncRunner run.
                        mHandler.postDelayed(firstSyncRunner, 1 * 1000);
                        requestSensorCmd();
                    } else if (evt.state == BleState.DISCONNECTED) {
                        // Clearing the MAC stops weather pushes. Resetting devPlanInfo drops the
                        // old watch's plan identity before another watch connects.
                        mConnectMac = null;
                        // 重置设备训练计划信息
                        HYGblData.devPlanInfo.reset();
                    }
                }
            });
        }
    }

    /**
     * Same debounce as firstSyncRunner: only the last request within 1.5 s leads to a
     * sensor-command resend.
     */
    private void requestSensorCmd() {
        mHandler.removeCallbacks(sensorCmdSyncRunner);
        mHandler.postDelayed(sensorCmdSyncRunner, 1500);
    }

    /**
     * CONNECTED之后此消息会被执行
     */
    private Runnable firstSyncRunner = new Runnable() {
        // Runs one second after a ready connection, or after EventApolloVersion arrives without a
        // version string. It sends weather, then sport settings, then the ephemeris query, then
        // the sport-record request, in that order on the background thread.
        @Override
        public void run() {
            log("已经获取版本号 mShouldAutoSync=" + HYGblData.mShouldAutoSync);
            Log.i("BleState_CONNECTED", "firstSyncRunner");
            // The link or the login can end during the delay, so both are checked before anything
            // is sent.
            if (!BleManager.getInstance().getConnectedState()) {
                return;
            }
            //防止没有登录的时候进行同步数据
            if (HYApp.getInstance().getmUser() == null) {
                return;
            }
            //同步天气信息
            syncWeather();
            // Watches without watch-side sport-parameter support get the full activity settings
            // and targets. Supporting watches get targets only, and none at all when isCosmo7() is
            // true.
            if (!HYGblData.isSupportWatchSettingSportParams()) {
                //同步运动设置参数
                syncSportSettingParam();
            } else {
                if (!BleManager.getInstance().isCosmo7()) {
                    //只同步目标数据
                    syncSportSettingTargetParam();
                }
            }
            // 下发星历信息
            log("firstSyncRunner 检查星历syncEphemeris");
            HYBlePrivSDK.getInstance().requestConnDataSetFastSlow(true);
            // The reply to this query is handled by the EventAstroQuery handler, which decides on
            // offline or online ephemeris sync.
            syncEphemeris();
            // 同步运动数据
            if (HYGblData.mShouldAutoSync) {
                // When isCosmo7() is true, the sport pull is skipped here. The EventAstroQuery
                // handler starts it instead once the astro reply arrives.
                if (!BleManager.getInstance().isCosmo7()) {
                    syncSportDataFromWatch(1000);
                }
            }
        }
    };

    /**
     * Written by syncPlanTrainResultFromWatch and read by the EventTrainPlanResult handler. Both
     * run on mHandler's thread, so the date is set before the result request goes out. It is a
     * yyyy-MM-dd style day string in TimeUtil.FORMAT06.
     */
    private String planStartDate = "";

    /**
     * Latest daily totals received as a CurrentData event. They are applied when a sport-data
     * transfer ends, and cleared only if that update succeeds.
     */
    private CurrentData mCurrentData = null;

    /**
     * 数据有效性检查执行器
     */
    private Runnable mSyncDataRunner = new Runnable() {
        // One pass of server-side freshness checks, run on the background thread. It needs a
        // signed-in user and at most one pass gets through the "sync_data_net" throttle each ten
        // seconds.
        @Override
        public void run() {
            // 如果未登录，则不需要同步
            if (HYApp.getInstance().getmUser() == null) {
                return;
            }

            // 10s内只触发一个任务
            if (!ClickFilter.isMore("sync_data_net", 10 * 1000)) {
                return;
            }

            // 检查是否有自动同步任务
            mTask.checkIfExist();

            // The lock keeps the map stable while it is being iterated. LastState is read once and
            // shared by every validator in the pass. Most onInvalid methods post further work, so
            // that work runs after this loop ends. HashMap iteration gives the validators no fixed
            // order.
            synchronized (mStateMap) {
                LastState lastState = new LastStateRepository(SyncMediatorService.this)
                        .getLastState(HYApp.getInstance().getmUser());
                for (DataValidator state : mStateMap.values()) {
                    if (!state.isValid(lastState)) {
                        state.onInvalid();
                    } else {
                        state.onValid();
                    }
                }
            }
        }
    };

    /* ------------------------ app生命周期事件处理函数结束------------------------ */

    /* ------------------------ 账户信息状态数据检查器开始------------------------ */

    private DataValidator mAccValidator = new DataValidator() {
        // Compares date-time strings as text, which orders correctly only when both use the same
        // fixed-width format. A null LastState counts as valid, so no session request is made. A
        // stored expiry that is empty, or at or before now, is invalid and leads to
        // requestSession.
        @Override
        public boolean isValid(final LastState lastState) {
            // 账户信息只检查Session是否过期
            String nowDateTime = TimeUtil.getCurDateTime();
            return (null == lastState)
                    // Session过期
                    || (!TextUtils.isEmpty(lastState.mAccSessionExpiredDate) &&
                    nowDateTime.compareToIgnoreCase(lastState.mAccSessionExpiredDate) < 0);
        }

        @Override
        public void onInvalid() {
            // Queued rather than called inline, so the session request runs after the whole
            // validator pass.
            if (null != mHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AccountRepository.getInstance().requestSession();
                    }
                });
            }
        }

        @Override
        public void onValid() {
        }
    };

    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms. It is the throttle window for restarting location in the
     * EventLifeCircle handler.
     */
    private static final long EVENT_IGNORE_LOCATION_DELTA_MS = 2 * 60 * 60 * 1000; //忽略多长时间忽略事件请求

    /* ------------------------ 天气信息状态数据检查器开始------------------------ */
    private DataValidator mWeatherValidator = new DataValidator() {
        @Override
        public boolean isValid(final LastState lastState) {
            // 是否需要更新天气：
            // 1）无天气信息
            // 2）无有效天气信息（过期）
            String nowDateTime = TimeUtil.getCurDateTime();
            // Valid only with a stored state, a non-empty mWeatherDate, and the current time
            // sorting before it. Anything else requests weather for the current city from the
            // server.
            return (null != lastState)
                    // 天气是有效的
                    && (!TextUtils.isEmpty(lastState.mWeatherDate)
                    && nowDateTime.compareTo(lastState.mWeatherDate) < 0);
        }

        @Override
        public void onInvalid() {
            if (null != mHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        log("onInvalid: mCurCity = " + HYGblData.mCurCity + "  --  " + HYGblData.mCurCityID);
                        WeatherSaveRepository.getInstance().requestCityWeather(HYGblData.mCurCity, HYGblData.mCurCityID, new DataSource.DataSourceCallback() {
                            @Override
                            public void onSuccess(Object param) {
                                //加载
                                loadLocalWeather();
                            }

                            @Override
                            public void onFail(int errcode, String errMsg) {

                            }
                        });
                    }
                });
            }
        }

        @Override
        public void onValid() {
            loadLocalWeather();
        }
    };

    /* ------------------------ 天气信息状态数据检查器结束------------------------ */

    /* ------------------------ TLE信息状态数据检查器开始------------------------ */
    private DataValidator mTleValidator = new DataValidator() {
        @Override
        public boolean isValid(final LastState lastState) {
            return false;
        }

        @Override
        public void onInvalid() {

        }

        @Override
        public void onValid() {

        }
    };

    /* ------------------------ TLE信息状态数据检查器结束------------------------ */

    /* ------------------------ 计步信息状态数据检查器开始------------------------ */
    private DataValidator mSportValidator = new DataValidator() {
        @Override
        public boolean isValid(final LastState lastState) {
            Log.i("hy_push_date", "mSportValidator isValid");
            // 是否需要更新计步：
            // 1）无计步信息
            String nowDateTime = TimeUtil.getCurDateTime();
            return (null == lastState)
                    // 计步信息是有效的
                    || (!TextUtils.isEmpty(lastState.mSportPullServerDate)
                    && lastState.mSportPullServerDate.compareTo(nowDateTime) > 0) // 大于当前时间
                    && !mShouldPushSportData;
        }

        @Override
        public void onInvalid() {
            if (null != mHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        User user = HYApp.getInstance().getmUser();
                        if (null != user) {
                            new SportSaveRepository(user).syncWithServer();
                        }
                    }
                });
            }
        }

        @Override
        public void onValid() {

        }
    };

    /* ------------------------ 计步信息状态数据检查器结束------------------------ */

    /* ------------------------ 定位信息状态数据检查器开始------------------------ */
    private DataValidator mLocValidator = new DataValidator() {
        @Override
        public boolean isValid(final LastState lastState) {
            return false;
        }

        @Override
        public void onInvalid() {

        }

        @Override
        public void onValid() {

        }
    };
    /* ------------------------ 定位信息状态数据检查器结束------------------------ */

    /* ------------------------ 设置信息状态数据检查器开始------------------------ */
    private DataValidator mOptionValidator = new DataValidator() {
        @Override
        public boolean isValid(final LastState lastState) {
            // 是否需要更新设置：每次都执行
            return false;
        }

        @Override
        public void onInvalid() {
            if (null != mHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 更新设置数据
                        new SettingRepository().getSportSettingsFromServer();
                    }
                });
            }
        }

        @Override
        public void onValid() {

        }
    };
    /* ------------------------ 设置信息状态数据检查器结束------------------------ */

    private DataValidator mPlanValidator = new DataValidator() {
        // Always invalid as well (see isValid below). If a user ID is present, it reloads plan
        // descriptions, the user's plans and heart-rate ranges from their repositories on each
        // pass.
        @Override
        public void onInvalid() {
            if (null != mHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(HYApp.getInstance().getmUserId())) {
                            TrainPlanRepository tpr = new TrainPlanRepository(HYApp.getInstance().getmUserId());
                            tpr.requestPlanDesp();
                            tpr.requestMyPlan();
                            //加载心率区间
                            log("mPlanValidator settingHeartRate = hrp.loadRange()");
                            new HeartRateRepository(getApplicationContext()).loadRange();
                        }
                    }
                });
            }
        }

        @Override
        public boolean isValid(LastState lastState) {
            return false;
        }

        @Override
        public void onValid() {

        }
    };

    /**
     * 同步设备天气
     */
    private void syncWeather() {
        String nowDateTime = TimeUtil.getCurDateTime();
        WeatherRepository ww = WeatherRepository.getInstance();
        log("syncWeather mCurCity:" + HYGblData.mCurCity + ",nowDateTime:" + nowDateTime);
        Weather wBean = ww.obtainCityWeather(HYGblData.mCurCity, nowDateTime);
        sendWeatherToWatch(wBean);
    }

    /**
     * Sends only when a user is signed in, a bean exists, mConnectMac is set, a daily forecast
     * list exists for the bean's city and BLE is connected. Otherwise it logs.
     */
    private void sendWeatherToWatch(final Weather wBean) {
        if (null == mHandler) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == wBean || HYApp.getInstance().getmUser() == null) {
                    log("sendWeatherToWatch: wBean == null");
                    return;
                }
                log("sendWeatherToWatch wBean=" + wBean.toString());
                // mConnectMac is non-empty only between CONNECTED_MTU_SUC and DISCONNECTED, which
                // limits sending to a ready link.
                if (null != wBean && !TextUtils.isEmpty(mConnectMac)) {
                    List<WeatherApi.DailyWeather> dailyWeathers = WeatherRepository.getInstance().getWeatherList(wBean.City);

                    if (dailyWeathers == null || !BleManager.getInstance().getConnectedState()) {
                        log("sendWeatherToWatch: dailyWeathers == null");
                    } else {
                        HYBlePrivSDK.getInstance().syncWeatherInfo(new WeatherInfo(wBean, dailyWeathers));
                    }
                    // Cleared whether or not the daily list allowed a send, as long as a MAC was
                    // present.
                    mShouldPushWeather = false;
                } else {
                    log("the condition of sending weather isn't registerReceiver.");
                }
            }
        });
    }

    /**
     * Reads the stored location state before overwriting it, so the previous city is kept in
     * mLocCityBefore next to the new city and coordinates.
     */
    private void saveCurLoc(double lng, double lat, String city) {
        LastStateRepository lsr = new LastStateRepository(this);
        LastState lastState = new LastState();
        lastState.mLocCityBefore = lsr.getLocState().mLocCity;
        lastState.mLocCity = city;
        lastState.mLocLng = lng;
        lastState.mLocLat = lat;
        lsr.storeLocState(lastState);
    }

    /**
     * 定位成功后需要执行
     * 1）替换展现城市
     * 2）重新触发天气（可能）
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventLocation evt) {
        // Resolves the display city and ID through getCityName and getCityID, which can swap the
        // GPS city for a user-chosen one, then runs the weather check for that result.
        if (HYApp.getInstance().getmUser() == null) {
            return;
        }
        log("onEventBackgroundThread(EventLocation evt)");
        log("mCurCity = " + HYGblData.localCity + "  --  mCurCityID = " + HYGblData.localCityID);
        // 更新城市
        HYGblData.mCurCity = getCityName(HYGblData.localCity);
        HYGblData.mCurCityID = getCityID(HYGblData.localCityID);
        log("mCurCity = " + HYGblData.mCurCity + "  --  mCurCityID = " + HYGblData.mCurCityID);
        // 检查天气
        checkRemoteWeather();
    }

    /**
     * Runs only the weather validator, outside mSyncDataRunner's throttle and lock, so a location
     * change can fetch weather right away.
     */
    private void checkRemoteWeather() {
        LastStateRepository lsr = new LastStateRepository(this);
        LastState lastState = lsr.getLastState(HYApp.getInstance().getmUser());

        if (!mWeatherValidator.isValid(lastState)) {
            mWeatherValidator.onInvalid(); // 请求远程天气
        } else {
            mWeatherValidator.onValid(); // 加载本地天气
        }
    }


    /**
     * 权限请求回调,定位有权限获得以后重新启动定位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventPermission per) {
        // Only a coarse-location permission result restarts location. Other permission events are
        // ignored.
        if (Manifest.permission.ACCESS_COARSE_LOCATION
                .equals(per.getPermissionName())) {
            if (null != mLocPresenter) {
                mLocPresenter.startLocation();
            }
        }
    }

    /**
     * Looks up cached weather for today and posts SUB_READY with the bean, or SUB_UNREADY. The
     * SUB_READY event comes back to this service's EventWeather handler and reaches the watch.
     */
    private void getWeatherAndPostEvent() {
        Weather wBean = WeatherRepository.getInstance().obtainCityWeather(HYGblData.mCurCity, TimeUtil.getCurrentDay());
        log("getWeatherAndPostEvent w =" + wBean);
        if (null != wBean) {
            EventBus.getDefault().post(new EventWeather(EventWeather.SUB_READY, wBean));
        } else {
            EventBus.getDefault().post(new EventWeather(EventWeather.SUB_UNREADY));
        }
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventWeather evt) {
        // Weather events are handled on the background thread so weather sends stay ordered with
        // the other sync steps.
        if (null == mHandler) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                log("onEventBackgroundThread(EventWeather evt) mSubId:" + evt.mSubId);
                if (HYApp.getInstance().getmUser() == null) {
                    return;
                }
                // SUB_READY goes to the watch only when the payload really is a Weather.
                // SUB_DOWN_READY reloads and reposts. Other sub IDs, such as SUB_PRE_READY from
                // loadLocalWeather, are ignored here.
                if (evt.mSubId == EventWeather.SUB_READY && evt.mParam instanceof Weather) {
                    sendWeatherToWatch((Weather) evt.mParam);
                } else if (evt.mSubId == EventWeather.SUB_DOWN_READY) {
                    getWeatherAndPostEvent();
                }
            }
        });
    }

    /**
     * 同步星历信息
     */
    private void syncEphemeris() {
        // The query goes out only while connected, and its answer arrives as EventAstroQuery.
        if (BleManager.getInstance().getConnectedState()) {
            HYBlePrivSDK.getInstance().requestQueryAstro();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventAstroQuery evt) {
        // Decides what ephemeris the watch needs from the state, online, offline and address
        // fields of its reply.
        HYLog.d("eph-EventAstroQuery", "state:" + evt.state + "--online:" + evt.online + "--outline:" + evt.offline + "--address:" + String.format("0x%08x", evt.address));
        //Cosmo 7.0兼容问题
        if (BleManager.getInstance().isCosmo7() && !evt.offline && !evt.online && evt.state != 1) {
            syncSportDataFromWatch(1000);
            return;
        }
        // Only state 2 goes on to the ephemeris checks.
        if (evt.state != 2) {
            return;
        }
        if (!BleManager.getInstance().getConnectedState()) {
            return;
        }
        // The GNSS type is stored so the TLE completion branch of the EventUartProgress handler
        // can read it after the transfer.
        HYProtoCfg.writeAstroGnssType(mContext, evt.gnssType);

        //离线同步
        checkOfflineSync(evt.offline, evt.address, evt.gnssType);
        //在线同步
        checkOnlineSync(evt.online, evt.address, evt.gnssType);
    }

    /**
     * If the offline file exists, it is sent to the watch at most once per 5000 ms for each device
     * address. If not, it is downloaded, and the EventEphDown handler then re-queries the watch,
     * which leads back here with the file present.
     */
    private void checkOfflineSync(boolean offline, int address, int gnssType) {
        if (offline) {
            boolean outlineExist = EphemerisRepository.getInstance().isOutlineExist(gnssType);
            HYLog.d(TAG, "checkOfflineSync outlineExist:" + outlineExist);
            if (outlineExist) {
                if (ClickFilter.isMore("offline_sync_" + HYProtoCfg.readLastDeviceAddress(), 5000)) {
                    String path = EphemerisRepository.getInstance().getOutlinePath(gnssType);
                    HYLog.d("eph-update", "开始同步离线星历: " + path);
                    TLEInfo tleInfo = new TLEInfo(path, address, gnssType, false);
                    HYBlePrivSDK.getInstance().syncAstroInfo(tleInfo);
                } else {
                    HYLog.d("eph-update", "同步离线星历:5分钟间隔");
                }
            } else {
                HYLog.d("eph-update", "开始下载离线星历");
                EphemerisRepository.getInstance().downOutlineEph(this, gnssType);
            }
        }
    }

    private void checkOnlineSync(boolean online, int address, int gnssType) {
        // Online ephemeris needs protocol version 2 or higher, as stored from EventApolloVersion.
        if (online && HYGblData.apollo_protocal_version >= 2) {
            boolean isOnlineExist = EphemerisRepository.getInstance().isOnlineExist();
            HYLog.d("eph-EventAstroQuery", "isOnlineExist:" + isOnlineExist);
            if (isOnlineExist) {
                if (ClickFilter.isMore("online_sync_" + HYProtoCfg.readLastDeviceAddress(), 5000)) {
                    String onlinePath = EphemerisRepository.getInstance().getOnlinePath();
                    HYLog.d("eph-update", "开始同步在线星历：" + onlinePath);
                    TLEInfo tleInfo = new TLEInfo(onlinePath, address, gnssType, true);
                    HYBlePrivSDK.getInstance().syncAstroInfo(tleInfo);
                } else {
                    HYLog.d("eph-update", "同步在线星历:5分钟间隔");
                }
            } else {
                // Downloading online data needs a raw location fix. Without one, EventGps(0) asks
                // the main-thread handler to start location, which stores a fix in
                // HYGblData.location.
                if (HYGblData.location != null) {
                    HYLog.d("eph-update", "开始下载在线星历：定位成功了");
                    EphemerisRepository.getInstance().downOnlineEph(this, HYGblData.location.getLatitude(), HYGblData.location.getLongitude(), HYGblData.location.getAltitude(), gnssType);
                } else {
                    HYLog.d("eph-update", "开始下载在线星历：定位没成功，启动定位");
                    EventBus.getDefault().post(new EventGps(0));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventEphDown evt) {
        // Either a successful online or offline download re-runs the astro query, so the new file
        // is offered to the watch through checkOfflineSync or checkOnlineSync.
        if (null == mHandler) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (evt.getType() == EventEphDown.ONLINE_SUCCESS) {
                    syncEphemeris();
                } else if (evt.getType() == EventEphDown.OUTLINE_SUCCESS) {
                    syncEphemeris();
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventApolloVersion ver) {
        // A non-empty application version is copied into the HYGblData version and model globals.
        // Otherwise, if still connected, firstSyncRunner is rescheduled one second out, with the
        // same remove-then-post debounce as on connect.
        HYLog.d(TAG, "handleRequestEvent EventApolloVersion:" + ver.toString());
        if (null != ver
                && !TextUtils.isEmpty(ver.mApolloVer)) {
            HYLog.i("HY_WatchVersion", "SYNC handleRequestEvent mModel:" + ver.mModel);
            HYGblData.apollo_app_version = ver.mApolloVer;
            HYGblData.apollo_protocal_version = ver.mProtocalVer;
            HYGblData.APOLLO_BOOTLOADER = ver.mBootloaderVer;
            HYGblData.APOLLO_APPLICATION = ver.mApolloVer;
            HYGblData.APOLLO_UPDATE = ver.mUpdateAlgorithmVer;
            HYGblData.APOLLO_PCB = ver.mPcbVer;
            HYGblData.MODEL = ver.mModel;
            // With a user signed in and mWithoutOp false, this only logs whether a watch update is
            // running.
            if (!HYGblData.mWithoutOp && HYApp.getInstance().getmUser() != null) {
                if (HYApp.getInstance().isWatchUpdating()) {
                    log("Updating...");
                } else {
                    HYLog.i("HY_EventBleState", "EventBleState state:CONNECTED ,apolloVersion:" + HYGblData.APOLLO_APPLICATION + ",HYGblData.MODEL:" + HYGblData.MODEL);

                }
            } else {
                log("Only get version!");
            }
        } else {
            if (BleManager.getInstance().getConnectedState()) {
                if (null != mHandler) {
                    mHandler.removeCallbacks(firstSyncRunner);
                    mHandler.postDelayed(firstSyncRunner, 1 * 1000);
                }

            }
        }
    }

    /**
     * 同步运动设置参数
     */
    private void syncSportSettingParam() {
        // Sends every stored activity setting together with the normal target. This is used for
        // watches without watch-side sport-parameter support.
        if (null == mHandler) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 需要登录后
                if (HYApp.getInstance().getmUser() == null) {
                    return;
                }
                SettingRepository sbl = new SettingRepository();
                // 获取设置
                List<SettingActivity> settingActivities = sbl.getAllSportSettings();
                SettingTarget targetBean = sbl.getSettingTargetNormal();
                // 同步运动设置和目标
                HYBlePrivSDK.getInstance().syncSportParam(new SportSettingData(settingActivities, targetBean));
            }
        });
    }

    /**
     * 同步运动目标参数
     */
    private void syncSportSettingTargetParam() {
        // Passes null for the activity list, so only the normal target is sent.
        if (null == mHandler) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 需要登录后
                if (HYApp.getInstance().getmUser() == null) {
                    return;
                }
                SettingRepository sbl = new SettingRepository();
                SettingTarget targetBean = sbl.getSettingTargetNormal();
                // 只同步目标
                HYBlePrivSDK.getInstance().syncSportParam(new SportSettingData(null, targetBean));
            }
        });
    }

    /*----------------------------运动同步 start----------------------------*/

    /**
     * 得到手环运动数据开始日期
     *
     * @return 开始时间
     */
    private String getMaxActivityDate(String userId) {
        // Looks up the newest stored activity date for this user and watch address. If its first
        // ten characters fail the date-format check, those records are deleted and the lookup
        // repeats until a valid date, a value shorter than ten characters or null comes back.
        String maxDate = DButil.getStartDateByWatchid(userId, HYProtoCfg.readLastDeviceAddress());
        HYLog.d("SyncMediatorService", "syncSportDataFromWatch: format maxDate:" + maxDate);
        if (maxDate != null && maxDate.length() >= 10 && !TimeUtil.valiDateFormat(maxDate.substring(0, 10))) {
            DButil.deleteErrorDateData(maxDate);
            return getMaxActivityDate(userId);
        }
        return maxDate;
    }

    /**
     * Works out where the watch should resume sending records (a yyyyMMdd day plus the next
     * activity index) and asks it for sport info. It does nothing when no user is signed in.
     */
    public void syncSportDataFromWatch(final int firstDelay) {
        if (null == mHandler) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 需要登录后
                if (HYApp.getInstance().getmUser() == null) {
                    return;
                }
                String syncId = HYApp.getInstance().getmUserId();
                // Step 1 得到手环运动数据开始日期
                String maxDate = getMaxActivityDate(syncId);
                StringBuffer sbTime = new StringBuffer();
                String dateTemp = "";
                if (maxDate != null && maxDate.length() >= 10) {
                    // Takes characters 0-4, 5-7 and 8-10 of a "yyyy-MM-dd..." value, joining year,
                    // month and day into an eight-digit yyyyMMdd string.
                    sbTime.append(maxDate.substring(0, 4));
                    sbTime.append(maxDate.substring(5, 7));
                    sbTime.append(maxDate.substring(8, 10));
                    dateTemp = TimeUtil.getDayString(maxDate);
                } else {
                    // With no usable stored date, fixed fallback start values are used for both
                    // the request day and the lookup day.
                    sbTime.append("20220825");
                    dateTemp = "2022-05-25 00:00:00";
                }
                HYLog.d("SyncMediatorService", "syncSportDataFromWatch: maxDate:" + dateTemp);
                // Step 2 读取同步运动的id
                Integer number = DButil.getMaxActivityId(dateTemp, syncId, HYProtoCfg.readLastDeviceAddress());
                Integer startIndex = number;
                // Step 3 执行同步
                SportData orderBean = new SportData(sbTime.toString(), startIndex.byteValue(), SettingLocalDataSource.getInstance());
                HYBlePrivSDK.getInstance().requestSportInfo(orderBean);
            }
        });
    }
    /*----------------------------运动同步 end------------------------------*/

    /**
     * 同步计划信息完毕
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventTrainPlanResult evtPlanResult) {
        // Merges the watch's per-day plan results into the local plan, but only when the watch
        // reports optResult. It runs on the background thread, after the request sent by
        // syncPlanTrainResultFromWatch.
        if (null == mHandler) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 返回结果
                if (evtPlanResult.optResult) {
                    if (HYApp.getInstance().getmUser() == null) {
                        return;
                    }
                    HYLog.d("trainplan--", "receive data from sport.rujun");
                    TrainPlanResultBean trainPlanResultBean = HYBlePrivSDK.getInstance().getTrainPlanResult();
                    // A missing or empty result leaves the local plan unchanged.
                    if (trainPlanResultBean == null || trainPlanResultBean.getDays().size() == 0) {
                        return;
                    }
                    List<TrainPlanResultItemBean> itemBeans = trainPlanResultBean.getDays();
                    TrainPlanRepository tpr = new TrainPlanRepository(HYApp.getInstance().getmUserId());

                    //获取手表当前计划对应的本地计划
                    UserTrainPlan lastUserPlan = tpr.getUserPlan(HYGblData.devPlanInfo.md5);
                    // The local plan and its schedule are looked up by the watch's plan md5 and
                    // user ID from devPlanInfo.
                    List<UserTrainPlanGradeSchedule> lastUserPlanSchedules = tpr.getUserPlanSchedule(HYGblData.devPlanInfo.userId, HYGblData.devPlanInfo.md5);
                    // The first branch updates an existing local plan whose utid equals the watch
                    // md5. The else branch stores a bare schedule list with a null plan.
                    if (lastUserPlan != null && lastUserPlan.getUtid().equals(HYGblData.devPlanInfo.md5)) {

                        //查找计划开始日期对应的索引
                        int index = 0;
                        // Finds the schedule entry whose train day equals planStartDate. If none
                        // matches, index stays 0, so results line up from the first day.
                        for (int i = 0; i < lastUserPlanSchedules.size(); i++) {
                            if (lastUserPlanSchedules.get(i).getTrainDay().equals(planStartDate)) {
                                index = i;
                                break;
                            }
                        }

                        //只更新开始日期之后的训练记录
                        if (index < lastUserPlanSchedules.size()) {
                            // Watch day i maps to schedule entry index + i. For example, with 30
                            // entries and planStartDate at entry 10, watch days 0 to 19 update
                            // entries 10 to 29, and later days are skipped by the bounds check.
                            for (int i = 0; i < itemBeans.size(); i++) {
                                TrainPlanResultItemBean itemBean = itemBeans.get(i);
                                HYLog.d("TrainPlanResultItemBean", itemBean.toString());
                                // A zero isComplete means no training that day, so nothing is
                                // changed for it.
                                if (itemBean.getIsComplete() != 0 && index + i < lastUserPlanSchedules.size()) {
                                    UserTrainPlanGradeSchedule trainSchedule = lastUserPlanSchedules.get(index + i);
                                    // Entries already marked complete are skipped, so a resent
                                    // result does not add duration, calories, distance or progress
                                    // twice.
                                    if (trainSchedule.getCompletion() != 1) {
                                        trainSchedule.setTrainWatchId(HYProtoCfg.readLastDeviceAddress());
                                        trainSchedule.setTrainWatchModel("5");
                                        trainSchedule.setTrainActivityId(itemBean.getRecordIndex());
                                        trainSchedule.setTrainCalories(itemBean.getTrainCalory());
                                        trainSchedule.setTrainDistances(itemBean.getTrainDistance());
                                        trainSchedule.setTrainDuration(itemBean.getTrainSecond());
                                        trainSchedule.setTrainTime(SportUtil.formatTime2(itemBean.getTrainSecond()));
                                        // Any non-zero isComplete writes the training figures, but
                                        // completion is set to 1 only for a value of exactly 1.
                                        trainSchedule.setCompletion(itemBean.getIsComplete() == 1 ? 1 : 0);
                                        trainSchedule.setChanged("0");

                                        lastUserPlan.setTrainDuration(lastUserPlan.getTrainDuration() + itemBean.getTrainSecond());
                                        lastUserPlan.setTrainCalories(lastUserPlan.getTrainCalories() + itemBean.getTrainCalory());
                                        lastUserPlan.setTrainDistances(lastUserPlan.getTrainDistances() + itemBean.getTrainDistance());
                                        // Each newly filled day adds 100 / schedule count percent.
                                        // For example, with 30 entries a day adds about 3.33, so
                                        // 30 days reach 100.
                                        lastUserPlan.setSchedule(lastUserPlan.getSchedule() + (100f / lastUserPlanSchedules.size()));
                                    }
                                }
                            }
                            // Completion is stored as the string "1" once the schedule reaches 100
                            // percent or more, and "0" otherwise.
                            lastUserPlan.setCompletion(lastUserPlan.getSchedule() >= 100 ? "1" : "0");
                            lastUserPlan.setChanged("0");

                            tpr.saveTrainResult(HYGblData.devPlanInfo.userId, HYGblData.devPlanInfo.md5, lastUserPlan, lastUserPlanSchedules);
                        }
                    } else {
                        // One entry is added for each watch day, so the list length equals the
                        // result count. Only days with isComplete == 1 get fields filled, and
                        // their train day is planStartDate plus i days.
                        List<UserTrainPlanGradeSchedule> planGradeSchedule = new ArrayList<>();
                        for (int i = 0; i < itemBeans.size(); i++) {
                            TrainPlanResultItemBean itemBean = itemBeans.get(i);
                            HYLog.d("EventTrainPlanResult", itemBean.toString());
                            UserTrainPlanGradeSchedule trainSchedule = new UserTrainPlanGradeSchedule();
                            if (itemBean.getIsComplete() == 1) {
                                trainSchedule.setUtid(HYGblData.devPlanInfo.md5);
                                trainSchedule.setUserId(HYGblData.devPlanInfo.userId);
                                trainSchedule.setTrainDay(TimeUtil.calcOffsetDate(planStartDate, i, TimeUtil.FORMAT06));
                                trainSchedule.setTrainWatchId(HYProtoCfg.readLastDeviceAddress());
                                trainSchedule.setCompletion(itemBean.getIsComplete() == 1 ? 1 : 0);
                                trainSchedule.setTrainWatchModel("5");
                                trainSchedule.setTrainCalories(itemBean.getTrainCalory());
                                trainSchedule.setTrainActivityId(itemBean.getRecordIndex());
                                trainSchedule.setTrainCalories(itemBean.getTrainCalory());
                                trainSchedule.setTrainDistances(itemBean.getTrainDistance());
                                trainSchedule.setTrainDuration(itemBean.getTrainSecond());
                                trainSchedule.setTrainTime(SportUtil.formatTime2(itemBean.getTrainSecond()));
                                trainSchedule.setChanged("0");
                            }
                            planGradeSchedule.add(trainSchedule);
                        }
                        tpr.saveTrainResult(HYGblData.devPlanInfo.userId, HYGblData.devPlanInfo.md5, null, planGradeSchedule);
                    }
                    // Lets the result bean release what it holds once it has been merged.
                    if (trainPlanResultBean != null)
                        trainPlanResultBean.destory();
                }
            }
        });
    }

    /**
     * 收到手表训练计划UUID
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventTrainPlanUUID evtPlanUUID) {
        // Copies the watch's plan identity, dates and reminder settings into HYGblData.devPlanInfo
        // after 100 ms on the background thread, then starts the plan-result sync. Other code,
        // such as the result merge and checkPlan, reads those globals.
        HYLog.d("trainplan--", "recevie uuid from sport.rujun");
        if (null == mHandler) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (HYApp.getInstance().getmUser() == null) {
                    return;
                }
                // 更新设备计划信息
                HYGblData.devPlanInfo.md5 = evtPlanUUID.md5;
                HYGblData.devPlanInfo.userId = evtPlanUUID.uuid;
                HYGblData.devPlanInfo.beginDate = evtPlanUUID.startTime;
                HYGblData.devPlanInfo.endDate = evtPlanUUID.stopTime;
                HYGblData.devPlanInfo.remind = evtPlanUUID.swHint;
                HYGblData.devPlanInfo.remindTime = evtPlanUUID.hint;
                syncPlanTrainResultFromWatch(HYGblData.devPlanInfo);
            }
        }, 100);
    }

    /**
     * 同步训练计划
     */
    public void syncPlanTrainResultFromWatch(final HYGblData.DevicePlanInfo devPlanInfo) {
        // At most one plan sync gets through the "sync_train_plan_result_request" throttle each
        // two seconds, and this also guards against the handler being gone.
        if (null == mHandler
                // 2秒内只触发一次
                || !ClickFilter.isMore("sync_train_plan_result_request", 2 * 1000)) {
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (HYApp.getInstance().getmUser() == null) {
                    return;
                }
                TrainPlanRepository tpr = new TrainPlanRepository(HYApp.getInstance().getmUserId());
                UserTrainPlan myDoingPlan = tpr.getMyDoingPlan();
                // A watch without a plan md5 or user ID is sent the local in-progress plan, if
                // there is one, and no results are requested.
                if (TextUtils.isEmpty(devPlanInfo.md5)
                        || TextUtils.isEmpty(devPlanInfo.userId)) {
                    if (null != myDoingPlan) {
                        TrainPlan trainPlan = tpr.getPlanDesps(myDoingPlan.getTid());
                        List<UserTrainPlanGradeSchedule> listUserSchedule = tpr.getMyDoingPlanSchedule(myDoingPlan.getUtid());
                        sendMyPlanToWatch(trainPlan != null ? trainPlan.getName() : "", myDoingPlan, listUserSchedule);
                    }
                    return;
                }
                // Results are requested from the watch's plan start date by default.
                planStartDate = devPlanInfo.beginDate;
                //判断本地MD5是否和手表的匹配
                if (null != myDoingPlan && myDoingPlan.getUtid().equals(HYGblData.devPlanInfo.md5)) {
                    // If the watch holds the same plan as the local in-progress one, the request
                    // starts the day after the last trained schedule day. Days already recorded
                    // locally are then not fetched again.
                    UserTrainPlanGradeSchedule lastTrainPlanSchedule = tpr.getMyLastTrainSchedule();
                    if (lastTrainPlanSchedule != null) {
                        HYLog.d("lastTrainPlanSchedule", lastTrainPlanSchedule.toString());
                        planStartDate = TimeUtil.calcOffsetDate(lastTrainPlanSchedule.getTrainDay(), 1, TimeUtil.FORMAT06);
                    }
                }
                HYLog.d("ReqTrainPlanResult", "planStartDate:" + planStartDate);
                ReqTrainPlanResult resultReq = new ReqTrainPlanResult(planStartDate, 0);
                HYBlePrivSDK.getInstance().requestTrainResult(resultReq);
                // Plan reconciliation runs two seconds later, after the result request has been
                // queued.
                checkPlan();
            }
        });
    }

    /**
     * Makes the watch's plan match the local in-progress plan after two seconds. With no local
     * plan, the watch plan and its results are erased. A different local utid resends the whole
     * plan. A matching utid only syncs the reminder switch when it differs.
     */
    private void checkPlan() {
        if (null == mHandler) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TrainPlanRepository tpr = new TrainPlanRepository(HYApp.getInstance().getmUserId());
                UserTrainPlan myDoingPlan = tpr.getMyDoingPlan();
                if (null == myDoingPlan) {
                    //删除计划
                    HYBlePrivSDK.getInstance().requestTrainPlanErase();
                    //删除计划结果
                    HYBlePrivSDK.getInstance().requestTrainPlanResultErase();
                } else {
                    //下发校准计划
                    if (!TextUtils.isEmpty(myDoingPlan.getUtid()) && !myDoingPlan.getUtid().equals(HYGblData.devPlanInfo.md5)) {
                        //重置计划
                        String planName = "";
                        // The grade name is used as the plan name first, then the plan description
                        // name, then an empty string.
                        TrainPlanGrade trainPlanGrade = tpr.getPlanGrade(myDoingPlan.getGid());
                        if (trainPlanGrade != null) {
                            planName = trainPlanGrade.getGradeName();
                        } else {
                            TrainPlan trainPlan = tpr.getPlanDesps(myDoingPlan.getTid());
                            if (trainPlan != null) {
                                planName = trainPlan.getName();
                            }
                        }

                        List<UserTrainPlanGradeSchedule> listUserSchedule = tpr.getMyDoingPlanSchedule(myDoingPlan.getUtid());
                        // An empty or missing local schedule means no plan is sent.
                        if (listUserSchedule != null && listUserSchedule.size() > 0)
                            sendMyPlanToWatch(planName, myDoingPlan, listUserSchedule);
                    } else {
                        if (HYGblData.devPlanInfo.remind != myDoingPlan.getTrainReminder()) {
                            // Only the reminder flag is updated when the watch already holds this
                            // plan.
                            HYBlePrivSDK.getInstance().syncTrainPlanSwitch(new ReqTrainPlanSwitchBean(1, myDoingPlan.getTrainReminder()));
                        }
                    }
                }
            }
        }, 2 * 1000);
    }

    /**
     * Turns each local schedule entry into one day detail, keeping list order, and sends them with
     * the plan's reminder, IDs, name and date range as a join-plan request.
     */
    private void sendMyPlanToWatch(final String planName, final UserTrainPlan userPlan, final List<UserTrainPlanGradeSchedule> listUserSchedule) {
        if (null == mHandler) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (HYApp.getInstance().getmUser() == null) {
                    return;
                }
                ReqTrainPlanBean.TrainPlanDayDetail[] details = new ReqTrainPlanBean.TrainPlanDayDetail[listUserSchedule.size()];
                for (int i = 0; i < listUserSchedule.size(); i++) {
                    UserTrainPlanGradeSchedule userTrainPlanGradeSchedule = listUserSchedule.get(i);
                    ReqTrainPlanBean.TrainPlanDayDetail detail = new ReqTrainPlanBean.TrainPlanDayDetail();
                    detail.setContent(userTrainPlanGradeSchedule.getContent());
                    detail.setSkill(userTrainPlanGradeSchedule.getSkills());
                    detail.setIntermittenRun(userTrainPlanGradeSchedule.getSingleDistance());
                    detail.setRestTime(userTrainPlanGradeSchedule.getRestTime());
                    detail.setTargetCalory(userTrainPlanGradeSchedule.getCalories());
                    detail.setTargetDistance(userTrainPlanGradeSchedule.getDistances());
                    detail.setTargetMin(userTrainPlanGradeSchedule.getDuration());
                    detail.setTargetPaceMin(userTrainPlanGradeSchedule.getPaceLower());
                    detail.setTargetPaceMax(userTrainPlanGradeSchedule.getPaceUpper());
                    detail.setReserve("");
                    detail.setType(userTrainPlanGradeSchedule.getType());

                    details[i] = detail;
                }
                ReqTrainPlanBean bean = new ReqTrainPlanBean(userPlan.getTrainReminder()/*开启提醒训练*/, userPlan.getUtid(), userPlan.getUserId(), planName, userPlan.getReminderTime(), userPlan.getStartDate(), userPlan.getEndDate(), ""/*preTtrainTarget*/, details);
                HYBlePrivSDK.getInstance().requestJoinTrainPlan(bean);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(CurrentData data) {
        // Only the latest totals are kept. They are written to the database when a sport-data
        // transfer reaches stage 3.
        this.mCurrentData = data;
        log("step:" + data.getCurTotalStep() + " distanceTotalance:" + data.getCurTotalDistance() + " time:" + data.getCurTotalCalories());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventUartProgress event) {
        // Handles transfer progress by type. Stage 3 is treated as completion for sport data, TLE
        // and GPS firmware, and GPS upgrades also report stages 1, 4 and 8.
        HYLog.i(TAG, "handleRequestEvent mType: " + event.mType + ", mStage: " + event.mStage);
        if (event.mType == EventDefine.SyncDataRequest.SportData && event.mStage == 3) {
            User user = HYApp.getInstance().getmUser();
            if (user != null) {
                log("更新当天实时数据后发送EventBus事件更新ui，与服务器同步数据！");
                SportSaveRepository repository = new SportSaveRepository(user);
                if (null != mCurrentData) {
                    // The buffered totals are cleared only after a successful update, so a failed
                    // write is retried on the next completed transfer. The server sync then runs
                    // either way.
                    boolean ret = repository.updateCurrentSyncTotalData(mCurrentData);
                    if (ret) {
                        this.mCurrentData = null;
                    }
                }
                repository.syncWithServer();
            }
        } else if (event.mType == EventDefine.SyncDataRequest.TLE && event.mStage == 3) {
            int gnssType = HYProtoCfg.readAstroGnssType(LitePalApplication.getContext());
            HYLog.i(TAG, "handleRequestEvent gnss_type: " + gnssType);
            // Only the GNSS type values 1 and 4 stored by the astro handler get an explicit
            // success reply to the watch.
            if (gnssType == 1 || gnssType == 4) {
                //要通知手表已同步
                HYBlePrivSDK.getInstance().syncAstroInfoSuccess(true);
            }
        } else if (event.mType == EventDefine.SyncDataRequest.GpsUpgrade) {
            if (event.mStage == 1) {
                HYLog.i(TAG, "gps固件下发进度：" + event.getCurrent() + ":" + event.getTotal());
                // Progress as a whole percent of current over total. For example, 30 of 120 gives
                // (int)(25.0) = 25.
                int progress = (int) (event.getCurrent() * 100.0F / event.getTotal());
                EventBus.getDefault().post(new EventGpsDown(EventGpsDown.GPS_UPGRADE_ISSUE_DOING, progress));
            } else if (event.mStage == 3) {
                HYBlePrivSDK.getInstance().syncGpsUpgradeEnd();
                EventBus.getDefault().post(new EventGpsDown(EventGpsDown.GPS_UPGRADE_ISSUE_SUCCESS));
            } else if (event.mStage == 4) {
                EventBus.getDefault().post(new EventGpsDown(EventGpsDown.GPS_UPGRADE_ISSUE_FAIL));
            } else if (event.mStage == 8) {
                // Stage 8 reports the install result: a total of 1 means success and any other
                // value means failure.
                if (event.getTotal() == 1) {
                    EventBus.getDefault().post(new EventGpsDown(EventGpsDown.GPS_UPGRADE_INSTALL_SUCCESS));
                } else {
                    EventBus.getDefault().post(new EventGpsDown(EventGpsDown.GPS_UPGRADE_INSTALL_FAIL));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventFoundPhone evt) {
        // State 1 starts the find-phone sound and opens AlertActivity with code 4. State 2 pauses
        // the sound, and other states are ignored.
        if (evt.state == 1) {
            AudioUtil.getInstance(HYApp.getInstance()).onStartFindPhone(LitePalApplication.getContext());
            AlertActivity.startMe(LitePalApplication.getContext(), 4);
        } else if (evt.state == 2) {
            AudioUtil.getInstance(HYApp.getInstance()).onPauseFindPhone();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventGps evt) {
        // State 0 starts location on the main thread. checkOnlineSync posts it when no fix is
        // stored.
        if (evt.mState == 0) {
            if (null != mLocPresenter) {
                mLocPresenter.startLocation();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventWatchCalculateParams evt) {

        // Applies figures that the watch calculated to the user and the sport settings, but only
        // when optResult is set and a user is signed in.
        if (!evt.optResult) {
            return;
        }

        User user = HYApp.getInstance().getmUser();
        if (null == user) {
            return;
        }

        //设置用户数据
        if (evt.VO2MaxMeasuring > 0) {
            // Only positive values overwrite, so a zero or negative field leaves the user's stored
            // value unchanged.
            user.setUserVo2max(evt.VO2MaxMeasuring);
        }
        if (evt.LTBmpMeasuring > 0) {
            user.setUserLtHeartrate(evt.LTBmpMeasuring);
        }
        if (evt.LTSpeedMeasuring > 0) {
            user.setUserLtSpeed(evt.LTSpeedMeasuring);
        }
        if (evt.CalibrationStride > 0) {
            user.setUserStep(evt.CalibrationStride);
        }

        if (null == mAccountRepository) {
            mAccountRepository = AccountRepository.getInstance();
        }

        // 设置状态
        user.setSyncState(0);
        // The sync state is set to 0 before saving, marking the user record as changed.
        mAccountRepository.saveUser(user);

        if (null == settingRepository) {
            settingRepository = new SettingRepository();
        }

        // 保存运动设置
        if (evt.LengthSwimmingPool > 0) {
            // Each stride or pool field maps to a fixed activity index for getSettingActivity.
            // When nothing is stored for that index, the default setting bean is used, so the
            // value is always saved.
            SettingActivity setting = SettingLocalDataSource.getInstance().getSettingActivity(4);
            if (setting == null) {
                setting = SettingSportDefaultBean.getInstance().getDefaultSettingSport(4);
            }
            setting.setPoolDistance("" + evt.LengthSwimmingPool);
            settingRepository.saveSportSettingToDB(setting);
        }
        if (evt.StepLengthRun > 0) {
            SettingActivity setting = SettingLocalDataSource.getInstance().getSettingActivity(1);
            if (setting == null) {
                setting = SettingSportDefaultBean.getInstance().getDefaultSettingSport(1);
            }
            setting.setStrideValue("" + evt.StepLengthRun);
            settingRepository.saveSportSettingToDB(setting);
        }
        if (evt.StepLengthCountryRace > 0) {
            SettingActivity setting = SettingLocalDataSource.getInstance().getSettingActivity(11);
            if (setting == null) {
                setting = SettingSportDefaultBean.getInstance().getDefaultSettingSport(11);
            }
            setting.setStrideValue("" + evt.StepLengthCountryRace);
            settingRepository.saveSportSettingToDB(setting);
        }
        if (evt.StepLengthMarathon > 0) {
            SettingActivity setting = SettingLocalDataSource.getInstance().getSettingActivity(12);
            if (setting == null) {
                setting = SettingSportDefaultBean.getInstance().getDefaultSettingSport(12);
            }
            setting.setStrideValue("" + evt.StepLengthMarathon);
            settingRepository.saveSportSettingToDB(setting);
        }
        if (evt.StepLengthWalking > 0) {
            SettingActivity setting = SettingLocalDataSource.getInstance().getSettingActivity(8);
            if (setting == null) {
                setting = SettingSportDefaultBean.getInstance().getDefaultSettingSport(8);
            }
            setting.setStrideValue("" + evt.StepLengthWalking);
            settingRepository.saveSportSettingToDB(setting);
        }
        if (evt.StepLengthClimbing > 0) {
            SettingActivity setting = SettingLocalDataSource.getInstance().getSettingActivity(3);
            if (setting == null) {
                setting = SettingSportDefaultBean.getInstance().getDefaultSettingSport(3);
            }
            setting.setStrideValue("" + evt.StepLengthClimbing);
            settingRepository.saveSportSettingToDB(setting);
        }
        if (evt.StepLengthIndoorRun > 0) {
            SettingActivity setting = SettingLocalDataSource.getInstance().getSettingActivity(10);
            if (setting == null) {
                setting = SettingSportDefaultBean.getInstance().getDefaultSettingSport(10);
            }
            setting.setStrideValue("" + evt.StepLengthIndoorRun);
            settingRepository.saveSportSettingToDB(setting);
        }
        if (evt.StepLengthHike > 0) {
            SettingActivity setting = SettingLocalDataSource.getInstance().getSettingActivity(0);
            if (setting == null) {
                setting = SettingSportDefaultBean.getInstance().getDefaultSettingSport(0);
            }
            setting.setStrideValue("" + evt.StepLengthHike);
            settingRepository.saveSportSettingToDB(setting);
        }
        if (evt.AiLengthRun > 0) {
            SettingActivity setting = SettingLocalDataSource.getInstance().getSettingActivity(14);
            if (setting == null) {
                setting = SettingSportDefaultBean.getInstance().getDefaultSettingSport(14);
            }
            setting.setStrideValue("" + evt.AiLengthRun);
            settingRepository.saveSportSettingToDB(setting);
        }
        if (evt.TeamLengthRun > 0) {
            SettingActivity setting = SettingLocalDataSource.getInstance().getSettingActivity(13);
            if (setting == null) {
                setting = SettingSportDefaultBean.getInstance().getDefaultSettingSport(13);
            }
            setting.setStrideValue("" + evt.TeamLengthRun);
            settingRepository.saveSportSettingToDB(setting);
        }
        // Runs after all per-activity saves, even when no field was positive.
        settingRepository.syncSettingActivity();

    }


    /**
     * Picks the display city from the GPS result and stored preferences. Empty input returns the
     * user's choice or else the cached GPS city. A new GPS city is cached and clears the user's
     * choice. For example, with GPS "A", cached "A" and choice "B", it returns "B". With GPS "C",
     * it clears "B" and returns "C".
     */
    public String getCityName(String locCity) {
        SPfUtils su = SPfUtils.getInstance();
        String cacheGpsCity = (String) su.getValue("user_gps_city", locCity);
        String cacheUserCity = (String) su.getValue("user_choice_city", "");
        if (TextUtils.isEmpty(locCity)) {
            if (!TextUtils.isEmpty(cacheUserCity)) {
                return cacheUserCity;
            } else {
                return cacheGpsCity;
            }
        } else {
            su.setValue("user_gps_city", locCity);
            if (!locCity.equals(cacheGpsCity)) {
                su.setValue("user_choice_city", "");
            }
            if (locCity.equals(cacheGpsCity) && !TextUtils.isEmpty(cacheUserCity)) {
                return cacheUserCity;
            }
        }
        return locCity;
    }

    /**
     * Same rules as getCityName, applied to the "lng,lat" city ID under the "_id" preference keys,
     * so the city name and ID are reset together.
     */
    public String getCityID(String locCityID) {
        SPfUtils su = SPfUtils.getInstance();
        String cacheGpsCity = (String) su.getValue("user_gps_city_id", locCityID);
        String cacheUserCity = (String) su.getValue("user_choice_city_id", "");
        if (TextUtils.isEmpty(locCityID)) {
            if (!TextUtils.isEmpty(cacheUserCity)) {
                return cacheUserCity;
            } else {
                return cacheGpsCity;
            }
        } else {
            su.setValue("user_gps_city_id", locCityID);
            if (!locCityID.equals(cacheGpsCity)) {
                su.setValue("user_choice_city_id", "");
            }
            if (locCityID.equals(cacheGpsCity) && !TextUtils.isEmpty(cacheUserCity)) {
                return cacheUserCity;
            }
        }
        return locCityID;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventGpsUpgradeQuery evt) {
        // A non-zero GPS firmware version is checked against the server. Zero posts
        // GPS_UPGRADE_NONE so listeners know no check will run.
        int version = evt.version;
        if (version != 0) {
            HYLog.i(TAG, "gps固件:checkGpsVersion:" + version);
            GpsUpgradeRepository.getInstance().checkGpsVersion(this, version);
        } else {
            EventBus.getDefault().post(new EventGpsDown(EventGpsDown.GPS_UPGRADE_NONE));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventGpsDown evt) {
        HYLog.i(TAG, "gps固件:handleRequestEvent evt = " + evt.getType());
        if (null == mHandler) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only GPS_UPGRADE_START acts here, by starting the upgrade service on the
                // background thread. The other EventGpsDown types this service posts are ignored
                // here.
                if (evt.getType() == EventGpsDown.GPS_UPGRADE_START) {
                    HYLog.i(TAG, "gps固件:GPS_UPGRADE_START");
                    GpsUpgradeRepository.getInstance().startGpsUpgradeService(mContext);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(final EventSyncSport event) {

        // Sub ID 1 is a full manual refresh: plan UUID, ephemeris query, then sport records unless
        // isCosmo7() is true. Sub ID 2 pulls sport records only. Sub ID 3 runs only the ephemeris
        // query. In each case requestConnDataSetFastSlow(true) comes first.
        if (event.mSubId == 1) {
            //同步所有数据
            log("handleRequestEvent EventSyncSport 执行：首页手动刷新");

            HYBlePrivSDK.getInstance().requestTrainPlanUUID(new ReqTrainPlanUuidBean("", ""));
            // 下发星历信息
            log("handleRequestEvent EventSyncSport 执行：检查星历syncEphemeris");
            HYBlePrivSDK.getInstance().requestConnDataSetFastSlow(true);
            syncEphemeris();
            // 同步运动数据
            if (!BleManager.getInstance().isCosmo7()) {
                // The 0 here and the 1000 from firstSyncRunner are passed as firstDelay.
                syncSportDataFromWatch(0);
            }

        } else if (event.mSubId == 2) {
            //仅仅只同步运动数据
            log("handleRequestEvent EventSyncSport 执行：同步运动数据");
            HYBlePrivSDK.getInstance().requestConnDataSetFastSlow(true);
            syncSportDataFromWatch(0);
        } else if (event.mSubId == 3) {
            //仅仅只同步星历流程
            log("handleRequestEvent EventSyncSport 执行：同步星历流程");
            HYBlePrivSDK.getInstance().requestConnDataSetFastSlow(true);
            syncEphemeris();
        }
    }

    // 数据有效性检查器，添加其他项的事后需要修改
    private void setupValidator() {
        // Keys only name entries, and a repeated key would replace the earlier validator. Six
        // validators are registered here, and mSyncDataRunner walks exactly these.
        mStateMap.put("AccountState", mAccValidator); // 账户信息检查器
        mStateMap.put("WeatherState", mWeatherValidator); // 天气信息检查器
        mStateMap.put("TleState", mTleValidator); // TLE信息检查器
        mStateMap.put("SportState", mSportValidator); // 计步信息检查器
        mStateMap.put("OptionState", mOptionValidator); // 设置信息检查器
        mStateMap.put("TrainPlan", mPlanValidator); // 训练信息检查器
    }

    /**
     * Loads today's cached weather for the current city on the background thread and posts
     * SUB_PRE_READY or SUB_UNREADY. The weather validator's onValid path and its successful fetch
     * both use it.
     */
    private void loadLocalWeather() {
        if (null == mHandler) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Weather wBean = WeatherRepository.getInstance().obtainCityWeather(HYGblData.mCurCity, TimeUtil.getCurrentDay());
                if (null != wBean) {
                    EventBus.getDefault().post(new EventWeather(EventWeather.SUB_PRE_READY, wBean));
                } else {
                    EventBus.getDefault().post(new EventWeather(EventWeather.SUB_UNREADY));
                }
            }
        });
    }

    /**
     * Contract for each entry of mStateMap. isValid decides from the stored LastState (which may
     * be null), then mSyncDataRunner calls exactly one of onInvalid or onValid.
     */
    private interface DataValidator {

        boolean isValid(final LastState lastState);

        void onInvalid();

        void onValid();
    }


    /**
     * Logs at info level under this service's TAG.
     */
    private void log(String s) {
        HYLog.i(TAG, s);
    }
}
