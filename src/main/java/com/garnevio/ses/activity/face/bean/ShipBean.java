/*
 * Holds one ship's registration-style data as Strings: identifiers, nationality, type, names in
 * two languages, power and a region type. Each setter stores its argument as given, so null, blank
 * or untrimmed values pass straight through. Every field starts as null.
 */
package com.garnevio.ses.activity.face.bean;

public class ShipBean {

    /**
     * shipId, shipRegNo, shipNo and mmsi are independent identifiers; nothing here checks that
     * they refer to the same ship.
     */
    private String shipId;
    private String shipRegNo;
    private String shipNo;
    private String mmsi;
    private String nation;
    private String shipType;
    /**
     * shipnameCn and shipnameEn are filled separately, so either may be null while the other is
     * set.
     */
    private String shipnameCn;
    private String shipnameEn;
    /**
     * power is kept as text, so any arithmetic needs parsing by the caller, which fails on null or
     * non-numeric values.
     */
    private String power;
    private String gt;
    private String shipRegionType;

    public void setShipnameCn(String shipnameCn) {
        this.shipnameCn = shipnameCn;
    }

    public String getShipnameCn() {
        return shipnameCn;
    }

    public void setShipnameEn(String shipnameEn) {
        this.shipnameEn = shipnameEn;
    }

    public String getShipnameEn() {
        return shipnameEn;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public String getShipId() {
        return shipId;
    }

    public void setShipRegNo(String shipRegNo) {
        this.shipRegNo = shipRegNo;
    }

    public String getShipRegNo() {
        return shipRegNo;
    }

    public void setShipNo(String shipNo) {
        this.shipNo = shipNo;
    }

    public String getShipNo() {
        return shipNo;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNation() {
        return nation;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public String getShipType() {
        return shipType;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPower() {
        return power;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getGt() {
        return gt;
    }

    public String getShipRegionType() {
        return shipRegionType;
    }

    public void setShipRegionType(String shipRegionType) {
        this.shipRegionType = shipRegionType;
    }

}
