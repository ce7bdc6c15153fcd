/*
 * Holds four String values describing one ship, each read and written through its own getter and
 * setter with no checks.
 */
package com.garnevio.ses.activity.face.bean;

public class NearShipBean {
    private String mMSI;
    private String shipType;
    private String shipIdCode;
    private String shipName;

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    /**
     * The getter and setter keep the field's lowercase first letter, so the JavaBeans property
     * name is mMSI.
     */
    public String getmMSI() {
        return mMSI;
    }

    public void setmMSI(String mMSI) {
        this.mMSI = mMSI;
    }

    public String getShipIdCode() {
        return shipIdCode;
    }

    public void setShipIdCode(String shipIdCode) {
        this.shipIdCode = shipIdCode;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }
}
