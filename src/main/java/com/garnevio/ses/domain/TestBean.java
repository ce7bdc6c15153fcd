/*
 * Read-only bean: with no setters and no constructor arguments, its five fields are set only by
 * reflection or stay null; NeedPayCompany reuses it unchanged under another name.
 */
package com.garnevio.ses.domain;

import java.io.Serializable;

/**
 * A paid-service unit in the test list.
 */
public class TestBean implements Serializable {
    private String unitName;
    private String linkMan;
    private String phone;
    private String recordNumber;
    private String describle;

    public String getUnitName() {
        return unitName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getPhone() {
        return phone;
    }

    public String getRecordNumber() {
        return recordNumber;
    }

    public String getDescrible() {
        return describle;
    }
}
