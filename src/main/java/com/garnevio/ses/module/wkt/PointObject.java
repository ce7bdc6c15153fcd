package com.garnevio.ses.module.wkt;

import java.util.Map;

/**
 * Esri JSON of a point: x, y and its spatial reference.
 * fastjson writes it through the getters.
 */
public class PointObject {
    /**
     * The boxed x and y stay null until set.
     */
    private Double x;
    private Double y;
    /**
     * Esri's spatialReference object, mapping its keys to integer codes.
     */
    private Map<String, Integer> spatialReference;

    public Double getX() {
        return x;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public Double getY() {
        return y;
    }

    public void setY(Double y) {
        this.y = y;
    }

    public Map<String, Integer> getSpatialReference() {
        return spatialReference;
    }

    public void setSpatialReference(Map<String, Integer> spatialReference) {
        this.spatialReference = spatialReference;
    }
}
