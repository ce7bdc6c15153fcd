/*
 * Carries one crew assignment to a ship as mutable fields with plain accessors. It covers ship
 * identity and type, duty code and name, crew name and certificate, duty and dismissal times, ship
 * level and its code, captain, port and navigation area. Apart from status, every field is a
 * String that starts as null. Accessors only store or return their own field, so the object
 * applies no rules across fields.
 */
package com.garnevio.ses.activity.face.bean;

public class ShipInfoBean {
    private String shipDutyCode;
    private String shipDuty;
    private String shipName;
    private String shipId;
    private String crewName;
    private String crewCradNo;
    private String certNo;
    private String dutyTime;
    private String dismissalTime;
    /**
     * status is a primitive int, so an unset status reads as 0, the same as an explicit 0.
     * OnlineCrewBean holds the same name as a String, so copying between them needs
     * Integer.parseInt or String.valueOf. parseInt throws NumberFormatException on null or
     * non-numeric text.
     */
    private int status;
    private String dismissalStatus;
    /**
     * shipLevel and shipLevelCode are set independently; the bean does not map a code to its level
     * text.
     */
    private String shipLevel;
    private String shipLevelCode;
    private String captain;
    private String port;
    private String mmsi;
    private String navigationArea;
    private String shipType;
    /**
     * id is declared last but is set and read like any other field. It is distinct from shipId,
     * and changing one leaves the other as it was.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * dutyTime and dismissalTime are unparsed strings, with no check that one comes before the
     * other.
     */
    public void setDutyTime(String dutyTime) {
        this.dutyTime = dutyTime;
    }

    public String getDutyTime() {
        return dutyTime;
    }


    public void setDismissalTime(String dismissalTime) {
        this.dismissalTime = dismissalTime;
    }

    public String getDismissalTime() {
        return dismissalTime;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPort() {
        return port;
    }


    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public String getCaptain() {
        return captain;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public String getShipId() {
        return shipId;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setDismissalStatus(String dismissalStatus) {
        this.dismissalStatus = dismissalStatus;
    }

    public String getDismissalStatus() {
        return dismissalStatus;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public String getCrewName() {
        return crewName;
    }

    public void setCrewCradNo(String crewCradNo) {
        this.crewCradNo = crewCradNo;
    }

    public String getCrewCradNo() {
        return crewCradNo;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getShipName() {
        return shipName;
    }


    public void setShipDuty(String shipDuty) {
        this.shipDuty = shipDuty;
    }

    public String getShipDuty() {
        return shipDuty;
    }


    public void setShipLevel(String shipLevel) {
        this.shipLevel = shipLevel;
    }

    public String getShipLevel() {
        return shipLevel;
    }

    public void setShipLevelCode(String shipLevelCode) {
        this.shipLevelCode = shipLevelCode;
    }

    public String getShipLevelCode() {
        return shipLevelCode;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public String getShipType() {
        return shipType;
    }


    public void setNavigationArea(String navigationArea) {
        this.navigationArea = navigationArea;
    }

    public String getNavigationArea() {
        return navigationArea;
    }


    public void setShipDutyCode(String shipDutyCode) {
        this.shipDutyCode = shipDutyCode;
    }

    public String getShipDutyCode() {
        return shipDutyCode;
    }

    /**
     * Any int is accepted, including negatives, since nothing limits status to a set of codes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

}
