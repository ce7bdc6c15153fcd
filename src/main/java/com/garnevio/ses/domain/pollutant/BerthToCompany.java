/*
 * A read-only pair of a berth's id and name; the id is what the device lookup for that berth
 * takes.
 */
package com.garnevio.ses.domain.pollutant;

/**
 * @Description 码头（服务点）：POLLUTE_element_list_URL 列出的码头，转储时按它查收集设备
 */

public class BerthToCompany {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
