/*
 * Stand-in for ArcGIS Runtime's ArcGISTiledLayer: a tiled layer from a local tile cache (.tpk)
 * or a map service URL. It loads when its tile cache file exists (a URL is taken as given); no
 * tiles are drawn.
 */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.data.TileCache;

public class ArcGISTiledLayer extends Layer {

    private final TileCache tileCache;
    private final String uri;

    public ArcGISTiledLayer(TileCache tileCache) {
        this.tileCache = tileCache;
        this.uri = null;
    }

    public ArcGISTiledLayer(String uri) {
        this.tileCache = null;
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    @Override
    protected boolean onLoad() {
        // ArcGIS also fails on an unreachable URL.
        return tileCache == null || tileCache.exists();
    }
}
