package com.tordaren.sport.rujun.community.utils.qiniu;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.library.common.util.QiniuUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

public class QiNiuManager {
    public static final String TAG = "QiNiuManager";

    private static final String ACCESS_KEY = CommunityManager.Config.Niu7.ACCESS_KEY;
    private static final String SECRET_KEY = CommunityManager.Config.Niu7.SECRET_KEY;
    private static final String BUCKET = CommunityManager.Config.Niu7.BUCKET;

    private static final UploadManager uploadManager = new UploadManager(
            new Configuration.Builder()
                    .connectTimeout(90)
                    .useHttps(true)                                // 是否使用https上传域名
                    .responseTimeout(90)                           // 服务器响应超时时间设置为90秒
                    .zone(QiniuUtils.backendZone(null))
                    .build());

    public static QiNiuResult uploadSync(Material material, String userId) {
        String filePath = material.getUrl();
        File file = new File(filePath);
        //生成唯一ID
        String fileName = file.getName();
        String suffix = "";
        if (fileName.indexOf(".") != -1) {
            suffix = fileName.substring(fileName.indexOf("."));
        }
        fileName = userId + "-" + Tools.md5(fileName) + "-" + System.currentTimeMillis() + "-Width" + material.getWidth() + "Height" + material.getHeight() + suffix;

        Auth auth = Auth.create(ACCESS_KEY, SECRET_KEY);
        String uploadToken = auth.uploadToken(BUCKET);
        LogUtils.d("uploadToken created");
        ResponseInfo responseInfo = uploadManager.syncPut(
                file,
                fileName,
                uploadToken,
                null
        );
        //上传成功
        if (responseInfo.statusCode >= 200 && responseInfo.statusCode < 300) {
            try {
                return new Gson().fromJson(responseInfo.response.toString(), QiNiuResult.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
