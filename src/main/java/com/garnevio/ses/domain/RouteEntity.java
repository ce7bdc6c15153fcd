/*
 * Stores a route as an ArcGIS Runtime Polyline with its source and target Points, plus a second
 * pair of Points held in near_source and near_targer. The cost is kept as text and reads "0" until
 * setCost runs. The line and every point stay null until set, and each getter returns the same
 * reference that was stored.
 */
package com.garnevio.ses.domain;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;

public class RouteEntity {
    private Polyline line;
    private String cost="0";
    private Point near_source;
    private Point near_targer;
    private Point source;
    private Point target;

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public Polyline getLine() {
        return line;
    }

    public void setLine(Polyline line) {
        this.line = line;
    }

    public Point getNear_source() {
        return near_source;
    }

    public void setNear_source(Point near_source) {
        this.near_source = near_source;
    }

    public Point getNear_targer() {
        return near_targer;
    }

    public void setNear_targer(Point near_targer) {
        this.near_targer = near_targer;
    }

    public Point getSource() {
        return source;
    }

    public void setSource(Point source) {
        this.source = source;
    }

    public Point getTarget() {
        return target;
    }

    public void setTarget(Point target) {
        this.target = target;
    }
}
