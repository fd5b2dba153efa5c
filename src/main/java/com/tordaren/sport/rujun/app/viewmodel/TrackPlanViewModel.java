/*
 * Plans a route on a map. The user pans the map so its center becomes the next waypoint. Waypoints
 * are joined either by straight lines or by walking routes that the AMap route search returns
 * asynchronously. Camera callbacks from TrackMapView go to moveToCenter, which caches the center
 * point, pins a center marker and redraws a preview line from the last waypoint to that center.
 * roadPlanAdd and onWithdraw add and remove waypoints, keeping the Track's center points, the
 * per-waypoint markers and three segment-index maps in step through pointPostion.
 * calculateDistance sums those segments into the distance label, and setHandler supplies the
 * Handler that every delayed or throttled drawing step needs.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.library.common.overlay.WalkRouteOverlay;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.map.MarkerPreviewActivity;
import com.tordaren.sport.rujun.app.activity.map.TrackPlanSearchActivity;
import com.tordaren.sport.rujun.app.activity.map.TrackSyncInfoEditActivity;
import com.tordaren.sport.rujun.app.presenter.TrackPlanPresenter;
import com.tordaren.sport.rujun.databinding.TrackPlanDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Bindable strings and a flag drive the coordinate, scale, zoom, distance and plan-mode labels,
 * while the map listener callbacks feed camera and location changes into the planning state below.
 */
public class TrackPlanViewModel extends BaseViewModel<TrackPlanPresenter> implements TrackMapView.MapViewListener{
    private String longitude = "";
    private String centerLongitude = "";
    private String latitude = "";
    private String centerLatitude = "";
    private String accuracy = "";

    private String scale = "";
    private String zoomScale = "";

    /**
     * True makes roadPlanAdd join a new waypoint with a straight line; false makes it request a
     * walking route.
     */
    private boolean planNorMode = false;
    /**
     * Label text for the total planned length, rewritten from calculateDistance after each add,
     * withdraw and applied route result.
     */
    private String roadDistanceValue = "0  m";
    private String markerLatlnt = "";

    private TrackMapView mMapView;
    private Track mTrack;
    TrackPlanDataBinding mDataBinding;
    /**
     * Marker pinned at the map center, created on first use by pinCenterMarker; exitTrack only
     * hides it.
     */
    Marker roadCenterMarker;
    /**
     * Preview line from the last waypoint to the map center; it is removed and re-added on each
     * redraw rather than moved.
     */
    Polyline roadDottePolyline;
    /**
     * Straight segments keyed by segment index; segment i ends at center point i, so keys start at
     * 1.
     */
    Map<Integer, Polyline> roadLineMap = new TreeMap<>();
    /**
     * Per segment index, true when the segment is straight and false when it was sent to route
     * search; calculateDistance and onWithdraw branch on it.
     */
    Map<Integer, Boolean> lineSortMap = new TreeMap<>();
    float walkPathDistance;
    /**
     * Walking-route overlays under the same segment index, filled only when a route search result
     * is applied.
     */
    Map<Integer, WalkRouteOverlay> overlayMap = new HashMap<>();
    double preLat;
    double preLnt;
    String mCurCity;
    /**
     * Index of the newest segment; after each accepted add beyond the first it equals the center
     * point count minus one, and onWithdraw steps it back.
     */
    int pointPostion;
    WalkRouteResult mWalkRouteResult;
    // 获取规划的轨迹导航点
    WalkRouteOverlay walkRouteOverlay;
    /**
     * Waypoint marker styles: startOptions for the first waypoint, markerOptions for the rest.
     */
    MarkerOptions markerOptions = null;
    MarkerOptions startOptions = null;
    MarkerOptions centerMackerOption;
    private Handler mHandler = null;
    /**
     * Tick value of interval at the last preview-line redraw, compared by drawDottedLine to
     * throttle redraws.
     */
    long changeInterval;

    /**
     * The map view is taken from the binding, so the binding must already hold cloudTrackMap;
     * nothing is drawn until onCreate runs.
     */
    public TrackPlanViewModel(Context context, TrackPlanDataBinding dataBinding) {
        super(context);
       mDataBinding = dataBinding;
       mMapView = dataBinding.cloudTrackMap;
    }

    /**
     * Loads marker styles, starts an empty Track and registers as map listener, so camera and
     * location callbacks only begin after this.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate();
        HYLog.d("TrackPlanViewModel","onCreate");
        markerOptions = mMapView.getMarkerOption(2);
        startOptions = mMapView.getMarkerOption(1);
        mTrack = new Track();
        mMapView.setmLocationMode(2);
        mMapView.setListener(this);
    }

    /**
     * The center re-pin after relocating, the first location display and the throttled preview
     * line are all posted here; with no handler those steps are skipped.
     */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Each getter is read by data binding; each setter stores its value and notifies by its BR id
     * so bound views refresh.
     */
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
    public boolean isPlanNorMode() {
        return planNorMode;
    }

    public void setPlanNorMode(boolean planNorMode) {
        this.planNorMode = planNorMode;
        notifyPropertyChanged(BR.planNorMode);
    }

    @Bindable
    public String getRoadDistanceValue() {
        return roadDistanceValue;
    }

    public void setRoadDistanceValue(String roadDistanceValue) {
        this.roadDistanceValue = roadDistanceValue;
        notifyPropertyChanged(BR.roadDistanceValue);
    }

    @Bindable
    public String getMarkerLatlnt() {
        return markerLatlnt;
    }

    public void setMarkerLatlnt(String markerLatlnt) {
        this.markerLatlnt = markerLatlnt;
        notifyPropertyChanged(BR.markerLatlnt);
    }

    /**
     * Takes the plan off the map: clears the track, removes every waypoint marker, the preview
     * line, each straight segment and each route overlay, and hides the center marker so it can be
     * shown again later.
     */
    public void exitTrack() {
        if (mMapView != null) {
            mMapView.clearSmoothMarker();
        }
        mTrack.clear();
        for (int i = 0; i < roadLineMarkerList.size(); i++) {
            roadLineMarkerList.get(i).remove();
        }
        roadLineMarkerList.clear();
        if (roadDottePolyline != null) {
            roadDottePolyline.remove();
        }
        for (Map.Entry<Integer, Polyline> entry : roadLineMap.entrySet()) {
            entry.getValue().remove();
        }
        for (Map.Entry<Integer, WalkRouteOverlay> entry : overlayMap.entrySet()) {
            entry.getValue().removeFromMap();
        }
        if (roadCenterMarker != null) {
            roadCenterMarker.setVisible(false);
        }
    }
    /**
     * Opens the place search screen for a result under request code 1202.
     */
    public void onSearch() {
        if (mMapView != null) {
            mMapView.getmCenterLatLng();
        }
        Navigator.startForResult(mContext,TrackPlanSearchActivity.class, 1202);
    }

    /**
     * Zoom and map mode changes go through the presenter's view, not the map view held here.
     */
    public void zoomControl(boolean isUp) {
        mPresenter.mView.zoomUp(isUp);

    }

    /**
     * Recenters on the device location; the half-second delay lets the camera move land before the
     * center marker is re-pinned.
     */
    public void onMyLocation() {
        if(mMapView != null) {
            mMapView.moveToCenter(mMapView.getmCurLatLng());
            if(mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pinCenterMarker(true);
                    }
                },500);
            }
        }
    }

    public void mapModeChange() {
        mPresenter.mView.changeMapMode();
    }

    /**
     * At least two waypoints are required; the track is passed through ParcelHelper.copy into
     * HYGblData.tempTrack before the edit screen is overlaid with request code 1.
     */
    public void onSyncTrack() {
        if(mTrack.getCenterPointList().size() < 2){
            //navigation tracks need two center point at least
			ToastUtil.toastShow(mContext,mContext.getString(R.string.hy_track_add_marker_remind));
            return;
        }
        if(mTrack.getCenterPointList().size() >= 2){
            HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
            Navigator.overlay(mContext,TrackSyncInfoEditActivity.class,1);
        } else if(mTrack.getCenterPointList().size() == 1){
            HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
            Navigator.overlay(mContext,TrackSyncInfoEditActivity.class,1);
        } else {
            Intent mIntent = new Intent(mContext, TrackSyncInfoEditActivity.class);
            mIntent.putExtra("lat",mMapView.getmCenterLatLng().getLat());
            mIntent.putExtra("lng",mMapView.getmCenterLatLng().getLng());
            mContext.startActivity(mIntent);
        }
    }

    public void onPlanMode(boolean mode) {
        setPlanNorMode(mode);
    }

    /**
     * Same two-waypoint rule as onSyncTrack; stores the track in HYGblData.tempTrack and opens the
     * marker preview for a result under request code 1101.
     */
    public void onRoadPlanPoint() {
        if(mTrack.getCenterPointList().size() < 2){
            //navigation tracks need two center point at least
			ToastUtil.toastShow(mContext,mContext.getString(R.string.hy_track_add_marker_remind));
            return;
        }
        HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
        Navigator.startForResult(mContext, MarkerPreviewActivity.class, 1101);
    }

    /**
     * Latest map center, set by moveToCenter; roadPlanAdd adds it as the next waypoint and the
     * preview line ends at it.
     */
    GpsPoint centerLatlng;
    /**
     * Does nothing until a camera update has set centerLatlng; the first call creates the marker
     * from style 3, later calls only move it, set its visibility and keep it unclickable.
     */
    public void pinCenterMarker(boolean visible){
        if(centerLatlng != null && mMapView != null) {
            if(centerMackerOption == null) {
                centerMackerOption = mMapView.getMarkerOption(3);
                roadCenterMarker = mMapView.addMarker(centerMackerOption);
            }
            roadCenterMarker.setPosition(AMapUtil.parseGpsToLatLng(centerLatlng));
            roadCenterMarker.setVisible(visible);
            roadCenterMarker.setClickable(false);
        }
    }

    /**
     * Removes the newest waypoint. With one waypoint only that point and its marker go and the
     * preview line is hidden; with none nothing changes. Example: waypoints A, B, C with
     * pointPostion 2 leave A and B, pointPostion 1, and a preview line from B to the center.
     */
    public void onWithdraw() {
        if(mMapView == null) return;
        if(mTrack.getCenterPointList().size() < 2){
            if(mTrack.getCenterPointList().size() == 1) {
                mTrack.removePosition(mTrack.getCenterPointList().size() - 1);
                roadLineMarkerList.remove(roadLineMarkerList.size() - 1).remove();
                if (roadDottePolyline != null) {
                    roadDottePolyline.setVisible(false);
                }
                drawTrackMarker(mTrack.getMarkPointList());
            }
            return;
        }
        mTrack.removePosition(mTrack.getCenterPointList().size() - 1);
        drawTrackMarker(mTrack.getMarkPointList());

        // The segment at pointPostion is either a straight polyline or a route overlay; one whose
        // route search has not answered has neither, so nothing is removed from the map for it.
        if(lineSortMap.get(pointPostion)){
            if(roadLineMap.get(pointPostion) != null){
                roadLineMap.get(pointPostion).remove();
                roadLineMap.remove(pointPostion);
            }
        } else {
            if(overlayMap.get(pointPostion)!=null){
                overlayMap.get(pointPostion).removeFromMap();
                overlayMap.remove(pointPostion);
            }
        }
        lineSortMap.remove(pointPostion);
        pointPostion--;

        roadLineMarkerList.remove(roadLineMarkerList.size() - 1).remove();
        setRoadDistanceValue(AMapUtil.getFriendlyLength((int) calculateDistance()));

        // Rebuilt at once so the preview starts at the new last waypoint without waiting for the
        // next camera move.
        if(roadDottePolyline != null) roadDottePolyline.remove();
        polylineOptions = mMapView.getPolyLine(2);
        polylineOptions.add(AMapUtil.parseGpsToLatLng(mTrack.getCenterPointList().get(mTrack.getCenterPointList().size() - 1)));
        polylineOptions.add(AMapUtil.parseGpsToLatLng(centerLatlng));
        roadDottePolyline = mMapView.addPolyline(polylineOptions);
    }

    /**
     * Options object reused for each preview line, refilled from getPolyLine(2) before every add.
     */
    PolylineOptions polylineOptions;

    /**
     * Adds the map center as a waypoint unless it is 3000 m or more from the last one, would bring
     * the total to 100 km or more, or is already in the list. Example: with A and B placed and
     * pointPostion 1, adding C makes locSize 3, pointPostion 2, and segment 2 runs from B to C.
     */
    public void roadPlanAdd() {
        if(mMapView == null) return;
        if(mTrack.getCenterPointList().size()>0) {
            if (isPointLonger(mTrack.getCenterPointList().get(mTrack.getCenterPointList().size()-1), centerLatlng)) {
                ToastUtil.toastShow(HYApp.getInstance(), mContext.getString(R.string.hy_track_map_road_plan_too_long));
                return;
            }
            if (isDistanceLonger(mTrack.getCenterPointList().get(mTrack.getCenterPointList().size()-1),centerLatlng)) {

                ToastUtil.toastShow(HYApp.getInstance(), mContext.getString(R.string.hy_track_map_road_plan_too_long_100));
                return;
            }
        }
        if (mTrack.getCenterPointList().contains(centerLatlng)) {
            ToastUtil.toastShow(HYApp.getInstance(), mContext.getString(R.string.hy_track_map_road_plan_same));
            return;
        }
        // The first waypoint gets the start marker style, later ones the normal style.
        Marker roadLineMarker = mMapView.addMarker(roadLineMarkerList.size() < 1 ? startOptions : markerOptions);
        if (roadLineMarker != null) {
            roadLineMarker.setPosition(AMapUtil.parseGpsToLatLng(centerLatlng));
            roadLineMarker.setVisible(true);
            roadLineMarker.setClickable(false);
            roadLineMarkerList.add(roadLineMarker);
        }
        mTrack.getCenterPointList().add(centerLatlng);
        int locSize = mTrack.getCenterPointList().size();

        // A lone first waypoint only seeds the navi points; there is no segment to draw yet.
        if(locSize < 2){
            mTrack.addNaviPoint(pointPostion,centerLatlng);
            return;
        }
        // If the previous segment has neither a line nor an overlay, as when its route search has
        // not answered yet, it is drawn straight from point locSize-3 to locSize-2 and marked
        // straight; its late result then finds the key in roadLineMap and is dropped.
        if(!roadLineMap.containsKey(pointPostion) && !overlayMap.containsKey(pointPostion)){
            if (locSize >= 3) {
                mTrack.addNaviPoint(pointPostion, mTrack.getCenterPointList().get(locSize - 2));
                Polyline roadLine = mMapView.addPolyline(mMapView.getPolyLine(1).add(AMapUtil.parseGpsToLatLng(mTrack.getCenterPointList().get(locSize - 3)), AMapUtil.parseGpsToLatLng(mTrack.getCenterPointList().get(locSize - 2))));
                if(roadLine != null){
                    roadLineMap.put(pointPostion,roadLine);
                    lineSortMap.put(pointPostion,true);
                }
            }
        }
        // pointPostion now names the new segment, which ends at the point just added.
        pointPostion++;
        //是否直线规划
        if(isPlanNorMode()) {
            // Straight mode records the navi point and draws the segment immediately.
            mTrack.addNaviPoint(pointPostion,centerLatlng);
            Polyline roadLine = mMapView.addPolyline(mMapView.getPolyLine(1).add(AMapUtil.parseGpsToLatLng(mTrack.getCenterPointList().get(locSize - 2)), AMapUtil.parseGpsToLatLng(centerLatlng)));
            if(roadLine != null)roadLineMap.put(pointPostion,roadLine);
        }else {
            // Route mode leaves this index empty in both maps until the search callback fills it.
            showRouteSearch(mTrack.getCenterPointList().get(locSize - 2),centerLatlng,pointPostion);
        }

        // Stored after the request is sent; the callback may still set it to true when no overlay
        // can be built.
        lineSortMap.put(pointPostion,isPlanNorMode());
        // Only segments already drawn are counted here, so a pending route adds nothing until its
        // callback recomputes.
        setRoadDistanceValue(AMapUtil.getFriendlyLength((int) calculateDistance()));
        drawDottedLine();
    }

    /**
     * Requests a walking route for segment curSort between two waypoints; each call makes its own
     * RouteSearch and listener, and the result is applied later only if the segment is still
     * wanted.
     */
    public void showRouteSearch(final GpsPoint startLatlng, final GpsPoint endLatlng,final int curSort) {
        LatLonPoint mStartPoint = new LatLonPoint(startLatlng.getLat(),startLatlng.getLng());//起点
        LatLonPoint mEndPoint = new LatLonPoint(endLatlng.getLat(), endLatlng.getLng());//终点
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.WalkRouteQuery query =  new RouteSearch.WalkRouteQuery(fromAndTo);
        RouteSearch mRouteSearch = new RouteSearch(mContext.getApplicationContext());
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                try {
                    if(mMapView == null) return;
                    // A straight line already stored under curSort, such as the one roadPlanAdd
                    // draws for a late segment, takes precedence over this route.
                    if(roadLineMap.containsKey(curSort)) return;
                    // A segment whose end point is no longer in the track is not drawn.
                    if(curSort >= mTrack.getCenterPointList().size() || mTrack.getCenterPointList().get(curSort) != endLatlng) return;
                    // Code 1000 with at least one path is applied; 3003 shows the
                    // distance-too-large message, other codes show the raw code, and each failure
                    // withdraws the newest waypoint.
                    if (i == 1000) {
                        if (walkRouteResult != null && walkRouteResult.getPaths() != null && walkRouteResult.getPaths().size() > 0) {
                            mWalkRouteResult = walkRouteResult;
                            // Only the first path is used; its length is kept in walkPathDistance.
                            WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
                            walkPathDistance = walkPath.getDistance();
                            walkRouteOverlay = mMapView.createWalkRouteOverlay(mContext, walkPath, mWalkRouteResult.getStartPos(), mWalkRouteResult.getTargetPos());

                            // With an overlay, the segment's navi points are the overlay's line
                            // points; without one, the segment becomes a straight line marked true
                            // so calculateDistance measures it.
                            if (walkRouteOverlay != null) {
                                walkRouteOverlay.addToMap();
                                overlayMap.put(curSort, walkRouteOverlay);
                                mTrack.addNaviPoints(curSort, walkRouteOverlay.getLinePoints());
                            }else {
                                mTrack.addNaviPoint(curSort, endLatlng);
                                Polyline roadLine = mMapView.addPolyline(mMapView.getPolyLine(1).add(AMapUtil.parseGpsToLatLng(startLatlng), AMapUtil.parseGpsToLatLng(endLatlng)));
                                if (roadLine != null) {
                                    roadLineMap.put(curSort, roadLine);
                                    lineSortMap.put(curSort, true);
                                }
                            }

                            // Recomputed here because roadPlanAdd counted nothing for this segment
                            // while it was pending.
                            int d = (int) calculateDistance();
                            setRoadDistanceValue(AMapUtil.getFriendlyLength(d));
                        } else {
                        	ToastUtil.toastShow(mContext, "no_result");
                            onWithdraw();
                        }
                    } else {
                        if (i == 3003){
							ToastUtil.toastShow(mContext,HYApp.getInstance().getString(R.string.hy_track_plan_distance_too_large));
                        }else{
                            ToastUtil.toastShow(mContext, "errorCode: " + i);
						}
                        onWithdraw();
                    }
                }catch (Exception e){
                    // Any exception while applying the result is logged, shown and handled like a
                    // failed search.
                    HYLog.e("trackPlan",e.getMessage());
                    ToastUtil.toastShow(mContext, "2Exception: " + e.getMessage());
                    onWithdraw();
                }
            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });

        mRouteSearch.calculateWalkRouteAsyn(query);
    }


    //绘制轨迹标记点
    public void drawTrackMarker(LinkedList<MarkPoint> markerList) {
        // A null list leaves the track's marker points and the map unchanged.
        if (markerList != null) {
            mTrack.setMarkerPointList(markerList);
            mMapView.drawTrackMarker(mTrack.getMarkPointList());
        }
    }

    /**
     * Tick counter advanced every 125 ms by the timer below, which starts when the view model is
     * built and is cancelled in onDestroy.
     */
    long interval = 0;
    CountDownTimer timer = new CountDownTimer(500000000, 125) {
        @Override
        public void onTick(long millisUntilFinished) {
            interval ++;
        }

        @Override
        public void onFinish() {

        }
    }.start();

    /**
     * Reused buffer holding the two ends of the preview line.
     */
    List<LatLng> pointList2 = new ArrayList<>();
    /**
     * One marker per waypoint in waypoint order; onWithdraw removes from the end.
     */
    List<Marker> roadLineMarkerList = new ArrayList<>();
    int roadLatlanListSize = 0;

    /**
     * Throttles preview redraws: if the timer has ticked since the last redraw, the redraw is
     * posted at once; otherwise any pending redraw is replaced by one 50 ms later. A burst of
     * camera moves inside one 125 ms tick therefore ends in a single delayed redraw for the last
     * move.
     */
    private void drawDottedLine() {
        if (mHandler != null){
            if (changeInterval < interval) {
                mHandler.post(drawDottedLineRunnable);
            } else {
                mHandler.removeCallbacks(drawDottedLineRunnable);
                mHandler.postDelayed(drawDottedLineRunnable,50);
            }
        }
    }

    /**
     * Rebuilds the preview line from the last waypoint to the map center; with no waypoints it
     * returns before touching the old line. Both branches pick the last waypoint, since with one
     * point index 0 is also the last.
     */
    private Runnable drawDottedLineRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMapView == null) {
                return;
            }
            pointList2.clear();
            roadLatlanListSize = mTrack.getCenterPointList().size();
            if (roadLatlanListSize < 1) {
                return;
            }
            if (roadLatlanListSize < 2) {
                pointList2.add(AMapUtil.parseGpsToLatLng(mTrack.getCenterPointList().get(0)));
            } else {
                pointList2.add(AMapUtil.parseGpsToLatLng(mTrack.getCenterPointList().get(roadLatlanListSize - 1)));
            }
            pointList2.add(AMapUtil.parseGpsToLatLng(centerLatlng));
            if(roadDottePolyline != null){
                roadDottePolyline.setVisible(false);
                roadDottePolyline.remove();
            }
            polylineOptions = mMapView.getPolyLine(2);
            polylineOptions.addAll(pointList2);
            roadDottePolyline = mMapView.addPolyline(polylineOptions);
            roadDottePolyline.setVisible(true);
            // Records the center drawn and the tick of this redraw, which drawDottedLine compares
            // against.
            preLat = centerLatlng.getLat();
            preLnt = centerLatlng.getLng();
            changeInterval = interval;
        }
    };

    /**
     * Cleared by the first moveToCenter; separate from the isFirst parameter of onLocationChanged.
     */
    private boolean isFirst = true;
    /**
     * Spins the view one full turn over duration milliseconds.
     */
    private void RotateAnimation(View view, int duration) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", new float[]{0.0F, 360.0F});
        rotation.setDuration((long)duration);
        rotation.start();
    }

    /**
     * Sums segments by index: straight ones (true in lineSortMap) by the straight gap between
     * their two waypoints, routed ones by their overlay's distance, pending ones not at all.
     * Example: A–B straight at 400 m and B–C routed at 650 m give 1050. The total is stored on the
     * track, and the distance rate is that total divided by AMapUtil.calculateDistance of the navi
     * points.
     */
    public float calculateDistance() {
        LinkedList<GpsPoint> linkedList = mTrack.getCenterPointList();
        float distance = 0.0F;
        if (linkedList != null && mTrack.getCenterPointList().size() > 1) {
            for(int i = 1; i < mTrack.getCenterPointList().size(); ++i) {
                if (lineSortMap.get(i)) {
                    distance += AMapUtils.calculateLineDistance(AMapUtil.parseGpsToLatLng(mTrack.getCenterPointList().get(i - 1)), AMapUtil.parseGpsToLatLng(mTrack.getCenterPointList().get(i)));
                }else if(overlayMap.containsKey(i)) {
                    distance += overlayMap.get(i).getDistance();
                }
            }
        }
        mTrack.setDist(distance);
        mTrack.setDistRate(mTrack.getDist() / AMapUtil.calculateDistance(mTrack.getNaviPointList()));
        return distance;
    }

    /**
     * Refuses a waypoint when the current total plus the straight gap to it reaches 100 km; for
     * example, 99,200 m planned plus a 900 m gap makes 100,100 m and is refused.
     */
    private boolean isDistanceLonger(GpsPoint lastPoint , GpsPoint addPoint) {
        float distance = calculateDistance();
        float last = AMapUtils.calculateLineDistance(AMapUtil.parseGpsToLatLng(lastPoint), AMapUtil.parseGpsToLatLng(addPoint));
        return (last + distance) >= 100*1000;
    }

    /**
     * Refuses a waypoint 3000 m or more in a straight line from the last one.
     */
    private boolean isPointLonger(GpsPoint lastPoint , GpsPoint addPoint) {
        float last = AMapUtils.calculateLineDistance(AMapUtil.parseGpsToLatLng(lastPoint), AMapUtil.parseGpsToLatLng(addPoint));
        return  last >= 3000;
    }


    /**
     * Each location update re-pins the center marker; the first one also schedules showing the
     * device location.
     */
    @Override
    public void onLocationChanged(boolean isFirst) {
        if (mMapView!=null){
            if(isFirst){
                initFirst();
            }
            pinCenterMarker(true);
        }
    }

    @Override
    public void onCityChanged(String cityCode) {

    }

    @Override
    public void onBearingChanged(float bearing) {

    }

    /**
     * Formats the global device fix to six decimals with the east or north unit string when
     * positive, otherwise the negated value with °W or °S, so 0 falls in the west/south branch;
     * for example, longitude -0.5 shows as 0.500000°W. Accuracy is rounded to whole meters.
     */
    private void initLocation() {
        if(HYGblData.localLatlng != null) {
            if (HYGblData.localLatlng.getLng() > 0) {
                setLongitude(String.format("%.6f", HYGblData.localLatlng.getLng()) + mContext.getString(R.string.hy_longitude_unity));
            } else {
				setLongitude(String.format("%.6f", -HYGblData.localLatlng.getLng()) + "°W");
            }
            if (HYGblData.localLatlng.getLat() > 0) {
				setLatitude(String.format("%.6f", HYGblData.localLatlng.getLat()) + mContext.getString(R.string.hy_latidude_unity));
            } else {
				setLatitude(String.format("%.6f", -HYGblData.localLatlng.getLat()) + "°S");
            }
            setAccuracy(String.format("%.0f", HYGblData.accuracy) + "m");
        }
    }

    /**
     * Shows the device location half a second later; the handler is checked again inside because
     * onDestroy sets it to null.
     */
    private void initFirst() {
        if(mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mHandler != null) {
                        mMapView.showMyLocation();
                    }
                }
            },500);
        }
    }

    @Override
    public void onCameraChangeFinish(GpsPoint postion) {

    }

    /**
     * Scale changes are handled the same way as camera moves.
     */
    @Override
    public void onScaleChanged(GpsPoint cameraPosition) {
        moveToCenter(cameraPosition);
    }

    /**
     * On the first call this also fills the device location labels. Each call then updates the
     * scale and zoom labels, stores the new center on the map view, caches it in centerLatlng and
     * moves the center marker and preview line to it. Center labels use the same hemisphere
     * formatting as initLocation; for example, latitude -33.8688 shows as 33.868800°S.
     */
    public void moveToCenter(GpsPoint cameraPosition) {
        if(mMapView != null) {
            if (isFirst) {
                isFirst = false;
                initLocation();
            }
            setScale(mMapView.getmScale() + "m");
			setZoomScale(String.format("%.1f", mMapView.getmZoom()) + mContext.getString(R.string.hy_track_map_zoom_unit));
            mMapView.setmCenterLatLng(cameraPosition);
            centerLatlng = mMapView.getmCenterLatLng();
            pinCenterMarker(true);
            drawDottedLine();
            if(centerLatlng != null) {
                if (centerLatlng.getLng() > 0) {
					setCenterLongitude(String.format("%.6f", centerLatlng.getLng()) + mContext.getString(R.string.hy_longitude_unity));
                } else {
                	setCenterLongitude(String.format("%.6f", -centerLatlng.getLng()) + "°W");
                }
                if (centerLatlng.getLat() > 0) {
                	setCenterLatitude(String.format("%.6f", centerLatlng.getLat()) + mContext.getString(R.string.hy_latidude_unity));
                } else {
                	setCenterLatitude(String.format("%.6f", -centerLatlng.getLat()) + "°S");
                }
            }
        }
    }


    /**
     * Pending posts are cleared first so no delayed redraw reaches a destroyed map. The tick timer
     * is cancelled and the bound map is destroyed. mMapView is nulled when it is that same view,
     * so it is not destroyed twice, and the binding is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        timer.cancel();
        if(mDataBinding != null) {
            mDataBinding.cloudTrackMap.onDestroy();
            if (mMapView == mDataBinding.cloudTrackMap) mMapView = null;
            mDataBinding.unbind();
            mDataBinding = null;
        }
        if(mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }
}
