/*
 * Carries one office with its jurisdiction, position and distance as a mutable Serializable bean;
 * nothing here computes the distance.
 */
package com.garnevio.ses.domain;

import java.io.Serializable;

/**
 * A maritime office found near the user.
 */
public class MsaDepartment implements Serializable {
    private String jdmc;//机构名称
    private String szxq;//所在辖区
    private String type;
    /**
     * Boxed, so an office without coordinates holds null, and unboxing that null throws.
     */
    private Double lat;
    private Double lon;
    /**
     * Text, not a number: sorted as strings, "10" would precede "9", so ordering by distance needs
     * parsing first.
     */
    private String distance;

    public String getJdmc() {
        return jdmc;
    }

    public void setJdmc(String jdmc) {
        this.jdmc = jdmc;
    }

    public String getSzxq() {
        return szxq;
    }

    public void setSzxq(String szxq) {
        this.szxq = szxq;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
