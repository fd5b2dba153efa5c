package com.tordaren.business.bean;

/**
 * Navigation message 202: the distance covered and the time it took. Sent as JSON, and kept in
 * the distance list of the navigation end request.
 */
public class GtBean202 {
    private float distance;
    private int time;

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
