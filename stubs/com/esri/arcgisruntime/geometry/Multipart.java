/*
 * Stand-in for ArcGIS Runtime's Multipart: the common type of Polyline (paths) and Polygon
 * (rings), holding its parts as lists of points.
 */
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * getParts returns a plain List of ImmutablePart here, where ArcGIS returns an
 * ImmutablePartCollection.
 */
public abstract class Multipart extends Geometry {

    private final List<List<Point>> parts;

    Multipart(List<List<Point>> parts, SpatialReference spatialReference) {
        super(spatialReference);
        List<List<Point>> copy = new ArrayList<>();
        for (List<Point> part : parts) {
            copy.add(Collections.unmodifiableList(new ArrayList<>(part)));
        }
        this.parts = Collections.unmodifiableList(copy);
    }

    static List<List<Point>> single(PointCollection points) {
        List<List<Point>> parts = new ArrayList<>();
        if (!points.isEmpty()) {
            parts.add(new ArrayList<>(points));
        }
        return parts;
    }

    public List<ImmutablePart> getParts() {
        List<ImmutablePart> list = new ArrayList<>();
        for (List<Point> part : parts) {
            list.add(new ImmutablePart(part));
        }
        return Collections.unmodifiableList(list);
    }

    @Override
    List<List<Point>> parts() {
        return parts;
    }
}
