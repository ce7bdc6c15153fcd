/*
 * Holds eleven string fields, filled one at a time through setters or partly through the
 * four-argument constructor. No value is parsed or checked, so numeric-looking entries such as
 * tonnage, power or length stay text for callers to convert, and callers must handle null.
 */
package com.garnevio.ses.domain.report;

public class Localship {
    /**
     * The accessors drop the m prefix, so a property-based binder sees draftAfter or shipName,
     * while a tool that reads fields directly sees mDraftAfter or mShipName.
     */
    private String mDraftAfter;
    private String mDraftForward;
    private String mDraftMax;
    private String mNation;
    private String mNetTon;
    private String mPower;
    private String mShipLength;
    private String mShipName;
    private String mShipType;
    private String mShipid;
    private String mTonnage;

    /**
     * Every field starts null, and the setters fill them one by one.
     */
    public Localship() {
    }

    /**
     * Parameters arrive as tonnage, power, shiplength, shiptype but are assigned in a different
     * order. Because all four are String, swapped arguments at a call site still compile and end
     * up in the wrong fields. The other seven fields stay null.
     */
    public Localship(String tonnage, String power, String shiplength, String shiptype) {
        this.mPower = power;
        this.mShipLength = shiplength;
        this.mShipType = shiptype;
        this.mTonnage = tonnage;
    }

    public String getDraftAfter() {
        return this.mDraftAfter;
    }

    public void setDraftAfter(String draftAfter) {
        this.mDraftAfter = draftAfter;
    }

    public String getDraftForward() {
        return this.mDraftForward;
    }

    public void setDraftForward(String draftForward) {
        this.mDraftForward = draftForward;
    }

    public String getDraftMax() {
        return this.mDraftMax;
    }

    public void setDraftMax(String draftMax) {
        this.mDraftMax = draftMax;
    }

    public String getNation() {
        return this.mNation;
    }

    public void setNation(String nation) {
        this.mNation = nation;
    }

    public String getNetTon() {
        return this.mNetTon;
    }

    public void setNetTon(String netTon) {
        this.mNetTon = netTon;
    }

    public String getPower() {
        return this.mPower;
    }

    public void setPower(String power) {
        this.mPower = power;
    }

    public String getShipLength() {
        return this.mShipLength;
    }

    public void setShipLength(String shipLength) {
        this.mShipLength = shipLength;
    }

    public String getShipName() {
        return this.mShipName;
    }

    public void setShipName(String shipName) {
        this.mShipName = shipName;
    }

    public String getShipType() {
        return this.mShipType;
    }

    public void setShipType(String shipType) {
        this.mShipType = shipType;
    }

    public String getShipid() {
        return this.mShipid;
    }

    public void setShipid(String shipid) {
        this.mShipid = shipid;
    }

    public String getTonnage() {
        return this.mTonnage;
    }

    public void setTonnage(String tonnage) {
        this.mTonnage = tonnage;
    }
}
