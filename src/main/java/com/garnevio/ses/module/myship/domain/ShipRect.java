/*
 * Represents one ship found inside a queried rectangle, combining static size data with a position
 * report. Breadth, length, course, heading, speed and MMSI are Long values, unlike the String
 * equivalents in ShipLatest and ShipHistory, while latitude, longitude and report time are strings
 * converted through MyShipUtil in their setters. Every other setter stores its argument unchanged.
 */
package com.garnevio.ses.module.myship.domain;

import com.garnevio.ses.module.myship.MyShipUtil;

/**
 * 区域矩形查询响应中的一条结果
 */
public class ShipRect {
    private Long mBreadth;                        //船宽
    /**
     * Course, heading and speed are whole numbers here, so any fractional part in the source data
     * cannot be held.
     */
    private Long mCourse;                         //对地航向
    private Long mHeading;                        //舶首向
    private String mLatitude;                     //纬度
    private Long mLength;                         //船长
    private String mLongitude;                    //经度
    private Long mMmsi;                           //身份识别码
    /**
     * Holds the output of MyShipUtil.postTimeConvert, not the raw report time.
     */
    private String mPostime;                       //位置报告时间
    private String mShipname;                     //船舶名称
    private Long mSpeed;                          //航速

    public Long getBreadth() {
        return mBreadth;
    }

    public Long getCourse() {
        return mCourse;
    }

    public Long getHeading() {
        return mHeading;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public Long getLength() {
        return mLength;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public Long getMmsi() {
        return mMmsi;
    }

    public String getPostime() {
        return mPostime;
    }

    public String getShipname() {
        return mShipname;
    }

    public Long getSpeed() {
        return mSpeed;
    }

    public void setBreadth(Long breadth) {
        mBreadth = breadth;
    }

    public void setCourse(Long course) {
        mCourse = course;
    }

    public void setHeading(Long heading) {
        mHeading = heading;
    }

    /**
     * Conversion happens on every call, so reusing getLatitude or getLongitude output as input
     * converts it again.
     */
    public void setLatitude(String latitude) {
        mLatitude = MyShipUtil.LonLatConvert(latitude);
    }

    public void setLength(Long length) {
        mLength = length;
    }

    public void setLongitude(String longitude) {
        mLongitude = MyShipUtil.LonLatConvert(longitude);
    }

    public void setMmsi(Long mmsi) {
        mMmsi = mmsi;
    }

    public void setPostime(String postime) {
        mPostime = MyShipUtil.postTimeConvert(postime);
    }

    public void setShipname(String shipname) {
        mShipname = shipname;
    }

    public void setSpeed(Long speed) {
        mSpeed = speed;
    }

    @Override
    public String toString() {
        // Long fields print unquoted and string fields quoted, so a null number shows as null and
        // a null string as 'null'.
        return "ShipRect{" +
                "mBreadth=" + mBreadth +
                ", mCourse=" + mCourse +
                ", mHeading=" + mHeading +
                ", mLatitude='" + mLatitude + '\'' +
                ", mLength=" + mLength +
                ", mLongitude='" + mLongitude + '\'' +
                ", mMmsi=" + mMmsi +
                ", mPostime='" + mPostime + '\'' +
                ", mShipname='" + mShipname + '\'' +
                ", mSpeed=" + mSpeed +
                '}';
    }
}
