package com.garnevio.ses.domain;

/**
 * The two waters that a voyage report can always name, besides the areas the report service
 * returns: the code is what a report carries in its area field, the name what the screens show.
 */
public enum ReportAreaEnum {
    CHANGJING_ESTUARY("CHANGJING_ESTUARY", "长江口"),//长江口
    UPPER_REACHES_JIANGSU("UPPER_REACHES_JIANGSU", "江苏段上游"),//江苏段上游
    ;

    /**
     * Each code equals the constant's name, so valueOf(code) finds the constant.
     */
    private String area_code;
    private String area_name;

    private ReportAreaEnum(String area_code, String area_name) {
        this.area_code = area_code;
        this.area_name = area_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getArea_name() {
        return area_name;
    }
}
