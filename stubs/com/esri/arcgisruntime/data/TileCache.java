/*
 * Stand-in for ArcGIS Runtime's TileCache: a local tile package (.tpk / .tpkx) by its path.
 */
package com.esri.arcgisruntime.data;

import java.io.File;

public class TileCache {

    private final String path;

    public TileCache(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean exists() {
        return new File(path).isFile();
    }
}
