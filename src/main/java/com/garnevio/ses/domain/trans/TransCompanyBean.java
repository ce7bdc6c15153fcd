/*
 * Holds one company record as twenty-four String fields, each with a setter and a getter that
 * store and return the value unchanged. There is no constructor beyond the implicit empty one, so
 * every field is null until set. There is no equals or hashCode either, so two beans holding the
 * same values compare unequal.
 */
package com.garnevio.ses.domain.trans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the identifier of the serialized form is computed from the
 * class structure. It changes whenever a field or method is added or removed.
 */
public class TransCompanyBean implements Serializable{
    private String area;
    private String address;
    private String companyType;
    private String city;
    private String companyName;
    private String companySimpleName;
    private String contactMan;
    private String depName;
    private String master;
    private String zipcode;
    private String unitType;
    /**
     * province, city and area each sit beside a separate provinceName, cityName and areaName
     * field. Each pair is set independently, and nothing here keeps the two in step.
     */
    private String province;
    private String cityName;
    /**
     * phone and contactPhone are separate fields with their own accessors; setting one leaves the
     * other untouched.
     */
    private String phone;
    private String areaName;
    private String dcName;
    private String orgCode;
    private String unitCode;
    /**
     * The id is a String, not a number, so comparisons are by text: for example, "10" sorts before
     * "9".
     */
    private String id;
    private String provinceName;
    private String fax;
    private String contactPhone;
    /**
     * Like every other field, email is stored without any format check, so any string or null is
     * accepted.
     */
    private String email;
    private String remarks;
    public void setArea(String area) {
        this.area = area;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public void setCompanySimpleName(String companySimpleName) {
        this.companySimpleName = companySimpleName;
    }
    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }
    public void setDepName(String depName) {
        this.depName = depName;
    }
    public void setMaster(String master) {
        this.master = master;
    }
    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public void setDcName(String dcName) {
        this.dcName = dcName;
    }
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }
    /**
     * Replaces the id with whatever is passed, including null; there is no check for an empty or
     * duplicate id.
     */
    public void setId(String id) {
        this.id = id;
    }
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
    public void setFax(String fax) {
        this.fax = fax;
    }
    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    public String getArea() {
        return area;
    }
    public String getAddress() {
        return address;
    }
    public String getCompanyType() {
        return companyType;
    }
    public String getCity() {
        return city;
    }
    public String getCompanyName() {
        return companyName;
    }
    public String getCompanySimpleName() {
        return companySimpleName;
    }
    public String getContactMan() {
        return contactMan;
    }
    public String getDepName() {
        return depName;
    }
    public String getMaster() {
        return master;
    }
    public String getZipcode() {
        return zipcode;
    }
    public String getUnitType() {
        return unitType;
    }
    public String getProvince() {
        return province;
    }
    public String getCityName() {
        return cityName;
    }
    public String getPhone() {
        return phone;
    }
    public String getAreaName() {
        return areaName;
    }
    public String getDcName() {
        return dcName;
    }
    public String getOrgCode() {
        return orgCode;
    }
    public String getUnitCode() {
        return unitCode;
    }
    public String getId() {
        return id;
    }
    public String getProvinceName() {
        return provinceName;
    }
    public String getFax() {
        return fax;
    }
    public String getContactPhone() {
        return contactPhone;
    }
    public String getEmail() {
        return email;
    }
    public String getRemarks() {
        return remarks;
    }
}
