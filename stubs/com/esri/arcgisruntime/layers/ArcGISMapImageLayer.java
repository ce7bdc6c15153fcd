/*
 * Stand-in for ArcGIS Runtime's ArcGISMapImageLayer: a dynamic map service layer; it keeps its
 * URL and draws nothing.
 */
package com.esri.arcgisruntime.layers;

public class ArcGISMapImageLayer extends Layer {

    private final String uri;

    public ArcGISMapImageLayer(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
