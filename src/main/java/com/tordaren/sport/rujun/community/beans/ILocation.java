/*
 * Supplies a city name and a province name for a location.
 */
package com.tordaren.sport.rujun.community.beans;

public interface ILocation {

    String getCity();

    String getProvince();
}
