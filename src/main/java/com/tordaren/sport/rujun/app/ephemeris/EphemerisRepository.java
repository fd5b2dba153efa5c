/*
 * Decides whether stored ephemeris files are still usable and starts their downloads. Online and
 * offline files are tracked in SPfUtils as a path plus a save time. The download services write
 * these keys, and the exist checks here read them. An entry is valid for two hours and only while
 * its file exists; an expired or missing entry has both keys removed. downOnlineEph starts
 * OnlineEphemerisService directly. downOutlineEph first asks the remote data source for a newer
 * version, and only if a download URL comes back does it save the version and start
 * OutlineEphemerisService.
 */
package com.tordaren.sport.rujun.app.ephemeris;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.FileDeskAllocator;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.app.event.EventEphDown;
import com.tordaren.sport.rujun.data.api.EphemerisApi;
import com.tordaren.sport.rujun.data.remote.EphemerisRemoteDataSource;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 星历存储、网络请求仓库入口
 *
 * @ 星历下载入口，配置各种参数进行请求下载，并保存到SP，设置下载有效期
 */
public class EphemerisRepository {

    private String TAG = EphemerisRepository.class.getSimpleName();
    /**
     * Created lazily by getInstance; the first call builds the remote data source with the
     * application context.
     */
    private static EphemerisRepository instance;
    private EphemerisRemoteDataSource remoteDataSource;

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
     * 判断是否存在有效的在线星历
     *
     * @return true 可用   false 不可用
     */
    public boolean isOnlineExist() {
        // An empty default means no online file has been recorded.
        String onlinePath = (String) SPfUtils.getInstance().getValue("ephemeris_online", "");
        HYLog.i(TAG, "isOnlineExist判断在线星历是否存在 onlinePath:" + onlinePath);
        if (TextUtils.isEmpty(onlinePath)) {
            return false;
        }
        // The stored value is turned into a long through its string form; the 0L default makes a
        // missing time count as expired.
        long lastDownTime = Long.parseLong("" + SPfUtils.getInstance().getValue("ephemeris_online_time", 0L));
        // 7,200,000 ms is two hours: saved at t, still valid at t+7,199,999, expired at
        // t+7,200,000. Math.abs also expires a save time more than two hours ahead of the clock.
        boolean outTime = (Math.abs(System.currentTimeMillis() - lastDownTime)) >= 7200000L;
        HYLog.i(TAG, "isOnlineExist判断在线星历是否存在 outTime:" + outTime);
        if (outTime) {
            // Both keys are cleared so later calls stop at the empty-path check.
            SPfUtils.getInstance().remove("ephemeris_online");
            SPfUtils.getInstance().remove("ephemeris_online_time");
            return false;
        }
        File file = new File(onlinePath);
        // A deleted file, or a path that is now a directory, clears the entry as well.
        if (!file.exists() || !file.isFile()) {
            SPfUtils.getInstance().remove("ephemeris_online");
            SPfUtils.getInstance().remove("ephemeris_online_time");
            HYLog.i(TAG, "isOnlineExist判断在线星历是否存在 file不存在");
            return false;
        }
        return true;
    }

    /**
     * 得到有效的在线星历的路径
     *
     * @return path
     */
    public String getOnlinePath() {
        // Returns the stored path without any validity check; call isOnlineExist first, which also
        // clears stale keys.
        return (String) SPfUtils.getInstance().getValue("ephemeris_online", "");
    }

    /**
     * 判断是否存在有效的离线星历
     *
     * @return true 可用   false 不可用
     */
    public boolean isOutlineExist() {
        // Same rules as isOnlineExist, using the offline keys that OutlineEphemerisService writes.
        String outlinePath = (String) SPfUtils.getInstance().getValue("ephemerislastpath", "");
        HYLog.i(TAG, "isOutlineExist判断离线星历是否存在 outLinePath:" + outlinePath);
        if (TextUtils.isEmpty(outlinePath)) {
            return false;
        }
        long lastDownTime = Long.parseLong("" + SPfUtils.getInstance().getValue("ephemeris_last_path_time", 0L));
        boolean outTime = (Math.abs(System.currentTimeMillis() - lastDownTime)) >= 7200000L;
        HYLog.i(TAG, "isOutlineExist判断离线星历是否过期 outTime:" + outTime);
        if (outTime) {
            SPfUtils.getInstance().remove("ephemerislastpath");
            SPfUtils.getInstance().remove("ephemeris_last_path_time");
            return false;
        }
        File file = new File(outlinePath);
        if (!file.exists() || !file.isFile()) {
            SPfUtils.getInstance().remove("ephemerislastpath");
            SPfUtils.getInstance().remove("ephemeris_last_path_time");
            HYLog.i(TAG, "isOutlineExist判断离线星历是否存在 file不存在");
            return false;
        }
        return true;
    }

    /**
     * Raw stored offline path, not validated; pair it with isOutlineExist.
     */
    public String getOutlinePath() {
        return (String) SPfUtils.getInstance().getValue("ephemerislastpath", "");
    }

    /**
     * 下载在线星历文件，网络环境良好的情况下调用
     *
     * @param context 这是上下文
     * @param gnss_type 对应手环写服务的processModel，gnss_type=2时， processModel=GNSS，为北斗
     */
    public void downOnlineEph(Context context, double lat, double lng, double alt, int gnss_type) {
        // gnss_type 1 gets no online file, 2 uses the socket request, and any other value uses the
        // HTTP request.
        if (gnss_type == 1) {
            log("跳过下载在线星历 -- gnssType:" + gnss_type);
            return;
        }
        HYLog.i(TAG, "downOnlineEph lat:" + lat + ",lng:" + lng + ",alt:" + alt + ",gnssType:" + gnss_type);
        // Without network it returns silently, and no event is posted.
        if (!AndroidUtils.isNetworkAvailable(context)) {
            return;
        }
        try {
            if (!FileDeskAllocator.isCardExist()) {
                Toast.makeText(context, "sd card faild", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(context, OnlineEphemerisService.class);
            intent.putExtra("gnss_type", gnss_type);
            String update_url;
            // Only protocol version 6 or higher together with gnss_type 2 builds the socket
            // request: host, port 2621 and a semicolon-separated message with the position. Every
            // other case sends an HTTP URL for GPS only that carries the position.
            if (HYGblData.apollo_protocal_version >= 6) {
                if (gnss_type == 2) {
                    update_url = "203.0.113.10";
                    String content = "user=agps_user@example.com;pwd=YOUR_PASSWORD;gnss=gps,bds;cmd=" +
                            "full;lat=" + lat + ";lon=" + lng + ";alt=" + alt + ";pacc=1000.000000";
                    intent.putExtra("msg_content", content);
                    // The service reads msg_content and server_port only when gnss_type is 2,
                    // which matches this branch.
                    intent.putExtra("server_port", 2621);
                } else {
                    update_url = "http://online-live1.services.u-blox.com/GetOnlineData.ashx?token=YOUR_UBLOX_TOKEN"
                            + ";gnss=gps;datatype=eph;lat=" + lat + ";lon=" + lng + ";alt=" + alt + ";pacc=1000.000000";
                }
            } else {
                update_url = "http://online-live1.services.u-blox.com/GetOnlineData.ashx?token=YOUR_UBLOX_TOKEN"
                        + ";gnss=gps;datatype=eph;lat=" + lat + ";lon=" + lng + ";alt=" + alt + ";pacc=1000.000000";
            }
            HYLog.i(TAG, "downOnlineEph update_url:" + update_url);
            intent.putExtra("update_url", update_url);
            // The result comes later from the service as an EventEphDown online success or fail
            // event.
            context.startService(intent);
        } catch (Exception e) {
            HYLog.e("eph-downOnlineEph", "Exception!!! info:" + e.getMessage());
        }
    }

    /**
     * 下载离线星历，网络环境良好的情况下调用
     *
     * @param mContext 这是上下文
     * @param gnss_type 对应手环的processModel，GPS 或者 GPS+BD 均可
     */
    public void downOutlineEph(final Context mContext, int gnss_type) {
        // The reverse of downOnlineEph: type 2 gets no offline file, type 1 gets only the offline
        // file, and other values get both.
        if (gnss_type == 2) { // 北斗星历下载
            log("跳过下载离线星历 -- gnssType:" + gnss_type);
            return;
        }
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            return;
        }
        // The "ephemeris" key holds the last version saved by saveVid.
        String lastVid = (String) SPfUtils.getInstance().getValue("ephemeris", "");
        log("Begin to check TLE data from Service! 最近同步离线星历版本:" + lastVid);
        String localVersion = "";
        // The stored version is sent only while the offline file is still valid; otherwise an
        // empty version is sent. isOutlineExist may also clear the offline keys here.
        if (!TextUtils.isEmpty(lastVid) && getInstance().isOutlineExist()) {
            localVersion = lastVid;
        }
        // The type sent is gnss_type + 1, e.g. 0 becomes 1.
        remoteDataSource.requestEphemeris(localVersion, gnss_type + 1, new DataSource.DataSourceCallback<EphemerisApi.Ephemeris>() {

            @Override
            public void onSuccess(EphemerisApi.Ephemeris ephemeris) {
                // An empty download URL is treated as already current, so OUTLINE_SUCCESS is
                // posted without downloading.
                if (TextUtils.isEmpty(ephemeris.getDownloadUrl())) {
                    EventBus.getDefault().post(new EventEphDown(EventEphDown.OUTLINE_SUCCESS));
                } else {
                    log("Begin to down TLE data from service");
                    SPfUtils.getInstance().setValue("last_sync_ephemeris", System.currentTimeMillis());
                    // The version is saved before the download finishes. If the download then
                    // fails, isOutlineExist stays false, so the next check sends an empty version
                    // again.
                    saveVid(mContext, ephemeris.getVid());
                    startOutlineEphService(mContext, ephemeris.getDownloadUrl(), ephemeris.getCrc());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed version check is only logged; no EventEphDown is posted.
                log("Check ephemeris fail ! ErrCode:" + errCode + ",ErrMsg:" + errMsg);
            }
        });
    }

    /**
     * 启动离线星历服务，执行下载并解析存储流程
     */
    private void startOutlineEphService(Context context, String download_url, String sumCrc) {
        try {
            if (TextUtils.isEmpty(download_url)) {
                Toast.makeText(context, "downUrl can not be null", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!FileDeskAllocator.isCardExist()) {
                Toast.makeText(context, "sd card faild", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(context, OutlineEphemerisService.class);
            intent.putExtra("update_url", download_url);
            // The CRC goes as a string; the service parses it as a long and skips the check when
            // it is 0.
            intent.putExtra("crc", sumCrc);
            context.startService(intent);
        } catch (Exception e) {
            HYLog.e("eph-startOutlineEphService", e.getMessage());
        }
    }

    /**
     * 保存离线星历版本
     *
     * @param ctx  上下文
     * @param vid 版本号
     */
    private static void saveVid(Context ctx, String vid) {
        SPfUtils.getInstance().setValue("ephemeris", vid);
    }

    private static void log(String info) {
        HYLog.d(EphemerisRepository.class.getSimpleName(), info);
    }
}
