/*
 * Loads and saves a user's heart-rate range setting through BusinessApiService. saveRange wraps
 * one range in a list and sends it, doing nothing with either the reply or a failure. loadRange
 * fetches the stored list, calls save on the first entry, and posts that entry to a Handler. The
 * Handler's handleMessage converts the entry with asIntArray and passes the int array to the
 * LoadCompleteListener given at construction. When nothing came back, the listener gets null
 * instead.
 */
package com.tordaren.business.remote;

import android.os.Handler;
import android.os.Message;

import com.tordaren.base.http.RxSchedulers;
import com.tordaren.business.api.BusinessApiService;
import com.tordaren.business.api.HeartApi;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.library.common.http.observers.BaseObserver;
import com.tordaren.library.common.util.HYLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeartRateRemoteDataSource {

    private static final int EVENT_HTTP_SUCCESS = 0;
    private static final int EVENT_HTTP_FAIL = 1;
    private static final int EVENT_HTTP_TIMEOUT = 2;

    private LoadCompleteListener mLoadCompleteListener = null;

    /**
     * Created with Handler's no-argument constructor, so it binds to the Looper of the thread that
     * constructs this object. That thread must have a Looper, and listener calls run on it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_HTTP_SUCCESS:
                    // A null obj means the reply was null or empty. In that case the listener
                    // receives null instead of an array.
                    if (msg.obj != null) {
                        SettingHeartRate settingHeartRate = (SettingHeartRate) msg.obj;
                        if (mLoadCompleteListener != null) {
                            mLoadCompleteListener.onLoadComplete(settingHeartRate.asIntArray());
                        }
                    } else {
                        if (mLoadCompleteListener != null) {
                            mLoadCompleteListener.onLoadComplete(null);
                        }
                    }
                    break;
                case EVENT_HTTP_FAIL:

                    break;
            }
        }
    };


    /**
     * The listener may be null, because every use in handleMessage checks it first.
     */
    public HeartRateRemoteDataSource(LoadCompleteListener loadCompleteListener) {
        mLoadCompleteListener = loadCompleteListener;
    }

    /**
     * range becomes a single SettingHeartRate in a one-element list inside HeartSaveBean, which is
     * sent as its toJson string.
     */
    public void saveRange(int[] range) {
        List<SettingHeartRate> list = new ArrayList<>();
        list.add(new SettingHeartRate(range));
        HeartApi.HeartSaveBean heartSaveBean = new HeartApi.HeartSaveBean();
        heartSaveBean.setList(list);

        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .saveRange(heartSaveBean.toJson())
                .compose(RxSchedulers.<String>observableIO2Main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String respBean) {

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }

    public void loadRange() {
        HeartApi.HeartReqBean bean = new HeartApi.HeartReqBean();
        // The request carries the current user id taken from CommonApp at call time.
        bean.setUserId(CommonApp.getInstance().getmUserId());
        RxHttp.getInstance().getHttpServer(BusinessApiService.class)
                .loadRange(bean.toJson())
                .compose(RxSchedulers.<List<SettingHeartRate>>observableIO2Main())
                .subscribe(new BaseObserver<List<SettingHeartRate>>() {
                    @Override
                    public void onSuccess(List<SettingHeartRate> respBean) {
                        HYLog.i("HeartRateRemoteDataSource", "loadRange settingHeartRate = size：" + (respBean == null ? 0 : respBean.size()));

                        // Only the first entry is used: it is saved and logged, and any later
                        // entries are ignored. For example, a two-element reply saves and reports
                        // element 0 only.
                        if (respBean != null && respBean.size() > 0) {
                            respBean.get(0).save();
                            HYLog.i("HeartRateRemoteDataSource", "loadRange settingHeartRate = " + Arrays.toString(respBean.get(0).asIntArray()));
                        }
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(EVENT_HTTP_SUCCESS);
                            // Repeats the size test, so obj is null for a null or empty reply, and
                            // the handler turns that into onLoadComplete(null).
                            msg.obj = (respBean != null && respBean.size() > 0) ? respBean.get(0) : null;
                            msg.sendToTarget();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mHandler.obtainMessage(EVENT_HTTP_FAIL).sendToTarget();
                    }
                });
    }


    /**
     * Receives the loaded range as the int array from asIntArray, or null when the reply held no
     * entries.
     */
    public interface LoadCompleteListener {
        void onLoadComplete(int[] range);
    }
}
