/*
 * Mutable, serializable record of one voyage: number, ship and ship id, departure time, a
 * sailing_time value, seat total, service count, operator company and phone, harbour, boarding,
 * landing and via places, a date, and an update flag. Apart from the two int counts and the
 * boolean flag, values are strings stored as given.
 */
package com.garnevio.ses.domain.littletraffic;

import java.io.Serializable;

/**
 * No serialVersionUID, so the computed one changes whenever fields change, which breaks reading
 * older serialized forms.
 */
public class Voyage implements Serializable {
    private String voyage_number;//航次号
    private String ship_name;//船名
    private String sailing_time;//航次速度
    private String departure_time;//开航时间
    private String id;
    private String ship_id;
    /**
     * Primitive int, so an unset service count reads 0.
     */
    private int num;//服务个数
    private String mmsi;//移动台识别码
    private String mobile;//小交通电话
    private String company;//小交通企业名称
    private String harbour;//港口id
    private String upper_place;
    private String down_place;
    private String via_location;//航经地
    private String harbour_location;//港口位置
    /**
     * Date kept as free text; no format is checked.
     */
    private String date;
    /**
     * Explicitly false, which is also the default. The accessors isUpdate and setUpdate make the
     * JavaBeans property name update, not isUpdate.
     */
    private boolean isUpdate = false;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Reads total_number, which is declared below; field position in the class body does not
     * matter.
     */
    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    /**
     * An int here but a string in TrafficBean; an unset total reads 0.
     */
    private int total_number;//总座数

    public String getHarbour() {
        return harbour;
    }

    public void setHarbour(String harbour) {
        this.harbour = harbour;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }


    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getVoyage_number() {
        return voyage_number;
    }

    public void setVoyage_number(String voyage_number) {
        this.voyage_number = voyage_number;
    }

    public String getSailing_time() {
        return sailing_time;
    }

    public void setSailing_time(String sailing_time) {
        this.sailing_time = sailing_time;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Returns the via places as one stored string; nothing here splits it into a list.
     */
    public String getVia_location() {
        return via_location;
    }

    public void setVia_location(String via_location) {
        this.via_location = via_location;
    }

    /**
     * Harbour location text, kept apart from the harbour id set through setHarbour.
     */
    public String getHarbour_location() {
        return harbour_location;
    }

    public void setHarbour_location(String harbour_location) {
        this.harbour_location = harbour_location;
    }
}
