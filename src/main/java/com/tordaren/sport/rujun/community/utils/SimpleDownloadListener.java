/*
 * Download callback for xUtils that only logs: the total and current counts while loading, and at
 * the end the absolute path of the received file.
 */
package com.tordaren.sport.rujun.community.utils;

import org.xutils.common.Callback;

import java.io.File;

public class SimpleDownloadListener implements Callback.ProgressCallback<File> {
    /**
     * Only onSuccess sets this, so onFinished logs "null" when the download failed or was
     * cancelled.
     */
    private File result;

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        LogUtils.d("total : " + total + ",current : " + current);
    }

    @Override
    public void onSuccess(File result) {
        this.result = result;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
        LogUtils.d("result : " + (result == null ? "null" : result.getAbsolutePath()));
    }
}
