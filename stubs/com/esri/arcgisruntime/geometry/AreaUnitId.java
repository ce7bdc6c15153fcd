/*
 * Stand-in for ArcGIS Runtime's AreaUnitId: the area units the app names, with their size in
 * square metres.
 */
package com.esri.arcgisruntime.geometry;

public enum AreaUnitId {
    SQUARE_KILOMETERS(1.0e6, "km²"),
    SQUARE_MILES(2589988.110336, "mi²");

    final double squareMeters;
    final String abbreviation;

    AreaUnitId(double squareMeters, String abbreviation) {
        this.squareMeters = squareMeters;
        this.abbreviation = abbreviation;
    }
}
