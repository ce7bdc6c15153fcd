/*
 * Holds one nearby ship's identifiers, position and distance, and formats that distance for
 * display. The getters for mark, MMSI and ship name turn null into an empty string. getLx, the
 * coordinates and getType return the stored values as they are, and mType starts as "船舶" until
 * setType replaces it.
 */
package com.garnevio.ses.domain;

import com.garnevio.ses.module.math.NavMath;

public class NearShip {
    private String mMmsi;
    private String mShipname;
    private String mLx;
    private String mMark;
    private String mType="船舶";
    private Double mLat;
    private Double mLon;

    /**
     * Values of 1000 or more are divided by 1000, passed to NavMath.round_two and given the suffix
     * "千米". Smaller values are rounded to whole metres with "米", so 999.5 becomes "1000米". A null
     * distance takes the first branch, where unboxing throws, and the catch returns "未知".
     */
    public String getDistance() {
        try {
            if (null == mDistance || mDistance >= 1000) {
                return NavMath.round_two(mDistance / 1000) + "千米";
            } else {
                return Math.round(mDistance) + "米";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "未知";
        }
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setDistance(Double distance) {
        this.mDistance = distance;
    }

    private Double mDistance;

    public Double getLat() {
        return mLat;
    }

    public void setLat(Double lat) {
        mLat = lat;
    }

    public Double getLon() {
        return mLon;
    }

    public void setLon(Double lon) {
        mLon = lon;
    }

    public String getLx() {
        return mLx;
    }

    public void setLx(String lx) {
        mLx = lx;
    }

    public String getMark() {
        return mMark==null?"":mMark;
    }

    public void setMark(String mark) {
        mMark = mark;
    }

    public String getMmsi() {
        return mMmsi==null?"":mMmsi;
    }

    public void setMmsi(String mmsi) {
        mMmsi = mmsi;
    }

    public String getShipname() {
        return mShipname==null?"":mShipname;
    }

    public void setShipname(String shipname) {
        mShipname = shipname;
    }
}
