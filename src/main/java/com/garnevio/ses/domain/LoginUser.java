package com.garnevio.ses.domain;

import java.io.Serializable;

/**
 * The user of the report and oil-shop login, as the login replies give it.
 */
public class LoginUser implements Serializable {
    private String accessToken;
    private String user_type;
    private String mmsi;
    private String ship_id;
    private String ship_name;
    private String connect_name;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getMmsi() {
        return mmsi;
    }

    public String getShip_id() {
        return ship_id;
    }

    public String getShip_name() {
        return ship_name;
    }

    public String getConnect_name() {
        return connect_name;
    }
}
