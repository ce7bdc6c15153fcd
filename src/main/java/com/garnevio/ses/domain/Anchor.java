/*
 * Holds one record whose type label defaults to 锚地, with text fields, coordinates and a distance.
 * Every text getter except getType turns null into an empty string, so callers can display the
 * values without null checks. getDistance formats the stored distance with a unit. getDHS hands
 * mDwdh to StringUtil.RegexString.
 */
package com.garnevio.ses.domain;

import com.garnevio.ses.module.math.NavMath;
import com.garnevio.ses.utils.StringUtil;

import java.util.List;

public class Anchor {
    private String mBh;
    private String mWz;
    private String mYt;//用途
    private String mDwdh;
    private String mWkt;
    private String mCd;
    private String mMc;//锚地名称
    private Double mLon;
    private Double mLat;
    private String mType="锚地";
    /**
     * Treated as meters by getDistance, which labels values under 1000 as 米 and divides larger
     * ones by 1000 for 千米.
     */
    private Double mDistance;

    /**
     * Coordinates return null when unset, unlike the text getters.
     */
    public Double getLon() {
        return mLon;
    }

    public void setLon(Double mLon) {
        this.mLon = mLon;
    }

    public Double getLat() {
        return mLat;
    }

    public void setLat(Double mLat) {
        this.mLat = mLat;
    }

    /**
     * Passes mDwdh as stored, even null, unlike getDwdh, which substitutes an empty string.
     */
    public List<String> getDHS(){
        return StringUtil.RegexString(mDwdh);
    }

    public String getBh() {
        if(mBh==null) return "";
        return mBh;
    }

    public void setBh(String mBh) {
        this.mBh = mBh;
    }

    public String getCd() {
        if(mCd==null) return "";
        return mCd;
    }

    public void setCd(String mCd) {
        this.mCd = mCd;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * Values below 1000 are rounded to whole meters, e.g. 850.6 gives "851米". Larger values are
     * divided by 1000 and passed to NavMath.round_two before 千米 is appended, e.g. 2345 becomes
     * round_two(2.345). A null distance fails the first test, unboxing it then throws, and the
     * catch returns 未知.
     */
    public String getDistance() {
        try{
            if(mDistance!=null&&mDistance<1000)
            {
                return Math.round(mDistance)+"米";
            }
            else
            {
                return NavMath.round_two(mDistance / 1000.0) + "千米";
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return "未知";
        }

    }

    public void setDistance(Double mDistance) {
        this.mDistance = mDistance;
    }

    public String getDwdh() {
        if(mDwdh==null) return "";
        return mDwdh;
    }

    public void setDwdh(String mDwdh) {
        this.mDwdh = mDwdh;
    }

    public String getMc() {
        if(mMc==null) return "";
        return mMc;
    }

    public void setMc(String mMc) {
        this.mMc = mMc;
    }

    public String getWkt() {
        if(mWkt==null) return "";
        return mWkt;
    }

    public void setWkt(String mWkt) {
        this.mWkt = mWkt;
    }

    public String getWz() {
            if(mWz==null) return "";
        return mWz;
    }

    public void setWz(String mWz) {
        this.mWz = mWz;
    }

    public String getYt() {
        if(mYt==null) return "";
        return mYt;
    }

    public void setYt(String mYt) {
        this.mYt = mYt;
    }
}
