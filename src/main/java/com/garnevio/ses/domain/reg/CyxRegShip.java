/*
 * Holds just the name of a ship registered under this device's number.
 */
package com.garnevio.ses.domain.reg;

/**
 * 本机（按设备号）登记的船舶。
 */
public class CyxRegShip {

    /**
     * 船名
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
