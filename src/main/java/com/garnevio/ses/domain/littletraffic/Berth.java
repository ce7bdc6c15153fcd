/*
 * Mutable record of one berth: a numeric id and nine strings for the berth's names and code, its
 * city, an org code, a form element id and name, and the owning maritime department's name and
 * code. Accessors store and return values unchanged.
 */
package com.garnevio.ses.domain.littletraffic;

/**
 * Not Serializable, unlike HistoryOrder and Voyage, and without equals or hashCode, so berths
 * sharing an id or berth_code stay distinct in collections.
 */
public class Berth {
    /**
     * Primitive long, so an unset id reads 0 rather than null.
     */
    private long id;//id
    /**
     * org_code has no comment and is a separate field from depOrg; nothing here keeps the two in
     * step.
     */
    private String org_code;
    private String city_name;  //市名称
    private String berth_nick_name;  //泊位简称
    private String berth_name;  //泊位名称
    private String berth_code;  //泊位编码
    private String eleId;  //办单要素id
    private String eleName;  //办单要素名称
    private String depName;  //所属海事机构
    private String depOrg;  //海事机构编码

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getBerth_nick_name() {
        return berth_nick_name;
    }

    public void setBerth_nick_name(String berth_nick_name) {
        this.berth_nick_name = berth_nick_name;
    }

    public String getBerth_name() {
        return berth_name;
    }

    public void setBerth_name(String berth_name) {
        this.berth_name = berth_name;
    }

    public String getBerth_code() {
        return berth_code;
    }

    public void setBerth_code(String berth_code) {
        this.berth_code = berth_code;
    }

    public String getEleId() {
        return eleId;
    }

    public void setEleId(String eleId) {
        this.eleId = eleId;
    }

    public String getEleName() {
        return eleName;
    }

    public void setEleName(String eleName) {
        this.eleName = eleName;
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
