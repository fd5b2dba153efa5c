/*
 * Stand-in for com.amap.api.maps.utils.overlay.SmoothMoveMarker of the AMap 3D map SDK (com.amap.api:3dmap),
 * which leaves the class path because its map view renders through native libraries that only load on a
 * device. A marker that moves along a line at an even speed over the total duration (in seconds).
 */
package com.amap.api.maps.utils.overlay;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private final AMap map;
    private BitmapDescriptor descriptor;
    private Marker marker;
    private final List<LatLng> points = new ArrayList<>();
    private int totalDurationSeconds;
    private ValueAnimator animator;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    /** Puts the marker (made on the first call) at the first point. */
    public void setPoints(List<LatLng> newPoints) {
        points.clear();
        for (LatLng point : newPoints) {
            // A missing point is no place to move along.
            if (point != null) {
                points.add(point);
            }
        }
        if (points.isEmpty()) {
            return;
        }
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().icon(descriptor).anchor(0.5f, 0.5f).position(points.get(0)));
        } else {
            marker.setPosition(points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        totalDurationSeconds = seconds;
    }

    public void startSmoothMove() {
        if (marker == null || points.size() < 2) {
            return;
        }
        final float[] distanceTo = new float[points.size()];
        for (int i = 1; i < points.size(); i++) {
            distanceTo[i] = distanceTo[i - 1] + AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, distanceTo[distanceTo.length - 1]);
        animator.setDuration(Math.max(0, totalDurationSeconds) * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float travelled = (Float) animation.getAnimatedValue();
                int i = 1;
                while (i < distanceTo.length - 1 && distanceTo[i] < travelled) {
                    i++;
                }
                float leg = distanceTo[i] - distanceTo[i - 1];
                double f = leg <= 0 ? 1 : Math.min(1, Math.max(0, (travelled - distanceTo[i - 1]) / leg));
                LatLng a = points.get(i - 1);
                LatLng b = points.get(i);
                marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * f,
                        a.longitude + (b.longitude - a.longitude) * f));
            }
        });
        animator.start();
    }

    public Marker getMarker() {
        return marker;
    }

    public void setVisible(boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    /** Stops the move and takes the marker off the map. */
    public void destroy() {
        if (animator != null) {
            animator.cancel();
        }
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }
}
