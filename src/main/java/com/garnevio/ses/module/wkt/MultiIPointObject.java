package com.garnevio.ses.module.wkt;

import java.util.List;
import java.util.Map;

/**
 * Esri JSON of a multipoint: its points as [x, y] pairs and its spatial reference.
 * fastjson writes it through the getters.
 */
public class MultiIPointObject {
    /**
     * Each point is one [x, y] pair; the list keeps its order.
     */
    private List<Double[]> points;
    /**
     * Esri's spatialReference object, mapping its keys to integer codes.
     */
    private Map<String, Integer> spatialReference;

    public List<Double[]> getPoints() {
        return points;
    }

    public void setPoints(List<Double[]> points) {
        this.points = points;
    }

    public Map<String, Integer> getSpatialReference() {
        return spatialReference;
    }

    public void setSpatialReference(Map<String, Integer> spatialReference) {
        this.spatialReference = spatialReference;
    }
}
