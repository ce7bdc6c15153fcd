/*
 * Represents one point of a ship's historical track: course, heading, position, MMSI, report time
 * and speed, all as strings. Latitude, longitude and report time pass through MyShipUtil when set,
 * so their getters return the converted form rather than the raw input, while the other fields are
 * stored as received.
 */
package com.garnevio.ses.module.myship.domain;

import com.garnevio.ses.module.myship.MyShipUtil;

/**
 * 船舶历史航迹点
 */
public class ShipHistory {
    private String mCourse;                       //航向
    private String mHeading;                      //舶首向
    private String mLatitude;                     //纬度
    private String mLongitude;
    private String mMmsi;                         //mmsi
    private String mPostime;                      //时间
    private String mSpeed;                        //航速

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
     * The conversion runs on every call, so feeding a getter's result back into this setter
     * converts it a second time.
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

    /**
     * The report time is likewise kept only in converted form; the raw value passed in is not
     * retained.
     */
    public void setPostime(String postime) {
        mPostime = MyShipUtil.postTimeConvert(postime);
    }

    public void setSpeed(String speed) {
        mSpeed = speed;
    }

    @Override
    public String toString() {
        return "ShipHistory{" +
                "mCourse='" + mCourse + '\'' +
                ", mHeading='" + mHeading + '\'' +
                ", mLatitude='" + mLatitude + '\'' +
                ", mLongitude='" + mLongitude + '\'' +
                ", mMmsi='" + mMmsi + '\'' +
                ", mPostime='" + mPostime + '\'' +
                ", mSpeed='" + mSpeed + '\'' +
                '}';
    }
}
