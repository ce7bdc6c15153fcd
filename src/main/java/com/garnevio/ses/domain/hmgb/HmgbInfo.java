/*
 * Mutable holder for one record: a remark, a ship name, a string key, a write time held as text
 * and an integer credit level. Accessors only store and return values, with no checks or
 * conversion.
 */
package com.garnevio.ses.domain.hmgb;

public class HmgbInfo {
    private String remark;
    private String ship_name;
    private String pk_id;
    private String writed_time;
    /**
     * Primitive int, so a level never set reads as 0, not null.
     */
    private int credit_level;

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public int getCredit_level() {
        return credit_level;
    }

    public void setCredit_level(int credit_level) {
        this.credit_level = credit_level;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getWrited_time() {
        return writed_time;
    }

    public void setWrited_time(String writed_time) {
        this.writed_time = writed_time;
    }
}
