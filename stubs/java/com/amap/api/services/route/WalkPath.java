/*
 * Stand-in for com.amap.api.services.route.WalkPath of AMap's search service (com.amap.api:search; see
 * RouteSearch): one walking path, its length in meters and its steps.
 */
package com.amap.api.services.route;

import java.util.List;

public class WalkPath {
    private final float distance;
    private final List<WalkStep> steps;

    WalkPath(float distance, List<WalkStep> steps) {
        this.distance = distance;
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
