package com.garnevio.ses.module.math;

import com.garnevio.ses.domain.Gps;

/**
 * 坐标转换：火星坐标(GCJ-02)转 WGS-84
 */
public class PositionUtil {
    /**
     * Same value as Math.PI, kept as a constant of its own.
     */
    private static final double PI = 3.1415926535897932384626;
    // Semi-major axis and eccentricity squared of the Krasovsky ellipsoid that GCJ-02 is built on.
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * Subtracts the GCJ-02 offset taken at the given point, which brings a fix back to WGS-84 within
     * a few metres. Points outside China have no offset and are returned as they are.
     */
    public static Gps gcj_To_Gps84(double lat, double lon) {
        // Outside the box there is no offset to remove.
        if (outOfChina(lat, lon)) {
            return new Gps(lat, lon);
        }
        // The offset is taken at the GCJ-02 point itself, not at the unknown WGS-84 point. This is
        // why the result is only good to a few metres.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Metres to degrees of latitude through the meridian radius a(1-e²)/(1-e²sin²φ)^1.5.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        // Metres to degrees of longitude through the prime-vertical radius a/√(1-e²sin²φ) times
        // cos φ.
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new Gps(lat - dLat, lon - dLon);
    }

    private static boolean outOfChina(double lat, double lon) {
        // A bounding rectangle, not the border, so parts of neighbouring countries inside it are
        // treated as China too.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
