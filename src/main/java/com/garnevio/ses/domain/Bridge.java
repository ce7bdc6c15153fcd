/*
 * Holds one record whose type label defaults to 桥梁, with text fields, coordinates and a distance.
 * Every text getter except getType maps null to an empty string. getDistance renders the distance
 * in meters or kilometers, and getDHS hands mLxdh to StringUtil.RegexString.
 */
package com.garnevio.ses.domain;

import com.garnevio.ses.module.math.NavMath;
import com.garnevio.ses.utils.StringUtil;

import java.util.List;

public class Bridge {
    private String mQc;
    private String mLxdh;
    private String mThqk;
    private String mWzms;
    private String mThqkjg;
    private String mThqkjk;

    /**
     * Coordinates are returned as stored, null when never set.
     */
    private Double mLon;
    private Double mLat;
    private String mType="桥梁";
    private Double mDistance;

    /**
     * Below 1000 the value is rounded and suffixed 米, e.g. 12.4 gives "12米". From 1000 up it is
     * divided by 1000, passed through NavMath.round_two and suffixed 千米. When mDistance is null,
     * the else branch unboxes it, throws, and the result is 未知.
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

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setDistance(Double mDistance) {
        this.mDistance = mDistance;
    }

    public Double getLat() {
        return mLat;
    }

    public void setLat(Double mLat) {
        this.mLat = mLat;
    }

    public Double getLon() {
        return mLon;
    }

    public void setLon(Double mLon) {
        this.mLon = mLon;
    }

    public String getLxdh() {
        if(mLxdh==null) return "";
        return mLxdh;
    }

    public void setLxdh(String mLxdh) {
        this.mLxdh = mLxdh;
    }

    public String getQc() {
        if(mQc==null) return "";
        return mQc;
    }

    public void setQc(String mQc) {
        this.mQc = mQc;
    }

    public String getThqk() {
        if(mThqk==null) return "";
        return mThqk;
    }

    public void setThqk(String mThqk) {
        this.mThqk = mThqk;
    }

    public String getThqkjg() {
        if (mThqkjg==null) return "";
        return mThqkjg;
    }
    /**
     * Receives mLxdh unchanged, even null, while getLxdh would give an empty string.
     */
    public List<String> getDHS(){
        return StringUtil.RegexString(mLxdh);
    }

    public void setThqkjg(String mThqkjg) {
        this.mThqkjg = mThqkjg;
    }

    public String getThqkjk() {
        if(mThqkjk==null) return "";
        return mThqkjk;
    }

    public void setThqkjk(String mThqkjk) {
        this.mThqkjk = mThqkjk;
    }

    public String getWzms() {
        if(mWzms==null) return  "";
        return mWzms;
    }

    public void setWzms(String mWzms) {
        this.mWzms = mWzms;
    }
}
