package com.garnevio.ses.domain;

/**
 * 有偿服务单位: one paid-service unit of the list, with its record number, description and contact.
 */
public class NeedPayCompany {
    private String unitName;
    private String recordNumber;
    private String describle;
    private String linkMan;
    private String phone;

    public String getUnitName() {
        return unitName;
    }

    public String getRecordNumber() {
        return recordNumber;
    }

    public String getDescrible() {
        return describle;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getPhone() {
        return phone;
    }
}
