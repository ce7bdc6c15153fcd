package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 * A key and its display name, e.g. a pollutant type code and its name.
 */
public class KeyBean implements Serializable {
    /**
     * The code that is stored or sent; name is for display only.
     */
    private String type;
    private String name;

    public KeyBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
