/*
 * Represents one port feature with text attributes, a WKT string, coordinates and a distance, and
 * turns that distance into display text. getType and getLx both read the same Lx field, so setLx
 * changes both. Unlike the other text getters, they return null rather than an empty string when
 * Lx is unset.
 */
package com.garnevio.ses.domain;

import com.garnevio.ses.module.math.NavMath;

public class ShipPort {
    private String Qc;
    private String Mtxs;
    private String Wkt;
    private String Zyxz;
    private Double mLat;
    private Double mLon;
    private Double Distance;   //要素距参考点的直线距离
    private String Lx;

    public String getType() {
        return Lx;
    }

    public Double getLon() {
        return mLon;
    }

    public void setLon(Double lon) {
        mLon = lon;
    }

    public Double getLat() {
        return mLat;
    }

    public void setLat(Double lat) {
        mLat = lat;
    }

    /**
     * Distances of 1000 or more are divided by 1000, go to NavMath.round_two and get "千米". Below
     * that, 12.6 rounds to "13米". A null distance throws on unboxing and yields "未知".
     */
    public String getDistance() {
        try {
            if (null == Distance || Distance >= 1000) {
                return NavMath.round_two(Distance / 1000) + "千米";
            } else {
                return Math.round(Distance) + "米";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "未知";
        }
    }

    public void setDistance(Double distance) {
        Distance = distance;
    }

    public String getLx() {
        return Lx;
    }

    public void setLx(String lx) {
        Lx = lx;
    }

    public String getMtxs() {
        return Mtxs==null?"":Mtxs;
    }

    public void setMtxs(String mtxs) {
        Mtxs = mtxs;
    }

    public String getQc() {
        return Qc==null?"":Qc;
    }

    public void setQc(String qc) {
        Qc = qc;
    }

    public String getWkt() {
        return Wkt==null?"":Wkt;
    }

    public void setWkt(String wkt) {
        Wkt = wkt;
    }

    public String getZyxz() {
        return Zyxz==null?"":Zyxz;
    }

    public void setZyxz(String zyxz) {
        Zyxz = zyxz;
    }
}
