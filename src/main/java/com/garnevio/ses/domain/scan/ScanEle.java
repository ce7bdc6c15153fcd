/*
 * Holds one element entry as four string fields, ele_id, name, ele_type and gname, each with an
 * unchecked setter and getter. Every field is a String, so instances pass through Java
 * serialization directly.
 */
package com.garnevio.ses.domain.scan;

import java.io.Serializable;

public class ScanEle implements Serializable {

    private String ele_id;

    private String name;
    private String ele_type;
    private String gname;

    public void setEle_id(String ele_id) {
        this.ele_id = ele_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEle_type(String ele_type) {
        this.ele_type = ele_type;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getEle_id() {
        return ele_id;
    }

    public String getName() {
        return name;
    }

    public String getEle_type() {
        return ele_type;
    }

    public String getGname() {
        return gname;
    }
}
