/*
 * Stand-in for ArcGIS Runtime's GeodatabaseFeatureTable: a feature table of a mobile geodatabase,
 * known by its name.
 */
package com.esri.arcgisruntime.data;

public class GeodatabaseFeatureTable extends FeatureTable {

    GeodatabaseFeatureTable(String tableName) {
        super(tableName);
    }
}
