/*
 * A mutable row holder for a ship credit record: six String fields with plain getters and setters.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 船舶信用记录一行：船名、船舶识别号、认定单位、原因和时间、联系电话。
 */
public class CreditShipBean {
    private String shipNameCn;
    /**
     * shipNumber is a String, so any leading zeros or letters are kept exactly as given.
     */
    private String shipNumber;
    /**
     * holdUnit is stored as text, not as a reference to another record.
     */
    private String holdUnit;
    private String holdCause;
    /**
     * holdTime is a raw String with no date handling.
     */
    private String holdTime;
    private String phone;

    public String getShipNameCn() {
        return shipNameCn;
    }

    public void setShipNameCn(String shipNameCn) {
        this.shipNameCn = shipNameCn;
    }

    public String getShipNumber() {
        return shipNumber;
    }

    public void setShipNumber(String shipNumber) {
        this.shipNumber = shipNumber;
    }

    public String getHoldUnit() {
        return holdUnit;
    }

    public void setHoldUnit(String holdUnit) {
        this.holdUnit = holdUnit;
    }

    public String getHoldCause() {
        return holdCause;
    }

    public void setHoldCause(String holdCause) {
        this.holdCause = holdCause;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
