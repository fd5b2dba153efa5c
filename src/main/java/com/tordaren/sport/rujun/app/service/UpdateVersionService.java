/*
 * Downloads an update APK and opens the system installer for it, reporting each stage as
 * EvenDLProcess events on the default EventBus. onStartCommand reads a Version from the start
 * intent and builds the target path from the FileDeskAllocator directory. It then either installs
 * the existing file at once (INSTALL_COMD true) or calls downloadUpdateFile, whose listener posts
 * progress and ends in doDownLoadSuccess or onFail. The static isRun flag makes start requests
 * during an active run return without doing anything. It is cleared on the error, failure and
 * install paths.
 */
package com.tordaren.sport.rujun.app.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.tordaren.base.http.download.DownloadHelper;
import com.tordaren.base.http.download.DownloadListener;
import com.tordaren.business.bean.Version;
import com.tordaren.library.common.util.FileDeskAllocator;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.app.event.EvenDLProcess;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateVersionService extends Service {
    /**
     * Appended directly to the directory path, so it must begin with a slash.
     */
    private final String FILE_NAME = "/ROOZYM_SPORT.apk";
    private final String DIR_PATH_NAME = "ROOZYM";
    private final String LOG_TAG = "HY_APP_DL_LOG";

    public static final String VERSION_BEAN = "version";
    public static final String INSTALL_COMD = "install_comd";
    public static final String FILE_TYPE = "type";
    private File sw_file = null;
    private String filePath;//安装包文件路径
    private Version version;
    /**
     * Public flag that is reset to false whenever a run installs or fails.
     */
    public static boolean IS_DOWNLOAD = false;
    private static boolean isRun;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A run is already active, so the request is ignored rather than queued.
        if (isRun) return super.onStartCommand(intent, flags, startId);
        isRun = true;
        HYLog.i(LOG_TAG, "UpdateVersionService -> onStartCommand");
        try {
            // With the default return value the system may restart a killed service with a null
            // intent; that case is reported as an error and releases isRun.
            if (intent == null) {
                isRun = false;
                EventBus.getDefault().post(new EvenDLProcess(EvenDLProcess.DL_STATE_ERROR, 0));
                return super.onStartCommand(intent, flags, startId);
            }
            // Missing extras, or a missing VERSION_BEAN, throw here or at the log line below and
            // end in the catch, which posts an error event.
            version = intent.getExtras().getParcelable(VERSION_BEAN);
            filePath = FileDeskAllocator.allocateDir(this, false, DIR_PATH_NAME).getAbsoluteFile() + FILE_NAME;
            HYLog.i(LOG_TAG, "UpdateVersionService -> onStartCommand" + " filePath:" + filePath + "\nurl:" + version.getDownloadUrl());
            // An install-only request skips the download and installs whatever file is already at
            // filePath.
            if (intent.getExtras().getBoolean(INSTALL_COMD)) {
                doDownLoadSuccess();
                return super.onStartCommand(intent, flags, startId);
            }
            EventBus.getDefault().post(new EvenDLProcess(EvenDLProcess.DL_STATE_START, 0));
        } catch (Exception e) {
            isRun = false;
            HYLog.i(LOG_TAG, "UpdateVersionService -> onStartCommand Exception:" + e.toString());
            EventBus.getDefault().post(new EvenDLProcess(EvenDLProcess.DL_STATE_ERROR, 0));
            return super.onStartCommand(intent, flags, startId);
        }
        downloadUpdateFile();
        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * Clears both flags before launching the installer. FLAG_ACTIVITY_NEW_TASK is needed because
     * the activity is started from a service context.
     */
    private void doDownLoadSuccess() {
        IS_DOWNLOAD = false;
        isRun = false;
        sw_file = new File(filePath);
        HYLog.i(LOG_TAG, "UpdateVersionService -> doDownLoadSuccess Do Install.");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri =
                    FileProvider.getUriForFile(HYApp.getInstance(), "com.tordaren.sport.rujun.fileProvider", sw_file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(sw_file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    public void downloadUpdateFile() {
        DownloadHelper downloadHelper = new DownloadHelper(new DownloadListener() {
            @Override
            public void onProgress(int progress) {
                HYLog.i(LOG_TAG, "UpdateVersionService -> downloadUpdateFile -> onProgress :" + progress);
                EventBus.getDefault().post(new EvenDLProcess(EvenDLProcess.DL_STATE_DLING, progress));
            }

            @Override
            public void onFinishDownload(File file) {
                // The success event is posted before the installer starts, and the install uses
                // filePath rather than the file passed in.
                HYLog.i(LOG_TAG, "UpdateVersionService -> downloadUpdateFile -> onFinishDownload :" + file.getPath());
                EventBus.getDefault().post(new EvenDLProcess(EvenDLProcess.DL_STATE_SUCES, 0));
                doDownLoadSuccess();
            }

            @Override
            public void onFail(String errorInfo) {
                HYLog.i(LOG_TAG, "UpdateVersionService -> downloadUpdateFile -> onFail :" + errorInfo);
                IS_DOWNLOAD = false;
                isRun = false;
                EventBus.getDefault().post(new EvenDLProcess(EvenDLProcess.DL_STATE_ERROR, 0));
            }
        });
        downloadHelper.download(version.getDownloadUrl(), filePath);

    }
}
