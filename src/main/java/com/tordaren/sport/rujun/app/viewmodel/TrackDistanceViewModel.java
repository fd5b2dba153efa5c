/*
 * Measures straight-line distance on an AMap map by letting the user pin the map's center point as
 * successive waypoints. Camera and location changes arrive through the TrackMapView listener
 * callbacks. These update the shared center point, the center marker and a line from the last
 * waypoint to that center. roadPlanAdd appends the center as a waypoint with a marker and a solid
 * segment, onWithdraw undoes the latest one, and each change re-sums the path length into a
 * bindable distance string. onCreate must run before points are added, and setHandler must be
 * called for any delayed or throttled drawing to happen.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.Bindable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.map.MarkerPreviewActivity;
import com.tordaren.sport.rujun.app.presenter.TrackPlanPresenter;
import com.tordaren.sport.rujun.databinding.TrackDistaceDataBinding;
import com.tordaren.sport.rujun.event.EventLocation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @class desc : 地图按点计算距离
 */
public class TrackDistanceViewModel extends BaseViewModel<TrackPlanPresenter> implements TrackMapView.MapViewListener {
    /**
     * Holds the waypoints (center point list), navi points, mark points and total distance;
     * onRoadPlanPoint hands it on to the preview screen through HYGblData.tempTrack.
     */
    private Track mTrack;
    private String longitude = "";                //当前经度
    private String centerLongitude = "";                 //中心经度
    private String latitude = "";                 //当前纬度
    private String centerLatitude = "";                 //中心纬度
    private String accuracy = "";                 //定位精度
    private String scale = "";                 //比例尺
    private String zoomScale = "";                 //缩放比例
    private String roadDistanceValue = "0m";    //实时距离数据
    private String markerLatlnt = "";    //标注点坐标

    private TrackMapView mMapView;
    private Handler mHandler = null;
    TrackDistaceDataBinding mDataBinding;

    /**
     * The map view is taken from the binding's cloudTrackMap once; later methods null-check it
     * because onDestroy clears it.
     */
    public TrackDistanceViewModel(Context context, TrackDistaceDataBinding dataBinding) {
        super(context);
        this.mDataBinding = dataBinding;
        mMapView = mDataBinding.cloudTrackMap;
    }


    /**
     * Loads marker option 1 for the first waypoint and option 2 for later ones; roadPlanAdd reads
     * both, so this must run before any waypoint is added. Registering this object as the map
     * listener routes the camera and location callbacks below to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate();
        HYLog.d("TrackPlanViewModel", "onCreate");
        markerOptions = mMapView.getMarkerOption(2);
        startOptions = mMapView.getMarkerOption(1);
        mTrack = new Track();
        mMapView.setmLocationMode(2);   //设置固定中心点

        mMapView.setListener(this);
    }

    /**
     * 设置处理句柄
     */
    public void setHandler(Handler handler) {
        // Without a handler, drawDottedLine, the delayed center marker in onMyLocation and the
        // delayed showMyLocation in initFirst all do nothing; onDestroy sets it back to null.
        this.mHandler = handler;
    }

    @Bindable
    public String getLongitude() {
        return longitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
        notifyPropertyChanged(BR.longitude);
    }
    @Bindable
    public String getCenterLongitude() {
        return centerLongitude;
    }
    public void setCenterLongitude(String centerLongitude) {
        this.centerLongitude = centerLongitude;
        notifyPropertyChanged(BR.centerLongitude);
    }

    @Bindable
    public String getLatitude() {
        return latitude;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
        notifyPropertyChanged(BR.latitude);
    }

    @Bindable
    public String getCenterLatitude() {
        return centerLatitude;
    }
    public void setCenterLatitude(String centerLatitude) {
        this.centerLatitude = centerLatitude;
        notifyPropertyChanged(BR.centerLatitude);
    }
    @Bindable
    public String getAccuracy() {
        return accuracy;
    }
    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
        notifyPropertyChanged(BR.accuracy);
    }

    @Bindable
    public String getScale() {
        return scale;
    }
    public void setScale(String scale) {
        this.scale = scale;
        notifyPropertyChanged(BR.scale);
    }
    @Bindable
    public String getZoomScale() {
        return zoomScale;
    }
    public void setZoomScale(String zoomScale) {
        this.zoomScale = zoomScale;
        notifyPropertyChanged(BR.zoomScale);
    }



    @Bindable
    public String getRoadDistanceValue() {
        return roadDistanceValue;
    }
    public void setRoadDistanceValue(String distanceValue) {
        this.roadDistanceValue = distanceValue;
        notifyPropertyChanged(BR.roadDistanceValue);
    }

    @Bindable
    public String getMarkerLatlnt() {
        return markerLatlnt;
    }
    public void setMarkerLatlnt(String mlatlnt) {
        this.markerLatlnt = mlatlnt;
        notifyPropertyChanged(BR.markerLatlnt);
    }

    /**
     * 退出
     */
    public void exitTrack() {
        // Unlike onClean, this also hides the center marker and leaves the distance text as it
        // was. Every solid segment is removed from the map, while roadLineMap, lineSortMap and
        // pointPostion keep their values.
        if (mMapView != null){
            mMapView.clearSmoothMarker();   //清除采集轨迹
        }
        mTrack.clear();
        // Each marker is removed from the map before the list is cleared, otherwise it would stay
        // drawn with no reference left to remove it.
        for (int i = 0; i < roadLineMarkerList.size(); i++) {
            roadLineMarkerList.get(i).remove();
        }

        roadLineMarkerList.clear();

        if (roadDottePolyline != null){
            roadDottePolyline.remove();
        }
        for (Map.Entry<Integer, Polyline> entry : roadLineMap.entrySet()) {
            entry.getValue().remove();
        }

        if (roadCenterMarker != null){
            roadCenterMarker.setVisible(false);
        }

    }


    public void zoomControl(boolean zoomUp) {
        mPresenter.mView.zoomUp(zoomUp);
    }

    public void onMyLocation() {
        if (mMapView != null) {
            // After the camera moves to the current fix, the center marker is shown again 500 ms
            // later, but only when a handler has been set.
            mMapView.moveToCenter(mMapView.getmCurLatLng());
            if(mHandler != null){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pinCenterMarker(true);
                    }
                }, 500);
            }
        }
    }

    public void mapModeChange() {
        mPresenter.mView.changeMapMode();
    }



    /**
     * 清空所有轨迹数据
     */
    public void onClean(){
        // Same teardown as exitTrack, but the center marker stays visible and the distance text is
        // reset to 0m.
        if (mMapView != null){
            mMapView.clearSmoothMarker();   //清除采集轨迹
        }

        mTrack.clear();
        for (int i = 0; i < roadLineMarkerList.size(); i++) {
            roadLineMarkerList.get(i).remove();
        }
        roadLineMarkerList.clear();

        if (roadDottePolyline != null){
            roadDottePolyline.remove();
        }
        for (Map.Entry<Integer, Polyline> entry : roadLineMap.entrySet()) {
            entry.getValue().remove();
        }
        setRoadDistanceValue("0m");
    }

    //标注
    public void onRoadPlanPoint(){
        // Needs at least two waypoints, i.e. one measured segment; with fewer, a reminder toast is
        // shown and nothing is opened.
        if(mTrack.getCenterPointList().size() < 2){
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_add_marker_remind));
            return;
        }

        //复制点
        HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
        // The track goes to the preview through HYGblData.tempTrack rather than the intent, and
        // the result comes back under request code 1101.
        Navigator.startForResult(mContext, MarkerPreviewActivity.class, 1101);
    }

    /**
     * Serves both as the center marker's options and as the flag that the single center marker has
     * already been created.
     */
    MarkerOptions centerMackerOption;
    /**
     * Map center that roadPlanAdd pins as a waypoint; seeded from the first location fix and
     * afterwards replaced on every camera change through moveToCenter.
     */
    GpsPoint centerLatlng;

    /**
     * 放置中心小红点
     *
     * @param state
     */
    public void pinCenterMarker(boolean state) {
        // With no center yet, nothing happens. The first call creates the marker from option 3,
        // and later calls only move it and set its visibility.
        if (centerLatlng == null || mMapView == null){
            return;
        }

        if (centerMackerOption == null) {
            centerMackerOption = mMapView.getMarkerOption(3);
            roadCenterMarker = mMapView.addMarker(centerMackerOption);
        }
        roadCenterMarker.setPosition(AMapUtil.parseGpsToLatLng(centerLatlng));
        roadCenterMarker.setVisible(state);
        roadCenterMarker.setClickable(false);

    }

    /**
     * 撤销标销点
     */
    int pointPostion;   //标销的位置
    /**
     * pointPostion is the key of the newest segment: the first waypoint leaves it at 0 and each
     * later waypoint increments it, so segment k joins waypoints k-1 and k. Example: after three
     * adds it is 2, with segments 1 and 2; one withdraw removes segment 2 and leaves it at 1.
     */
    public void onWithdraw() {
        if (mMapView == null){
            return;
        }

        // With a single waypoint there is no segment, so only its point and marker go, the line to
        // the center is hidden and pointPostion stays 0; with no waypoints, nothing happens.
        if(mTrack.getCenterPointList().size() < 2){
            if(mTrack.getCenterPointList().size() == 1){
                mTrack.removePosition(mTrack.getCenterPointList().size() - 1);
                roadLineMarkerList.remove(roadLineMarkerList.size() - 1).remove();
                if (roadDottePolyline != null){
                    roadDottePolyline.setVisible(false);
                }
                drawTrackMarker(mTrack.getMarkPointList());
            }
            return;
        }


        // Removing the last point first makes the list end at the new last waypoint, which the
        // redrawn line to the center starts from below.
        mTrack.removePosition(mTrack.getCenterPointList().size() - 1);
        drawTrackMarker(mTrack.getMarkPointList());

        // The segment keyed by pointPostion is the one ending at the removed waypoint; it leaves
        // the map and both maps before the key steps back.
        if(roadLineMap.get(pointPostion) != null){
            roadLineMap.get(pointPostion).remove();
            roadLineMap.remove(pointPostion);
        }

        lineSortMap.remove(pointPostion);
        pointPostion = pointPostion - 1;

        // remove(index) returns the marker, which is then taken off the map.
        roadLineMarkerList.remove(roadLineMarkerList.size() - 1).remove();
        setRoadDistanceValue(AMapUtil.getFriendlyLength((int) calculateDistance()));

        if (roadDottePolyline != null){
            roadDottePolyline.remove();
        }
        // Rebuilds the line from the new last waypoint to the current center at once, instead of
        // going through the throttled drawDottedLine.
        polylineOptions = mMapView.getPolyLine(2);
        polylineOptions.add(AMapUtil.parseGpsToLatLng(mTrack.getCenterPointList().get(mTrack.getCenterPointList().size() - 1)));
        polylineOptions.add(AMapUtil.parseGpsToLatLng(centerLatlng));
        roadDottePolyline = mMapView.addPolyline(polylineOptions);
    }

    /**
     * Solid segments keyed by the pointPostion of the waypoint they end at.
     */
    Map<Integer, Polyline> roadLineMap = new TreeMap<>();   //标销路线点
    /**
     * Markers in waypoint order; an empty list makes the next add use the start option.
     */
    List<Marker> roadLineMarkerList = new ArrayList<>();
    PolylineOptions polylineOptions;
    /**
     * Line from the last waypoint to the current center; each redraw removes the old one before
     * adding a new one.
     */
    Polyline roadDottePolyline;//直线

    Marker roadCenterMarker;    //中心点maker
    MarkerOptions markerOptions = null;
    MarkerOptions startOptions = null;
    /**
     * Gets true for each segment key added and loses that key on withdraw.
     */
    Map<Integer, Boolean> lineSortMap = new TreeMap<>();
    /**
     * Last city an EventLocation was posted for.
     */
    String mCurCity;

    /**
     * 在中心点增加标注点
     */
    public void roadPlanAdd() {
        // A center already in the list (by GpsPoint equality) is rejected with a toast, so no
        // duplicate marker or zero-length segment is made.
        if (mMapView == null || centerLatlng == null){
            return;
        }

        if(mTrack.getCenterPointList().contains(centerLatlng)){
            ToastUtil.toastShow(HYApp.getInstance(), mContext.getString(R.string.hy_track_map_road_plan_same));
            return;
        }

        // Mark 1:增加maker
        MarkerOptions markerOption;
        markerOption = roadLineMarkerList.size() < 1 ? startOptions : markerOptions;

        // A null marker is skipped but the point is still added, so the marker list can then be
        // shorter than the point list.
        Marker marker = mMapView.addMarker(markerOption);
        if (marker != null) {
            marker.setPosition(AMapUtil.parseGpsToLatLng(centerLatlng));
            marker.setVisible(true);
            marker.setClickable(false);
            roadLineMarkerList.add(marker);
        }

        //Mark 2:增加点数据
        mTrack.getCenterPointList().add(centerLatlng);
        int poisize = mTrack.getCenterPointList().size();
        // The first waypoint is stored as navi point 0 and gets no segment, distance update or
        // center line here.
        if(poisize < 2){
            mTrack.addNaviPoint(pointPostion, centerLatlng);
            return;
        }

        pointPostion = pointPostion + 1;
        mTrack.addNaviPoint(pointPostion, centerLatlng);

        //Mark 3:绘制新增的直线段
        Polyline polyline = mMapView.addPolyline(mMapView.getPolyLine(1).add(
                AMapUtil.parseGpsToLatLng(mTrack.getCenterPointList().get(poisize - 2)),
                AMapUtil.parseGpsToLatLng(centerLatlng)));
        if (polyline != null){
            roadLineMap.put(pointPostion, polyline);
        }

        //Mark 4:刷新统计
        lineSortMap.put(pointPostion, true);
        // The distance is summed over all waypoints again, then the int cast drops the fraction:
        // 812.7 m becomes 812 before getFriendlyLength formats it.
        setRoadDistanceValue(AMapUtil.getFriendlyLength((int) calculateDistance()));
        drawDottedLine();
    }

    /**
     * 标记点
     *
     * @param markpoints
     */
    public void drawTrackMarker(LinkedList<MarkPoint> markpoints) {
        // A null list leaves the stored mark points and the map as they are; otherwise the list
        // replaces the track's list and is drawn.
        if (markpoints != null) {
            mTrack.setMarkerPointList(markpoints);
            mMapView.drawTrackMarker(mTrack.getMarkPointList());
        }
    }

    /**
     * 绘制直线
     */
    long interval = 0;
    /**
     * Ticks every 125 ms over a very long period only to advance interval, the clock
     * drawDottedLine throttles against; it starts when the object is built and is cancelled in
     * onDestroy.
     */
    CountDownTimer timer = new CountDownTimer(500000000, 125) {
        @Override
        public void onTick(long millisUntilFinished) {
            interval++;
        }

        @Override
        public void onFinish() {

        }
    }.start();

    /**
     * Value of interval at the last redraw of the center line.
     */
    long changeInterval;
    /**
     * Center coordinates at the last redraw of the center line.
     */
    double preLat, preLnt;
    List<LatLng> pointList2 = new ArrayList<>();
    int roadLatlanListSize = 0;
    /**
     * If a tick has passed since the last redraw, the redraw is posted at once; otherwise any
     * pending one is replaced by one 50 ms later. Example: camera moves 20 ms apart, all before
     * the next tick, collapse into one redraw 50 ms after the last of them.
     */
    public void drawDottedLine() {
        if (mHandler != null) {
            if (changeInterval < interval) {
                mHandler.post(drawDottedLineRunnable);
            } else {
                mHandler.removeCallbacks(drawDottedLineRunnable);
                mHandler.postDelayed(drawDottedLineRunnable, 50L);
            }
        }
    }

    /**
     * 绘制距离点
     */
    private Runnable drawDottedLineRunnable = new Runnable() {
        // Both branches start the line at the last waypoint, since with one point index 0 is also
        // the last; with no waypoints nothing is drawn. The old line is removed before the new one
        // is added, so only one stays on the map.
        public void run() {
            if (mMapView == null){
                return;
            }

            pointList2.clear();
            roadLatlanListSize = mTrack.getCenterPointList().size();

            if (roadLatlanListSize < 1){
                return;
            }else if (roadLatlanListSize < 2){
                pointList2.add(AMapUtil.parseGpsToLatLng(mTrack.getCenterPointList().get(0)));
            }else {
                pointList2.add(AMapUtil.parseGpsToLatLng(mTrack.getCenterPointList().get(roadLatlanListSize - 1)));
            }

            pointList2.add(AMapUtil.parseGpsToLatLng(centerLatlng));
            if (roadDottePolyline != null) {
                roadDottePolyline.setVisible(false);
                roadDottePolyline.remove();
            }

            polylineOptions = mMapView.getPolyLine(2).addAll(pointList2);
            roadDottePolyline = mMapView.addPolyline(polylineOptions);
            roadDottePolyline.setVisible(true);
            changeInterval = interval;

            preLat = centerLatlng.getLat();
            preLnt = centerLatlng.getLng();

        }
    };


    /**
     * Spins the view one full turn, from 0 to 360 degrees, over dur milliseconds.
     */
    private void RotateAnimation(View view, int dur) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        anim.setDuration(dur);
        anim.start();
    }

    /**
     *  计算总公里数
     * @return
     */
    public float calculateDistance() {
        // Sums the straight-line metres between each pair of consecutive waypoints and stores the
        // total on the track; fewer than two points give 0. Example: legs of 300 m and 400 m give
        // 700.
        float distance = 0;
        if (mTrack.getCenterPointList() != null && mTrack.getCenterPointList().size() > 1) {
            for (int i = 1, len = mTrack.getCenterPointList().size(); i < len; i++) {
                distance += AMapUtils.calculateLineDistance(AMapUtil.parseGpsToLatLng(
                        mTrack.getCenterPointList().get(i - 1)), AMapUtil.parseGpsToLatLng(mTrack.getCenterPointList().get(i)));
            }
        }
        mTrack.setDist(distance);
        return distance;
    }

    /**
     * True when the two points are 3000 m or more apart, false below that.
     */
    private boolean isDistanceLonger(GpsPoint p_a, GpsPoint p_b) {
        LatLng a = AMapUtil.parseGpsToLatLng(p_a);
        LatLng b = AMapUtil.parseGpsToLatLng(p_b);

        float dist = AMapUtils.calculateLineDistance(a, b);
        if (dist < 3000) {
            return false;
        }
        return true;
    }


    @Override
    public void onCameraChangeFinish(GpsPoint pos) {

    }

    /**
     * The isFirst parameter hides the field of the same name, so initFirst here depends only on
     * the map's flag. Coordinates show six decimals; values above zero use the localized unit
     * strings, while others, zero included, are negated and given °W or °S.
     */
    @Override
    public void onLocationChanged(boolean isFirst) {
        if (mMapView != null){
            GpsPoint gpsPoint = mMapView.getmCurLatLng();
            if (gpsPoint.getLng() > 0) {
                setLongitude(String.format("%.6f", gpsPoint.getLng())+mContext.getString(R.string.hy_longitude_unity));
            } else {
                setLongitude(String.format("%.6f", -gpsPoint.getLng())+"°W");
            }

            if (gpsPoint.getLat() > 0) {
                setLatitude(String.format("%.6f", gpsPoint.getLat())+mContext.getString(R.string.hy_latidude_unity));
            } else {
                setLatitude(String.format("%.6f", -gpsPoint.getLat())+"°S");
            }

            setAccuracy(String.format("%.0f", mMapView.getAccuracy())+"m");

            double lat = gpsPoint.getLat();
            double lng = gpsPoint.getLng();

            // EventLocation is posted only when the global city differs from the last one posted,
            // so repeated fixes in the same city post nothing more.
            if (TextUtils.isEmpty(mCurCity)|| !mCurCity.equals(HYGblData.localCity)){
                EventBus.getDefault().post(new EventLocation(lng, lat, HYGblData.localCity));
                mCurCity = HYGblData.localCity;
            }

            // Only the first fix seeds the center; once it is set, the center follows camera
            // changes, not location.
            if (centerLatlng == null){ //未拖动地图
                centerLatlng = gpsPoint;
                if (centerLatlng.getLng() > 0) {
                    setCenterLongitude(String.format("%.6f", centerLatlng.getLng())+mContext.getString(R.string.hy_longitude_unity));
                } else {
                    setCenterLongitude(String.format("%.6f", -centerLatlng.getLng())+"°W");
                }

                if (centerLatlng.getLat() > 0) {
                    setCenterLatitude(String.format("%.6f", centerLatlng.getLat())+mContext.getString(R.string.hy_latidude_unity));
                } else {
                    setCenterLatitude(String.format("%.6f", -centerLatlng.getLat())+"°S");
                }
            }

            if (isFirst) {
                initFirst();
            }

            pinCenterMarker(true);
        }
    }

    @Override
    public void onCityChanged(String city) {

    }

    /**
     * Fills the current-location text from the global last fix and accuracy; with no global fix,
     * the fields stay as they are.
     */
    private void initLocation() {
        GpsPoint gpsPoint = HYGblData.localLatlng;
        if (gpsPoint != null) {
            if (gpsPoint.getLng() > 0) {
                setLongitude(String.format("%.6f", gpsPoint.getLng())+mContext.getString(R.string.hy_longitude_unity));
            } else {
                setLongitude(String.format("%.6f", -gpsPoint.getLng())+"°W");
            }

            if (gpsPoint.getLat() > 0) {
                setLatitude(String.format("%.6f", gpsPoint.getLat())+mContext.getString(R.string.hy_latidude_unity));
            } else {
                setLatitude(String.format("%.6f", -gpsPoint.getLat())+"°S");
            }

            setAccuracy(String.format("%.0f", HYGblData.accuracy)+"m");
        }
    }

    /**
     * Cleared by the first moveToCenter call, so initLocation runs only once.
     */
    private boolean isFirst = true;

    /**
     * After 500 ms, asks the map to show the user's location; the inner handler check skips this
     * once onDestroy has cleared the handler.
     */
    private void initFirst() {
        if(mHandler != null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mHandler != null) {
                        mMapView.showMyLocation();
                    }
                }
            }, 500L);
        }

    }

    @Override
    public void onBearingChanged(float bearing) {

    }

    @Override
    public void onScaleChanged(GpsPoint pos) {
        moveToCenter(pos);
    }

    /**
     * 居中移动
     *
     * @param latLng
     */
    public void moveToCenter(GpsPoint latLng) {
        // The center is written to the map view and read back, so centerLatlng is whatever the
        // view stores; only then are the marker and the center line redrawn for it.
        if (mMapView == null){
            return;
        }

        if (isFirst) {
            isFirst = !isFirst;
            initLocation();
        }

        setScale(mMapView.getmScale() + "m");
        setZoomScale( String.format("%.1f",mMapView.getmZoom()) + mContext.getString(R.string.hy_track_map_zoom_unit));

        mMapView.setmCenterLatLng(latLng);
        centerLatlng = mMapView.getmCenterLatLng();
        pinCenterMarker(true);
        drawDottedLine();

        if (centerLatlng != null) {
            if (centerLatlng.getLng() > 0) {
                setCenterLongitude(String.format("%.6f", centerLatlng.getLng()) + mContext.getString(R.string.hy_longitude_unity));
            } else {
                setCenterLongitude(String.format("%.6f", -centerLatlng.getLng()) + "°W");
            }

            if (centerLatlng.getLat() > 0) {
                setCenterLatitude(String.format("%.6f", centerLatlng.getLat())+mContext.getString(R.string.hy_latidude_unity));
            } else {
                setCenterLatitude(String.format("%.6f", -centerLatlng.getLat())+"°S");
            }
        }

    }

    /**
     * The timer and handler stop first, so no tick or posted redraw runs against the map view
     * after it is destroyed and nulled; the binding is unbound last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if(mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }

        if (mDataBinding != null){
            mDataBinding.unbind();
            mDataBinding = null;
        }

    }
}
