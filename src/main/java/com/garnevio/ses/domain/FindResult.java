/*
 * Holds a search hit as mutable properties with plain getters and setters, so a list or map screen
 * can fill it and pass it on as Serializable; no method checks or converts a value.
 */
package com.garnevio.ses.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One search hit (ship, berth, anchorage, bridge, shipyard, ...) as the find lists and the map pass
 * it on; pid is its key (a ship's MMSI), ishis "1" marks an entry from the search history ("0" a new hit).
 */
public class FindResult implements Serializable {
    private String pid;
    private String name;
    private String type;
    /**
     * Boxed Double, so a hit may carry no position: the value is then null, not 0.0, and unboxing
     * it into a double throws NullPointerException.
     */
    private Double lat;
    private Double lon;
    /**
     * Preset to "0", so a hit built without calling setIshis counts as new, not as history.
     */
    private String ishis = "0";
    private String mmsi;
    private String mark;
    /**
     * Boxed like lat and lon, so null when unset; nothing here fixes a unit.
     */
    private Double angle;
    private Double speed;
    /**
     * Kept as plain text; nothing here parses or validates it.
     */
    private String wkt;
    /**
     * setPhoneList stores the reference it is given, so later changes to that list show in this
     * hit.
     */
    private List<String> phoneList;
    /**
     * Both flags start false and are set independently; nothing here keeps them from both being
     * true.
     */
    private boolean fromClick;
    private boolean fromLongPress;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getIshis() {
        return ishis;
    }

    public void setIshis(String ishis) {
        this.ishis = ishis;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public Double getAngle() {
        return angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    public List<String> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<String> phoneList) {
        this.phoneList = phoneList;
    }

    public boolean isFromClick() {
        return fromClick;
    }

    public void setFromClick(boolean fromClick) {
        this.fromClick = fromClick;
    }

    public boolean isFromLongPress() {
        return fromLongPress;
    }

    public void setFromLongPress(boolean fromLongPress) {
        this.fromLongPress = fromLongPress;
    }
}
