/*
 * Lists watch faces already downloaded to the phone and pushes a chosen one to a connected watch
 * over BLE, showing each row's state and progress. A tap on a row's button goes through
 * clickToSync, which checks the connection, model and firmware, asks the SDK for the watch's dial
 * list and records syncPosition. setItems later receives that list and either starts the transfer
 * or marks the face as already present. sync picks a free dial slot or asks the user which slot to
 * replace, and syncWatch sets syncId and starts the task. EventSyncProgress events then apply
 * progress, success or failure on the main thread; the constructor registers with EventBus, so
 * unRegisterEventBus must be called when the adapter is dropped.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.DialBean;
import cn.com.teltavel.ble.BleManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.library.common.bean.table.WatchFace;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.VersionUtil;
import com.tordaren.library.common.widget.CirImageView;
import com.tordaren.library.common.widget.ProgressImageView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.social.WatchFaceDetailActivity;
import com.tordaren.sport.rujun.app.event.EventSyncProgress;
import com.tordaren.sport.rujun.common.SyncWatchTask;
import com.tordaren.sport.rujun.data.source.WatchFaceRepository;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadedWatchFaceAdapter extends BaseQuickAdapter<WatchFace, ViewHolder> {

    /**
     * Dial slots reported by the watch. Slot selection only looks at entries from index 1 up, and
     * entry 0 is what getUnusableIndex compares against. It stays null until the first list
     * arrives, and clickToSync treats null as still busy.
     */
    private DialBean.Item mItems[];
    /**
     * Id of the face being transferred, or null when idle. syncWatch and progress events set it,
     * and success or failure clears it. While it is set, clickToSync refuses a second sync, and
     * convert shows a progress row before the first progress value arrives.
     */
    public String syncId = null;
    private static final String TAG = DownloadedWatchFaceAdapter.class.getSimpleName();
    /**
     * Row waiting for the dial list requested in clickToSync; -1 means no request is pending.
     */
    private int  syncPosition = -1;
    private ProgressDialog progressDialog;

    private OnDataRefreshListener mListener;
    private WatchFaceRepository mRepository;
    /**
     * Firmware version of the watch, compared in convert against each face's minimum version for
     * that model.
     */
    private String watchVersion;

    public DownloadedWatchFaceAdapter(List<WatchFace> data, DialBean.Item[] items, String watchVersion) {
        super(R.layout.hy_item_watch_face_dl, data);
        mItems = items;
        EventBus.getDefault().register(this);
        mRepository = new WatchFaceRepository();
        this.watchVersion = watchVersion;
    }

    /**
     * When a click is pending, syncs that row unless the face's id already fills a valid slot, in
     * which case the row is marked pushed instead. Either way the wait dialog closes and the
     * pending position resets, so a later call without a click only replaces mItems.
     */
    public void setItems(DialBean.Item[] items) {
        mItems = items;
        Log.i(TAG, "setItems() return...");
        if (-1 != syncPosition) {
            // Integer.parseInt throws NumberFormatException if the face id is not numeric.
            if (!isInWatch(Integer.parseInt(mData.get(syncPosition).getWfId()))) {
                sync(mData.get(syncPosition),syncPosition);
            } else {
                ToastUtil.toastShow(mContext, R.string.hy_watch_tips_sync);
                mData.get(syncPosition).setHasPushed(true);
                notifyItemChanged(syncPosition);
            }
            showOrDismissProgress(false);
            syncPosition = -1;
        }
    }

    public void setOnDataRefreshListener(OnDataRefreshListener listener) {
        mListener = listener;
    }


    @Override
    public void convert(ViewHolder holder, final WatchFace bean) {
        final ProgressImageView downloadButton = (ProgressImageView) holder.getView(R.id.iv_download);
        final ProgressBar progressBar = (ProgressBar) holder.getView(R.id.iv_progress_bar);
        final RelativeLayout rlDownload = (RelativeLayout) holder.getView(R.id.iv_progress_ly);
        final TextView textDownload = (TextView) holder.getView(R.id.iv_progress_txt);
        progressBar.setMax(100);
        final int position = holder.getLayoutPosition();
        holder.setText(R.id.tv_name, bean.getName());

        CirImageView iv = (CirImageView) holder.getView(R.id.civ_banner);
        // The URL is kept in the view tag, so rebinding a row to the same face does not reload its
        // banner.
        if (!bean.getImgUrl().equals(iv.getTag(R.id.civ_banner))) {
            iv.setTag(R.id.civ_banner, bean.getImgUrl());
            holder.setImageUrlNormal(R.id.civ_banner, bean.getImgUrl());
        }

        String watchSeries = BleManager.getInstance().readWatchSeries();
        // The pre-check requires an exact entry; the loop finds its index. Model and
        // version lists are parallel and comma separated: versions[i] is the minimum for
        // models[i].
        if (!TextUtils.isEmpty(watchSeries) && Arrays.asList(bean.getModel().split(",")).contains(watchSeries)) {
            String models[] = bean.getModel().split(",");
            String versions[] = bean.getVersion().split(",");
            for (int i = 0; i < models.length; i++) {
                if (models[i].equals(watchSeries)) {
                    // The branches are checked in order. Firmware below the minimum disables the
                    // button, then a pushed face, then nonzero progress, then a started transfer
                    // with no progress yet. Only when none of these holds can the face be tapped
                    // to sync.
                    if (!VersionUtil.isSupport(watchVersion, versions[i])) {
                        downloadButton.setVisibility(View.VISIBLE);
                        rlDownload.setVisibility(View.GONE);
                        downloadButton.setDisable();
                        downloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialogUtil.showHintDialog(mContext,
                                        mContext.getString(R.string.hy_tips_version_low_title),
                                        mContext.getString(R.string.hy_tips_version_low),
                                        mContext.getString(R.string.hy_bind_phone_return));
                            }
                        });
                    } else if (bean.getHasPushed()) {
                        downloadButton.setVisibility(View.VISIBLE);
                        rlDownload.setVisibility(View.GONE);
                        downloadButton.setIsPushed();
                        downloadButton.setClickable(false);
                    } else if (bean.getSyncProgress() != 0) {
                        downloadButton.setVisibility(View.GONE);
                        rlDownload.setVisibility(View.VISIBLE);
                        progressBar.setProgress(bean.getSyncProgress());
                        textDownload.setText(converPercent(bean.getSyncProgress()));
                        downloadButton.setClickable(false);
                    } else if (null != syncId && syncId.equals(bean.getWfId())) {
                        downloadButton.setVisibility(View.GONE);
                        rlDownload.setVisibility(View.VISIBLE);
                        progressBar.setProgress(bean.getSyncProgress());
                        textDownload.setText(converPercent(bean.getSyncProgress()));
                        downloadButton.setClickable(false);
                    } else {
                        downloadButton.setVisibility(View.VISIBLE);
                        rlDownload.setVisibility(View.GONE);
                        downloadButton.setIsDownloaded();
                        downloadButton.setClickable(true);
                        downloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is the layout position read at bind time; it reaches
                                // setItems later through syncPosition.
                                clickToSync(bean,position);
                            }
                        });
                    }
                    break;
                }
            }
        } else {
            // Series unknown or not an exact entry in the face's model list: the button is
            // disabled and a tap only shows a not-supported hint.
            downloadButton.setVisibility(View.VISIBLE);
            rlDownload.setVisibility(View.GONE);
            downloadButton.setDisable();
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialogUtil.showHintDialog(mContext,
                            mContext.getString(R.string.hy_mode_not_support_title),
                            mContext.getString(R.string.hy_mode_not_support),
                            mContext.getString(R.string.hy_bind_phone_return));
                }
            });
        }


        // A tap anywhere else on the row opens the detail screen with this face's id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WatchFaceDetailActivity.class);
                intent.putExtra("watch_face_id", bean.getWfId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Checks the connection, a busy SDK or missing dial list, another transfer, the model and the
     * firmware, stopping at the first failure with a message. Passing all of them only sends the
     * dial-list request and shows the wait dialog; the transfer itself begins in setItems.
     */
    private void clickToSync(WatchFace bean, int position) {
        if (!BleManager.getInstance().getConnectedState()) {
            ToastUtil.toastShow(mContext, R.string.hy_bluetooth_disconnect);
            return;
        }
        if (mItems == null || HYBlePrivSDK.getInstance().isWorking()) {
            ToastUtil.toastShow(mContext, R.string.hy_bluetooth_syncing);
        } else if (null != syncId) {
            ToastUtil.toastShow(mContext, R.string.hy_watch_syncing);
        } else {
            String watchSeries = BleManager.getInstance().readWatchSeries();
            // Substring match on the raw model string; the loop below then matches entries
            // exactly.
            if (TextUtils.isEmpty(watchSeries) || (!bean.getModel().contains(watchSeries))) {
                AlertDialogUtil.showHintDialog(mContext, mContext.getString(R.string.hy_mode_not_support));
                return;
            }
            String models[] = bean.getModel().split(",");
            String versions[] = bean.getVersion().split(",");
            for (int i = 0; i < models.length; i++) {
                // Only the entry equal to the series is version-checked, and a failing entry stops
                // the sync with a hint.
                if (models[i].equals(watchSeries) && !VersionUtil.isSupport(versions[i])) {
                    HYLog.e(TAG,"do not support");
                    AlertDialogUtil.showHintDialog(mContext, mContext.getString(R.string.hy_tips_version_low));
                    return;
                }

            }
            // The wait dialog stays up and syncPosition holds the row until setItems is called
            // with a dial list.
            HYBlePrivSDK.getInstance().requestDialVersion(1);
            showOrDismissProgress(true);
            HYLog.i(TAG, "clickToSync() start request");
            syncPosition = position;
        }
    }

    private void sync(WatchFace bean, int position) {
        // getAvailableAddress gives {-1, -1} when no slot from 1 up has valid == -1, so the user
        // must pick a slot to overwrite.
        if (-1 == getAvailableAddress()[1])
            showDialog(bean, position);
        else {
            syncWatch(bean, getAvailableAddress());
            // The rebind now shows the progress row because syncWatch has just set syncId.
            notifyItemChanged(position);
        }
    }

    private void syncWatch(WatchFace bean, int[] model) {
        // syncId is set before the task starts, so rows and clickToSync see the transfer at once.
        syncId = bean.getWfId();
        SyncWatchTask task = new SyncWatchTask(bean);
        task.setAddress(model[0], model[1]);
        task.syncWatch();
    }

    /**
     * Type 3 carries progress and type 1 success; any other type is a failure. Every event except
     * progress clears syncId. A file error asks the listener to refresh instead of resetting the
     * row. When the id matches no row, only syncId changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSyncProgress event) {
        String id = event.getId();
        int position = getPositionById(id);
        if (3 == event.getType()) {
            // Each progress event reasserts syncId with the event's id.
            syncId = String.valueOf(id);
            if (-1 != position) {
                mData.get(position).setSyncProgress(event.getProgress());
                notifyItemChanged(position);
            }
        } else if (1 == event.getType()) {
            Log.i(TAG, "onEventMainThread() send success");
            syncId = null;
            if (-1 != position) {
                mData.get(position).setHasPushed(true);
                notifyItemChanged(position);
            }
        } else {
            syncId = null;
            if (event.isFileError()) {
                if (null != mListener)
                    mListener.onDataRefresh();
            } else {
                Log.i(TAG, "onEventMainThread() send failed");
                if (-1 != position) {
                    mData.get(position).setHasPushed(false);
                    mData.get(position).setSyncProgress(0);
                    notifyItemChanged(position);
                }
                ToastUtil.toastShow(mContext, R.string.hy_sync_fail);
            }
        }
    }

    /**
     * Returns -1 when no row has this id.
     */
    private int getPositionById(String id) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getWfId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private void showDialog(final WatchFace bean, final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        final Window window = dialog.getWindow();
        // Content is set after show() so it replaces the layout the dialog installs when it is
        // first shown.
        window.setContentView(R.layout.hy_replace_dialog_layout);
        window.setGravity(Gravity.CENTER);
        int screenWidth = ScreenUtil.getScreenWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog is 75% of the screen width, e.g. 1080 px gives 810.
        params.width = (int) (screenWidth * 0.75f);
        window.setAttributes(params);
        final RadioGroup rg = (RadioGroup) window.findViewById(R.id.rg_watch_face);
        final RadioButton rb1 = (RadioButton) window.findViewById(R.id.rb1);
        final RadioButton rb2 = (RadioButton) window.findViewById(R.id.rb2);
        final RadioButton rb3 = (RadioButton) window.findViewById(R.id.rb3);
        final RadioButton rb4 = (RadioButton) window.findViewById(R.id.rb4);
        // Slots 1 to 4 become the options, minus the slot whose dial index equals slot 0's. For
        // example, pos 2 lists slots 1, 3 and 4 and hides the fourth button, while -1 offers all
        // four. mItems must hold at least five entries here.
        int pos = getUnusableIndex();
        if (pos == 1) {
            rb1.setText(mItems[2].getName());
            rb2.setText(mItems[3].getName());
            rb3.setText(mItems[4].getName());
            rb4.setVisibility(View.GONE);
        } else if (pos == 2) {
            rb1.setText(mItems[1].getName());
            rb2.setText(mItems[3].getName());
            rb3.setText(mItems[4].getName());
            rb4.setVisibility(View.GONE);
        } else if (pos == 3) {
            rb1.setText(mItems[1].getName());
            rb2.setText(mItems[2].getName());
            rb3.setText(mItems[4].getName());
            rb4.setVisibility(View.GONE);
        } else if (pos == 4) {
            rb1.setText(mItems[1].getName());
            rb2.setText(mItems[2].getName());
            rb3.setText(mItems[3].getName());
            rb4.setVisibility(View.GONE);
        } else {
            rb1.setText(mItems[1].getName());
            rb2.setText(mItems[2].getName());
            rb3.setText(mItems[3].getName());
            rb4.setText(mItems[4].getName());
        }
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen label is mapped back to a slot by name, so if names repeat the first
                // slot with that name wins.
                int id = rg.getCheckedRadioButtonId();
                RadioButton button = (RadioButton) window.findViewById(id);
                syncWatch(bean, getAddressFromName(button.getText().toString()));
                notifyItemChanged(position);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Any open dialog is dismissed first, so at most one is shown; passing false only dismisses.
     */
    private void showOrDismissProgress(boolean isCreate) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (isCreate)
            progressDialog = MyProgressDialog.getProgressDialog(mContext, false, "");
    }

    /**
     * Returns {slot index, address} for the first slot from 1 up whose valid is -1, or {-1, -1}
     * when mItems is null or no slot is free.
     */
    private int[] getAvailableAddress() {
        int[] model = {-1, -1};
        if (mItems != null) {
            for (int i = 1; i < mItems.length; i++) {
                if (-1 == mItems[i].getValid()) {
                    model[0] = i;
                    model[1] = mItems[i].getAddress();
                    return model;
                }
            }
        }
        return model;
    }

    /**
     * Same pair form, matched by name from slot 1 up; {-1, -1} if no name matches.
     */
    private int[] getAddressFromName(String name) {
        int[] model = {-1, -1};
        for (int i = 1; i < mItems.length; i++) {
            if (mItems[i].getName().equals(name)) {
                model[0] = i;
                model[1] = mItems[i].getAddress();
                return model;
            }
        }
        return model;
    }

    /**
     * True when any slot, slot 0 included, holds this index with valid other than -1; false when
     * mItems is null.
     */
    private boolean isInWatch(int index) {
        if (mItems != null) {
            for (DialBean.Item item : mItems) {
                if (index == item.getIndex() && item.getValid() != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    //获取手表中同时存在的全局表盘在mItems的下标
    private int getUnusableIndex() {
        // Reads mItems[0], so mItems must be non-null and non-empty here.
        DialBean.Item compare = mItems[0];
        for (int i = 1; i < mItems.length; i++) {
            if (mItems[i].getIndex() == compare.getIndex()) {
                return i;
            }
        }
        return -1;
    }

    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
    /**
     * Formats 0 to 100 progress as a whole number with a percent sign; the float cast keeps the
     * division from being integer division.
     */
    private String converPercent(int proccess) {
        int r = (int) (((float) proccess / 100) * 100);
        String result = String.valueOf(r);
        result += "%";
        return result;
    }
    /**
     * Called when a transfer fails with a file error, so the owner can reload the list.
     */
    public interface OnDataRefreshListener {
        void onDataRefresh();
    }
}
