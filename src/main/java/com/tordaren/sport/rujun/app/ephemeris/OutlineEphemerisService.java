/*
 * Downloads the offline ephemeris once, checks its CRC and records it for EphemerisRepository. The
 * target file is named from the last segment of the download URL, and any old copy is deleted
 * first. On success with a matching CRC, or with no usable CRC, the path and time are stored under
 * the keys isOutlineExist reads, and OUTLINE_SUCCESS is posted. Any failure posts OUTLINE_FAIL.
 * Either way the busy flag is cleared and the service stops.
 */
package com.tordaren.sport.rujun.app.ephemeris;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tordaren.base.http.download.DownloadHelper;
import com.tordaren.base.http.download.DownloadListener;
import com.tordaren.base.util.CRCUtil;
import com.tordaren.library.common.util.FileDeskAllocator;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.app.event.EventEphDown;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class OutlineEphemerisService extends Service {
    /**
     * Busy flag: while set, new start requests are ignored; cleared on success or in
     * notifyDownLoadFailed.
     */
    public boolean ISDOWNLOAD = false;
    File downFile;
    private String update_url;
    private long remoteCrc;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        log("onStartCommand");
        if (ISDOWNLOAD) {
            return super.onStartCommand(intent, flags, startId);
        }
        ISDOWNLOAD = true;
        if (intent != null) {
            try {
                update_url = intent.getExtras().getString("update_url");
                try {
                    // A null or non-numeric CRC makes Long.parseLong throw NumberFormatException,
                    // leaving 0, which turns the check off.
                    remoteCrc = Long.parseLong(intent.getExtras().getString("crc"));
                } catch (NumberFormatException e) {
                    remoteCrc = 0L;
                    HYLog.e(getClass().getSimpleName(), e.getMessage());
                }
                log("下载离线星历：outline:" + update_url + ", remoteCrc:" + remoteCrc);
                File file = FileDeskAllocator.allocateDir(this, false, "ephemeris");
                // The substring starts at the last "/", so it keeps that slash: a URL ending in
                // "/x.dat" gives "/x.dat". A URL with no "/" throws, and the error is logged by
                // the catch below.
                String fileName = update_url.substring(update_url.lastIndexOf("/"), update_url.length());
                downFile = new File(file.getAbsoluteFile() + "/" + fileName);
                if (downFile != null && downFile.exists()) {
                    downFile.delete();
                }
            } catch (Exception e) {
                log("create file fail!");
                HYLog.e(getClass().getSimpleName(), e.getMessage());
            }
        }
        // downFile is a field kept across starts; it is null only when no run has assigned it yet.
        if (downFile != null) {
            downloadUpdateFile();
        } else {
            notifyDownLoadFailed();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 通知下载失败
     */
    private void notifyDownLoadFailed() {
        ISDOWNLOAD = false;
        if (downFile != null) {
            // deleteOnExit only registers the file for removal when the VM exits; it is not
            // removed now.
            downFile.deleteOnExit();
        }
        EventBus.getDefault().post(new EventEphDown(EventEphDown.OUTLINE_FAIL));
        stopSelf();
    }

    /**
     * 下载、校验、存储
     */
    public void downloadUpdateFile() {
        // Already set by onStartCommand; set again so this public method also marks the service
        // busy.
        ISDOWNLOAD = true;
        log("outline begin:" + downFile.getAbsolutePath());
        new DownloadHelper(new DownloadListener() {
            @Override
            public void onFinishDownload(File file) {
                // The checksum is computed over downFile, not over the file passed to the
                // callback.
                long localCrc = CRCUtil.doChecksum(downFile.getPath());
                final String path = downFile.getAbsolutePath();
                // The file is accepted if the CRCs match or no remote CRC was usable; e.g. a CRC
                // string "abc" parses to 0, so any file is accepted.
                if (localCrc == remoteCrc || remoteCrc == 0) {
                    log("outline download success:" + downFile.getAbsolutePath());
                    // These keys are what isOutlineExist checks; the stored time starts its
                    // two-hour validity window.
                    SPfUtils.getInstance().setValue("ephemerislastpath", path);
                    SPfUtils.getInstance().setValue("ephemeris_last_path_time", System.currentTimeMillis());
                    EventBus.getDefault().post(new EventEphDown(EventEphDown.OUTLINE_SUCCESS));
                    ISDOWNLOAD = false;
                    stopSelf();
                } else {
                    log("check crc fail!");
                    notifyDownLoadFailed();
                }
            }

            @Override
            public void onFail(String error) {
                log("down fail!");
                // Unlike the online service, a failed download is not retried.
                notifyDownLoadFailed();
            }
        }).download(update_url, downFile.getPath());
    }

    private void log(String str) {
        HYLog.d("outline-eph-service", str);
    }
}
