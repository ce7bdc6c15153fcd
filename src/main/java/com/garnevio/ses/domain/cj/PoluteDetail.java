/*
 * Holds one ship pollutant option as an id with key, code and Chinese name, and implements
 * Serializable so it can go through Java object serialization.
 */
package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 * 船舶污染物详情
 */

public class PoluteDetail implements Serializable {
    /**
     * Primitive int, so an unset id reads 0.
     */
    private int id;
    private String key ;
    private String val ;//类型 编码
    private String prop1;//类型 汉字

    public String getProp1() {
        return prop1;
    }

    public void setProp1(String prop1) {
        this.prop1 = prop1;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key =key;
    }

    public String getVal() {
        return val;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
