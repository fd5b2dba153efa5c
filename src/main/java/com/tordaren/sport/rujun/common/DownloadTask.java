/*
 * Downloads a URL to a local file through DownloadHelper and relays progress, success and failure
 * to an optional listener, tagging each event with wid. A constructor fixes the target path and
 * creates its directory first, and execute then starts the transfer. The listener field is read
 * inside each callback, so a listener set after execute still receives later events.
 */
package com.tordaren.sport.rujun.common;

import android.content.Context;
import android.os.Environment;

import com.tordaren.base.http.download.DownloadHelper;
import com.tordaren.base.http.download.DownloadListener;
import com.tordaren.library.common.util.HYLog;

import java.io.File;

/**
 * @Description 下载任务
 */
public class DownloadTask {
    private static final String TAG = DownloadTask.class.getSimpleName();

    private String filePath;
    /**
     * Stays null when the path-based constructor is used, so listeners then receive null as the
     * id.
     */
    private String wid;

    private OnDownloadStatusListener mListener;
    public interface OnDownloadStatusListener {
        public void onDownloadFail(String wid, String errorMsg);

        public void onDownloadProgress(String wid, int progress);

        public void onDownloadSuccess(String wid, String filePath);
    }

    /**
     * Saves into the app's external downloads directory under fileName and creates that directory
     * if it does not exist yet.
     */
    public DownloadTask(Context context, String fileName, String wid) {
        this.wid = wid;
        File saveDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        this.filePath = saveDir.getPath() + "/" + fileName;
    }

    public DownloadTask(String fileName, String path) {
        this.wid = null;
        File saveDir = new File(path);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        this.filePath = path + "/" + fileName;
    }

    /**
     * Each call starts a new DownloadHelper for the same filePath. Success reports the precomputed
     * filePath rather than the File passed to onFinishDownload.
     */
    public void execute(String url) {
        new DownloadHelper(new DownloadListener() {
            @Override
            public void onStartDownload() {
                HYLog.d(TAG, "onStartDownload()");
            }

            @Override
            public void onProgress(int value) {
                HYLog.d(TAG, "onProgress() progress = " + value);
                if (mListener != null) {
                    mListener.onDownloadProgress(wid, value);
                }
            }

            @Override
            public void onFinishDownload(File file) {
                HYLog.d(TAG, "onFinishDownload()");
                if (mListener != null) {
                    mListener.onDownloadSuccess(wid, filePath);
                }
            }

            @Override
            public void onFail(String error) {
                HYLog.e(TAG, "onFail() errorInfo = " + error);
                if (mListener != null) {
                    mListener.onDownloadFail(wid, error);
                }
            }
        }).download(url, filePath);
    }

    public void setOnDownloadStatusListener(OnDownloadStatusListener l) {
        this.mListener = l;
    }
}
