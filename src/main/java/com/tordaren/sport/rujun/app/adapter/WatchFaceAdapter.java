/*
 * Binds a list of watch faces to rows whose single action button shows whether each face is
 * unsupported, downloading, downloaded, being synced or already on the watch, and drives the flow
 * from download to pushing the face onto the watch. A download click, free or paid with bonus
 * points, starts a DownloadTask whose callbacks return to this adapter. On success the adapter
 * calls clickToSync, which asks the SDK for the dial list and remembers the row. When setItems is
 * next called with the dial slots, that row is marked as pushed, synced to a free slot, or synced
 * to a slot the user picks to replace. Sync progress and results arrive as EventSyncProgress
 * events, and syncId holds the face being sent so clickToSync refuses a second sync. The
 * constructor registers on EventBus, so destroy must be called to unregister.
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
import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.table.WatchFace;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.VersionUtil;
import com.tordaren.library.common.widget.ProgressImageView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.setting.bonus.BonusDetailActivity;
import com.tordaren.sport.rujun.app.activity.social.WatchFaceDetailActivity;
import com.tordaren.sport.rujun.app.event.EventSyncProgress;
import com.tordaren.sport.rujun.common.DownloadTask;
import com.tordaren.sport.rujun.common.SyncWatchTask;
import com.tordaren.sport.rujun.common.social.WatchFaceMgr;
import com.tordaren.sport.rujun.data.api.BonusApi;
import com.tordaren.sport.rujun.data.api.CommonApi;
import com.tordaren.sport.rujun.data.remote.BonusRemoteDataSource;
import com.tordaren.sport.rujun.data.source.WatchFaceRepository;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchFaceAdapter extends BaseQuickAdapter<WatchFace, ViewHolder> implements DownloadTask.OnDownloadStatusListener {
    private static final String TAG = WatchFaceAdapter.class.getSimpleName();
    /**
     * Dial slots read from the watch. Slot 0 is only used as the reference in getUnusableIndex,
     * and slot searches start at 1. While this is null, clickToSync refuses to start.
     */
    private DialBean.Item[] mItems;
    /**
     * Row waiting for a dial list after clickToSync, or -1 when none is pending. setItems consumes
     * it and resets it.
     */
    private int position = -1;
    /**
     * Id of the face being sent. When non-null it blocks new syncs and makes a downloaded row show
     * its progress bar even at 0%. Success and failure events set it back to null.
     */
    public String syncId = null;
    private OnStatusChangeListener mListener;
    private ProgressDialog progressDialog;
    private WatchFaceRepository mRepository;
    /**
     * Firmware version passed with each listed version to VersionUtil.isSupport when rows are
     * bound.
     */
    private String watchVersion;


    /**
     * Registers for EventSyncProgress delivery to handleRequestEvent; destroy undoes this.
     */
    public WatchFaceAdapter(List<WatchFace> data, DialBean.Item[] items, String version) {
        super(R.layout.hy_item_watch_face, data);
        this.mItems = items;
        EventBus.getDefault().register(this);
        mRepository = new WatchFaceRepository();
        this.watchVersion = version;
    }

    /**
     * Stores the new slots and, if clickToSync left a pending row, finishes that request. A face
     * already in a valid slot is only marked pushed with a toast; otherwise sync sends it to a
     * slot. The progress dialog from clickToSync is closed in both cases, and the pending row is
     * cleared so a later dial list does not sync again.
     */
    public void setItems(DialBean.Item[] items) {
        this.mItems = items;
        Log.i(TAG, "setItems() return...");
        if (-1 != position) {
            // The wfId must parse as an int, because it is compared with slot indexes.
            if (isInWatch(Integer.parseInt(mData.get(position).getWfId()))) {
                ToastUtil.toastShow(mContext, R.string.hy_watch_tips_sync);
                mData.get(position).setHasPushed(true);
                notifyItemChanged(position);
            } else {
                sync(mData.get(position), position);
            }
            showOrDismissProgress(false);
            position = -1;
        }
    }

    public void setOnDownloadListener(OnStatusChangeListener listener) {
        this.mListener = listener;
    }

    public void setData(List<WatchFace> data) {
        setNewData(data);
    }

    @Override
    public void convert(ViewHolder helper, final WatchFace item) {
        // Captured at bind time and used later by the sync click handler.
        final int position = helper.getLayoutPosition();
        ProgressImageView ivDownload = helper.getView(R.id.iv_download);
        final ProgressBar progressBar = helper.getView(R.id.iv_progress_bar);
        final RelativeLayout progressBarLy = helper.getView(R.id.iv_progress_ly);
        final TextView progressTxt = helper.getView(R.id.iv_progress_txt);
        // Both download and sync progress are kept as percentages from 0 to 100.
        progressBar.setMax(100);
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageUrlNormalWithLoading(R.id.civ_banner, item.getImgUrl(), R.drawable.hy_watchpan_item_icon_style);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WatchFaceDetailActivity.class);
                intent.putExtra("watch_face_id", item.getWfId());
                mContext.startActivity(intent);
            }
        });
        // Each unsupported case disables the button but keeps it clickable, so a tap explains why,
        // and then returns before any download state is shown.
        if (!WatchFaceMgr.isSupportWatchFace()) {
            ivDownload.setVisibility(View.VISIBLE);
            progressBarLy.setVisibility(View.GONE);
            ivDownload.setDisable();
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WatchFaceMgr.isSupportWatchFaceWithNotice(mContext);
                }
            });
            return;
        }
        String watchMode = BleManager.getInstance().readWatchSeries();
        HYLog.i(TAG, "watchMode = " + watchMode + ", bean.getModel() = " + item.getModel());
        // The watch model must equal one entry of the comma separated model list, as the loop below
        // needs. versions[i] is paired with modes[i] by position, so the version list needs
        // at least as many entries as the model list.
        if (TextUtils.isEmpty(watchMode) || !Arrays.asList(item.getModel().split(",")).contains(watchMode)) {
            ivDownload.setVisibility(View.VISIBLE);
            progressBarLy.setVisibility(View.GONE);
            ivDownload.setDisable();
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialogUtil.showHintDialog(mContext, mContext.getString(R.string.hy_mode_not_support_title),
                            mContext.getString(R.string.hy_mode_not_support), mContext.getString(R.string.hy_bind_phone_return));
                }
            });
            return;
        }
        // Supported branches do not return, so a model listed twice runs the state checks once for
        // each match.
        String[] modes = item.getModel().split(",");
        String[] versions = item.getVersion().split(",");
        for (int i = 0; i < modes.length; i++) {
            if (modes[i].equals(watchMode)) {
                if (!VersionUtil.isSupport(watchVersion, versions[i])) {
                    ivDownload.setVisibility(View.VISIBLE);
                    progressBarLy.setVisibility(View.GONE);
                    ivDownload.setDisable();
                    ivDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialogUtil.showHintDialog(mContext, mContext.getString(R.string.hy_tips_version_low_title),
                                    mContext.getString(R.string.hy_tips_version_low), mContext.getString(R.string.hy_bind_phone_return));
                        }
                    });
                    return;
                } else if (item.getHasDownload() && item.getHasPushed()) {
                    ivDownload.setVisibility(View.VISIBLE);
                    progressBarLy.setVisibility(View.GONE);
                    ivDownload.setIsPushed();
                    ivDownload.setClickable(false);
                } else if (item.getHasDownload()) {
                    // A nonzero sync progress means a transfer is running for this face.
                    if (item.getSyncProgress() != 0) {
                        ivDownload.setVisibility(View.GONE);
                        progressBarLy.setVisibility(View.VISIBLE);
                        progressBar.setProgress(item.getSyncProgress());
                        progressTxt.setText(converPercent(item.getSyncProgress()));
                        ivDownload.setClickable(false);
                    } else {
                        // syncWatch sets syncId before the first progress event arrives, so a sync
                        // that has just started shows the bar at 0%.
                        if (syncId != null && syncId.equals(item.getWfId())) {
                            ivDownload.setVisibility(View.GONE);
                            progressBarLy.setVisibility(View.VISIBLE);
                            progressBar.setProgress(item.getSyncProgress());
                            progressTxt.setText(converPercent(item.getSyncProgress()));
                            ivDownload.setClickable(false);
                        } else {
                            ivDownload.setVisibility(View.VISIBLE);
                            progressBarLy.setVisibility(View.GONE);
                            ivDownload.setIsDownloaded();
                            ivDownload.setClickable(true);
                            // A downloaded face that is not on the watch is pushed through the
                            // same guarded path as after a download.
                            ivDownload.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    clickToSync(item, position);
                                }
                            });
                        }
                    }
                } else if (item.getDownloadProgress() != 0) {
                    ivDownload.setVisibility(View.GONE);
                    progressBarLy.setVisibility(View.VISIBLE);
                    progressBar.setProgress(item.getDownloadProgress());
                    progressTxt.setText(converPercent(item.getDownloadProgress()));
                    ivDownload.setClickable(false);
                } else if (item.getDownloadProgress() == 0) {
                    ivDownload.setVisibility(View.VISIBLE);
                    progressBarLy.setVisibility(View.GONE);
                    ivDownload.setClickable(true);
                    ivDownload.setNormal();
                    ivDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When getFree is 1, the user is asked to confirm and the download
                            // starts. Any other value goes through the bonus commodity lookup
                            // first.
                            if (item.getFree() == 1) {
                                AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
                                dialogBean.title = mContext.getString(R.string.hy_mine_watch_download);
                                dialogBean.content = mContext.getString(R.string.hy_download_tips);
                                dialogBean.rightButtonText = mContext.getString(R.string.hy_common_cancel_txt);
                                dialogBean.leftButtonText = mContext.getString(R.string.hy_common_download);
                                AlertDialogUtil.showNormalDialog(mContext, dialogBean, new AlertDialogUtil.BtnClick() {
                                    @Override
                                    public void onLeftClick(View v) {
                                        // The network is checked only on this path; the paid path
                                        // relies on the commodity request failing.
                                        if (AndroidUtils.isNetworkAvailable(mContext)) {
                                            DownloadTask downloadTask = new DownloadTask(mContext, item.getName(), item.getWfId());
                                            downloadTask.setOnDownloadStatusListener(WatchFaceAdapter.this);
                                            // The view is switched to the progress bar at once
                                            // instead of waiting for the first progress callback.
                                            downloadTask.execute(item.getDownloadUrl());
                                            ivDownload.setVisibility(View.GONE);
                                            progressBarLy.setVisibility(View.VISIBLE);
                                            progressBar.setProgress(0);
                                            progressTxt.setText(converPercent(0));
                                            ivDownload.setClickable(false);
                                        } else {
                                            ToastUtil.toastShow(mContext, R.string.hy_net_set_error);
                                        }
                                    }

                                    @Override
                                    public void onRightClick(View v) {

                                    }
                                });
                            } else {
                                // The wfId must parse as a long, because it is used as the
                                // commodity id.
                                BonusRemoteDataSource.getInstance().getCommodityInfo(Long.parseLong(item.getWfId()), new DataSource.DataSourceCallback<BonusApi.CommodityInfo>() {
                                    @Override
                                    public void onSuccess(BonusApi.CommodityInfo commodityInfo) {
                                        // When getOrderExist is 2, the download starts at once
                                        // with no cost dialog.
                                        if (commodityInfo.getOrderExist() == 2) {
                                            DownloadTask downloadTask = new DownloadTask(mContext, item.getName(), item.getWfId());
                                            downloadTask.setOnDownloadStatusListener(WatchFaceAdapter.this);
                                            downloadTask.execute(item.getDownloadUrl());
                                            ivDownload.setVisibility(View.GONE);
                                            progressBarLy.setVisibility(View.VISIBLE);
                                            progressBar.setProgress(0);
                                            progressTxt.setText(converPercent(0));
                                            ivDownload.setClickable(false);
                                        } else {
                                            // With enough points the cost is confirmed before
                                            // downloading. Otherwise the dialog offers the bonus
                                            // screen, and no download starts.
                                            if (commodityInfo.getIntegral() >= commodityInfo.getGoodsScore()) {
                                                AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
                                                dialogBean.title = mContext.getString(R.string.hy_bonus_cost);
                                                dialogBean.content = mContext.getString(R.string.hy_bonus_cost_content, commodityInfo.getGoodsScore());
                                                dialogBean.rightButtonText = mContext.getString(R.string.hy_common_cancel_txt);
                                                dialogBean.leftButtonText = mContext.getString(R.string.hy_common_download);
                                                AlertDialogUtil.showNormalDialog(mContext, dialogBean, new AlertDialogUtil.BtnClick() {
                                                    @Override
                                                    public void onLeftClick(View v) {
                                                        DownloadTask downloadTask = new DownloadTask(mContext, item.getName(), item.getWfId());
                                                        downloadTask.setOnDownloadStatusListener(WatchFaceAdapter.this);
                                                        downloadTask.execute(item.getDownloadUrl());
                                                        ivDownload.setVisibility(View.GONE);
                                                        progressBarLy.setVisibility(View.VISIBLE);
                                                        progressBar.setProgress(0);
                                                        progressTxt.setText(converPercent(0));
                                                        ivDownload.setClickable(false);
                                                    }

                                                    @Override
                                                    public void onRightClick(View v) {

                                                    }
                                                });
                                            } else {
                                                AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
                                                dialogBean.title = mContext.getString(R.string.hy_bonus_not_enough);
                                                dialogBean.content = mContext.getString(R.string.hy_bonus_get);
                                                dialogBean.rightButtonText = mContext.getString(R.string.hy_common_cancel_txt);
                                                dialogBean.leftButtonText = mContext.getString(R.string.hy_make_money);
                                                AlertDialogUtil.showNormalDialog(mContext, dialogBean, new AlertDialogUtil.BtnClick() {
                                                    @Override
                                                    public void onLeftClick(View v) {
                                                        Navigator.overlay(mContext, BonusDetailActivity.class);
                                                    }

                                                    @Override
                                                    public void onRightClick(View v) {

                                                    }
                                                });
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(int errCode, String errMsg) {
                                        // A failed lookup only shows the server message, and the
                                        // row stays in its download state.
                                        ToastUtil.toastShow(mContext, errMsg);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs guards and then only requests the dial list; the actual sync happens when setItems
     * delivers it. The checks run in order: Bluetooth connected, slots known and SDK idle, no sync
     * running, model listed, and firmware supported. Each failure shows a message and leaves
     * position unchanged.
     */
    private void clickToSync(WatchFace item, int position) {
        if (!BleManager.getInstance().getConnectedState()) {
            ToastUtil.toastShow(mContext, R.string.hy_bluetooth_disconnect);
            return;
        }
        if (mItems == null || HYBlePrivSDK.getInstance().isWorking()) {
            ToastUtil.toastShow(mContext, R.string.hy_bluetooth_syncing);
            return;
        }
        if (syncId != null) {
            ToastUtil.toastShow(mContext, R.string.hy_watch_syncing);
            return;
        }
        String watchMode = BleManager.getInstance().readWatchSeries();
        if (TextUtils.isEmpty(watchMode) || !item.getModel().contains(watchMode)) {
            AlertDialogUtil.showHintDialog(mContext, mContext.getString(R.string.hy_mode_not_support));
            return;
        }
        String[] modes = item.getModel().split(",");
        String[] versions = item.getVersion().split(",");
        for (int i = 0; i < modes.length; i++) {
            if (modes[i].equals(watchMode)) {
                // This check uses the one-argument VersionUtil.isSupport, while convert passes
                // watchVersion.
                if (!VersionUtil.isSupport(versions[i])) {
                    HYLog.e(TAG, "do not support");
                    AlertDialogUtil.showHintDialog(mContext, mContext.getString(R.string.hy_tips_version_low));
                    return;
                }
            }
        }
        // The progress dialog shown next stays open until setItems closes it.
        HYBlePrivSDK.getInstance().requestDialVersion(1);
        showOrDismissProgress(true);
        HYLog.i(TAG, "clickToSync() start request");
        // position is stored last, so setItems acts on it only if every guard passed.
        this.position = position;
    }

    /**
     * getAvailableAddress returns -1 as the address when no slot from 1 up has valid -1; the user
     * then chooses a slot to overwrite. Otherwise the face goes to the first such slot, and the
     * row is redrawn so that the syncId now set shows progress.
     */
    private void sync(WatchFace item, int position) {
        if (-1 == getAvailableAddress()[1]) {
            showDialog(item, position);
        } else {
            syncWatch(item, getAvailableAddress());
            notifyItemChanged(position);
        }
    }

    /**
     * dial[0] is the slot index and dial[1] its address. syncId is set before the task starts, so
     * convert and clickToSync see the sync as running.
     */
    private void syncWatch(final WatchFace item, final int[] dial) {
        syncId = item.getWfId();
        SyncWatchTask task = new SyncWatchTask(item);
        task.setAddress(dial[0], dial[1]);
        task.syncWatch();
    }

    @Override
    public synchronized void onDownloadSuccess(final String wid, String path) {
        final int p = getPositionById(wid);
        mData.get(p).setHasDownload(true);
        mData.get(p).setLocalPath(path);
        // A face that is already in a valid slot is marked pushed, so convert shows the pushed
        // state.
        mData.get(p).setHasPushed(isInWatch(Integer.parseInt(mData.get(p).getWfId())));
        mData.get(p).save();
        notifyItemChanged(p);
        // If a guard fails, for example the watch is disconnected, the row stays downloaded and
        // the user can tap to sync later.
        clickToSync(mData.get(p), p);
        if (mListener != null) {
            mListener.onDownloadSuccess(mData.get(p));
        }
        mRepository.downloadWatchFace(Integer.parseInt(mData.get(p).getWfId()), new DataSource.DataSourceCallback<CommonApi.PraiseResult>() {
            @Override
            public void onSuccess(CommonApi.PraiseResult commitList) {
                // The count is applied to the row p captured before the request; the row is not
                // looked up again.
                mData.get(p).setDownloadCount(commitList.getCount());
                notifyItemChanged(p);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
        BonusRemoteDataSource.getInstance().orderDeductions(Long.parseLong(mData.get(p).getWfId()), mData.get(p).getCostScore(), new DataSource.DataSourceCallback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    @Override
    public synchronized void onDownloadProgress(String wid, int progress) {
        int p = getPositionById(wid);
        mData.get(p).setDownloadProgress(progress);
        notifyItemChanged(p);
    }

    @Override
    public void onDownloadFail(String wid, String msg) {
        int p = getPositionById(wid);
        mData.get(p).setDownloadProgress(0);
        mData.get(p).setHasDownload(false);
        notifyItemChanged(p);
        ToastUtil.toastShow(mContext, R.string.hy_download_fail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSyncProgress event) {
        String wid = event.getId();
        int p = getPositionById(wid);
        // A face that is not in this list (getPositionById then gives 0) changes no row.
        boolean inList = !mData.isEmpty() && mData.get(p).getWfId().equals(wid);
        // type 3: sync in progress, type 1: sync succeeded, otherwise: sync failed
        if (3 == event.getType()) {
            syncId = String.valueOf(wid);
            if (inList) {
                mData.get(p).setSyncProgress(event.getProgress());
                notifyItemChanged(p);
            }
        } else if (1 == event.getType()) {
            Log.i(TAG, "onEventMainThread() send success");
            syncId = null;
            if (inList) {
                mData.get(p).setHasPushed(true);
                notifyItemChanged(p);
            }
            HYBlePrivSDK.getInstance().requestDialVersion(1);
        } else {
            Log.i(TAG, "onEventMainThread() send failed");
            syncId = null;
            // File errors go only to the listener; the row keeps its state, and no new dial list
            // is requested.
            if (event.isFileError()) {
                if (mListener != null) {
                    mListener.onFileError(wid);
                }
            } else {
                if (inList) {
                    mData.get(p).setSyncProgress(0);
                    mData.get(p).setHasPushed(false);
                    notifyItemChanged(p);
                }
                HYBlePrivSDK.getInstance().requestDialVersion(1);
                ToastUtil.toastShow(mContext, R.string.hy_sync_fail);
            }
        }
    }

    /**
     * Shows a custom dialog at 75% of screen width with up to four radio buttons labelled with the
     * names of slots 1 to 4. The slot whose index equals slot 0's index is left out, and the
     * fourth button is hidden. mItems needs at least five entries. Example: getUnusableIndex 3
     * labels the buttons with slots 1, 2 and 4.
     */
    private void showDialog(final WatchFace item, final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.hy_replace_dialog_layout);
        window.setGravity(Gravity.CENTER);
        int width = ScreenUtil.getScreenWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (width * 0.75F);
        window.setAttributes(params);
        final RadioGroup radioGroup = window.findViewById(R.id.rg_watch_face);
        RadioButton rb1 = window.findViewById(R.id.rb1);
        RadioButton rb2 = window.findViewById(R.id.rb2);
        RadioButton rb3 = window.findViewById(R.id.rb3);
        RadioButton rb4 = window.findViewById(R.id.rb4);
        int index = getUnusableIndex();
        if (index == 1) {
            rb1.setText(mItems[2].getName());
            rb2.setText(mItems[3].getName());
            rb3.setText(mItems[4].getName());
            rb4.setVisibility(View.GONE);
        } else if (index == 2) {
            rb1.setText(mItems[1].getName());
            rb2.setText(mItems[3].getName());
            rb3.setText(mItems[4].getName());
            rb4.setVisibility(View.GONE);
        } else if (index == 3) {
            rb1.setText(mItems[1].getName());
            rb2.setText(mItems[2].getName());
            rb3.setText(mItems[4].getName());
            rb4.setVisibility(View.GONE);
        } else if (index == 4) {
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
                // The chosen label is mapped back to a slot by getAddressFromName, which takes the
                // first slot with that name.
                int checkedId = radioGroup.getCheckedRadioButtonId();
                RadioButton checkedRadioButton = window.findViewById(checkedId);
                syncWatch(item, getAddressFromName(checkedRadioButton.getText().toString()));
                // The row is redrawn after syncWatch sets syncId, so it shows the progress bar at
                // 0%.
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
     * Any open dialog is dismissed first, so at most one is held. Passing false only closes it.
     */
    private void showOrDismissProgress(boolean show) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (show) {
            progressDialog = MyProgressDialog.getProgressDialog(mContext, false, "");
        }
    }

    /**
     * Scans slots from 1 for the first with valid -1 and returns {slot, address}, or {-1, -1} when
     * none is found or mItems is null.
     */
    private int[] getAvailableAddress() {
        int[] address = new int[]{-1, -1};
        if (mItems != null) {
            for (int i = 1; i < mItems.length; i++) {
                if (-1 == mItems[i].getValid()) {
                    address[0] = i;
                    address[1] = mItems[i].getAddress();
                    break;
                }
            }
        }
        return address;
    }

    /**
     * Same result layout as getAvailableAddress, matched by slot name. mItems must be non-null.
     */
    private int[] getAddressFromName(String name) {
        int[] address = new int[]{-1, -1};
        for (int i = 1; i < mItems.length; i++) {
            if (mItems[i].getName().equals(name)) {
                address[0] = i;
                address[1] = mItems[i].getAddress();
                break;
            }
        }
        return address;
    }

    /**
     * Linear scan that returns the first row whose wfId equals wid, or 0 when none matches.
     */
    private int getPositionById(String wid) {
        int pos = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getWfId().equals(wid)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * True when any slot has this index and a valid value other than -1. A null slot list gives
     * false.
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

    /**
     * Returns the first slot from 1 whose index equals slot 0's index, or -1. Example: slot
     * indexes {7, 3, 7, 9, 2} give 2. mItems must be non-null and non-empty.
     */
    private int getUnusableIndex() {
        DialBean.Item compare = mItems[0];
        for (int i = 1; i < mItems.length; i++) {
            if (mItems[i].getIndex() == compare.getIndex()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Drops the listener and unregisters from EventBus, which stops sync events from reaching this
     * adapter.
     */
    public void destroy() {
        mListener = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Divides by 100 and multiplies back, then truncates to int. Example: 45 gives "45%".
     */
    private String converPercent(int proccess) {
        float percent = (float) proccess / 100;
        percent = percent * 100;
        return String.valueOf((int) percent) + "%";
    }

    /**
     * onDownloadSuccess is called after the row is saved and clickToSync has run; onFileError is
     * called when a sync event reports a file error.
     */
    public interface OnStatusChangeListener {
        void onDownloadSuccess(WatchFace item);

        void onFileError(String wid);
    }
}
