/*
 * Holds a per-ship duty entry with a count. It uses lowercase names such as shipid and
 * shipdutycode, and their accessors follow the same spelling, for example getShipid.
 */
package com.garnevio.ses.activity.face.bean;

public class RealityCrewBean {

    private String shipid;
    private String shipname;
    /**
     * count is a primitive int, so an unset count reads as 0 and cannot be told apart from a real
     * zero. It also cannot hold values beyond Integer.MAX_VALUE.
     */
    private int count;
    private String shipduty;
    private String mmsi;
    private String shipdutycode;

    public void setShipdutycode(String shipdutycode) {
        this.shipdutycode = shipdutycode;
    }

    public String getShipdutycode() {
        return shipdutycode;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setShipduty(String shipduty) {
        this.shipduty = shipduty;
    }

    public String getShipduty() {
        return shipduty;
    }


    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }


    public void setShipname(String shipname) {
        this.shipname = shipname;
    }

    public String getShipname() {
        return shipname;
    }


    public void setShipid(String shipid) {
        this.shipid = shipid;
    }

    public String getShipid() {
        return shipid;
    }
}
