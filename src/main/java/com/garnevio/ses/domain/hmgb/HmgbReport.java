/*
 * Mutable, serializable record of one report: consignee, ship and voyage names, planned berthing
 * date, port area, cargo name and volume, a key and two timestamps. Every getter returns exactly
 * what its setter last stored, and dates and times stay as unparsed strings.
 */
package com.garnevio.ses.domain.hmgb;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and earlier serialized instances then fail to load. equals and
 * hashCode are not overridden, so two reports with the same pk_id are distinct in collections.
 */
public class HmgbReport implements Serializable {
    private String consigne;//收货人
    private String journey_ship_name;//船名航次
    private String expected_date;//计划靠泊时间
    private String voyage_number;//航次号
    private String port_name;//港区名
    /**
     * A double, so an unset volume reads 0.0 and decimal amounts are held as binary
     * approximations.
     */
    private double cargo_volume;//貨量
    private String cargo_name;//貨物名称
    private String ship_name;//船名
    private String ship_id; //船货物id
    private String writed_time;//填报时间
    /**
     * Both times are plain strings with no enforced format, so the caller must parse them to order
     * them.
     */
    private String created_time;//报单时间
    private String pk_id;

    public String getPort_name() {
        return port_name;
    }

    public void setPort_name(String port_name) {
        this.port_name = port_name;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getExpected_date() {
        return expected_date;
    }

    public void setExpected_date(String expected_date) {
        this.expected_date = expected_date;
    }

    public String getConsigne() {
        return consigne;
    }

    public void setConsigne(String consigne) {
        this.consigne = consigne;
    }

    public double getCargo_volume() {
        return cargo_volume;
    }

    public void setCargo_volume(double cargo_volume) {
        this.cargo_volume = cargo_volume;
    }

    public String getVoyage_number() {
        return voyage_number;
    }

    public void setVoyage_number(String voyage_number) {
        this.voyage_number = voyage_number;
    }

    public String getCargo_name() {
        return cargo_name;
    }

    public void setCargo_name(String cargo_name) {
        this.cargo_name = cargo_name;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    public String getJourney_ship_name() {
        return journey_ship_name;
    }

    public void setJourney_ship_name(String journey_ship_name) {
        this.journey_ship_name = journey_ship_name;
    }

    public String getWrited_time() {
        return writed_time;
    }

    public void setWrited_time(String writed_time) {
        this.writed_time = writed_time;
    }
}
