package com.tordaren.base.gpx.modal;

import java.util.Date;

/**
 * A GPX point: a track point inside a segment or a standalone waypoint of the file.
 */
public class Waypoint extends Extension {

    private double latitude;
    private double longitude;
    private String name;
    private Date time;

    public Waypoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Time of the point, null when the file gives none.
     */
    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
