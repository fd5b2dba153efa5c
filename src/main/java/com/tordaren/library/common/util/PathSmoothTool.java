package com.tordaren.library.common.util;

import com.tordaren.library.common.bean.GpsPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Cleans a recorded track before it is drawn or stored. For a GPS recording it first drops
 * noise points (a point further than noiseThreshold meters from the line joining its neighbours)
 * and smooths the rest with a Kalman filter run intensity times; then, for every track, it thins
 * the line so no dropped point lies more than threshold meters off it.
 */
public class PathSmoothTool {

    private static final double EARTH_RADIUS = 6378137.0;

    private final int intensity;
    private final float threshold;
    private final float noiseThreshold;

    /**
     * @param intensity      Kalman passes over the GPS points; 0 smooths nothing
     * @param threshold      thinning tolerance in meters
     * @param noiseThreshold noise distance in meters; 0 drops nothing
     */
    public PathSmoothTool(int intensity, float threshold, float noiseThreshold) {
        this.intensity = intensity;
        this.threshold = threshold;
        this.noiseThreshold = noiseThreshold;
    }

    /**
     * Returns a new list; the given one is not changed. Lists of fewer than three points come back
     * as they are.
     *
     * @param isGps true for points recorded by GPS, which get noise removal and smoothing
     */
    public List<GpsPoint> pathOptimize(List<GpsPoint> points, boolean isGps) {
        List<GpsPoint> result = new ArrayList<>(points);
        if (result.size() < 3) {
            return result;
        }
        if (isGps) {
            if (noiseThreshold > 0) {
                result = removeNoise(result);
            }
            for (int i = 0; i < intensity; i++) {
                result = kalman(result);
            }
        }
        return reduce(result);
    }

    private List<GpsPoint> removeNoise(List<GpsPoint> points) {
        List<GpsPoint> result = new ArrayList<>();
        result.add(points.get(0));
        for (int i = 1; i < points.size() - 1; i++) {
            GpsPoint prev = result.get(result.size() - 1);
            if (distanceToLine(points.get(i), prev, points.get(i + 1)) <= noiseThreshold) {
                result.add(points.get(i));
            }
        }
        result.add(points.get(points.size() - 1));
        return result;
    }

    /**
     * One forward pass of a constant-position Kalman filter on latitude and longitude.
     */
    private List<GpsPoint> kalman(List<GpsPoint> points) {
        final double processNoise = 1e-11;
        final double measureNoise = 1e-10;
        List<GpsPoint> result = new ArrayList<>(points.size());
        double lat = points.get(0).getLat();
        double lng = points.get(0).getLng();
        double error = 1.0;
        result.add(new GpsPoint(lat, lng));
        for (int i = 1; i < points.size(); i++) {
            error += processNoise;
            double gain = error / (error + measureNoise);
            lat += gain * (points.get(i).getLat() - lat);
            lng += gain * (points.get(i).getLng() - lng);
            error = (1 - gain) * error;
            result.add(new GpsPoint(lat, lng));
        }
        return result;
    }

    /**
     * Douglas-Peucker thinning with the threshold in meters.
     */
    private List<GpsPoint> reduce(List<GpsPoint> points) {
        boolean[] keep = new boolean[points.size()];
        keep[0] = true;
        keep[points.size() - 1] = true;
        mark(points, 0, points.size() - 1, keep);
        List<GpsPoint> result = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            if (keep[i]) {
                result.add(points.get(i));
            }
        }
        return result;
    }

    private void mark(List<GpsPoint> points, int first, int last, boolean[] keep) {
        if (last - first < 2) {
            return;
        }
        double maxDistance = 0;
        int index = first;
        for (int i = first + 1; i < last; i++) {
            double d = distanceToLine(points.get(i), points.get(first), points.get(last));
            if (d > maxDistance) {
                maxDistance = d;
                index = i;
            }
        }
        if (maxDistance > threshold) {
            keep[index] = true;
            mark(points, first, index, keep);
            mark(points, index, last, keep);
        }
    }

    /**
     * Distance in meters from p to the segment a-b, on a local flat projection.
     */
    private static double distanceToLine(GpsPoint p, GpsPoint a, GpsPoint b) {
        double cos = Math.cos(Math.toRadians(a.getLat()));
        double ax = 0;
        double ay = 0;
        double bx = Math.toRadians(b.getLng() - a.getLng()) * cos * EARTH_RADIUS;
        double by = Math.toRadians(b.getLat() - a.getLat()) * EARTH_RADIUS;
        double px = Math.toRadians(p.getLng() - a.getLng()) * cos * EARTH_RADIUS;
        double py = Math.toRadians(p.getLat() - a.getLat()) * EARTH_RADIUS;
        double dx = bx - ax;
        double dy = by - ay;
        double lengthSquared = dx * dx + dy * dy;
        if (lengthSquared == 0) {
            return Math.hypot(px, py);
        }
        double t = Math.max(0, Math.min(1, (px * dx + py * dy) / lengthSquared));
        return Math.hypot(px - t * dx, py - t * dy);
    }
}
