package com.garnevio.ses.domain.report;

/**
 * 码头：the dock a voyage report names as its goal port in the 张家港 area (QueryDockActivity lists
 * them by distance from the ship).
 */
public class DockBean {
    private String guid;
    private String port_name;
    /**
     * This is a boxed Double, so a dock without a distance holds null, which breaks unboxing or
     * sorting by value.
     */
    private Double distance;

    public String getGuid() {
        return guid;
    }

    public String getPort_name() {
        return port_name;
    }

    public Double getDistance() {
        return distance;
    }
}
