/*
 * Stand-in for ArcGIS Runtime's GeometryType: the kind of a Geometry (the app reads its name).
 */
package com.esri.arcgisruntime.geometry;

public enum GeometryType {
    /**
     * No MULTIPOINT or UNKNOWN, unlike ArcGIS.
     */
    POINT, ENVELOPE, POLYLINE, POLYGON
}
