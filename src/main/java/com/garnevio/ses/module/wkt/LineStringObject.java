package com.garnevio.ses.module.wkt;

import java.util.List;
import java.util.Map;

/**
 * Esri JSON of a polyline: its paths of [x, y] pairs and its spatial reference.
 * fastjson writes it through the getters.
 */
public class LineStringObject {
    /**
     * A list of paths, each path an ordered list of [x, y] pairs.
     */
    private List<List<Double[]>> paths;
    /**
     * Esri's spatialReference object, mapping its keys to integer codes.
     */
    private Map<String, Integer> spatialReference;

    public List<List<Double[]>> getPaths() {
        return paths;
    }

    public void setPaths(List<List<Double[]>> paths) {
        this.paths = paths;
    }

    public Map<String, Integer> getSpatialReference() {
        return spatialReference;
    }

    public void setSpatialReference(Map<String, Integer> spatialReference) {
        this.spatialReference = spatialReference;
    }
}
