/*
 * Holds one report as seventeen strings and two ints behind camelCase accessors, with fields
 * declared at scattered points between the methods. Nothing is computed or validated: each getter
 * returns its field as stored. Some pairs sit side by side, such as area and areaName or shipType
 * and shipTypeName, but each is its own field, so setting one leaves the other unchanged.
 */
package com.garnevio.ses.domain.report;

public class VoyageReport {

    private String guid;
    private String shipNameCn;
    private String shipLength;
    private String shipType;
    private String dock;
    /**
     * An int, so an unset count reads 0 and cannot be told apart from a real zero, and a count
     * held as text must be parsed before setGoodNum.
     */
    private int goodNum;
    private String eta;
    private String goodType;
    private String shipTypeName;
    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public String getShipTypeName() {
        return shipTypeName;
    }

    public void setShipTypeName(String shipTypeName) {
        this.shipTypeName = shipTypeName;
    }

    private String portName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    private String areaName;
    /**
     * Independent of areaName: setArea never updates it, so code that needs both must set both.
     */
    private String area;
    private String mmsi;
   private String reporter;
   /**
    * reportTime, like eta, is a string, so any ordering by time needs parsing by the caller.
    */
   private String reportTime;
   private String state;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getShipNameCn() {
        return shipNameCn;
    }

    public void setShipNameCn(String shipNameCn) {
        this.shipNameCn = shipNameCn;
    }

    public String getShipLength() {
        return shipLength;
    }

    public void setShipLength(String shipLength) {
        this.shipLength = shipLength;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public String getDeep() {
        return deep;
    }

    public void setDeep(String deep) {
        this.deep = deep;
    }

    public String getGoalPort() {
        return goalPort;
    }

    public void setGoalPort(String goalPort) {
        this.goalPort = goalPort;
    }

    public String getDock() {
        return dock;
    }

    public void setDock(String dock) {
        this.dock = dock;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    /**
     * deep and goalPort are declared near the end but have their accessors earlier, and like the
     * other strings they start null.
     */
    private String deep;
    private String goalPort;

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    /**
     * Declared last, yet it behaves like goodNum: it reads 0 until setPersonNum runs.
     */
    private int personNum;
}
