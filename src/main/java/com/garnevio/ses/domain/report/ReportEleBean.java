/*
 * Holds seven strings plus a geometry kept in a nested GeomBean of type and value strings. setGeom
 * stores the caller's reference, so later changes to that GeomBean show through getGeom.
 */
package com.garnevio.ses.domain.report;

public class ReportEleBean {

    private String end_course;
    private String guid;
    private String dep_org;
    /**
     * Null until setGeom runs, so a caller reading getGeom().getValue() must check for null first.
     */
    private GeomBean geom;
    private String start_course;
    private String area_name;
    private String type_code;
    private String direction;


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

    public String getDep_org() {
        return dep_org;
    }

    public void setDep_org(String dep_org) {
        this.dep_org = dep_org;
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

    /**
     * Static, so it can be created without an outer ReportEleBean. Although its fields match those
     * of ReportRule.GeomBean, it is a separate type, so moving geometry between the two means
     * copying type and value.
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
