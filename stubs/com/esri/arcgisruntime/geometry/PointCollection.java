/*
 * Stand-in for ArcGIS Runtime's PointCollection: a mutable list of points in one spatial
 * reference, from which a Polyline or Polygon is built.
 */
package com.esri.arcgisruntime.geometry;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class PointCollection extends AbstractList<Point> {

    private final SpatialReference spatialReference;
    private final List<Point> points = new ArrayList<>();

    public PointCollection(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    @Override
    public Point get(int index) {
        return points.get(index);
    }

    @Override
    public int size() {
        return points.size();
    }

    @Override
    public Point set(int index, Point point) {
        return points.set(index, point);
    }

    @Override
    public void add(int index, Point point) {
        points.add(index, point);
    }

    @Override
    public Point remove(int index) {
        return points.remove(index);
    }
}
