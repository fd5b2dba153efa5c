/*
 * A watch settings screen that checks for firmware updates and on-watch resource updates, and
 * shows the results through a view model and a presenter. Once the version row has been laid out,
 * it sends two requests. It asks a version repository about firmware, using the cached watch
 * version and the last device address. On protocol 5 or above with a live link, it also asks the
 * SDK for the resource version. Replies arrive as EventBus events handled on the main thread; they
 * set the view model's flags and post EventVersion type 4 when an update exists. Bus registration
 * lasts from onCreate to onDestroy.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.busi.EventRspQueryRse;
import cn.com.vallavo.even.EventApolloVersion;
import cn.com.vallavo.even.EventBleState;
import cn.com.vallavo.even.EventFindWatchFound;
import cn.com.vallavo.even.EventUpdateImageRes;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.bean.Version;
import com.tordaren.business.event.EventVersion;
import com.tordaren.business.source.VersionRepository;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.WatchSettingPresenter;
import com.tordaren.sport.rujun.app.viewmodel.WatchSettingViewModel;
import com.tordaren.sport.rujun.databinding.WatchSettingDataBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手表设置界面
 */
public class WatchSettingActivity extends MvpVMActivityWhite<WatchSettingPresenter, WatchSettingViewModel, WatchSettingDataBinding> {

    /**
     * Set in createPresenter. The event handlers below dereference it without a check, so they
     * depend on createPresenter having run first.
     */
    private WatchSettingPresenter mPresenter;

    private static final String TAG = WatchSettingActivity.class.getSimpleName();
    /**
     * 手表固件最新版本
     */
    private Version version;

    /**
     * Matched in onActivityResult, where a RESULT_OK return with this code clears the firmware
     * update flags.
     */
    private static final int REQUEST_CODE_JUMP_DETAIL = 10001;

    /**
     * Created on the first checkWatchVersion call that passes its checks, then reused.
     */
    private VersionRepository repository;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_watch_setting);
        FitStateUI.setImmersionStateMode(this);
        // Registered before the version requests are sent, so their replies posted on the bus
        // reach the handlers below.
        EventBus.getDefault().register(this);
        setupTitle();
        // Posting to the view's queue runs the checks on the main thread after onCreate returns,
        // not inside it.
        findViewById(R.id.ll_version_app).post(new Runnable() {
            @Override
            public void run() {
                checkWatchVersion();
                // The resource query needs a BLE connection and protocol 5 or above, the same
                // threshold as setSportResUpload. Its reply comes back as EventRspQueryRse.
                if (BleManager.getInstance().getConnectedState() && HYGblData.apollo_protocal_version >= 5) {
                    HYBlePrivSDK.getInstance().requestQueryResourceVersion();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops later bus events from reaching this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupTitle() {
        setTitle(R.string.hy_mine_watch_set);
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected WatchSettingViewModel createViewModel(WatchSettingPresenter presenter, WatchSettingDataBinding binding) {
        // Find watch needs protocol 2 or above and resource upload needs 5 or above. Both update
        // flags start false until events report otherwise.
        WatchSettingViewModel viewModel = new WatchSettingViewModel(this);
        viewModel.setPresenter(presenter);
        viewModel.setSupportFindWatch(HYGblData.apollo_protocal_version >= 2);
        binding.setModel(viewModel);

        viewModel.setSportResUpload(HYGblData.apollo_protocal_version >= 5);
        viewModel.setResNewVersion(false);
        viewModel.setHasNewVersion(false);
        return viewModel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventVersion event) {
        HYLog.i(TAG, "EventVersion mType:" + event.mType);
        // Only TYPE_WATCH is handled; all other types fall through and are ignored.
        switch (event.mType) {
            case EventVersion.TYPE_WATCH:
                Version version = (Version) event.mParam;
                if (version == null)
                    return;
                try {
                    // Keeps a clone of the event's Version. If cloning throws, the stored version
                    // and the view model stay unchanged.
                    this.version = version.clone();
                    HYLog.i(TAG, "EventVersion hasNewVersion:" + this.version.hasNewVersion() + ",pkgname:" + this.version.getPackageName());
                    // An empty package name or "image-resource" is skipped, so only firmware
                    // entries reach the firmware flags. Resource updates go through the
                    // EventRspQueryRse handler.
                    if (!TextUtils.isEmpty(this.version.getPackageName()) && !"image-resource".equals(this.version.getPackageName())) {
                        mViewModel.setHasNewVersion(this.version.hasNewVersion());
                        mViewModel.setVersion(this.version);
                        if (this.version.hasNewVersion()) {
                            // Posts a follow-up EventVersion of type 4 with no param whenever the
                            // firmware has an update.
                            EventBus.getDefault().post(new EventVersion(4, null));
                        }
                    }
                } catch (CloneNotSupportedException e) {

                }

                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBleState event) {
        // On disconnect, find watch is hidden and the disconnect prompt is shown.
        // CONNECTED_MTU_SUC only dismisses the dialog.
        if (event.state == BleState.DISCONNECTED) {   //手环断开
            mViewModel.setSupportFindWatch(false);
            mPresenter.showBleDisconnect();

        } else if (event.state == BleState.CONNECTED_MTU_SUC) {
            mPresenter.cancelDialog();
        }
    }


    /**
     * 资源版本查询结果
     *
     * @param event 获取到的版本信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventRspQueryRse event) {
        if (event.success) {
            //版本号拼接
            String versiontip;
            // Pads the number to three digits: 7 becomes "V007", 42 becomes "V042" and 123 becomes
            // "V123". Values of 1000 or more get no padding, so 1000 becomes "V1000".
            if (event.version < 10) {
                versiontip = "V00" + event.version;
            } else if (event.version < 100) {
                versiontip = "V0" + event.version;
            } else {
                versiontip = "V" + event.version;
            }
            mViewModel.setResVersiontip(versiontip);
            // The padded tip is passed to the view model's check, and its callback decides the
            // resource update state.
            mViewModel.checkVersionWatchImageRes(versiontip, new DataSource.DataSourceCallback<Version>() {
                @Override
                public void onSuccess(Version bean) {
                    // The callback can run after the view model is gone, so a null view model ends
                    // it early.
                    if (mViewModel == null) {
                        return;
                    }
                    // Counts as an update only when the bean is non-null, reports a new version
                    // and has a non-empty download URL. The event's device address is then
                    // attached to the bean.
                    if (bean != null && bean.hasNewVersion() && !TextUtils.isEmpty(bean.getDownloadUrl())) {
                        mViewModel.setResNewVersion(true);
                        //添加设备地址
                        bean.address = event.address;
                        mViewModel.setWatchImageResBean(bean);
                        EventBus.getDefault().post(new EventVersion(4, null));
                    } else {
                        mViewModel.setResNewVersion(false);
                        mViewModel.setWatchImageResBean(null);
                        // The "no new version" toast shows only when mISActiveHit is set, and
                        // clearing it limits the toast to once per set.
                        if (mViewModel.mISActiveHit) {
                            mViewModel.mISActiveHit = false;
                            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_watch_res_version_new_empty_tip));
                        }
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // Failure clears the resource flag and bean but keeps the version tip already
                    // shown.
                    if (mViewModel == null) {
                        return;
                    }
                    mViewModel.setResNewVersion(false);
                    mViewModel.setWatchImageResBean(null);
                }
            });
        } else {
            // A failed query clears the flag, the bean and the tip.
            mViewModel.setResNewVersion(false);
            mViewModel.setWatchImageResBean(null);
            mViewModel.setResVersiontip("");
        }
    }

    /**
     * 表盘资源同步进度更新
     * @param bean 同步信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventUpdateImageRes bean){
        if(bean != null){
            // Step 3 marks a finished resource sync. If no firmware update is pending, it posts
            // EventVersion type 4 with an extra argument of 1. Every non-null event, whatever its
            // step, is forwarded to refreshDialog.
            if(bean.step == 3){
                HYLog.d(TAG, "handleRequestEvent EventUpdateImageRes: 图片资源同步完成");
                if(version == null || !version.hasNewVersion()){
                    HYLog.d(TAG, "handleRequestEvent EventUpdateImageRes: 不存在固件新版本");
                    EventBus.getDefault().post(new EventVersion(4, null,1));
                }
            }
            mPresenter.refreshDialog(bean);
        }

    }


    /**
     * 手表版本信息回调
     *
     * @param version 获取到的版本信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventApolloVersion version) {
        HYLog.d(TAG, "handleRequestEvent EventApolloVersion:" + version.toString());
        // Protocol 2 or above enables find watch. Click is enabled only when the protocol is
        // exactly 2, matching createPresenter, which enables it below 3.
        if (version.mProtocalVer >= 2) {
            mViewModel.setSupportFindWatch(true);
            if (version.mProtocalVer < 3) {
                mPresenter.setEnableClick(true);
            }
        }
        if (mViewModel != null && version != null && version.mApolloVer != null) {
            mViewModel.setVersionName(version.mApolloVer);
        }

    }


    /**
     * 查找手表
     *
     * @param event 查找手表结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventFindWatchFound event) {
        HYLog.i(TAG,"EventFindWatchFound: event = " + event);
        // Code 3 dismisses the dialog. Code 1 passes event.err as the enable-click value; other
        // codes are ignored.
        if(3 == event.code){
            mPresenter.cancelDialog();
        }else if(1 == event.code){
            mPresenter.setEnableClick(event.err);
        }
    }


    @Override
    protected WatchSettingPresenter createPresenter() {
        mPresenter = new WatchSettingPresenter(this);
        // Click starts enabled only when the cached protocol is below 3.
        mPresenter.setEnableClick(HYGblData.apollo_protocal_version < 3);
        return mPresenter;
    }


    /**
     * 检测手表固件版本更新
     */
    private void checkWatchVersion() {
        String apollo_app_version = HYGblData.apollo_app_version;
        String deviceAddr = HYProtoCfg.readLastDeviceAddress();
        // A null cached version is shown as an empty string. The request is sent only when both
        // the version and the last device address are non-empty.
        mViewModel.setVersionName(apollo_app_version != null ? apollo_app_version : "");
        if (!TextUtils.isEmpty(apollo_app_version)
                && !TextUtils.isEmpty(deviceAddr)) {
            HYLog.i(TAG, "checkWatchVersion");
            if(repository == null){
                repository = new VersionRepository();
            }
            // The reply is handled by the EventVersion handler, which stores it only for
            // non-resource packages.
            repository.requestWatchVersion(repository.getAllVersion(), HYGblData.MODEL,deviceAddr);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing both the stored version's flag and the view model flag means a later step-3
        // resource sync sees no pending firmware update, so it posts its own EventVersion.
        if (requestCode == REQUEST_CODE_JUMP_DETAIL && resultCode == RESULT_OK) {
            if (version != null) {
                version.setNewVersion(false);
            }
            mViewModel.setHasNewVersion(false);
        }
    }

}
