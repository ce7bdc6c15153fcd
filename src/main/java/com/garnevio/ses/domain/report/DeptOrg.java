/*
 * Holds one record as eight mutable values: five strings (dep_org, dep_name, dep_parent,
 * dep_levels, wkt) and three ints (ismanager, level, guid). Each value is read and written through
 * a matching getter and setter, with no checks and nothing derived.
 */
package com.garnevio.ses.domain.report;

public class DeptOrg {
    private String dep_org;
    private String dep_name;
    /**
     * ismanager, level and guid are primitives, so an instance whose setters never ran reports 0
     * rather than null, and a caller cannot tell an unset value from a real 0.
     */
    private int ismanager;

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    private String wkt;

    public int getIsmanager() {
        return ismanager;
    }

    public void setIsmanager(int ismanager) {
        this.ismanager = ismanager;
    }

    public String getDep_parent() {
        return dep_parent;
    }

    public void setDep_parent(String dep_parent) {
        this.dep_parent = dep_parent;
    }

    private String dep_parent;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    private int level;

    public int getGuid() {
        return guid;
    }

    public void setGuid(int guid) {
        this.guid = guid;
    }

    private int guid;

    public String getDep_levels() {
        return dep_levels;
    }

    public void setDep_levels(String dep_levels) {
        this.dep_levels = dep_levels;
    }

    private String dep_levels;

    public String getDep_org() {
        return dep_org;
    }

    public void setDep_org(String dep_org) {
        this.dep_org = dep_org;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }
}
