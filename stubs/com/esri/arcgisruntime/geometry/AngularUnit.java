/*
 * Stand-in for ArcGIS Runtime's AngularUnit: a unit of angle (azimuths of the geodetic calls),
 * converting to and from radians.
 */
package com.esri.arcgisruntime.geometry;

public class AngularUnit extends Unit {

    private final AngularUnitId id;

    public AngularUnit(AngularUnitId id) {
        super(id.abbreviation);
        this.id = id;
    }

    public double convertToRadians(double angle) {
        return angle * id.radians;
    }

    public double convertFromRadians(double radians) {
        return radians / id.radians;
    }
}
