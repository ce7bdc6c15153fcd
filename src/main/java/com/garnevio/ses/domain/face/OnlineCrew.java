/*
 * Holds one crew member who is online: the name, the certificate number in crewCradNo and the duty
 * aboard, all with getters only.
 */
package com.garnevio.ses.domain.face;

/**
 * 在线船员：姓名、证件号和船上职务。
 */
public class OnlineCrew {
    private String crewName;
    private String crewCradNo;
    private String shipDuty;

    public String getCrewName() {
        return crewName;
    }

    public String getCrewCradNo() {
        return crewCradNo;
    }

    public String getShipDuty() {
        return shipDuty;
    }
}
