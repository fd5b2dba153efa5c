/*
 * Stand-in for com.amap.api.services.geocoder.RegeocodeQuery of AMap's search service (com.amap.api:search;
 * see core.PlaceService): the point whose address is asked; the radius and coordinate type change nothing here.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
