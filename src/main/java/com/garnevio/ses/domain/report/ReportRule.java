/*
 * Holds the same seven strings and nested geometry as ReportEleBean, declared in a different
 * order. The two classes are unrelated types, so moving data between them means copying field by
 * field.
 */
package com.garnevio.ses.domain.report;

public class ReportRule {

    private String area_name;
    private String end_course;
    private String guid;
    /**
     * Stored by reference and null until set, so reads of the geometry need a null check, and
     * changes made to the passed GeomBean show through getGeom.
     */
    private GeomBean geom;
    private String start_course;
    private String type_code;
    private String direction;
    private String dep_org;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getEnd_course() {
        return end_course;
    }

    public void setEnd_course(String end_course) {
        this.end_course = end_course;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public GeomBean getGeom() {
        return geom;
    }

    public void setGeom(GeomBean geom) {
        this.geom = geom;
    }

    public String getStart_course() {
        return start_course;
    }

    public void setStart_course(String start_course) {
        this.start_course = start_course;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDep_org() {
        return dep_org;
    }

    public void setDep_org(String dep_org) {
        this.dep_org = dep_org;
    }

    /**
     * Its own static type, not ReportEleBean.GeomBean. Both type and value are plain strings that
     * are never parsed, so any geometry format passes through unchanged.
     */
    public static class GeomBean {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
