package com.garnevio.ses.domain.plague;

/**
 * A berth of the epidemic-supplies berth picker (PlagueGetEle): its element id and name.
 */
public class PlagueBerth {

    /**
     * Both fields have setters and nothing checks eleId, so an entry built in code may lack it.
     */
    private String eleId;
    private String name;

    public String getEleId() {
        return eleId;
    }

    public void setEleId(String eleId) {
        this.eleId = eleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
