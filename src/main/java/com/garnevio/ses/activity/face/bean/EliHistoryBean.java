/*
 * A read-only entry of a duty history, with getters only, so values arrive by direct field
 * filling.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 任解职历史（GetDismissalHistory）的一条：船名、职务、任职与解职时间、港口所在省市区，
 * 状态（status）、解职状态和是否实习（internship 为 1）。
 */
public class EliHistoryBean {
    private String shipName;
    private String shipDuty;
    /**
     * dutyTime and dismissalTime are raw Strings with no parsing.
     */
    private String dutyTime;
    private String dismissalTime;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * status and internship are ints and read 0 when never filled. dismissalStatus is a String and
     * reads null, so an absent value looks different between them.
     */
    private int status;
    private String dismissalStatus;
    private int internship;

    public String getShipName() {
        return shipName;
    }

    public String getShipDuty() {
        return shipDuty;
    }

    public String getDutyTime() {
        return dutyTime;
    }

    public String getDismissalTime() {
        return dismissalTime;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getStatus() {
        return status;
    }

    public String getDismissalStatus() {
        return dismissalStatus;
    }

    public int getInternship() {
        return internship;
    }
}
