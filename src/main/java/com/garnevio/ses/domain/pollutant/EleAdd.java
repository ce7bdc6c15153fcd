/*
 * Holds one berth element for drawing on the map, with getters only; it implements Serializable.
 */
package com.garnevio.ses.domain.pollutant;

import java.io.Serializable;

/**
 * A berth (element) drawn on the map at its centre point (WKT).
 */
public class EleAdd implements Serializable {
    private String uid;
    /**
     * A second key, pk_uid, sits beside uid; both are strings.
     */
    private String pk_uid;
    private String name;
    private String gname;
    private String gt;
    private String flag;
    /**
     * The centre point as a WKT string, which must be parsed before it can be drawn.
     */
    private String center;

    public String getUid() {
        return uid;
    }

    public String getPk_uid() {
        return pk_uid;
    }

    public String getName() {
        return name;
    }

    public String getGname() {
        return gname;
    }

    public String getGt() {
        return gt;
    }

    public String getFlag() {
        return flag;
    }

    public String getCenter() {
        return center;
    }
}
