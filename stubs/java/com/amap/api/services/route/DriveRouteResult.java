/*
 * Stand-in for com.amap.api.services.route.DriveRouteResult of AMap's search service (com.amap.api:search; see
 * RouteSearch): the answer to a kind of route search that this stand-in is never asked and never gives.
 */
package com.amap.api.services.route;

public class DriveRouteResult {
}
