/*
 * Holds one nearby ship from the near-ship service, with its position, motion, size and distance;
 * every field has a getter and a setter. Position and speed are Double wrappers, so a missing
 * value stays null rather than becoming zero, while course, size, depth and distance stay text.
 */
package com.garnevio.ses.domain.report;

/**
 * A ship around the own ship or a found place, as the near-ship service returns it.
 */
public class RoundShipNew {
    private String mmsi;
    private String nameCn;
    private String type;
    /**
     * Longitude and latitude are boxed Doubles; unboxing one into a double throws a
     * NullPointerException when the reply left it out.
     */
    private Double lon;
    private Double lat;
    private String course;
    /**
     * Speed is a boxed Double too, so the same null check applies before any arithmetic.
     */
    private Double speed;
    private String size;
    private String depth;
    /**
     * Distance is a string, unlike speed, so comparing or sorting ships by it needs a parse first.
     */
    private String distances;
    private String updateTime;

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDepth() {
        return depth;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public String getDistances() {
        return distances;
    }

    public void setDistances(String distances) {
        this.distances = distances;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
