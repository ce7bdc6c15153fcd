/*
 * Stand-in for ArcGIS Runtime's LayerList: the ordered layers of a map or basemap.
 */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.layers.Layer;

import java.util.ArrayList;

/**
 * No list-changed listeners here, unlike ArcGIS.
 */
public class LayerList extends ArrayList<Layer> {
}
