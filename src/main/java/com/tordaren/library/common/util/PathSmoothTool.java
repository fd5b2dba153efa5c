package com.tordaren.library.common.util;

import com.tordaren.library.common.bean.GpsPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cleans a recorded track before it is drawn or stored. For a GPS recording it first drops
 * noise points (a jump away and back: a point further off the line joining its neighbours than
 * noiseThreshold meters and than four of the track's usual steps) and smooths the rest with a
 * Kalman filter run intensity times; then, for every track, it thins the line so no dropped point
 * lies more than threshold meters off it. The first and last points stay, and a clean track keeps
 * its length: the filter weighs each point against the track's usual step, so only wobbles of
 * about the size of a GPS error are evened out.
 */
public class PathSmoothTool {

    private static final double EARTH_RADIUS = 6378137.0;
    /** Typical error of a GPS position, in meters: the filter's measurement noise. */
    private static final double GPS_ERROR = 5.0;
    /** A noise point lies this many usual steps off its neighbours' line, at least. */
    private static final int SPIKE_STEPS = 4;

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
            for (int i = 0; i < intensity && result.size() > 2; i++) {
                result = kalman(result);
            }
        }
        return reduce(result);
    }

    /** The median distance in meters between neighbouring points. */
    private static double usualStep(List<GpsPoint> points) {
        double[] steps = new double[points.size() - 1];
        for (int i = 1; i < points.size(); i++) {
            steps[i - 1] = distanceToLine(points.get(i), points.get(i - 1), points.get(i - 1));
        }
        Arrays.sort(steps);
        return steps[steps.length / 2];
    }

    private List<GpsPoint> removeNoise(List<GpsPoint> points) {
        double limit = Math.max(noiseThreshold, SPIKE_STEPS * usualStep(points));
        List<GpsPoint> result = new ArrayList<>();
        result.add(points.get(0));
        for (int i = 1; i < points.size() - 1; i++) {
            GpsPoint prev = result.get(result.size() - 1);
            if (distanceToLine(points.get(i), prev, points.get(i + 1)) <= limit) {
                result.add(points.get(i));
            }
        }
        result.add(points.get(points.size() - 1));
        return result;
    }

    /**
     * One pass of a constant-position Kalman filter, run forwards and backwards over the points in
     * meters (east, north of the first point) and averaged, so the line does not lag behind the
     * track. A point is expected to move by the track's usual step (process noise) and to be off by
     * GPS_ERROR (measurement noise). The end points stay as they are.
     */
    private List<GpsPoint> kalman(List<GpsPoint> points) {
        int n = points.size();
        GpsPoint origin = points.get(0);
        double cos = Math.cos(Math.toRadians(origin.getLat()));
        double[][] xy = new double[n][];
        for (int i = 0; i < n; i++) {
            GpsPoint p = points.get(i);
            xy[i] = new double[] {Math.toRadians(p.getLng() - origin.getLng()) * cos * EARTH_RADIUS,
                    Math.toRadians(p.getLat() - origin.getLat()) * EARTH_RADIUS};
        }
        double step = usualStep(points);
        double[][] forward = filter(xy, step * step, 1);
        double[][] backward = filter(xy, step * step, -1);
        List<GpsPoint> result = new ArrayList<>(n);
        result.add(origin);
        for (int i = 1; i < n - 1; i++) {
            double x = (forward[i][0] + backward[i][0]) / 2;
            double y = (forward[i][1] + backward[i][1]) / 2;
            result.add(new GpsPoint(origin.getLat() + Math.toDegrees(y / EARTH_RADIUS),
                    origin.getLng() + Math.toDegrees(x / (EARTH_RADIUS * cos))));
        }
        result.add(points.get(n - 1));
        return result;
    }

    /** Filtered positions, from the first point on (direction 1) or from the last back (-1). */
    private static double[][] filter(double[][] xy, double processNoise, int direction) {
        final double measureNoise = GPS_ERROR * GPS_ERROR;
        int n = xy.length;
        int i = direction > 0 ? 0 : n - 1;
        double[][] result = new double[n][];
        double x = xy[i][0];
        double y = xy[i][1];
        double error = measureNoise;
        result[i] = new double[] {x, y};
        for (i += direction; i >= 0 && i < n; i += direction) {
            error += processNoise;
            double gain = error / (error + measureNoise);
            x += gain * (xy[i][0] - x);
            y += gain * (xy[i][1] - y);
            error = (1 - gain) * error;
            result[i] = new double[] {x, y};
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
