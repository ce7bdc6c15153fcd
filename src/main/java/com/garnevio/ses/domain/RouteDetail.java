/*
 * Carries the descriptive fields of one route result: identifiers, titles, a center value, a mark,
 * a type and two numeric measures. Every field starts null and each getter returns exactly what
 * was set. Distance here stays a raw Double and is not formatted into metres or kilometres as in
 * the point-of-interest classes.
 */
package com.garnevio.ses.domain;

public class RouteDetail {
    private String mGuid;
    private String mTitle;
    private String mTname;
    private String mCenter;
    private Double mD2;
    private String mMark;
    private Double mDistance;
    private String mType;

    public String getCenter() {
        return mCenter;
    }

    public void setCenter(String center) {
        mCenter = center;
    }

    public Double getD2() {
        return mD2;
    }

    public void setD2(Double d2) {
        mD2 = d2;
    }

    public Double getDistance() {
        return mDistance;
    }

    public void setDistance(Double distance) {
        mDistance = distance;
    }

    public String getGuid() {
        return mGuid;
    }

    public void setGuid(String guid) {
        mGuid = guid;
    }

    public String getMark() {
        return mMark;
    }

    public void setMark(String mark) {
        mMark = mark;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTname() {
        return mTname;
    }

    public void setTname(String tname) {
        mTname = tname;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }
}
