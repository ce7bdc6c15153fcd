package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 * A company offering a service at a berth, as the berth's callout lists them grouped by service.
 */
public class ServiceBean implements Serializable {
    /**
     * Nothing here assigns these fields, so only reflective parsing fills them. If the parser
     * matches by field name, a renamed field stays null.
     */
    private String service_id;
    private String service_name;
    private String unit_name;//单位名称
    private String linkman;
    private String phone;

    public String getService_id() {
        return service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }
}
