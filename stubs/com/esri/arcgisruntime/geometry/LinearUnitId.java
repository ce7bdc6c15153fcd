/*
 * Stand-in for ArcGIS Runtime's LinearUnitId: the linear units the app names, with their size in
 * metres.
 */
package com.esri.arcgisruntime.geometry;

public enum LinearUnitId {
    /**
     * Only two of the many units ArcGIS defines.
     */
    METERS(1.0, "m"),
    KILOMETERS(1000.0, "km");

    final double meters;
    final String abbreviation;

    LinearUnitId(double meters, String abbreviation) {
        this.meters = meters;
        this.abbreviation = abbreviation;
    }
}
