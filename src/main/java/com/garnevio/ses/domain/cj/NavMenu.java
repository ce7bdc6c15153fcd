package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 * A menu button: the label shown and the type that the click switches on.
 */
public class NavMenu implements Serializable {
    private String typeName;
    private String type;

    /**
     * No setters: the label and the type are fixed once the button is built.
     */
    public NavMenu(String typeName, String type) {
        this.typeName = typeName;
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getType() {
        return type;
    }
}
