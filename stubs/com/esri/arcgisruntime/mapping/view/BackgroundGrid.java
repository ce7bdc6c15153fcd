/*
 * Stand-in for ArcGIS Runtime's BackgroundGrid: what a MapView shows where the map has no content,
 * a colour with grid lines of a colour, width (dp) and spacing (dp). Colours are ARGB ints.
 */
package com.esri.arcgisruntime.mapping.view;

public class BackgroundGrid {

    private int color = 0xFFC0C0C0;
    private int gridLineColor = 0xFF000000;
    private float gridLineWidth = 0.1f;
    private float gridSize = 20;

    public BackgroundGrid() {
    }

    public BackgroundGrid(int color, int gridLineColor, float gridLineWidth, float gridSize) {
        this.color = color;
        this.gridLineColor = gridLineColor;
        this.gridLineWidth = gridLineWidth;
        this.gridSize = gridSize;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Only colour has a setter here, unlike ArcGIS.
     */
    public int getGridLineColor() {
        return gridLineColor;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public float getGridSize() {
        return gridSize;
    }
}
