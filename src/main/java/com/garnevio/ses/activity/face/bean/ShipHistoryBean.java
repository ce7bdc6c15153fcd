/*
 * A mutable row holder for a ship check record, with getters and setters for most of its fields.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 船舶核查记录（RecordShipHistory）的一条：核查类型、船舶、时间、是否通过（passState）
 * 和记录 id（reportId）。
 */
public class ShipHistoryBean {
    private String checkType;
    private String shipName;
    /**
     * shipId and mmsi have setters but no getters, so they can be written but not read back
     * through this class.
     */
    private String shipId;
    private String mmsi;
    /**
     * passState is an int, so an unset value reads 0 and cannot be told apart from an explicit 0.
     */
    private int passState;
    /**
     * reportTime and reportId are kept as plain Strings without parsing.
     */
    private String reportTime;
    private String reportId;

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public int getPassState() {
        return passState;
    }

    public void setPassState(int passState) {
        this.passState = passState;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
