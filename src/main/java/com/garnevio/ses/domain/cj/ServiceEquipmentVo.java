/*
 * Describes one facility or piece of equipment of a service provider: its type, name, port
 * location, capacity, description and the pollutant it handles. Values pass through plain getters
 * and setters with no checks, and the class is Serializable so instances can be written with Java
 * object serialization.
 */
package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 *服务提供单位设备 设施信息
 */

public class ServiceEquipmentVo  implements Serializable{
    /**
     * Primitive long, so a record whose id was never set reads 0.
     */
    private long   id ;
    private String serviceStaticId ;//静态Id
    /**
     * The type id and its display name are set by separate setters; nothing here keeps serviceType
     * and dictServiceType in step, and the same holds for pollutionTypeCode and pollutionType.
     */
    private String serviceType ;//类型Id
    private String dictServiceType ;//类型名称
    private String deviceName ;//设施名称
    private String deviceLocation ;//位置（港口名称）
    /**
     * A primitive double starting at 0.0, so an unset capacity cannot be told apart from a real
     * capacity of zero.
     */
    private double deviceCapacity ;//容量 t
    private String appearanceDesc ;//外部特征
    /**
     * Free text; no length limit or format is enforced here.
     */
    private String transferInstruction ;//卸载作业说明
    private String remark ;//备注
    private String pollutionTypeCode ;//污染物代码
    private String pollutionType ;//污染物名称

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getServiceStaticId() {
        return serviceStaticId;
    }

    public void setServiceStaticId(String serviceStaticId) {
        this.serviceStaticId = serviceStaticId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceLocation() {
        return deviceLocation;
    }

    public void setDeviceLocation(String deviceLocation) {
        this.deviceLocation = deviceLocation;
    }

    public double getDeviceCapacity() {
        return deviceCapacity;
    }

    public void setDeviceCapacity(double deviceCapacity) {
        this.deviceCapacity = deviceCapacity;
    }

    public String getAppearanceDesc() {
        return appearanceDesc;
    }

    public void setAppearanceDesc(String appearanceDesc) {
        this.appearanceDesc = appearanceDesc;
    }

    public String getTransferInstruction() {
        return transferInstruction;
    }

    public void setTransferInstruction(String transferInstruction) {
        this.transferInstruction = transferInstruction;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPollutionTypeCode() {
        return pollutionTypeCode;
    }

    public void setPollutionTypeCode(String pollutionTypeCode) {
        this.pollutionTypeCode = pollutionTypeCode;
    }

    public String getPollutionType() {
        return pollutionType;
    }

    public void setPollutionType(String pollutionType) {
        this.pollutionType = pollutionType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getDictServiceType() {
        return dictServiceType;
    }

    public void setDictServiceType(String dictServiceType) {
        this.dictServiceType = dictServiceType;
    }



}
