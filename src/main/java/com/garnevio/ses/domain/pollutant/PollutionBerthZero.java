/*
 * Mutable holder of a Long ele_id and two strings with plain accessors; ele_id is boxed, so it is
 * null until set, and unboxing it to a long before then throws NullPointerException.
 */
package com.garnevio.ses.domain.pollutant;

/**
 * @Description 港口 “零”注册船舶 信息
 */

public class PollutionBerthZero {
    /**港口 id*/
    private Long ele_id;
    /**地址*/
    private String area_name;
    /**联系电话*/
    private String contact_phone;

    public Long getEle_id() {
        return ele_id;
    }

    public void setEle_id(Long ele_id) {
        this.ele_id = ele_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }
}
