/*
 * Stand-in for ArcGIS Runtime's ProximityResult: the point of a geometry nearest to a given point
 * and the planar distance to it.
 */
package com.esri.arcgisruntime.geometry;

public final class ProximityResult {

    private final Point coordinate;
    private final double distance;

    ProximityResult(Point coordinate, double distance) {
        this.coordinate = coordinate;
        this.distance = distance;
    }

    public Point getCoordinate() {
        return coordinate;
    }

    public double getDistance() {
        return distance;
    }
}
