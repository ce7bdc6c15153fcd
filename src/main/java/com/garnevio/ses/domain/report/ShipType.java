/*
 * Holds four strings for one entry, two set by the constructor and the other two only through
 * setters.
 */
package com.garnevio.ses.domain.report;

public class ShipType {
    private String ship_code_cn;
    private String ship_code_en;
    private String guid;
    private String ship_code;

    /**
     * Sets only ship_code_cn and ship_code, so ship_code_en and guid stay null until set. With
     * this constructor declared, Java provides no no-arg one.
     */
    public ShipType(String ship_code_cn, String ship_code) {

        this.ship_code_cn = ship_code_cn;
        this.ship_code = ship_code;
    }
    public String getShip_code_en() {
        return ship_code_en;
    }

    public void setShip_code_en(String ship_code_en) {
        this.ship_code_en = ship_code_en;
    }

    public String getShip_code_cn() {
        return ship_code_cn;
    }

    public void setShip_code_cn(String ship_code_cn) {
        this.ship_code_cn = ship_code_cn;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getShip_code() {
        return ship_code;
    }

    public void setShip_code(String ship_code) {
        this.ship_code = ship_code;
    }
}
