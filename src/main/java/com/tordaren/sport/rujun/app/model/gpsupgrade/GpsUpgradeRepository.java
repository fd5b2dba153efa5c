/*
 * Coordinates the GPS firmware update. checkGpsVersion asks the remote source for the latest
 * ephemeris record, compares its vid with the given version and keeps the download URL in memory.
 * startGpsUpgradeService then either reports a file that was already downloaded or starts
 * GpsUpgradeService to fetch it. Results reach callers only as EventGpsDown events on the default
 * EventBus. The downloaded file's path is shared with the service through the "gps_upgrade"
 * preference, so checkGpsVersion has to run before the other public calls.
 */
package com.tordaren.sport.rujun.app.model.gpsupgrade;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.util.FileDeskAllocator;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.app.event.EventGpsDown;
import com.tordaren.sport.rujun.data.api.EphemerisApi;
import com.tordaren.sport.rujun.data.remote.EphemerisRemoteDataSource;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class GpsUpgradeRepository {
    private final String TAG = GpsUpgradeRepository.class.getSimpleName();
    /**
     * Created on the first getInstance call and kept for the life of the process; the remote
     * source is built with the application context rather than any caller's context.
     */
    private static GpsUpgradeRepository instance;
    private EphemerisRemoteDataSource remoteDataSource;
    /**
     * Set only by checkGpsVersion when the remote vid differs from the device version; it stays
     * null until then, and a later matching check leaves the old value in place.
     */
    private String downLoadUrl;

    private GpsUpgradeRepository() {
        remoteDataSource = EphemerisRemoteDataSource.getInstance(HYApp.getContext());
    }

    public static GpsUpgradeRepository getInstance() {
        if (instance == null) {
            instance = new GpsUpgradeRepository();
        }
        return instance;
    }

    public String getGpsUpgradePath() {
        // Returns an empty string until a download finishes; the service writes the downloaded
        // file's absolute path under this key.
        return (String) SPfUtils.getInstance().getValue("gps_upgrade", "");
    }

    public boolean isGpsUpgradeExist(Context mContext) {
        String gpsPath = getGpsUpgradePath();
        log("判断gps固件是否存在 gpsPath:" + gpsPath);
        if (!TextUtils.isEmpty(gpsPath)) {
            // fileName keeps the leading slash: for a URL ending in dir/fw.bin it is "/fw.bin", so
            // the contains check below matches a stored path ending in that name.
            String fileName = downLoadUrl.substring(downLoadUrl.lastIndexOf("/"));
            if (gpsPath.contains(fileName)) {
                File file = new File(gpsPath);
                // The name matches, but the file may since have been removed from storage, so its
                // existence is checked before the preference is trusted.
                if (file.exists() && file.isFile()) {
                    return true;
                }
            } else {
                // The stored path belongs to a different file name. A file with the new name in
                // the download directory is removed and the preference is cleared, and the method
                // returns false so that a fresh download starts.
                File path = FileDeskAllocator.allocateDir(mContext, false, "gpsUpgrade");
                File desFile = new File(path.getAbsoluteFile() + "/" + fileName);
                if (desFile.exists()) desFile.delete();
                SPfUtils.getInstance().setValue("gps_upgrade", "");
                log("gps固件是否存在 删除历史文件：" + gpsPath);
            }
            log("gps固件是否存在 file不存在");
        }
        return false;
    }

    public void checkGpsVersion(Context mContext, int version) {
        remoteDataSource.requestEphemeris("", 3, new DataSource.DataSourceCallback<EphemerisApi.Ephemeris>() {
            @Override
            public void onSuccess(EphemerisApi.Ephemeris data) {
                // A null record posts no event, so listeners waiting on this check get no reply.
                if (data == null) {
                    return;
                }
                log("gps固件: version = " + version + ", vid = " + data.getVid() + ", url = " + data.getDownloadUrl());
                // vid stays 0 when the remote value is not a number. For example, version 5 with
                // vid "x" gives 5 != 0, so an upgrade is signalled, while version 0 would count as
                // up to date.
                int vid = 0;
                try {
                    vid = Integer.parseInt(data.getVid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (version != vid) {
                    downLoadUrl = data.getDownloadUrl();
                    EventBus.getDefault().post(new EventGpsDown(EventGpsDown.GPS_UPGRADE_NEED));
                } else {
                    EventBus.getDefault().post(new EventGpsDown(EventGpsDown.GPS_UPGRADE_NONE));
                }
            }

            @Override
            public void onFail(int ErrCode, String ErrMsg) {
                log("gps固件检查 ErrCode:" + ErrCode + ",ErrMsg:" + ErrMsg);
                // A failed request posts the same event as an up-to-date device, so listeners
                // cannot tell the two apart.
                EventBus.getDefault().post(new EventGpsDown(EventGpsDown.GPS_UPGRADE_NONE));
            }
        });
    }

    public void startGpsUpgradeService(Context context) {
        try {
            // downLoadUrl is only set after checkGpsVersion found a different vid, so this guard
            // stops the call when no upgrade was found.
            if (TextUtils.isEmpty(downLoadUrl)) {
                Toast.makeText(context, "downUrl can not be null",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // An earlier download with the same file name skips the service and reports success at
            // once.
            if (isGpsUpgradeExist(context)) {
                log("gps固件已下载");
                EventBus.getDefault().post(new EventGpsDown(EventGpsDown.GPS_UPGRADE_SUCCESS));
            } else {
                // The service writes into a storage directory, so it is started only when the card
                // is reported present.
                if (FileDeskAllocator.isCardExist()) {
                    Intent intent = new Intent(context, GpsUpgradeService.class);
                    intent.putExtra("update_url", downLoadUrl);
                    context.startService(intent);
                } else {
                    Toast.makeText(context, "sd card faild",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception, including one from starting the service, is only logged, and no event
            // is posted.
            HYLog.e(TAG, e.getMessage());
        }
    }

    private void log(String log) {
        HYLog.d(TAG, log);
    }
}
