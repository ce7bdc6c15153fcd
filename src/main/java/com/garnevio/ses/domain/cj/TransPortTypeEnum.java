package com.garnevio.ses.domain.cj;

/**
 * How a receipt was carried (transport_type). A vehicle sends "0" and a ship "1", as
 * DoPolluteReceiveActivity puts them into tarnsportType.
 */
public enum TransPortTypeEnum {
    CAR("0", "车辆"),
    SHIP("1", "船舶"),
    EQUIPMENT("2", "设备"),
    ;

    /**
     * Types are Strings, not ints. Compare getType with equals, since transport_type travels as
     * text such as "0".
     */
    private String type;
    private String name;

    private TransPortTypeEnum(String type, String name) {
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
