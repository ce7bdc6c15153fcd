/*
 * Holds a saved fellow passenger for the free ferry: id, name, ID card number, two phone fields, a
 * status and a selection flag. It implements Serializable, and every field has a getter and a
 * setter.
 */
package com.garnevio.ses.domain.littletraffic;

import java.io.Serializable;

/**
 * A fellow passenger of the free ferry that the user keeps in the partner list; ischeck marks
 * the ones picked for an order.
 */
public class MyPartner implements Serializable {
    private String id;
    private String name;
    private String cardno;//身份证号
    private String mobile;
    private String phone;
    private String status;
    /**
     * Selection flag for the order being built; a new instance starts with false unless the data
     * it is filled from sets it, and setIscheck toggles it.
     */
    private boolean ischeck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Named isIscheck by the boolean getter convention for a field called ischeck.
     */
    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
