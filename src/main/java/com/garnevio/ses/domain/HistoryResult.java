package com.garnevio.ses.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The points of a ship's history track, handed from the history screen to the map.
 */
public class HistoryResult implements Serializable {
    /**
     * A raw list: element types are not checked, so each point must be cast by the caller.
     */
    private List list;

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }
}
