/*
 * Stand-in for ArcGIS Runtime's GeodeticDistanceResult: the distance between two points on the
 * ellipsoid, the azimuth from the first to the second and from the second back to the first, in
 * the units the caller asked for.
 */
package com.esri.arcgisruntime.geometry;

public final class GeodeticDistanceResult {

    private final double distance;
    private final double azimuth1;
    private final double azimuth2;

    GeodeticDistanceResult(double distance, double azimuth1, double azimuth2) {
        this.distance = distance;
        this.azimuth1 = azimuth1;
        this.azimuth2 = azimuth2;
    }

    public double getDistance() {
        return distance;
    }

    public double getAzimuth1() {
        return azimuth1;
    }

    public double getAzimuth2() {
        return azimuth2;
    }
}
