/*
 * Stand-in for com.amap.api.location.AMapLocation of the AMap location SDK (com.amap.api:location; see
 * AMapLocationListener). A position as Android's LocationManager reported it, with the address that Android's
 * Geocoder or the nearest known place gives for it (empty where there is none; see AMapLocationClient), or an
 * error (error code not 0) when there is no position.
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    static final int LOCATION_SUCCESS = 0;
    /** No location permission. */
    static final int ERROR_NO_PERMISSION = 12;
    /** No position source (satellites, network) is switched on. */
    static final int ERROR_NO_PROVIDER = 13;
    /** A fix from satellites. */
    private static final int LOCATION_TYPE_GPS = 1;
    /** A fix from the network (cells and Wi-Fi). */
    private static final int LOCATION_TYPE_NETWORK = 5;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";

    AMapLocation(Location location, Address place) {
        super(location);
        if (place != null) {
            country = orEmpty(place.getCountryName());
            province = orEmpty(place.getAdminArea());
            city = orEmpty(place.getLocality());
            district = orEmpty(place.getSubLocality());
            address = place.getMaxAddressLineIndex() >= 0 ? orEmpty(place.getAddressLine(0)) : "";
        }
    }

    AMapLocation(int errorCode, String errorInfo, String locationDetail) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = locationDetail;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_NETWORK;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
