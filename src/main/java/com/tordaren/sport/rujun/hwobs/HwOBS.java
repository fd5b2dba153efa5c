/*
 * Uploads one local file to an OBS bucket on a worker thread and reports back on the main thread.
 * upload stores the callback in a static field, then the thread puts the file and posts message 0
 * carrying the public URL, or -1 on a non-200 status or an ObsException. The main-looper handler
 * turns these into complete(url) or complete(null).
 */
package com.tordaren.sport.rujun.hwobs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tordaren.library.common.util.HYLog;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.HeaderResponse;

import java.io.File;
import java.io.IOException;

public class HwOBS {

    public interface UploadCompletionHandler{
        public void complete(String url);
    }
    /**
     * Shared by every call: a later upload replaces it, so a still-running earlier upload reports
     * to the newest handler.
     */
    private static UploadCompletionHandler mHandler;
    /**
     * Bound to the main looper, so complete always runs on the UI thread whichever thread posted
     * the message.
     */
    private static Handler mUiHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == -1){
                if(mHandler != null){
                    mHandler.complete(null);
                }
            }else if(msg.what == 0){
                if(mHandler != null){
                    mHandler.complete((String)msg.obj);
                }
            }
        }
    };

    public static void upload(final String accessKey, final String secretKey, final String securityToken, final String filePath, UploadCompletionHandler handler)
    {
        HYLog.i("hw_update","updload accessKey:" + accessKey +
                "\nfilePath:" + filePath);

        mHandler = handler;
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ObsClient obsClient = new ObsClient(accessKey, secretKey, securityToken, "obs.cn-east-3.myhuaweicloud.com");
                    try {
                    String[] segments = filePath.split("/");
                    // The last segment after splitting on '/', e.g. "/sdcard/run/a.jpg" gives
                    // "a.jpg"; files with the same name get the same key.
                    String objectKey = segments[segments.length -1] ;
                    HeaderResponse putResult = obsClient.putObject("example-bucket", objectKey, new File(filePath));
                    Message message = Message.obtain();
                    // Only status 200 counts as success; any other code yields a null URL.
                    if (200 == putResult.getStatusCode()) {
                        message.what = 0;
                        message.obj = "https://files.example/" + objectKey;
                        mUiHandler.sendMessage(message);
                    }else{
                        message.what = -1;
                        mUiHandler.sendMessage(message);
                    }
                    } catch (ObsException e) {
                        HYLog.i("hw_update","ObsException!!! info:" + e.toString());
                        mUiHandler.sendEmptyMessage(-1);
                    } finally {
                    try {
                        // Runs whether the put succeeded or threw; a failure while closing is
                        // ignored.
                        obsClient.close();
                    } catch (IOException e) {
                    }
                    }
                }
            }).start();
        } catch (ObsException e) {
            e.printStackTrace();
            HYLog.i("hw_update","ObsException!!! info:" + e.toString());
        } finally {

        }
    }

}
