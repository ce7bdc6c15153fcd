/*
 * Stand-in for ArcGIS Runtime's MarkerSymbol: a symbol drawn at a point, turned by an angle
 * (degrees clockwise) that is measured from the screen's up or from the map's north.
 */
package com.esri.arcgisruntime.symbology;

public abstract class MarkerSymbol extends Symbol {

    public enum AngleAlignment {
        SCREEN, MAP
    }

    private float angle;
    private AngleAlignment angleAlignment = AngleAlignment.SCREEN;

    public float getAngle() {
        return angle;
    }

    /**
     * No offsets here, unlike ArcGIS Runtime's MarkerSymbol.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    public AngleAlignment getAngleAlignment() {
        return angleAlignment;
    }

    public void setAngleAlignment(AngleAlignment angleAlignment) {
        this.angleAlignment = angleAlignment;
    }
}
