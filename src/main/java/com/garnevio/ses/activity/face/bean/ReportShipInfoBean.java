/*
 * Holds one ship report as Strings: ship identity, report and expected times, berth and port
 * names, and a report id, each with a plain getter and setter. The field declarations are split
 * around the berth accessors, but Java initialises all of them to null wherever they appear.
 */
package com.garnevio.ses.activity.face.bean;

public class ReportShipInfoBean {
    private String expectTime;
    private String shipName;
    private String shipId;
    private String reportTime;
    private String mmsi;
    private String berthName;
    private String preportName;

    /**
     * preportName and reportPortName are two separate fields; setting one leaves the other as it
     * was.
     */
    public String getPreportName() {
        return preportName;
    }

    public void setPreportName(String preportName) {
        this.preportName = preportName;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    /**
     * reportTime and expectTime are unparsed text, so any time comparison or ordering is left to
     * callers.
     */
    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getBerthName() {
        return berthName;
    }

    public void setBerthName(String berthName) {
        this.berthName = berthName;
    }
    /**
     * These two fields behave exactly like those declared at the top; their position in the class
     * has no effect on initialisation or access.
     */
    private String reportPortName;
    private String reportId;

    public String getReportPortName() {
        return reportPortName;
    }

    public void setReportPortName(String reportPortName) {
        this.reportPortName = reportPortName;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getShipId() {
        return shipId;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }
}
