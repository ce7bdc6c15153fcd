/*
 * Wraps a FourFreeBean list that starts as an empty ArrayList; setList replaces it, null included.
 */
package com.garnevio.ses.domain.pollutant;

import java.util.ArrayList;
import java.util.List;

public class ListNearBean {
    List<FourFreeBean> list = new ArrayList<>();

    public List<FourFreeBean> getList() {
        return list;
    }

    public void setList(List<FourFreeBean> list) {
        this.list = list;
    }
}
