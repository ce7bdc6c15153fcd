/*
 * Stand-in for ArcGIS Runtime's LinearUnit: a unit of length, converting to and from metres.
 */
package com.esri.arcgisruntime.geometry;

public class LinearUnit extends Unit {

    private final LinearUnitId id;

    public LinearUnit(LinearUnitId id) {
        super(id.abbreviation);
        this.id = id;
    }

    public double convertToMeters(double value) {
        return value * id.meters;
    }

    public double convertFromMeters(double meters) {
        return meters / id.meters;
    }
}
