/*
 * Stand-in for com.amap.api.services.geocoder.RegeocodeAddress of AMap's search service (com.amap.api:search;
 * see GeocodeSearch): the province and city of a point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String province;
    private final String city;

    RegeocodeAddress(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
