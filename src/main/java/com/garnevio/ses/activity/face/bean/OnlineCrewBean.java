/*
 * Carries one crew-on-ship assignment as mutable Strings. It covers the ship, the crew member and
 * certificate, duty and dismissal details, a client recognition result and a face image address.
 * Every setter only stores its argument and every getter only returns it, so fields are
 * independent and stay null until set. Compared with ShipInfoBean, it adds result, imageUrl,
 * certLevel and certLevelName but has no shipLevelCode.
 */
package com.garnevio.ses.activity.face.bean;

public class OnlineCrewBean  {

    private String id;
    /**
     * shipDutyCode and shipDuty are kept separately, and neither is derived from the other. They
     * stay consistent only if both are set together.
     */
    private String shipDutyCode;
    private String shipDuty;
    private String shipName;
    private String shipId;
    private String crewName;
    private String crewCradNo;
    private String certNo;
    /**
     * dutyTime and dismissalTime are free text, with no ordering check between them.
     */
    private String dutyTime;
    private String dismissalTime;
    /**
     * status is a String here, while ShipInfoBean holds it as an int. Copying between the two
     * needs an explicit conversion, and Integer.parseInt on null or non-numeric text throws
     * NumberFormatException.
     */
    private String status;
    /**
     * dismissalStatus is a separate field from status; setting either leaves the other unchanged.
     */
    private String dismissalStatus;
    private String shipLevel;
    private String captain;
    private String port;
    private String mmsi;
    private String navigationArea;
    private String shipType;
    /**
     * result and imageUrl are only stored and returned; the bean neither fetches nor checks
     * anything at imageUrl.
     */
    private String result;//客户端识别结果
    private String imageUrl;//人脸图片的地址
    /**
     * certLevel and certLevelName are independent, so a level can be present without its name or
     * the reverse.
     */
    private String certLevel;//证书等级
    private String certLevelName;//证书等级名字

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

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

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getCertLevelName() {
        return certLevelName;
    }

    public void setCertLevelName(String certLevelName) {
        this.certLevelName = certLevelName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCertLevel() {
        return certLevel;
    }

    public void setCertLevel(String certLevel) {
        this.certLevel = certLevel;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
