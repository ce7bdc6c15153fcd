/*
 * Stand-in for ArcGIS Runtime's Unit: the common type of the linear, angular and area units.
 */
package com.esri.arcgisruntime.geometry;

public abstract class Unit {

    private final String abbreviation;

    Unit(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getAbbreviation() {
        return abbreviation;
    }
}
