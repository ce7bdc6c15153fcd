/*
 * Mutable, serializable record of one history order: the ship and berth it concerns, planned time
 * and location, the boat and its operating unit, boarding and landing places, seat counts, phone,
 * harbour, and created, updated and cancelled times. Every value is a string kept as given, except
 * total_number, which is an int. Fields are declared in three separate places, which has no effect
 * on behaviour.
 */
package com.garnevio.ses.domain.littletraffic;

import java.io.Serializable;

/**
 * No serialVersionUID, so the JVM computes one from the class shape, and any field change breaks
 * reading older serialized forms.
 */
public class HistoryOrder implements Serializable {
    private String ship_name;//船名
    private String berth;//泊位信息
    private String plan_time;//预计时间
    private String departure_time;//开航
    private String plan_location;//预计位置
    private String mmsi;//移动台识别码
    private String t_unit_id;//企业id
    private String unit_name;//企业名称
    /**
     * Its comment gives "1" and "0", but nothing here parses it or rejects other text.
     */
    private String is_tip;//是否需要提醒 1需要0否
    private String boat_id;//小交通id
    private String order_type;//订单类型
    private String boat_name;//小交通船名
    private String upper_place;
    private String down_place;
    private String sailing_time;
    private String voyage_status;//航次 status
    private String cardno;//乘员卡id

    /**
     * The only int field, so an unset total reads 0. The adult count in number is text, so the
     * caller must parse number to compare the two.
     */
    private int total_number;//总座数
    private String voyage_number;
    private String phone;
    private String harbour;//港口id
    private String harbour_location;//港口位置

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVoyage_number() {
        return voyage_number;
    }

    public void setVoyage_number(String voyage_number) {
        this.voyage_number = voyage_number;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getVoyage_status() {
        return voyage_status;
    }

    public void setVoyage_status(String voyage_status) {
        this.voyage_status = voyage_status;
    }

    /**
     * These four fields sit after methods in the class body; Java resolves fields regardless of
     * position, so they behave like those declared above.
     */
    private String number;//成人座数
    private String cancel_time;
    private String update_time;
    private String create_time;

    /**
     * Returns the adult seat count as unparsed text, or null if never set.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Null until set; nothing in this class derives a cancelled state from it.
     */
    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    /**
     * Uses order_id, which is declared further down; a method may refer to a field declared later
     * in the class.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * No equals or hashCode override, so two orders with the same order_id remain different
     * objects to sets and maps.
     */
    private String order_id ;

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getBerth() {
        return berth;
    }

    public void setBerth(String berth) {
        this.berth = berth;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }

    public String getPlan_location() {
        return plan_location;
    }

    public void setPlan_location(String plan_location) {
        this.plan_location = plan_location;
    }

    /**
     * Kept as text, so the identifier's digits, including any leading zeros, are stored as given.
     */
    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getT_unit_id() {
        return t_unit_id;
    }

    public void setT_unit_id(String t_unit_id) {
        this.t_unit_id = t_unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getIs_tip() {
        return is_tip;
    }

    public void setIs_tip(String is_tip) {
        this.is_tip = is_tip;
    }

    public String getBoat_id() {
        return boat_id;
    }

    public void setBoat_id(String boat_id) {
        this.boat_id = boat_id;
    }

    public String getBoat_name() {
        return boat_name;
    }

    public void setBoat_name(String boat_name) {
        this.boat_name = boat_name;
    }

    public String getUpper_place() {
        return upper_place;
    }

    public void setUpper_place(String upper_place) {
        this.upper_place = upper_place;
    }

    public String getDown_place() {
        return down_place;
    }

    public void setDown_place(String down_place) {
        this.down_place = down_place;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getSailing_time() {
        return sailing_time;
    }

    public void setSailing_time(String sailing_time) {
        this.sailing_time = sailing_time;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public String getHarbour() {
        return harbour;
    }

    public void setHarbour(String harbour) {
        this.harbour = harbour;
    }

    /**
     * Location text of the harbour, stored separately from the harbour id in harbour.
     */
    public String getHarbour_location() {
        return harbour_location;
    }

    public void setHarbour_location(String harbour_location) {
        this.harbour_location = harbour_location;
    }
}
