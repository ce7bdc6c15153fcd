/*
 * Stand-in for ArcGIS Runtime's Point: an x/y coordinate (longitude/latitude in WGS84) with an
 * optional spatial reference. NaN coordinates make an empty point.
 */
package com.esri.arcgisruntime.geometry;

import java.util.Collections;
import java.util.List;

public class Point extends Geometry {

    private final double x;
    private final double y;

    public Point(double x, double y) {
        this(x, y, null);
    }

    public Point(double x, double y, SpatialReference spatialReference) {
        super(spatialReference);
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POINT;
    }

    @Override
    public boolean isEmpty() {
        return Double.isNaN(x) || Double.isNaN(y);
    }

    @Override
    List<List<Point>> parts() {
        return Collections.singletonList(Collections.singletonList(this));
    }

    @Override
    public String toString() {
        return "Point[x=" + x + ", y=" + y + ", " + getSpatialReference() + "]";
    }
}
