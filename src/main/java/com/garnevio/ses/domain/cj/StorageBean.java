/*
 * Describes one pollutant storage unit on a ship: capacity, unit, ship guid, standard capacity,
 * type and code, all set and read through plain accessors.
 */
package com.garnevio.ses.domain.cj;

public class StorageBean {
    private long id ;
    /**
     * Held as text while standardCapacity is a double; no conversion links them, so arithmetic
     * needs a parse of this value first.
     */
    private String  pollutantCapacity  ;
    private String unit ;
    private String shipGuid ;
    private double standardCapacity  ;//  标准容量
    private String typeName ;
    private String type ;
    private String storageCode ;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the String field typed as Object, so callers that need a String must cast or call
     * toString; getShipGuid does the same.
     */
    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public double getStandardCapacity() {
        return standardCapacity;
    }

    public void setStandardCapacity(double standardCapacity) {
        this.standardCapacity = standardCapacity;
    }

    public String getStorageCode() {
        return storageCode;
    }

    public void setStorageCode(String storageCode) {
        this.storageCode = storageCode;
    }

    public Object getShipGuid() {
        return shipGuid;
    }

    public void setShipGuid(String shipGuid) {
        this.shipGuid = shipGuid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPollutantCapacity() {
        return pollutantCapacity;
    }

    public void setPollutantCapacity(String pollutantCapacity) {
        this.pollutantCapacity = pollutantCapacity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
