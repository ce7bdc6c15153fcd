/*
 * A read-only check record of three Strings and an int result, exposed through getters only. An
 * unfilled result reads 0.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 个人核查记录（RecordHistory）的一条：核查类型、船名、时间和结果。
 */
public class RecordHisBean {
    private String checkType;
    private String shipName;
    private String reportTime;
    private int result;

    public String getCheckType() {
        return checkType;
    }

    public String getShipName() {
        return shipName;
    }

    public String getReportTime() {
        return reportTime;
    }

    public int getResult() {
        return result;
    }
}
