/*
 * Represents the latest AIS position report of one ship: course, heading, position, MMSI,
 * navigation status, report time and speed, all strings. The setters for latitude, longitude and
 * report time run their input through MyShipUtil, so these three fields hold the converted form;
 * the rest are stored as received. It mirrors ShipHistory field for field, adding navigation
 * status.
 */
package com.garnevio.ses.module.myship.domain;

import com.garnevio.ses.module.myship.MyShipUtil;

/**
 * 获取船舶最新AIS(位置)信息 响应体
 */
public class ShipLatest {
    private String mCourse;
    private String mHeading;
    private String mLatitude;
    private String mLongitude;
    private String mMmsi;
    /**
     * Navigation status is stored as given; no mapping of its value is done here.
     */
    private String mNavStatus;
    private String mPostime;
    private String mSpeed;

    public String getCourse() {
        return mCourse;
    }

    public String getHeading() {
        return mHeading;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getMmsi() {
        return mMmsi;
    }

    public String getNavStatus() {
        return mNavStatus;
    }

    public String getPostime() {
        return mPostime;
    }

    public String getSpeed() {
        return mSpeed;
    }

    public void setCourse(String course) {
        mCourse = course;
    }

    public void setHeading(String heading) {
        mHeading = heading;
    }

    /**
     * Each call converts its argument, so passing back a value from getLatitude would be converted
     * twice.
     */
    public void setLatitude(String latitude) {
        mLatitude = MyShipUtil.LonLatConvert(latitude);
    }

    public void setLongitude(String longitude) {
        mLongitude = MyShipUtil.LonLatConvert(longitude);
    }

    public void setMmsi(String mmsi) {
        mMmsi = mmsi;
    }

    public void setNavStatus(String navStatus) {
        mNavStatus = navStatus;
    }

    /**
     * Only the converted time is kept; the raw report time cannot be recovered from this object.
     */
    public void setPostime(String postime) {
        mPostime = MyShipUtil.postTimeConvert(postime);
    }

    public void setSpeed(String speed) {
        mSpeed = speed;
    }

    @Override
    public String toString() {
        return "ShipLatest{" +
                "mCourse='" + mCourse + '\'' +
                ", mHeading='" + mHeading + '\'' +
                ", mLatitude='" + mLatitude + '\'' +
                ", mLongitude='" + mLongitude + '\'' +
                ", mMmsi='" + mMmsi + '\'' +
                ", mNavStatus='" + mNavStatus + '\'' +
                ", mPostime='" + mPostime + '\'' +
                ", mSpeed='" + mSpeed + '\'' +
                '}';
    }
}
