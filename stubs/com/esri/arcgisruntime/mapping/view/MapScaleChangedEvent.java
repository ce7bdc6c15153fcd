/*
 * Stand-in for ArcGIS Runtime's MapScaleChangedEvent: the MapView whose scale changed.
 */
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

public class MapScaleChangedEvent extends EventObject {

    MapScaleChangedEvent(MapView source) {
        super(source);
    }

    @Override
    public MapView getSource() {
        return (MapView) super.getSource();
    }
}
