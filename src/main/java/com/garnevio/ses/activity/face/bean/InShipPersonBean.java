/*
 * A mutable row holder of seven Strings describing one person on board.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 自查页在船人员一行：姓名、职务、证书等级、核查状态、证件号、MMSI 和照片。
 */
public class InShipPersonBean {
    private String name;
    private String duty;
    private String level;
    private String state;
    /**
     * cardId and mmsi have setters but no getters, so code outside this class can write them but
     * cannot read them back.
     */
    private String cardId;
    private String mmsi;
    /**
     * imgUrl is kept as text; nothing here loads or checks it.
     */
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
