/*
 * Holds one service organisation's record: an organisation id, unit name, contact person, phone
 * number and free-text content. All five fields are plain Strings that start null. Each accessor
 * reads or writes its field directly, with no defaulting, trimming or validation.
 */
package com.garnevio.ses.domain;

public class ServiceUnit {
    private String org_id;
    private String unit_name;
    private String linkman;
    private String phone;
    private String content;

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getContent() {
        return content;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }
}
