package com.garnevio.ses.adapter.jcj;

/**
 * The current position of a ship looked up by its MMSI.
 */
public class MmsiShip {
    /**
     * Both default to 0.0, so an unset position reads as 0,0.
     */
    private double lon;
    private double lat;

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
