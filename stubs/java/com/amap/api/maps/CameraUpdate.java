/*
 * Stand-in for com.amap.api.maps.CameraUpdate of the AMap 3D map SDK (com.amap.api:3dmap; see AMapException).
 * A change of the camera, worked out against the camera and view size at the time it is applied.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight);
}
