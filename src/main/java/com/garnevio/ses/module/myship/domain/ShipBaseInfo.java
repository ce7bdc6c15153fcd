/*
 * Carries the basic static details of one ship from the base-info query, with sizes and
 * identifiers as Long and text such as call sign, destination port, draught and ETA as String.
 * Every setter stores its argument unchanged, unlike the position classes in this package, which
 * convert coordinates and report times as they are set.
 */
package com.garnevio.ses.module.myship.domain;

/**
 * 船舶基础信息
 */
public class ShipBaseInfo {
    private Long mBreadth;
    private String mCallsign;
    private String mDestPort;
    /**
     * Draught and ETA are kept as raw strings; no parsing or unit conversion happens here, so
     * callers must interpret their format themselves.
     */
    private String mDraught;
    private String mEta;
    /**
     * Imo is a Long here but a String in ShipIdResult, so matching records across the two needs a
     * conversion.
     */
    private Long mImo;
    private Long mLength;
    private Long mMmsi;
    private String mShipname;
    private String mShiptype;

    public Long getBreadth() {
        return mBreadth;
    }

    public String getCallsign() {
        return mCallsign;
    }

    public String getDestPort() {
        return mDestPort;
    }

    public String getDraught() {
        return mDraught;
    }

    public String getEta() {
        return mEta;
    }

    public Long getImo() {
        return mImo;
    }

    public Long getLength() {
        return mLength;
    }

    public Long getMmsi() {
        return mMmsi;
    }

    public String getShipname() {
        return mShipname;
    }

    public String getShiptype() {
        return mShiptype;
    }

    public void setBreadth(Long breadth) {
        mBreadth = breadth;
    }

    public void setCallsign(String callsign) {
        mCallsign = callsign;
    }

    public void setDestPort(String destPort) {
        mDestPort = destPort;
    }

    public void setDraught(String draught) {
        mDraught = draught;
    }

    public void setEta(String eta) {
        mEta = eta;
    }

    public void setImo(Long imo) {
        mImo = imo;
    }

    public void setLength(Long length) {
        mLength = length;
    }

    public void setMmsi(Long mmsi) {
        mMmsi = mmsi;
    }

    public void setShipname(String shipname) {
        mShipname = shipname;
    }

    public void setShiptype(String shiptype) {
        mShiptype = shiptype;
    }

    @Override
    public String toString() {
        // Null fields print as null; string fields are wrapped in single quotes, so a null text
        // field shows as 'null'.
        return "ShipBaseInfo{" +
                "mBreadth=" + mBreadth +
                ", mCallsign='" + mCallsign + '\'' +
                ", mDestPort='" + mDestPort + '\'' +
                ", mDraught='" + mDraught + '\'' +
                ", mEta='" + mEta + '\'' +
                ", mImo=" + mImo +
                ", mLength=" + mLength +
                ", mMmsi=" + mMmsi +
                ", mShipname='" + mShipname + '\'' +
                ", mShiptype='" + mShiptype + '\'' +
                '}';
    }
}
