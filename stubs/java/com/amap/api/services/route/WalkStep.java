/*
 * Stand-in for com.amap.api.services.route.WalkStep of AMap's search service (com.amap.api:search; see
 * RouteSearch): one step of a walking path, as its line of points.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep {
    private final List<LatLonPoint> polyline;

    WalkStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
