/*
 * Page request narrowed to one city, passed as its name.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class SameCityRequest extends BasicPageRequest {
    private String city;

    public SameCityRequest(String city, Integer limit, Integer page) {
        super(limit, page);
        this.city = city;
    }
}
