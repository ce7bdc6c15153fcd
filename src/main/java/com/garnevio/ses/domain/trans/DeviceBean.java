package com.garnevio.ses.domain.trans;

import java.io.Serializable;

/**
 * A storage device of a company: its capacity, what it holds now and of which pollutant type.
 */
public class DeviceBean implements Serializable {
    private long id;
    private String deviceName;
    private double deviceCapacity;//总容量
    /**
     * Free room is deviceCapacity minus realDeviceCapacity, for example 10.0 - 6.5 = 3.5. Nothing
     * here keeps the stored amount within capacity.
     */
    private double realDeviceCapacity;//现存量
    private String pollutionTypeCode;

    public long getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public double getDeviceCapacity() {
        return deviceCapacity;
    }

    public double getRealDeviceCapacity() {
        return realDeviceCapacity;
    }

    public String getPollutionTypeCode() {
        return pollutionTypeCode;
    }
}
