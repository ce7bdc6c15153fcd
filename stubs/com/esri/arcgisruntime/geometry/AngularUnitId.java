/*
 * Stand-in for ArcGIS Runtime's AngularUnitId: the angular units the app names, with their size in
 * radians.
 */
package com.esri.arcgisruntime.geometry;

public enum AngularUnitId {
    DEGREES(Math.PI / 180.0, "deg");

    final double radians;
    final String abbreviation;

    AngularUnitId(double radians, String abbreviation) {
        this.radians = radians;
        this.abbreviation = abbreviation;
    }
}
