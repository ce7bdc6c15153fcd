/*
 * A read-only unit id and name of a disposal company; it implements Serializable.
 */
package com.garnevio.ses.domain.trans;

import java.io.Serializable;

/**
 * A company that disposes of pollutants.
 */
public class HandCompany implements Serializable {
    private String unit_id;
    private String unit_name;

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }
}
