/*
 * Stand-in for com.amap.api.services.route.RailwayStationItem of AMap's search service (com.amap.api:search;
 * see BusPath): a railway station.
 */
package com.amap.api.services.route;

public class RailwayStationItem {
    public String getName() {
        return "";
    }
}
