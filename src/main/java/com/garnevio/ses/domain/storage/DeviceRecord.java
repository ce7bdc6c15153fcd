/*
 * Holds one record of string, double and long fields with plain getters and setters and no
 * validation. The quantity is split across pollutantsNum and the two unit strings quantityUnit and
 * smallUnit. The location is split across the numeric receivingLocation and the text
 * receivingLocationName, and nothing keeps either pair in step. The primitive fields read 0 or 0.0
 * until set, so an unset id, serviceEquipmentId or receivingLocation cannot be told apart from a
 * real zero.
 */
package com.garnevio.ses.domain.storage;

//设备收集记录实体类
public class DeviceRecord {
    private String receiveId;
    private String receivingTime;
    /**
     * A double, so fractional quantities are kept, but sums can pick up binary rounding error,
     * e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double pollutantsNum;
    private String angerouName;
    /**
     * A String, not a boolean, so callers must compare its text. Any value, including null, is
     * accepted.
     */
    private String isAngerou;
    private String dischargeBoatMmsi;
    private String quantityUnit;
    private long id;
    private String dischargeBoatName;
    private String dictPolutionType;
    /**
     * A primitive long, so it reads 0 until setServiceEquipmentId is called.
     */
    private long serviceEquipmentId;
    /**
     * A numeric location value stored alongside receivingLocationName. Setting one leaves the
     * other unchanged.
     */
    private long receivingLocation;
    private String smallUnit;
    private String receivingLocationName;

    public String getSmallUnit() {
        return smallUnit;
    }

    public void setSmallUnit(String smallUnit) {
        this.smallUnit = smallUnit;
    }

    public String getReceivingLocationName() {
        return receivingLocationName;
    }

    public void setReceivingLocationName(String receivingLocationName) {
        this.receivingLocationName = receivingLocationName;
    }

    public long getServiceEquipmentId() {
        return serviceEquipmentId;
    }

    public void setServiceEquipmentId(long serviceEquipmentId) {
        this.serviceEquipmentId = serviceEquipmentId;
    }

    public String getIsAngerou() {
        return isAngerou;
    }

    public void setIsAngerou(String isAngerou) {
        this.isAngerou = isAngerou;
    }

    public String getAngerouName() {
        return angerouName;
    }

    public void setAngerouName(String angerouName) {
        this.angerouName = angerouName;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setReceivingTime(String receivingTime) {
        this.receivingTime = receivingTime;
    }

    public void setPollutantsNum(double pollutantsNum) {
        this.pollutantsNum = pollutantsNum;
    }

    public void setDischargeBoatMmsi(String dischargeBoatMmsi) {
        this.dischargeBoatMmsi = dischargeBoatMmsi;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDischargeBoatName(String dischargeBoatName) {
        this.dischargeBoatName = dischargeBoatName;
    }

    public void setDictPolutionType(String dictPolutionType) {
        this.dictPolutionType = dictPolutionType;
    }

    public void setReceivingLocation(long receivingLocation) {
        this.receivingLocation = receivingLocation;
    }

    public String getReceivingTime() {
        return receivingTime;
    }

    public double getPollutantsNum() {
        return pollutantsNum;
    }

    public String getDischargeBoatMmsi() {
        return dischargeBoatMmsi;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public long getId() {
        return id;
    }

    public String getDischargeBoatName() {
        return dischargeBoatName;
    }

    public String getDictPolutionType() {
        return dictPolutionType;
    }

    public long getReceivingLocation() {
        return receivingLocation;
    }
}
