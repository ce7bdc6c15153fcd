/*
 * Holds one weather station's readings, its WKT, coordinates and distance, and shapes each for
 * display. Distance is stored as text and parsed only when getDistance is called. mType starts as
 * "气象站", while getWkt and the coordinates return the stored values directly.
 */
package com.garnevio.ses.domain;

import com.garnevio.ses.module.math.NavMath;

public class Weather {

    private String mStation;
    private String mVisibility;
    private String mTemperature;
    private String mHumidity;
    private String mWind;
    private String mRainfall;
    private String mMonitertime;

    /**
     * Kept as a String, unlike the Double distance in the other location classes. setDistance
     * accepts any text, and whether it is a number is only found out while parsing in getDistance.
     */
    private String mDistance;
    private String wkt;
    private Double mLon;
    private Double mLat;
    private String mType="气象站";

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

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
     * Parses the text first: "2500" becomes 2500.0 and goes through NavMath.round_two(2.5) with
     * "千米", while "87.2" becomes "87米". A null makes parseDouble throw NullPointerException, and
     * non-numeric text throws NumberFormatException. Both are caught and return "未知".
     */
    public String getDistance() {
        try {
            double dis = Double.parseDouble(mDistance);
            if (dis >= 1000) {
                return NavMath.round_two(dis / 1000) + "千米";
            } else {
                return Math.round(dis) + "米";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "未知";
        }
    }

    public void setDistance(String distance) {
        mDistance = distance;
    }

    public String getHumidity() {
        // Each reading maps null or the literal "&nbsp" to "暂无". Any other value, including "", is
        // passed through unchanged.
        return mHumidity==null||mHumidity.equals("&nbsp")?"暂无":mHumidity;
    }

    public void setHumidity(String humidity) {
        mHumidity = humidity;
    }

    /**
     * The time is returned as stored text, and nothing here parses or checks its format.
     */
    public String getMonitertime() {
        return mMonitertime==null||mMonitertime.equals("&nbsp")?"暂无":mMonitertime;
    }

    public void setMonitertime(String monitertime) {
        mMonitertime = monitertime;
    }

    public String getRainfall() {
        return mRainfall==null||mRainfall.equals("&nbsp")?"暂无":mRainfall;
    }

    public void setRainfall(String rainfall) {
        mRainfall = rainfall;
    }

    public String getStation() {
        return mStation==null||mStation.equals("&nbsp")?"暂无":mStation;
    }

    public void setStation(String station) {
        mStation = station;
    }

    public String getTemperature() {
        return mTemperature==null||mTemperature.equals("&nbsp")?"暂无":mTemperature;
    }

    public void setTemperature(String temperature) {
        mTemperature = temperature;
    }

    public String getVisibility() {
        return mVisibility==null||mVisibility.equals("&nbsp")?"暂无":mVisibility;
    }

    public void setVisibility(String visibility) {
        mVisibility = visibility;
    }

    public String getWind() {
        return mWind==null||mWind.equals("&nbsp")?"暂无":mWind;
    }

    public void setWind(String wind) {
        mWind = wind;
    }
}
