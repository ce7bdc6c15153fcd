package com.garnevio.ses.domain.littletraffic;

public class Berth {
    private long id;//id
    private String org_code;
    private String city_name;  //市名称
    private String berth_nick_name;  //泊位简称
    private String berth_name;  //泊位名称
    private String berth_code;  //泊位编码

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getBerth_nick_name() {
        return berth_nick_name;
    }

    public void setBerth_nick_name(String berth_nick_name) {
        this.berth_nick_name = berth_nick_name;
    }

    public String getBerth_name() {
        return berth_name;
    }

    public void setBerth_name(String berth_name) {
        this.berth_name = berth_name;
    }

    public String getBerth_code() {
        return berth_code;
    }

    public void setBerth_code(String berth_code) {
        this.berth_code = berth_code;
    }
}
