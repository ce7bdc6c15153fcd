/*
 * Stand-in for ArcGIS Runtime's SimpleMarkerSymbol: a plain shape of a colour and size (dp) at a
 * point.
 */
package com.esri.arcgisruntime.symbology;

public class SimpleMarkerSymbol extends MarkerSymbol {

    public enum Style {
        CIRCLE, DIAMOND
    }

    /**
     * Fixed once built; ArcGIS Runtime's has setters.
     */
    private final Style style;
    private final int color;
    private final float size;

    public SimpleMarkerSymbol(Style style, int color, float size) {
        this.style = style;
        this.color = color;
        this.size = size;
    }

    public Style getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }
}
