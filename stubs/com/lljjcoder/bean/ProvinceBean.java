// Replacement for CityPickerView's bean.ProvinceBean (com.lljjcoder): one province of the region data
// (res/raw/stub_citypicker_regions.json), by its division code and name; toString gives the name.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean {
    private final String id;
    private final String name;
    private final List<CityBean> cities = new ArrayList<CityBean>();

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCities() {
        return cities;
    }

    @Override
    public String toString() {
        return name;
    }
}
