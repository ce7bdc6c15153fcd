// Replacement for CityPickerView's bean.DistrictBean (com.lljjcoder): one district of the region data
// (res/raw/stub_citypicker_regions.json), by its division code and name; toString gives the name.
package com.lljjcoder.bean;

public class DistrictBean {
    private final String id;
    private final String name;

    public DistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
