/*
 * Holds five strings, among them two time values and a state, each read and written through plain
 * accessors. Times stay as text, so ordering or comparing them is left to callers.
 */
package com.garnevio.ses.domain.report;

public class ShipApplyBean {

    private String ship_name_cn;

    public String getShip_name_cn() {
        return ship_name_cn;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setShip_name_cn(String ship_name_cn) {
        this.ship_name_cn = ship_name_cn;
    }


    /**
     * report_time and access_time are never parsed here, so their format is whatever the caller
     * stores.
     */
    private String report_time;
    private String state;
    private String access_time;
    private String guid;

    public String getReport_time() {
        return report_time;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAccess_time() {
        return access_time;
    }

    public void setAccess_time(String access_time) {
        this.access_time = access_time;
    }

}
