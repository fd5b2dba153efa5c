/*
 * Fetches a server-chosen watch face, downloads it once per wid, and pushes it to the connected
 * watch over BLE, persisting progress as JSON under the "auto_watch_face" preference. checkIfExist
 * compares the server wid with the stored record and starts a DownloadTask only for a new face. A
 * successful download and each EventApolloVersion request a type-2 dial report. Receiving that
 * report calls syncToWatch, and the EventCode result records whether the push succeeded and for
 * which device. The constructor registers on EventBus, so destroy must be called to unregister;
 * mData is the shared state that every step reads.
 */
package com.tordaren.sport.rujun.common;

import android.text.TextUtils;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.DialBean;
import cn.com.vallavo.bean.ReqWriteDialBean;
import cn.com.vallavo.even.EventApolloVersion;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventDefine;
import cn.com.vallavo.even.EventDialBean;
import cn.com.vallavo.even.EventUartProgress;
import cn.com.teltavel.ble.BleManager;

import com.alibaba.fastjson.JSON;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.WatchFaceBean;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.VersionUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.data.model.social.FestivalWatchFace;
import com.tordaren.sport.rujun.data.source.WatchFaceRepository;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoSyncWatchTask implements DownloadTask.OnDownloadStatusListener {
    private static final String TAG = "AutoSyncWatchTask";

    private static final String NAME = "festival";

    /**
     * Download folder: the "special" subfolder of the app's internal files directory.
     */
    private final String PATH;

    private WatchFaceRepository repository = new WatchFaceRepository();

    private DownloadTask downloadTask;

    /**
     * Stays null until a fetch returns a face; the dial and result handlers do nothing while it is
     * null.
     */
    private FestivalWatchFace mData;

    /**
     * Index of the first dial from the most recent non-type-2 dial report; the type-2 handler
     * avoids pushing over that slot.
     */
    private int index;
    /**
     * Last logged transfer percentage; starting at -1 means 0% is logged first.
     */
    private int lastP = -1;

    public AutoSyncWatchTask() {
        EventBus.getDefault().register(this);

        File path = HYApp.getContext().getFilesDir();
        if (!path.exists()) {
            path.mkdirs();
        }
        PATH = path.getPath() + "/special";
    }

    public void checkIfExist() {
        HYLog.i(TAG, "checkIfExist() enter ");
        repository.requestAutoWatchFace(new DataSource.DataSourceCallback<WatchFaceBean>() {
            @Override
            public void onSuccess(WatchFaceBean data) {
                if (data != null) {
                    mData = new FestivalWatchFace();
                    mData.setFromWatchFaceBean(data);
                    String value = (String) SPfUtils.getInstance().getValue("auto_watch_face", "");
                    if (!TextUtils.isEmpty(value)) {
                        FestivalWatchFace exist = JSON.parseObject(value, FestivalWatchFace.class);
                        // 已是最新的表盘
                        if (exist.getWid() == mData.getWid()) {
                            mData.setLocalPath(exist.getLocalPath());
                            mData.setSynced(exist.isSynced());
                            mData.setMac(exist.getMac());
                            SPfUtils.getInstance().setValue("auto_watch_face", mData.toJson());
                        } else {
                            downloadWatchFace(data.getDownloadUrl());
                        }
                    } else {
                        downloadWatchFace(data.getDownloadUrl());
                    }
                }
            }

            // Fetch failures are ignored; nothing is retried here.
            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    private void downloadWatchFace(String url) {
        // Each download uses a new task with the fixed name "festival", saved into PATH.
        downloadTask = new DownloadTask(NAME, PATH);
        downloadTask.setOnDownloadStatusListener(this);
        downloadTask.execute(url);
    }

    private void syncToWatch(int index, int address) {
        String model = BleManager.getInstance().readWatchSeries();
        // contains is a substring test on the comma-separated model list; an exact match is
        // checked per entry below.
        if (TextUtils.isEmpty(model) || !mData.getModel().contains(model)) {
            HYLog.e(TAG, "do not support model!");
            return;
        }
        String[] models = mData.getModel().split(",");
        String[] versions = mData.getVersion().split(",");
        // Models and versions are matched by position, so versions needs at least as many entries
        // as models. For example, model "A1,B2" with version "1.0,2.0" on a "B2" watch checks
        // isSupport("2.0"). A substring hit with no exact entry skips the version check.
        for (int i = 0; i < models.length; i++) {
            if (models[i].equals(model)) {
                if (!VersionUtil.isSupport(versions[i])) {
                    HYLog.e(TAG, "do not support version");
                    return;
                }
            }
        }
        // 推送表盘
        String localPath = mData.getLocalPath();
        if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
            HYLog.e(TAG, "watch face file not ready");
            return;
        }
        // The whole face file is read into memory and written to slot index at the address
        // reported by the watch.
        byte[] data = FileTools.loadFile(localPath);
        ReqWriteDialBean bean = new ReqWriteDialBean(index, address, data);
        HYBlePrivSDK.getInstance().syncWriteDial(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventApolloVersion event) {
        HYLog.d(TAG, "handleRequestEvent EventApolloVersion:" + event.toString());

        if (mData != null) {
            // On the device it was last pushed to, a synced face needs no new request; on any
            // other device a dial report is always requested so the face can be pushed there.
            if (mData.getMac().equals(HYProtoCfg.readLastDeviceAddress())) {
                if (!mData.isSynced()) {
                    HYBlePrivSDK.getInstance().requestDialVersion(2);
                } else {
                    HYLog.i(TAG, "onEventMainThread() has pushed festival");
                }
            } else {
                HYBlePrivSDK.getInstance().requestDialVersion(2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventUartProgress event) {
        if (EventDefine.SyncDataRequest.DIAL == event.getType()) {
            // 传输表盘
            long total = event.getTotal();
            long cur = event.getCurrent();
            // For example, cur 512 of total 2048 gives 25; total must be nonzero.
            int p = (int) (cur * 100 / total);
            // Logs only when the percentage has risen by at least one point since the last log.
            if (p - lastP >= 1) {
                HYLog.i(TAG, "onEventMainThread() progress = " + p);
                lastP = p;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventCode event) {
        if (mData != null) {
            if (EventDefine.SyncDataRequest.DIAL == event.getType()) {
                if (EventCode.STATE_SUCC == event.getStage()) {
                    HYLog.i(TAG, "onEventMainThread() send success");
                    mData.setSynced(true);
                    mData.setMac(HYProtoCfg.readLastDeviceAddress());
                    SPfUtils.getInstance().setValue("auto_watch_face", mData.toJson());
                } else {
                    HYLog.i(TAG, "onEventMainThread() send fail");
                    mData.setSynced(false);
                    mData.setMac("");
                    SPfUtils.getInstance().setValue("auto_watch_face", mData.toJson());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventDialBean event) {               //获取表盘状态
        HYLog.i(TAG, "onEventMainThread() getDial:" + event.bean.type);
        if (2 == event.bean.type) {
            DialBean.Item[] items = event.bean.dials;
            // The report must hold at least one dial; its last slot is the push target.
            DialBean.Item item = items[items.length - 1];
            int index = item.getIndex();
            if (mData == null) {
                return;
            }
            // Pushes only when that slot holds neither this face's wid nor the index from the
            // other dial report. For example, wid 57, slot index 12 and recorded index 3 push to
            // slot items.length - 1.
            if (index != mData.getWid() && this.index != index) {
                syncToWatch(items.length - 1, item.getAddress());
            } else {
                HYLog.e(TAG, "has exist id = " + index);
            }
        } else {
            this.index = event.bean.dials[0].getIndex();
        }
    }


    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDownloadSuccess(String name, String localPath) {
        HYLog.i(TAG, "onDownloadSuccess()");
        // mData is set before any download starts, so it is non-null here. It is saved before the
        // dial request so that the stored record already holds the file path.
        mData.setDownload(true);
        mData.setLocalPath(localPath);

        // 更新数据
        SPfUtils.getInstance().setValue("auto_watch_face", mData.toJson());
        mData.setLocalPath(localPath);
        // 请求表盘状态，收到后开始推送
        HYBlePrivSDK.getInstance().requestDialVersion(2);
        downloadTask = null;
    }

    @Override
    public void onDownloadProgress(String name, int rate) {
    }

    @Override
    public void onDownloadFail(String name, String path) {
        // Nothing is saved on failure, so a later checkIfExist that still finds no matching stored
        // wid downloads again.
        downloadTask = null;
    }
}
