package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 * A work place (berth) where pollutants are received, moved or handled, as the place queries
 * return it.
 */
public class ActionBerth implements Serializable {
    /**
     * A primitive long, so 0 when unset.
     */
    private long id;
    private String name;
    private String gname;//所属单位

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * There is no setter; the owning unit comes filled from the query reply.
     */
    public String getGname() {
        return gname;
    }
}
