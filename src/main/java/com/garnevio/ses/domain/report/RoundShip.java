/*
 * Holds eleven strings about a ship, among them latitude, longitude, speed, course and distance,
 * behind plain accessors, and implements Serializable. Because every value is text, any numeric
 * use needs parsing by the caller, which must handle null and malformed strings.
 */
package com.garnevio.ses.domain.report;

import java.io.Serializable;

/**
 * With no serialVersionUID, Java derives one from the class structure, so any field change makes
 * instances serialized earlier unreadable.
 */
public class RoundShip implements Serializable {

    /**
     * The accessors drop the m prefix: property binders see mmsi or shipname, while field-based
     * tools see mMmsi or mShipname.
     */
    private String mMmsi;
    private String mShipname;
    private String mDestination;
    private String mMaxdraft;
    private String mShipsize;
    private String mShiptype;
    private String mSpeed;
    private String mLatitude;
    private String mLongitude;
    private String mCourse;

    public String getCourse() {
        return mCourse;
    }

    public void setCourse(String course) {
        this.mCourse = course;
    }

    /**
     * Like the other fields, it stays null until set, and no accessor computes it from latitude
     * and longitude.
     */
    private String mDistance;

    public String getDestination() {
        return mDestination;
    }

    public void setDestination(String destination) {
        this.mDestination = destination;
    }

    public String getMaxdraft() {
        return mMaxdraft;
    }

    public void setMaxdraft(String maxdraft) {
        this.mMaxdraft = maxdraft;
    }

    public String getDistance() {
        return mDistance;
    }

    public void setDistance(String distance) {
        this.mDistance = distance;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        this.mLatitude = latitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String longitude) {
        this.mLongitude = longitude;
    }

    public String getMmsi() {
        return mMmsi;
    }

    public void setMmsi(String mmsi) {
        this.mMmsi = mmsi;
    }

    public String getShipname() {
        return mShipname;
    }

    public void setShipname(String shipname) {
        this.mShipname = shipname;
    }

    public String getShipsize() {
        return mShipsize;
    }

    public void setShipsize(String shipsize) {
        this.mShipsize = shipsize;
    }

    public String getShiptype() {
        return mShiptype;
    }

    public void setShiptype(String shiptype) {
        this.mShiptype = shiptype;
    }

    public String getSpeed() {
        return mSpeed;
    }

    public void setSpeed(String speed) {
        this.mSpeed = speed;
    }
}
