/*
 * Downloads the offline ephemeris file named by a server URL, checks it against a CRC and records
 * it for EphemerisRepository.isOutlineExist. The GNSS type used in the saved keys is read from
 * HYProtoCfg, not from the intent. For type 4, after the main file it fetches EPO_GAL_3.DAT and
 * then EPO_BDS_3.DAT from the same URL directory, one after the other. The outcome is posted as
 * EventEphDown OUTLINE_SUCCESS or OUTLINE_FAIL, after which the service stops itself.
 */
package com.tordaren.sport.rujun.app.model.ephemeris;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.com.vallavo.HYProtoCfg;

import com.tordaren.base.http.download.DownloadHelper;
import com.tordaren.base.http.download.DownloadListener;
import com.tordaren.base.util.CRCUtil;
import com.tordaren.library.common.util.FileDeskAllocator;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.app.event.EventEphDown;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePalApplication;

public class OutlineEphemerisService extends Service {
    /**
     * Target file in the "ephemeris" directory, named after the last path segment of update_url.
     */
    File downFile;
    // 星历文件url
    private String update_url;
    // 星历文件CRC(校验)
    private long remoteCrc;
    /**
     * Set while a download runs, and a start arriving then is ignored; notifyDownLoadFailed clears
     * it.
     */
    public boolean ISDOWNLOAD = false;
    private int gnss_type;
    /**
     * Extra files for type 4, fetched at index 0 and then at index 1.
     */
    String[] otherEPO = {"EPO_GAL_3.DAT", "EPO_BDS_3.DAT"};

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
        log("onStartCommand");
        if (ISDOWNLOAD) {
            return super.onStartCommand(intent, flags, startId);
        }
        ISDOWNLOAD = true;
        if (intent != null) {
            try {
                update_url = intent.getExtras().getString("update_url");
                try {
                    // Long.parseLong throws NumberFormatException for null as well, so a missing
                    // crc also falls back to 0.
                    remoteCrc = Long.parseLong(intent.getExtras().getString("crc"));
                } catch (NumberFormatException nfe) {
                    remoteCrc = 0;
                    HYLog.e(getClass().getSimpleName(), nfe.getMessage());
                }
                log("下载离线星历：outline:" + update_url + ", remoteCrc:" + remoteCrc);
                File mCardDir = FileDeskAllocator.allocateDir(this, false,
                        "ephemeris");
                // Takes the text from the last slash onward, slash included, as the file name.
                String name = update_url.substring(update_url.lastIndexOf("/"));
                downFile = new File(mCardDir.getAbsoluteFile() + "/" + name);
                // Removes any previous copy before downloading to the same path.
                if (downFile != null && downFile.exists()) {
                    downFile.delete();
                }

            } catch (Exception e) {
                log("create file fail!");
                HYLog.e(getClass().getSimpleName(), e.getMessage());
            }

        }
        // Read from HYProtoCfg on every start, including starts where reading the intent failed.
        gnss_type = HYProtoCfg.readAstroGnssType(LitePalApplication.getContext());
        // Without a target file, the failure path runs at once.
        if (downFile != null) {
            downloadUpdateFile();
        } else {
            notifyDownLoadFailed();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void notifyDownLoadFailed() {
        ISDOWNLOAD = false;
        if (null != downFile) {
            // deleteOnExit only marks the file for removal when the VM exits, so it stays on disk
            // until then.
            downFile.deleteOnExit();
        }
        EventBus.getDefault().post(new EventEphDown(EventEphDown.OUTLINE_FAIL));
        stopSelf();
    }

    public void downloadUpdateFile() {
        ISDOWNLOAD = true;
        log("outline begin:" + downFile.getAbsolutePath());
        DownloadHelper helper = new DownloadHelper(new DownloadListener() {
            @Override
            public void onFinishDownload(File file) {
                // The CRC is computed over the written file and compared with the value from the
                // server.
                long localCrc = CRCUtil.doChecksum(downFile.getPath());
                String filepath = downFile.getAbsolutePath();
                // Accepts the file when the CRCs match or remoteCrc is 0; for example, a crc extra
                // of "abc" parses to 0, so any file is accepted.
                if (localCrc == remoteCrc || remoteCrc == 0) {
                    log("outline download success:" + downFile.getAbsolutePath());
                    // Uses the same key scheme as isOutlineExist, with path and time suffixed by
                    // gnss_type; the time starts that validity window.
                    SPfUtils.getInstance().setValue("ephemerislastpath" + gnss_type, filepath);
                    SPfUtils.getInstance().setValue("ephemeris_last_path_time" + gnss_type, System.currentTimeMillis());
                    // The main file is recorded before the extras are fetched, so a failure in the
                    // extras does not undo it.
                    if (gnss_type == 4) {//类型4时另外下载 EPO_GAL_3.DAT、EPO_BDS_3.DAT 文件
                        downloadOtherFile(0);
                    } else {
                        EventBus.getDefault().post(new EventEphDown(EventEphDown.OUTLINE_SUCCESS));
                        stopSelf();
                    }
                } else {
                    log("check crc fail!");
                    notifyDownLoadFailed();
                }
            }

            @Override
            public void onFail(String errorInfo) {
                log("down fail!");
                notifyDownLoadFailed();
            }
        });
        helper.download(update_url, downFile.getPath());
    }

    public void downloadOtherFile(int epoIndex) {
        File mCardDir = FileDeskAllocator.allocateDir(this, false,
                "ephemeris");
        File otherFile = new File(mCardDir.getAbsoluteFile() + "/" + otherEPO[epoIndex]);
        if (otherFile.exists()) {
            otherFile.delete();
        }
        // The +1 drops the slash, so fileName is the bare name, such as "EPO.DAT" in
        // ".../EPO.DAT"; replacing it gives ".../EPO_GAL_3.DAT".
        String fileName = update_url.substring(update_url.lastIndexOf("/") + 1);//从url中获取文件名
        String other_url = update_url.replace(fileName, otherEPO[epoIndex]);
        log("other_url begin:" + other_url);
        log("outline begin:" + otherFile.getAbsolutePath());
        DownloadHelper helper = new DownloadHelper(new DownloadListener() {
            @Override
            public void onFinishDownload(File file) {
                log("outline download success: otherFile: " + otherFile.getAbsolutePath());
                // Index 1 is the last extra file, so success is posted once it finishes.
                if (epoIndex == 1) {
                    EventBus.getDefault().post(new EventEphDown(EventEphDown.OUTLINE_SUCCESS));
                    stopSelf();
                } else {
                    downloadOtherFile(1);
                }
            }

            @Override
            public void onFail(String errorInfo) {
                log("down fail! otherFile");
                // A failed extra file does not fail the run: index 0 moves on to 1, and index 1
                // still posts OUTLINE_SUCCESS. Extra files are not CRC-checked or recorded in
                // SPfUtils.
                if (epoIndex == 0) {
                    downloadOtherFile(1);
                } else {
                    EventBus.getDefault().post(new EventEphDown(EventEphDown.OUTLINE_SUCCESS));
                    stopSelf();
                }
            }
        });
        helper.download(other_url, otherFile.getPath());
    }

    private void log(String log) {
        HYLog.d("outline-eph-service", log);
    }

}
