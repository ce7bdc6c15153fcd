/*
 * Describes one fuel-supply service point with its location, distance and contact details as
 * display text. The name, address and phone getters replace null with an empty string. getBh and
 * getType return the stored value unchanged, and mType starts as "加油船".
 */
package com.garnevio.ses.domain;

import com.garnevio.ses.module.math.NavMath;
import com.garnevio.ses.utils.StringUtil;

import java.util.List;

public class OilService {
    private Double mLon;
    private Double mLat;
    private Double mDistance;
    private String mType = "加油船";
    private String mBh;
    private String mJydcmc;
    private String mLxdh;
    private String mFwqwz;

    public String getJydcmc() {
        return mJydcmc==null?"":mJydcmc;
    }

    public String getFwqwz() {
        return mFwqwz==null?"":mFwqwz;
    }

    public void setLxdh(String mLxdh) {
        this.mLxdh = mLxdh;
    }

    public void setBh(String mBh) {
        this.mBh = mBh;
    }

    public String getLxdh() {
        return mLxdh==null?"":mLxdh;
    }

    public void setFwqwz(String mFwqwz) {
        this.mFwqwz = mFwqwz;
    }

    public void setJydcmc(String mJydcmc) {
        this.mJydcmc = mJydcmc;
    }

    public void setLat(Double mLat) {
        this.mLat = mLat;
    }

    public void setLon(Double mLon) {
        this.mLon = mLon;
    }

    public void setDistance(Double mDistance) {
        this.mDistance = mDistance;
    }

    public Double getLat() {
        return mLat;
    }

    public Double getLon() {
        return mLon;
    }


    public void setType(String mType) {
        this.mType = mType;
    }

    public String getBh() {
        return mBh;
    }

    public String getType() {
        return mType;
    }

    /**
     * Passes the stored phone text to StringUtil.RegexString unaltered, and possibly null, and
     * returns whatever list it produces.
     */
    public List<String> getDHS() {
        return StringUtil.RegexString(mLxdh);
    }

    /**
     * Follows the same rule as the other location types. 2500 metres gives NavMath.round_two(2.5)
     * plus "千米", and 640.4 gives "640米". A null value throws on unboxing and is reported as "未知".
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
}
