package com.tordaren.base.gpx.modal;

import java.util.ArrayList;

/**
 * A GPX trk: its segments in file order.
 */
public class Track extends Extension {

    private ArrayList<TrackSegment> trackSegments;

    public ArrayList<TrackSegment> getTrackSegments() {
        return trackSegments;
    }

    public void setTrackSegments(ArrayList<TrackSegment> trackSegments) {
        this.trackSegments = trackSegments;
    }
}
