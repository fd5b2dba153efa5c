/*
 * Wraps one AMapLocationClient to obtain either single or repeated location fixes. startLocation
 * configures the client and installs a listener. That listener forwards each fix to the caller,
 * stores changed coordinates in HYGblData.localLatlng and posts an EventCity LOCATION_CHANGE. It
 * may stop the client after a good fix or after more than 20 callbacks without one. initLocation
 * separately copies the province, city and a coordinate string from a fix into HYGblData, and
 * onDestroy releases the client.
 */
package com.tordaren.library.common.map;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.R;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.event.EventCity;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class LocationManager {
    private AMapLocationClient mLocClient = null;
    /**
     * Counts callbacks since the last startLocation; once the count passes 20 during a failure, a
     * permission toast is shown.
     */
    private int locCount = 0; //记录定位次数，定位失败超过20次才提示用户

    /**
     * When true, the client stops after the first good fix or at the failure limit. When false, it
     * keeps running and the counter restarts.
     */
    private boolean defaultStop = true;

    /**
     * 开始定位数据
     *
     * @param locationType     定位类型，0：不定位，1：单次定位，2：连续定位
     * @param intervalTime     定位时间间隔，单位毫秒
     * @param locationListener
     */
    public void startLocation(int locationType, int intervalTime, final AMapLocationListener locationListener, final boolean stop, boolean isFollow) {
        // Set before the type check, so even a type-0 call clears the counter and stores the new
        // stop flag.
        locCount = 0;
        this.defaultStop = stop;
        if (locationType == 0)
            return;

        HYLog.i("dk_getLatitude", "startLocation");

        // The client is created once and then reused, and a repeat call stops it before new
        // options are applied. If construction throws, the method returns without locating.
        if (mLocClient == null) {
            try {
                mLocClient = new AMapLocationClient(CommonApp.getInstance().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            mLocClient.stopLocation();
        }


        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        if (locationType == 1) {
            locationOption.setOnceLocation(true);
        } else if (locationType == 2) {
            if (isFollow) {
                locationOption.setInterval(intervalTime);
            } else {
                locationOption.setInterval(intervalTime);
            }
        } else {
            return;
        }

        //高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocClient.setLocationOption(locationOption);

        mLocClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                Log.i("dk_getLatitude", "onLocationChanged");

                locCount += 1;//定位计数+1
                if (locationListener != null) {
                    locationListener.onLocationChanged(aMapLocation);
                }
                // Error code 0 marks a successful fix. The caller's listener has already run, even
                // for a failure or a null location.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

                    //更新地理位置
                    GpsPoint latLng = new GpsPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // Compared with the stored point, so a repeated identical fix posts no event.
                    if (!latLng.equals(HYGblData.localLatlng)) {
                        HYGblData.localLatlng = latLng;
                        EventBus.getDefault().post(new EventCity(EventCity.LOCATION_CHANGE));
                    }
                    if (defaultStop) {
                        stopLocation();
                    }
                } else {
                    // locCount counts every callback, successes included. With defaultStop false
                    // it resets to 0, so the toast repeats once every 21 callbacks while failures
                    // continue.
                    if (locCount > 20) {
                        if (defaultStop) {
                            stopLocation();
                        } else {
                            locCount = 0;
                        }
                        ToastUtil.toastShow(CommonApp.getInstance(), CommonApp.getInstance().getString(R.string.hy_locate_permission_tip));
                        HYLog.d("LocationManager", "location failed end");

                    } else {
                        HYLog.d("LocationManager", "location failed : " + locCount);
                    }
                }
            }
        });
        mLocClient.startLocation();
    }

    /**
     * 接收定位坐标后，实用地理位置解析
     *
     * @param location
     */
    public void initLocation(AMapLocation location) {
        if (location == null) {
            return;
        }

        String city = location.getCity();
        String cityID = "";
        // A latitude of exactly 0 leaves cityID empty, which keeps the stored value; otherwise
        // cityID becomes "lng,lat".
        if (location.getLatitude() != 0) {
            cityID = location.getLongitude() + "," + location.getLatitude();
        }
        String mCurProvince = location.getProvince();


        if (!TextUtils.isEmpty(mCurProvince)) {
            HYGblData.localProvince = mCurProvince;
        }

        if (!TextUtils.isEmpty(cityID)) {
            HYGblData.localCityID = cityID;
        }

        if (!TextUtils.isEmpty(city)) {
            // A trailing 市 is removed, so 杭州市 is stored as 杭州.
            if (city.endsWith("市")) {
                city = city.substring(0, city.length() - 1);
            }
            HYGblData.localCity = city;
        }

        HYLog.i("LocationManager", "mCurCity = " + HYGblData.localCity + "  --  mCurCityID = " + HYGblData.localCityID);
    }


    public void stopLocation() {
        if (mLocClient != null) {
            mLocClient.stopLocation();
        }
    }

    public void onDestroy() {
        if (mLocClient != null) {
            mLocClient.stopLocation();
            // Setting the field to null lets a later startLocation build a fresh client.
            mLocClient.onDestroy();
            mLocClient = null;
        }
    }
}
