/*
 * Hosts the app's main tabbed screen and acts as a hub that turns EventBus events, system
 * broadcasts and push messages into navigation, prompts and shared global state. onCreate builds
 * the tabs (setupBottomBar, then instlFragment, then bindCtntAndBottomBar), starts version,
 * permission and operation checks, and registers both the EventBus subscriber and a broadcast
 * receiver, which onDestroy releases. Watch version events write into static HYGblData fields and
 * trigger a watch version request whose answer comes back as an EventVersion that may open an
 * update screen. Push events and push data are both routed through doPushMessage, and permission
 * and connectivity changes are re-broadcast as EventPermission and EventNetwork.
 */
package com.tordaren.sport.rujun.app.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.DialBean;
import cn.com.vallavo.even.EventApolloVersion;
import cn.com.vallavo.even.EventBleVersion;
import cn.com.vallavo.even.EventDialBean;
import cn.com.teltavel.ble.BleManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tordaren.base.LLFragment;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.bean.Version;
import com.tordaren.business.event.EventBonusSportUpdateSucc;
import com.tordaren.business.event.EventVersion;
import com.tordaren.business.source.VersionRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.TypeValueBean;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.event.EventApplication;
import com.tordaren.library.common.event.EventLogSwitch;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.language.LangUtil;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.BottomBarItem;
import com.tordaren.library.common.widget.BottomBarLayout;
import com.tordaren.library.common.widget.NoScrollViewPager;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.MControlProvider;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.analysis.FitnessReportActivity;
import com.tordaren.sport.rujun.app.activity.report.WeekReportActivity;
import com.tordaren.sport.rujun.app.activity.setting.bonus.BonusDetailActivity;
import com.tordaren.sport.rujun.app.event.EventGetWatchFace;
import com.tordaren.sport.rujun.app.event.EventNetwork;
import com.tordaren.sport.rujun.app.event.EventPushJump;
import com.tordaren.sport.rujun.app.fragment.FragmentMine;
import com.tordaren.sport.rujun.app.fragment.HomeFragment;
import com.tordaren.sport.rujun.app.fragment.SportFragment;
import com.tordaren.sport.rujun.app.push.PushDataEvent;
import com.tordaren.sport.rujun.app.push.PushManager;
import com.tordaren.sport.rujun.app.push.bean.PushMsgItem;
import com.tordaren.sport.rujun.common.IntentUtils;
import com.tordaren.sport.rujun.common.RedTipUtil;
import com.tordaren.sport.rujun.common.WatchFaceDbUtil;
import com.tordaren.sport.rujun.community.app.CommunityFragment;
import com.tordaren.sport.rujun.data.model.social.PromotionBean;
import com.tordaren.sport.rujun.data.model.social.RedTipBean;
import com.tordaren.sport.rujun.data.remote.SocialInfoDataSource;
import com.tordaren.sport.rujun.event.EventLifeCircle;
import com.tordaren.sport.rujun.event.EventMap;
import com.tordaren.sport.rujun.event.EventPermission;
import com.tordaren.sport.rujun.event.EventRedTip;
import com.tordaren.sport.rujun.event.EventRequestTask;
import com.tordaren.sport.rujun.event.EventShowTask;
import com.tordaren.sport.rujun.event.EventTips;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own ViewPager page listener, added in setupBottomBar, so onPageSelected drives
 * each tab's checked and unchecked callbacks.
 */
public class MainActivity extends CustTitleWhiteActivity implements ViewPager.OnPageChangeListener {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int RESULT_ALL_PERMISSION = 15;

    private String TAG = "MainActivity";

    private NoScrollViewPager mNsvContent;
    private BottomBarLayout mBottomBarLayout;

    private int mCurPosition = 0;
    /**
     * List index equals tab index: instlFragment fills it in a fixed order, and the same list
     * object is handed to MainTabAdapter, so both always agree on positions.
     */
    private List<LLFragment> mFragmentList = new ArrayList<>();
    private SocialInfoDataSource mDataSource;

    /**
     * Candidate runtime permissions; checkPermission copies only the ones not yet granted into
     * mPermissionList.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Rebuilt on each checkPermission call and read later by the dialog's confirm button, so it
     * must not be cleared between those two steps.
     */
    private List<String> mPermissionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the layout to the base class, which inflates it; the findViewById calls in
        // setupBottomBar depend on this running first.
        super.onCreate(savedInstanceState, R.layout.hy_activity_main, true);
        FitStateUI.setImmersionStateMode(this);
        // Registering here delivers any pending sticky EventDialBean at once, on a background
        // thread, even before the tabs exist.
        EventBus.getDefault().register(this);
        // Order matters: setupBottomBar assigns mNsvContent and mBottomBarLayout, instlFragment
        // fills the list, and only then can bindCtntAndBottomBar build the adapter.
        setupBottomBar();
        instlFragment();
        bindCtntAndBottomBar();
        EventBus.getDefault().post(new EventApplication(0));

        VersionRepository versionRepository = new VersionRepository();
        //检查app版本
        if (HYApp.getInstance().getmUser() != null) {
            // Only runs with a logged-in user; the answer arrives asynchronously as an
            // EventVersion of TYPE_APP.
            versionRepository.requestAppVersion(AndroidUtils.getVersion(this));
        }

        HYApp.getInstance().initPreScore();
        HYApp.getInstance().uploadErrorLog();
        HYApp.getInstance().checkLaunch();
        // Ends in an EventPermission post, either immediately or once the user answers the system
        // permission request.
        checkPermission();
        // Receiver kept in mGpsStatusReceiver so onDestroy can unregister it.
        registerReceiver();

        MControlProvider.getInstance().requestSportIntensity();

        //初始化默认训练模式
        MControlProvider.getInstance().initTrainingModel();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 底部菜单控制事件
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventMap bean) {
        // Lets any screen hide or show the bottom bar by posting an EventMap.
        if (bean.isShowBottomBar()) {
            mBottomBarLayout.setVisibility(View.VISIBLE);
        } else {
            mBottomBarLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(TypeValueBean bean) {
        // Codes 1013 and 1010 both shut down RxHttp and open AlertActivity with type 2; the
        // application context is used, so FLAG_ACTIVITY_NEW_TASK is required to start an activity
        // from a non-Activity context.
        if (bean.getTypeOfFrom() == 1013) {
            RxHttp.getInstance().destroy();
            Intent intent = new Intent(HYApp.getContext(), AlertActivity.class);
            intent.putExtra("type", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HYApp.getContext().startActivity(intent);
        } else if (bean.getTypeOfFrom() == 1010) {
            // The 1010 branch also shows a toast; a BadTokenException from any step is caught and
            // printed, and the steps after the throwing one are skipped.
            try {
                ToastUtil.toastShow(mContext, R.string.hy_user_info_not_exiet);
                RxHttp.getInstance().destroy();
                Intent intent = new Intent(HYApp.getContext(), AlertActivity.class);
                intent.putExtra("type", 2);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HYApp.getContext().startActivity(intent);
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventPushJump bean) {
        doPushMessage(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventVersion version) {
        // App result: the update screen opens only when hasNewVersion reports true, and this
        // branch does not check the parameter for null.
        if (version.mType == EventVersion.TYPE_APP && version.mStatues == EventVersion.STATUES_SUCC) {
            Version mParam = (Version) version.mParam;
            HYLog.i(TAG, "handleRequestEvent EventVersion APP：" + mParam.getVersionName());
            //检查app是否要更新
            if (mParam.hasNewVersion()) {
                IntentUtils.goCheckVersion(this, mParam);
            }
        } else if (version.mType == EventVersion.TYPE_WATCH && version.mStatues == EventVersion.STATUES_SUCC) {
            Version mParam = (Version) version.mParam;
            // A successful watch result may carry no Version; it is ignored then.
            if (null == mParam) {
                return;
            }
            HYLog.i(TAG, "handleRequestEvent EventVersion WATCH：" + mParam.getVersionName());
            //检查手表是否要更新
            if (mParam.hasNewVersion()) {
                // Posts EventVersion type 4 to other subscribers before opening the watch update
                // screen.
                EventBus.getDefault().post(new EventVersion(4, null));
                IntentUtils.goCheckVersionWatch(this, mParam);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventAccount event) {
        // A successful logout closes this screen.
        if (event.mType == EventAccount.LOGOUT && event.mCode == EventAccount.SUCCESS) {
            finish();
        }
    }

    /**
     * Routes by push type. For example, type 601 with data "abc" opens FitnessReportActivity with
     * extra answer_id = "abc", 401 does the same for WeekReportActivity, 101 opens
     * BonusDetailActivity, and type 1 treats the data as a URI to view; other types do nothing.
     */
    private void doPushMessage(EventPushJump bean) {
        HYLog.i("MainActivity", "doPushMessage bean.getType() = " + bean.getType());
        HYLog.i("MainActivity", "doPushMessage bean.getData() = " + bean.getData());
        switch (bean.getType()) {
            case 101:
                Navigator.overlay(mContext, BonusDetailActivity.class);
                break;
            case 601:
                // A switch body is one scope, so this declaration is also visible in case 401,
                // which reassigns it.
                Intent intent = new Intent(mContext, FitnessReportActivity.class);
                intent.putExtra("answer_id", bean.getData());
                mContext.startActivity(intent);
                break;
            case 401:
                intent = new Intent(mContext, WeekReportActivity.class);
                intent.putExtra("answer_id", bean.getData());
                mContext.startActivity(intent);
                break;
            case 1:
                // Empty or null data is skipped, so Uri.parse never sees it.
                if (!TextUtils.isEmpty(bean.getData())) {
                    Uri uri = Uri.parse(bean.getData());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sticky with BACKGROUND delivery: the database update runs off the main thread, and a dial
     * list posted before registration is still handled. Type 2 lists and null dial arrays are
     * ignored; otherwise the local watch faces are updated and listeners are told through
     * EventGetWatchFace.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventDialBean dialBean) {

        if (2 == dialBean.bean.type) {
            return;
        }
        DialBean.Item[] items = dialBean.bean.dials;
        if (null != items) {
            WatchFaceDbUtil.updateLocalWatchFace(items);
            EventBus.getDefault().post(new EventGetWatchFace());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventLogSwitch event) {
        // Toggles the global debug flag that HYLog reads.
        if (event.onSwitch) {
            HYLog.isDebug = true;
        } else {
            HYLog.isDebug = false;
        }
    }

    /**
     * Stores a fresh SocialInfoDataSource in mDataSource, which showDialog's buttons reuse later.
     * A non-null result saves the user's operation id, shows the task entry and opens the dialog
     * when viewTip is 1. A null result clears the id and hides the entry. On failure nothing
     * changes, so any earlier id stays in HYGblData.
     */
    private void requestOpActivity() {
        mDataSource = new SocialInfoDataSource();
        mDataSource.queryOperationActivity(new DataSource.DataSourceCallback<PromotionBean>() {
            @Override
            public void onSuccess(PromotionBean param) {
                if (param != null) {
                    HYGblData.mUserActId = param.getUserOpid();
                    EventBus.getDefault().post(new EventShowTask(true));
                    if (param.getViewTip() == 1) {
                        showDialog(param);
                    }
                } else {
                    HYGblData.mUserActId = null;
                    EventBus.getDefault().post(new EventShowTask(false));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    private void showDialog(final PromotionBean param) {
        // The dialog shows the activity logo. Both buttons report the hint as handled with
        // cancelHint(..., "1"), and the right button also launches the activity's Android URL.
        AlertDialogUtil.showTaskDialog(MainActivity.this, param.getOperationActivity().getLogo(), new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                mDataSource.cancelHint(param.getUserOpid(), "1", new DataSource.DataSourceCallback<String>() {
                    @Override
                    public void onSuccess(String param) {

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
            }

            @Override
            public void onRightClick(View v) {
                mDataSource.cancelHint(param.getUserOpid(), "1", new DataSource.DataSourceCallback<String>() {
                    @Override
                    public void onSuccess(String param) {

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
                try {
                    // The single-string Intent constructor treats the URL as an action name; if no
                    // activity handles it, the exception is caught and printed.
                    Intent intent = new Intent(param.getOperationActivity().getAndroidUrl());
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBonusSportUpdateSucc event) {
        // Shows the bonus score and message only when an event object arrives.
        if (event != null)
            ToastUtil.showBonusToast(mContext, event.score, event.msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventRedTip event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventLifeCircle event) {
        // Only life-cycle type 11 triggers a full red-dot refresh.
        if (11 == event.getType()) {
            RedTipUtil.requestAllRedTip();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventTips event) {
        if (EventTips.LOAD_RED_TIP == event.type) {
            RedTipUtil.requestAllRedTip();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventRequestTask event) {
        // Refreshes both the operation activity and all red dots; the red-dot result comes back as
        // a RedTipBean.
        requestOpActivity();
        RedTipUtil.requestAllRedTip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBleVersion ver) {
        HYLog.d(TAG, "handleRequestEvent EventBleVersion:" + ver.toString());
        // Stores the BLE firmware versions globally before checking. The watch check needs both
        // BLE_APPLICATION and apollo_app_version, so whichever of this event and
        // EventApolloVersion arrives second sends the request, and any later event sends it again.
        HYGblData.BLE_BOOTLOADER = ver.mBootloaderVer;
        HYGblData.BLE_APPLICATION = ver.mApplicationVer;
        HYGblData.BLE_SOFTDEVICE = ver.mSoftDeviceVer;
        HYGblData.BLE_PCB = ver.mPcbVer;
        checkWatchVersion();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventApolloVersion ver) {
        HYLog.d(TAG, "handleRequestEvent EventApolloVersion:" + ver.toString());
        // apollo_app_version and APOLLO_APPLICATION both take mApolloVer; checkWatchVersion reads
        // the first one.
        HYGblData.apollo_app_version = ver.mApolloVer;
        HYGblData.APOLLO_BOOTLOADER = ver.mBootloaderVer;
        HYGblData.APOLLO_APPLICATION = ver.mApolloVer;
        HYGblData.APOLLO_UPDATE = ver.mUpdateAlgorithmVer;
        HYGblData.APOLLO_PCB = ver.mPcbVer;
        HYGblData.MODEL = ver.mModel;
        HYLog.i("HY_WatchVersion", "MAIN handleRequestEvent mModel:" + ver.mModel);

        // When BleManager reports isCosmo7, the four BLE fields get a fixed non-empty string, so
        // checkWatchVersion's BLE check passes without waiting for an EventBleVersion.
        if (BleManager.getInstance().isCosmo7()) {
            HYGblData.BLE_BOOTLOADER = "V0.0.0B1";
            HYGblData.BLE_APPLICATION = "V0.0.0B1";
            HYGblData.BLE_SOFTDEVICE = "V0.0.0B1";
            HYGblData.BLE_PCB = "V0.0.0B1";
        }
        checkWatchVersion();
    }

    /**
     * Sends the combined version string, model and last device address to the server. It returns
     * early, with only a log line, if either firmware version or the address is empty; the answer
     * comes back as an EventVersion of TYPE_WATCH.
     */
    private void checkWatchVersion() {

        String mBleApplication = HYGblData.BLE_APPLICATION;
        String mApolloApplication = HYGblData.apollo_app_version;
        String addr = HYProtoCfg.readLastDeviceAddress();
        if (TextUtils.isEmpty(mBleApplication) || TextUtils.isEmpty(mApolloApplication) || TextUtils.isEmpty(addr)) {
            HYLog.i(TAG, "checkWatchVersion:" + mBleApplication + "-" + mApolloApplication + "-" + addr);
            return;
        }
        HYLog.i(TAG, "checkWatchVersion");
        VersionRepository versionRepository = new VersionRepository();

        String version = versionRepository.getAllVersion();
        versionRepository.requestWatchVersion(version, HYGblData.MODEL, addr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(PushDataEvent event) {
        // Type 1 carries the push client id: it must be set before bindAccount links it to the
        // current user id.
        switch (event.getType()) {
            case 1:
                //绑定推送CID
                PushManager.getInstance().setClientid(event.getData());
                PushManager.getInstance().bindAccount(HYApp.getInstance().getmUserId());
                break;
            case 2:
                try {
                    // Type 2 carries a JSON message. Link type 1 keeps its own type and param, and
                    // link type 2 becomes type 1 with the H5 URL, so doPushMessage opens the URL.
                    // Other link types, a null parse result and any exception are dropped
                    // silently.
                    PushMsgItem msgItem = JSON.parseObject(event.getData(), new TypeReference<PushMsgItem>() {
                    });
                    if (msgItem == null) {
                        return;
                    }
                    if (msgItem.getLinkType() == 1) {
                        doPushMessage(new EventPushJump(msgItem.getType(), msgItem.getLinkParam()));
                    } else if (msgItem.getLinkType() == 2) {
                        doPushMessage(new EventPushJump(1, msgItem.getH5Url()));
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(RedTipBean bean) {
        // 刷新底部栏小红点
        for (int i = 0; i < mFragmentList.size(); i++) {
            BottomBarItem item = mBottomBarLayout.getBottomItem(i);
            int redTipStatus = RedTipUtil.getRedTipStatus(item.getItemId());
            if (i != mNsvContent.getCurrentItem() && redTipStatus == 1) {
                item.showRedDot(true);
            } else {
                item.showRedDot(false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // mCurPosition starts at 0, so the first selection unchecks tab 0; the size guard avoids
        // an index error if the list is shorter.
        if (mFragmentList.size() > mCurPosition) {
            //回调页面无选中状态通知
            LLFragment fragment = mFragmentList.get(mCurPosition);
            if (fragment != null) {
                fragment.onFragmentUnChecked();
            }
        }
        // Updated before the new fragment's callback, so the next selection unchecks this page.
        mCurPosition = position;

        //回调页面选中状态通知
        LLFragment fragment = mFragmentList.get(position);
        if (fragment != null) {
            fragment.onFragmentChecked();
        }

        // 清除当前小红点
        mBottomBarLayout.getBottomItem(position).showRedDot(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy; nulling the field prevents a second
        // unregisterReceiver call.
        EventBus.getDefault().unregister(this);
        if (null != mGpsStatusReceiver) {
            unregisterReceiver(mGpsStatusReceiver);
            mGpsStatusReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes SplashActivity.class to LangUtil on every resume.
        LangUtil.onResume(this, SplashActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the home screen instead of finishing this activity; other keys fall through
        // to default. The method returns false for every key and does not call super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goHome();
            default:
                break;
        }
        return false;
    }

    private void goHome() {
        // ACTION_MAIN with CATEGORY_HOME resolves to the launcher, so the app goes to the
        // background with this screen still alive.
        Intent backIntent = new Intent(Intent.ACTION_MAIN);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        backIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(backIntent);
    }

    private void checkPermission() {
        // Below Android M there are no runtime permissions, so the post happens at once. From M
        // on, only missing permissions are collected: if any are missing the dialog is shown,
        // otherwise the post happens at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            EventBus.getDefault().post(new EventPermission(Manifest.permission.ACCESS_COARSE_LOCATION));
        } else {
            mPermissionList.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(mContext, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (mPermissionList != null && mPermissionList.size() > 0) {
                showReqPermissionDialog();
            } else {
                EventBus.getDefault().post(new EventPermission(Manifest.permission.ACCESS_COARSE_LOCATION));
            }
        }
    }

    private void showReqPermissionDialog() {
        AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();
        bean.title = getString(R.string.hy_req_permission_loc_title_tip);
        bean.content = getString(R.string.hy_req_permission_loc_msg_tip);
        bean.leftButtonText = getString(R.string.hy_common_sure_txt);
        bean.rightButtonText = getString(R.string.hy_common_cancel_txt);
        // Confirm requests every missing permission. Cancel does nothing, so in that case no
        // EventPermission is posted from this path.
        AlertDialogUtil.showNormalDialog(this, bean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                ActivityCompat.requestPermissions(MainActivity.this, mPermissionList.toArray(new String[mPermissionList.size()]), RESULT_ALL_PERMISSION);
            }

            @Override
            public void onRightClick(View v) {
            }
        }, false);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // Posts EventPermission whatever the grant results are; subscribers must check the actual
        // grant state themselves.
        if (requestCode == RESULT_ALL_PERMISSION) {
            EventBus.getDefault().post(new EventPermission(Manifest.permission.ACCESS_COARSE_LOCATION));
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 监听GPS状态及网络变化的广播
     */
    private GpsStatusReceiver mGpsStatusReceiver;

    /**
     * This no-argument overload calls Context.registerReceiver with a filter for location-provider
     * changes and the connectivity-change broadcast.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.location.PROVIDERS_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mGpsStatusReceiver = new GpsStatusReceiver();
        registerReceiver(mGpsStatusReceiver, filter);
    }

    private boolean getGPSState(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports whether the GPS provider is enabled; network location is not checked.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private class GpsStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A provider change posts EventPermission only when GPS is now on; turning it off
            // posts nothing.
            if (action.equals("android.location.PROVIDERS_CHANGED")) {
                boolean state = getGPSState(context);
                if (state) {
                    EventBus.getDefault().post(new EventPermission(Manifest.permission.ACCESS_COARSE_LOCATION));
                }
            }
            //判断网络连接
            else if (TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, action)) {
                ConnectivityManager con = null;
                boolean internet = false;
                // Before M, internet is true when Wi-Fi, mobile data or both are connected; the
                // four branches differ only in their log text.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo workNetInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo mobileNetInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    boolean wifiConnected = workNetInfo != null && workNetInfo.isConnected();
                    boolean mobileConnected = mobileNetInfo != null && mobileNetInfo.isConnected();
                    if (wifiConnected && mobileConnected) {
                        HYLog.i(TAG,"WIFI已连接,移动数据已连接");
                        internet = true;
                    } else if (wifiConnected && !mobileConnected) {
                        HYLog.i(TAG,"WIFI已连接,移动数据已断开");
                        internet = true;
                    } else if (!wifiConnected && mobileConnected) {
                        HYLog.i(TAG,"WIFI已断开,移动数据已连接");
                        internet = true;
                    } else {
                        HYLog.i(TAG,"WIFI已断开,移动数据已断开");
                    }
                } else {
                    con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // From M on, every known network is checked, and internet is true if any
                    // network is connected. The builder is never reset, so each log line repeats
                    // all earlier entries; for example, with Wi-Fi connected and mobile not, the
                    // second line logs both entries and internet ends true.
                    Network[] networks = con.getAllNetworks();
                    StringBuilder sb = new StringBuilder();
                    // 通过循环将网络信息逐个取出来
                    for (int i = 0; i < networks.length; i++) {
                        // 获取ConnectivityManager对象对应的NetworkInfo对象
                        NetworkInfo networkInfo = con.getNetworkInfo(networks[i]);
                        if (networkInfo == null) {
                            continue;
                        }
                        sb.append(networkInfo.getTypeName()
                                + " connect is "
                                + networkInfo.isConnected());
                        HYLog.i(TAG,sb.toString());
                        if (networkInfo.isConnected())
                            internet = true;
                    }
                }
                HYLog.i(TAG,"network isConnected = " + internet);
                // Posted on every connectivity broadcast, including repeats of an unchanged state.
                EventBus.getDefault().post(new EventNetwork(internet));
            }
        }
    }

    private void setupBottomBar() {
        mNsvContent = (NoScrollViewPager) findViewById(R.id.mainact_NoScrollViewPager_container);
        mBottomBarLayout = findViewById(R.id.mainact_BottomLayout_tab);
        BottomBarItem barItem = findViewById(R.id.main_tab_home_view);
        barItem.setIconNormalResourceId(R.mipmap.tabbar_icon_home_normal);
        barItem.setIconSelectedResourceId(R.mipmap.tabbar_icon_home_selected);
        BottomBarItem ismItem2 = findViewById(R.id.main_tab_view_item2);

        // A limit equal to the number of bottom items keeps every tab's fragment alive when
        // switching.
        mNsvContent.setOffscreenPageLimit(mBottomBarLayout.getChildCount());
        mNsvContent.addOnPageChangeListener(this);
    }

    private void instlFragment() {
        // This order sets tab indexes: 0 Home, 1 Community, 2 Sport, 3 Mine.
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new CommunityFragment());
        mFragmentList.add(new SportFragment());
        mFragmentList.add(new FragmentMine());
    }

    private void bindCtntAndBottomBar() {
        mNsvContent.setAdapter(new MainTabAdapter(getSupportFragmentManager(), mFragmentList));
        // Linking the bar to the pager keeps tab taps and the page position in step.
        mBottomBarLayout.setViewPager(mNsvContent);
        mNsvContent.setCurrentItem(0);
    }

    /***
     * 设置社区tab被选中
     */
    public void setCurrentItem() {
        // Index 1 is CommunityFragment, based on the order in instlFragment.
        mBottomBarLayout.setCurrentItem(1);
    }

    /**
     * Serves the fragments created up front in instlFragment, by position.
     */
    public static class MainTabAdapter extends FragmentPagerAdapter {
        private List<LLFragment> fragmentList;

        public MainTabAdapter(FragmentManager fm, List<LLFragment> fragments) {
            super(fm);
            fragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance; FragmentPagerAdapter calls this only when no
            // fragment for that position exists in the manager yet.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
