/*
 * Stand-in for ArcGIS Runtime's SimpleLineSymbol: a line of a style, colour and width (dp).
 */
package com.esri.arcgisruntime.symbology;

public class SimpleLineSymbol extends Symbol {

    public enum Style {
        SOLID, DOT, DASH_DOT
    }

    /**
     * Fixed once built; ArcGIS Runtime's has setters.
     */
    private final Style style;
    private final int color;
    private final float width;

    public SimpleLineSymbol(Style style, int color, float width) {
        this.style = style;
        this.color = color;
        this.width = width;
    }

    public Style getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
