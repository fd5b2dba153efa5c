/*
 * Carries one result of the location service: coordinates plus province, city and address, all
 * filled through setters; it has no parceling, and coordinates never set read 0.
 */
package com.tordaren.sport.rujun.community.beans;

/**
 * One fix of the location service with its address.
 */
public class Location {
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String addr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The full street address.
     */
    public String getAddrStr() {
        // Returns the value stored by setAddr; the getter and setter names differ but share the
        // addr field.
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
