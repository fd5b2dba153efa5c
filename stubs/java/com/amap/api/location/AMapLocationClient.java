/*
 * Stand-in for com.amap.api.location.AMapLocationClient of the AMap location SDK (com.amap.api:location),
 * which leaves the class path because it locates through the SDK's own service and servers. This client
 * asks Android's LocationManager for the satellite and network positions, once or every interval, and
 * hands each fix (with the address Android's Geocoder finds, or else the nearest place of the search service's
 * stand-in, com.amap.api.services.core.PlaceService) to its listeners on the main thread; without
 * a position source or location permission they get an error location instead.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceService;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * startLocation first removes any earlier requests, then checks for fine or coarse permission and
 * for enabled providers, and posts an error location through the main handler when either is
 * missing. Otherwise it registers one device listener with each enabled provider on the main
 * looper. Every fix passes through onFix, which drops fixes while stopped and drops mock fixes
 * unless the option allows them. In single mode onFix stops updates, so whichever fix arrives
 * first is the only one delivered, whether it is the queued last-known position or a fresh one.
 * Addresses come from the Geocoder, with the nearest place as a fallback.
 */
public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        this.geocoder = new Geocoder(this.context);
    }

    /** Takes effect at the next startLocation. */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        stopLocation();
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            post(new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "missing location permission",
                    "grant ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION"));
            return;
        }
        List<String> providers = new ArrayList<>();
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            post(new AMapLocation(AMapLocation.ERROR_NO_PROVIDER, "no location provider is enabled",
                    "switch on satellite or network positioning"));
            return;
        }
        try {
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, deviceListener,
                        Looper.getMainLooper());
            }
            started = true;
            // A single fix may come from the newest position already known, unless the newest is asked for.
            if (option.isOnceLocation() && !option.isOnceLocationLatest()) {
                Location known = null;
                for (String provider : providers) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null && (known == null || last.getTime() > known.getTime())) {
                        known = last;
                    }
                }
                if (known != null) {
                    final Location fix = known;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFix(fix);
                        }
                    });
                }
            }
        } catch (SecurityException e) {
            stopLocation();
            post(new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "missing location permission", e.getMessage()));
        }
    }

    public void stopLocation() {
        if (started) {
            locationManager.removeUpdates(deviceListener);
            started = false;
        }
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void onFix(Location location) {
        if (!started || (location.isFromMockProvider() && !option.isMockEnable())) {
            return;
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        deliver(new AMapLocation(location, lookUpAddress(location)));
    }

    private Address lookUpAddress(Location location) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    return found.get(0);
                }
            } catch (IOException | IllegalArgumentException e) {
                // Named by the nearest place below.
            }
        }
        // The SDK names a position from AMap's servers, whose stand-in is the search service's nearest place.
        List<PoiItem> nearest = PlaceService.search("", new LatLonPoint(location.getLatitude(), location.getLongitude()), 0, 0, 1);
        if (nearest == null || nearest.isEmpty()) {
            return null;
        }
        PoiItem place = nearest.get(0);
        Address address = new Address(Locale.getDefault());
        address.setAdminArea(place.getProvinceName());
        address.setLocality(place.getCityName());
        address.setSubLocality(place.getAdName());
        address.setAddressLine(0, place.getSnippet().isEmpty() ? place.getTitle() : place.getSnippet());
        return address;
    }

    private void post(final AMapLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(location);
            }
        });
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }
}
