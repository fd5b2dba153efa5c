/*
 * Stand-in for com.amap.api.location.AMapLocationClientOption of the AMap location SDK (com.amap.api:location;
 * see AMapLocationListener). How the client locates: once or every interval milliseconds, and whether
 * positions from a mock provider count.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean onceLocation;
    private boolean onceLocationLatest;
    private boolean mockEnable;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    /** With a single fix, wait for the newest one rather than take a cached position. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        this.onceLocationLatest = latest;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        this.mockEnable = enable;
        return this;
    }

    long getInterval() {
        return interval;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    boolean isMockEnable() {
        return mockEnable;
    }

    /** High accuracy: satellites and the network both. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
