/*
 * Carries the record of the company a user logged in under as plain mutable fields, each read and
 * written through a matching getter and setter with no checks or conversion. The property names
 * keep the underscores of the field names, such as getCompany_type and getOrg_code, so code that
 * binds by property name has to use those spellings. Nothing is filled in by construction: every
 * String field starts as null and is_new starts as 0 until a setter runs.
 */
package com.garnevio.ses.domain.cj;

/**
 * 登录企业信息
 */

public class LoginCompanyInfo{
    private String company_type ;
    private String address ;
    private String contact_phone ;
    /**
     * Primitive flag, so an object whose setter was never called reads 0 rather than null; callers
     * cannot tell an unset value from an explicit 0.
     */
    private int is_new ;
    private String company_simple_name ;
    /**
     * Kept as text exactly as supplied; no date parsing or format check happens here, so any
     * comparison or sorting must parse it first.
     */
    private String createdate ;
    private String unit_type ;
    private String contact_man ;
    private String master ;
    private String zipcode ;
    private String phone ;
    private String company_name ;
    private String unit_code ;
    private String id ;
    private String fax ;
    /**
     * A String, not a boolean, so its values are whatever the source sends and are compared as
     * text.
     */
    private String delflag ;
    private String org_code ;
    private String email ;
    private String remarks ;

    /**
     * Setter for val, whose field is declared just after this method and whose getter sits at the
     * end of the class; placement does not matter to Java, and the three belong together.
     */
    public void setVal(String val) {
        this.val = val;
    }

    private String  val;

    public void setCompany_type(String company_type) {
         this.company_type = company_type;
     }
     public String getCompany_type() {
         return company_type;
     }

    public void setAddress(String address) {
         this.address = address;
     }
     public String getAddress() {
         return address;
     }

    public void setContact_phone(String contact_phone) {
         this.contact_phone = contact_phone;
     }
     public String getContact_phone() {
         return contact_phone;
     }

    public void setIs_new(int is_new) {
         this.is_new = is_new;
     }
     public int getIs_new() {
         return is_new;
     }

    public void setCompany_simple_name(String company_simple_name) {
         this.company_simple_name = company_simple_name;
     }
     public String getCompany_simple_name() {
         return company_simple_name;
     }

    public void setCreatedate(String createdate) {
         this.createdate = createdate;
     }
     public String getCreatedate() {
         return createdate;
     }

    public void setUnit_type(String unit_type) {
         this.unit_type = unit_type;
     }
     public String getUnit_type() {
         return unit_type;
     }

    public void setContact_man(String contact_man) {
         this.contact_man = contact_man;
     }
     public String getContact_man() {
         return contact_man;
     }

    public void setMaster(String master) {
         this.master = master;
     }
     public String getMaster() {
         return master;
     }

    public void setZipcode(String zipcode) {
         this.zipcode = zipcode;
     }
     public String getZipcode() {
         return zipcode;
     }

    public void setPhone(String phone) {
         this.phone = phone;
     }
     public String getPhone() {
         return phone;
     }

    public void setCompany_name(String company_name) {
         this.company_name = company_name;
     }
     public String getCompany_name() {
         return company_name;
     }

    public void setUnit_code(String unit_code) {
         this.unit_code = unit_code;
     }
     public String getUnit_code() {
         return unit_code;
     }

    public void setId(String id) {
         this.id = id;
     }
     public String getId() {
         return id;
     }

    public void setFax(String fax) {
         this.fax = fax;
     }
     public String getFax() {
         return fax;
     }

    public void setDelflag(String delflag) {
         this.delflag = delflag;
     }
     public String getDelflag() {
         return delflag;
     }

    public void setOrg_code(String org_code) {
         this.org_code = org_code;
     }
     public String getOrg_code() {
         return org_code;
     }

    public void setEmail(String email) {
         this.email = email;
     }
     public String getEmail() {
         return email;
     }

    public void setRemarks(String remarks) {
         this.remarks = remarks;
     }
     public String getRemarks() {
         return remarks;
     }

    public String getVal() {
        return val;
    }
}
