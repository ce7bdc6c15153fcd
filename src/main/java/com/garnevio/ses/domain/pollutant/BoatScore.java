/*
 * Mutable record of three strings and three Integer counts, exposed through getters and setters
 * whose names keep the snake_case field spelling, such as getPut_times, which name-based mappers
 * turn into the property put_times.
 */
package com.garnevio.ses.domain.pollutant;

public class BoatScore {
    private String guid;
    private String mmsi;
    private String ship_name;
    /**
     * The counts are boxed Integer, so an unset count is null rather than 0, and unboxing it into
     * an int before it is set throws NullPointerException.
     */
    private Integer put_times;
    private Integer rubbish_number;
    private Integer sewage_number;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public Integer getPut_times() {
        return put_times;
    }

    public void setPut_times(Integer put_times) {
        this.put_times = put_times;
    }

    public Integer getRubbish_number() {
        return rubbish_number;
    }

    public void setRubbish_number(Integer rubbish_number) {
        this.rubbish_number = rubbish_number;
    }

    public Integer getSewage_number() {
        return sewage_number;
    }

    public void setSewage_number(Integer sewage_number) {
        this.sewage_number = sewage_number;
    }
}
