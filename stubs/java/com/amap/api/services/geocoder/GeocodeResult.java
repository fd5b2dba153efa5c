/*
 * Stand-in for com.amap.api.services.geocoder.GeocodeResult of AMap's search service (com.amap.api:search;
 * see GeocodeSearch): the answer to an address-to-point search, which the app never asks.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
