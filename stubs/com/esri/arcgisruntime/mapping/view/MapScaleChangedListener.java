/*
 * Stand-in for ArcGIS Runtime's MapScaleChangedListener: told by the MapView whenever its scale
 * changes.
 */
package com.esri.arcgisruntime.mapping.view;

public interface MapScaleChangedListener {

    void mapScaleChanged(MapScaleChangedEvent mapScaleChangedEvent);
}
