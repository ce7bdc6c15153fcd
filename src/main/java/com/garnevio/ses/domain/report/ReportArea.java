/*
 * Pairs an area name with a guid string, both given to the only constructor and changeable later
 * through setters.
 */
package com.garnevio.ses.domain.report;

public class ReportArea {
    private String area_name;
    private String guid;

    /**
     * Declaring this constructor removes Java's default one, so no instance can be created without
     * both arguments.
     */
    public ReportArea(String area_name, String guid) {

        this.area_name = area_name;
        this.guid = guid;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
