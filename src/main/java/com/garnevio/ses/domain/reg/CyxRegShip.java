package com.garnevio.ses.domain.reg;

import java.io.Serializable;

/**
 * The ship registration of the logged-in user.
 */
public class CyxRegShip implements Serializable {
    private String name;//船名

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
