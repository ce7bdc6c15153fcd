package com.garnevio.ses.domain.pollutant;

/**
 * 服务类型: a service type of the free-service dictionary, its id and its name.
 */
public class FourFreeType {
    /**
     * These are read-only after parsing, and id and name stay null when absent.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
