package com.garnevio.ses.domain;

/**
 * One point of the own ship's trail: WGS84 lon and lat and the position time.
 */
public class TrailPoint {
    /**
     * Boxed, so null when unset; check before unboxing.
     */
    private Double lon;
    private Double lat;
    /**
     * Position time kept as text; this class has only a setter for it.
     */
    private String time;

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
