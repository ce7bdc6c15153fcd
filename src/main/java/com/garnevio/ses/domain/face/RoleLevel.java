/*
 * Holds one role level record: codes and names for the level and for what it contains, a remark,
 * and a numeric guid, each read and written through plain accessors.
 */
package com.garnevio.ses.domain.face;

public class RoleLevel {



    private String code;
    private String name;
    private String containCode;
    private String containName;
    private String remark;

    /**
     * A primitive long, so an unset guid reads as 0 rather than null, unlike the String fields.
     */
    private long guid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContainCode() {
        return containCode;
    }

    public void setContainCode(String containCode) {
        this.containCode = containCode;
    }

    public String getContainName() {
        return containName;
    }

    public void setContainName(String containName) {
        this.containName = containName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getGuid() {
        return guid;
    }

    public void setGuid(long guid) {
        this.guid = guid;
    }
}
