/*
 * Carries one pollutant record for a piece of service equipment as a Serializable bean: the
 * equipment and pollutant type, the discharging boat, transport and receiving details, and two
 * amounts. Every field is an object type (String, Integer or Double), so each starts null. Values
 * are read and written only through matching getters and setters, with no checks or derived
 * values.
 */
package com.garnevio.ses.domain.cj;

import java.io.Serializable;

public class EquipPolluteDetail implements Serializable{

    /**
     * Ids and times are plain Strings here, so no format is parsed or checked; callers must agree
     * on the text form.
     */
    private String id;
    private String service_equipment_id;
    private String dict_polution_type;
    private String ele_id;
    private String created_time;
    private String device_name;
    private String quantity_unit;
    private String discharge_boat_mmsi;
    private String discharge_boat_name;
    private String transport_id;
    /**
     * transported is an Integer, not int, so it is null until set; unboxing it into an int while
     * it is null throws NullPointerException.
     */
    private Integer transported;
    private String receive_id;
    private String receiving_location;
    private String angerou_name;
    private String receiving_time;
    /**
     * Both amounts use Double rather than double, so an unset amount reads as null rather than
     * 0.0; arithmetic on them must check for null first, since auto-unboxing a null throws.
     */
    private Double standard_quantity;
    private Double pollutants_num;
    /**
     * is_angerou is a String, not a boolean, so any text value is accepted; its allowed values are
     * not enforced here.
     */
    private String is_angerou;

    public String getReceiving_location() {
        return receiving_location;
    }

    public String getTransport_id() {
        return transport_id;
    }

    public void setTransport_id(String transport_id) {
        this.transport_id = transport_id;
    }

    public void setReceiving_location(String receiving_location) {
        this.receiving_location = receiving_location;
    }

    public String getQuantity_unit() {
        return quantity_unit;
    }

    public void setQuantity_unit(String quantity_unit) {
        this.quantity_unit = quantity_unit;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getIs_angerou() {
        return is_angerou;
    }

    public void setIs_angerou(String is_angerou) {
        this.is_angerou = is_angerou;
    }

    public String getEle_id() {
        return ele_id;
    }

    public void setEle_id(String ele_id) {
        this.ele_id = ele_id;
    }

    public String getReceiving_time() {
        return receiving_time;
    }

    public void setReceiving_time(String receiving_time) {
        this.receiving_time = receiving_time;
    }

    public String getService_equipment_id() {
        return service_equipment_id;
    }

    public void setService_equipment_id(String service_equipment_id) {
        this.service_equipment_id = service_equipment_id;
    }

    public Double getStandard_quantity() {
        return standard_quantity;
    }

    public void setStandard_quantity(Double standard_quantity) {
        this.standard_quantity = standard_quantity;
    }

    public Integer getTransported() {
        return transported;
    }

    public void setTransported(Integer transported) {
        this.transported = transported;
    }

    public String getDischarge_boat_name() {
        return discharge_boat_name;
    }

    public void setDischarge_boat_name(String discharge_boat_name) {
        this.discharge_boat_name = discharge_boat_name;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getAngerou_name() {
        return angerou_name;
    }

    public void setAngerou_name(String angerou_name) {
        this.angerou_name = angerou_name;
    }

    /**
     * Returns the raw Double, which may be null; the two amounts are independent and never
     * computed from each other here.
     */
    public Double getPollutants_num() {
        return pollutants_num;
    }

    public void setPollutants_num(Double pollutants_num) {
        this.pollutants_num = pollutants_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDict_polution_type() {
        return dict_polution_type;
    }

    public void setDict_polution_type(String dict_polution_type) {
        this.dict_polution_type = dict_polution_type;
    }

    public String getDischarge_boat_mmsi() {
        return discharge_boat_mmsi;
    }

    /**
     * The MMSI is kept as a String, so leading zeros and non-digit text are kept as given.
     */
    public void setDischarge_boat_mmsi(String discharge_boat_mmsi) {
        this.discharge_boat_mmsi = discharge_boat_mmsi;
    }
}
