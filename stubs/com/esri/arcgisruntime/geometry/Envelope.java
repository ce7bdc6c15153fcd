/*
 * Stand-in for ArcGIS Runtime's Envelope: an axis-aligned rectangle (the extent of a geometry).
 */
package com.esri.arcgisruntime.geometry;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Envelope extends Geometry {

    private final double xmin, ymin, xmax, ymax;

    public Envelope(double xmin, double ymin, double xmax, double ymax, SpatialReference spatialReference) {
        super(spatialReference);
        this.xmin = Math.min(xmin, xmax);
        this.ymin = Math.min(ymin, ymax);
        this.xmax = Math.max(xmin, xmax);
        this.ymax = Math.max(ymin, ymax);
    }

    public double getXMin() {
        return xmin;
    }

    public double getYMin() {
        return ymin;
    }

    public double getXMax() {
        return xmax;
    }

    public double getYMax() {
        return ymax;
    }

    public Point getCenter() {
        return new Point((xmin + xmax) / 2, (ymin + ymax) / 2, getSpatialReference());
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.ENVELOPE;
    }

    @Override
    public Envelope getExtent() {
        return this;
    }

    @Override
    List<List<Point>> parts() {
        SpatialReference sr = getSpatialReference();
        return Collections.singletonList(Arrays.asList(new Point(xmin, ymin, sr), new Point(xmin, ymax, sr),
                new Point(xmax, ymax, sr), new Point(xmax, ymin, sr)));
    }
}
