/*
 * Serializable record of seven upper-case string fields plus two camelCase ones, selfCardNo and
 * selfName, all exposed through plain setters and getters with no checks.
 */
package com.garnevio.ses.domain.match0;

import java.io.Serializable;

/**
 * @Description 人员信息 匹配条件
 */

public class ReportCrewInfo implements Serializable{

    /**
     * Every value, REPORTTIME and MOBILEPHONE included, is kept as a raw string, so no date or
     * number parsing or format check happens here; callers must do any conversion themselves.
     */
    private String SHIPID;  // 船舶bid
    private String MOBILEPHONE; //登记电话
    private String REPORTTIME;  // 登记时间
    private String BIDNAME; // 部门名称
    private String SHIPNAMEEN;  // 英文名
    private String SHIPNAMECN;  // 中文名
    private String REPORTID;    // 登记ID

    /**
     * These two fields are camelCase, so their JavaBeans properties are selfCardNo and selfName,
     * while the upper-case fields keep names such as SHIPID unchanged; name-based mappers see both
     * styles in one object.
     */
    private String selfCardNo;  // 自己的身份证号
    private String selfName;    // 自己的名字


    public String getSelfCardNo() {
        return selfCardNo;
    }

    public void setSelfCardNo(String selfCardNo) {
        this.selfCardNo = selfCardNo;
    }

    public String getSelfName() {
        return selfName;
    }

    public void setSelfName(String selfName) {
        this.selfName = selfName;
    }

    public void setMOBILEPHONE(String MOBILEPHONE) {
        this.MOBILEPHONE = MOBILEPHONE;
    }

    public void setREPORTTIME(String REPORTTIME) {
        this.REPORTTIME = REPORTTIME;
    }

    public void setBIDNAME(String BIDNAME) {
        this.BIDNAME = BIDNAME;
    }

    public void setSHIPNAMEEN(String SHIPNAMEEN) {
        this.SHIPNAMEEN = SHIPNAMEEN;
    }

    public void setSHIPNAMECN(String SHIPNAMECN) {
        this.SHIPNAMECN = SHIPNAMECN;
    }

    public void setSHIPID(String SHIPID) {
        this.SHIPID = SHIPID;
    }

    public void setREPORTID(String REPORTID) {
        this.REPORTID = REPORTID;
    }

    public String getMOBILEPHONE() {
        return MOBILEPHONE;
    }

    public String getREPORTTIME() {
        return REPORTTIME;
    }

    public String getBIDNAME() {
        return BIDNAME;
    }

    public String getSHIPNAMEEN() {
        return SHIPNAMEEN;
    }

    public String getSHIPNAMECN() {
        return SHIPNAMECN;
    }

    public String getSHIPID() {
        return SHIPID;
    }

    public String getREPORTID() {
        return REPORTID;
    }
}
