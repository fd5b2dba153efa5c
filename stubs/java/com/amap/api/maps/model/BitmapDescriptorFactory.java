/*
 * Stand-in for com.amap.api.maps.model.BitmapDescriptorFactory of the AMap 3D map SDK (com.amap.api:3dmap;
 * see LatLng). Resource images are decoded with the application context that the first MapView brings,
 * as the SDK learns it from its map view.
 */
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {
    /** Set by com.amap.api.maps.MapView. */
    public static Context context;

    private BitmapDescriptorFactory() {
    }

    /** Null for a null bitmap, which the SDK refuses too. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    /** Null before any map view exists or when the resource is no bitmap. */
    public static BitmapDescriptor fromResource(int resId) {
        if (context == null) {
            return null;
        }
        return fromBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
