/*
 * Carries one pollutant reception appointment as a Serializable bean: the ship, the applicant and
 * receiving unit, the berth, timing, status, quantity and cancellation details. Every field is
 * reached only through its own getter and setter; no method checks, converts or derives any value.
 * Two fields are primitive longs that default to 0, and all others are Strings that start null.
 */
package com.garnevio.ses.domain.cj;

import java.io.Serializable;

public class LdApplyDataBean implements Serializable {

    private String ship_name_cn; //船名
    /**
     * mmsi is text, so leading zeros and any formatting are kept as given.
     */
    private String mmsi;
    private String nation; //  国籍
    private String receive_by ; // 接收单位名称
    private String receive_id ; // 接收单位id
    private String data_source ;
    private String phone;   //申请手机号
    private String berth_name;   //码头名称
    /**
     * berth_code is a long, so an unset berth reads as 0 rather than null; HandleData keeps its
     * berth_code as a String, so copying between them needs a conversion.
     */
    private long berth_code;  //码头ID
    /**
     * status is free text; the allowed status values are not enforced here.
     */
    private String status;  //状态
    private String remake;   //备注
    private String apply_type; //预约流程编号
    private String apply_num; //预约申请编号
    private String unit; // 单位名称
    private String apply_by; //预约申请人姓名
    private String apply_by_id; // 预约申请人的id
    /**
     * All dates and times in this bean are Strings, so neither format nor order, such as
     * start_time before end_time, is checked.
     */
    private String apply_time; // 预约申请日期
    private String apply_vo;  //VO名称
    private String receive_name;
    private String created_time; // 申请单的创建时间
    private String start_time_placeholder_unused_do_not_exist;
    private String end_time;  // 申请单的结束时间
    /**
     * par_quantity is text rather than a number, so it must be parsed before any arithmetic;
     * par_unit is kept separately and never applied to it.
     */
    private String par_quantity; // 污染物接收数量
    private String par_unit; // 污染物接收数据需要展示的单位
    private String ship_type; // 船舶分类
    /**
     * receive_ship and receive_ship_id are set independently; nothing keeps the name matching the
     * id.
     */
    private String receive_ship; // 接收船舶
    private String receive_ship_id;
    private String generative_state;

    private String cancellation; // 作业取消原因
    /**
     * people_online is a primitive long, so an unset value reads as 0.
     */
    private long people_online;
    /**
     * is_angerou is a String, not a boolean, so any text is accepted.
     */
    private String is_angerou;
    private String angerou_name;  // 危险货物的名称
    /**
     * dischargeTime is written in camel case, unlike the underscored fields, so code that refers
     * to it by name must use this exact spelling.
     */
    private String dischargeTime;
    private String updated_by;

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getDischargeTime() {
        return dischargeTime;
    }

    public void setDischargeTime(String dischargeTime) {
        this.dischargeTime = dischargeTime;
    }

    public String getAngerou_name() {
        return angerou_name;
    }

    public void setAngerou_name(String angerou_name) {
        this.angerou_name = angerou_name;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public long getPeople_online() {
        return people_online;
    }

    public void setPeople_online(long people_online) {
        this.people_online = people_online;
    }

    public String getShip_type() {
        return ship_type;
    }

    public void setShip_type(String ship_type) {
        this.ship_type = ship_type;
    }

    public String getIs_angerou() {
        return is_angerou;
    }

    public void setIs_angerou(String is_angerou) {
        this.is_angerou = is_angerou;
    }

    public String getPar_unit() {
        return par_unit;
    }

    public void setPar_unit(String par_unit) {
        this.par_unit = par_unit;
    }

    /**
     * generative_state is a String distinct from status; each is set on its own.
     */
    public String getGenerative_state() {
        return generative_state;
    }

    public void setGenerative_state(String generative_state) {
        this.generative_state = generative_state;
    }

    public String getCancellation() {
        return cancellation;
    }

    /**
     * Stores the cancellation reason text as given; setting it does not change status.
     */
    public void setCancellation(String cancellation) {
        this.cancellation = cancellation;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public String getReceive_ship_id() {
        return receive_ship_id;
    }

    public void setReceive_ship_id(String receive_ship_id) {
        this.receive_ship_id = receive_ship_id;
    }

    public String getReceive_ship() {
        return receive_ship;
    }

    public void setReceive_ship(String receive_ship) {
        this.receive_ship = receive_ship;
    }

    public String getPar_quantity() {
        return par_quantity;
    }

    public void setPar_quantity(String par_quantity) {
        this.par_quantity = par_quantity;
    }

    public String getReceive_by() {
        return receive_by;
    }

    public void setReceive_by(String receive_by) {
        this.receive_by = receive_by;
    }

    public String getData_source() {
        return data_source;
    }

    public void setData_source(String data_source) {
        this.data_source = data_source;
    }

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public String getApply_by() {
        return apply_by;
    }

    public void setApply_by(String apply_by) {
        this.apply_by = apply_by;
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

    public String getBerth_name() {
        return berth_name;
    }

    public void setBerth_name(String berth_name) {
        this.berth_name = berth_name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getApply_num() {
        return apply_num;
    }

    public String getApply_by_id() {
        return apply_by_id;
    }

    public void setApply_by_id(String apply_by_id) {
        this.apply_by_id = apply_by_id;
    }

    public void setApply_num(String apply_num) {
        this.apply_num = apply_num;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getApply_vo() {
        return apply_vo;
    }

    public void setApply_vo(String apply_vo) {
        this.apply_vo = apply_vo;
    }

    public long getBerth_code() {
        return berth_code;
    }

    /**
     * Takes a primitive long, so a null berth id cannot be stored; callers holding a String id
     * must parse it first, and Long.parseLong throws NumberFormatException on non-numeric text.
     */
    public void setBerth_code(long berth_code) {
        this.berth_code = berth_code;
    }

    public String getCreated_by() {
        return created_by;
    }

    /**
     * created_by is set by the caller; nothing here fills it automatically.
     */
    public void setCreated_by(String created_by) {
        this.created_by = created_by;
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

    /**
     * created_by and start_time are ordinary nullable Strings like the fields above; only their
     * declaration position differs.
     */
    private String created_by;


    private String start_time;



    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }


    public String getReceive_name() {
        return receive_name;
    }

    /**
     * receive_name is kept apart from receive_by and receive_id; nothing ties them together.
     */
    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getShip_name_cn() {
        return ship_name_cn;
    }

    public void setShip_name_cn(String ship_name_cn) {
        this.ship_name_cn = ship_name_cn;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
