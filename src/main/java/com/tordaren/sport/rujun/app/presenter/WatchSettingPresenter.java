/*
 * Drives the watch settings screen's actions: opening version history or notification settings,
 * starting and cancelling a find-watch request, and upgrading the watch's resource image. The
 * upgrade runs as a chain. refreshWatchResource checks that the SDK is idle and connected, then a
 * confirm dialog clears the local image directory and downloads the image as bytes.
 * onFileDownSuccDo hands those bytes to HYBlePrivSDK, and the caller feeds SDK progress back
 * through refreshDialog. mProgressDialog and its three views are shared by showProgressDialog and
 * refreshDialogState, so showProgressDialog must run before any state refresh has an effect.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.ReqFindWatch;
import cn.com.vallavo.busi.EventReqUplaodImageRse;
import cn.com.vallavo.even.EventUpdateImageRes;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.BasePresenter;
import com.tordaren.base.Navigator;
import com.tordaren.base.http.download.DownloadHelper;
import com.tordaren.base.http.download.DownloadListener;
import com.tordaren.business.bean.Version;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.RoundProgressBar;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.about.VersionHistoryActivity;
import com.tordaren.sport.rujun.app.activity.setting.MessageSetActivity;
import com.tordaren.sport.rujun.common.IntentUtils;

import java.io.File;

public class WatchSettingPresenter extends BasePresenter {
    /**
     * Progress-dialog states passed to refreshDialogState; DIALOG_STATE_FLASH_WRITING and
     * DIALOG_STATE_FILE_DOWNING also tell showNoticeFailDialog which step failed and so what a
     * retry redoes.
     */
    private final static int DIALOG_STATE_FILE_DOWNING = 1;
    private final static int DIALOG_STATE_FILE_DOWN_END = 2;
    private final static int DIALOG_STATE_FLASH_WRITING = 3;
    private final static int DIALOG_STATE_FLASH_ERROR = 4;
    private final static int DIALOG_STATE_FLASH_END = 5;
    /**
     * Gate for the find-watch OK button, set from outside through setEnableClick and false until
     * then.
     */
    private boolean enableClick;
    /**
     * Current find-watch or hint dialog; cancelDialog dismisses it only while it is showing.
     */
    private AlertDialog mDialog;
    /**
     * Version chosen in refreshWatchResource; its download URL and address feed the download, the
     * upload and both retry paths.
     */
    private Version mWatchImageRes;
    /**
     * Bytes of the last successful download, reused by an upload retry; null until the first
     * download finishes.
     */
    private byte[] mBinData;
    private ProgressDialog mProgressDialog;
    private RoundProgressBar mRpbUpgradeProgress;
    private TextView mTvProgressTitle;
    private TextView mTvProgressContent;

    public WatchSettingPresenter(Context context) {
        super(context);
    }

    /**
     * Opens the version history screen with the extra "package" set to "watch".
     */
    public void detaileature(Context mContext) {
        Intent intent = new Intent(mContext, VersionHistoryActivity.class);
        intent.putExtra("package", "watch");
        mContext.startActivity(intent);
    }

    /**
     * Opens the message settings screen when AndroidUtils.isEnabled reports true; otherwise sends
     * the user to the system notification listener settings page.
     */
    public void setMsg(Context mContext) {
        if (AndroidUtils.isEnabled(mContext)) {
            Navigator.overlay(mContext, MessageSetActivity.class);
        } else {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            mContext.startActivity(intent);
        }
    }

    /**
     * 跳转到手表版本检查页面
     * @param bean
     */
    public void switchToUpdateActivity(Version bean) {
        IntentUtils.goCheckVersionWatch(mContext, bean);
    }

    /**
     * Refused with a toast while the SDK reports it is working, so a find request is not sent
     * during a sync; otherwise sends ReqFindWatch(1) and shows the searching dialog.
     */
    public void findWatch(final Context context) {
        if (HYBlePrivSDK.getInstance().isWorking()) {
            ToastUtil.toastShow(context, R.string.hy_bluetooth_syncing);
            return;
        }

        HYBlePrivSDK.getInstance().requestFindWatch(new ReqFindWatch(1));
        showDialog();
    }

    /**
     * 显示正在查找手表的提示框
     */
    private void showDialog() {
        // Not cancelable, so the OK button is the only way to close it and the only place a cancel
        // request can be sent.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCancelable(false);
        dialog.show();

        final Window window = dialog.getWindow();
        window.setContentView(R.layout.single_button_dialog_layout);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);

        int widthPixels = ScreenUtil.getScreenWidth();
        WindowManager.LayoutParams linearParams = dialog.getWindow().getAttributes();
        // Example: a 1080 px wide screen gives (int)(1080 * 0.75f) = 810 px.
        linearParams.width = (int) (widthPixels * 0.75f);// 宽度可固定可比例
        window.setAttributes(linearParams);

        TextView titleTv = (TextView) window.findViewById(R.id.tv_title);
        titleTv.setText(R.string.hy_setting_watch_in_search_of);

        TextView contentTv = (TextView) window.findViewById(R.id.tv_content);
        contentTv.setText(R.string.hy_setting_start_find_watch_context);

        Button okBtn = (Button) window.findViewById(R.id.btn_ok);
        okBtn.setText(R.string.hy_ok_txt);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With enableClick false the dialog just closes and no ReqFindWatch(2) is sent.
                if (enableClick)
                    HYBlePrivSDK.getInstance().requestFindWatch(new ReqFindWatch(2));// 取消搜索

                dialog.dismiss();
            }
        });

        // Kept so cancelDialog and showBleDisconnect can close it from outside.
        mDialog = dialog;
    }

    /**
     * mDialog is set to null only when it was showing; a dialog already dismissed stays referenced
     * until replaced.
     */
    public void cancelDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 蓝牙已断开连接，弹出提示信息
     */
    public void showBleDisconnect() {
        cancelDialog();
        // The hint dialog takes the find dialog's place in mDialog, so a later cancelDialog closes
        // it too.
        mDialog = AlertDialogUtil.showHintDialog(mContext, mContext.getString(R.string.hy_ble_disconnect));
    }

    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }

    /**
     * Maps SDK upload steps to dialog states; any other step value is ignored. Example: step 2
     * with process 42.7 shows 42 on the bar, since the cast truncates.
     */
    public void refreshDialog(EventUpdateImageRes bean) {
        switch (bean.step) {
            case 2:// 烧写进度
                refreshDialogState(DIALOG_STATE_FLASH_WRITING, (int) bean.process);
                break;
            case -1:// 烧录错误
                refreshDialogState(DIALOG_STATE_FLASH_ERROR, 0);
                break;
            case 3:// 镜像包烧写完成
                refreshDialogState(DIALOG_STATE_FLASH_END, 0);
                break;
        }
    }

    /**
     * 刷新手表资源包
     */
    public void refreshWatchResource(final Context context, Version watchVersionEntity) {
        // Stored before the checks, so the version is kept even when the upgrade is refused.
        mWatchImageRes = watchVersionEntity;
        if (HYBlePrivSDK.getInstance().isWorking()) {
            ToastUtil.toastShow(context, R.string.hy_bluetooth_syncing);
            return;
        }

        // Both the SDK busy check and the BLE connection check must pass before the confirm dialog
        // appears.
        if (!BleManager.getInstance().getConnectedState()) {
            ToastUtil.toastShow(context, R.string.hy_ble_disconnect);
            return;
        }
        showImageResUpdateDialog();
    }

    /**
     * 弹出镜像包升级资源提示框
     */
    private void showImageResUpdateDialog() {
        AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();

        dialogBean.title = mContext.getString(R.string.hy_start_upgrade_title);
        dialogBean.content = mContext.getString(R.string.hy_watch_res_upgrade_content);
        dialogBean.leftButtonText = mContext.getString(R.string.hy_start_upgrade_right);
        dialogBean.rightButtonText = mContext.getString(R.string.hy_common_cancel_txt);

        // The left button starts the upgrade; the right one only closes the dialog.
        AlertDialogUtil.showNormalDialog(mContext, dialogBean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                /*****删除所有的与镜像文件有关的文件*******/
                delAllFirewareFileIncludeUnzipFile();

                // The progress dialog is created before refreshDialogState, which does nothing
                // while mProgressDialog is null.
                showProgressDialog();
                refreshDialogState(DIALOG_STATE_FILE_DOWNING, 0);
                downZipFile(mWatchImageRes.getDownloadUrl());// 下载最新升级
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    /**
     * 从下载路径，得到下载后文件的名称
     * @param url
     * @return
     */
    private String getDownFileName(String url) {
        // Returns the tail from the last '/' to the end, including that slash; for .../res/img.bin
        // it gives /img.bin. Only used in the log line.
        return url.substring(url.lastIndexOf("/"), url.length());
    }

    /**
     * 下载成功，将镜像数据上传到手表
     * @param data
     */
    private void onFileDownSuccDo(byte[] data) {
        HYLog.i("WATCH_IMAGE_UPLOAD", "onFileDownSuccDo data size:" + data.length);

        // The bar is set to 100 to mark the download complete, then the bytes and
        // mWatchImageRes.address go to the SDK together.
        refreshDialogState(DIALOG_STATE_FILE_DOWNING, 100);
        EventReqUplaodImageRse rse = new EventReqUplaodImageRse(mWatchImageRes.address, data);
        HYBlePrivSDK.getInstance().requestUploadWatchImageRes(rse);
    }

    private void progressDialogDismiss() {
        // mProgressDialog is not cleared here, so refreshDialogState still passes its null check
        // afterwards.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * 显示提醒信息
     */
    private void showNoticeFailDialog(final int type) {
        AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
        // Texts depend on which step failed; any other type leaves title and content unset.
        if (DIALOG_STATE_FLASH_WRITING == type) {
            dialogBean.content = mContext.getString(R.string.hy_watch_res_upload_err_title);
            dialogBean.title = mContext.getString(R.string.hy_watch_res_upload_err_content);
        } else if (DIALOG_STATE_FILE_DOWNING == type) {
            dialogBean.content = mContext.getString(R.string.hy_watch_res_downing_err_title);
            dialogBean.title = mContext.getString(R.string.hy_watch_res_downing_err_content);
        }

        dialogBean.leftButtonText = mContext.getString(R.string.hy_common_sure_txt);
        dialogBean.rightButtonText = mContext.getString(R.string.hy_common_cancel_txt);
        AlertDialogUtil.showNormalDialog(mContext, dialogBean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                // Retry per step: a failed upload reuses mBinData and skips the download, while a
                // failed download clears the image directory and downloads again from
                // mWatchImageRes.
                if (DIALOG_STATE_FLASH_WRITING == type) {
                    // Without cached bytes the retry is dropped and no progress dialog appears.
                    if (mBinData == null || mBinData.length == 0)
                        return;

                    showProgressDialog();
                    refreshDialogState(type, 0);
                    onFileDownSuccDo(mBinData);// 重新上传
                } else if (DIALOG_STATE_FILE_DOWNING == type) {
                    showProgressDialog();
                    refreshDialogState(type, 0);
                    delAllFirewareFileIncludeUnzipFile();
                    downZipFile(mWatchImageRes.getDownloadUrl());// 下载最新升级
                }
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    /**
     * 下载压缩文件
     */
    private void downZipFile(String downUrl) {
        HYLog.i("WATCH_IMAGE_UPLOAD", "downZipFile URL:" + downUrl + ",fileName:" + getDownFileName(downUrl));
        // Download percentages go straight to the bar, bypassing refreshDialogState; onProgress
        // checks for null because the bar exists only once showProgressDialog has run.
        new DownloadHelper(new DownloadListener() {
            @Override
            public void onStartDownload() {
                HYLog.i("WATCH_IMAGE_UPLOAD", "downZipFile -> onStartDownload");
            }

            @Override
            public void onProgress(int progress) {
                if (mRpbUpgradeProgress != null) mRpbUpgradeProgress.setProgress(progress);
            }

            @Override
            public void onFinishDownload(byte[] data) {
                HYLog.i("WATCH_IMAGE_UPLOAD", "downZipFile -> onFinishDownload data[0]:" + data[0]
                        + ",data[1]:" + data[1]);
                // Cached before uploading, so an upload failure can be retried without another
                // download.
                mBinData = data;
                onFileDownSuccDo(data);// 上传到手表
            }

            @Override
            public void onFail(String errorInfo) {
                HYLog.i("WATCH_IMAGE_UPLOAD", "downZipFile -> onFail");
                // A failed download closes the progress dialog, then offers a retry through
                // showNoticeFailDialog.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                showNoticeFailDialog(DIALOG_STATE_FILE_DOWNING);
            }
        }).downloadBytes(downUrl);
    }

    /**
     * Returns true when the directory is absent, otherwise the result of FileTools.deleteDir; the
     * callers ignore the result.
     */
    private boolean delAllFirewareFileIncludeUnzipFile() {
        final File dir = new File(C.WATCH_IMAGE_PATH);
        if (dir.exists()) {
            return FileTools.deleteDir(dir);
        } else {
            return true;
        }
    }

    /**
     * 显示升级进度条弹出框
     */
    private void showProgressDialog() {
        // Each call builds a new dialog and points the shared view fields at its views, so later
        // refreshDialogState calls update only the newest one.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Window window = mProgressDialog.getWindow();
        window.setContentView(R.layout.dialog_firmware_update_progress);
        int widthPixels = ScreenUtil.getScreenWidth();
        WindowManager.LayoutParams linearParams = mProgressDialog.getWindow().getAttributes();
        linearParams.width = (int) (widthPixels * 0.75f);// 宽度可固定可比例
        window.setAttributes(linearParams);
        mRpbUpgradeProgress = (RoundProgressBar) window.findViewById(R.id.upgrade_progress_bar);
        mTvProgressTitle = (TextView) window.findViewById(R.id.upgrade_progress_title);
        mTvProgressContent = (TextView) window.findViewById(R.id.upgrade_progress_content);
        // The range 0 to 100 matches the percentages from the download listener and the upload
        // step.
        mRpbUpgradeProgress.setProgress(0);
        mRpbUpgradeProgress.setMax(100);
    }

    /**
     * 刷新升级进度条
     * @param state
     */
    private void refreshDialogState(int state, int proccess) {
        // Does nothing until showProgressDialog has run at least once.
        if (mProgressDialog == null)
            return;
        switch (state) {
            case DIALOG_STATE_FILE_DOWNING:// 下载升级文件中
                mTvProgressTitle.setText(R.string.hy_watch_res_downing);
                mTvProgressContent.setText(R.string.hy_watch_res_loading_des);
                // Once a download has been cached in mBinData, the bar's maximum stays at the 100
                // set in showProgressDialog, since progress is reported as a percentage.
                if (mBinData != null) {
                    mRpbUpgradeProgress.setMax(100);
                }
                mRpbUpgradeProgress.setProgress(proccess);
                break;
            case DIALOG_STATE_FILE_DOWN_END:// 下载文件结束
                mTvProgressTitle.setText(R.string.hy_watch_res_upgrading);
                mTvProgressContent.setText(R.string.hy_watch_upgrading_des);
                mRpbUpgradeProgress.setProgress(proccess);
                break;
            case DIALOG_STATE_FLASH_WRITING:// 烧写进度
                mTvProgressTitle.setText(R.string.hy_watch_res_upgrading);
                mTvProgressContent.setText(R.string.hy_watch_upgrading_des);
                mRpbUpgradeProgress.setProgress(proccess);
                break;
            // Closes the progress dialog and offers an upload retry, which reuses mBinData.
            case DIALOG_STATE_FLASH_ERROR:// 烧录错误
                progressDialogDismiss();
                showNoticeFailDialog(DIALOG_STATE_FLASH_WRITING);
                break;
            case DIALOG_STATE_FLASH_END: // 刷新完成
                //刷新手表资源版本号
                if (BleManager.getInstance().getConnectedState()) {
                    // Runs only while connected; the resource version is re-queried when
                    // HYGblData.apollo_protocal_version is at least 5, otherwise only the success
                    // hint follows.
                    if (HYGblData.apollo_protocal_version >= 5) {
                        HYBlePrivSDK.getInstance().requestQueryResourceVersion();
                    }
                }
                progressDialogDismiss();
                // This hint is not stored in mDialog, so cancelDialog does not close it.
                AlertDialogUtil.showHintDialog(mContext, mContext.getString(R.string.hy_watch_res_upload));
                break;
        }
    }
}
