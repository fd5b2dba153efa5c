/*
 * Process-wide wrapper around one AMap location client that asks for a single high-accuracy fix,
 * preferring the latest result and allowing mock locations. init must run first, and if the client
 * cannot be created, start and stop do nothing. start swaps in a new listener, unregistering the
 * one recorded by the previous start, and begins locating. stop halts locating but leaves the
 * listener registered.
 */
package com.tordaren.sport.rujun.community.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.concurrent.atomic.AtomicReference;

public class LocationManager {

    private static final LocationManager M_BAIDU_LOCATION_MANAGER = new LocationManager();
    private AMapLocationClient mLocationClient;

    private LocationManager(){
    }

    public static LocationManager getInstance() {
        return M_BAIDU_LOCATION_MANAGER;
    }


    /**
     * 初始化.
     * @param context
     * @param interval
     */
    public void init(Context context, int interval) {
        // Once a client exists, repeated calls are ignored and the first context wins; after a
        // failed construction, the next call tries again.
        if(mLocationClient != null) {
            return;
        }
        //初始化定位
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位模式
        mLocationOption.setOnceLocation(true);
        //设置单次精确定位
        mLocationOption.setOnceLocationLatest(true);
        //设置允许模拟位置
        mLocationOption.setMockEnable(true);
        LogUtils.i("LocationManager init");
        try {
            // Construction can throw; the error is only logged and mLocationClient stays null.
            mLocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.w(e.getMessage());
        }
        if(mLocationClient!=null){
            mLocationClient.setLocationOption(mLocationOption);
        }
    }

    public void start(AMapLocationListener bdAbstractLocationListener) {
        this.removeListener();
        if(mLocationClient != null) {
            mLocationClient.setLocationListener(bdAbstractLocationListener);
            mLocationClient.startLocation();
            // The listener is recorded only when a client exists, so the next start can unregister
            // it.
            atomicReference.set(bdAbstractLocationListener);
        }
    }

    AtomicReference<AMapLocationListener> atomicReference = new AtomicReference<>();
    private void removeListener(){
        AMapLocationListener bdAbstractLocationListener = atomicReference.get();
        if(bdAbstractLocationListener != null){
            if(mLocationClient != null) {
                mLocationClient.unRegisterLocationListener(bdAbstractLocationListener);
            }
        }
    }

    public void stop() {
        if(mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

}
