package com.tordaren.base.kml;

/**
 * A KML position. KML writes longitude first: "lon,lat[,alt]".
 */
public class Point {

    private final double latitude;
    private final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Parses one "lon,lat[,alt]" tuple (or "lon lat [alt]" as in gx:coord); null when it holds
     * fewer than two numbers.
     */
    static Point parse(String tuple) {
        String[] parts = tuple.trim().split("[,\\s]+");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new Point(Double.parseDouble(parts[1]), Double.parseDouble(parts[0]));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
