/*
 * Holds one ship entry as five string fields: company_id, mmsi, guid, ship_name and
 * real_company_name. Each has a plain getter and setter with no checks, and the class supports
 * Java serialization because every field is a String.
 */
package com.garnevio.ses.domain.scan;

import java.io.Serializable;

public class ScanShip implements Serializable {
    private  String company_id;

    private  String  mmsi;

    private  String guid;

    private  String ship_name;

    /**
     * Stored separately from company_id, so setting one never updates the other.
     */
    private  String real_company_name;

    public String getReal_company_name() {
        return real_company_name;
    }

    public void setReal_company_name(String real_company_name) {
        this.real_company_name = real_company_name;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getMmsi() {
        return mmsi;
    }

    public String getGuid() {
        return guid;
    }

    public String getShip_name() {
        return ship_name;
    }
}
