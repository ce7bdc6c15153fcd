/*
 * Holds five string values that its only constructor sets together and setters can change later.
 * Because it declares no no-argument constructor, tools that create beans reflectively without
 * arguments cannot instantiate it.
 */
package com.garnevio.ses.domain.storage;

public class CreateBin {
    private String unit;
    /**
     * Both capacities are text, so a check such as pollutantCapacity against standardCapacity must
     * parse them first.
     */
    private String standardCapacity;
    private String pollutantCapacity;
    private String storageCode;
    private String type;
    /**
     * Arguments are unit, standardCapacity, pollutantCapacity, storageCode and type, in that
     * order. All are String, so swapping two still compiles and silently stores the values in the
     * wrong fields.
     */
    public  CreateBin(String unit, String standardCapacity, String pollutantCapacity, String storageCode, String type){
        this.unit = unit;
        this.standardCapacity = standardCapacity;
        this.pollutantCapacity = pollutantCapacity;
        this.storageCode = storageCode;
        this.type = type;
    }
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setStandardCapacity(String standardCapacity) {
        this.standardCapacity = standardCapacity;
    }

    public void setPollutantCapacity(String pollutantCapacity) {
        this.pollutantCapacity = pollutantCapacity;
    }

    public void setStorageCode(String storageCode) {
        this.storageCode = storageCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public String getStandardCapacity() {
        return standardCapacity;
    }

    public String getPollutantCapacity() {
        return pollutantCapacity;
    }

    public String getStorageCode() {
        return storageCode;
    }

    public String getType() {
        return type;
    }
}
