/*
 * A read-only pair of a report type code and its display name, both strings.
 */
package com.garnevio.ses.domain.report;

/**
 * 报告类型：类型代码（如 hc_report、inarea_report）与名称。
 */
public class ReportType {

    private String type_code;
    private String type_name;

    public String getType_code() {
        return type_code;
    }

    public String getType_name() {
        return type_name;
    }
}
