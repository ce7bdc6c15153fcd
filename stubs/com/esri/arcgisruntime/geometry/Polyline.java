/*
 * Stand-in for ArcGIS Runtime's Polyline: one or more paths of points.
 */
package com.esri.arcgisruntime.geometry;

import java.util.List;

public class Polyline extends Multipart {

    public Polyline(PointCollection points) {
        this(single(points), points.getSpatialReference());
    }

    Polyline(List<List<Point>> paths, SpatialReference spatialReference) {
        super(paths, spatialReference);
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POLYLINE;
    }
}
