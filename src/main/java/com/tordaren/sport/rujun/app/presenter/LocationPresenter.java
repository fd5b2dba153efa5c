/*
 * Finds the device position with the platform LocationManager and reverse-geocodes it through
 * AMap's GeocodeSearch, reporting to a ResultListener. startLocation picks a provider and
 * registers a listener with a timeout. The first fix stops updates, converts coordinates with
 * GpsCorrect, reports them through onObtainLatLng and starts a reverse-geocode query answered
 * through onObtainGeocode. Each timeout switches between network and GPS and retries up to 20
 * times. After that, the last known location is used, or failure code 0 is reported.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.GpsCorrect;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.app.activity.AlertActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationPresenter implements GeocodeSearch.OnGeocodeSearchListener {

    private static final String TAG = LocationPresenter.class.getSimpleName();
    /**
     * Minimum time in milliseconds between requested updates; the minimum distance passed with it
     * is 0.
     */
    private static final long LOC_QUERY_DURATION = 3 * 1000;
    private static final int LBS_AREA = 200;                        // 地理信息反查时的半径
    /**
     * Base GPS timeout. requestLocation adds 10 s per failed try, capped at 20 s from the third
     * on, so GPS waits 10, 20, 30, then 30 s.
     */
    private static final long LOCATION_GPS_TIMEOUT = 10 * 1000;  // 采用 Gps 定位超时
    private static final long LOCATION_NET_TIMEOUT = 5 * 1000;     // 采用 net 定位超时
    private final Context mContext;
    private static final int MAX_TIMES_RETRY = 20;                          // 20 次定位
    private final int mMaxRetryTimes = MAX_TIMES_RETRY;
    /**
     * Consecutive timeouts; reset to 0 by a fix and after the final try.
     */
    private int currentLocTimes = 0;
    private GeocodeSearch mGeocodeSearch;
    private final ResultListener mResultListener;
    /**
     * Provider of the current attempt, chosen by startLocation and swapped by the timeout
     * runnable.
     */
    private String provider = null;
    private LocationManager mLocManager;
    private LocationListener mLocListener;
    private Handler mHandler = new Handler();
    private LatLonPoint locLatLng;        // 经纬度

    public LocationPresenter(Context mContext, ResultListener retListener) {
        this.mContext = mContext;
        this.mResultListener = retListener;
        mLocManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // The geocoder is created 2 s after construction, or earlier when a fix
        // arrives first and needs it for reverse-geocoding.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initGeocodeSearch();
            }
        }, 2 * 1000);
    }

    private boolean isOpenGPS() {
        return mLocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The listener is created once and reused, so removeUpdates in stopLocation removes the same
     * instance that was registered.
     */
    private void setLocationListener() {
        if (mLocListener == null) {
            mLocListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    log("onLocationChanged 纬度：" + location.getLatitude() + "，经度：" +
                            location.getLongitude() + "，海拔：" + location.getAltitude());
                    exectueLocationSuccess(location);
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {

                }

                @Override
                public void onProviderEnabled(String s) {

                }

                @Override
                public void onProviderDisabled(String s) {

                }
            };
        }
    }

    /**
     * A fix resets the retry count, records its accuracy in HYGblData, and stops updates and the
     * timeout before reporting, so one fix ends the run.
     */
    private void exectueLocationSuccess(Location location) {
        if (location != null) {
            currentLocTimes = 0;
            HYGblData.accuracy = location.getAccuracy();
            stopLocation();
            setLocLatLng(location);
            startGeocodeSearch(getLocLatLng());
        }
    }

    private void getCity(Location location) {
        // Logs the country, locality and every address line of the platform Geocoder's first
        // match, using the Chinese locale.
        Geocoder geocoder = new Geocoder(this.mContext, Locale.CHINA);
        List<Address> lst = null;
        try {
            lst = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            HYLog.e(getClass().getSimpleName(), e.getMessage());
        }
        Address address = lst.get(0);
        log("countryName = " + address.getCountryName());
        log("locality = " + address.getLocality());
        int index = 0;
        while (address.getAddressLine(index) != null) {
            log("addressLine = " + address.getAddressLine(index));
            ++index;
        }
    }

    /**
     * Called both by the constructor's delayed task and before each query; whichever comes first
     * creates the single GeocodeSearch with this object as its listener.
     */
    private void initGeocodeSearch() {
        if (mGeocodeSearch == null) {
            mGeocodeSearch = new GeocodeSearch(mContext);
            // 设置回调监听
            mGeocodeSearch.setOnGeocodeSearchListener(this);
            log("mGeocodeSearch init ok");
        }
    }

    // 反查地址
    private void startGeocodeSearch(LatLonPoint ptLatLon) {
        initGeocodeSearch();
        if (mGeocodeSearch != null) {
            log("调用高德地图进行搜索 mGeocodeSearch is not null");
            // Asks for the address within LBS_AREA of the point; the answer arrives asynchronously
            // in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(ptLatLon,
                    LBS_AREA,
                    "autonavi");
            mGeocodeSearch.getFromLocationAsyn(query);
        } else {
            log("调用高德地图进行搜索 mGeocodeSearch is null");
        }
    }

    /**
     * Returns network only when it is enabled and AndroidUtils reports a connection, else GPS if
     * enabled, else null; with both enabled but offline, GPS is chosen.
     */
    private String getProvider() {
        String provider = null;
        List<String> providers = mLocManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER) &&
                AndroidUtils.isNetworkAvailable(mContext)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        return provider;
    }

    /**
     * 注册系统 LocationManager 接口
     *
     * @param provider
     */
    private void requestLocation(String provider) {
        // Does nothing without a listener or provider. Any pending timeout is cleared before a new
        // one is posted, so one runs per attempt. On SecurityException the network timeout is
        // still posted, so the retry cycle continues.
        if (mLocListener != null && provider != null) {
            mHandler.removeCallbacks(mLocTimeoutRunnable);
            try {
                mLocManager.requestLocationUpdates(provider, LOC_QUERY_DURATION, 0,
                        mLocListener);
                long tTimeOut;
                if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
                    tTimeOut = LOCATION_NET_TIMEOUT;
                } else {
                    // On the third GPS try currentLocTimes is 2, giving 10000 + 20000 = 30000 ms.
                    tTimeOut = LOCATION_GPS_TIMEOUT + (currentLocTimes >= 3 ? 20000 : currentLocTimes * 10000);
                }
                mHandler.postDelayed(mLocTimeoutRunnable, tTimeOut);
                log("requestLocation：provider:" + provider + "--->timeOut:" + tTimeOut);
            } catch (SecurityException e) {
                HYLog.e(getClass().getSimpleName(), e.getMessage());
                // 无定位权限
                mHandler.postDelayed(mLocTimeoutRunnable, LOCATION_NET_TIMEOUT);
            }
        }
    }

    /**
     * 发起定位
     */
    public void startLocation() {
        log("eph-startLocation：startLocation");
        // No request is made while there is no current user.
        if (HYApp.getInstance().getmUser() == null) {
            return;
        }
        // This timestamp is stored at each start and removed on every path that gives up: no
        // provider, GPS off, or 20 failed tries.
        SPfUtils.getInstance().setValue("last_amap_location_time_click_filter", System.currentTimeMillis());
        log("eph-startLocation：" + isOpenGPS());
        if (isOpenGPS()) {
            setLocationListener();
            provider = getProvider();
            if (provider == null) {
                // The alert shows only while getmFinalCount is above 0, and only once, because the
                // HYGblData flag is set first and not cleared here.
                if (HYApp.getInstance().getmFinalCount() > 0 && !HYGblData.gpsPermissionIsShow) {
                    HYGblData.gpsPermissionIsShow = true;
                    AlertActivity.startMe(mContext, 15002);
                }
                log("provider is null");
                SPfUtils.getInstance().remove("last_amap_location_time_click_filter");
            } else {
                requestLocation(provider);
            }
        } else {
            SPfUtils.getInstance().remove("last_amap_location_time_click_filter");
            // Same once-only rule with the gpsIsShow flag; disabled GPS ends the attempt even when
            // network location is available.
            if (HYApp.getInstance().getmFinalCount() > 0 && !HYGblData.gpsIsShow) {
                HYGblData.gpsIsShow = true;
                AlertActivity.startMe(mContext, 10001);
            }
        }
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Removes the updates and the pending timeout; runs on a fix and at each timeout.
        if (mLocListener != null) {
            mLocManager.removeUpdates(mLocListener);
        }
        mHandler.removeCallbacks(mLocTimeoutRunnable);
    }

    /**
     * 定位超时Runable
     */
    private Runnable mLocTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Location location = null;
            stopLocation();
            // Timeouts 1 to 19 lead to a retry, and the 20th gives up.
            currentLocTimes++;
            if (currentLocTimes < mMaxRetryTimes) {
                // 在网络定位与 GPS 定位之间切换后重新定位
                log("已经定位了：" + currentLocTimes + "次.");
                List<String> providers = mLocManager.getProviders(true);
                // Switches network to GPS when GPS is enabled, and GPS to network when network is
                // enabled and reachable; otherwise GPS is kept. Any other case picks afresh with
                // getProvider, which may return null.
                if (provider.equals(LocationManager.NETWORK_PROVIDER) &&
                        providers.contains(LocationManager.GPS_PROVIDER)) {
                    provider = LocationManager.GPS_PROVIDER;
                } else if (provider.equals(LocationManager.GPS_PROVIDER) &&
                        providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    if (AndroidUtils.isNetworkAvailable(mContext)) {
                        provider = LocationManager.NETWORK_PROVIDER;
                    }
                } else {
                    provider = getProvider();
                }

                requestLocation(provider);
            } else {
                currentLocTimes = 0;
                log("20次定位后均失败！");
                try {
                    // After 20 timeouts the current provider's last known position is used if
                    // there is one; otherwise failure code 0 goes to the listener.
                    location = mLocManager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    // 无定位权限
                    HYLog.e(getClass().getSimpleName(), e.getMessage());
                }
                SPfUtils.getInstance().remove("last_amap_location_time_click_filter");
                if (location == null) {
                    notifyGeocodeResult(null, 0);
                } else {
                    setLocLatLng(location);
                    startGeocodeSearch(getLocLatLng());
                }
            }
        }
    };

    private void log(String log) {
        HYLog.d(TAG, log);
    }

    /**
     * onObtainLatLng receives the unconverted platform Location. onObtainGeocode receives the AMap
     * result with code 1, or null with code 0 on failure.
     */
    public interface ResultListener {
        void onObtainGeocode(RegeocodeResult result, int code);

        void onObtainLatLng(Location location);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        log("高德搜索结果：onRegeocodeSearched rCode：" + rCode);
        // Only rCode 1000 counts as success. The queried point is stored in HYGblData.localLatlng
        // and passed on with code 1; any other code reports null and 0.
        if (rCode == 1000) {
            log("onRegeocodeSearched city:" + result.getRegeocodeAddress().getCity() +
                    ",纬度：" + result.getRegeocodeQuery().getPoint().getLatitude() +
                    ",经度：" + result.getRegeocodeQuery().getPoint().getLongitude());
            HYGblData.localLatlng = new GpsPoint(result.getRegeocodeQuery().getPoint().getLatitude(),
                    result.getRegeocodeQuery().getPoint().getLongitude());
            notifyGeocodeResult(result, 1);
        } else {
            notifyGeocodeResult(null, 0);
        }
    }

    private void notifyGeocodeResult(RegeocodeResult result,
                                     int code) {
        if (mResultListener != null) {
            mResultListener.onObtainGeocode(result, code);
        }
    }

    public LatLonPoint getLocLatLng() {
        return locLatLng;
    }

    private void setLocLatLng(Location location) {
        // Coordinates are converted by GpsCorrect.transform before storing, while the listener
        // gets the original Location.
        GpsPoint gpsPoint = GpsCorrect.transform(location.getLatitude(), location.getLongitude());
        locLatLng = new LatLonPoint(gpsPoint.getLat(), gpsPoint.getLng());
        if (mResultListener != null) {
            mResultListener.onObtainLatLng(location);
        }
    }

}
