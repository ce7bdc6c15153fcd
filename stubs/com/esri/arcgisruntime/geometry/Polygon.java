/*
 * Stand-in for ArcGIS Runtime's Polygon: one or more rings of points; a ring is closed whether or
 * not its last point repeats the first.
 */
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.List;

public class Polygon extends Multipart {

    public Polygon(PointCollection points) {
        this(single(points), points.getSpatialReference());
    }

    Polygon(List<List<Point>> rings, SpatialReference spatialReference) {
        super(rings, spatialReference);
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POLYGON;
    }

    /** The boundary: each ring as a closed path. */
    public Polyline toPolyline() {
        List<List<Point>> paths = new ArrayList<>();
        for (List<Point> ring : parts()) {
            List<Point> path = new ArrayList<>(ring);
            if (!ring.isEmpty() && !GeometryEngine.same(ring.get(0), ring.get(ring.size() - 1))) {
                path.add(ring.get(0));
            }
            paths.add(path);
        }
        return new Polyline(paths, getSpatialReference());
    }
}
