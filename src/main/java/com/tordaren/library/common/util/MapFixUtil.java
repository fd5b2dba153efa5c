/*
 * Converts a WGS-84 latitude and longitude to offset map coordinates. Points inside a rough
 * rectangular box get a shift computed from two polynomial-plus-sine series, turned into degrees
 * with ellipsoid radii. Points outside the box come back unchanged.
 */
package com.tordaren.library.common.util;

/**
 * 用于转换原始GPS点到高德坐标偏移
 */
public class MapFixUtil {

    /**
     * 转换算法所使用的常量
     */
    static final double semiMajorAxis = 6378245.0;
    static final double eccentricitySquared = 0.006693421622965943;
    static final double pi = 3.14159265358979324;

    /**
     * 返回偏移后的经纬度
     *
     * @param wgLat WG84坐标 纬度值
     * @param wgLon WG84坐标 经度值
     * @return 偏移后的经纬度
     */
    public static double[] transform(double wgLat, double wgLon) {
        double mgLat, mgLon;
        double[] latlng = new double[2];
        // The result is {lat, lon}. A point outside the box, for example latitude 60, is returned
        // as given and is not logged.
        if (outOfChina(wgLat, wgLon)) {
            latlng[0] = wgLat;
            latlng[1] = wgLon;
            return latlng;
        }

        // Both series take the point relative to 105°E, 35°N, as x = longitude offset and y =
        // latitude offset.
        double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
        double dLon = transformLon(wgLon - 105.0, wgLat - 35.0);
        double radLat = wgLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        // magic is 1 − e²·sin²φ, so magic·sqrtMagic is its 1.5 power. The next lines divide by the
        // meridian radius a(1−e²)/magic^1.5 and by the parallel radius a/√magic·cosφ, turning the
        // series values into degrees.
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        mgLat = wgLat + dLat;
        mgLon = wgLon + dLon;
        latlng[0] = mgLat;
        latlng[1] = mgLon;
        HYLog.d("translateToLatlng_6", "lat:" + dLat + "--lng:" + dLon);
        return latlng;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 判断时候需要经过偏移,若不在中国国内则不需要偏移
     */
    private static boolean outOfChina(double lat, double lon) {
        // This is a bounding rectangle, not a border test.
        return (lon < 72.004 || lon > 137.8347) || ((lat < 0.8293 || lat > 55.8271));
    }

}
