/*
 * Holds one company user's ship or vehicle entry, with snake_case field names and plain accessors.
 * The user id is a primitive long that starts at 0, while every other field is a String that
 * starts null and is stored exactly as set.
 */
package com.garnevio.ses.domain.receive;

public class CompanyReceiveShip {

    /**
     * As a primitive, an unset id reads as 0, so 0 cannot be told apart from a missing user.
     */
    private long comp_user_id;

    private String comp_user;

    private String guid;

    private String ship_name_cn;

    private String ship_name_en;

    /**
     * These accessors come before their field; declaration order has no effect in Java.
     */
    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    /**
     * 0：车辆1：船舶
     */
    private String vehicle_type;

    private String ship_reg_no;

    private String mmsi;

    private String ship_id;

    private String ship_imo;

    public void setShip_reg_no(String ship_reg_no) {
        this.ship_reg_no = ship_reg_no;
    }

    public void setShip_name_en(String ship_name_en) {
        this.ship_name_en = ship_name_en;
    }

    public void setComp_user_id(long comp_user_id) {
        this.comp_user_id = comp_user_id;
    }

    public void setShip_name_cn(String ship_name_cn) {
        this.ship_name_cn = ship_name_cn;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setComp_user(String comp_user) {
        this.comp_user = comp_user;
    }

    public void setShip_imo(String ship_imo) {
        this.ship_imo = ship_imo;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    public String getShip_reg_no() {
        return ship_reg_no;
    }

    public String getShip_name_en() {
        return ship_name_en;
    }

    public long getComp_user_id() {
        return comp_user_id;
    }

    public String getShip_name_cn() {
        return ship_name_cn;
    }

    public String getMmsi() {
        return mmsi;
    }

    public String getGuid() {
        return guid;
    }

    public String getComp_user() {
        return comp_user;
    }

    public String getShip_imo() {
        return ship_imo;
    }

    /**
     * ship_id, guid, mmsi and ship_imo are separate strings, and none is derived from another.
     */
    public String getShip_id() {
        return ship_id;
    }
}
