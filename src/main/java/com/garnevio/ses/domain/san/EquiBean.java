/*
 * Carries one equipment record as a mutable, serializable bean with thirteen fields: ten strings,
 * two double capacities and a long id. Every field has an unchecked getter and setter. The numeric
 * fields default to 0 and 0.0 rather than null, so an unset value cannot be told apart from a real
 * zero. Java serialization works here because every field is a String or a primitive.
 */
package com.garnevio.ses.domain.san;

import java.io.Serializable;

public class EquiBean implements Serializable {
    private String service_static_id;

    /**
     * Accessors repeat the snake_case field names, so the JavaBeans property names, such as
     * clever_code and service_static_id, match the field names exactly. Renaming a method changes
     * the property name that bean-based tooling sees.
     */
    public String getClever_code() {
        return clever_code;
    }

    public void setClever_code(String clever_code) {
        this.clever_code = clever_code;
    }

    public void setService_static_id(String service_static_id) {
        this.service_static_id = service_static_id;
    }

    private String appearance_desc;
    private String transfer_instruction;
    private String pollution_type_code;
    private String device_name;
    private String dict_service_type;
    private String device_location;
    private String remark;
    /**
     * Two capacities are kept side by side, device_capacity and real_device_capacity. Nothing here
     * keeps them consistent or checks one against the other.
     */
    private double real_device_capacity;
    /**
     * A primitive long, so a record built without calling setId reports id 0.
     */
    private long id;
    private String handle_status;
    private double device_capacity;
    private String clever_code;

    public void setAppearance_desc(String appearance_desc) {
        this.appearance_desc = appearance_desc;
    }

    public void setTransfer_instruction(String transfer_instruction) {
        this.transfer_instruction = transfer_instruction;
    }

    public void setPollution_type_code(String pollution_type_code) {
        this.pollution_type_code = pollution_type_code;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDict_service_type(String dict_service_type) {
        this.dict_service_type = dict_service_type;
    }

    public void setDevice_location(String device_location) {
        this.device_location = device_location;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Accepts any double, including negative values and NaN, because no range check is made.
     */
    public void setReal_device_capacity(double real_device_capacity) {
        this.real_device_capacity = real_device_capacity;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setHandle_status(String handle_status) {
        this.handle_status = handle_status;
    }

    public void setDevice_capacity(double device_capacity) {
        this.device_capacity = device_capacity;
    }

    public String getService_static_id() {
        return service_static_id;
    }

    public String getAppearance_desc() {
        return appearance_desc;
    }

    public String getTransfer_instruction() {
        return transfer_instruction;
    }

    public String getPollution_type_code() {
        return pollution_type_code;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDict_service_type() {
        return dict_service_type;
    }

    public String getDevice_location() {

        return device_location;
    }

    public String getRemark() {
        return remark;
    }

    public double getReal_device_capacity() {
        return real_device_capacity;
    }

    public long getId() {
        return id;
    }

    public String getHandle_status() {
        return handle_status;
    }

    public double getDevice_capacity() {
        return device_capacity;
    }
}
