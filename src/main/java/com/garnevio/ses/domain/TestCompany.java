package com.garnevio.ses.domain;

/**
 * A company of the test data, chosen to show its ships.
 */
public class TestCompany {
    /**
     * Id of the company whose ships are shown when it is chosen.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
