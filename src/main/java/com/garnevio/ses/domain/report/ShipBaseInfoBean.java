/*
 * Holds three strings with plain getters and setters. ship_length is text, not a number, so
 * callers must parse it and allow for null, and ship_type_code is stored as given without any
 * lookup.
 */
package com.garnevio.ses.domain.report;

public class ShipBaseInfoBean {
    private String ship_code_cn;
    private String ship_length;
    private String ship_type_code;

    public String getShip_code_cn() {
        return ship_code_cn;
    }

    public void setShip_code_cn(String ship_code_cn) {
        this.ship_code_cn = ship_code_cn;
    }

    public String getShip_length() {
        return ship_length;
    }

    public void setShip_length(String ship_length) {
        this.ship_length = ship_length;
    }

    public String getShip_type_code() {
        return ship_type_code;
    }

    public void setShip_type_code(String ship_type_code) {
        this.ship_type_code = ship_type_code;
    }
}
