package com.tordaren.library.common.overlay;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.tordaren.library.common.R;
import com.tordaren.library.common.bean.GpsPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The walking route found between two planned points, drawn on the map as one line in the style
 * of the plan's straight segments (arrow texture), from the start point through every step of
 * the path to the end point.
 */
public class WalkRouteOverlay {

    private final Context mContext;
    private final AMap mAMap;
    private final WalkPath mWalkPath;
    private final List<LatLng> mLatLngs = new ArrayList<>();
    private Polyline mPolyline;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        mContext = context;
        mAMap = aMap;
        mWalkPath = walkPath;
        add(start);
        if (walkPath != null && walkPath.getSteps() != null) {
            for (WalkStep step : walkPath.getSteps()) {
                if (step.getPolyline() != null) {
                    for (LatLonPoint point : step.getPolyline()) {
                        add(point);
                    }
                }
            }
        }
        add(end);
    }

    private void add(LatLonPoint point) {
        if (point == null) {
            return;
        }
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        // Steps share their end and start points; a repeat adds nothing to the line.
        if (mLatLngs.isEmpty() || !mLatLngs.get(mLatLngs.size() - 1).equals(latLng)) {
            mLatLngs.add(latLng);
        }
    }

    public void addToMap() {
        removeFromMap();
        PolylineOptions options = new PolylineOptions().width(10f).addAll(mLatLngs);
        options.setCustomTexture(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.arrow_texture)));
        mPolyline = mAMap.addPolyline(options);
    }

    public void removeFromMap() {
        if (mPolyline != null) {
            mPolyline.remove();
            mPolyline = null;
        }
    }

    /**
     * The points of the drawn line, start to end.
     */
    public List<GpsPoint> getLinePoints() {
        List<GpsPoint> points = new ArrayList<>(mLatLngs.size());
        for (LatLng latLng : mLatLngs) {
            points.add(new GpsPoint(latLng.latitude, latLng.longitude));
        }
        return points;
    }

    /**
     * Length of the walking path in meters, as the route search gave it.
     */
    public float getDistance() {
        return mWalkPath != null ? mWalkPath.getDistance() : 0f;
    }
}
