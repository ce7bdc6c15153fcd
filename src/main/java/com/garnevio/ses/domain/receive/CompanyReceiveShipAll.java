package com.garnevio.ses.domain.receive;

/**
 * One ship or vehicle that serves a berth, as Query_queryship_URL lists them for a company's direct
 * receipt: its Chinese name, MMSI and the company user who runs it.
 */
public class CompanyReceiveShipAll {

    private String shipNameCn;

    /**
     * The MMSI is kept as a String, so it is compared and sent as text exactly as received.
     */
    private String mmsi;

    private String compUser;

    private String compUserId;

    public String getShipNameCn() {
        return shipNameCn;
    }

    public String getMmsi() {
        return mmsi;
    }

    public String getCompUser() {
        return compUser;
    }

    public String getCompUserId() {
        return compUserId;
    }
}
