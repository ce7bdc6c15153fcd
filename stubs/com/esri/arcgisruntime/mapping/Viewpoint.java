/*
 * Stand-in for ArcGIS Runtime's Viewpoint: where a map is looked at, a centre with a scale
 * (1:scale) and a rotation (degrees counter-clockwise).
 */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Point;

public class Viewpoint {

    public enum Type {
        /**
         * ArcGIS also has BOUNDING_GEOMETRY; not this stub.
         */
        CENTER_AND_SCALE
    }

    private final Point center;
    private final double scale;
    private final double rotation;

    public Viewpoint(Point center, double scale) {
        this(center, scale, 0);
    }

    public Viewpoint(Point center, double scale, double rotation) {
        this.center = center;
        this.scale = scale;
        this.rotation = rotation;
    }

    public Point getTargetGeometry() {
        return center;
    }

    public double getTargetScale() {
        return scale;
    }

    public double getRotation() {
        return rotation;
    }
}
