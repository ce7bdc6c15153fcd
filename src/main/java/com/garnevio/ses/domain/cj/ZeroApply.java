package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 * Holds one record as a mutable set of fields, mostly Strings, each with a plain getter and
 * setter. No method reads any field but its own, and none validates or converts values, so any
 * value is stored exactly as given, including null and empty text. There is no call order and no
 * shared state beyond the fields. Callers that need dates, numbers or flags from the String fields
 * must parse them themselves.
 */
public class ZeroApply implements Serializable {
    private String apply_num;
    private String apply_type;
    private String angerou_name;
    private String receive_name;
    /**
     * The time is kept as a String with no parsing. Its format is whatever the caller supplied,
     * and sorting or comparing these values is textual rather than chronological.
     */
    private String apply_time;
    private String status;
    private String apply_by;
    private String receive_by;
    private String unit;
    private String ship_name_cn;
    private String receive_ship;
    /**
     * This is a primitive double, so a new instance holds 0.0 and can never be null. An unset
     * quantity and an explicit zero look the same to readers.
     */
    private double par_quantity;
    private String version;
    private String cancellation;
    private String generative_state;
    private String phone;
    private String remake;
    private String created_by;
    private String updated_by;
    private String receive_id;
    private String created_time;
    private String data_source;
    private String created_by_id;
    private String apply_by_id;
    private String par_unit;
    /**
     * This is a primitive long that starts at 0 and cannot be null, unlike the String fields
     * around it.
     */
    private long people_online;
    private String nation;
    private String ship_type;
    private String is_angerou;
    private String equipment_id;
    private String receive_vo;
    private String apply_vo;

    /**
     * The accessor names keep the underscore, so JavaBeans introspection reports the property as
     * "apply_vo". Tools that map getter names to keys therefore produce snake_case names, and
     * renaming a getter changes the external key.
     */
    public String getApply_vo() {
        return apply_vo;
    }

    public void setApply_vo(String apply_vo) {
        this.apply_vo = apply_vo;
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

    /**
     * These fields are declared after methods that use them, which Java permits because method
     * bodies see every field regardless of position. None has an initializer, so their order does
     * not matter.
     */
    private String start_time;
    private String end_time;
    private String mmsi;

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

    private String berth_code;
    private String berth_name;


    public String getApply_num() {
        return apply_num;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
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

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }


    public String getReceive_ship() {
        return receive_ship;
    }

    public void setReceive_ship(String receive_ship) {
        this.receive_ship = receive_ship;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCancellation() {
        return cancellation;
    }

    public void setCancellation(String cancellation) {
        this.cancellation = cancellation;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    /**
     * The accessors come before the receive_ship_id field declared below them. This is legal for
     * the same reason as the earlier fields.
     */
    public String getReceive_ship_id() {
        return receive_ship_id;
    }

    public void setReceive_ship_id(String receive_ship_id) {
        this.receive_ship_id = receive_ship_id;
    }

    private String receive_ship_id;


    public double getPar_quantity() {
        return par_quantity;
    }

    /**
     * The parameter is a primitive double. Passing a null Double from boxed code throws
     * NullPointerException while unboxing, before the assignment happens.
     */
    public void setPar_quantity(double par_quantity) {
        this.par_quantity = par_quantity;
    }

    public String getReceive_by() {
        return receive_by;
    }

    public void setReceive_by(String receive_by) {
        this.receive_by = receive_by;
    }

    public String getGenerative_state() {
        return generative_state;
    }

    public void setGenerative_state(String generative_state) {
        this.generative_state = generative_state;
    }

    public String getApply_by() {
        return apply_by;
    }

    public void setApply_by(String apply_by) {
        this.apply_by = apply_by;
    }

    public String getCreated_by_id() {
        return created_by_id;
    }

    public void setCreated_by_id(String created_by_id) {
        this.created_by_id = created_by_id;
    }

    public String getApply_by_id() {
        return apply_by_id;
    }

    public void setApply_by_id(String apply_by_id) {
        this.apply_by_id = apply_by_id;
    }

    public String getData_source() {
        return data_source;
    }

    public void setData_source(String data_source) {
        this.data_source = data_source;
    }

    public String getPar_unit() {
        return par_unit;
    }

    public void setPar_unit(String par_unit) {
        this.par_unit = par_unit;
    }

    public long getPeople_online() {
        return people_online;
    }

    /**
     * As with par_quantity, a null Long argument fails while unboxing. A missing count reads back
     * as 0.
     */
    public void setPeople_online(long people_online) {
        this.people_online = people_online;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getShip_type() {
        return ship_type;
    }

    public void setShip_type(String ship_type) {
        this.ship_type = ship_type;
    }

    /**
     * is_angerou is a String, not a boolean, so its getter is getIs_angerou rather than an
     * is-prefixed accessor. Any text is accepted.
     */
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

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    /**
     * The spacing around the name and parameter does not affect the signature. It is still the
     * bean accessor pair for receive_vo.
     */
    public String getReceive_vo () {
        return receive_vo;
    }

    public void setReceive_vo ( String receive_vo ) {
        this.receive_vo = receive_vo;
    }


}
