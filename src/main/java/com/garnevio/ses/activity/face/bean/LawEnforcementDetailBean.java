/*
 * A read-only result row with three Strings and an int result, exposed through getters only. The
 * result reads 0 when the field was never filled.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 一次船舶核查（ShipCheckRecordDetail）中一名船员的结果：姓名、职务、时间、结果。
 */
public class LawEnforcementDetailBean {
    private String realName;
    private String dutyName;
    private String reportTime;
    private int result;

    public String getRealName() {
        return realName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public String getReportTime() {
        return reportTime;
    }

    public int getResult() {
        return result;
    }
}
