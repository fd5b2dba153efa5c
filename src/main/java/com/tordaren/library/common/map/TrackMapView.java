/*
 * Wraps an AMap MapView and a RecordPathView overlay in one layout and handles location fixes,
 * camera tracking, speed-coloured track drawing, distance dots, markers and an optional shade
 * polygon. The host must call init with its saved-state bundle first, then forward onResume,
 * onPause, onSaveInstanceState and onDestroy. When init was given startLocation, onResume starts
 * location. Fixes arrive in mAmapLocListener and camera moves in mLocCameraChangedListener; both
 * update the shared position fields and report to the MapViewListener. Track methods build one
 * colour per point and then either draw the track at once through mapManager or animate it in
 * pathView, and the stop methods draw the final static track.
 */
package com.tordaren.library.common.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.R;
import com.tordaren.library.common.bean.DetailPoint;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.overlay.WalkRouteOverlay;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.SportUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * 轨迹地图
 *
 */
public class TrackMapView extends RelativeLayout {

    /**
     * Set to null in onDestroy; the lifecycle forwards check for null, so they do nothing after
     * destroy.
     */
    private MapView mSDKMapView = null;
    /**
     * Taken from mSDKMapView in setupView and set to null in onDestroy, so methods that use it
     * without a null check must not run after destroy.
     */
    private AMap mAMap = null;
    private AMapManager mapManager = null;
    /**
     * Set to null in onDestroy, after which startLocation and initLocation do nothing.
     */
    private LocationManager mLocClient = null;
    private MapViewListener mListener = null;
    /**
     * Passed to mLocClient as the accuracy argument; onResume reuses it, and startLocation(int,
     * int, boolean) overwrites it.
     */
    private int mLocationMode = 1;

    /**
     * Returns the raw AMap, which is null after onDestroy.
     */
    public AMap getmAMap() {
        return mAMap;
    }

    /**
     * Only takes effect the next time onResume or startLocation starts location; it does not
     * restart a running client.
     */
    public void setmLocationMode(int mLocationMode) {
        this.mLocationMode = mLocationMode;
    }

    /************************************************************定位、移动、跟随等操作*********************************************************************************************/
    /**
     * 标记当前的位置
     */
    private GpsPoint mPreLatLng;
    /**
     * Seeded from HYGblData.localLatlng in init and replaced by each successful fix.
     * moveTo(GpsPoint) also replaces it after copying the old value into mPreLatLng.
     */
    private GpsPoint mCurLatLng;
    /**
     * Set from the first fix only while it is still null; after that, every camera change
     * overwrites it with the camera target. showCenterPin and resetMyLocation read it.
     */
    private GpsPoint mCenterLatLng;

    /**
     * 定位半径
     */
    private float accuracy;

    /**
     * showLocation, startLocation and drawStroke are set in init and read by resetTrackMyStyle;
     * onResume also reads startLocation.
     */
    private boolean showLocation;
    private boolean startLocation;
    private boolean drawStroke;
    /**
     * May be null; pathView clicks are forwarded to whatever value it holds at click time.
     */
    private View.OnClickListener pathViewClickListener;

    /**
     * Every constructor ends in setupView, so the layout, map and helpers exist before any other
     * call.
     */
    public TrackMapView(Context context) {
        super(context);
        setupView();
    }

    public TrackMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public TrackMapView(Context context, AttributeSet attrs, int defStyveAttr) {
        super(context, attrs, defStyveAttr);
        setupView();
    }

    /**
     * move和path的曲线绘制view
     */
    private RecordPathView pathView;

    /**
     * 初始化布局和地图
     */
    private void setupView() {
        // Inflates with the application context from CommonApp. The layout must contain
        // mapView_track as a MapView and path_view as a RecordPathView, or the casts below fail.
        LayoutInflater.from(CommonApp.getInstance()).inflate(R.layout.view_track_map, this);
        mSDKMapView = (MapView) findViewById(R.id.mapView_track);
        pathView = (RecordPathView) findViewById(R.id.path_view);
        // The AMap is obtained here, before init forwards onCreate to the MapView; mapManager and
        // mLocClient are created once per view.
        mAMap = mSDKMapView.getMap();
        mapManager = new AMapManager(mAMap);
        mLocClient = new LocationManager();
        // The listener is registered once, so setPathViewClickListener can set or replace the
        // target at any later time.
        pathView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != pathViewClickListener) {
                    pathViewClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Convenience overload that passes drawStroke as true.
     */
    public void init(Bundle savedInstanceState, boolean showLocation, boolean startLocation) {
        init(savedInstanceState, showLocation, true, startLocation);
    }

    /**
     * Must run once after construction and before other map work. It forwards the bundle to
     * MapView.onCreate, stores the flags and applies the location style. It then hides the
     * built-in location button, enables the my-location layer, moves to the cached position at
     * zoom 15, registers the camera listener and turns zoom controls off through mapManager.
     */
    public void init(Bundle savedInstanceState, boolean showLocation, boolean drawStroke, boolean startLocation) {
        if (null != mSDKMapView)
            mSDKMapView.onCreate(savedInstanceState);
        // The starting position is the globally cached one, which may be null until a fix arrives.
        mCurLatLng = HYGblData.localLatlng;
        this.showLocation = showLocation;
        this.drawStroke = drawStroke;
        this.startLocation = startLocation;
        // Must come after the three flags are stored, because resetTrackMyStyle reads them.
        resetTrackMyStyle();
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.setMyLocationEnabled(true);
        forceToMyPosition();
        mAMap.setOnCameraChangeListener(mLocCameraChangedListener);
        mapManager.showZoom(false);
    }

    /**
     * Picks one of four styles. With showLocation and drawStroke it uses the position icon with a
     * red stroke and a translucent red fill. With showLocation only, it passes zero colours plus
     * an extra true and turns isFollow on. Without showLocation it uses the centre-point drawable,
     * with 300000 as the second argument when startLocation is set and 0 otherwise.
     */
    public void resetTrackMyStyle() {
        try {
            if (showLocation) {
                if (drawStroke) {
                    myLocationStyle = mapManager.createMyLocationStyle(R.mipmap.locus_icon_position, 300000,
                            Color.parseColor("#ff1c44"),
                            Color.parseColor("#33ff2929"));
                } else {
                    // The only assignment of true; nothing shown sets it back, so later
                    // startLocation calls keep requesting follow.
                    isFollow = true;
                    myLocationStyle = mapManager.createMyLocationStyle(R.mipmap.locus_icon_position, 300000,
                            0, 0, true);
                }
            } else {
                if (startLocation)
                    myLocationStyle = mapManager.createMyLocationStyle(R.drawable.map_center_point, 300000, 0, 0);
                else
                    myLocationStyle = mapManager.createMyLocationStyle(R.drawable.map_center_point, 0, 0, 0);
            }
            mAMap.setMyLocationStyle(myLocationStyle);
        } catch (Exception e) {
            // Any exception while building or applying the style is logged, and the map keeps its
            // previous style.
            HYLog.e("TrackMapView", "map load failed:" + e.getMessage());
        }
    }

    /**
     * A null listener is ignored, so this cannot clear a listener that is already registered.
     */
    public void setOnMapLongClickListener(AMap.OnMapLongClickListener listener) {

        if (listener != null)
            mAMap.setOnMapLongClickListener(listener);

    }

    public void setPathViewClickListener(View.OnClickListener pathViewClickListener) {
        this.pathViewClickListener = pathViewClickListener;
    }

    /**
     * Follow mode and the location callback are always supplied by this view. The default passes
     * true for stop.
     */
    public void startLocation(int accuracy, int interval) {
        startLocation(accuracy, interval, true);
    }

    /**
     * @param accuracy 定位模式
     * @param interval 定位间隔
     */
    public void startLocation(int accuracy, int interval, boolean stop) {
        // Stores accuracy as mLocationMode so the next onResume restarts with the same mode. It
        // passes the current isFollow and routes every fix to mAmapLocListener.
        if (mLocClient != null) {
            mLocationMode = accuracy;
            mLocClient.startLocation(accuracy, interval, mAmapLocListener, stop, isFollow);
        }
    }

    // 在地图中心点绘制中心图标
    public Marker showCenterPin(boolean isShow) {
        // Returns null until a fix or a camera change has set the centre.
        if (mCenterLatLng == null) {
            return null;
        }
        return mapManager.drawPoint(isShow, MapConstant.MARKER_CENTER, AMapUtil.parseGpsToLatLng(mCenterLatLng));
    }

    /**
     * With startLocation set, every resume restarts location with interval 2000 and stop true,
     * through the two-argument overload.
     */
    public void onResume() {
        if (null != mSDKMapView)
            mSDKMapView.onResume();
        // A map set up with startLocation locates the device here, after init and after the screen
        // has chosen its location mode; fixes reach mAmapLocListener.
        if (startLocation)
            startLocation(mLocationMode, 2000);
    }

    /**
     * Only forwards to the MapView; location updates are not stopped here.
     */
    public void onPause() {
        if (null != mSDKMapView)
            mSDKMapView.onPause();
    }

    /**
     * Drops the AMap reference and releases mapManager, which stays non-null. It then destroys and
     * nulls the location client and the MapView. After this, only null-guarded methods are usable.
     */
    public void onDestroy() {
        if (mAMap != null) {
            mAMap = null;
        }
        if (mapManager != null) {
            mapManager.onDestory();
        }
        if (mLocClient != null) {
            mLocClient.onDestroy();
            mLocClient = null;
        }
        if (mSDKMapView != null) {
            mSDKMapView.onDestroy();
            mSDKMapView = null;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (null != mSDKMapView)
            mSDKMapView.onSaveInstanceState(outState);
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public void setListener(MapViewListener listener) {
        this.mListener = listener;
    }

    /**
     * 地图的几种模式
     */
    // 普通模式
    // 卫星模式
    public void setMapType(int type) {
        // Expects an AMap map-type constant; does nothing once mAMap is null.
        if (null != mAMap)
            mAMap.setMapType(type);
    }

    /**
     * Implemented by callers of setMarkerClick.
     */
    public interface OnMarkerClickCallback {
        void markerClick(Marker marker);
    }

    /**
     * 是否显示地图标注 true显示 false不显示
     *
     * @param enable
     */
    public void showMapText(boolean enable) {
        if (null != mAMap)
            mAMap.showMapText(enable);

    }

    /**
     * 地图缩放 true 放大 false 缩小
     *
     * @param isAdd
     */
    public void zoom(boolean isAdd) {
        mapManager.zoom(isAdd);
    }

    /**
     * 监听
     */
    private AMapLocationListener mAmapLocListener = new AMapLocationListener() {

        // A null location is ignored. A non-zero error code is logged with its code and info, and
        // all fields stay as they were.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    // A successful fix becomes the current position, and its accuracy is cached
                    // for getAccuracy.
                    GpsPoint newGps = new GpsPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                    mCurLatLng = newGps;
                    accuracy = amapLocation.getAccuracy();

                    // The first fix becomes the centre only if no camera change has set one yet.
                    if (mCenterLatLng == null) {
                        mCenterLatLng = mCurLatLng;
                        isFirst = true;

                    }
                    // isFirst starts as true, so the first successful fix reports true even when a
                    // camera change set the centre earlier. Clearing the flag afterwards makes
                    // every later fix report false.
                    if (mListener != null) {
                        mListener.onLocationChanged(isFirst);
                    }
                    isFirst = false;
                    // Hands the fix back to the location client through initLocation.
                    initLocation(amapLocation);
                } else {
                    HYLog.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", 错误信息:" + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Cached camera values, updated in onCameraChange and read by the getters.
     */
    private float mScale = 0;
    private float mBearing = 0;
    private float mZoom = 0;
    boolean isFirst = true;
    /**
     * 地图状态改变监听
     */
    private AMap.OnCameraChangeListener mLocCameraChangedListener = new AMap.OnCameraChangeListener() {

        @Override
        public void onCameraChange(CameraPosition position) {

            // Scale per pixel times 150, rounded; for example 2.4 per pixel gives 360.
            mScale = Math.round(mAMap.getScalePerPixel() * 150);

            mZoom = position.zoom;
            // The bearing is reported only when it differs from the cached one, and it is sent
            // negated: a camera bearing of 30 becomes onBearingChanged(-30). With no listener,
            // mBearing is not updated.
            if (mListener != null && mBearing != position.bearing) {
                mBearing = position.bearing;
                mListener.onBearingChanged(-mBearing);
            }

            // The centre follows the camera target on every change, replacing any centre that came
            // from a fix.
            mCenterLatLng = AMapUtil.parseLatLngToGps(position.target);
            if (mListener != null) {
                mListener.onScaleChanged(mCenterLatLng);
            }
            HYLog.d("mapview", "onCameraChange --bearing:" + position.bearing);

        }

        @Override
        public void onCameraChangeFinish(CameraPosition position) {

            // Rebuilds the shade for the new visible region; this does nothing unless isDrawShade
            // is set.
            drawShade();

            HYLog.d("mapview", "onCameraChangeFinish");
            if (mListener != null) {
                mListener.onCameraChangeFinish(AMapUtil.parseLatLngToGps(position.target));
            }
        }

    };

    /**
     * 根据监听到的经纬度进行地图定位
     *
     * @param amapLocation
     */
    public void initLocation(AMapLocation amapLocation) {
        // Does nothing once mLocClient is null after onDestroy.
        if (mLocClient != null) {
            mLocClient.initLocation(amapLocation);
        }
    }

    /**
     * 展示位置
     */
    public void showLocation(GpsPoint latLng) {
        if (mAMap != null) {
            // Jumps without animation to the point at zoom 15.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.parseGpsToLatLng(latLng), 15f));
        }
    }

    /**
     * Only reapplies the location style; the camera is not moved.
     */
    public void showMyLocation() {
        resetTrackMyStyle();
    }

    /**
     * 根据当前地图状态得到当前的距离 （像素）
     *
     * @return
     */
    public float getScalePerPixel() {
        // Returns 0 once mAMap is null.
        if (null != mAMap) {
            return mAMap.getScalePerPixel();
        }
        return 0;
    }

    /**
     * 导入轨迹
     */
    public void importNavi(LinkedList<DetailPoint> pointList, int padding) {
        // Overloads: isRun defaults to false, and a single padding is used for all four sides.
        importNavi(pointList, padding, false);
    }

    public void importNavi(LinkedList<DetailPoint> pointList, int padding, boolean isRun) {
        importNavi(pointList, isRun, padding, padding, padding, padding);
    }

    /**
     * data:pointList
     * paddingLeft:左边padding
     * paddingTop:顶部padding
     * paddingRight:右边padding
     * paddingBottom:底部padding
     */
    public void importNavi(LinkedList<DetailPoint> pointList, boolean isRun, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // A null or empty list is ignored, so neither the drawing nor the camera changes.
        if (null == pointList || pointList.size() == 0) {
            return;
        }
        mapManager.drawNavi(pointList, isRun);
        // mapManager.moveCameraFromDetail takes left, right, top, bottom, hence the reordering of
        // this method's left, top, right, bottom.
        mapManager.moveCameraFromDetail(pointList, paddingLeft, paddingRight, paddingTop, paddingBottom);
    }

    /**
     * 绘制系列
     * data:pointList
     * paddingLeft:左边padding
     * paddingTop:顶部padding
     * paddingRight:右边padding
     * paddingBottom:底部padding
     */
    public LinkedList<DetailPoint> importSportIronNavi(LinkedList<DetailPoint> pointList, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Returns null for empty input. Otherwise it clears the stored move_point, frames the
        // camera on the points and returns mapManager.supplementPoint's list; it draws nothing
        // itself.
        if (null == pointList || pointList.size() == 0) {
            return null;
        }

        SPfUtils.getInstance().remove("move_point");
        mapManager.moveCameraFromDetail(pointList, paddingLeft, paddingRight, paddingTop, paddingBottom);
        return mapManager.supplementPoint(pointList);
    }

    /**
     * 绘制系列
     *
     * @param pointList
     */
    public List<Integer> drawIronPathAnimation(Activity activity, final LinkedList<DetailPoint> pointList) {
        // pointList must not be null. Each point is coloured by getFartherPosition: 0, 2 and 4 map
        // to cyan, blue and green, and any other value maps to near-white.
        List<Integer> clist = new ArrayList<>(pointList.size());
        if (pointList.size() < 2) {
            pathView.setVisibility(GONE);
            // A track with one or no point is drawn statically in a single colour. hsb2rgb(144, 1,
            // 1) gives sector 2 with f 0.4, so the colour is (0, 255, 102).
            clist.add(hsb2rgb(144, 1f, 1f));
            mapManager.drawSportNavi(pointList, clist, false);
            return clist;
        } else {
            // Capped at 60 and stored under move_point. The value passed to setPath is
            // movePoint*1000/20, so 60 points give 3000 and 10 points give 500.
            int movePoint = pointList.size() <= 60 ? pointList.size() : 60;
            SPfUtils.getInstance().setValue("move_point", movePoint);
            int size1 = pointList.size();
            for (int i = 0; i < size1; i++) {
                int value;
                value = pointList.get(i).getFartherPosition();

                if (value == 0) {
                    clist.add(Color.argb(255, 34, 255, 238));
                } else if (value == 2) {
                    clist.add(Color.argb(255, 72, 150, 249));
                } else if (value == 4) {
                    clist.add(Color.argb(255, 83, 233, 76));//绿色
                } else {
                    clist.add(Color.argb(255, 0xfe, 0xfe, 0xfe));
                }
            }

            // With a live activity, the track is animated and the colour list is returned for a
            // later stopIronPathAnimation. Otherwise the static track is drawn at once with start
            // and end markers, and null is returned.
            if (activity != null && !activity.isFinishing()) {
                final int speedMovePoint = movePoint;
                // Activity.runOnUiThread runs the Runnable at once when already on the UI thread,
                // and posts it otherwise.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RecordPathAnimUtil pathAnimUtil = new RecordPathAnimUtil();

                        Point preP1, p1;
                        int size1 = pointList.size() - 1;
                        // n points give n-1 segments. Each segment takes its start and end colours
                        // from clist, so clist must hold one entry per point.
                        for (int i = 0; i < size1; i = i + 1) {
                            // Screen points come from the current projection and are computed
                            // once, so the camera should already frame the track, for example
                            // after importSportIronNavi.
                            preP1 = mapManager.getPointFromGps(pointList.get(i));
                            p1 = mapManager.getPointFromGps(pointList.get(i + 1));
                            pathAnimUtil.addPath(preP1, p1, clist.get(i), clist.get(i + 1));
                        }

                        pathView.setVisibility(VISIBLE);
                        pathView.setPath(pathAnimUtil, speedMovePoint * 1000 / 20);
                    }

                });
            } else {
                pathView.setVisibility(GONE);
                mapManager.drawPoint(true, MapConstant.MARKER_SPORT_START, AMapUtil.parseGpsToLatLng(pointList.get(0).getLatLng()));
                mapManager.drawSportNavi(pointList, clist, false);
                mapManager.drawPoint(true, MapConstant.MARKER_SPORT_END, AMapUtil.parseGpsToLatLng(pointList.get(pointList.size() - 1).getLatLng()));
                return null;
            }
        }
        return clist;
    }

    /**
     * pointList must hold at least one point, and clist should be the list from
     * drawIronPathAnimation. It hides the overlay and draws the static track with start and end
     * markers, using the same false flag as drawIronPathAnimation.
     */
    public void stopIronPathAnimation(LinkedList<DetailPoint> pointList, List<Integer> clist) {
        pathView.setVisibility(GONE);
        mapManager.drawPoint(true, MapConstant.MARKER_SPORT_START, AMapUtil.parseGpsToLatLng(pointList.get(0).getLatLng()));
        mapManager.drawSportNavi(pointList, clist, false);
        mapManager.drawPoint(true, MapConstant.MARKER_SPORT_END, AMapUtil.parseGpsToLatLng(pointList.get(pointList.size() - 1).getLatLng()));
    }

    /**
     * 导入轨迹
     *
     * @return
     */
    public LinkedList<DetailPoint> importSportNavi(String data, String pauseData, boolean isCorrect, int runTypeData, int padding0, int padding1, int padding2, int padding3) {
        // Clears move_point and parses the raw data through SportUtil.explainNavi. Empty input
        // recentres on the cached position and returns an empty list, not null. Otherwise it wraps
        // each GpsPoint in a DetailPoint with 0 as the first argument, frames the camera and
        // returns supplementPoint's list.
        SPfUtils.getInstance().remove("move_point");
        LinkedList<DetailPoint> runPath = new LinkedList<DetailPoint>();
        //转化成坐标点
        LinkedList<GpsPoint> pointList = SportUtil.explainNavi(data, pauseData, isCorrect, runTypeData);
        if (null == pointList || pointList.size() == 0) {
            forceToMyPosition();

        } else {

            int size = pointList.size();
            for (int i = 0; i < size; i++) {
                runPath.add(new DetailPoint(0, pointList.get(i)));
            }
            // The arguments go in left, right, top, bottom order, so padding0 is left, padding1
            // top, padding2 right and padding3 bottom.
            mapManager.moveCameraFromDetail(runPath, padding0, padding2, padding1, padding3);
            return mapManager.supplementPoint(runPath);
        }
        return runPath;
    }


    /**
     * 绘制系列
     *
     * @param pointList
     */
    public void drawPath(LinkedList<DetailPoint> pointList, int[] speed_int, int avgPace, int sportType) {

        // Builds one colour per point from the speed samples and draws the static track through
        // drawSportNavi with the flag true. pointList must not be null.
        List<Integer> clist = new ArrayList<>(pointList.size());
        if (pointList.size() < 2) {
            pathView.setVisibility(GONE);
            clist.add(hsb2rgb(144, 1f, 1f));
            mapManager.drawSportNavi(pointList, clist, true);
            return;
        } else {

            // The top of the colour range is capped at twice avgPace; samples up to 900 with
            // avgPace 400 give a max of 800. The min is not capped.
            float max = SportUtil.getMaxValue(speed_int);
            float maxN = avgPace * 2;
            if (max > maxN) {
                max = maxN;
            }
            float min = SportUtil.getMinValue(speed_int);
            int speedDrawCount = 1;
            if (null != speed_int && speed_int.length > 0) {
                // Points per speed sample equal the last point's index divided by the sample
                // count, with a floor of 1. A last index of 1200 with 60 samples gives 20.
                speedDrawCount = (pointList.get(pointList.size() - 1).getLatLng().getIndex()) / speed_int.length;
            }
            if (speedDrawCount < 1) {
                speedDrawCount = 1;
            }
            int color = 0;
            int size1 = pointList.size();
            // 按速度计算色相，暂停点为白色
            for (int i = 0; i < size1; i++) {
                // A non-first point with index 0 reuses the previous colour, or becomes white if
                // it is a pause point. That white then carries over to later index-0 points.
                if (i != 0 && pointList.get(i).getLatLng().getIndex() == 0) {
                    // 非首点且索引为0时沿用上一个颜色
                    if (pointList.get(i).getLatLng().isPausePoint()) {
                        color = Color.argb(255, 255, 255, 255);
                    }
                    clist.add(color);
                    continue;
                }
                // Pause points are white and also set color, so a following index-0 point stays
                // white.
                if (pointList.get(i).getLatLng().isPausePoint()) {
                    color = Color.argb(255, 255, 255, 255);
                    clist.add(color);
                    continue;
                }

                float h = 0;
                // index picks the sample and indexN the offset within it; with 20 points per
                // sample, index 250 gives sample 12 at offset 10.
                int index = pointList.get(i).getLatLng().getIndex() / speedDrawCount;
                int indexN = pointList.get(i).getLatLng().getIndex() % speedDrawCount;
                float nowSpeed;
                // With no samples or a flat range, the hue is 150/375, which is 0.4 or 144
                // degrees.
                if (null == speed_int || speed_int.length == 0 || max == min) {
                    h = 150 / 375f;
                } else {
                    // Points past the last sample use that sample uncapped.
                    if (index >= speed_int.length) {
                        nowSpeed = speed_int[speed_int.length - 1];
                    } else if (index > 0) {
                        float lastSpeed = speed_int[index - 1];
                        if (lastSpeed > max) {
                            lastSpeed = max;
                        }
                        float speed = speed_int[index];
                        if (speed > max) {
                            speed = max;
                        }
                        // Blends linearly from the previous sample to the current one by offset.
                        // With last 300, current 500, 20 points per sample and offset 10, the
                        // result is (10*300 + 10*500)/20 = 400.
                        nowSpeed = (((speedDrawCount - indexN) * lastSpeed) + (indexN) * speed) / speedDrawCount;

                    } else {
                        // Points in sample 0 use the first sample uncapped.
                        nowSpeed = speed_int[0];
                    }

                    // For sport types other than 2 and 3, the hue falls from 0.4 at min to 0.02 at
                    // max; types 2 and 3 run the other way. Because 0.4 - 0.38 = 0.02, the formula
                    // meets the clamped ends. With min 200, max 800 and speed 500 it gives 0.4 -
                    // 0.19 = 0.21.
                    if (sportType != 2 && sportType != 3) {
                        if (nowSpeed < min) {
                            h = 150 / 375f;
                        } else if (nowSpeed > max) {
                            h = 0.02f;
                        } else {
                            h = (150 / 375f) - (((nowSpeed - min) * 0.38f) / (max - min));
                        }
                    } else {
                        if (nowSpeed < min) {
                            h = 0.02f;
                        } else if (nowSpeed > max) {
                            h = 150 / 375f;
                        } else {
                            h = (nowSpeed - min) * 0.38f / (max - min) + 0.02f;
                        }

                    }

                }

                // The hue fraction is scaled to degrees at full saturation and brightness: 0.21
                // becomes 75.6, which hsb2rgb turns into (188, 255, 0).
                color = hsb2rgb(360 * h, 1, 1);
                clist.add(color);
            }

            // The static path replaces any animation overlay.
            pathView.setVisibility(GONE);
            mapManager.drawSportNavi(pointList, clist, true);
        }
    }

    public void drawPoint(boolean isDraw, int drawType, GpsPoint gps) {
        mapManager.drawPoint(isDraw, drawType, AMapUtil.parseGpsToLatLng(gps));
    }

    /**
     * Draws a two-point line between the points in white at alpha 122.
     */
    public void drawPauseLine(DetailPoint start, DetailPoint end) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        latLngs.add(AMapUtil.parseGpsToLatLng(start.getLatLng()));
        latLngs.add(AMapUtil.parseGpsToLatLng(end.getLatLng()));
        mapManager.drawSportLine(latLngs, Color.argb(122, 255, 255, 255));
    }

    /**
     * 绘制轨迹动画
     *
     * @param activity
     * @param pointList
     * @param speed_int
     * @param avgPace
     * @param sportType
     */
    public List<Integer> drawPathAnimation(Activity activity, final LinkedList<DetailPoint> pointList, int[] speed_int, int avgPace, int sportType) {
        // Uses the same speed colouring as drawPath, but pause points are not whitened. It stores
        // move_point, animates like drawIronPathAnimation with a live activity and returns the
        // list, or draws statically and returns null.
        List<Integer> clist = new ArrayList<>(pointList.size());
        if (pointList.size() < 2) {
            pathView.setVisibility(GONE);
            clist.add(hsb2rgb(144, 1f, 1f));
            mapManager.drawSportNavi(pointList, clist, true);
            return clist;
        } else {
            int movePoint = pointList.size() <= 60 ? pointList.size() : 60;
            SPfUtils.getInstance().setValue("move_point", movePoint);
            float max = SportUtil.getMaxValue(speed_int);
            float maxN = avgPace * 2;
            if (max > maxN) {
                max = maxN;
            }
            float min = SportUtil.getMinValue(speed_int);
            int speedDrawCount = 1;
            if (null != speed_int && speed_int.length > 0) {
                speedDrawCount = (pointList.get(pointList.size() - 1).getLatLng().getIndex()) / speed_int.length;
            }
            if (speedDrawCount < 1) {
                speedDrawCount = 1;
            }
            int color = 0;
            int size1 = pointList.size();
            // 按速度计算色相
            for (int i = 0; i < size1; i++) {
                // Index-0 points reuse the previous colour with no pause check.
                if ((i != 0 && pointList.get(i).getLatLng().getIndex() == 0)) {
                    // 非首点且索引为0时沿用上一个颜色
                    clist.add(color);
                    continue;
                }

                float h = 0;
                int index = pointList.get(i).getLatLng().getIndex() / speedDrawCount;
                int indexN = pointList.get(i).getLatLng().getIndex() % speedDrawCount;
                float nowSpeed;
                if (null == speed_int || speed_int.length == 0 || max == min) {
                    h = 150 / 375f;
                } else {
                    if (index >= speed_int.length) {
                        nowSpeed = speed_int[speed_int.length - 1];
                    } else if (index > 0) {
                        float lastSpeed = speed_int[index - 1];
                        if (lastSpeed > max) {
                            lastSpeed = max;
                        }
                        float speed = speed_int[index];
                        if (speed > max) {
                            speed = max;
                        }
                        nowSpeed = (((speedDrawCount - indexN) * lastSpeed) + (indexN) * speed) / speedDrawCount;

                    } else {
                        nowSpeed = speed_int[0];
                    }
                    if (sportType != 2 && sportType != 3) {
                        if (nowSpeed < min) {
                            h = 150 / 375f;
                        } else if (nowSpeed > max) {
                            h = 0.02f;
                        } else {
                            h = (150 / 375f) - (((nowSpeed - min) * 0.38f) / (max - min));
                        }
                    } else {
                        if (nowSpeed < min) {
                            h = 0.02f;
                        } else if (nowSpeed > max) {
                            h = 150 / 375f;
                        } else {
                            h = (nowSpeed - min) * 0.38f / (max - min) + 0.02f;
                        }
                    }
                }

                color = hsb2rgb(360 * h, 1, 1);
                clist.add(color);
            }

            if (activity != null && !activity.isFinishing()) {
                final int speedMovePoint = movePoint;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RecordPathAnimUtil pathAnimUtil = new RecordPathAnimUtil();
                        Point preP1, p1;
                        int size1 = pointList.size() - 1;
                        for (int i = 0; i < size1; i = i + 1) {
                            preP1 = mapManager.getPointFromGps(pointList.get(i));
                            p1 = mapManager.getPointFromGps(pointList.get(i + 1));
                            pathAnimUtil.addPath(preP1, p1, clist.get(i), clist.get(i + 1));
                        }

                        pathView.setVisibility(VISIBLE);
                        pathView.setPath(pathAnimUtil, speedMovePoint * 1000 / 20);
                    }

                });
            } else {
                pathView.setVisibility(GONE);
                mapManager.drawPoint(true, MapConstant.MARKER_SPORT_START, AMapUtil.parseGpsToLatLng(pointList.get(0).getLatLng()));
                mapManager.drawSportNavi(pointList, clist, true);
                mapManager.drawPoint(true, MapConstant.MARKER_SPORT_END, AMapUtil.parseGpsToLatLng(pointList.get(pointList.size() - 1).getLatLng()));
                return null;
            }
        }
        return clist;
    }

    /**
     * Counterpart to drawPathAnimation. pointList needs at least one point, and drawSportNavi gets
     * the true flag as in drawPath.
     */
    public void stopPathAnimation(LinkedList<DetailPoint> pointList, List<Integer> clist) {
        pathView.setVisibility(GONE);
        mapManager.drawPoint(true, MapConstant.MARKER_SPORT_START, AMapUtil.parseGpsToLatLng(pointList.get(0).getLatLng()));
        mapManager.drawSportNavi(pointList, clist, true);
        mapManager.drawPoint(true, MapConstant.MARKER_SPORT_END, AMapUtil.parseGpsToLatLng(pointList.get(pointList.size() - 1).getLatLng()));
    }


    public void moveCameraFromDetail(LinkedList<DetailPoint> pointList, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Reorders the public left, top, right, bottom into mapManager's left, right, top, bottom.
        mapManager.moveCameraFromDetail(pointList, paddingLeft, paddingRight, paddingTop, paddingBottom);
    }

    /**
     * Holds the markers from drawDot; it is created on first use and emptied by drawDot and
     * removeDot.
     */
    List<Marker> dotMarkerList;

    /**
     * Always removes the previous dots first. It then stops when distance is under 1000 or there
     * are fewer than two points. The interval is 1000 up to 25000, 2000 up to 50000 and 5000
     * beyond.
     */
    public void drawDot(LinkedList<DetailPoint> pointList, int distance) {
        if (dotMarkerList == null) {
            dotMarkerList = new ArrayList<>();
        } else {
            for (Marker marker : dotMarkerList) {
                marker.remove();
            }
            dotMarkerList.clear();
        }
        if (distance < 1000 || pointList == null || pointList.size() <= 1) {
            return;

        }
        int kmCount = 1000;
        if (distance > 25000) {
            if (distance <= 50000) {
                kmCount = 2000;
            } else {
                kmCount = 5000;
            }
        }
        int oldDistance = 0;
        int newDistance = 0;
        MarkerOptions newMarkerOptions;
        Marker newMarker;
        int size = pointList.size();
        for (int i = 0; i < size; i++) {
            // Each point's distance is bucketed by the interval. With an interval of 2000, a point
            // at 1999 is in bucket 0 and one at 2000 in bucket 1, which gets label 2*1 = 2.
            newDistance = pointList.get(i).getDistance() / kmCount;

            // A marker goes on the first point of each new non-zero bucket. If sparse points skip
            // a bucket, as in going from 1999 to 3100 with interval 1000, only label 3 is drawn.
            if (newDistance != oldDistance && newDistance != 0) {
                newMarkerOptions = mapManager.createDotMarkerOptions(AMapUtil.parseGpsToLatLng(pointList.get(i).getLatLng()), (kmCount / 1000) * newDistance);
                newMarker = mAMap.addMarker(newMarkerOptions);
                // Dots ignore clicks and sit at z-index 50.
                newMarker.setClickable(false);
                newMarker.setZIndex(50);
                dotMarkerList.add(newMarker);
            }
            oldDistance = newDistance;
        }

    }

    /**
     * Removes the dots but keeps the list for reuse.
     */
    public void removeDot() {
        if (dotMarkerList != null) {
            for (Marker marker : dotMarkerList) {
                marker.remove();
            }
            dotMarkerList.clear();
        }
    }


    /**
     * Reads comma-separated point indices from data and returns a MarkPoint for each one, with its
     * distance from AMapUtil.calculateDistance up to the matched point. Null or empty input gives
     * an empty list.
     */
    public LinkedList<MarkPoint> explainPreMarker(String data, LinkedList<DetailPoint> pointList) {
        HYLog.d("explainPreMarker", data);
        //转化成坐标点
        LinkedList<MarkPoint> runPath = new LinkedList<MarkPoint>();

        if (null == pointList || pointList.size() == 0 || TextUtils.isEmpty(data) || !(data.contains(",") || data.length() > 0)) {
            return runPath;
        }
        String[] cd = data.split(",");
        String readPoint;
        int indexInt = 0;
        int lastIndex = 0;
        int size;
        int index;
        int size2 = cd.length;
        for (int j = 0; j < size2; j++) {
            readPoint = cd[j];
            indexInt = ParseUtil.StrToInt(readPoint);
            // Entries parsed to 0 or less are skipped.
            if (indexInt > 0) {
                // Take points with indices 0, 5 and 10. Entry 7 matches index 10, the first index
                // above 7 after one below it. Entry 12 is not below the last index, so it takes
                // the last point.
                if (indexInt < pointList.get(pointList.size() - 1).getLatLng().getIndex()) {
                    size = pointList.size();
                    for (int i1 = 0; i1 < size; i1++) {
                        index = pointList.get(i1).getLatLng().getIndex();
                        if (index == indexInt) {
                            MarkPoint markPoint = new MarkPoint(pointList.get(i1).getLatLng());
                            markPoint.setDistance(AMapUtil.calculateDistance(pointList, i1));
                            runPath.add(markPoint);
                            break;
                        } else if (lastIndex < indexInt && index > indexInt) {
                            MarkPoint markPoint = new MarkPoint(pointList.get(i1).getLatLng());
                            markPoint.setDistance(AMapUtil.calculateDistance(pointList, i1));
                            runPath.add(markPoint);
                            break;
                        }
                        lastIndex = index;
                    }
                } else {
                    MarkPoint markPoint = new MarkPoint(pointList.get(pointList.size() - 1).getLatLng());
                    markPoint.setDistance(AMapUtil.calculateDistance(pointList, pointList.size() - 1));
                    runPath.add(markPoint);
                }
            }

        }

        return runPath;
    }

    List<Marker> preMarkerList;

    /**
     * Removes the previous pre-markers and then draws a MARKER_TRACK marker per point through
     * mapManager.drawPoint with the extra true. A null or empty list only clears.
     */
    public void importPreMarker(LinkedList<MarkPoint> list) {
        if (preMarkerList == null) {
            preMarkerList = new ArrayList<>();
        } else {

            for (Marker marker : preMarkerList) {
                marker.remove();
            }
            preMarkerList.clear();
        }
        if (null == list || list.size() == 0) {
            return;
        }
        int size1 = list.size();
        Marker newMarker;
        for (int i = 0; i < size1; i++) {
            newMarker = mapManager.drawPoint(true, MapConstant.MARKER_TRACK, AMapUtil.parseGpsToLatLng(list.get(i).getLatLng()), true);
            preMarkerList.add(newMarker);
        }

    }

    /**
     * 放大到我的位置
     */
    public void forceToMyPosition() {
        // Uses the globally cached position at zoom 15. Without one, it only zooms to 15 around
        // the current centre.
        if (HYGblData.localLatlng != null) {
            mapManager.moveToCenter(AMapUtil.parseGpsToLatLng(HYGblData.localLatlng), 15f);
        } else {
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
    }

    public int commitCenterAsTrack() {
        return 0;
    }


    /**
     * Passes the points to mapManager.drawCenter.
     */
    public void drawCenter(LinkedList<GpsPoint> pointList) {
        mapManager.drawCenter(pointList);
    }

    public int uncommitCenterAsTrack() {
        return 0;
    }

    public void queryPOIByLatLng(GpsPoint latLng) {


    }


    /**
     * 在地图指定坐标放置标注点
     */
    public void drawTrackMarker(MarkPoint markerPoint) {
        // This marker ignores clicks and is not stored in markerList, so the list version does not
        // remove it.
        if (null == markerPoint) return;

        MarkerOptions markerOptions = mapManager.createLapsMarkerOptions(AMapUtil.parseGpsToLatLng(markerPoint.getLatLng()), markerPoint.getName());
        Marker marker = mAMap.addMarker(markerOptions);
        marker.setClickable(false);
    }

    /**
     * 在地图指定坐标放置标注点
     */
    List<Marker> markerList;

    /**
     * Replaces all markers drawn by a previous call of this overload, one non-clickable named
     * marker per point. A null or empty list only clears.
     */
    public void drawTrackMarker(LinkedList<MarkPoint> list) {
        if (markerList == null) {
            markerList = new ArrayList<>();
        } else {
            for (Marker marker : markerList) {
                marker.remove();
            }
            markerList.clear();
        }
        if (null == list || list.size() == 0) {
            return;
        }

        MarkerOptions markerOptions;
        Marker newMarker;
        int size1 = list.size();
        for (int i = 0; i < size1; i++) {
            markerOptions = mapManager.createLapsMarkerOptions(AMapUtil.parseGpsToLatLng(list.get(i).getLatLng()), list.get(i).getName());
            newMarker = mAMap.addMarker(markerOptions);
            newMarker.setClickable(false);
            markerList.add(newMarker);
        }

    }

    //********************************************************************************地图遮罩*******************************************************************************************/
    /**
     * 遮罩tag
     */
    private Polygon shade;

    /**
     * 是否显示遮罩 初始化为不显示遮罩
     */
    public boolean isDrawShade = false;

    /**
     * 是否显示遮罩
     *
     * @param drawShade
     */
    public void setDrawShade(boolean drawShade) {
        // Enabling sets the minimum zoom to 9, but draws nothing until the next camera-change
        // finish or setShadeColor. Disabling lifts the zoom limits and removes the polygon.
        this.isDrawShade = drawShade;
        if (drawShade) {
            mAMap.setMinZoomLevel(9);
        } else {
            mAMap.resetMinMaxZoomPreference();
            if (shade != null) {
                shade.remove();
                shade = null;
            }
        }
    }

    /**
     * The default shade is a dark blue-grey at alpha 128.
     */
    private int shadeColor = Color.argb(128, 34, 44, 53);

    /**
     * 设置遮罩颜色
     *
     * @param color
     */
    public void setShadeColor(int color) {
        // Redraws at once, so a new colour shows immediately when the shade is enabled.
        this.shadeColor = color;
        drawShade();
    }

    /**
     * 画地图遮罩
     */
    public void drawShade() {
        // Removes the old polygon before adding the new one, so at most one shade exists; it sits
        // at z-index 9.
        if (isDrawShade) {
            if (shade != null) {
                shade.remove();
            }
            PolygonOptions polygonOptions = new PolygonOptions()
                    .addAll(createRectangle()).fillColor(shadeColor)
                    .zIndex(9);
            shade = mAMap.addPolygon(polygonOptions);
        }
    }

    /**
     * 获取可视区域外边矩形区域
     *
     * @return List<LatLng>
     */
    private List<LatLng> createRectangle() {
        List<LatLng> list = new ArrayList<LatLng>();
        VisibleRegion visibleRegion = mAMap.getProjection().getVisibleRegion();
        // The far edge is pushed 5 degrees further out and the near edge 5 degrees lower, clamped
        // by checkLat; a far latitude of 88 becomes 90.
        LatLng topLeft = new LatLng(checkLat(visibleRegion.farLeft.latitude, 5),
                checkLng(visibleRegion.farLeft.longitude, 5));
        LatLng topRight = new LatLng(checkLat(visibleRegion.farRight.latitude, 5),
                checkLng(visibleRegion.farLeft.longitude, -5));
        LatLng bottomLeft = new LatLng(checkLat(visibleRegion.nearLeft.latitude, -5),
                checkLng(visibleRegion.farLeft.longitude, 5));
        LatLng bottomRight = new LatLng(checkLat(visibleRegion.nearRight.latitude, -5),
                checkLng(visibleRegion.farLeft.longitude, -5));
        // The corners are added in ring order: top-left, top-right, bottom-right, bottom-left.
        list.add(topLeft);
        list.add(topRight);
        list.add(bottomRight);
        list.add(bottomLeft);
        return list;
    }

    /**
     * 纬度加上偏移后限制在 -90 到 90 之间
     */
    private double checkLat(double lat, double plus) {
        // Adds the offset and clamps; 88 + 5 gives 90, and -87 - 5 gives -90.
        double newLat = lat + plus;
        if (newLat < -90) {
            return -90;
        }
        if (newLat > 90) {
            return 90;
        }
        return newLat;
    }

    // 经度加上偏移后限制在 -180 到 180 之间，超出范围时取边界值
    private double checkLng(double lng, double plus) {
        // Adds the offset and clamps to the edges; 178 + 5 gives 180.
        double newLng = lng + plus;
        if (-180 <= newLng && newLng < 180) {
            return newLng;
        }
        if (newLng > 180) {
            return 180;
        }
        return -180;
    }

    private String saveDataWithTwoDot(float data) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(data);
    }

    /**
     * 回到中心
     */
    public void resetMyLocation() {
        // Moves to the stored centre, which after any camera change is the last camera target.
        moveToCenter(mCenterLatLng);
    }

    public void moveToCenter(GpsPoint gps) {
        // Delegates without a zoom level, unlike forceToMyPosition.
        mapManager.moveToCenter(AMapUtil.parseGpsToLatLng(gps));
    }

    /**
     * 获取marker option
     */
    public MarkerOptions getMarkerOption(int type) {
        // Marker options come from mapManager for the given type.
        return mapManager.createMarkerOpt(type);
    }

    public PolylineOptions getPolyLine(int type) {
        return mapManager.createPolyLineOpt(type);
    }


    /**
     * Returns null after onDestroy.
     */
    public Polyline addPolyline(PolylineOptions polylineOptions) {

        if (null != mAMap)
            return mAMap.addPolyline(polylineOptions);
        else
            return null;

    }


    /**
     * Turns off every map gesture; nothing shown turns them back on.
     */
    public void disableScroll() {
        mAMap.getUiSettings().setAllGesturesEnabled(false);
    }

    /**
     * 移动动画效果
     */
    public void moveTo(GpsPoint cur) {
        // Shifts the current position into mPreLatLng and animates a smooth marker from there to
        // cur. The first call starts from the position set by init or the last fix.
        mPreLatLng = mCurLatLng;
        mCurLatLng = cur;
        SmoothMoveMarker marker = mapManager.moveTo(AMapUtil.parseGpsToLatLng(mPreLatLng), AMapUtil.parseGpsToLatLng(mCurLatLng), R.drawable.map_add_point_move_icon);
        if (marker.getMarker() != null) {
            // The moving marker ignores clicks and sits at z-index 5.
            marker.getMarker().setClickable(false);
            marker.getMarker().setZIndex(5);
        }
    }

    /**
     * 移动动画效果
     */
    public void moveTo(GpsPoint pre, GpsPoint cur) {

        // Does not touch mPreLatLng or mCurLatLng and uses a different icon from the one-argument
        // version.
        SmoothMoveMarker marker = mapManager.moveTo(AMapUtil.parseGpsToLatLng(pre), AMapUtil.parseGpsToLatLng(cur), R.mipmap.mark_icon_movingpoint_map);
        if (marker.getMarker() != null) {
            marker.getMarker().setClickable(false);
            marker.getMarker().setZIndex(5);
        }
    }

    public void clearSmoothMarker() {
        mapManager.clearSmoothMarker();
    }

    /**
     * The added marker ignores clicks; returns null after onDestroy.
     */
    public Marker addMarker(MarkerOptions markerOptions) {
        if (null != mAMap) {
            final Marker centerMarker = mAMap.addMarker(markerOptions);
            centerMarker.setClickable(false);
            return centerMarker;
        }
        return null;

    }

    public WalkRouteOverlay createWalkRouteOverlay(Context mContext, WalkPath walkPath, LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        if (null != mAMap) {
            // Built with the application context; returns null after onDestroy.
            WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                    mContext.getApplicationContext(), mAMap, walkPath,
                    mStartPoint, mEndPoint);
            return walkRouteOverlay;
        }
        return null;

    }


    /**
     * callback must be non-null. Returning true consumes each marker click; nothing is done once
     * mAMap is null.
     */
    public void setMarkerClick(final OnMarkerClickCallback callback) {
        if (null != mAMap)
            mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    callback.markerClick(marker);
                    return true;
                }
            });
    }

    /**
     * Receives the view's map and location events.
     */
    public interface MapViewListener {
        /**
         * Called on every camera change with the new centre, not a scale value.
         */
        void onScaleChanged(GpsPoint mCenterLatLng);

        /**
         * Receives the camera bearing negated, and only when it changes.
         */
        void onBearingChanged(float bearing);

        /**
         * true only for the first successful fix after construction.
         */
        void onLocationChanged(boolean isFirst);

        /**
         * Receives the camera target when a camera move finishes.
         */
        void onCameraChangeFinish(GpsPoint centerLL);

        void onCityChanged(String city);
    }

    /**
     * 自定义我的位置样式myLocationStyle
     */
    MyLocationStyle myLocationStyle;

    /**
     * hsb转rgb  0<h<360,0<s<1，0<b<1
     */
    public int hsb2rgb(float h, float s, float v) {
        int i;
        float f, p, q, t, r = 0, g = 0, b = 0;
        i = (int) (h / 60 % 6);
        f = h / 60 - i;
        p = v * (1 - s);
        q = v * (1 - f * s);
        t = v * (1 - (1 - f) * s);
        switch (i) {
            case 0:
                r = v;
                g = t;
                b = p;
                break;
            case 1:
                r = q;
                g = v;
                b = p;
                break;
            case 2:
                r = p;
                g = v;
                b = t;
                break;
            case 3:
                r = p;
                g = q;
                b = v;
                break;
            case 4:
                r = t;
                g = p;
                b = v;
                break;
            case 5:
                r = v;
                g = p;
                b = q;
                break;
        }
        return Color.argb(255, (int) (r * 255.0), (int) (g * 255.0), (int) (b * 255.0));
    }

    public GpsPoint getmPreLatLng() {
        return mPreLatLng;
    }

    public GpsPoint getmCurLatLng() {
        return mCurLatLng;
    }

    public GpsPoint getmCenterLatLng() {
        return mCenterLatLng;
    }

    public float getmScale() {
        return mScale;
    }

    /**
     * Accuracy of the last successful fix, 0 before any.
     */
    public float getAccuracy() {
        return accuracy;
    }

    /**
     * Zoom of the last camera change, 0 before any.
     */
    public float getmZoom() {
        return mZoom;
    }

    /**
     * Overwritten by the next camera change.
     */
    public void setmCenterLatLng(GpsPoint mCenterLatLng) {
        this.mCenterLatLng = mCenterLatLng;
    }

    /**
     * Receives the screenshot bitmap.
     */
    public interface OnMapShotCallback {
        void onShotMapCompleted(Bitmap bitmap);
    }

    /**
     * 地图截图
     */
    public void obtainShotMap(final OnMapShotCallback onMapShotCallback) {
        // Only the two-argument callback forwards the bitmap, and only when the status is above 0;
        // otherwise the callback is never invoked. Does nothing after onDestroy.
        if (null != mAMap) {
            mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {

                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int i) {
                    if (i > 0) {
                        if (null != onMapShotCallback) {
                            onMapShotCallback.onShotMapCompleted(bitmap);
                        }
                    }
                }
            });
        }
    }

    /**
     * Passed to every startLocation call; set to true only by resetTrackMyStyle.
     */
    private boolean isFollow = false;
}
