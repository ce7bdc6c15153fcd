/*
 * Captures a single position report for a ship: course, latitude, longitude, position time, name
 * and speed, keyed by MMSI. It can be built empty or with the MMSI alone, leaving every other
 * field to the setters.
 */
package com.garnevio.ses.domain;

public class ShipLocation {
    private Double mCourse;
    private Double mLat;
    private Double mLon;
    private String mMmsi;
    private String mPostime;
    private String mShipname;
    /**
     * Speed starts at zero rather than null, so getSpeed returns 0.0 for a report that never had
     * one set, while course and coordinates stay null.
     */
    private Double mSpeed=0D;

    public ShipLocation(String mMmsi) {
        this.mMmsi = mMmsi;
    }

    public ShipLocation() {

    }

    public Double getCourse() {
        return mCourse;
    }

    public void setCourse(Double course) {
        mCourse = course;
    }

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

    public String getMmsi() {
        return mMmsi;
    }

    public void setMmsi(String mmsi) {
        mMmsi = mmsi;
    }

    public String getPostime() {
        return mPostime;
    }

    public void setPostime(String postime) {
        mPostime = postime;
    }

    public String getShipname() {
        return mShipname;
    }

    public void setShipname(String shipname) {
        mShipname = shipname;
    }

    public Double getSpeed() {
        return mSpeed;
    }

    public void setSpeed(Double speed) {
        mSpeed = speed;
    }

    /**
     * Every value, numeric ones included, is wrapped in single quotes, and null fields print as
     * null inside them.
     */
    @Override
    public String toString() {
        return "ShipLocation{" +
                "mCourse='" + mCourse + '\'' +
                ", mLat='" + mLat + '\'' +
                ", mLon='" + mLon + '\'' +
                ", mMmsi='" + mMmsi + '\'' +
                ", mPostime='" + mPostime + '\'' +
                ", mShipname='" + mShipname + '\'' +
                ", mSpeed='" + mSpeed + '\'' +
                '}';
    }
}
