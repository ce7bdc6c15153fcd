/*
 * A mutable row holder with an id and three name fields. Nothing here picks which name applies, so
 * a caller must choose among shipNameCn, personName and companyName.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 信用首页列表的一行：船名或人名或企业名，及其信用记录 id。
 */
public class CreditBean {
    /**
     * The id is a String and is not checked for null or format.
     */
    private String id;
    private String shipNameCn;
    private String personName;
    private String companyName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShipNameCn() {
        return shipNameCn;
    }

    public void setShipNameCn(String shipNameCn) {
        this.shipNameCn = shipNameCn;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
