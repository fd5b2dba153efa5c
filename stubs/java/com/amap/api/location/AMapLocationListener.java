/*
 * Stand-in for com.amap.api.location.AMapLocationListener of the AMap location SDK (com.amap.api:location),
 * which leaves the class path because its client locates through the SDK's own service and servers; the
 * stand-in client (AMapLocationClient) reads the device's position from Android's LocationManager.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
