/*
 * Describes one shipyard with its location, distance, full name, location description and contact
 * phone, as display text. The text getters map null to an empty string, and mType defaults to
 * "船厂".
 */
package com.garnevio.ses.domain;

import com.garnevio.ses.module.math.NavMath;
import com.garnevio.ses.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class Shipyard {

    private Double mLon;
    private Double mLat;
    private Double mDistance;

    private String mLxdh;
    private String mQc;
    private String mWzms;
    private String mType="船厂";

    /**
     * Formats like the other location classes: 1500 metres becomes NavMath.round_two(1.5) with
     * "千米", and 87.2 becomes "87米". A null value throws on unboxing and falls through to "未知".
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
        return mLxdh==null?"":mLxdh;
    }

    public void setLxdh(String mLxdh) {
        this.mLxdh = mLxdh;
    }

    public String getQc() {
        return mQc==null?"":mQc;
    }

    public void setQc(String mQc) {
        this.mQc = mQc;
    }

    public String getWzms() {
        return mWzms==null?"":mWzms;
    }

    /**
     * A null phone yields a new empty list. Otherwise parentheses and spaces are stripped before
     * StringUtil.RegexString runs, so "(12) 34" is passed as "1234".
     */
    public List<String> getDHS() {
        if (null==mLxdh) return new ArrayList<String>();
        return StringUtil.RegexString(mLxdh.replace("(", "").replace(")", "").replace(" ",""));
    }

    public void setWzms(String mWzms) {
        this.mWzms = mWzms;
    }
}
