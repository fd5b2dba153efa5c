/*
 * Converts WGS-84 coordinates to the GCJ-02 system used by Chinese maps, and back. transform and
 * gcjEncrypt both add the offsets from delta. delta feeds the position relative to 35N 105E into
 * two polynomial-plus-sine series, then divides those arc offsets by the ellipsoid's radii of
 * curvature to get degrees. Points outside a rough bounding box are returned unchanged.
 * gcjDecryptExact inverts the mapping numerically by bisecting a box around the input until
 * re-encrypting its midpoint lands within 1e-9 degrees of the input.
 */
package com.tordaren.library.common.util;

import com.tordaren.library.common.bean.GpsPoint;

/**
 *  坐标转换
 */
public class GpsCorrect {
    /**
     * Semi-major axis and eccentricity squared of the ellipsoid; delta uses them to turn arc
     * offsets into degrees.
     */
    static final double semiMajorAxis = 6378245.0;
    static final double eccentricitySquared = 0.006693421622965943;
    static final double pi = Math.PI;

    public static GpsPoint transform(double wgLat, double wgLon) {
        // Outside the box the input comes back as is, so transform is the identity there.
        if (outOfChina(wgLat, wgLon)) {
            return new GpsPoint(wgLat, wgLon);
        }
        double[] ll = delta(wgLat, wgLon);
        return new GpsPoint(wgLat + ll[0], wgLon + ll[1]);
    }

    /**
     * Series for the latitude shift; x is longitude minus 105 and y is latitude minus 35, as delta
     * passes them.
     */
    private static double transformLat(double x, double y) {
        double k1 = Math.sqrt(Math.abs(x));
        return -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * k1 + (Math.sin(6.0 * x * pi) * 20.0 + Math.sin(2.0 * x * pi) * 20.0) * 2.0 / 3.0 + (Math.sin(y * pi) * 20.0 + Math.sin(y / 3.0 * pi) * 40.0) * 2.0 / 3.0 + (Math.sin(y / 12.0 * pi) * 160.0 + Math.sin(y / 30.0 * pi) * 320.0) * 2.0 / 3.0;
    }

    /**
     * Series for the longitude shift, built from the same inputs but with its own constant terms
     * and coefficients.
     */
    private static double transformLon(double x, double y) {
        double k1 = Math.sqrt(Math.abs(x));
        return 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * k1 + (Math.sin(6.0 * x * pi) * 20.0 + Math.sin(2.0 * x * pi) * 20.0) * 2.0 / 3.0 + (Math.sin(x * pi) * 20.0 + Math.sin(x / 3.0 * pi) * 40.0) * 2.0 / 3.0 + (Math.sin(x / 12.0 * pi) * 150.0 + Math.sin(x / 30.0 * pi) * 300.0) * 2.0 / 3.0;
    }

    private static double[] delta(double wgLat, double wgLon) {
        double lat = 35.0;
        double lon = 105.0;
        double dLat = transformLat(wgLon - lon, wgLat - lat);
        double dLon = transformLon(wgLon - lon, wgLat - lat);
        double radLat = wgLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        // magic becomes 1 − e²·sin²φ; k1 is its square root, so magic·k1 equals (1 −
        // e²·sin²φ)^1.5.
        magic = 1 - eccentricitySquared * magic * magic;
        double k1 = Math.sqrt(magic);
        // The meridian radius a(1 − e²)/(1 − e²·sin²φ)^1.5 turns the latitude arc into degrees.
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * k1) * pi);
        // The parallel radius a·cosφ/√(1 − e²·sin²φ) does the same for longitude.
        dLon = (dLon * 180.0) / (semiMajorAxis / k1 * Math.cos(radLat) * pi);
        return new double[]{dLat, dLon};
    }

    /**
     * 经纬度GPS解密（高精度 使用比对）
     */
    public static double[] gcjDecryptExact(double lat, double lng) {
        double[] xy = new double[2];
        int count = 0;

        // The answer must lie within ±0.01 degrees of the input on each axis for the bisection to
        // reach it.
        double lma = lat - 0.01d;//x范围
        double mma = lng - 0.01d;//y范围

        double latmax = lat + 0.01d;
        double lngmax = lng + 0.01d;
        double loc_x;
        double loc_y;
        while (true) {
            loc_x = (lma + latmax) / 2.0d;
            loc_y = (mma + lngmax) / 2.0d;

            double[] encryptLoc = gcjEncrypt(loc_x, loc_y);
            double jy_x = encryptLoc[0] - lat;
            double jy_y = encryptLoc[1] - lng;
            // Each round halves the box on both axes, so the 0.02-degree span falls below 1e-9
            // after about 25 rounds (0.02 / 2^25 ≈ 6e-10).
            if (Math.abs(jy_x) < 0.000000001d && Math.abs(jy_y) < 0.000000001d) {
                break;
            }
            // If the encrypted midpoint is north of the target, the midpoint is too far north and
            // becomes the upper bound; each axis is bisected independently.
            if (jy_x > 0.0d) latmax = loc_x;
            else lma = loc_x;

            if (jy_y > 0.0d) lngmax = loc_y;
            else mma = loc_y;

            // After 10000 rounds the loop stops even if the tolerance is not met, and the last
            // midpoint is returned.
            if (++count > 10000) break;
        }
        xy[0] = loc_x; // 纬度
        xy[1] = loc_y; // 经度
        return xy;
    }


    /**
     * 国测局地图加密
     */
    public static double[] gcjEncrypt(double wgsLat, double wgsLon) {
        double[] xy = new double[2];
        // Same bounding-box shortcut as transform; gcjEncrypt differs only in returning an array
        // instead of a GpsPoint.
        if (outOfChina(wgsLat, wgsLon)) {
            xy[0] = wgsLat;
            xy[1] = wgsLon;
            return xy;
        }
        double[] d = delta(wgsLat, wgsLon);
        xy[0] = wgsLat + d[0];
        xy[1] = wgsLon + d[1];
        return xy;
    }


    private static boolean outOfChina(double lat, double lon) {
        // Rectangle of longitude 72.004–137.8347 and latitude 0.8293–55.8271; any point inside it
        // is shifted, even if it lies outside China.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
