package com.tordaren.sport.rujun.app.model.navigation.bean;

/**
 * AI navigation message 101: the start position, latitude and longitude as integers scaled by 1e6.
 * Sent as JSON.
 */
public class AiBean101 {
    private int latitude;
    private int longitude;

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }
}
