package com.tordaren.base.kml;

/**
 * A KML Placemark: its name and, when it is a point placemark, its position (else null).
 */
public class Placemark {

    private String name;
    private Point point;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
