/*
 * Mutable holder of a name, a Long ele_id and a Double distance; both numbers are boxed, so they
 * are null until set, and sorting by getDistance must handle null before comparing.
 */
package com.garnevio.ses.domain.pollutant;

/**
 * @Description 距离当前船只最近的
 */

public class PollutionNearBerth {
    /**港口名称*/
    private String area_name;
    /**港口id*/
    private Long ele_id;
    /**距离*/
    private Double distance;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public Long getEle_id() {
        return ele_id;
    }

    public void setEle_id(Long ele_id) {
        this.ele_id = ele_id;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
