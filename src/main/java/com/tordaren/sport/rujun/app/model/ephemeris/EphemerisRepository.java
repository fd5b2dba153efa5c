/*
 * Tracks and fetches satellite ephemeris files of two kinds: "online" data fetched for a given
 * position, and "outline" data fetched for each GNSS type. The exist checks read a stored path and
 * save time from SPfUtils. They treat the data as stale after a fixed window and clear both keys
 * when it is stale or when the file is gone. The down methods only start the work: they check the
 * network and storage, then hand a URL to OnlineEphemerisService or OutlineEphemerisService. Those
 * services download the file, write the same SPfUtils keys on success and post EventEphDown
 * results.
 */
package com.tordaren.sport.rujun.app.model.ephemeris;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.FileDeskAllocator;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.app.event.EventEphDown;
import com.tordaren.sport.rujun.data.api.EphemerisApi;
import com.tordaren.sport.rujun.data.remote.EphemerisRemoteDataSource;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class EphemerisRepository {

    /**
     * Single shared instance, created by getInstance on its first call.
     */
    private static EphemerisRepository instance;

    private String TAG = EphemerisRepository.class.getSimpleName();

    private EphemerisRemoteDataSource remoteDataSource;

    /**
     * Private so callers go through getInstance; the remote source is bound to the application
     * context, not to any caller's Context.
     */
    private EphemerisRepository() {
        remoteDataSource = EphemerisRemoteDataSource.getInstance(HYApp.getContext());
    }

    public static EphemerisRepository getInstance() {
        if (instance == null) {
            instance = new EphemerisRepository();
        }
        return instance;
    }

    /**
     * 判断在线星历是否存在
     **/
    public boolean isOnlineExist() {
        // This path is written by OnlineEphemerisService after a successful download; empty means
        // nothing was saved or it was cleared below.
        String onlinePath = (String) SPfUtils.getInstance().getValue("ephemeris_online", "");
        HYLog.i(TAG, "isOnlineExist判断在线星历是否存在 onlinePath:" + onlinePath);
        if (TextUtils.isEmpty(onlinePath)) {
            return false;
        }
        // The save time is read with a 0L default and turned into a long through a string; a
        // missing time becomes 0, which lies far outside the window, so the entry counts as
        // expired.
        String strLast = "" + SPfUtils.getInstance().getValue("ephemeris_online_time", 0L);
        long last = Long.parseLong(strLast);
        // Two hours is 7,200,000 ms; Math.abs makes a save time in the future, for example after
        // the clock moved back, count as expired too.
        boolean outTime = Math.abs(System.currentTimeMillis() - last) >= 2 * 3600 * 1000L;//判断是否过期
        HYLog.i(TAG, "isOnlineExist判断在线星历是否存在 outTime:" + outTime);
        // Stale data clears both path and time, so later calls stop at the empty-path check.
        if (outTime) {
            SPfUtils.getInstance().remove("ephemeris_online");
            SPfUtils.getInstance().remove("ephemeris_online_time");
            return false;
        }
        // Even within the window, the entry is dropped if the file was deleted or the path is not
        // a plain file.
        File config = new File(onlinePath);
        if (!config.exists() || !config.isFile()) {
            SPfUtils.getInstance().remove("ephemeris_online");
            SPfUtils.getInstance().remove("ephemeris_online_time");
            HYLog.i(TAG, "isOnlineExist判断在线星历是否存在 file不存在");
            return false;
        }
        return true;
    }

    /**
     * Returns the stored path with no age or file check; isOnlineExist tells whether it is usable.
     */
    public String getOnlinePath() {
        return (String) SPfUtils.getInstance().getValue("ephemeris_online", "");
    }

    /**
     * 判断离线星历是否存在
     **/
    public boolean isOutlineExist(int gnss_type) {
        // Keys carry gnss_type as a suffix, so each type has its own path and time; type 4, for
        // example, uses ephemerislastpath4. OutlineEphemerisService writes them after a checked
        // download.
        String outLinePath = (String) SPfUtils.getInstance().getValue("ephemerislastpath" + gnss_type, "");
        HYLog.i(TAG, "isOutlineExist判断离线星历是否存在 outLinePath:" + outLinePath);
        if (TextUtils.isEmpty(outLinePath)) {
            return false;
        }
        String strvaluelast = "" + SPfUtils.getInstance().getValue("ephemeris_last_path_time" + gnss_type, 0L);
        long last = Long.parseLong(strvaluelast);
        long currentTime = System.currentTimeMillis();
        // The default window is 2 hours; when BleManager.isCosmo7() is true it is 30 minutes, or
        // 1,800,000 ms. The int product stays within int range in both cases.
        int seconds = 2 * 3600;
        if (BleManager.getInstance().isCosmo7()) {
            seconds = 30 * 60;//Cosmo7离线星历有效期30分钟
        }
        boolean outTime = Math.abs(currentTime - last) >= seconds * 1000;//判断是否过期
        HYLog.i(TAG, "isOutlineExist判断离线星历是否过期 isOutTime:" + outTime + "(" + TimeUtil.getTime(last, TimeUtil.FORMAT02) + ")");
        if (outTime) {
            SPfUtils.getInstance().remove("ephemerislastpath" + gnss_type);
            SPfUtils.getInstance().remove("ephemeris_last_path_time" + gnss_type);
            return false;
        }
        File config = new File(outLinePath);
        if (!config.exists() || !config.isFile()) {
            SPfUtils.getInstance().remove("ephemerislastpath" + gnss_type);
            SPfUtils.getInstance().remove("ephemeris_last_path_time" + gnss_type);
            HYLog.i(TAG, "isOutlineExist判断离线星历是否存在 file不存在");
            return false;
        }
        return true;
    }

    /**
     * As with getOnlinePath, no age or file check is done here.
     */
    public String getOutlinePath(int gnss_type) {
        return (String) SPfUtils.getInstance().getValue("ephemerislastpath" + gnss_type, "");
    }

    /**
     * 下载在线星历
     **/
    public void downOnlineEph(Context context, double Latitude, double Longitude, double Altitude, int gnss_type) {
        HYLog.i(TAG, "downOnlineEph" + " lat:" + Latitude + ",lng:" + Longitude + ",alt:" + Altitude + ",gnssType:" + gnss_type);
        // With no network the call returns silently, with no event or message.
        if (!AndroidUtils.isNetworkAvailable(context)) return;
        try {
            if (!FileDeskAllocator.isCardExist()) {
                Toast.makeText(context, "sd card faild", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // gnss_type goes along so the service can choose between a socket download and an HTTP
            // download.
            Intent sdintent = new Intent(context, OnlineEphemerisService.class);
            sdintent.putExtra("gnss_type", gnss_type);
            String update_url;
            // With apollo_protocal_version 6 or higher, type 2 takes the socket path and every
            // other type takes the HTTP query; below 6, every type, type 2 included, uses the HTTP
            // query.
            if (HYGblData.apollo_protocal_version >= 6) {//Apollo升级
                if (gnss_type != 2) {
                    //在线星历地址：GPS
                    update_url = C.backendUrl("http://online-live1.services.u-blox.com/", "ephemeris/") + "GetOnlineData.ashx?token=YOUR_UBLOX_TOKEN;gnss=gps;datatype=eph;" +
                            "lat=" + Latitude + ";" +
                            "lon=" + Longitude + ";" +
                            "alt=" + Altitude + ";" +
                            "pacc=1000.000000";
                } else {
                    //在线星历地址：北斗
                    update_url = Uri.parse(C.backendUrl("http://203.0.113.10/", "")).getHost();
                    // For the socket path, update_url holds only a host name. The request text
                    // with the position goes in msg_content and the port in server_port; the
                    // service reads both only when gnss_type is 2.
                    String msgContent = "user=ephemeris.user@mail.example;pwd=YOUR_PASSWORD;gnss=gps,bds;cmd=full;" +
                            "lat=" + Latitude + ";" +
                            "lon=" + Longitude + ";" +
                            "alt=" + Altitude + ";" +
                            "pacc=1000.000000";
                    sdintent.putExtra("msg_content", msgContent);
                    sdintent.putExtra("server_port", 2621);//端口号
                }
            } else {
                //在线星历地址
                update_url = C.backendUrl("http://online-live1.services.u-blox.com/", "ephemeris/") + "GetOnlineData.ashx?" +
                        "token=YOUR_UBLOX_TOKEN;gnss=gps;datatype=eph;" +
                        "lat=" + Latitude + ";" +
                        "lon=" + Longitude + ";" +
                        "alt=" + Altitude + ";" +
                        "pacc=1000.000000";
            }
            HYLog.i(TAG, "downOnlineEph" + " update_url:" + update_url);
            // The service ignores this start if one of its downloads is already running.
            sdintent.putExtra("update_url", update_url);
            context.startService(sdintent);
        } catch (Exception e) {
            // Failures while building or starting the intent are only logged; no EventEphDown is
            // posted for them.
            HYLog.e("eph-downOnlineEph", "Exception!!! info:" + e.getMessage());
        }
    }

    /**
     * 下载离线星历
     **/
    public void downOutlineEph(final Context mContext, int gnss_type) {
        // Type 2 is skipped here with no event and no network call.
        if (gnss_type == 2) {
            log("跳过下载离线星历 -- gnssType:" + gnss_type);
            return;
        }
        if (!AndroidUtils.isNetworkAvailable(mContext)) return;
        //请求离线星历版本
        String lastVid = (String) SPfUtils.getInstance().getValue("ephemeris", "");
        log("Begin to check TLE data from Service! 最近同步离线星历版本:" + lastVid);

        String currLastVid = "";
        if (TextUtils.isEmpty(lastVid)) {
            currLastVid = lastVid;
        }

        // Maps gnss_type to the type code sent to the server: 0 to 1, 1 to 2 and 4 to 6; any other
        // value, such as 3, sends 0.
        int type = 0;
        if (gnss_type == 0) {
            type = 1;
        } else if (gnss_type == 1) {
            type = 2;
        } else if (gnss_type == 4) {
            type = 6;
        }
        remoteDataSource.requestEphemeris(currLastVid, type, new DataSource.DataSourceCallback<EphemerisApi.Ephemeris>() {
            @Override
            public void onSuccess(EphemerisApi.Ephemeris result) {
                // A reply without a download URL is reported as OUTLINE_FAIL, while a failed
                // request (onFail) only logs and posts nothing.
                if (TextUtils.isEmpty(result.getDownloadUrl())) {
                    EventBus.getDefault().post(new EventEphDown(EventEphDown.OUTLINE_FAIL));
                } else {
                    log("Begin to down TLE data from service");
                    // The sync time and the returned version are saved before the download starts,
                    // so they stay set even if the download later fails.
                    SPfUtils.getInstance().setValue("last_sync_ephemeris", System.currentTimeMillis());
                    saveVid(mContext, result.getVid());
                    // crc is passed as text; OutlineEphemerisService parses it and treats an
                    // unparsable value as 0, which skips the check.
                    startOutlineEphService(mContext, result.getDownloadUrl(), result.getCrc());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                log("Check ephemeris fail ! ErrCode:" + errCode + ",ErrMsg:" + errMsg);
            }
        });
    }

    /**
     * 开始下载离线星历
     **/
    private void startOutlineEphService(Context mContext, String downUrl, String crc) {
        try {
            // Repeats the empty-URL check for direct calls; downOutlineEph already filters that
            // case before calling.
            if (TextUtils.isEmpty(downUrl)) {
                Toast.makeText(mContext, "downUrl can not be null", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // Without external storage the service is not started, and only a short toast is
            // shown.
            if (!FileDeskAllocator.isCardExist()) {
                Toast.makeText(mContext, "sd card faild", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            Intent sdintent = new Intent(mContext, OutlineEphemerisService.class);
            // 星历文件url
            sdintent.putExtra("update_url", downUrl);
            sdintent.putExtra("crc", crc);
            mContext.startService(sdintent);
        } catch (Exception e) {
            HYLog.e("eph-startOutlineEphService", e.getMessage());
        }
    }

    //save version to share_pref
    private static void saveVid(Context mContext, String ephVid) {
        // downOutlineEph reads this value back under the same "ephemeris" key.
        SPfUtils.getInstance().setValue("ephemeris", ephVid);
    }

    private static void log(String log) {
        // Uses the class name as the log tag, the same value as TAG.
        HYLog.d(EphemerisRepository.class.getSimpleName(), log);
    }

}
