/*
 * Carries one receipt or proof record as a serializable bean. It holds the applicant and ship, the
 * transport route, expected and actual quantities with units, the disposal mode, waste and hazard
 * details, the allowance, working times and place, coordinates, filing details, photos, the
 * application number and a state value. Nearly every field is a String, so times, amounts and
 * coordinates are text that callers must parse. Only workLocationId (int) and state (long) are
 * primitives, and both start at 0; photoUrl is a raw List. Setters store values as given with no
 * checks, so fields can be filled in any order.
 */
package com.garnevio.ses.domain.receive;

import java.io.Serializable;
import java.util.List;

/**
 * 接收单Bean
 */
public class ReceiveProve implements Serializable {
    /**
     * 接收单编号
     */
    private String receiveId;
    /**
     * 申请单维度的VO
     */
    private String applyVo;
    /**
     * 转运单申请人
     */
    private String applicant;
    /**
     * 申请人联系电话
     */
    private String applicantPhone;
    /**
     * 申请国籍
     */
    private String applyShipNation;
    /**
     * 申请船只类型
     */
    private String applyShipType;
    /**
     * 船名 (中文)
     */
    private String shipNameCn;
    /**
     * MMSI
     */
    private String mmsi;
    /**
     * 单位
     */
    private String unit;
    /**
     * 运输路线码
     */
    private String transportCode;
    /**
     * 运输路线名
     */
    private String transportName;
    /**
     * 接收单位
     */
    private String receiveUnit;
    /**
     * 接收单维度的VO
     */
    private String receiveVo;
    /**
     * 运输路线类型
     */
    private String transportType;
    /**
     * 接收量
     */
    private String receiveNum;
    /**
     * 私设码头
     */
    private String privateCode;
    /**
     * 预计接收量
     */
    private String parQuantity;
    /**
     * 预计接收量单位
     */
    private String parUnit;
    /**
     * 处置方式
     */
    private String modeOfOperation;
    /**
     * 处置方式名称
     */
    private String modeOfOperationName;
    /**
     * 危险品名称
     */
    private String angerouName;
    /**
     * 国标码
     */
    private String sewageType;
    /**
     * 废物名称
     */
    private String sewageTypeName;
    /**
     * 是否危化品
     */
    private String isAngerou;
    /**
     * 补助金额
     */
    private String allowance;
    /**
     * 接收时间
     */
    private String receiveTime;
    /**
     * 作业开始时间
     */
    private String startTime;
    /**
     * 作业结束时间
     */
    private String endTime;
    /**
     * 经度
     */
    private String lon;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 作业地点
     */
    private String workLocation;
    /**
     * 接收单位
     */
    private String receiveCompany;

    /**
     * phone has no comment and is distinct from applicantPhone; setting one does not change the
     * other.
     */
    private String phone;
    /**
     * 作业地点id
     */
    private int workLocationId;
    /**
     * 填报单位
     */
    private String createdBy;
    /**
     * 填报日期
     */
    private String createdTime;
    /**
     * 更新人
     */
    private String updatedBy;
    /**
     * 图片信息
     */
    private List photoUrl;

    /**
     * 申请单编号
     */
    private String sysid;
    /**
     * 0为签证1为证明
     */
    private long state;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it changes this bean;
     * because the list is raw, reads need casts.
     */
    public List getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Keeps the caller's list reference; null is accepted, and later calls to getPhotoUrl then
     * return null.
     */
    public void setPhotoUrl(List photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setTransportName(String transportName) {
        this.transportName = transportName;
    }

    public void setAngerouName(String angerouName) {
        this.angerouName = angerouName;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public void setModeOfOperationName(String modeOfOperationName) {
        this.modeOfOperationName = modeOfOperationName;
    }

    /**
     * Coordinates are text with no range check; a value such as "121.5" must be parsed before use.
     */
    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setReceiveVo(String receiveVo) {
        this.receiveVo = receiveVo;
    }

    public void setWorkLocation(String workLocation) {
        this.workLocation = workLocation;
    }

    public void setApplyShipNation(String applyShipNation) {
        this.applyShipNation = applyShipNation;
    }

    /**
     * The expected quantity and its unit are set separately, so one can be present without the
     * other.
     */
    public void setParQuantity(String parQuantity) {
        this.parQuantity = parQuantity;
    }

    public void setModeOfOperation(String modeOfOperation) {
        this.modeOfOperation = modeOfOperation;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * receiveCompany and receiveUnit are separate fields, and nothing keeps them equal.
     */
    public void setReceiveCompany(String receiveCompany) {
        this.receiveCompany = receiveCompany;
    }

    /**
     * Start and end times are independent strings, and no check keeps start before end. Comparing
     * them as text gives the right order only if both share one fixed-width format.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    /**
     * The actual received amount is text, separate from the expected parQuantity; no rule relates
     * the two.
     */
    public void setReceiveNum(String receiveNum) {
        this.receiveNum = receiveNum;
    }

    /**
     * Any long is accepted, although the field comment names only 0 and 1; a bean whose state was
     * never set reads as 0.
     */
    public void setState(long state) {
        this.state = state;
    }

    public void setSewageTypeName(String sewageTypeName) {
        this.sewageTypeName = sewageTypeName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * The hazardous flag is a string, so its value must be compared as text.
     */
    public void setIsAngerou(String isAngerou) {
        this.isAngerou = isAngerou;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setSysid(String sysid) {
        this.sysid = sysid;
    }

    public void setTransportCode(String transportCode) {
        this.transportCode = transportCode;
    }

    public void setReceiveUnit(String receiveUnit) {
        this.receiveUnit = receiveUnit;
    }

    /**
     * The allowance amount is kept as text, so arithmetic on it needs parsing first.
     */
    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public void setParUnit(String parUnit) {
        this.parUnit = parUnit;
    }

    public void setPrivateCode(String privateCode) {
        this.privateCode = privateCode;
    }

    public void setApplyShipType(String applyShipType) {
        this.applyShipType = applyShipType;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The id is 0 until set. It is not tied to the workLocation name, so both must be set to stay
     * consistent.
     */
    public void setWorkLocationId(int workLocationId) {
        this.workLocationId = workLocationId;
    }

    public void setSewageType(String sewageType) {
        this.sewageType = sewageType;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShipNameCn(String shipNameCn) {
        this.shipNameCn = shipNameCn;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setApplicantPhone(String applicantPhone) {
        this.applicantPhone = applicantPhone;
    }

    public void setApplyVo(String applyVo) {
        this.applyVo = applyVo;
    }

    public String getTransportName() {
        return transportName;
    }

    public String getAngerouName() {
        return angerouName;
    }

    public String getMmsi() {
        return mmsi;
    }

    public String getModeOfOperationName() {
        return modeOfOperationName;
    }

    public String getLon() {
        return lon;
    }

    public String getReceiveVo() {
        return receiveVo;
    }

    public String getWorkLocation() {
        return workLocation;
    }

    public String getApplyShipNation() {
        return applyShipNation;
    }

    public String getParQuantity() {
        return parQuantity;
    }

    public String getModeOfOperation() {
        return modeOfOperation;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getReceiveCompany() {
        return receiveCompany;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTransportType() {
        return transportType;
    }

    public String getReceiveNum() {
        return receiveNum;
    }

    public long getState() {
        return state;
    }

    public String getSewageTypeName() {
        return sewageTypeName;
    }

    public String getLat() {
        return lat;
    }

    public String getIsAngerou() {
        return isAngerou;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getSysid() {
        return sysid;
    }

    public String getTransportCode() {
        return transportCode;
    }

    public String getReceiveUnit() {
        return receiveUnit;
    }

    public String getAllowance() {
        return allowance;
    }

    public String getParUnit() {
        return parUnit;
    }

    public String getPrivateCode() {
        return privateCode;
    }

    public String getApplyShipType() {
        return applyShipType;
    }

    public String getApplicant() {
        return applicant;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getUnit() {
        return unit;
    }

    public int getWorkLocationId() {
        return workLocationId;
    }

    public String getSewageType() {
        return sewageType;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getPhone() {
        return phone;
    }

    public String getShipNameCn() {
        return shipNameCn;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getApplicantPhone() {
        return applicantPhone;
    }

    /**
     * Returns applyVo as stored; it and receiveVo are plain strings, and no structure is enforced
     * on either here.
     */
    public String getApplyVo() {
        return applyVo;
    }
}
