/*
 * A mutable holder for one crew member in a check submission: four strings with plain getters and
 * setters and no validation.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 自查提交（SubmitCheck）的一名船员：证件号、姓名、职务代码和核查状态。
 */
public class CheckBean {
    private String cardNo;
    private String realName;
    private String dutyCode;
    /**
     * The check state is a free String, so any value a caller supplies is kept as is.
     */
    private String state;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDutyCode() {
        return dutyCode;
    }

    public void setDutyCode(String dutyCode) {
        this.dutyCode = dutyCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
