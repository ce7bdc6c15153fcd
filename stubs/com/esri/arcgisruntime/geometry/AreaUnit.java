/*
 * Stand-in for ArcGIS Runtime's AreaUnit: a unit of area, converting from square metres.
 */
package com.esri.arcgisruntime.geometry;

public class AreaUnit extends Unit {

    private final AreaUnitId id;

    public AreaUnit(AreaUnitId id) {
        super(id.abbreviation);
        this.id = id;
    }

    public double convertFromSquareMeters(double squareMeters) {
        return squareMeters / id.squareMeters;
    }
}
