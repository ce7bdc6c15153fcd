/*
 * Plain holder for two strings, dep_name and dep_org, each read and written through its own getter
 * and setter with no checks or defaults.
 */
package com.garnevio.ses.domain;

public class DeptOrg2 {
    private String dep_name;
    private String dep_org;

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getDep_org() {
        return dep_org;
    }

    public void setDep_org(String dep_org) {
        this.dep_org = dep_org;
    }
}
