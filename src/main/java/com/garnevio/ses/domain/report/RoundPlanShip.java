package com.garnevio.ses.domain.report;

import java.io.Serializable;

/**
 * A ship of the static ship list near a position (GetShipList.ashx), as the pilotage plan screen
 * matches it against the chosen ship and hands it on to VoyageReportActivity.
 */
public class RoundPlanShip implements Serializable {
    /**
     * An Intent extra serialises this class, so every field must stay serializable.
     */
    private String mmsi;
    private String shipname;
    private String shiptype;
    /**
     * maxdraft is text as received, so parse it before any numeric comparison.
     */
    private String maxdraft;

    public String getMmsi() {
        return mmsi;
    }

    public String getShipname() {
        return shipname;
    }

    public String getShiptype() {
        return shiptype;
    }

    public String getMaxdraft() {
        return maxdraft;
    }
}
