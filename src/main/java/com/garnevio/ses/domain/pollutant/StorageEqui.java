/*
 * Serializable record of fourteen string fields and two double fields, deviceCapacity and sum,
 * each with a plain getter and setter; nothing here derives one value from another or checks
 * input. No serialVersionUID is declared, so the JVM derives one from the class shape.
 */
package com.garnevio.ses.domain.pollutant;

import java.io.Serializable;

/**
 * @Description 收集设备
 */

public class StorageEqui implements Serializable{
    /**
     * Several fields are declared per line; adding a field means writing its getter and setter by
     * hand, since none are generated.
     */
    private String appearanceDesc; private String center;
    /**
     * deviceCapacity is a primitive double, so an unset capacity reads as 0.0 and cannot be told
     * from a real zero; binary doubles are also inexact, so adding 0.1 and 0.2 gives
     * 0.30000000000000004.
     */
    private double deviceCapacity; private String deviceLocation;
    private String deviceName; private String dictServiceType; private String geomId; private String geomName;
    private String id; private String pollutionType; private String pollutionTypeCode; private String remark;
    /**
     * sum is independent of deviceCapacity: nothing here computes it, so it holds whatever the
     * last setSum call stored, or 0.0 if none ran.
     */
    private String serviceStaticId; private String serviceType; private String transferInstruction;private double sum;


    /**
     * getSum and setSum form the JavaBeans property sum; it sits first but behaves like every
     * other accessor.
     */
    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public String getAppearanceDesc() {
        return appearanceDesc;
    }

    public void setAppearanceDesc(String appearanceDesc) {
        this.appearanceDesc = appearanceDesc;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public double getDeviceCapacity() {
        return deviceCapacity;
    }

    public void setDeviceCapacity(double deviceCapacity) {
        this.deviceCapacity = deviceCapacity;
    }

    public String getDeviceLocation() {
        return deviceLocation;
    }

    public void setDeviceLocation(String deviceLocation) {
        this.deviceLocation = deviceLocation;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDictServiceType() {
        return dictServiceType;
    }

    public void setDictServiceType(String dictServiceType) {
        this.dictServiceType = dictServiceType;
    }

    public String getGeomId() {
        return geomId;
    }

    public void setGeomId(String geomId) {
        this.geomId = geomId;
    }

    public String getGeomName() {
        return geomName;
    }

    public void setGeomName(String geomName) {
        this.geomName = geomName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPollutionType() {
        return pollutionType;
    }

    public void setPollutionType(String pollutionType) {
        this.pollutionType = pollutionType;
    }

    public String getPollutionTypeCode() {
        return pollutionTypeCode;
    }

    public void setPollutionTypeCode(String pollutionTypeCode) {
        this.pollutionTypeCode = pollutionTypeCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getServiceStaticId() {
        return serviceStaticId;
    }

    public void setServiceStaticId(String serviceStaticId) {
        this.serviceStaticId = serviceStaticId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getTransferInstruction() {
        return transferInstruction;
    }

    public void setTransferInstruction(String transferInstruction) {
        this.transferInstruction = transferInstruction;
    }
}
