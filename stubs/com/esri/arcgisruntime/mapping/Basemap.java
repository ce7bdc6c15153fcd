/*
 * Stand-in for ArcGIS Runtime's Basemap: the base layers under a map's operational layers.
 */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.loadable.Loadable;

/**
 * Loading never fails here, since onLoad returns true; an ArcGIS basemap from a portal item can
 * fail.
 */
public class Basemap extends Loadable {

    private final LayerList baseLayers = new LayerList();
    private final LayerList referenceLayers = new LayerList();

    public Basemap() {
    }

    public Basemap(Layer baseLayer) {
        baseLayers.add(baseLayer);
    }

    public Basemap(Iterable<Layer> baseLayers, Iterable<Layer> referenceLayers) {
        if (baseLayers != null) {
            for (Layer layer : baseLayers) {
                this.baseLayers.add(layer);
            }
        }
        if (referenceLayers != null) {
            for (Layer layer : referenceLayers) {
                this.referenceLayers.add(layer);
            }
        }
    }

    public LayerList getBaseLayers() {
        return baseLayers;
    }

    public LayerList getReferenceLayers() {
        return referenceLayers;
    }

    @Override
    protected boolean onLoad() {
        return true;
    }
}
