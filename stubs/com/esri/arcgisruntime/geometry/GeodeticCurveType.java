/*
 * Stand-in for ArcGIS Runtime's GeodeticCurveType: the line between two points on the ellipsoid.
 * The app only asks for GEODESIC (the shortest path on the WGS84 ellipsoid).
 */
package com.esri.arcgisruntime.geometry;

public enum GeodeticCurveType {
    GEODESIC
}
