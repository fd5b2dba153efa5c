/*
 * Reads a GPX or KML track file given by URI and turns its points into a smoothed list of
 * navigation points held in one Track. It draws that list and any named marker points on the
 * TrackMapView, and shows the summed distance. It also publishes formatted strings for the current
 * position, map center, accuracy, scale and zoom; the map's listener callbacks refresh them.
 * mTrack is null until onCreate runs, so imports, distance and sync calls depend on it. Sync and
 * preview hand the track to the next screen through the global HYGblData.tempTrack before
 * navigating. onDestroy releases the handler, map view and binding.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;
import com.tordaren.base.gpx.GpxReader;
import com.tordaren.base.gpx.modal.GPX;
import com.tordaren.base.gpx.modal.TrackSegment;
import com.tordaren.base.gpx.modal.Waypoint;
import com.tordaren.base.kml.KmlReader;
import com.tordaren.base.kml.Placemark;
import com.tordaren.base.kml.Point;
import com.tordaren.base.util.ParcelHelper;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.library.common.util.GpsCorrect;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.PathSmoothTool;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.map.MarkerPreviewActivity;
import com.tordaren.sport.rujun.app.activity.map.TrackSyncInfoEditActivity;
import com.tordaren.sport.rujun.app.presenter.TrackImportPresenter;
import com.tordaren.sport.rujun.databinding.TrackImportDataBinding;
import com.tordaren.sport.rujun.event.EventLocation;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrackImportViewModel extends BaseViewModel<TrackImportPresenter>  implements TrackMapView.MapViewListener {

    /**
     * Track being assembled. It is created in onCreate, filled by the import callbacks, copied out
     * by onSyncTrack and onRoadPlanPoint, and emptied by exitTrack.
     */
    private Track mTrack;
    private String longitude = "";
    private String centerLongitude = "";
    private String latitude = "";
    private String centerLatitude = "";
    private String accuracy = "";
    private String scale = "";
    private String zoomScale = "";
    /**
     * Starts as "0m" and is replaced by AMapUtil.getFriendlyLength text after a successful import.
     */
    private String roadDistanceValue = "0m";
    private String markerLatlnt = "";
    /**
     * Holds the last camera position reported through onCameraChangeFinish.
     */
    private GpsPoint roadFinishLatLng;
    /**
     * City of the last EventLocation post. It is compared with HYGblData.localCity so that a
     * location event goes out only when the city changes.
     */
    String mCurCity;

    private Handler mHandler = null;

    TrackImportDataBinding mDataBinding;
    private TrackMapView mMapView;
    /**
     * Center shown in the center fields. The first location fix seeds it while it is null; after
     * that, moveToCenter replaces it from the map.
     */
    GpsPoint centerLatlng;

    /**
     * The map view comes from the binding's cloudTrackMap, so the binding must be inflated before
     * this constructor runs.
     */
    public TrackImportViewModel(Context context, TrackImportDataBinding mDataBinding) {
        super(context);
        this.mDataBinding = mDataBinding;
        mMapView = mDataBinding.cloudTrackMap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate();
        mTrack = new Track();

        mMapView.setmLocationMode(2);
        // Registers this view model for the map's camera, location, scale and city callbacks.
        mMapView.setListener(this);
    }

    /**
     * onDestroy removes every pending callback and message from this handler and then drops it.
     */
    public void setHandler(Handler mHandler){
        this.mHandler = mHandler;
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
     * Clears the map's smooth marker when the map still exists, then empties the track; mTrack
     * itself is not null-checked.
     */
    public void exitTrack(){
        if(mMapView!=null) {
            mMapView.clearSmoothMarker();
        }
        mTrack.clear();
    }

    /**
     * These map controls forward straight to the presenter's view, so mPresenter and its view must
     * already be attached.
     */
    public void zoomControl(boolean isZoomUp){
        mPresenter.mView.zoomUp(isZoomUp);
    }

    public void onMyLocation(){
        // Passes the map's current position to the view; once onDestroy has nulled mMapView this
        // does nothing.
        if(mMapView!=null)mPresenter.mView.showMyLocation(mMapView.getmCurLatLng());
    }

    public void mapModeChange(){
        mPresenter.mView.changeMapMode();
    }

    public void mapModeLongClick(){
        mPresenter.mView.mapModeLongClick();
    }


    public void onSyncTrack(){
        // A track needs at least two navigation points to be synced; with fewer, a tip toast is
        // shown and the method stops.
        if(mTrack.getNaviPointList().size()<2){
            ToastUtil.toastShow(mContext,mContext.getString(R.string.hy_track_import_track_tip));
            return;
        }

        if(mTrack.getNaviPointList().size()>=2){
            // A copy made by ParcelHelper.copy is placed in the global HYGblData.tempTrack before
            // TrackSyncInfoEditActivity is opened with code 1.
            HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
            Navigator.overlay(mContext, TrackSyncInfoEditActivity.class, 1);
        }
        else if(mTrack.getCenterPointList().size()==1){
            HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
            Navigator.overlay(mContext, TrackSyncInfoEditActivity.class, 1);
        }
        else {
            Intent intent=new Intent(mContext, TrackSyncInfoEditActivity.class);
            intent.putExtra("lat", mMapView.getmCenterLatLng().getLat());
            intent.putExtra("lng", mMapView.getmCenterLatLng().getLng());
            mContext.startActivity(intent);
        }
    }

    /**
     * Uses the same two-point rule as onSyncTrack, then places a copy in HYGblData.tempTrack and
     * opens MarkerPreviewActivity for a result with request code 1101.
     */
    public void onRoadPlanPoint(){
        if(mTrack.getNaviPointList().size()<2){
            ToastUtil.toastShow(mContext,mContext.getString(R.string.hy_track_import_track_tip));
            return;
        }

        HYGblData.tempTrack = (Track) ParcelHelper.copy(mTrack);
        Navigator.startForResult(mContext, MarkerPreviewActivity.class,1101);
    }

    /**
     * A null list is ignored; otherwise the list replaces the track's markers and the map redraws
     * them from the track.
     */
    public void drawTrackMarker(LinkedList<MarkPoint> markPoints) {
        if (markPoints != null) {
            mTrack.setMarkerPointList(markPoints);
            mMapView.drawTrackMarker(mTrack.getMarkPointList());
        }
    }

    @Override
    public void onCameraChangeFinish(GpsPoint postion) {
       roadFinishLatLng = postion;
    }

    @Override
    public void onBearingChanged(float bearing) {
    }

    @Override
    public void onCityChanged(String city) {

    }

    /**
     * Spins the view one full turn, from 0 to 360 degrees, over durTime milliseconds.
     */
    private void RotateAnimation(View view,int durTime){
        ObjectAnimator anim =ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        anim.setDuration(durTime);
        anim.start();
    }

    /**
     * Sums the straight-line metres between consecutive navigation points using
     * AMapUtils.calculateLineDistance. Three points with legs of 120 m and 80 m give 200. A null
     * list, or one with fewer than two points, gives 0. The total is also written to the track,
     * replacing its previous distance.
     */
    public float calculateDistance(){
        float dist = 0;
        if(mTrack.getNaviPointList()!=null && mTrack.getNaviPointList().size()>1){
            int len = mTrack.getNaviPointList().size();
            for(int i=1;i<len;i++){
                dist += AMapUtils.calculateLineDistance(AMapUtil.parseGpsToLatLng(mTrack.getNaviPointList().get(i-1).getLatLng()),AMapUtil.parseGpsToLatLng(mTrack.getNaviPointList().get(i).getLatLng()));
            }
        }
        mTrack.setDist(dist);
        return dist;
    }

    @Override
    public void onLocationChanged(boolean isFirst) {
        if (mMapView != null) {
            GpsPoint curPosition = mMapView.getmCurLatLng();
            // A positive longitude gets the localized east unit. Otherwise the absolute value is
            // printed with °W, so -122.419416 becomes "122.419416°W".
            if (curPosition.getLng() > 0) {
                setLongitude(String.format("%.6f", curPosition.getLng()) + mContext.getString(R.string.hy_longitude_unity));
            } else {
                setLongitude(String.format("%.6f", -curPosition.getLng()) + "°W");
            }

            // Latitude follows the same rule, with the localized north unit or °S; -33.868820
            // becomes "33.868820°S".
            if (curPosition.getLat() > 0) {
                setLatitude(String.format("%.6f", curPosition.getLat()) + mContext.getString(R.string.hy_latidude_unity));
            } else {
                setLatitude(String.format("%.6f", -curPosition.getLat()) + "°S");
            }
            // Accuracy is rounded to whole metres, so 12.6 is shown as "13m".
            setAccuracy((String.format("%.0f", mMapView.getAccuracy())) + "m");

            double lat = curPosition.getLat();
            double lng = curPosition.getLng();
            // Posts an EventLocation built from longitude, latitude and HYGblData.localCity only
            // when no city has been posted yet or the global city differs from the last one.
            // Repeated fixes in the same city therefore post once.
            if (TextUtils.isEmpty(mCurCity) || !mCurCity.equals(HYGblData.localCity)) {
                EventBus.getDefault().post(new EventLocation(lng,lat,HYGblData.localCity));
                mCurCity = HYGblData.localCity;
            }

            // Only the first fix sets the center; after that, camera changes through moveToCenter
            // own it.
            if (centerLatlng == null) {
                centerLatlng = curPosition;

                if (centerLatlng.getLng() > 0) {
                    setCenterLongitude(String.format("%.6f", centerLatlng.getLng()) + mContext.getString(R.string.hy_longitude_unity));
                } else {
                    setCenterLongitude(String.format("%.6f", - centerLatlng.getLng()) + "°W");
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
     * A scale change reuses moveToCenter, so scale, zoom and center text refresh together.
     */
    @Override
    public void onScaleChanged(GpsPoint cameraPosition) {
        moveToCenter(cameraPosition);
    }

    /**
     * Scale is shown in metres and zoom with one decimal, so zoom 16.47 reads "16.5" plus the zoom
     * unit. The center is written to the map, then read back, and the center fields show what the
     * map stores. The null check covers the map returning no center.
     */
    public void moveToCenter(GpsPoint cameraPosition) {

        if (mMapView != null) {
            setScale(mMapView.getmScale() + "m");
            setZoomScale(String.format("%.1f", mMapView.getmZoom()) + mContext.getString(R.string.hy_track_map_zoom_unit));

            mMapView.setmCenterLatLng(cameraPosition);

            centerLatlng = mMapView.getmCenterLatLng();
            if (centerLatlng != null) {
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
     * The path decides the reader. Any path not ending in .gpx or .GPX is parsed as KML, and GPX
     * paths go to importGpxFile. importGpxFile sends only .kml or .KML back here, so one call
     * switches readers at most once.
     */
    public void importKmlFile(Context mContext, Uri mFileUri, boolean isGps) {
        if (!mFileUri.getPath().endsWith(".gpx") && !mFileUri.getPath().endsWith(".GPX")) {
            KmlReader mKmlReader = new KmlReader(new KmlReader.Callback() {
                @Override
                public void onDocumentParsed(List<Placemark> placemarks, List<Point> gxTracks) {
                    // Nothing is imported unless both lists are non-null and gxTracks is
                    // non-empty. Placemarks are read only after track points have been loaded.
                    if (placemarks != null && gxTracks != null) {
                        List<GpsPoint> points = new ArrayList<>();
                        if (gxTracks.size() > 0) {
                            for (int i = 0; i < gxTracks.size(); i++) {
                                Point p = gxTracks.get(i);
                                if (p != null) {
                                    GpsPoint point = new GpsPoint(p.getLatitude(), p.getLongitude());
                                    // KML track points always pass through GpsCorrect.transform;
                                    // isGps only affects pathOptimize here, unlike the GPX path.
                                    points.add(GpsCorrect.transform(point.getLat(), point.getLng()));
                                }
                            }

                            // Points are optimized by PathSmoothTool. AMapUtil.supplementPoint is
                            // then applied to result, and its return value is not used. The list
                            // is added to the track, and the map draws the track's full navigation
                            // list.
                            PathSmoothTool mPathSmooth = new PathSmoothTool(5, 0.5f, 20);
                            LinkedList<GpsPoint> result = new LinkedList<>();
                            result.addAll(mPathSmooth.pathOptimize(points, isGps));
                            AMapUtil.supplementPoint(result);
                            mTrack.addAlreadyNaviPoints(0, result);
                            // Four dp values (20, 20, 20, 100) are converted to pixels and passed
                            // with the list.
                            mMapView.importNavi(mTrack.getNaviPointList(), false, ScreenUtil.dp2Px(20), ScreenUtil.dp2Px(20), ScreenUtil.dp2Px(20), ScreenUtil.dp2Px(100));

                            // The distance is truncated to whole metres before formatting, so
                            // 1234.9 becomes 1234.
                            int dist = (int) calculateDistance();
                            setRoadDistanceValue(AMapUtil.getFriendlyLength(dist));

                            if (placemarks.size() > 0) {
                                for (int i = 0; i < placemarks.size(); i++) {
                                    Placemark placemark = placemarks.get(i);
                                    // Only named placemarks become markers. An exception while
                                    // building one, such as from a null point, is logged, and the
                                    // remaining placemarks still load.
                                    if (!TextUtils.isEmpty(placemark.getName())) {
                                        try {
                                            GpsPoint _point = GpsCorrect.transform(placemark.getPoint().getLatitude(), placemark.getPoint().getLongitude());
                                            MarkPoint lastMarker = new MarkPoint(_point.getLat(), _point.getLng());
                                            lastMarker.setName(placemark.getName());
                                            mTrack.addMarkPoint(lastMarker);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            HYLog.i("dk_doImport", "importKmlFile onDocumentParsed Exception:" + e.toString());
                                        }
                                    }
                                }
                                // Markers are drawn once, after every placemark has been added.
                                mMapView.drawTrackMarker(mTrack.getMarkPointList());
                            }
                        }
                    }
                }
            });

            // Failures opening or reading the stream are only logged; nothing is shown to the
            // user.
            try {
                mKmlReader.read(mContext.getContentResolver().openInputStream(mFileUri));
            } catch (Exception e) {
                e.printStackTrace();
                HYLog.i("dk_doImport", "importKmlFile Exception:" + e.toString());
            }

        } else {
            importGpxFile(mContext, mFileUri, isGps);
        }
    }

    /**
     * Waypoints from every segment of every track are gathered in file order into one flat list,
     * so several tracks or segments join into a single line.
     */
    public void importGpxFile(Context mContext, Uri mFileUri, boolean isGps) {
        if (!mFileUri.getPath().endsWith(".kml") && !mFileUri.getPath().endsWith(".KML")) {
            GpxReader mGpxReader = new GpxReader(new GpxReader.Callback() {
                @Override
                public void onReadResult(GPX gpx) {
                    // Nothing happens unless the GPX has at least one track.
                    if (gpx != null && gpx.getTracks() != null && gpx.getTracks().size() > 0) {
                        List<GpsPoint> points = new ArrayList<>();
                        for (com.tordaren.base.gpx.modal.Track track : gpx.getTracks()) {
                            if (track != null && track.getTrackSegments() != null && track.getTrackSegments().size() > 0) {
                                int len = track.getTrackSegments().size();
                                for (int i = 0; i < len; i++) {
                                    TrackSegment _ts = track.getTrackSegments().get(i);
                                    if (_ts != null && _ts.getWaypoints() != null && _ts.getWaypoints().size() > 0) {
                                        int len2 = _ts.getWaypoints().size();
                                        for (int j = 0; j < len2; j++) {
                                            Waypoint waypoint = _ts.getWaypoints().get(j);
                                            if (waypoint != null) {
                                                GpsPoint point = new GpsPoint(waypoint.getLatitude(), waypoint.getLongitude());
                                                // When isGps is true, each point is converted with
                                                // GpsCorrect.transform; otherwise the file's
                                                // coordinates are used as read.
                                                if (isGps) {
                                                    points.add(GpsCorrect.transform(point.getLat(), point.getLng()));
                                                } else {
                                                    points.add(new GpsPoint(point.getLat(), point.getLng()));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        PathSmoothTool mPathSmooth = new PathSmoothTool(5, 0.5f, 20);
                        LinkedList<GpsPoint> result = new LinkedList<>();
                        result.addAll(mPathSmooth.pathOptimize(points, isGps));
                        AMapUtil.supplementPoint(result);
                        // Processing then matches the KML path: optimize, supplement, add to the
                        // track, draw, and show the truncated distance.
                        mTrack.addAlreadyNaviPoints(0, result);

                        mMapView.importNavi(mTrack.getNaviPointList(), false, ScreenUtil.dp2Px(20), ScreenUtil.dp2Px(20), ScreenUtil.dp2Px(20), ScreenUtil.dp2Px(100));

                        int dist = (int) calculateDistance();
                        setRoadDistanceValue(AMapUtil.getFriendlyLength(dist));

                        // Named top-level waypoints become markers, using the same isGps
                        // conversion; unnamed waypoints are skipped.
                        if (gpx.getWaypoints() != null && gpx.getWaypoints().size() > 0) {
                            for (Waypoint waypoint : gpx.getWaypoints()) {
                                if (TextUtils.isEmpty(waypoint.getName())) {
                                    continue;
                                }
                                GpsPoint lastPoint = new GpsPoint(waypoint.getLatitude(), waypoint.getLongitude());
                                if (isGps) {
                                    lastPoint = GpsCorrect.transform(waypoint.getLatitude(), waypoint.getLongitude());
                                }

                                try {
                                    MarkPoint lastMarker = new MarkPoint(lastPoint.getLat(), lastPoint.getLng());
                                    lastMarker.setName(waypoint.getName());
                                    mTrack.addMarkPoint(lastMarker);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    HYLog.i("dk_doImport", "importGpxFile onDocumentParsed Exception:" + e.toString());
                                }
                            }
                            // Markers are drawn once, after all waypoints have been handled.
                            mMapView.drawTrackMarker(mTrack.getMarkPointList());
                        }
                    }
                }
            });

            // Only FileNotFoundException is caught here, while the KML path catches Exception;
            // anything else thrown by read reaches the caller.
            try {
                mGpxReader.read(mContext.getContentResolver().openInputStream(mFileUri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.i("dk_doImport", "importGpxFile Exception:" + e.toString());
            }
        } else {
            importKmlFile(mContext, mFileUri, isGps);
        }
    }

    /**
     * Pending handler work is removed, the map is destroyed and the binding is unbound. Each field
     * is nulled, so methods that null-check mMapView become no-ops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (mDataBinding != null) {
            mDataBinding.unbind();
            mDataBinding = null;
        }
    }
}
