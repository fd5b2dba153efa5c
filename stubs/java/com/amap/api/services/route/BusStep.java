/*
 * Stand-in for com.amap.api.services.route.BusStep of AMap's search service (com.amap.api:search; see BusPath):
 * a step of a public-transport path, with its bus lines and railway.
 */
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class BusStep {
    public List<RouteBusLineItem> getBusLines() {
        return Collections.emptyList();
    }

    public RouteRailwayItem getRailway() {
        return null;
    }
}
