/*
 * Stand-in for ArcGIS Runtime's ArcGISMap: a basemap, operational layers, the viewpoint a MapView
 * starts at, and the scale range it may be zoomed within (minScale: the widest, maxScale: the
 * closest; 0 = no limit). Every map of the stand-in is in WGS84 unless made with another
 * spatial reference.
 */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;

/**
 * ArcGIS's ArcGISMap is loadable; this stub has no loadAsync or load status.
 */
public class ArcGISMap {

    private final Basemap basemap;
    private final SpatialReference spatialReference;
    private final LayerList operationalLayers = new LayerList();
    private Viewpoint initialViewpoint;
    private double minScale;
    private double maxScale;

    public ArcGISMap() {
        this(new Basemap());
    }

    public ArcGISMap(Basemap basemap) {
        this.basemap = basemap;
        this.spatialReference = SpatialReferences.getWgs84();
    }

    public ArcGISMap(SpatialReference spatialReference) {
        this.basemap = new Basemap();
        this.spatialReference = spatialReference;
    }

    public Basemap getBasemap() {
        return basemap;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public LayerList getOperationalLayers() {
        return operationalLayers;
    }

    public Viewpoint getInitialViewpoint() {
        return initialViewpoint;
    }

    public void setInitialViewpoint(Viewpoint initialViewpoint) {
        this.initialViewpoint = initialViewpoint;
    }

    public double getMinScale() {
        return minScale;
    }

    public void setMinScale(double minScale) {
        this.minScale = minScale;
    }

    public double getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(double maxScale) {
        this.maxScale = maxScale;
    }
}
