/*
 * Singleton that downloads files with xUtils into a "download" folder of the external cache,
 * naming each after the last path segment of its URL. A non-empty file already there is reused
 * without a request. Every download first deletes files that are too many local days old. init
 * must run first, because it sets up xUtils and the folder.
 */
package com.tordaren.sport.rujun.community.utils;

import android.app.Application;

import com.tordaren.sport.rujun.community.CommunityManager;

import java.io.File;
import java.util.Calendar;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadManager {
    private static final DownloadManager mDownloadManager = new DownloadManager();
    private File downloadDir;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return mDownloadManager;
    }

    public void init(Application application) {
        x.Ext.init(application);
        x.Ext.setDebug(false);
        downloadDir = new File(application.getExternalCacheDir(), "download");
    }

    public void download(String url, SimpleDownloadListener downloadListener) {
        cleanOutOfDateMaterial();
        final File file = url2File(url);
        if (file == null) {
            // A URL without a name after its last slash ends as cancelled, and onFinished still
            // fires.
            downloadListener.onCancelled(new org.xutils.common.Callback.CancelledException("url2File(url) == null"));
            downloadListener.onFinished();
            return;
        }
        if (file.exists() && file.length() > 0) {
            downloadListener.onSuccess(file);
            downloadListener.onFinished();
            return;
        }
        final RequestParams entity = new RequestParams(url);
        // Resuming into a fixed save path lets an interrupted transfer continue in the same file
        // rather than in a renamed copy.
        entity.setAutoResume(true);
        entity.setAutoRename(false);
        entity.setSaveFilePath(file.getAbsolutePath());
        entity.setConnectTimeout(CommunityManager.Config.TIME_OUT * 1000); // 连接超时时间(毫秒)
        entity.setReadTimeout(CommunityManager.Config.TIME_OUT * 1000); // 读取超时时间(毫秒)
        entity.addHeader("Connection", "close");
        x.http().get(entity, downloadListener);
    }

    /**
     * 清除过期的素材
     */
    private void cleanOutOfDateMaterial() {
        final File[] files = downloadDir.listFiles();
        Calendar cal = Calendar.getInstance();
        long today = localDay(cal);
        if (files != null && files.length > 0) {
            for (File f : files) {
                cal.setTimeInMillis(f.lastModified());
                long day = today - localDay(cal);
                // This counts calendar days, not 24-hour spans: a file written at 23:50 yesterday
                // is one day old at 00:10 today.
                if (day > CommunityManager.Config.OUT_OF_DAY_BY_MATERIAL) {
                    if (f.delete()) {
                        LogUtils.d(f.getAbsolutePath() + ",OUT_OF_DAY_BY_MATERIAL : " + CommunityManager.Config.OUT_OF_DAY_BY_MATERIAL);
                    }
                }
            }
        }
    }

    /** The number of the calendar's day in its own time zone, counted from 1970-01-01. */
    private static long localDay(Calendar cal) {
        // The zone and daylight offsets move UTC millis to local wall time before the division, so
        // the day turns at local midnight; at UTC+8, 17:00 UTC already counts as the next day.
        return (cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / Tools.DAY_MILLIS;
    }

    /**
     * 根据素材url转换成本地文件
     *
     * @param url
     */
    private File url2File(String url) {
        if (url == null) return null;
        // url 转换为保存文件名.
        int i = url.lastIndexOf("/");
        File file = null;
        if (i != -1 && (i + 1) < url.length()) {
            String fileName = url.substring(i + 1);
            file = new File(downloadDir, fileName);
        }
        return file;
    }
}
