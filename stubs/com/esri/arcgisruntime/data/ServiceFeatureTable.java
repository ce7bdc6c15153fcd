/*
 * Stand-in for ArcGIS Runtime's ServiceFeatureTable: a feature table of a feature service URL; it
 * keeps the URL (the stand-in queries no service).
 */
package com.esri.arcgisruntime.data;

public class ServiceFeatureTable extends FeatureTable {

    private final String uri;

    public ServiceFeatureTable(String uri) {
        // The name is the text after the last '/', so ".../FeatureServer/0" gives "0". ArcGIS
        // reads the name from the service.
        super(uri.substring(uri.lastIndexOf('/') + 1));
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
