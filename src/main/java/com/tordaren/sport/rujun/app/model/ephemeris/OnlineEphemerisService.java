/*
 * Downloads the online ephemeris file into the app's "ephemeris" directory as
 * ephemeris_online.ubx, retrying when an attempt fails. Each start reads gnss_type and the URL
 * from the intent; type 2 fetches over a socket using a host, a port and request text, while other
 * types fetch over HTTP. On success it stores the file path and time under the keys
 * EphemerisRepository.isOnlineExist reads, posts ONLINE_SUCCESS and stops itself; once the
 * attempts run out it posts ONLINE_FAIL. ISDOWNLOAD stops a second start from overlapping a
 * running download.
 */
package com.tordaren.sport.rujun.app.model.ephemeris;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;

import com.tordaren.base.http.download.DownloadHelper;
import com.tordaren.base.http.download.DownloadListener;
import com.tordaren.base.http.download.DownloadSocketHelper;
import com.tordaren.library.common.util.FileDeskAllocator;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.app.event.EventEphDown;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class OnlineEphemerisService extends Service {
    private int gnss_type;
    private String msg_content;
    private int port;
    // 在线星历文件url
    private String update_url;
    private File downFile;
    /**
     * True from the start of a download until success or final failure; any start that arrives
     * meanwhile is ignored, its extras included.
     */
    private boolean ISDOWNLOAD = false;
    private static final int DOWNLOAD_FAIL = 0x01;

    /**
     * Attempts made for the current start; reset to 0 each time a new download begins.
     */
    private int downloadCount = 0;
    private HandlerThread handlerThread;

    @Override
    public void onCreate() {
        super.onCreate();
        // A background thread is started with the service and quit in onDestroy.
        handlerThread = new HandlerThread("OnlineEphemerisService-Thread");
        handlerThread.start();
    }

    @Override
    public void onDestroy() {
        if (handlerThread != null) {
            handlerThread.quit();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("onStartCommand");
        if (ISDOWNLOAD) {
            return super.onStartCommand(intent, flags, startId);
        }
        ISDOWNLOAD = true;
        downloadCount = 0;
        if (intent != null) {
            try {
                gnss_type = intent.getExtras().getInt("gnss_type");
                // msg_content and port are read only for type 2, which matches what
                // EphemerisRepository puts in the intent.
                if (2 == gnss_type) {
                    msg_content = intent.getExtras().getString("msg_content");
                    port = intent.getExtras().getInt("server_port");
                }
                update_url = intent.getExtras().getString("update_url");
                log("online update_url:" + update_url + ",gnss_type:" + gnss_type);
                File mCardDir = FileDeskAllocator.allocateDir(OnlineEphemerisService.this, false,
                        "ephemeris");
                // The name is fixed, so each download replaces the previous online file at the
                // same path.
                downFile = new File(mCardDir.getAbsoluteFile() + "/ephemeris_" + "online.ubx");
                log("online downFile path:" + downFile.getAbsolutePath());

                // The old file is removed before the new download writes to the same path.
                if (downFile != null && downFile.exists()) {
                    downFile.delete();
                }
            } catch (Exception e) {
                log("create file fail!");
                HYLog.e(getClass().getSimpleName(), e.getMessage());
            }

        }
        // Without a target file, ONLINE_FAIL is posted at once and no attempt is made.
        if (downFile != null) {
            startDownload();
        } else {
            ISDOWNLOAD = false;
            EventBus.getDefault().post(new EventEphDown(EventEphDown.ONLINE_FAIL));
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload() {
        // Trace: downloadUpdateFile raises the count before each try, so failed tries 1 to 3 leave
        // it at 1 to 3 and another try runs; after try 4 fails the count is 4, which is above 3,
        // so ONLINE_FAIL is posted. That allows at most four tries.
        if (downloadCount > 3) {
            log("online download failed");
            ISDOWNLOAD = false;
            EventBus.getDefault().post(new EventEphDown(EventEphDown.ONLINE_FAIL));
            stopSelf();
        } else {
            downloadUpdateFile();
        }
    }

    /**
     * 下载在线星历文件，失败时重试
     */
    private void downloadUpdateFile() {
        // The count is raised here rather than in startDownload, so it includes the try now
        // starting.
        downloadCount++;
        if (2 == gnss_type) {//北斗Socket连接获取星历
            // Here update_url is a host, and port and msg_content come from the intent.
            new DownloadSocketHelper(this, update_url, port, downFile.getPath(), msg_content, new DownloadListener() {
                @Override
                public void onFinishDownload(File file) {
                    log("online download success:" + downFile.getAbsolutePath());
                    EventBus.getDefault().post(new EventEphDown(EventEphDown.ONLINE_SUCCESS));
                    // The saved time starts the two-hour window that isOnlineExist checks.
                    SPfUtils.getInstance().setValue("ephemeris_online", downFile.getAbsolutePath());
                    SPfUtils.getInstance().setValue("ephemeris_online_time", System.currentTimeMillis());
                    ISDOWNLOAD = false;
                    stopSelf();
                }

                @Override
                public void onFail(String errorInfo) {
                    log("online download onFail:" + errorInfo);
                    startDownload();
                }
            });
        } else {
            new DownloadHelper(new DownloadListener() {
                @Override
                public void onFinishDownload(File file) {
                    log("online download success:" + downFile.getAbsolutePath());
                    EventBus.getDefault().post(new EventEphDown(EventEphDown.ONLINE_SUCCESS));
                    SPfUtils.getInstance().setValue("ephemeris_online", downFile.getAbsolutePath());
                    SPfUtils.getInstance().setValue("ephemeris_online_time", System.currentTimeMillis());
                    ISDOWNLOAD = false;
                    stopSelf();
                }

                @Override
                public void onFail(String errorInfo) {
                    // Unlike the socket branch, this branch retries without logging the error
                    // text.
                    startDownload();
                }
            }).download(update_url, downFile.getPath());
        }
    }

    private void log(String log) {
        HYLog.d("Online-eph-service", log);
    }

}
