package com.tordaren.sport.rujun.event;

/**
 * A location result: longitude, latitude and the located city (empty when not known).
 */
public class EventLocation {
    public final double mLng;
    public final double mLat;
    public final String mCity;

    public EventLocation(double lng, double lat, String city) {
        mLng = lng;
        mLat = lat;
        mCity = city;
    }
}
