/*
 * Stand-in for com.amap.api.services.route.BusPath of AMap's search service (com.amap.api:search; see
 * RouteSearch): a public-transport path, which this stand-in never finds (it makes walking routes only).
 */
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class BusPath {
    public List<BusStep> getSteps() {
        return Collections.emptyList();
    }

    public long getDuration() {
        return 0;
    }

    public float getDistance() {
        return 0;
    }

    public float getWalkDistance() {
        return 0;
    }
}
