/*
 * Stand-in for com.amap.api.maps.model.Polygon of the AMap 3D map SDK (com.amap.api:3dmap; see LatLng).
 * An area on one map: it keeps its options, and remove() takes it off the map's list.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class Polygon {
    private final PolygonOptions options;
    private final List<Polygon> owner;

    /** Made by AMap.addPolygon, which passes the list of its areas. */
    public Polygon(PolygonOptions options, List<Polygon> owner) {
        this.options = options;
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public void remove() {
        owner.remove(this);
    }
}
