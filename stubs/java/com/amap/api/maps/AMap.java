/*
 * Stand-in for com.amap.api.maps.AMap of the AMap 3D map SDK (com.amap.api:3dmap), which leaves the class
 * path because its map view renders through native libraries that only load on a device (there, the camera
 * and projection live in the native engine). This map keeps what is added to it (markers, lines, areas)
 * and hands it back, keeps a camera that camera updates move (reported to the camera listener on the main
 * thread, as the SDK does after a move), and projects with Web Mercator over its view's size. It draws
 * nothing.
 */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    // Where the SDK's camera starts before anything moves it: the centre of Beijing at zoom 10.
    private static final CameraPosition START = new CameraPosition(new LatLng(39.924216, 116.3978653), 10f, 0f, 0f);

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition camera = START;
    private float minZoom = MIN_ZOOM;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLongClickListener mapLongClickListener;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    /** The visible markers whose position is inside the view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<>();
        Projection projection = getProjection();
        for (Marker marker : markers) {
            if (marker.isVisible() && marker.getPosition() != null) {
                Point p = projection.toScreenLocation(marker.getPosition());
                if (p.x >= 0 && p.y >= 0 && p.x <= view.getWidth() && p.y <= view.getHeight()) {
                    onScreen.add(marker);
                }
            }
        }
        return onScreen;
    }

    /** The lines on the map (the stand-in's own way to hand them back). */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.apply(camera, view.getWidth(), view.getHeight());
        float zoom = Math.max(minZoom, Math.min(MAX_ZOOM, next.zoom));
        // Without a target the camera keeps looking where it did.
        camera = new CameraPosition(next.target != null ? next.target : camera.target, zoom, next.tilt, next.bearing);
        final CameraPosition moved = camera;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(moved);
                    cameraChangeListener.onCameraChangeFinish(moved);
                }
            }
        });
    }

    /** There is nothing to animate: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    /** Metres that one pixel spans at the camera's centre. */
    public float getScalePerPixel() {
        double metersPerWorld = 2 * Math.PI * 6378137 * Math.cos(Math.toRadians(camera.target.latitude));
        return (float) (metersPerWorld / (256 * Math.pow(2, camera.zoom)));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
    }

    public void resetMinMaxZoomPreference() {
        minZoom = MIN_ZOOM;
    }

    // Map type, map text and the my-location layer (which locates by itself) are the renderer's: with
    // nothing drawn, they have no effect here.
    public void setMapType(int type) {
    }

    public void showMapText(boolean show) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    /** The view as drawn, handed over on the main thread with status 1 (complete). */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                        Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    /** A tap: the topmost visible, clickable marker whose image covers the point gets the click. */
    boolean tap(float x, float y) {
        if (!uiSettings.isAllGesturesEnabled() || markerClickListener == null) {
            return false;
        }
        Projection projection = getProjection();
        Marker hit = null;
        for (Marker marker : markers) {
            MarkerOptions options = marker.getOptions();
            if (!marker.isVisible() || !marker.isClickable() || options.getPosition() == null
                    || options.getIcon() == null || (hit != null && marker.getZIndex() < hit.getZIndex())) {
                continue;
            }
            Point p = projection.toScreenLocation(options.getPosition());
            Bitmap icon = options.getIcon().getBitmap();
            float left = p.x - options.getAnchorU() * icon.getWidth();
            float top = p.y - options.getAnchorV() * icon.getHeight();
            if (x >= left && x <= left + icon.getWidth() && y >= top && y <= top + icon.getHeight()) {
                hit = marker;
            }
        }
        return hit != null && markerClickListener.onMarkerClick(hit);
    }

    void longPress(float x, float y) {
        if (uiSettings.isAllGesturesEnabled() && mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }
}
