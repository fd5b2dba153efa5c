/*
 * Uploads one local media file to Qiniu storage and blocks until it finishes. The steps are fixed:
 * build a unique object key, fetch an upload token from the business API, then call syncPut on a
 * single shared UploadManager. The JSON reply of a 2xx response is parsed into a QiNiuResult.
 * Because syncPut blocks, callers must stay off the main thread.
 */
package com.tordaren.sport.rujun.community.utils.qiniu;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.api.BusinessApiService;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.QiniuUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

public class QiNiuManager {
    public static final String TAG = "QiNiuManager";

    /**
     * The bucket is sent with the token request, so the token applies to this bucket.
     */
    private static final String BUCKET = CommunityManager.Config.Niu7.BUCKET;

    /**
     * One static manager serves every upload, and its connect and response timeouts are both 90.
     */
    private static final UploadManager uploadManager = new UploadManager(
            new Configuration.Builder()
                    .connectTimeout(90)
                    .useHttps(true)                                // 是否使用https上传域名
                    .responseTimeout(90)                           // 服务器响应超时时间设置为90秒
                    .zone(QiniuUtils.backendZone(null))
                    .build());

    /**
     * Returns null when no token was obtained, when the status is outside 200..299, or when the
     * reply is not valid JSON. material.getUrl() must be a local file path, because it is opened
     * as a File.
     */
    public static QiNiuResult uploadSync(Material material, String userId) {
        String filePath = material.getUrl();
        File file = new File(filePath);
        //生成唯一ID
        String fileName = file.getName();
        // The suffix starts at the first dot, so "a.b.jpg" keeps ".b.jpg"; a name with no dot gets
        // no suffix.
        String suffix = "";
        if (fileName.indexOf(".") != -1) {
            suffix = fileName.substring(fileName.indexOf("."));
        }
        // For user "42", file "a.jpg" and a 100x200 material, the key is 42-<md5 of
        // a.jpg>-<millis>-Width100Height200.jpg.
        fileName = userId + "-" + Tools.md5(fileName) + "-" + System.currentTimeMillis() + "-Width" + material.getWidth() + "Height" + material.getHeight() + suffix;

        // The upload token is the server's (qn/getToken.mvc); the request runs on this thread.
        final String[] uploadToken = new String[1];
        AccountApi.RequestBean bean = new AccountApi.RequestBean(userId);
        bean.bucket = BUCKET;
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .uploadPicToken(bean.toJson())
                .subscribe(new BaseObserver<AccountApi.TokenResultBean>() {
                    @Override
                    public void onSuccess(AccountApi.TokenResultBean tokenResultBean) {
                        // A one-element array is used so the anonymous observer can write the
                        // token out.
                        uploadToken[0] = tokenResultBean.getToken();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
        if (uploadToken[0] == null) {
            return null;
        }
        LogUtils.d("uploadToken created");
        // Blocks until Qiniu answers or the timeouts expire; no extra upload options are passed.
        ResponseInfo responseInfo = uploadManager.syncPut(
                file,
                fileName,
                uploadToken[0],
                null
        );
        //上传成功
        if (responseInfo.statusCode >= 200 && responseInfo.statusCode < 300) {
            // Only a 2xx status is parsed; a parse error is printed and falls through to return
            // null.
            try {
                return new Gson().fromJson(responseInfo.response.toString(), QiNiuResult.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
