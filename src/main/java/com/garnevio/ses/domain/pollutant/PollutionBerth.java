package com.garnevio.ses.domain.pollutant;

import java.io.Serializable;

/**
 * A berth where pollutants can be discharged, with the service offered there and its phone.
 */
public class PollutionBerth implements Serializable {
    /**
     * This is a Long, not a long, so a missing ele_id stays null, and unboxing it throws
     * NullPointerException.
     */
    private Long ele_id;
    private String name;
    private String service_name;
    private String contact_phone;

    public Long getEle_id() {
        return ele_id;
    }

    public void setEle_id(Long ele_id) {
        this.ele_id = ele_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * service_name and contact_phone have no setters, unlike ele_id and name.
     */
    public String getService_name() {
        return service_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }
}
