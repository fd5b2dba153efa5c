/*
 * Stand-in for com.amap.api.services.help.Tip of AMap's search service (com.amap.api:search; see
 * core.PlaceService): a place offered for the text typed, with its name and point.
 */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String name;
    private final LatLonPoint point;

    Tip(String name, LatLonPoint point) {
        this.name = name;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
