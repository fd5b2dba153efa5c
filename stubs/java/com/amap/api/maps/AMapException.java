/*
 * Stand-in for com.amap.api.maps.AMapException of the AMap 3D map SDK (com.amap.api:3dmap), which leaves the
 * class path because its map view renders through native libraries that only load on a device.
 */
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
