/*
 * Stand-in for com.amap.api.services.route.RouteRailwayItem of AMap's search service (com.amap.api:search; see
 * BusPath): a train of a step, with its departure and arrival stations.
 */
package com.amap.api.services.route;

public class RouteRailwayItem {
    public String getTrip() {
        return "";
    }

    public RailwayStationItem getDeparturestop() {
        return new RailwayStationItem();
    }

    public RailwayStationItem getArrivalstop() {
        return new RailwayStationItem();
    }
}
