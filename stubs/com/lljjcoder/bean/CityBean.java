// Replacement for CityPickerView's bean.CityBean (com.lljjcoder): one city of the region data
// (res/raw/stub_citypicker_regions.json), by its division code and name; toString gives the name.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {
    private final String id;
    private final String name;
    private final List<DistrictBean> districts = new ArrayList<DistrictBean>();

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistricts() {
        return districts;
    }

    @Override
    public String toString() {
        return name;
    }
}
