/*
 * Keeps the splash-page image in step with the server. checkLaunch asks for the "launch_page"
 * config, downloads a picture only when the server version is newer than the stored one, and saves
 * it as launch.jpg under C.Launch.FILE_PATH. The "launch_url" and "launch_vid" values in SPfUtils
 * are written only after that save succeeds. When the page is switched off, they are written
 * together with clearing the image folder. initJumpOnClick opens the stored URL. uploadError
 * separately reads a saved crash file on a new thread and posts its contents to the server.
 */
package com.tordaren.sport.rujun.app.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.base.http.download.DownloadHelper;
import com.tordaren.base.http.download.DownloadListener;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.api.ApiService;
import com.tordaren.sport.rujun.app.viewmodel.vo.LaunchBean;
import com.tordaren.sport.rujun.data.api.LaunchApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class LaunchControl {

    public LaunchControl() {

    }

    /**
     * 跳转
     */
    public void initJumpOnClick(Context context) {
        // Reads the value written by setLaunchUrl. An empty string, stored when the page is off or
        // the target is blank, means a tap opens nothing.
        final String url = (String) SPfUtils.getInstance().getValue("launch_url", "");
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // ACTION_VIEW lets the system pick whichever app handles the URI.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public void checkLaunch() {
        // Returns at once; the result arrives later in the observer callbacks.
        requestServiceOfCheckLaunch();
    }

    //获取launch的图片版本，没有即为0
    public int getLaunchVid() {
        // The default of 0 means that, before any image is saved, any server vid above 0 triggers
        // a download.
        Object launch_vid = SPfUtils.getInstance().getValue("launch_vid", 0);
        return (int) launch_vid;
    }

    //设置launch的图片版本
    private void setLaunchVid(int newVid) {
        SPfUtils.getInstance().setValue("launch_vid", newVid);
    }

    //设置launch URL
    private void setLaunchUrl(String launchUrl) {
        SPfUtils.getInstance().setValue("launch_url", launchUrl);
    }

    private void removeImageFile() {
        // Hands the whole launch directory to FileTools.deleteFiles, not just launch.jpg.
        File launchFile = new File(C.Launch.FILE_PATH);
        FileTools.deleteFiles(launchFile);
    }

    //获取后台launch的URL、route信息，
    private void requestServiceOfCheckLaunch() {

        LaunchApi.LaunchReqBean reqBean = new LaunchApi.LaunchReqBean();
        reqBean.setAdType("launch_page");


        RxHttp.getInstance().getHttpServer(ApiService.class)
                .requestServiceOfCheckLaunch(reqBean.toJson())
                .compose(RxSchedulers.<LaunchBean>observableIO2Main())
                .subscribe(new BaseObserver<LaunchBean>() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        log("requestServiceOfCheckLaunch failed:" + errorMsg);
                    }

                    @Override
                    public void onSuccess(LaunchBean launchBean) {
                        log(launchBean != null ? launchBean.toString() : "null launch bean.");
                        if (launchBean != null) {
                            // Only the exact string "y" counts as open; any other status takes the
                            // removal branch.
                            boolean isOpen = launchBean.getStatus().equals("y");
                            String defaultTargetUrl = "";
                            //启动页开启且版本更新时才做下载,否则删除本地图像文件
                            if (isOpen) {
                                int vid = getLaunchVid();
                                // For example, a stored vid of 3 with a server vid of 4 starts a
                                // download, while a server vid of 3 does nothing and keeps the
                                // current image. The stored vid is not changed here.
                                if (launchBean.getVid() > vid) {
                                    log("begin downloadLaunchImage!");
                                    // defaultTargetUrl is empty, so a blank target is stored as ""
                                    // and disables the tap jump.
                                    String targetUrl = TextUtils.isEmpty(launchBean.getTargetUrl()) ? defaultTargetUrl : launchBean.getTargetUrl();
                                    downloadLaunchImage(launchBean.getAndroidPicUrl(), targetUrl, launchBean.getVid());
                                }
                            }else{
                                removeImageFile();
                                setLaunchUrl("");
                                // Storing the server vid while closed stops a repeat download
                                // later. If the page was closed at vid 5 and reopens at vid 5, 5 >
                                // 5 is false, so nothing is fetched.
                                setLaunchVid(launchBean.getVid());
                            }
                        }
                    }
                });
    }


    //下载图片
    private void downloadLaunchImage(String url, final String targetUrl, final int vid) {
        log("run downloadLaunchImage,url:" + url);
        // Version and URL are written only inside onFinishDownload. onFail leaves them untouched,
        // so the next checkLaunch sees the old vid and tries again.
        DownloadHelper dw = new DownloadHelper(new DownloadListener() {
            @Override
            public void onFinishDownload(byte[] bytes) {
                log("Image down succ");
                // A failed save leaves the previous version and URL in place.
                boolean saveRes = saveImage(bytes);
                //保存URL到缓存
                if (saveRes) {
                    setLaunchUrl(targetUrl);
                    setLaunchVid(vid);
                }
            }

            @Override
            public void onFail(String errorInfo) {

            }
        });
        dw.downloadBytes(url);
    }

    //保存图片到本地
    private boolean saveImage(final byte[] binaryData) {
        log("run saveImage and binaryData size:" + binaryData.length);
        String imageFilePath = C.Launch.FILE_PATH + "launch.jpg";
        // Decoding first checks that the bytes really are an image. A null bitmap returns false,
        // so nothing is recorded.
        Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
        if (bitmap == null) {
            return false;
        }
        File fileDir = new File(C.Launch.FILE_PATH);
        File file = new File(imageFilePath);
        // The image is always re-encoded as JPEG at quality 100, whatever format the server sent.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        try {
            //如图片目录不存在，创建
            if (!fileDir.exists()) {
                // mkdir creates only the last folder level, so the parent of C.Launch.FILE_PATH
                // must already exist.
                fileDir.mkdir();
            }
            //如果文件在，删除
            if (file.exists()) {
                // The old image is deleted before the new file is created, so launch.jpg always
                // holds the newest save.
                file.delete();
            }
            //创建本地文件
            file.createNewFile();
            //保存图片到本地
            OutputStream out = new FileOutputStream(file);
            // compress reports false if it could not write; the stream is closed before that
            // result is checked.
            boolean compressed = bitmap.compress(format, 100, out);
            out.close();
            if (!compressed) {
                return false;
            }
        } catch (IOException e) {
            HYLog.e(getClass().getSimpleName(), e.getMessage());
            return false;
        }
        return true;
    }

    public void uploadError() {
        // The crash file path is stored under this key; an empty value means there is nothing to
        // upload.
        String path = (String) SPfUtils.getInstance().getValue("uncaughtException_upload_file", "");

        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // A missing file or a directory clears the key, so later calls stop at the empty check.
        if (!file.exists() || file.isDirectory()) {
            SPfUtils.getInstance().remove("uncaughtException_upload_file");
            return;
        }
        // Reading and posting run on a new thread instead of the caller's.
        new Thread(new UploadCrashRunnable(path)).start();
    }

    private class UploadCrashRunnable implements Runnable {

        String filePath;

        public UploadCrashRunnable(String path) {
            filePath = path;
        }

        @Override
        public void run() {
            try {
                File file = new File(filePath);
                StringBuffer sb = new StringBuffer();
                InputStream is = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line = "";
                String errDesc = "";
                // Every line is kept, with a newline after each, to form the stack text sent to
                // the server.
                while ((line = br.readLine()) != null) {
                    sb.append(line + "\n");
                    // errDesc ends up as the last line that contains "Exception", or stays empty
                    // if none does.
                    if (line.contains("Exception")) {
                        errDesc = line;
                    }
                }
                is.close();

                // The time is taken from the file name. For example, "crash123.txt" becomes "123".
                // Every occurrence of each substring is removed.
                String errTime = file.getName().replace("crash", "").replace(".txt", "");
                String errStack = sb.toString();

                postForErrorLog(errTime, errDesc, errStack);
            } catch (Exception e) {
                // Any failure while reading the file, including an open failure, is only logged.
                HYLog.e("UploadCrashError", e.getMessage());
            }
        }
    }

    public void postForErrorLog(String errTime, String errDesc, String errStack) {
        // With no network the report is dropped without retrying.
        if (AndroidUtils.isNetworkAvailable(HYApp.getInstance())) {
            LaunchApi.PostErrorReqBean reqBean = new LaunchApi.PostErrorReqBean();
            reqBean.setErrTime(errTime);
            reqBean.setErrDesc(errDesc);
            reqBean.setErrStack(errStack);
            reqBean.setUserId(HYApp.getInstance().getmUserId());
            // termType marks the report as coming from an Android client.
            reqBean.setTermType("android");

            RxHttp.getInstance().getHttpServer(ApiService.class)
                    .postForErrorLog(reqBean.toJson())
                    .compose(RxSchedulers.<String>observableIO2Main())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onFailure(int code, String errorMsg) {
                            HYLog.d("postForErrorLog", "http post request error log fail:" + errorMsg);
                        }

                        @Override
                        public void onSuccess(String s) {

                            HYLog.d("postForErrorLog", "http post request error log succ:" + s);
                        }
                    });
        }
    }

    private void log(String logStr) {
        // The tag is the class's simple name, so every message from this class, including those
        // from its callbacks, shares one tag.
        HYLog.d(getClass().getSimpleName(), logStr);
    }
}
