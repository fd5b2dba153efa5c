package com.tordaren.base.gpx.modal;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A GPX document: the namespace attributes of its root, its standalone waypoints and its
 * tracks, each in file order.
 */
public class GPX extends Extension {

    private final LinkedHashMap<String, String> xmlns = new LinkedHashMap<>();
    private ArrayList<Waypoint> waypoints = new ArrayList<>();
    private ArrayList<Track> tracks = new ArrayList<>();

    /**
     * Adds a namespace attribute written on the root, e.g. ("xmlns:xsi", uri).
     */
    public void addXmlns(String name, String uri) {
        xmlns.put(name, uri);
    }

    public LinkedHashMap<String, String> getXmlns() {
        return xmlns;
    }

    public ArrayList<Waypoint> getWaypoints() {
        return waypoints;
    }

    public void addWaypoint(Waypoint waypoint) {
        waypoints.add(waypoint);
    }

    public ArrayList<Track> getTracks() {
        return tracks;
    }

    public void addTrack(Track track) {
        tracks.add(track);
    }
}
