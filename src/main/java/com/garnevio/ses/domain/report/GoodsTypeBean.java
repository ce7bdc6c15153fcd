/*
 * Carries good_code, good_name and guid as three strings with plain accessors. Here guid is a
 * String, unlike the int guid in DeptOrg, so values need converting to pass between them.
 */
package com.garnevio.ses.domain.report;

public class GoodsTypeBean {
    private String good_code;
    private String guid;
    private String good_name;

    public String getGood_code() {
        return good_code;
    }

    public void setGood_code(String good_code) {
        this.good_code = good_code;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }
}
