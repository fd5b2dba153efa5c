package com.tordaren.base.gpx.modal;

import java.util.ArrayList;

/**
 * A GPX trkseg: an unbroken run of track points in order.
 */
public class TrackSegment extends Extension {

    private ArrayList<Waypoint> waypoints = new ArrayList<>();

    public ArrayList<Waypoint> getWaypoints() {
        return waypoints;
    }

    public void addWaypoint(Waypoint waypoint) {
        waypoints.add(waypoint);
    }
}
