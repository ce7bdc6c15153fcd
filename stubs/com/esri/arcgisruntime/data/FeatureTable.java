/*
 * Stand-in for ArcGIS Runtime's FeatureTable: the common type of the tables a FeatureLayer shows.
 */
package com.esri.arcgisruntime.data;

public abstract class FeatureTable {

    private final String tableName;

    FeatureTable(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }
}
