/*
 * Holds one credit-information record about a ship as a mutable, serializable value object. Every
 * field is a String that callers fill through setters and read through getters, with no
 * validation, conversion or default other than null. Dates, flags and codes all go in and come out
 * as text, so their format is whatever the producer wrote. No method touches more than its own
 * field, so setters may be called in any order and any subset may stay null.
 */
package com.garnevio.ses.activity.face.bean;

import java.io.Serializable;

public class HShipCreditInfo implements Serializable {
    /**
     * Java serialization checks this value against the one recorded in a stream. Keeping it fixed
     * lets a stream written before a field was added still load, with the new field left null.
     * Changing it makes every older stream fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4962458742955877631L;
    /**
     * No field is initialised, so a new instance reports null for each one until its setter runs.
     */
    private String id;// 数据唯一标识码 ID
    private String dataSource;// 数据来源
    /**
     * This and the other time and date fields are plain text and are never parsed. Comparing or
     * sorting them as strings only gives a time order if every producer writes the same
     * fixed-width, zero-padded pattern.
     */
    private String createTime;// 数据采集日期
    private String qcreiid;// 信用信息记录编号
    private String createName;// 申报人姓名
    private String userName;// 管理人员
    private String hearBureauId;// 听证组织机构代码
    private String hearBureauName;// 听证组织机构名称
    private String shipName;// 船舶名称
    private String shipMmsi;// 船舶mmsi
    private String linkmanName;// 联系人员姓名
    private String linkmanCardId;// 联系人员身份证号
    private String linkmanPhone;// 联系人员电话
    private String creditBodyType;// 信用主体类型
    /**
     * Yes/no fields such as this one, isBlack and isExpiry are Strings rather than booleans.
     * Callers must compare them against whatever text the source uses, and null means the value
     * was never set, not false.
     */
    private String isRectification;// 是否限期整改
    private String affirmTime;// 确定限期整改时间;
    /**
     * creditBodyType and creditBodyId are stored separately, with no check that the id fits the
     * type.
     */
    private String creditBodyId;// 信用主体ID
    private String status;// 状态
    private String boinsId;// 牵头地区
    /**
     * The three extend fields get no behaviour from this class; whatever is stored in them is
     * returned untouched.
     */
    private String extend1;// 拓展1
    private String extend2;// 拓展字段2
    private String extend3;// 拓展字段3
    /**
     * eid is separate from id; setting one never changes the other.
     */
    private String eid; // 内部id
    private String affirmReason; // 不予确认原因
    private String affirmReasonDesc; // 不予确认原因描述
    /**
     * dishonestDate, indate and expiryDate are independent strings. The class neither derives one
     * from another nor sets isExpiry from them, so the flag and the dates agree only if the
     * producer keeps them in step.
     */
    private String dishonestDate;// 失信日期
    private String indate;// 入库日期
    private String expiryDate;// 过期时间
    private String escDate;// 补救时间
    private String escReason;// 补救说明
    private String isBlack;// 是否列入重点关注名单
    private String isExpiry;// 是否超过失信保留期
    private String caseNo;// 执法系统记录号
    private String publicTime;// 企业公布时间
    private String postStatus;// 数据同步状态
    private String typeFlag;// 来源标识

    /**
     * Accessors return the stored reference directly; because String is immutable, a caller cannot
     * alter the record through a returned value.
     */
    public String getShipName() {
        return shipName;
    }

    /**
     * Setters accept null and empty strings alike and store them unchanged, so any blank check
     * belongs to the caller.
     */
    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getShipMmsi() {
        return shipMmsi;
    }

    public void setShipMmsi(String shipMmsi) {
        this.shipMmsi = shipMmsi;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getQcreiid() {
        return qcreiid;
    }

    public void setQcreiid(String qcreiid) {
        this.qcreiid = qcreiid;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHearBureauId() {
        return hearBureauId;
    }

    public void setHearBureauId(String hearBureauId) {
        this.hearBureauId = hearBureauId;
    }

    public String getHearBureauName() {
        return hearBureauName;
    }

    public void setHearBureauName(String hearBureauName) {
        this.hearBureauName = hearBureauName;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }

    public String getLinkmanCardId() {
        return linkmanCardId;
    }

    public void setLinkmanCardId(String linkmanCardId) {
        this.linkmanCardId = linkmanCardId;
    }

    public String getLinkmanPhone() {
        return linkmanPhone;
    }

    public void setLinkmanPhone(String linkmanPhone) {
        this.linkmanPhone = linkmanPhone;
    }

    public String getCreditBodyType() {
        return creditBodyType;
    }

    public void setCreditBodyType(String creditBodyType) {
        this.creditBodyType = creditBodyType;
    }

    /**
     * Returns the raw text of the flag and has no boolean counterpart. A JavaBeans-based tool
     * therefore sees a String property named isRectification.
     */
    public String getIsRectification() {
        return isRectification;
    }

    public void setIsRectification(String isRectification) {
        this.isRectification = isRectification;
    }

    public String getAffirmTime() {
        return affirmTime;
    }

    public void setAffirmTime(String affirmTime) {
        this.affirmTime = affirmTime;
    }

    public String getCreditBodyId() {
        return creditBodyId;
    }

    public void setCreditBodyId(String creditBodyId) {
        this.creditBodyId = creditBodyId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBoinsId() {
        return boinsId;
    }

    public void setBoinsId(String boinsId) {
        this.boinsId = boinsId;
    }

    public String getExtend1() {
        return extend1;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public String getExtend3() {
        return extend3;
    }

    public void setExtend3(String extend3) {
        this.extend3 = extend3;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getAffirmReason() {
        return affirmReason;
    }

    public void setAffirmReason(String affirmReason) {
        this.affirmReason = affirmReason;
    }

    public String getAffirmReasonDesc() {
        return affirmReasonDesc;
    }

    public void setAffirmReasonDesc(String affirmReasonDesc) {
        this.affirmReasonDesc = affirmReasonDesc;
    }

    public String getDishonestDate() {
        return dishonestDate;
    }

    public void setDishonestDate(String dishonestDate) {
        this.dishonestDate = dishonestDate;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getEscDate() {
        return escDate;
    }

    public void setEscDate(String escDate) {
        this.escDate = escDate;
    }

    public String getEscReason() {
        return escReason;
    }

    public void setEscReason(String escReason) {
        this.escReason = escReason;
    }

    /**
     * As with getIsRectification, the getter keeps the field's is prefix, so the bean property is
     * isBlack rather than black.
     */
    public String getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(String isBlack) {
        this.isBlack = isBlack;
    }

    public String getIsExpiry() {
        return isExpiry;
    }

    public void setIsExpiry(String isExpiry) {
        this.isExpiry = isExpiry;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    /**
     * postStatus is only stored here, and nothing in this class updates it when other fields
     * change. Keeping it current after an edit is up to the caller.
     */
    public String getPostStatus() {
        return postStatus;
    }

    public void setPostStatus(String postStatus) {
        this.postStatus = postStatus;
    }

    /**
     * typeFlag ends the field list. A field added after it needs both accessors, and because
     * serialVersionUID is fixed, it loads as null from streams written without it.
     */
    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

}
