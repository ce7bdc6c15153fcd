/*
 * Stand-in for ArcGIS Runtime's LoadStatus: where a loadable resource (map package, geodatabase,
 * layer, basemap) stands in its loading.
 */
package com.esri.arcgisruntime.loadable;

public enum LoadStatus {
    NOT_LOADED, LOADING, LOADED, FAILED_TO_LOAD
}
