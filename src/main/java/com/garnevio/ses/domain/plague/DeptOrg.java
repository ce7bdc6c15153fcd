/*
 * Mutable holder of three strings, depArea, depName and depOrg, with plain getters and setters;
 * each stays null until set and no value is checked.
 */
package com.garnevio.ses.domain.plague;

public class DeptOrg {
    // 重点地区
    private String depArea;
    // 部门
    private String depName;
    // 签证机构代码
    private String depOrg;

    public String getDepArea() {
        return depArea;
    }

    public void setDepArea(String depArea) {
        this.depArea = depArea;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getDepOrg() {
        return depOrg;
    }

    public void setDepOrg(String depOrg) {
        this.depOrg = depOrg;
    }
}
