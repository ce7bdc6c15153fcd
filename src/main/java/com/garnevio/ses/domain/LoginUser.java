/*
 * With only getters and no constructor arguments, its fields are filled by reflection, as a
 * deserializer does, or stay null.
 */
package com.garnevio.ses.domain;

/**
 * 报港/加油服务登录返回的用户：令牌、用户类型及绑定的船舶。
 */
public class LoginUser {

    private String accessToken;
    private String connect_name;
    private String user_type;
    /**
     * Ship ids are text, so they compare as strings, not as numbers.
     */
    private String mmsi;
    private String ship_id;
    private String ship_name;

    public String getAccessToken() {
        return accessToken;
    }

    public String getConnect_name() {
        return connect_name;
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
}
