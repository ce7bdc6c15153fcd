/*
 * Mutable holder for one trip offer: departure and destination places, departure time, a
 * sailing_time value, total and remaining seats, and text for loading services and fees with a
 * service id. Every field is a string kept as given, and the class is not Serializable.
 */
package com.garnevio.ses.domain.littletraffic;

/**
 * 出发地，目的地，时间，总座数，余座，航速
 */

public class TrafficBean {
    private String upper_place;  // 出发地id
    private String down_place;   //目的地
    private String sailing_time;  //航速
    /**
     * Remaining seats as text; nothing here checks it against total_number or keeps it
     * non-negative.
     */
    private String surplus_steats;  //余座
    /**
     * A string here, whereas Voyage and HistoryOrder keep total_number as an int, so copying
     * between them needs parsing.
     */
    private String total_number;  //总座数
    private String departure_time;  //出发时间
    private String service_name;  // 装卸货
    private String gname;  // 装卸费
    private String down_name;  // 下货 装卸费
    private String up_place_name;  // 上船装卸费
    /**
     * The accessors keep the servcie_id spelling, so anything mapping by property name must use
     * servcie_id.
     */
    private String servcie_id;  //服务id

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

    public String getSailing_time() {
        return sailing_time;
    }

    public void setSailing_time(String sailing_time) {
        this.sailing_time = sailing_time;
    }

    public String getSurplus_steats() {
        return surplus_steats;
    }

    public void setSurplus_steats(String surplus_steats) {
        this.surplus_steats = surplus_steats;
    }

    public String getTotal_number() {
        return total_number;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getUp_place_name() {
        return up_place_name;
    }

    public void setUp_place_name(String up_place_name) {
        this.up_place_name = up_place_name;
    }

    public String getServcie_id() {
        return servcie_id;
    }

    public void setServcie_id(String servcie_id) {
        this.servcie_id = servcie_id;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    /**
     * Returns the unloading fee text as stored, or null if never set.
     */
    public String getDown_name() {
        return down_name;
    }

    public void setDown_name(String down_name) {
        this.down_name = down_name;
    }
}
