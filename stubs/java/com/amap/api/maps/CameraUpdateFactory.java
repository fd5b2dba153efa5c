/*
 * Stand-in for com.amap.api.maps.CameraUpdateFactory of the AMap 3D map SDK (com.amap.api:3dmap; see
 * AMapException). Zoom levels are those of a Web Mercator map of 256-pixel tiles (see Projection).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(target, zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(c.target, zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    private static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /**
     * Centres the box in the view less the paddings, at the largest zoom that shows all of it. Before the
     * view has a size, only the centre moves.
     */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft,
                                                   final int paddingRight, final int paddingTop,
                                                   final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                double west = Projection.worldX(bounds.southwest.longitude, 0);
                double east = Projection.worldX(bounds.northeast.longitude, 0);
                double north = Projection.worldY(bounds.northeast.latitude, 0);
                double south = Projection.worldY(bounds.southwest.latitude, 0);
                int width = w - paddingLeft - paddingRight;
                int height = h - paddingTop - paddingBottom;
                float zoom = c.zoom;
                if (width > 0 && height > 0) {
                    double spanX = Math.max(east - west, 1e-9);
                    double spanY = Math.max(south - north, 1e-9);
                    zoom = (float) (Math.log(Math.min(width / spanX, height / spanY)) / Math.log(2));
                }
                // The box's centre sits at the centre of the padded area, so the view's centre is shifted
                // by half the difference of the paddings.
                double scale = Math.pow(2, zoom);
                double centerX = (west + east) / 2 * scale + (paddingRight - paddingLeft) / 2.0;
                double centerY = (north + south) / 2 * scale + (paddingBottom - paddingTop) / 2.0;
                return new CameraPosition(Projection.toLatLng(centerX, centerY, zoom), zoom, c.tilt, c.bearing);
            }
        };
    }
}
