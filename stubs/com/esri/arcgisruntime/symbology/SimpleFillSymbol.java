/*
 * Stand-in for ArcGIS Runtime's SimpleFillSymbol: an area's fill (style and colour) and its
 * outline.
 */
package com.esri.arcgisruntime.symbology;

public class SimpleFillSymbol extends Symbol {

    /**
     * ArcGIS Runtime has further fill styles, hatches such as CROSS and HORIZONTAL, which this
     * stub leaves out.
     */
    public enum Style {
        SOLID, NULL, FORWARD_DIAGONAL
    }

    private Style style = Style.SOLID;
    private int color = 0xFF000000;
    private SimpleLineSymbol outline;

    public SimpleFillSymbol() {
    }

    public SimpleFillSymbol(Style style, int color, SimpleLineSymbol outline) {
        this.style = style;
        this.color = color;
        this.outline = outline;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public int getColor() {
        return color;
    }

    public SimpleLineSymbol getOutline() {
        return outline;
    }

    public void setOutline(SimpleLineSymbol outline) {
        this.outline = outline;
    }
}
