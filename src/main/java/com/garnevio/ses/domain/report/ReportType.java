package com.garnevio.ses.domain.report;

import java.io.Serializable;

/**
 * A kind of report account (type code and name) offered at registration.
 */
public class ReportType implements Serializable {
    private String type_code;
    private String type_name;

    public String getType_code() {
        return type_code;
    }

    public String getType_name() {
        return type_name;
    }
}
