/*
 * Stand-in for ArcGIS Runtime's SpatialReference (ArcGIS Runtime for Android 100.x is not served):
 * a coordinate system known only by its well-known id. 4326 (WGS84, degrees) and 3857 / 102100
 * (Web Mercator, metres) are the two the stand-in's GeometryEngine knows how to project between.
 */
package com.esri.arcgisruntime.geometry;

public final class SpatialReference {

    private final int wkid;

    private SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public static SpatialReference create(int wkid) {
        return new SpatialReference(wkid);
    }

    public int getWkid() {
        return wkid;
    }

    public boolean isGeographic() {
        // Only 4326 and 4490; ArcGIS counts every geographic system.
        return wkid == 4326 || wkid == 4490;
    }

    boolean isWebMercator() {
        return wkid == 3857 || wkid == 102100 || wkid == 102113;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpatialReference && ((SpatialReference) o).wkid == wkid;
    }

    @Override
    public int hashCode() {
        return wkid;
    }

    @Override
    public String toString() {
        return "SpatialReference[wkid=" + wkid + "]";
    }
}
