/*
 * Starts single-file uploads with the Qiniu Android SDK. Each upload overload maps an optional
 * zone name to a fixed zone, wraps it with backendZone, and builds a fresh Configuration and
 * UploadManager. It then hands the file, key, parsed token and options to UploadManager.put, whose
 * outcome reaches the caller's UpCompletionHandler. The wrapper from backendZone decides on each
 * call whether the upload host comes from C.backendUrl or from the wrapped zone.
 */
package com.tordaren.library.common.util;

import android.text.TextUtils;

import com.tordaren.library.common.data.C;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpToken;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.Map;

public class QiniuUtils {

    /**
     * With backend.url set (read at each upload), the storage stand-in there takes the uploads, over
     * plain http; without it zone does (null: the SDK's automatic zone, as with no zone set).
     */
    public static Zone backendZone(Zone zone) {
        // A null zone falls back to the SDK's AutoZone, so every delegation below has a target.
        final Zone given = zone != null ? zone : AutoZone.autoZone;
        return new Zone() {
            @Override
            public String upHost(String token, boolean useHttps, String frozenDomain) {
                // Read again on every upHost call rather than once, so a change in the
                // C.backendUrl result between uploads takes effect without building a new zone; a
                // non-null result replaces the zone's host, and useHttps plays no part in it.
                String backend = C.backendUrl(null, "upload/");
                return backend != null ? backend : given.upHost(token, useHttps, frozenDomain);
            }

            @Override
            public void frozenDomain(String upHostUrl) {
                // Always delegated, even while the backend host is in use.
                given.frozenDomain(upHostUrl);
            }

            @Override
            public void preQuery(String token, QueryHandler complete) {
                // With a backend host available, the handler is told of success at once and no
                // query reaches the wrapped zone.
                if (C.backendUrl(null, "") != null) {
                    complete.onSuccess();
                } else {
                    given.preQuery(token, complete);
                }
            }

            @Override
            public boolean preQuery(String token) {
                // Same rule as the asynchronous form: true without querying when C.backendUrl
                // gives a value, otherwise the wrapped zone's answer.
                return C.backendUrl(null, "") != null || given.preQuery(token);
            }
        };
    }

    /**
     * 上传文件
     * @param token
     * @param filePath
     * @param params
     * @param handler
     */
    public static void upload(String token, String filePath, Map<String, String> params, UpCompletionHandler handler){
        // Passes no zone name, which leaves the default zone0.
        upload(token, filePath, params, handler, null);
    }

    /**
     * 上传文件
     * @param token
     * @param filePath
     * @param params
     * @param handler
     * @param zoneType
     */
    public static void upload(String token, String filePath, Map<String, String> params, UpCompletionHandler handler, String zoneType){
        // No key is given in this overload, so this client sets no object name.
        final String key = null;
        Configuration config;
        // Default when zoneType is null, empty or none of zone0, zone1 or zone2; matching ignores
        // case, so "ZONE1" picks zone1.
        Zone zone = FixedZone.zone0;
        if(!TextUtils.isEmpty(zoneType)){
            if ("zone0".equalsIgnoreCase(zoneType)){
                zone = FixedZone.zone0;
            }else if ("zone1".equalsIgnoreCase(zoneType)){
                zone = FixedZone.zone1;
            }else if ("zone2".equalsIgnoreCase(zoneType)) {
                zone = FixedZone.zone2;
            }
        }

        zone = backendZone(zone);
        // By the SDK's settings, files above putThreshhold (524,288 bytes) go up in 262,144-byte
        // chunks and smaller ones in one request; both timeouts are in seconds. Example: a
        // 614,400-byte file exceeds the threshold and is sent in three chunks.
        config = new Configuration.Builder()
                .chunkSize(256 * 1024)
                .putThreshhold(512 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .zone(zone)
                .build();

        UploadManager uploadManager = new UploadManager(config);
        // The token string is parsed by UpToken and its token field passed on; the options carry
        // params with no MIME type, no CRC check and no progress or cancel hooks.
        uploadManager.put(filePath, key, UpToken.parse(token).token, handler,
                new UploadOptions(params, null, false, null, null));
    }

    /**
     * 上传文件 (自定义key名)
     * @param token
     * @param filePath
     * @param key 自定义key名
     * @param handler
     * @param zoneType
     * @param hasKey
     */
    public static void upload(String token, String filePath, String key, UpCompletionHandler handler, String zoneType, boolean hasKey){
        // Same zone and configuration steps as the params overload, but with a caller-chosen key
        // and no custom params.
        Configuration config;
        Zone zone = FixedZone.zone0;
        if(!TextUtils.isEmpty(zoneType)){
            if ("zone0".equalsIgnoreCase(zoneType)){
                zone = FixedZone.zone0;
            }else if ("zone1".equalsIgnoreCase(zoneType)){
                zone = FixedZone.zone1;
            }else if ("zone2".equalsIgnoreCase(zoneType)) {
                zone = FixedZone.zone2;
            }
        }

        zone = backendZone(zone);
        config = new Configuration.Builder()
                .chunkSize(256 * 1024)
                .putThreshhold(512 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .zone(zone)
                .build();

        UploadManager uploadManager = new UploadManager(config);
        // The options carry no params here, unlike in the other two overloads.
        uploadManager.put(filePath, key, UpToken.parse(token).token, handler,
                new UploadOptions(null, null, false, null, null));
    }

    /**
     * 上传文件 (自定义key名)
     * @param token
     * @param filePath
     * @param key 自定义key名
     * @param handler
     * @param zoneType
     * @param params 自定义参数
     */
    public static void upload(String token, String filePath, String key, UpCompletionHandler handler, String zoneType, Map<String, String> params){
        // Combines a caller-chosen key with custom params; otherwise it follows the same steps as
        // the overloads above.
        Configuration config;
        Zone zone = FixedZone.zone0;
        if(!TextUtils.isEmpty(zoneType)){
            if ("zone0".equalsIgnoreCase(zoneType)){
                zone = FixedZone.zone0;
            }else if ("zone1".equalsIgnoreCase(zoneType)){
                zone = FixedZone.zone1;
            }else if ("zone2".equalsIgnoreCase(zoneType)) {
                zone = FixedZone.zone2;
            }
        }

        zone = backendZone(zone);
        config = new Configuration.Builder()
                .chunkSize(256 * 1024)
                .putThreshhold(512 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .zone(zone)
                .build();

        // A new manager per call; no manager or configuration is reused between uploads.
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(filePath, key, UpToken.parse(token).token, handler,
                new UploadOptions(params, null, false, null, null));
    }
}
