/*
 * Holds one secondary pollutant: id, sea area name, hazard class flag, code and Chinese name,
 * Serializable for Java object serialization.
 */
package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 * 次级污染物详情
 */

public class SonDetail   implements Serializable{
    /**
     * Unset ids read 0.
     */
    private long id ; //次_ 主键
    private String  area_id ;//所属海区名
    /**
     * Primitive int, so an unset value reads 0, which is neither of the two listed classes; no
     * setter check limits it to 1 or 2.
     */
    private int  poisonous ;//1 有害污染物  2 危险污染物
    private String pollution_code ;//次级污染物 编码
    private String  subdivision;//次级污染物 中文

    public String getSubdivision() {
        return subdivision;
    }

    public void setSubdivision(String subdivision) {
        this.subdivision = subdivision;
    }

    public String getPollution_code() {
        return pollution_code;
    }

    public void setPollution_code(String pollution_code) {
        this.pollution_code = pollution_code;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPoisonous() {
        return poisonous;
    }

    public void setPoisonous(int poisonous) {
        this.poisonous = poisonous;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }




}
