/*
 * Describes one handling job as a Serializable bean: ship and berth identifiers, handling type,
 * company and location, a time range, trade details and a total handled amount. It also holds two
 * child lists, itemized ItemizedBean rows and PhotoBean entries carrying photo URLs, stored and
 * returned as the same list objects passed in. Getters and setters only copy references; nothing
 * validates the parent fields or links them to the rows.
 */
package com.garnevio.ses.domain.cj;

import java.io.Serializable;
import java.util.List;

public class HandleData implements Serializable {

    /**
     * berth_code is a String here while LdApplyDataBean keeps berth_code as a long, so copying
     * between the two needs a conversion.
     */
    private String berth_code;
    private String ship_name_cn;
    private String handle_code;
    private String handle_type;
    private String phone;
    private String handle_vo;
    private String handle_unit;
    private String work_location;
    private String private_code;
    private String sysid; // 申请单号
    private String unit;
    /**
     * Times are Strings with no parsing, so start_time and end_time are not checked for order or
     * format.
     */
    private String start_time;
    private String tranport_comp;
    /**
     * par_quantity is text, separate from the numeric handle_num; nothing here keeps the two in
     * step.
     */
    private String par_quantity;
    private String trade_time;
    private String trade_location;
    private String end_time;
    /**
     * mmsi is kept as text, so leading zeros survive.
     */
    private String mmsi;
    private String handle_pollutant_type;
    private String created_by;
    private String created_time;
    private String updated_by;
    /**
     * handle_num is a primitive double, so an unset value reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    private double handle_num;
    private String handle_comp;

    /**
     * Both lists start null, not empty, so callers must check for null before iterating or adding
     * rows.
     */
    private List<ItemizedBean> itemized;
    private List<PhotoBean> photo;

    public String getHandle_vo() {
        return handle_vo;
    }

    public void setHandle_vo(String handle_vo) {
        this.handle_vo = handle_vo;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public double getHandle_num() {
        return handle_num;
    }

    public void setHandle_num(double handle_num) {
        this.handle_num = handle_num;
    }

    public String getBerth_code() {
        return berth_code;
    }

    public void setBerth_code(String berth_code) {
        this.berth_code = berth_code;
    }

    public String getShip_name_cn() {
        return ship_name_cn;
    }

    public void setShip_name_cn(String ship_name_cn) {
        this.ship_name_cn = ship_name_cn;
    }

    public String getHandle_code() {
        return handle_code;
    }

    public void setHandle_code(String handle_code) {
        this.handle_code = handle_code;
    }

    public String getHandle_type() {
        return handle_type;
    }

    public void setHandle_type(String handle_type) {
        this.handle_type = handle_type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHandle_unit() {
        return handle_unit;
    }

    public void setHandle_unit(String handle_unit) {
        this.handle_unit = handle_unit;
    }

    public String getHandle_pollutant_type() {
        return handle_pollutant_type;
    }

    public void setHandle_pollutant_type(String handle_pollutant_type) {
        this.handle_pollutant_type = handle_pollutant_type;
    }

    public String getHandle_comp() {
        return handle_comp;
    }

    public void setHandle_comp(String handle_comp) {
        this.handle_comp = handle_comp;
    }

    public String getWork_location() {
        return work_location;
    }

    public void setWork_location(String work_location) {
        this.work_location = work_location;
    }

    public String getPrivate_code() {
        return private_code;
    }

    public void setPrivate_code(String private_code) {
        this.private_code = private_code;
    }

    public String getSysid() {
        return sysid;
    }

    public void setSysid(String sysid) {
        this.sysid = sysid;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPar_quantity() {
        return par_quantity;
    }

    public void setPar_quantity(String par_quantity) {
        this.par_quantity = par_quantity;
    }

    public String getTranport_comp() {
        return tranport_comp;
    }

    public void setTranport_comp(String tranport_comp) {
        this.tranport_comp = tranport_comp;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    public String getTrade_location() {
        return trade_location;
    }

    public void setTrade_location(String trade_location) {
        this.trade_location = trade_location;
    }

    public List<ItemizedBean> getItemized() {
        return itemized;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this object.
     */
    public void setItemized(List<ItemizedBean> itemized) {
        this.itemized = itemized;
    }

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    /**
     * Like setItemized, keeps the caller's list rather than a copy.
     */
    public void setPhoto(List<PhotoBean> photo) {
        this.photo = photo;
    }

    /**
     * PhotoBean is a non-static inner class, so each instance needs an enclosing HandleData,
     * created as data.new PhotoBean(), and holds a hidden reference to it that is also written
     * when the photo is serialized.
     */
    public class PhotoBean implements Serializable {

        /**
         * photo_url is a plain String; no URL syntax is checked.
         */
        private String photo_url;

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }
    }
}
