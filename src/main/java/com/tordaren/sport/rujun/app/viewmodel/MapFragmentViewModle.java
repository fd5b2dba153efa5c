/*
 * Backs the map screen: it takes a TrackMapView from the data binding, registers as that view's
 * listener and on the EventBus, and exposes longitude, latitude, accuracy, scale and zoom as
 * bindable display strings. Map location callbacks fill the coordinate fields and, on the first
 * fix, post a delayed recentre through the handler given to setHandler. The first scale callback
 * instead seeds those fields from the globally cached location. Button actions go to the
 * presenter's view or open other activities. onDestroy must run to unregister from the EventBus
 * and drop pending handler callbacks.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.Bindable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.event.EventCity;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.map.TrackGuideActivity;
import com.tordaren.sport.rujun.app.activity.map.TrackManageActivity;
import com.tordaren.sport.rujun.app.activity.map.TrackPlanActivity;
import com.tordaren.sport.rujun.app.presenter.MapFragmentPresenter;
import com.tordaren.sport.rujun.databinding.MapFragmentDataBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapFragmentViewModle extends BaseViewModel<MapFragmentPresenter> implements TrackMapView.MapViewListener {
    private String tag="地图MapFragmentViewModel--";
    MapFragmentDataBinding mDataBinding;
    private Handler mHandler = null;
    private TrackMapView mMapView;

    public MapFragmentViewModle(Context context, MapFragmentDataBinding dataBinding) {
        super(context);
        mDataBinding = dataBinding;
        // Paired with unregister in onDestroy; without that call the bus would keep delivering
        // events to, and holding, this view model after the screen is gone.
        EventBus.getDefault().register(this);
        // dataBinding must be non-null and already inflated, since the map view is read from it
        // here.
        mMapView = mDataBinding.cloudTrackMap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate();
        if (mPresenter != null) {
            mPresenter.showMap(savedInstanceState);
        }
        mMapView.setmLocationMode(2);
        // Location and scale callbacks only start reaching this class once it is set as the
        // listener here.
        mMapView.setListener(this);
    }

    /**
     * If no handler is set before the first location update, initFirst posts nothing and the
     * delayed recentre never happens.
     */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Display text, not a number; stays empty until a location fix or the cached location is
     * applied.
     */
    private String longitude = "";//经度

    @Bindable
    public String getLongitude() {
        Log.i("dk_getLatitude", "longitude:" + longitude);
        return longitude;
    }

    public void setLongitude(String longitude) {
        Log.i("dk_getLatitude", "setLongitude:" + longitude);

        this.longitude = longitude;
        // Notifying with the generated BR id makes bound views re-read getLongitude.
        notifyPropertyChanged(BR.longitude);
    }

    private String latitude = "";//纬度

    @Bindable
    public String getLatitude() {
        Log.i("dk_getLatitude", "Latitude:" + latitude);

        return latitude;
    }

    public void setLatitude(String latitude) {
        Log.i("dk_getLatitude", "setLatitude:" + latitude);
        this.latitude = latitude;
        notifyPropertyChanged(BR.latitude);
    }

    private String accuracy = "";//定位精度

    @Bindable
    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
        notifyPropertyChanged(BR.accuracy);
    }


    private String scale = "";//比例尺

    @Bindable
    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
        notifyPropertyChanged(BR.scale);
    }


    private String zoomScale = "";//地图缩放比例

    @Bindable
    public String getZoomScale() {
        return zoomScale;
    }

    public void setZoomScale(String zoomScale) {
        this.zoomScale = zoomScale;
        notifyPropertyChanged(BR.zoomScale);
    }

    public void onClean() {

    }

    /**
     * Needs mPresenter and its view to be attached, unlike onCreate, which tolerates a null
     * presenter.
     */
    public void zoomControl(boolean isIn) {
        mPresenter.mView.zoomUp(isIn);
    }

    /**
     * 地图定位
     */
    public void onMyLocation() {
        // Recentres through the presenter's view on the point the map currently reports.
        if (mMapView != null)
            mPresenter.mView.showMyLocation(mMapView.getmCurLatLng());
    }

    /**
     * 切换地图模式
     */
    public void mapModeChange() {
        mPresenter.mView.changeMapMode();
    }

    /**
     * 地图管理
     */
    public void mapManage() {
        Navigator.overlay(mContext, TrackManageActivity.class);
    }

    /**
     * 跳转到导览页面
     */
    public void search() {
        Navigator.overlay(mContext, TrackGuideActivity.class);
    }

    /**
     * 跳转到轨迹规划页面
     */
    public void onTrackPlan() {
        Navigator.overlay(mContext, TrackPlanActivity.class);
    }

    /**
     * 定位按钮360度旋转
     */
    private void RotateAnimation(View iv, int time) {
        // Turns the view one full rotation, 0 to 360 degrees, over time milliseconds; time 500
        // gives one turn in half a second.
        float start = 0;
        float end = 360;
        ObjectAnimator rotate = ObjectAnimator.ofFloat(iv, "rotation", start, end);
        rotate.setDuration(time);
        rotate.start();
    }

    @Override
    public void onLocationChanged(boolean isFirst) {
        Log.i("dk_getLatitude", "onLocationChanged:" + isFirst);

        if (mMapView != null) {
            GpsPoint point = mMapView.getmCurLatLng();
            // Positive longitudes get the resource's unit suffix; zero or negative values are
            // negated and suffixed °W, so -116.4 shows as 116.400000°W and 0 as 0.000000°W.
            if (point.getLng() > 0) {
                setLongitude(String.format("%.6f", point.getLng()) + mContext.getString(R.string.hy_longitude_unity));
            } else {
                setLongitude(String.format("%.6f", -point.getLng()) + "°W");
            }
            // Latitude follows the same sign rule, with °S for zero or negative values.
            if (point.getLat() > 0) {
                setLatitude(String.format("%.6f", point.getLat()) + mContext.getString(R.string.hy_latidude_unity));
            } else {
                setLatitude(String.format("%.6f", -point.getLat()) + "°S");
            }
            // Accuracy is rounded to whole metres, so 12.6 shows as 13m.
            setAccuracy(String.format("%.0f", mMapView.getAccuracy()) + "m");

            // Only the first location update schedules a recentre.
            if (isFirst) {
                initFirst();
            }
        }
    }

    /**
     * The runnable re-checks mHandler, which onDestroy sets to null after removing pending
     * callbacks.
     */
    private void initFirst() {
        //延迟1秒后移动到当前位置
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mHandler != null) {
                        mMapView.showMyLocation();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Seeds the display fields from the global cache in HYGblData, so coordinates show before the
     * map reports its own fix. It does nothing while that cache is null and uses the same sign and
     * suffix rules as onLocationChanged.
     */
    public void initLocation() {
        Log.i("dk_getLatitude", "initLocation :" + HYGblData.localLatlng);
        GpsPoint latlng = HYGblData.localLatlng;
        if (latlng != null) {
            if (latlng.getLng() > 0) {
                setLongitude(String.format("%.6f", latlng.getLng()) + mContext.getString(R.string.hy_longitude_unity));
            } else {
                setLongitude(String.format("%.6f", -latlng.getLng()) + "°W");
            }
            if (latlng.getLat() > 0) {
                setLatitude(String.format("%.6f", latlng.getLat()) + mContext.getString(R.string.hy_latidude_unity));
            } else {
                setLatitude(String.format("%.6f", -latlng.getLat()) + "°S");
            }
            setAccuracy(String.format("%.0f", HYGblData.accuracy) + "m");

        }
    }

    /**
     * Separate from onLocationChanged's isFirst parameter; this field makes initLocation run only
     * on the first scale callback.
     */
    private boolean isFirst = true;

    @Override
    public void onScaleChanged(GpsPoint cameraPosition) {
        if (mMapView != null) {
            if (isFirst) {
                isFirst = false;
                //初次打开显示当前定位
                initLocation();
            }
            // Scale gets an m suffix. Zoom is shown with one decimal plus the zoom unit string, so
            // 15.26 gives 15.3.
            setScale(mMapView.getmScale() + "m");
            float zoom = mMapView.getmZoom();
            String zoomStr = String.format("%.1f", zoom) + mContext.getString(R.string.hy_track_map_zoom_unit);
            setZoomScale(zoomStr);
            // The camera position passed in is stored as the map's centre.
            mMapView.setmCenterLatLng(cameraPosition);
        }
    }

    /**
     * Runs on the main thread because it touches the map view; only LOCATION_CHANGE events act.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventCity event) {
        if (event.mSubId == EventCity.LOCATION_CHANGE) {
            //重置定位点风格
            mMapView.resetTrackMyStyle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing all callbacks cancels a pending recentre, and nulling the handler keeps
        // initFirst from posting again.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;


        }
    }

    /**
     * Empty bodies satisfy MapViewListener; bearing, camera-finish and city changes are ignored.
     */
    @Override
    public void onBearingChanged(float bearing) {

    }

    @Override
    public void onCameraChangeFinish(GpsPoint postion) {

    }

    @Override
    public void onCityChanged(String city) {

    }


}
