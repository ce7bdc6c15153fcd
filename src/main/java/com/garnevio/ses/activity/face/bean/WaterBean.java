/*
 * Holds one record of readings as plain text: an id and creation time, a start and end value, two
 * parallel groups of code, station, time and water level (the datong and nanjing fields), and one
 * buoy group of code, time, depth, average velocity and surface velocity. Every field is a String
 * with a plain getter and setter and no parsing, checking or conversion, so callers turn numbers
 * and times into text before setting them and parse them back after reading, and any field never
 * set reads as null.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * Mutable and unsynchronized: each setter overwrites its field in place, so an instance shared
 * across threads needs outside locking.
 */
public class WaterBean {
    private String id;
    private String createTime;
    /**
     * The four datong fields mirror the four nanjing fields below; nothing links the two sets, so
     * either can be filled or left null on its own.
     */
    private String datongCode;
    private String datongStation;
    private String datongTime;
    private String datongWaterLevel;
    private String nanjingCode;
    private String nanjingStation;
    private String nanjingTime;
    private String nanjingWaterLevel;
    /**
     * Depth and velocity are kept verbatim as text; the code fixes no unit or number format, so
     * whatever the source supplies is what readers get back.
     */
    private String buoyCode;
    private String time;
    private String waterDepth;
    private String averageVelocity;
    private String surfaceVelocity;
    private String end;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    /**
     * Declared after its accessors, which Java allows; like every other field it starts as null
     * until setStart runs.
     */
    private String start;

    public String getDatongCode() {
        return datongCode;
    }

    public void setDatongCode(String datongCode) {
        this.datongCode = datongCode;
    }

    public String getDatongStation() {
        return datongStation;
    }

    public void setDatongStation(String datongStation) {
        this.datongStation = datongStation;
    }

    public String getDatongTime() {
        return datongTime;
    }

    public void setDatongTime(String datongTime) {
        this.datongTime = datongTime;
    }

    public String getDatongWaterLevel() {
        return datongWaterLevel;
    }

    public void setDatongWaterLevel(String datongWaterLevel) {
        this.datongWaterLevel = datongWaterLevel;
    }

    public String getNanjingCode() {
        return nanjingCode;
    }

    public void setNanjingCode(String nanjingCode) {
        this.nanjingCode = nanjingCode;
    }

    public String getNanjingStation() {
        return nanjingStation;
    }

    public void setNanjingStation(String nanjingStation) {
        this.nanjingStation = nanjingStation;
    }

    public String getNanjingTime() {
        return nanjingTime;
    }

    public void setNanjingTime(String nanjingTime) {
        this.nanjingTime = nanjingTime;
    }

    public String getNanjingWaterLevel() {
        return nanjingWaterLevel;
    }

    public void setNanjingWaterLevel(String nanjingWaterLevel) {
        this.nanjingWaterLevel = nanjingWaterLevel;
    }

    public String getBuoyCode() {
        return buoyCode;
    }

    public void setBuoyCode(String buoyCode) {
        this.buoyCode = buoyCode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWaterDepth() {
        return waterDepth;
    }

    public void setWaterDepth(String waterDepth) {
        this.waterDepth = waterDepth;
    }

    public String getAverageVelocity() {
        return averageVelocity;
    }

    public void setAverageVelocity(String averageVelocity) {
        this.averageVelocity = averageVelocity;
    }

    public String getSurfaceVelocity() {
        return surfaceVelocity;
    }

    public void setSurfaceVelocity(String surfaceVelocity) {
        this.surfaceVelocity = surfaceVelocity;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
