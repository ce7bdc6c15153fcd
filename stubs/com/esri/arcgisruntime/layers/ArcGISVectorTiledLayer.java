/*
 * Stand-in for ArcGIS Runtime's ArcGISVectorTiledLayer: a vector tile layer from a .vtpk file or
 * a URL; it keeps its source and draws nothing.
 */
package com.esri.arcgisruntime.layers;

public class ArcGISVectorTiledLayer extends Layer {

    private final String uri;

    public ArcGISVectorTiledLayer(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
