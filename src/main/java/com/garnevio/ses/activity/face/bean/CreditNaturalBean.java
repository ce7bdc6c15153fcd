/*
 * A mutable row holder for a natural-person credit record: six String fields with plain getters
 * and setters and no logic.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 自然人信用记录一行：姓名、证件类型和号码、认定原因和时间、联系电话。
 */
public class CreditNaturalBean {
    private String name;
    /**
     * cardtype and cardNo are independent Strings; the class does not check that a number matches
     * its type.
     */
    private String cardtype;
    private String cardNo;
    private String holdCause;
    /**
     * holdTime stays a String, so callers format or compare it themselves.
     */
    private String holdTime;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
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
