/*
 * A read-only record of one submitted crew check, with getters only.
 */
package com.garnevio.ses.domain.match;

import java.io.Serializable;

/**
 * 一次提交的配员核查记录（AddShipCheckRecord_URL 所存）：报告 id、船名、时间、是否满足标准
 * （pass，EnumFacePass 的 type），标准配员和上报人员的职务 JSON。
 */
public class ShipCheckRecord implements Serializable {
    private String reportId;
    private String shipName;
    private String reportTime;
    /**
     * 1 when the crew met the standard and 0 otherwise, the EnumFacePass type values.
     */
    private int pass;
    /**
     * The standard crew and the reported crew both stay JSON strings here, so readers must parse
     * them themselves.
     */
    private String standJson;
    private String upCrewsJson;

    public String getReportId() {
        return reportId;
    }

    public String getShipName() {
        return shipName;
    }

    public String getReportTime() {
        return reportTime;
    }

    public int getPass() {
        return pass;
    }

    public String getStandJson() {
        return standJson;
    }

    public String getUpCrewsJson() {
        return upCrewsJson;
    }
}
