/*
 * Application object for the sport app. It starts a control service in every process, and only in
 * the main package process it sets up crash handling, logging, refresh-layout defaults, the
 * LitePal database, EventBus, BLE binding, the stored user, and the sync and log services. After
 * startup it reacts to EventBus events on the main thread for app-level initialisation, login, BLE
 * state, forced update and user background changes. Shared state lives in the static instance, a
 * Handler that runs all delayed work and toasts, a started-activity counter, a watch state and an
 * upgrade flag that initPreScore reads later. onCreate must run before getInstance or postRunnable
 * are used, because it assigns instance and handler.
 */
package com.tordaren.sport.rujun;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.even.EventBleState;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.AppManager;
import com.tordaren.business.sharesdk.ShareSDKCfg;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.business.source.SettingRepository;
import com.tordaren.business.source.VersionRepository;
import com.tordaren.business.utils.GlobalContext;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.event.EventApplication;
import com.tordaren.library.common.event.EventForceUpdate;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.CrashHandler;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.jni.JniTordaren;
import com.tordaren.sport.rujun.app.control.LaunchControl;
import com.tordaren.sport.rujun.app.model.notifacation.NotificationHelper;
import com.tordaren.sport.rujun.app.push.PushManager;
import com.tordaren.sport.rujun.app.service.LogService;
import com.tordaren.sport.rujun.app.service.NotificationObserver;
import com.tordaren.sport.rujun.app.service.SyncMediatorService;
import com.tordaren.sport.rujun.common.SportDataUtil;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MessageWrap;
import com.tordaren.sport.rujun.community.utils.LocationManager;
import com.tordaren.sport.rujun.data.source.SportRepository;
import com.tordaren.sport.rujun.event.EventAppStartup;
import com.tordaren.sport.rujun.event.EventLifeCircle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.tablemanager.callback.DatabaseListener;

public class HYApp extends CommonApp {

    /**
     * Assigned in onCreate, so getInstance returns null until the framework has created the
     * application.
     */
    private static HYApp instance;

    public static HYApp getInstance() {
        return instance;
    }

    /**
     * Created in onCreate on the thread that runs Application.onCreate, which is the main thread,
     * so everything posted through postRunnable runs there; while it is null, postRunnable drops
     * the work.
     */
    private Handler handler;

    /**
     * Only the value 1 has a meaning here, tested by isWatchUpdating; setWatchState writes any int
     * unchecked.
     */
    private int mWatchState = 0;

    /**
     * Set by the LitePal upgrade listener when the database crosses version 51, and passed to
     * SportDataUtil when the initPreScore runnable runs.
     */
    private boolean deletePreScore = false;

    public Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this.getBaseContext();

        // Runs in every process because it comes before the process-name check in initData.
        JniTordaren.getInstance().initJni(context);
        // A missing "superpermission" preference defaults to false, leaving debug mode off.
        HYGblData.CONFIG_DEBUG = (boolean) SPfUtils.getInstance().getValue("superpermission", false);

        handler = new Handler();

        Intent mControlService = new Intent(getApplicationContext(), MControlService.class);
        // From API 26, a background start needs startForegroundService, and the started service is
        // then expected to call startForeground within the system time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mControlService);
        } else {
            startService(mControlService);
        }

        initData();
    }

    private void initData() {
        // Application.onCreate runs once in each process of the app, so any process whose name
        // differs from the main package name returns here and skips all registration and binding
        // below.
        if (!"com.tordaren.sport.rujun".equalsIgnoreCase(AndroidUtils.getProcessName(HYApp.this,
                android.os.Process.myPid()))) {
            return;
        }
        CrashHandler.getInstance().init(getApplicationContext());
        HYLog.init(HYApp.instance);


        initSmartRefresh();
        initLitePal();
        // Registration comes before the EventAppStartup post, and the @Subscribe handlers below
        // receive nothing until this call.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new EventAppStartup());

        addActivityCallback();
        BleManager.getInstance().bindService(context);
        // loadUser must run before initLastDateAndWatchId, which returns early when no user is
        // set.
        loadUser();
        initLastDateAndWatchId();
        bindSyncMediatorService();
        resetSPFValue();
        bindLogServer();
        GlobalContext.getInstance().setContext(this);
        CommunityManager.getInstance().init(this, C.BASE_COMMUNITY);
    }

    /**
     * The callbacks are empty because the bind only keeps SyncMediatorService created; with
     * BIND_AUTO_CREATE it lives as long as the binding.
     */
    private static ServiceConnection mSyncMediatorServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private void bindSyncMediatorService() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), SyncMediatorService.class);
        bindService(intent, mSyncMediatorServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Number of activities between onStart and onStop, also exposed through getmFinalCount.
     */
    private int mFinalCount;

    /**
     * mFinalCount counts started activities.
     * EventLifeCircle(11) is posted only on a start that leaves the count at 1 or below.
     */
    private void addActivityCallback() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // When A opens B, B starts before A stops, so the count goes 1 to 2 and nothing is
                // posted. After every activity has stopped (count 0), the next start goes 0 to 1
                // and posts the event.
                mFinalCount++;
                if (mFinalCount <= 1) {
                    EventBus.getDefault().post(new EventLifeCircle(11));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mFinalCount--;
                // Clamping keeps a stop that has no matching counted start from pushing the
                // counter below zero.
                if (mFinalCount <= 0) {
                    mFinalCount = 0;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void initLitePal() {
        // initialize must come before the listener is registered, and the listener fires only when
        // the database is opened with a changed version.
        LitePal.initialize(this);
        LitePal.registerDatabaseListener(new DatabaseListener() {
            @Override
            public void onCreate() {

            }

            @Override
            public void onUpgrade(int oldVersion, int newVersion) {
                HYLog.i("", "onUpgrade()" + " oldVersion = " + oldVersion + ", newVersion = " + newVersion);
                // Example: upgrading from 50 to 61 sets both flags, from 55 to 61 sets only
                // loadSport, and from 61 to 70 sets neither.
                if (oldVersion < 51 && newVersion >= 51) {
                    // Seen by initPreScore only if the upgrade has already run when its runnable
                    // executes, one second after the call.
                    getInstance().deletePreScore = true;
                }
                if (oldVersion < 61 && newVersion >= 61) {
                    HYGblData.loadSport = true;
                }
            }
        });
    }

    private void initSmartRefresh() {
        // These creators are global defaults for every SmartRefreshLayout that has no header or
        // footer of its own; the header finishes in 100 ms and the footer in 10 ms.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context)
                        .setSpinnerStyle(SpinnerStyle.Translate)
                        .setDrawableArrowSize(16)
                        .setTextSizeTitle(14)
                        .setTextSizeTime(10)
                        .setDrawableMarginRight(14)
                        .setFinishDuration(100);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context)
                        .setSpinnerStyle(SpinnerStyle.Translate)
                        .setDrawableArrowSize(16)
                        .setTextSizeTitle(14)
                        .setDrawableMarginRight(14)
                        .setFinishDuration(10);
            }
        });
    }

    private void resetSPFValue() {
        SPfUtils.getInstance().resetInit();
    }

    public void initPreScore(){
        // Delayed by 1000 ms on the main handler. The flag is read when the runnable runs, not
        // when it is posted.
        this.postRunnable(new Runnable() {
            @Override
            public void run() {
                SportDataUtil.writeFileToDB(HYApp.this.deletePreScore);
            }
        }, 1000);
    }

    /**
     * Static so that static unbindLogService can pass the same connection instance it was bound
     * with.
     */
    private static ServiceConnection mLogConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only for a local, same-process binding where LogService returns its
            // LocalBinder.
            mLogSrv = ((LogService.LocalBinder) service).getService();
            mLogSrv.startLog();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (mLogSrv != null) {
                mLogSrv.stopLog();
            }
            mLogSrv = null;
        }
    };

    /**
     * Non-null exactly while a LogService connection is live; unbindLogService uses it to decide
     * whether an unbind is due.
     */
    private static LogService mLogSrv;

    public void bindLogServer() {
        // Any non-zero int enables the log service; the default 0 leaves it unbound.
        boolean logEnable = (int) SPfUtils.getInstance().getValue("SYS_LOG_SWITCH", 0) != 0;
        if (logEnable) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), LogService.class);
            bindService(intent, mLogConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void uploadErrorLog() {
        // Runs 10 s later, and checkLaunch runs 60 s later; each uses a fresh LaunchControl.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                new LaunchControl().uploadError();
            }
        }, 10000);
    }

    public void checkLaunch() {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                new LaunchControl().checkLaunch();
            }
        }, 60000);
    }

    public boolean isWatchUpdating() {
        return mWatchState == 1;
    }

    public void setWatchState(int state) {
        mWatchState = state;
    }

    public static void unbindLogService() {
        if (mLogSrv != null) {
            // unbindService does not invoke onServiceDisconnected, so the field is cleared here
            // directly.
            if (HYApp.getContext() != null) {
                HYApp.getContext().unbindService(mLogConnection);
            }
            mLogSrv = null;
        }
    }

    private void loadUser() {
        AccountRepository accountRepository = AccountRepository.getInstance();
        // Sets the current user even when the repository returns null, while the community user is
        // updated only for a non-null user.
        setmUser(accountRepository.getUser());
        if (accountRepository.getUser() != null) {
            CommunityManager.setCurrentUser(accountRepository.getUser().getUserId(), accountRepository.getUser().getUserName(), accountRepository.getUser().getUserAvatar());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventApplication event) {
        log("handleRequestEvent EventApplication");
        NotificationHelper.getInstance().setPendingIntent(true);
        ShareSDKCfg.init(this, "YOUR_SHARESDK_APP_KEY", "YOUR_SHARESDK_APP_SECRET");
        PushManager.getInstance().init();
        // The 3000 argument is passed to LocationManager unchanged.
        LocationManager.getInstance().init(this, 3000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventAccount event) {
        // Only a successful LOGIN whose param is non-null is handled; the param is cast to User,
        // and every other type or code is ignored.
        if (event.mType == EventAccount.LOGIN) {
            if (event.mCode == EventAccount.SUCCESS) {
                if (event.mParam != null) {
                    HYLog.i("uploadAdatarImage", "handleRequestEvent  EventAccount.LOGIN headUrl:" + ((User) event.mParam).getUserAvatar());
                    setmUser(((User) event.mParam));
                    CommunityManager.setCurrentUser(((User) event.mParam).getUserId(), ((User) event.mParam).getUserName(), ((User) event.mParam).getUserAvatar());
                    // Recomputes lastSyncDate now that getmUser returns the newly logged-in user.
                    initLastDateAndWatchId();
                    //用户登录成功，从服务器端获取全局目标和用户目标
                    SettingRepository sr = new SettingRepository();
                    sr.getRemoteTargets();
                }
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on production devices, so in practice the registration
        // lasts for the whole process.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reset to 0 by doSwitchDebugInit and by the five-second timer, which writes it from the Timer
     * thread.
     */
    int mTitleOnClickCnt = 0;

    public void doSwitchDebugInit() {
        mTitleOnClickCnt = 0;
    }

    // Ten taps within five seconds toggle between the debug and release servers.
    public void doSwitchDebug(final Context context) {
        mTitleOnClickCnt++;
        // The timer is armed only on the first tap. Example: taps 1 to 10 inside five seconds
        // trigger the switch at 10, and taps 11 and later do nothing until the timer resets the
        // count.
        if (1 == mTitleOnClickCnt) {
            //启动5秒定时器，如果时间超时后还未触发切换动作，则清0不执行切换
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mTitleOnClickCnt = 0;
                }
            }, 5000);
        }
        if (10 == mTitleOnClickCnt) {
            // The preference flip, base-URL change and logout happen at once, before the dialog
            // appears, so they stay in effect even if the dialog never gets its click.
            boolean isDebug = (boolean) SPfUtils.getInstance().getValue("DEBUG_SWITCH_SERVICE", false);
            isDebug = !isDebug;
            SPfUtils.getInstance().setValue("DEBUG_SWITCH_SERVICE", isDebug);
            C.setBaseUrl();
            AccountRepository.getInstance().logout();

            String tip = getString(R.string.hy_debug_switch_tip, getString(isDebug ? R.string.hy_debug_switch_debug_tip : R.string.hy_debug_switch_release_tip));
            AlertDialogUtil.showHintDialog(context, getString(R.string.hy_common_warm_remind), tip, getString(R.string.hy_debug_switch_exit_tip), new AlertDialogUtil.OnClickListener() {
                @Override
                public void onClick() {
                    // Stored users and the in-memory user are cleared, activities are finished and
                    // the process is killed, so the next launch starts fresh against the chosen
                    // server.
                    LitePal.deleteAll(User.class);
                    HYApp.getInstance().setmUser(null);
                    AppManager.getAppManager().appExit();
                    System.exit(0);
                }
            }).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBleState event) {
        HYLog.d(getClass().getSimpleName(), "onServiceReadyEvent:" + BleState.nameFormState(event.state));
        // SRV_CONNECTED re-toggles the notification listener and DISCONNECTED clears cached watch
        // data; any other state is only logged.
        if (event.state == BleState.SRV_CONNECTED) {
            toggleNotificationListenerService(HYApp.getInstance());
        } else if (event.state == BleState.DISCONNECTED) {
            HYGblData.devPlanInfo.reset();
            HYGblData.removeWatchModeName2SPreferences();
            HYGblData.removeWatchPhone2SPreferences();
            HYGblData.clearWatchVersion();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventForceUpdate event) {
        log("EventForceUpdate");
        // The current app version is sent so the repository can compare it with the server's.
        new VersionRepository().requestAppVersion(AndroidUtils.getVersion(this));
    }

    public void initLastDateAndWatchId() {
        if (HYApp.getInstance().getmUser() == null) {
            return;
        }
        SportRepository sportRepository = new SportRepository(HYApp.getInstance().getmUser());
        // Without a user this method does nothing, leaving lastSyncDate unchanged.
        HYGblData.lastSyncDate = sportRepository.getCurDailyDate();
    }

    public void showToast(final int resId) {
        // Posting through the main-thread handler lets the showToast variants be called from any
        // thread, and the string lookup happens when the runnable runs.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastShow(HYApp.getInstance(), getString(resId));
            }
        });
    }

    @Override
    public void showToast(final String text) {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastShow(HYApp.getInstance(), text);
            }
        });
    }

    public int getmFinalCount() {
        return mFinalCount;
    }

    @Override
    public void showToast(final String msg, final int duration) {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastShow(HYApp.getInstance(), msg, duration);
            }
        });
    }

    private void postRunnable(Runnable runnable) {
        postRunnable(runnable, 0);
    }

    private void postRunnable(Runnable runnable, int delay) {
        // A null runnable, or a call made before onCreate created the handler, is dropped rather
        // than queued.
        if (handler != null && runnable != null) {
            handler.postDelayed(runnable, delay);
        }
    }

    private void log(String log) {
        HYLog.d(getClass().getSimpleName(), log);
    }

    public void toggleNotificationListenerService(Context context) {
        ComponentName thisComponent = new ComponentName(this, NotificationObserver.class);
        PackageManager pm = getPackageManager();
        // Disabling and then re-enabling NotificationObserver makes the system see a component
        // change, prompting a rebind of the listener; DONT_KILL_APP keeps the process alive across
        // both changes.
        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLocation(MessageWrap message) {
        // Only the "event_user_background" tag is handled. Its payload must be a Material, and a
        // current user must exist because getmUser is dereferenced.
        if ("event_user_background".equals(message.getTag())) {
            Material cover = (Material) message.getObject();
            this.getmUser().setUserBackground(cover.getRealUrl());
            // The sync state is reset to 0 before the user is saved.
            getmUser().setSyncState(0);
            AccountRepository.getInstance().saveUser(getmUser());
        }
    }

}
