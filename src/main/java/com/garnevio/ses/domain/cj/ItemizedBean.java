/*
 * Holds one itemized pollutant row of a HandleData job as a Serializable bean: the emitting ship's
 * name and MMSI, pollutant type, amount and units, and where and when it was received. Fields are
 * read and written only through paired accessors, and flag is the one field given a starting
 * value.
 */
package com.garnevio.ses.domain.cj;

import java.io.Serializable;

public  class ItemizedBean implements Serializable {

    private String id;
    private String p_id;
    private String emission_name;
    private String emission_mmsi;
    private String pollutant_type;
    private String receive_place;

    public String getPar_unit() {
        return par_unit;
    }

    public void setPar_unit(String par_unit) {
        this.par_unit = par_unit;
    }

    /**
     * par_unit and unit are separate Strings; nothing here converts an amount between them.
     */
    private String par_unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    private String unit;
    /**
     * par_quantity is text while pollutant_num is a primitive double, so an unset pollutant_num
     * reads as 0.0 and the two are never kept in step here.
     */
    private String par_quantity;
    private double pollutant_num;

    public String getPar_quantity() {
        return par_quantity;
    }

    public void setPar_quantity(String par_quantity) {
        this.par_quantity = par_quantity;
    }

    /**
     * receive_date is a String, so its format is not checked.
     */
    private String receive_date;
    /**
     * receive_place_id and receive_place are set separately; nothing checks that the name matches
     * the id.
     */
    private String receive_place_id;
    /**
     * flag starts as "0" for every new row, so it is never null unless a caller sets it to null.
     */
    private String flag = "0";
    private String receiveVo;

    public String getReceiveVo() {
        return receiveVo;
    }

    public void setReceiveVo(String receiveVo) {
        this.receiveVo = receiveVo;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getReceive_place_id() {
        return receive_place_id;
    }

    public void setReceive_place_id(String receive_place_id) {
        this.receive_place_id = receive_place_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getEmission_name() {
        return emission_name;
    }

    public void setEmission_name(String emission_name) {
        this.emission_name = emission_name;
    }

    public String getEmission_mmsi() {
        return emission_mmsi;
    }

    public void setEmission_mmsi(String emission_mmsi) {
        this.emission_mmsi = emission_mmsi;
    }

    public String getPollutant_type() {
        return pollutant_type;
    }

    public void setPollutant_type(String pollutant_type) {
        this.pollutant_type = pollutant_type;
    }

    public double getPollutant_num() {
        return pollutant_num;
    }

    public void setPollutant_num(double pollutant_num) {
        this.pollutant_num = pollutant_num;
    }

    public String getReceive_date() {
        return receive_date;
    }

    public void setReceive_date(String receive_date) {
        this.receive_date = receive_date;
    }

    public String getReceive_place() {
        return receive_place;
    }

    public void setReceive_place(String receive_place) {
        this.receive_place = receive_place;
    }
}
