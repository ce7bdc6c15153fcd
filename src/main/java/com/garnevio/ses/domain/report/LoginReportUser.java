/*
 * Bundles six strings (ship and user identifiers, an mmsi, a ship name, a connect name and an
 * access token), each exposed through a plain getter and setter with no checks.
 */
package com.garnevio.ses.domain.report;

public class LoginReportUser {
    /**
     * No constructor is declared, so Java supplies the no-arg one and every field starts null
     * until its setter runs.
     */
    private String ship_id;
    private String user_id;
    private String connect_name;

    private String mmsi;

    private String ship_name;

    private String accessToken;

    public String getConnect_name() {
        return connect_name;
    }

    public void setConnect_name(String connect_name) {
        this.connect_name = connect_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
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
}
