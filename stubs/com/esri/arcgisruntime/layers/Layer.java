/*
 * Stand-in for ArcGIS Runtime's Layer: a layer of a map or basemap, with an id of its own. The
 * stand-in's MapView draws no layer content (it has no tile or feature renderer); a layer loads
 * when its source passes the check of its class.
 */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.loadable.Loadable;

import java.util.UUID;

public abstract class Layer extends Loadable {

    private final String id = UUID.randomUUID().toString();

    public String getId() {
        return id;
    }

    @Override
    protected boolean onLoad() {
        return true;
    }
}
