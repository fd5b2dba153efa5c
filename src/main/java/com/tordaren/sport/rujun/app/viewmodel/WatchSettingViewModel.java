/*
 * Holds bindable state for a watch settings screen: app and resource update flags, version name
 * and tip, find-watch support, and a sport resource upload flag. Button actions are forwarded to
 * WatchSettingPresenter. downApp opens the update screen only for a stored Version that reports an
 * update. downResource either refreshes using the stored watch image resource or asks a connected
 * watch for its resource version. checkVersionWatchImageRes creates a VersionRepository on first
 * use and passes the caller's callback through to it.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.content.Context;
import android.databinding.Bindable;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.BaseViewModel;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.bean.Version;
import com.tordaren.business.source.VersionRepository;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.app.presenter.WatchSettingPresenter;

public class WatchSettingViewModel extends BaseViewModel<WatchSettingPresenter> {
    private static final String TAG = "WatchSettingViewModel";
    private boolean hasNewVersion = false;
    private String versionName = "";
    private String resVersiontip = "";
    private boolean isSupportFindWatch = false;
    private boolean resNewVersion = false;
    private boolean isSportResUpload = false;
    /**
     * Public flag set to true every time downResource runs; nothing in this class clears it.
     */
    public boolean mISActiveHit = false;

    public WatchSettingViewModel(Context context) {
        super(context);
    }

    @Bindable
    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
        notifyPropertyChanged(BR.hasNewVersion);
    }

    @Bindable
    public boolean isSupportFindWatch() {
        return isSupportFindWatch;
    }

    public void setSupportFindWatch(boolean supportFindWatch) {
        isSupportFindWatch = supportFindWatch;
        notifyPropertyChanged(BR.supportFindWatch);
    }

    @Bindable
    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
        notifyPropertyChanged(BR.versionName);
    }

    private Version version;
    VersionRepository repository = null;

    public void setVersion(Version version) {
        this.version = version;
    }

    /**
     * Does nothing until setVersion supplies a Version whose hasNewVersion() is true.
     */
    public void downApp() {
        if (this.version != null && this.version.hasNewVersion()) {
            mPresenter.switchToUpdateActivity(this.version);
        }
    }

    /**
     * Marks the action as user-triggered and logs the stored resource version, or notes that none
     * is stored. A stored bean is refreshed through the presenter.
     */
    public void downResource() {
        mISActiveHit = true;
        HYLog.i(TAG, "mWatchImageResBean = " + (this.mWatchImageResBean !=null ? mWatchImageResBean.getVersionName() :"mWatchImageResBean is null") );
        if (this.mWatchImageResBean != null) {
            mPresenter.refreshWatchResource(mContext, this.mWatchImageResBean);
        } else {
            // With no stored bean, the query is sent only while BLE is connected and
            // HYGblData.apollo_protocal_version is at least 5; otherwise nothing happens.
            if (BleManager.getInstance().getConnectedState() && HYGblData.apollo_protocal_version >= 5)
                // Ask the watch for its resource version
                HYBlePrivSDK.getInstance().requestQueryResourceVersion();
        }
    }

    public void detaileature() {
        mPresenter.detaileature(mContext);
    }

    public void findWatch() {
        mPresenter.findWatch(mContext);
    }

    public void setMsg() {
        mPresenter.setMsg(mContext);
    }

    @Bindable
    public boolean isResNewVersion() {
        return resNewVersion;
    }

    public void setResNewVersion(boolean resNewVersion) {
        this.resNewVersion = resNewVersion;
        notifyPropertyChanged(BR.resNewVersion);
    }
    @Bindable
    public String getResVersiontip() {
        return resVersiontip;
    }

    public void setResVersiontip(String resVersiontip) {
        this.resVersiontip = resVersiontip;
        notifyPropertyChanged(BR.resVersiontip);
    }

    /**
     * Supplied through its setter; whether it is null decides which branch downResource takes.
     */
    private Version mWatchImageResBean;
    public Version getWatchImageResBean() {
        return mWatchImageResBean;
    }
    public void setWatchImageResBean(Version mWatchImageResBean) {
        this.mWatchImageResBean = mWatchImageResBean;
    }

    @Bindable
    public boolean isSportResUpload() {
        return isSportResUpload;
    }

    /**
     * Unlike the other setters, this one does not call notifyPropertyChanged, so bound views are
     * not told of the change.
     */
    public void setSportResUpload(boolean sportResUpload) {
        isSportResUpload = sportResUpload;
    }


    /**
     * The repository is created on the first call and reused afterwards; the callback receives the
     * lookup result for versionName.
     */
    public void checkVersionWatchImageRes(String versionName,  DataSource.DataSourceCallback<Version> callback) {
        if(repository == null){
            repository = new VersionRepository();
        }
        repository.requestWatchImageResVersion(versionName, callback);
    }
}
