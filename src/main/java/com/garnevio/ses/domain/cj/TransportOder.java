/*
 * Carries one transport order: ports, companies, voyage, times, status, quantities, a photo list,
 * a pollutant list and itemized detail rows. Fields are declared in two groups, with some
 * accessors placed before the fields they use, which does not matter to Java. All values are set
 * and read directly with no checks, and lists are stored and returned as the same objects, so
 * changing a list obtained from a getter changes this order.
 */
package com.garnevio.ses.domain.cj;

import java.io.Serializable;
import java.util.List;

/**
 * 申报监视 - 运输管理 运输单
 */

public class TransportOder implements Serializable{
    private String   phone ;
    /**
     * Text flag rather than a boolean, so its accepted values are whatever the producer sends and
     * comparisons are string comparisons.
     */
    private String  is_angerou  ;
    private String angerou_name ;
    private String handle_phone ;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIs_angerou() {
        return is_angerou;
    }

    public void setIs_angerou(String is_angerou) {
        this.is_angerou = is_angerou;
    }

    public String getAngerou_name() {
        return angerou_name;
    }

    public void setAngerou_name(String angerou_name) {
        this.angerou_name = angerou_name;
    }

    public String getHandle_phone() {
        return handle_phone;
    }

    public void setHandle_phone(String handle_phone) {
        this.handle_phone = handle_phone;
    }

    private String ship_name_cn ;

    public String getShip_name_cn() {
        return ship_name_cn;
    }

    public void setShip_name_cn(String ship_name_cn) {
        this.ship_name_cn = ship_name_cn;
    }

    /**
     * Returns the stored list itself, null until setPhoto is called; callers should check for null
     * before iterating.
     */
    public List<PhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(List<PhotoBean> photo) {
        this.photo = photo;
    }

    public String getHandle_comp() {
        return handle_comp;
    }

    public void setHandle_comp(String handle_comp) {
        this.handle_comp = handle_comp;
    }

    private List<PhotoBean> photo  ;//图片;
    private String handle_comp ;
    /**
     * Primitive double, 0.0 when never set, so an order with no allowance set and one with zero
     * allowance look the same.
     */
    private double  allowance  ;//余量;
    /**
     * The id and the display name of each port are separate fields (transport_start_id with
     * transport_start, transport_end_id with transport_end) set independently, so updating one
     * does not change the other.
     */
    private String   transport_start_id ;//始发港;
    private String  transport_end_id ;//到达港;
    private String  status;//状态;
    /**
     * Times are kept as text with no format check or parsing here; ordering by them compares
     * strings unless the caller parses them.
     */
    private String  created_time;//创建时间;
    private String  end_time;//确认时间;
    /**
     * Counts and totals here are Strings, so any sum or comparison needs parsing first, and empty
     * or non-numeric text is possible.
     */
    private String  par_quantity;//作业联系单数量;
    private String  assignment_style;//指派方式;
    private String  created_by ;//创建人;
    private String  transport_num;//船舶危量;
    private String  receive_comp;//接收企业;
    private String  start_time;//开始时间;
    private String  transport_pollutant_type;//险货总量;
    /**
     * Goes with the total in transport_pollutant_type; the two are set separately, so both must be
     * updated together.
     */
    private String  unit;//险货总量 单位;
    private String  transport_vo;//航次;
    private String  transport_start;//始发港;
    private String  transport_end;//到达港;
    private String  transport_comp;//运输企业;
    private String  transport_code;//运输单编号;
    private List<PollutantBean> pollutant;//污染物;
    private List<ItemizedBean> itemized  ;//登单详细表;
    /**
     * A non-static inner class, so each PhotoBean keeps a hidden reference to a TransportOder and
     * is created as order.new PhotoBean(); serialising a PhotoBean also serialises that enclosing
     * order, which works because TransportOder is Serializable.
     */
    public class PhotoBean implements Serializable{
        private String photo_url ;

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }
    }

    public String getTransport_end_id() {
        return transport_end_id;
    }

    public void setTransport_end_id(String transport_end_id) {
        this.transport_end_id = transport_end_id;
    }

    public double getAllowance() {
        return allowance;
    }

    public void setAllowance(double allowance) {
        this.allowance = allowance;
    }

    public String getTransport_start_id() {
        return transport_start_id;
    }

    public void setTransport_start_id(String transport_start_id) {
        this.transport_start_id = transport_start_id;

    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPar_quantity() {
        return par_quantity;
    }

    public void setPar_quantity(String par_quantity) {
        this.par_quantity = par_quantity;
    }

    public String getAssignment_style() {
        return assignment_style;
    }

    public void setAssignment_style(String assignment_style) {
        this.assignment_style = assignment_style;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getTransport_num() {
        return transport_num;
    }

    public void setTransport_num(String transport_num) {
        this.transport_num = transport_num;
    }

    public String getReceive_comp() {
        return receive_comp;
    }

    public void setReceive_comp(String receive_comp) {
        this.receive_comp = receive_comp;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTransport_pollutant_type() {
        return transport_pollutant_type;
    }

    public void setTransport_pollutant_type(String transport_pollutant_type) {
        this.transport_pollutant_type = transport_pollutant_type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTransport_vo() {
        return transport_vo;
    }

    public void setTransport_vo(String transport_vo) {
        this.transport_vo = transport_vo;
    }

    public String getTransport_start() {
        return transport_start;
    }

    public void setTransport_start(String transport_start) {
        this.transport_start = transport_start;
    }

    public String getTransport_end() {
        return transport_end;
    }

    public void setTransport_end(String transport_end) {
        this.transport_end = transport_end;
    }

    public String getTransport_comp() {
        return transport_comp;
    }

    public void setTransport_comp(String transport_comp) {
        this.transport_comp = transport_comp;
    }

    public String getTransport_code() {
        return transport_code;
    }

    public void setTransport_code(String transport_code) {
        this.transport_code = transport_code;
    }

    public List<PollutantBean> getPollutant() {
        return pollutant;
    }

    /**
     * Stores the given list reference as is; passing null clears it and later getPollutant returns
     * null.
     */
    public void setPollutant(List<PollutantBean> pollutant) {
        this.pollutant = pollutant;
    }

    public List<ItemizedBean> getItemized() {
        return itemized;
    }

    /**
     * Same reference rule as setPollutant: the caller's list becomes this order's list.
     */
    public void setItemized(List<ItemizedBean> itemized) {
        this.itemized = itemized;
    }
}
