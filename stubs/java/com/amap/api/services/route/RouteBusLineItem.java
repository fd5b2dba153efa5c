/*
 * Stand-in for com.amap.api.services.route.RouteBusLineItem of AMap's search service (com.amap.api:search; see
 * BusPath): a bus line of a step.
 */
package com.amap.api.services.route;

public class RouteBusLineItem {
    public String getBusLineName() {
        return "";
    }
}
