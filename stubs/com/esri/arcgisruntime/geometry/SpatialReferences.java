/*
 * Stand-in for ArcGIS Runtime's SpatialReferences: the well-known spatial references by name.
 * Only WGS84 is asked for by the app.
 */
package com.esri.arcgisruntime.geometry;

public final class SpatialReferences {

    private static final SpatialReference WGS84 = SpatialReference.create(4326);

    private SpatialReferences() {
    }

    public static SpatialReference getWgs84() {
        return WGS84;
    }
}
