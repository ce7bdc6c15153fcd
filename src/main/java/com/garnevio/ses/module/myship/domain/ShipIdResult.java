/*
 * Holds one match from a ship-ID lookup: call sign, IMO number, ship ID and ship name, all plain
 * strings stored unchanged.
 */
package com.garnevio.ses.module.myship.domain;

public class ShipIdResult {
    private String mCallsign;
    /**
     * Imo is a String here but a Long in ShipBaseInfo, so comparing the two needs a conversion.
     */
    private String mImo;
    private String mShipid;
    private String mShipname;

    public String getCallsign() {
        return mCallsign;
    }

    public String getImo() {
        return mImo;
    }

    public String getShipid() {
        return mShipid;
    }

    public String getShipname() {
        return mShipname;
    }

    public void setCallsign(String callsign) {
        mCallsign = callsign;
    }

    public void setImo(String imo) {
        mImo = imo;
    }

    public void setShipid(String shipid) {
        mShipid = shipid;
    }

    public void setShipname(String shipname) {
        mShipname = shipname;
    }

    @Override
    public String toString() {
        // Every field is quoted in the output, so a null field appears as 'null', the same as the
        // literal text null.
        return "ShipIdResult{" +
                "mCallsign='" + mCallsign + '\'' +
                ", mImo='" + mImo + '\'' +
                ", mShipid='" + mShipid + '\'' +
                ", mShipname='" + mShipname + '\'' +
                '}';
    }
}
