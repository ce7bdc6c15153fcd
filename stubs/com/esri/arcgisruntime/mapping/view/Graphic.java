/*
 * Stand-in for ArcGIS Runtime's Graphic: a geometry, its attributes and the symbol it is drawn
 * with, shown by the GraphicsOverlay that holds it.
 */
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.LinkedHashMap;
import java.util.Map;

public class Graphic {

    /**
     * Fixed here; ArcGIS's Graphic has setGeometry and setSymbol.
     */
    private final Geometry geometry;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private final Symbol symbol;

    public Graphic(Geometry geometry) {
        this(geometry, null, null);
    }

    public Graphic(Geometry geometry, Symbol symbol) {
        this(geometry, null, symbol);
    }

    public Graphic(Geometry geometry, Map<String, Object> attributes, Symbol symbol) {
        this.geometry = geometry;
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
        this.symbol = symbol;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Symbol getSymbol() {
        return symbol;
    }
}
