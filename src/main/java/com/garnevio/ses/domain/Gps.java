package com.garnevio.ses.domain;

import java.io.Serializable;

/**
 * A WGS-84 position, as the location sources convert their fixes to it.
 */
public class Gps implements Serializable {
    /**
     * Set only by the constructor; there are no setters.
     */
    private double wgLat;
    private double wgLon;

    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }
}
