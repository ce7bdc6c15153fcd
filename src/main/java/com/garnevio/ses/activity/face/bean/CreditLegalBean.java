/*
 * A mutable row holder for a legal-person credit record: six String fields with plain getters and
 * setters.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 法人信用记录一行：企业名称、统一代码、认定原因和时间、联系电话。
 */
public class CreditLegalBean {
    private String businessName;
    /**
     * code and codeKey are separate fields that the class does not relate to each other, so each
     * must be set on its own.
     */
    private String code;
    private String codeKey;
    private String holdCause;
    /**
     * holdTime is kept as a String, so no date parsing or format check happens here.
     */
    private String holdTime;
    private String phone;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeKey() {
        return codeKey;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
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
