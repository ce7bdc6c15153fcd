/*
 * Serializable record of a transport device with a long id, seven strings and a list of
 * EquipmentDynamicListBean entries, all reached through plain accessors. Each entry is an
 * inner-class object tied to an enclosing TransportEqui, so the entries and their owner are built,
 * shared and serialized together.
 */
package com.garnevio.ses.domain.pollutant;

import java.io.Serializable;
import java.util.List;

/**
 * @Description  运输设备
 */

public class TransportEqui implements Serializable{

    /**
     * id is a primitive long here but a String in EquipmentDynamicListBean, so matching a device
     * against its entries needs a conversion; an unset id reads as 0.
     */
    private long id; private String deviceName; private String deviceLocation; private String pollutionTypeCode;
    private String pollutionTypeName; private String dictServiceType; private String dictServiceName;
    /**
     * transported exists both here and in each list entry as separate strings that nothing keeps
     * in step. equipmentDynamicList has no initializer, so it is null until
     * setEquipmentDynamicList runs, and iterating it earlier throws NullPointerException.
     */
    private String transported; private List<EquipmentDynamicListBean> equipmentDynamicList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getPollutionTypeCode() {
        return pollutionTypeCode;
    }

    public void setPollutionTypeCode(String pollutionTypeCode) {
        this.pollutionTypeCode = pollutionTypeCode;
    }

    public String getPollutionTypeName() {
        return pollutionTypeName;
    }

    public void setPollutionTypeName(String pollutionTypeName) {
        this.pollutionTypeName = pollutionTypeName;
    }

    public String getDictServiceType() {
        return dictServiceType;
    }

    public void setDictServiceType(String dictServiceType) {
        this.dictServiceType = dictServiceType;
    }

    public String getDictServiceName() {
        return dictServiceName;
    }

    public void setDictServiceName(String dictServiceName) {
        this.dictServiceName = dictServiceName;
    }

    public String getTransported() {
        return transported;
    }

    public void setTransported(String transported) {
        this.transported = transported;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it alter this
     * object's state.
     */
    public List<EquipmentDynamicListBean> getEquipmentDynamicList() {
        return equipmentDynamicList;
    }

    public void setEquipmentDynamicList(List<EquipmentDynamicListBean> equipmentDynamicList) {
        this.equipmentDynamicList = equipmentDynamicList;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing TransportEqui
     * and can only be created through one, as outer.new EquipmentDynamicListBean(). Libraries that
     * build objects reflectively through a no-argument constructor cannot create it without that
     * outer instance, and serializing an entry also serializes its enclosing object.
     */
    public class EquipmentDynamicListBean implements Serializable{

        /**
         * standardQuantity is a primitive double, 0.0 until set, while eleId and receivingTime are
         * plain strings with no format check.
         */
        private String id; private double standardQuantity; private String dischargeBoatName; private String eleId;
        private String dischargeBoatMmsi; private String receivingLocation; private String receivingTime;
        private String transported;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getStandardQuantity() {
            return standardQuantity;
        }

        public void setStandardQuantity(double standardQuantity) {
            this.standardQuantity = standardQuantity;
        }

        public String getDischargeBoatName() {
            return dischargeBoatName;
        }

        public void setDischargeBoatName(String dischargeBoatName) {
            this.dischargeBoatName = dischargeBoatName;
        }

        public String getEleId() {
            return eleId;
        }

        public void setEleId(String eleId) {
            this.eleId = eleId;
        }

        public String getDischargeBoatMmsi() {
            return dischargeBoatMmsi;
        }

        public void setDischargeBoatMmsi(String dischargeBoatMmsi) {
            this.dischargeBoatMmsi = dischargeBoatMmsi;
        }

        public String getReceivingLocation() {
            return receivingLocation;
        }

        public void setReceivingLocation(String receivingLocation) {
            this.receivingLocation = receivingLocation;
        }

        public String getReceivingTime() {
            return receivingTime;
        }

        public void setReceivingTime(String receivingTime) {
            this.receivingTime = receivingTime;
        }

        public String getTransported() {
            return transported;
        }

        public void setTransported(String transported) {
            this.transported = transported;
        }
    }
}
