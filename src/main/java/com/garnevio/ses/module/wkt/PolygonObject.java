package com.garnevio.ses.module.wkt;

import java.util.List;
import java.util.Map;

/**
 * Esri JSON of a polygon: its rings of [x, y] pairs and its spatial reference.
 * fastjson writes it through the getters.
 */
public class PolygonObject {
    /**
     * One list per ring and one Double[] per point, holding x then y as in the Esri JSON format.
     */
    private List<List<Double[]>> rings;
    private Map<String, Integer> spatialReference;

    public List<List<Double[]>> getRings() {
        return rings;
    }

    public void setRings(List<List<Double[]>> rings) {
        this.rings = rings;
    }

    public Map<String, Integer> getSpatialReference() {
        return spatialReference;
    }

    public void setSpatialReference(Map<String, Integer> spatialReference) {
        this.spatialReference = spatialReference;
    }
}
