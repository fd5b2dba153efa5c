/*
 * Downloads the GPS firmware from the URL in the start intent's "update_url" extra into the
 * "gpsUpgrade" storage directory. onStartCommand works out the target file, deletes any earlier
 * copy, and hands it to downloadUpdateFile, which runs DownloadHelper with a listener. On success
 * the file's absolute path is saved under the "gps_upgrade" preference that GpsUpgradeRepository
 * reads, GPS_UPGRADE_SUCCESS is posted and the service stops. Failures go through
 * notifyDownLoadFailed, and the ISDOWNLOAD flag turns away overlapping starts while a download
 * runs.
 */
package com.tordaren.sport.rujun.app.model.gpsupgrade;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tordaren.base.http.download.DownloadHelper;
import com.tordaren.base.http.download.DownloadListener;
import com.tordaren.library.common.util.FileDeskAllocator;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.app.event.EventGpsDown;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class GpsUpgradeService extends Service {
    private final String TAG = GpsUpgradeService.class.getSimpleName();

    public GpsUpgradeService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Set before a download starts and cleared on success or failure; it is an instance field, so
     * it lasts only as long as this service object.
     */
    public boolean ISDOWNLOAD = false;
    private String update_url;
    /**
     * Kept across starts: with a null intent the previous file is reused, and if none was ever set
     * the start ends in failure.
     */
    File downFile;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("onStartCommand");
        // Ignores a start while the flag is set; it is cleared when the download finishes or
        // fails.
        if (ISDOWNLOAD) {
            return super.onStartCommand(intent, flags, startId);
        }
        ISDOWNLOAD = true;
        if (intent != null) {
            try {
                update_url = intent.getExtras().getString("update_url");
                log("下载gps固件：update_url:" + update_url);
                File path = FileDeskAllocator.allocateDir(this, false, "gpsUpgrade");
                // The name keeps its leading slash, as in GpsUpgradeRepository, so the stored path
                // contains the same name the repository later searches for.
                String fileName = update_url.substring(update_url.lastIndexOf("/"));
                downFile = new File(path.getAbsoluteFile() + "/" + fileName);
                // An old file is removed so the download writes a new one.
                if (downFile != null && downFile.exists()) {
                    downFile.delete();
                }
            } catch (Exception e) {
                // A missing extra or URL throws above. downFile then keeps its earlier value,
                // which is null on a first start and leads to the failure path.
                log("gps固件create file fail!");
                HYLog.e(getClass().getSimpleName(), e.getMessage());
            }
        }
        if (downFile != null) {
            downloadUpdateFile();
        } else {
            notifyDownLoadFailed();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void notifyDownLoadFailed() {
        ISDOWNLOAD = false;
        if (downFile != null) {
            // deleteOnExit removes the partial file only when the process's virtual machine exits,
            // not at this point.
            downFile.deleteOnExit();
        }
        EventBus.getDefault().post(new EventGpsDown(EventGpsDown.GPS_UPGRADE_FAIL));
        stopSelf();
    }

    public void downloadUpdateFile() {
        ISDOWNLOAD = true;
        String path = downFile.getAbsolutePath();
        log("gps固件download begin:" + path);
        DownloadHelper helper = new DownloadHelper(new DownloadListener() {
            @Override
            public void onFinishDownload(File file) {
                log("gps固件download success:" + path);
                ISDOWNLOAD = false;
                // path is the absolute path captured before the download started, not the File
                // passed to this callback.
                SPfUtils.getInstance().setValue("gps_upgrade", path);
                EventBus.getDefault().post(new EventGpsDown(EventGpsDown.GPS_UPGRADE_SUCCESS));
                stopSelf();
            }

            @Override
            public void onFail(String errorInfo) {
                log("gps固件down fail!");
                notifyDownLoadFailed();
            }
        });

        helper.download(update_url, downFile.getPath());
    }

    private void log(String log) {
        HYLog.d(TAG, log);
    }
}
