/*
 * Stand-in for ArcGIS Runtime's ImmutablePart: one path of a Polyline or one ring of a Polygon.
 */
package com.esri.arcgisruntime.geometry;

import java.util.Collections;
import java.util.List;

public final class ImmutablePart {

    private final List<Point> points;

    ImmutablePart(List<Point> points) {
        this.points = Collections.unmodifiableList(points);
    }

    public int getPointCount() {
        return points.size();
    }

    public Point getPoint(int index) {
        return points.get(index);
    }

    public Point getStartPoint() {
        return points.isEmpty() ? null : points.get(0);
    }

    public Point getEndPoint() {
        return points.isEmpty() ? null : points.get(points.size() - 1);
    }
}
